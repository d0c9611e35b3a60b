/*
 * Registers a customer into a free bed in a chosen department at a chosen check-in time. On start
 * it loads the customer list with an empty search, the bed list and the department list, and each
 * reply is handled in success, where it fills its own list, spinner or recycler. Typing a name
 * clears the chosen customer and, through the weak-referenced handler, runs a search one second
 * after the last edit. Tapping a result stores its userId and shows its age, phone, record number
 * and gender. The create button checks department, bed, customer and time in that order, and it
 * submits only when all four are set.
 */
package com.alvavia.cosmeticapp.activity.business.inpatient;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.AdapterShopAndCustomer;
import com.alvavia.cosmeticapp.bean.BeanBedList;
import com.alvavia.cosmeticapp.bean.BeanDepartment;
import com.alvavia.cosmeticapp.bean.BeanShopAndCustomer;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.ChoseTimeDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.views.ConnerLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityAddInpatient extends BaseActivity implements RadioGroup.OnCheckedChangeListener, AdapterShopAndCustomer.OnItemClick, Handler.Callback {
    /**
     * Request codes passed to apiCenter; success switches on them to route each reply to its
     * parser.
     */
    private static final int HTTP_BUSINPATIENT_BED_LIST = 1;
    private static final int HTTP_QUERY_DEPT_TYPE_BYONE = 2;
    private static final int HTTP_SHOPPER_BY_SEARCH = 3;
    private static final int HTTP_BUSINPATIENT_ADD_OCCUPANCY = 4;
    @Find(R.id.rgGender)
    RadioGroup rgGender;
    @Find(R.id.rbMan)
    RadioButton rbMan;
    @Find(R.id.rbWoMan)
    RadioButton rbWoMan;
    @Find(R.id.etName)
    EditText etName;
    @Find(R.id.tvAge)
    TextView tvAge;
    @Find(R.id.tvPhone)
    TextView tvPhone;
    @Find(R.id.tvMedicalNum)
    TextView tvMedicalNum;
    @Find(R.id.spBed)
    Spinner spBed;
    @Find(R.id.spDep)
    Spinner spDep;
    @Find(R.id.tvTime)
    TextView tvTime;
    @Bind(id = R.id.layoutTime)
    LinearLayout layoutTime;
    @Bind(id = R.id.addCreate)
    ConnerLayout addCreate;
    @Find(R.id.infoRecycler)
    RecyclerView infoRecycler;
    private AdapterShopAndCustomer adapterShopAndCustomer;
    /**
     * spin1 guards the department spinner and spin2 the bed spinner; each stays true only until
     * that spinner's first selection callback, which is swallowed.
     */
    private boolean spin1 = true, spin2 = true;
    private List<BeanBedList.DataBean.ListBean> bedList = new ArrayList<>();
    private List<BeanDepartment.DataBean> deplist = new ArrayList<>();
    private List<BeanShopAndCustomer.DataBean> infoList=new ArrayList<>();
    /**
     * bedId, depId and userId use 0 to mean nothing chosen, and create refuses to submit while any
     * of them is 0.
     */
    private int bedId = 0;
    private int depId = 0;
    private int userId = 0;
    /**
     * Holds the text last sent to the search; it starts empty, which is what the first query in
     * initView sends.
     */
    private String search = "";
    private String time = "";
    /**
     * Posts the delayed search message that handleMessage runs.
     */
    private MyHandler mHandler = new MyHandler(this);

    @Override
    protected int getLayout() {
        return R.layout.activity_add_inpatient;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("新增入住");
        // Gender buttons are disabled, so the gender shown only comes from the customer picked in
        // onItemClick.
        for (int i = 0; i < rgGender.getChildCount(); i++) {
            rgGender.getChildAt(i).setEnabled(false);
        }
        adapterShopAndCustomer = new AdapterShopAndCustomer(this, infoList);
        adapterShopAndCustomer.setOnItemClick(this);
        infoRecycler.setAdapter(adapterShopAndCustomer);
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the name hides the result list and wipes the details of the previously
                // picked customer. Any edit resets the userId, so a customer must be picked again.
                userId = 0;
                if (s.length() == 0 || TextUtils.isEmpty(s)) {
                    etName.setFocusable(true);
                    etName.setFocusableInTouchMode(true);
                    infoRecycler.setVisibility(View.GONE);
                    tvAge.setText("");
                    tvPhone.setText("");
                    tvMedicalNum.setText("");
                } else {
                    infoRecycler.setVisibility(View.VISIBLE);
                }
                // Drops any pending search so only the last edit within a second runs. For
                // example, typing three letters 300 ms apart sends a single search, one second
                // after the third letter.
                if (mHandler.hasMessages(1002)) {
                    mHandler.removeMessages(1002);
                }
                mHandler.sendEmptyMessageDelayed(1002, 1000);
            }
        });
        // The three requests run independently, so their replies may arrive in any order; each one
        // fills only its own list.
        apiCenter(getApiService().queryShopperBySearch(search), HTTP_SHOPPER_BY_SEARCH);
        apiCenter(getApiService().bedList(1, 999), HTTP_BUSINPATIENT_BED_LIST);
        apiCenter(getApiService().queryDeptTypeByOne(), HTTP_QUERY_DEPT_TYPE_BYONE);
    }

    @Click(id = {R.id.layoutTime, R.id.addCreate})
    private void onClick(View view) {
        switch (view.getId()) {
            case R.id.layoutTime:
                startDialogForResult(new Intent(this, ChoseTimeDialog.class), 200);
                break;
            case R.id.addCreate:
                // The checks run in this order, and the first one that fails shows its toast and
                // stops the submit.
                if (depId == 0) {
                    CentralToastUtil.error( "请选择科室");
                    return;
                }
                if (bedId == 0) {
                    CentralToastUtil.error( "请选择床位");
                    return;
                }
                if (userId == 0) {
                    CentralToastUtil.error( "请选择客户");
                    return;
                }
                if (TextUtils.isEmpty(time)) {
                    CentralToastUtil.error( "请选择入住时间");
                    return;
                }
                apiCenter(getApiService().addOccupancy(userId, bedId, time, depId), HTTP_BUSINPATIENT_ADD_OCCUPANCY);
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
    }

    @Override
    public void onItemClick(View v, BeanShopAndCustomer.DataBean bean) {
        // setText fires afterTextChanged, which zeroes userId, shows the list and schedules a
        // search. That is why userId is assigned after this line and the list is hidden last; the
        // scheduled search still refreshes the hidden list one second later.
        etName.setText(bean.getRealName());
        userId = bean.getUserId();
        tvAge.setText(bean.getAge() + "岁");
        tvPhone.setText(bean.getMobile());
        // Shows "无" when the customer has no medical record number.
        tvMedicalNum.setText(TextUtils.isEmpty(bean.getMedicalRecordNo()) ? "无" : bean.getMedicalRecordNo());
        rbMan.setChecked(bean.getSex() == 1);
        rbWoMan.setChecked(bean.getSex() == 2);
        infoRecycler.setVisibility(View.GONE);
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            String dateTime = data.getStringExtra("date");
            tvTime.setText(dateTime);
            time = dateTime;
        }
    }

    @Override
    public void success(int requestCode, String result) {
        switch (requestCode) {
            case HTTP_BUSINPATIENT_BED_LIST:
                BeanBedList beanBedList = new Gson().fromJson(result, BeanBedList.class);
                // Unlike the other replies, this one is checked for a null body or null data
                // before use.
                if (beanBedList == null || beanBedList.getData() == null) {
                    CentralToastUtil.error( "获取床位信息异常");
                    return;
                }
                bedList.clear();
                // The placeholder row sits at position 0 with id 0, so choosing it leaves bedId at
                // 0 and create refuses to submit.
                bedList.add(new BeanBedList.DataBean.ListBean(0, "", "", false, 0, "床位", 0, 0, 0, 0, ""));
                for (BeanBedList.DataBean.ListBean beanBed : beanBedList.getData().getList()) {
                    // Only beds not marked as occupied are copied into the spinner list.
                    if (!beanBed.isOccupancy())
                        bedList.add(new BeanBedList.DataBean.ListBean(beanBed.getBed(), beanBed.getNo(), beanBed.getGender(), beanBed.isOccupancy(),
                                beanBed.getOccupancyId(), beanBed.getPlace(), beanBed.getId(), beanBed.getFloor(), beanBed.getUserId(), beanBed.getRoom(), beanBed.getRealname()));
                }
                ArrayAdapter<BeanBedList.DataBean.ListBean> adapter = new ArrayAdapter<>(this, R.layout.spinner_text, bedList);
                adapter.setDropDownViewResource(R.layout.spinner_item);
                spBed.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Setting an adapter makes the spinner report an initial selection once.
                        // This flag swallows that first call, so bedId stays 0 until the user
                        // picks a row. Later picks, including a return to the placeholder, set
                        // bedId from the chosen row.
                        if (spin2) {
                            spin2 = false;
                        } else {
                            bedId = bedList.get(position).getId();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                spBed.setAdapter(adapter);
                break;
            case HTTP_QUERY_DEPT_TYPE_BYONE:
                BeanDepartment beanDepartment = new Gson().fromJson(result, BeanDepartment.class);
                if (beanDepartment.getCode() != 0) {
                    CentralToastUtil.error( "获取科室信息异常：" + beanDepartment.getMsg());
                    return;
                }
                deplist.clear();
                // The department placeholder has value 0, so selecting it keeps depId at 0, just
                // as the bed placeholder does.
                deplist.add(new BeanDepartment.DataBean("科室", 0));
                deplist.addAll(beanDepartment.getData());
                ArrayAdapter<BeanDepartment.DataBean> adapter2 = new ArrayAdapter<>(this, R.layout.spinner_text, deplist);
                adapter2.setDropDownViewResource(R.layout.spinner_item);
                spDep.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // Same first-callback guard as the bed spinner, using spin1 so the two
                        // spinners are tracked separately.
                        if (spin1) {
                            spin1 = false;
                        } else {
                            depId = deplist.get(position).getValue();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                spDep.setAdapter(adapter2);
                break;
            case HTTP_SHOPPER_BY_SEARCH:
                BeanShopAndCustomer beanShopAndCustomer=new Gson().fromJson(result, BeanShopAndCustomer.class);
                // On a non-zero code the previous results stay in the list and no message is
                // shown.
                if (beanShopAndCustomer.getCode() != 0) {
                    return;
                }
                // Refills the same list instance the adapter was built with, so
                // notifyDataSetChanged is enough to redraw it.
                infoList.clear();
                infoList.addAll(beanShopAndCustomer.getData());
                adapterShopAndCustomer.notifyDataSetChanged();
                break;
            case HTTP_BUSINPATIENT_ADD_OCCUPANCY:
                BeanSuccess beanSuccess = new Gson().fromJson(result, BeanSuccess.class);
                // Any non-zero code keeps the screen open with the server message, so the user can
                // retry.
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error( "提交异常：" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info( "提交成功");
                // The bus post happens before finish, so listeners are notified while this screen
                // is still alive.
                sendDataToBus("smartInpatient", null);
                finish();
                break;
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable throwable) {

    }

    @Override
    public boolean handleMessage(Message msg) {
        // The text is read when the message fires, not when it is scheduled, so the search always
        // uses the latest input.
        if (msg.what == 1002) {
            search = etName.getText().toString().trim();
            apiCenter(getApiService().queryShopperBySearch(search), HTTP_SHOPPER_BY_SEARCH);
        }
        // MyHandler ignores this return value.
        return false;
    }

    /**
     * Holds the activity only weakly, so a queued delayed search does not keep a closed activity
     * reachable; a message that arrives after the activity has been collected is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<ActivityAddInpatient> mActivityAddInpatient;

        MyHandler(ActivityAddInpatient activity) {
            mActivityAddInpatient = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ActivityAddInpatient activity = mActivityAddInpatient.get();
            if (activity != null)
                activity.handleMessage(msg);
        }
    }
}
