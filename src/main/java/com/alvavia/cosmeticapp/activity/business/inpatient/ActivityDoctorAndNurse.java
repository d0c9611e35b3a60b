/*
 * Lets the user pick a doctor and returns the choice to the calling screen. initView sets up the
 * list adapter and requests the doctor list. success refills the list with the reply and refreshes
 * the adapter. A tap then packs that doctor's name and user id into the result and closes, and
 * ActivityAddMedicalAdvice reads them in onActivityResult.
 */
package com.alvavia.cosmeticapp.activity.business.inpatient;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Find;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.Inpatient.AdapterAllDoctors;
import com.alvavia.cosmeticapp.bean.BeanAllDoctors;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 住院 选择医生
 */

public class ActivityDoctorAndNurse extends BaseActivity implements AdapterAllDoctors.OnDoctorAndNorseClick {

    private static final int HTTP_BUSINPATIENT_QUERY_DOCTORLIST = 1;
    @Find(R.id.recycler)
    RecyclerView recycler;


    private AdapterAllDoctors adapterAllDoctors;
    private List<BeanAllDoctors.DataBean> doctors = new ArrayList<>();

    @Override
    public void success(int requestCode, String data) {
        switch (requestCode) {
            case HTTP_BUSINPATIENT_QUERY_DOCTORLIST:
                BeanAllDoctors alldoctors = new Gson().fromJson(data, BeanAllDoctors.class);
                if (alldoctors.getCode() == 0) {
                    // The list is refilled in place rather than replaced, because doctors is the
                    // object handed to the adapter in initView.
                    doctors.clear();
                    doctors.addAll(alldoctors.getData());
                    adapterAllDoctors.notifyDataSetChanged();
                } else {
                    CentralToastUtil.error("获取医生列表异常：" + alldoctors.getMsg());
                }
                break;

        }

    }

    /**
     * Network failures show no message and leave the list as it was.
     */
    @Override
    public void failure(int requestCode, int code, Throwable ex) {

    }


    @Override
    protected void initView() {
        super.initView();
        setBarTitle("选择医生");
        adapterAllDoctors = new AdapterAllDoctors(this,doctors);
        adapterAllDoctors.setOnDoctorAndNorseClick(this);
        recycler.setAdapter(adapterAllDoctors);

        apiCenter(getApiService().queryDoctorlist(), HTTP_BUSINPATIENT_QUERY_DOCTORLIST);
    }

    @Override
    public void onDoctorAndNorseClick(View view, int position) {
        // position indexes doctors directly, and the extra names match the ones the add-order
        // screen reads back.
        BeanAllDoctors.DataBean db = doctors.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("doctorName", db.getRealName());
        bundle.putInt("doctorId", db.getUserId());
        // The caller reads the extras only when the result is RESULT_OK and the data is not null.
        setResult(RESULT_OK, new Intent().putExtras(bundle));
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_doctor_and_nurse;
    }

}
