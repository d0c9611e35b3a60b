/*
 * Shows designers grouped by department, one grid column per department id passed in, and lets the
 * user pick at most one designer per department. success keeps only the server groups whose
 * department is among the ids from the deptId extra, in the order those ids were given. It then
 * restores earlier picks from the designInfo extra. onDesignerClick stores the pick on the group
 * bean itself. The confirm button turns each picked group into a DesignerInfo and sends the list
 * both on the data bus and as the activity result.
 */
package com.alvavia.cosmeticapp.activity.business.task;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterDesigner;
import com.alvavia.cosmeticapp.bean.BeanDesignerList;
import com.alvavia.cosmeticapp.bean.BeanRequestAddDeclarationForm;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 设计师列表
 */

public class ActivityDesignerList extends BaseActivity implements AdapterDesigner.OnDesignerClick {

    private static final int HTTP_All_DESIGNER_LIST = 1;


    @Find(R.id.recycler)
    RecyclerView recycler;


    private AdapterDesigner adapterDesigner;


    @Override
    protected int getLayout() {
        return R.layout.activity_designer_list;
    }


    private final List<BeanDesignerList.DataBean> list = new ArrayList<>();

    /**
     * Split from the deptId extra in initView; its length sets the grid span and its order sets
     * the group order.
     */
    private String[] deptIdArr = null; //部门


    @Override
    protected void initView() {
        super.initView();
        setBarTitle("设计师列表");
        deptIdArr = StringUtils.StringTolist(getIntent().getStringExtra("deptId"));
        adapterDesigner = new AdapterDesigner(this, list);
        adapterDesigner.setOnDesignerClick(this);
        recycler.setAdapter(adapterDesigner);
        // One column per department, so two department ids give a two-column grid.
        recycler.setLayoutManager(new GridLayoutManager(this, deptIdArr.length));
        initData();
    }

    private void initData() {
        apiCenter(getApiService().getAllDesignerList(), HTTP_All_DESIGNER_LIST);
        setBarRightTitle("确认", v -> {
            List<BeanRequestAddDeclarationForm.DesignerInfo> infos = new ArrayList<>();
            for (BeanDesignerList.DataBean data : list) {
                // A group counts as picked only while its userName is non-empty and its deptId is
                // non-zero. Unpicked groups are left out, so the returned list can be empty.
                if (TextUtils.isEmpty(data.getUserName()) || data.getDeptId() == 0) continue;
                infos.add(new BeanRequestAddDeclarationForm.DesignerInfo(data.getDeptId(), data.getUserId(), data.getUserName()));
            }
            Bundle bundle = new Bundle();
            // The caller's index extra is echoed back, defaulting to 0 when absent.
            bundle.putInt("index",getIntent().getIntExtra("index",0));
            bundle.putSerializable("designerInfo", (Serializable) infos);
            // The same bundle goes out on the data bus under designer_info and as the RESULT_OK
            // intent.
            sendDataToBus("designer_info", new Intent().putExtras(bundle));
            setResult(RESULT_OK, new Intent().putExtras(bundle));
            finish();
        });
    }

    @Override
    public void success(int requestCode, String result) {
        if (requestCode == HTTP_All_DESIGNER_LIST) {
            BeanDesignerList json = json(result, BeanDesignerList.class);
            if (json.getCode() != 0) {
                CentralToastUtil.error(json.getMsg());
                return;
            }
            list.clear();
            // The outer loop runs over the requested ids, so groups appear in id order and a
            // repeated id adds its group twice.
            for (String deptId : deptIdArr) {
                for (BeanDesignerList.DataBean data : json.getData()) {
                    if (deptId.equals(String.valueOf(data.getDeptId()))) {
                        list.add(new BeanDesignerList.DataBean(data.getDeptName(), data.getDeptId(), data.getUserId(), data.getUserName(), data.getList()));
                    }
                }
            }
            //赋值上次选过的
            List<BeanRequestAddDeclarationForm.DesignerInfo> designInfo = (List<BeanRequestAddDeclarationForm.DesignerInfo>) getIntent().getSerializableExtra("designInfo");
            // For each earlier pick, the group of the same department takes that name and user id.
            // Within that group, only the member with the matching user id stays ticked.
            if (designInfo != null) {
                for (BeanRequestAddDeclarationForm.DesignerInfo info : designInfo) {
                    for (BeanDesignerList.DataBean data : list) {
                        if (info.getDeptId() == data.getDeptId()) {
                            data.setUserName(info.getDesignerName());
                            data.setUserId(info.getDesignerUserId());
                            for (BeanDesignerList.DataBean.ListBean listBean : data.getList()) {
                                listBean.setSelected(listBean.getUserId() == info.getDesignerUserId());
                            }
                        }
                    }
                }
            }
            adapterDesigner.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int errorCode, Throwable throwable) {

    }


    @Override
    public void onDesignerClick(View view, int groupPosition, int position) {
        BeanDesignerList.DataBean dataBean = list.get(groupPosition);
        BeanDesignerList.DataBean.ListBean listBean = dataBean.getList().get(position);
        // A second tap on the ticked member clears the pick, setting userId 0 and an empty name,
        // so the confirm filter skips that group. Any other tap unticks the whole group and ticks
        // this member, which keeps one pick per department.
        if (listBean.isSelected() && dataBean.getUserId() == listBean.getUserId()) {
            listBean.setSelected(false);
            dataBean.setUserId(0);
            dataBean.setUserName("");
        } else {
            for (BeanDesignerList.DataBean.ListBean beanList : dataBean.getList()) {
                beanList.setSelected(false);
            }
            listBean.setSelected(true);
            dataBean.setUserId(listBean.getUserId());
            dataBean.setUserName(listBean.getRealName());
        }
        adapterDesigner.notifyDataSetChanged();
    }
}
