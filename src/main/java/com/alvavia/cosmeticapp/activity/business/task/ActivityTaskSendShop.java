/*
 * Lets the user create a shop-owner task by picking a shop and a responsible person, then posting
 * both with a description. initView loads the person list, and success fills the spinner from it
 * with a placeholder entry first. The shop comes either from the launching intent, when it carries
 * a nonzero taskId, or from the ActivityAssignableShoper screen through onActivityResult. onClick
 * checks that shopOwnerId and mainUserId are both set before sending; success then reports the
 * result, notifies the bus and closes the screen.
 */
package com.alvavia.cosmeticapp.activity.business.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.BeanTaskDisChief;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;
import com.alvavia.cosmeticapp.views.DateChooseWheelViewDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 创建任务页面
 */
public class ActivityTaskSendShop extends BaseActivity implements View.OnClickListener {

    /**
     * Request codes passed to apiCenter and matched again in success to tell which response
     * arrived.
     */
    private static final int HTTP_GET_CHIEF = 0x02;
    private static final int HTTP_ADD_SHOPOWNER_TASK = 0x03;

    @Find(R.id.task_Create)
    ConnerLayout task_Create;
    @Find(R.id.task_tvShop)
    TextView task_tvShop;
    @Find(R.id.task_spUser)
    Spinner task_spUser;
    @Find(R.id.task_etDescription)
    EditText task_etDescription;

    /**
     * Empty until a shop is chosen; onClick refuses to submit while it is empty.
     */
    private String shopOwnerId = "";
    /**
     * -1 means no person chosen; it is also the id of the spinner placeholder, so picking the
     * placeholder blocks submission.
     */
    private int mainUserId = -1;
    private DateChooseWheelViewDialog dateChooseWheelViewDialog;
    private List<BeanTaskDisChief.DataBean> chiefList = new ArrayList<>();
    private String search = "";

    @Override
    public void success(int requestCode, String data) {
        switch (requestCode) {
            case HTTP_GET_CHIEF:
                BeanTaskDisChief beanTaskDisChief = new Gson().fromJson(data, BeanTaskDisChief.class);
                chiefList.clear();
                // Both branches put the placeholder at index 0, so spinner positions line up with
                // chiefList and a failed response still leaves one selectable entry.
                if (beanTaskDisChief.getCode() != 0) {
                    chiefList.add(0, new BeanTaskDisChief.DataBean(-1, "请选择"));
                } else {
                    chiefList.add(0, new BeanTaskDisChief.DataBean(-1, "请选择"));
                    chiefList.addAll(beanTaskDisChief.getData());
                }
                ArrayAdapter adapter = new ArrayAdapter<>(this, R.layout.spinner_text, chiefList);
                adapter.setDropDownViewResource(R.layout.spinner_item);
                task_spUser.setAdapter(adapter);
                task_spUser.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        // The position indexes chiefList directly, which holds because the adapter
                        // was built on that same list.
                        mainUserId = chiefList.get(i).getAdminUserId();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                break;
            case HTTP_ADD_SHOPOWNER_TASK:
                BeanSuccess beanSuccess = new Gson().fromJson(data, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    // On a nonzero code the screen stays open so the user can retry.
                    CentralToastUtil.error("发布异常：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("发布成功");
                // Tells other screens listening on the "smartMyTask" key to react before this one
                // finishes.
                sendDataToBus("smartMyTask", null);
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("创建店家分配任务");
        task_Create.setOnClickListener(this);
        task_tvShop.setOnClickListener(this);
        // A nonzero taskId means the shop is already fixed by the caller, so the shop picker is
        // disabled and the id and name come from the intent instead.
        if (getIntent().getIntExtra("taskId",0) != 0) {
            task_tvShop.setOnClickListener(null);
            shopOwnerId = getIntent().getStringExtra("shopOwerId");
            task_tvShop.setText(getIntent().getStringExtra("shopName"));
        }
        // The person list is requested on every open, whichever way the shop was set.
        apiCenter(getApiService().getChief(""), HTTP_GET_CHIEF);

    }

    @Override
    public void failure(int requestCode, int error, Throwable e) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_task_send_shop;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.task_Create:
                String description = task_etDescription.getText().toString().trim();
                // The description may be empty; only the shop and the person are required.
                if (TextUtils.isEmpty(shopOwnerId) || mainUserId == -1) {
                    CentralToastUtil.error("可分配店家或人员未选择");
                    return;
                }
                apiCenter(getApiService().addShopOwnerTask(3, shopOwnerId, mainUserId, description), HTTP_ADD_SHOPOWNER_TASK);
                break;
            case R.id.task_tvShop:
                // Request code 200 is matched again in onActivityResult.
                startActivityForResult(new Intent(this, ActivityAssignableShoper.class), 200);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 & resultCode == RESULT_OK && data != null) {
            String str = data.getStringExtra("idList");
            String name = data.getStringExtra("nameList");
            // idList replaces any earlier shop choice and nameList is shown as is; nothing is
            // changed when the result is not RESULT_OK or carries no data.
            shopOwnerId = str;
            task_tvShop.setText(name);
        }
    }
}
