/*
 * Multi-select picker for departments. initView builds the adapter over a shared list, adds a
 * confirm action to the bar and requests the department list, which success then fills in. Tapping
 * a row toggles that row's selected flag. Confirm gathers the labels and values of the flagged
 * rows into comma-separated strings and returns them together with the "index" extra the caller
 * supplied. The caller can use that index to tell which of its slots the answer belongs to.
 */
package com.alvavia.cosmeticapp.activity.business.other;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterSelectedDepartment;
import com.alvavia.cosmeticapp.bean.BeanDepartment;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivityDepartmentDetails extends BaseActivity implements AdapterSelectedDepartment.OnSelectedDepartment {
    private static final int HTTP_QUERY_DEPT_TYPE_BYONE = 1;

    @Find(R.id.recyclerview)
    RecyclerView recyclerview;

    private List<BeanDepartment.DataBean> list = new ArrayList<>();
    private AdapterSelectedDepartment adapterSelectedDepartment;
    /**
     * Filled only when confirm is pressed, then returned as the "depName" and "depId" extras.
     */
    private String depName;
    private String depId;

    @Override
    protected int getLayout() {
        return R.layout.activity_department_details;
    }

    @Override
    protected void initView() {
        super.initView();

        setBarTitle("选择科室");

        Intent intent = getIntent();
        // Echoed back unchanged in the result; defaults to 0 when absent.
        int index = intent.getIntExtra("index",0);

        adapterSelectedDepartment = new AdapterSelectedDepartment(this,list);
        adapterSelectedDepartment.setOnSelectedDepartment(this);
        recyclerview.setAdapter(adapterSelectedDepartment);

        setBarRightTitle("确定", View -> {

            List<String> strings = new ArrayList<>();
            List<String> id = new ArrayList<>();

            // Rows are walked in list order, so the nth name matches the nth id; for example,
            // flagged rows A (value 3) and B (value 7) give [A, B] and [3, 7].
            for (BeanDepartment.DataBean dataBean:list){
                if (dataBean.isSelected()){
                    strings.add(dataBean.getLabel());
                    id.add(String.valueOf(dataBean.getValue()));
                }
            }

            depName = StringUtils.listToString(strings,',');
            depId = StringUtils.listToString(id,',');

            // Confirming with nothing selected shows an error and keeps the screen open.
            if (StringUtils.isEmpty(depId,depName)){
                CentralToastUtil.error("未选择科室");
                return;
            }

            setResult(RESULT_OK,new Intent().putExtra("index",index).putExtra("depId",depId).putExtra("depName",depName));
            finish();
        });

        apiCenter(getApiService().queryDeptTypeByOne(), HTTP_QUERY_DEPT_TYPE_BYONE);
    }

    @Override
    public void success(int sc, String result) {
        switch (sc){
            case HTTP_QUERY_DEPT_TYPE_BYONE:
                BeanDepartment beanDepartment = new Gson().fromJson(result,BeanDepartment.class);
                // A non-zero code shows the server message and leaves the list as it was.
                if (beanDepartment.getCode()!=0){
                    CentralToastUtil.error("获取科室信息异常："+beanDepartment.getMsg());
                    return;
                }

                // Clearing and refilling the list the adapter holds drops any earlier selection
                // flags.
                list.clear();
                list.addAll(beanDepartment.getData());
                adapterSelectedDepartment.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    /**
     * Failures are ignored, so the list stays empty if the first load fails.
     */
    @Override
    public void failure(int sd, int s, Throwable throwable) {

    }

    @Override
    public void onSelectedDepartment(View view, int position) {
        BeanDepartment.DataBean dataBean = list.get(position);

        // Flips this row's flag; the flags are what confirm reads, and notifyDataSetChanged
        // redraws every row to match.
        if (dataBean.isSelected()){
            dataBean.setSelected(false);
        }else {
            dataBean.setSelected(true);
        }

        adapterSelectedDepartment.notifyDataSetChanged();
    }
}
