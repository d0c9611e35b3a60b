/*
 * Shows one inpatient's record, received as the serializable "bean" extra, under two tabs: a
 * medical-advice list and a body-index section made of two paired lists plus a line chart.
 * initView checks the bean, fills the header and fires the advice and body-index requests. success
 * routes each response by its request code into the shared lists and then notifies their adapters.
 * Data-bus actions trigger the same requests again. The tab-driven type field decides which screen
 * the add button opens, and a confirmed discharge request broadcasts "smartInpatient" and closes
 * the screen.
 */
package com.alvavia.cosmeticapp.activity.business.inpatient;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.adapter.business.Inpatient.AdapterEachItemLeft;
import com.alvavia.cosmeticapp.adapter.business.Inpatient.AdapterEachItemRight;
import com.alvavia.cosmeticapp.adapter.business.Inpatient.AdapterMedicalAdvice;
import com.alvavia.cosmeticapp.bean.BeanEachItems;
import com.alvavia.cosmeticapp.bean.BeanInpatient;
import com.alvavia.cosmeticapp.bean.BeanMedicalAdvice;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;
import com.alvavia.cosmeticapp.views.LinkageScrollView;
import com.alvavia.cosmeticapp.views.MyListView;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class ActivityInpatientDetails extends BaseActivity implements AdapterMedicalAdvice.OnMedicalAdviceClick, DataBusReceiver, View.OnClickListener {
    @Find(R.id.headImg)
    CircleImageView headImg;
    @Find(R.id.name)
    TextView name;
    @Find(R.id.gender)
    TextView gender;
    @Find(R.id.old)
    TextView old;
    @Find(R.id.phone)
    TextView phone;
    @Find(R.id.tabLayout)
    TabLayout tabLayout;
    @Find(R.id.medicalAdviceRecycler)
    RecyclerView medicalAdviceRecycler;
    @Find(R.id.layoutEach)
    LinearLayout layoutEach;
    @Find(R.id.line_chart)
    LineChartView line_chart;
    @Find(R.id.null_data)
    TextView null_data;
    @Find(R.id.sc_content)
    LinkageScrollView sc_content;
    @Find(R.id.sc_title)
    LinkageScrollView sc_title;
    @Find(R.id.left_list)
    MyListView left_list;
    @Find(R.id.content_list)
    MyListView content_list;
    @Find(R.id.add)
    ImageView add;
    @Find(R.id.layoutLeaveHospital)
    ConnerLayout layoutLeaveHospital;
    @Find(R.id.tvLeaveHospital)
    TextView tvLeaveHospital;
    private AdapterMedicalAdvice adapterMedicalAdvice;
    /**
     * Adapter-owned list; it is always cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the current rows.
     */
    private List<BeanMedicalAdvice.DataBean> adviceList = new ArrayList<>();
    /**
     * Shared by both the left and the right list adapters and used as the chart input, so all
     * three views show the same rows in the same order.
     */
    private List<BeanEachItems.DataBean> eachList = new ArrayList<>();
    /**
     * Request codes passed to apiCenter; they come back to success, which uses them to tell the
     * three responses apart.
     */
    private final static int HTTP_BUSINPATIENT_MEDICAL_ADVICE_LIST = 1;
    private final static int HTTP_BUSINPATIENT_DISCHARGED_OCCUPANCY = 2;
    private final static int HTTP_BUSINPATIENT_BODY_INDEX_LIST = 3;
    private AdapterEachItemLeft adapterEachItemLeft;
    private AdapterEachItemRight adapterEachItemRight;
    /**
     * Set only in initView from the intent; onClick and receiveData read its id without a null
     * check, relying on initView having finished the activity when it was missing.
     */
    private BeanInpatient.DataBean.ListBean bean = null;
    /**
     * 1 while the first (advice) tab is selected, 2 for the body-index tab; it starts at 1 to
     * match the tab selected at launch.
     */
    private int type = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_inpatient_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("\u5ba2\u4eba\u8be6\u60c5");
        adapterMedicalAdvice = new AdapterMedicalAdvice(this, adviceList);
        adapterMedicalAdvice.setOnMedicalAdviceClick(this);
        medicalAdviceRecycler.setAdapter(adapterMedicalAdvice);

        // Both adapters wrap the same eachList, so row i on the left always lines up with row i on
        // the right.
        adapterEachItemLeft = new AdapterEachItemLeft(this, eachList);
        adapterEachItemRight = new AdapterEachItemRight(this, eachList);
        left_list.setAdapter(adapterEachItemLeft);
        content_list.setAdapter(adapterEachItemRight);
        // Each scroll view is handed the other, pairing the title and content panes.
        sc_content.setScrollView(sc_title);
        sc_title.setScrollView(sc_content);

        tabLayout.addTab(tabLayout.newTab().setText("\u533b\u5631"));
        tabLayout.addTab(tabLayout.newTab().setText("\u8eab\u4f53\u6307\u6807"));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab position to type and swaps the visible section; e.g. selecting position
                // 1 sets type 2, so the add button then opens ActivityAddEachItem.
                type = tab.getPosition() == 0 ? 1 : 2;
                medicalAdviceRecycler.setVisibility(tab.getPosition() == 0 ? View.VISIBLE : View.GONE);
                layoutEach.setVisibility(tab.getPosition() == 0 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        bean = (BeanInpatient.DataBean.ListBean) getIntent().getSerializableExtra("bean");
        Log.e("========", "initView: " + new Gson().toJson(bean));
        // With no bean extra the screen shows an error toast and finishes, returning before any
        // listener is set or request is sent.
        if (bean == null) {
            CentralToastUtil.error("\u6570\u636e\u5f02\u5e38");
            finish();
            return;
        } else {
            add.setOnClickListener(this);
            // An empty discharge time means the patient is still admitted: the add button shows
            // and the discharge button is clickable in the app color. Otherwise add is hidden, the
            // discharge button gets a null listener and grey colors, and its label changes.
            add.setVisibility(TextUtils.isEmpty(bean.getDischargedTime()) ? View.VISIBLE : View.GONE);
            layoutLeaveHospital.setOnClickListener(TextUtils.isEmpty(bean.getDischargedTime()) ? this : null);
            layoutLeaveHospital.setBorderColor(getResources().getColor(TextUtils.isEmpty(bean.getDischargedTime()) ? R.color.app_color : R.color.color_999));
            layoutLeaveHospital.setFillColor(getResources().getColor(TextUtils.isEmpty(bean.getDischargedTime()) ? R.color.app_color : R.color.color_999));
            tvLeaveHospital.setText(TextUtils.isEmpty(bean.getDischargedTime()) ? "\u51fa\u9662" : "\u5df2\u51fa\u9662");

            GlideImgUtils.GlideImgUtils(this, bean.getImg(), headImg);
            name.setText(bean.getRealname());
            gender.setText(bean.getGender());
            old.setText(String.format("%s\u5c81", bean.getAge()));
            phone.setText(bean.getPhone());
            // The two requests are sent back to back; since each response has its own case in
            // success, they may arrive in either order.
            apiCenter(getApiService().medicalAdviceList(bean.getId()), HTTP_BUSINPATIENT_MEDICAL_ADVICE_LIST);
            apiCenter(getApiService().bodyIndexList(bean.getId()), HTTP_BUSINPATIENT_BODY_INDEX_LIST);
        }
    }

    @Override
    public void onMedicalAdviceClick(View view, int position) {
        // This local bean is the tapped advice item and shadows the patient field. Advice that
        // already has an end time is ignored; otherwise a confirmation opens
        // ActivityAddMedicalAdvice in "end" mode with the advice id under "ids".
        BeanMedicalAdvice.DataBean bean = adviceList.get(position);
        if (!TextUtils.isEmpty(bean.getEndTime())) {
            return;
        }
        new CurrencyDialog(this, R.style.DialogTheme)
                .setTitle("\u662f\u5426\u8981\u505c\u6b62\u8be5\u533b\u5631\uff1f")
                .setOnConfirmClickListener(dialog -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "end");
                    bundle.putInt("ids", bean.getId());
                    startActivity(new Intent(this, ActivityAddMedicalAdvice.class).putExtras(bundle));
                }).show();
    }

    @Override
    public void success(int requestCode, String response) {
        // Each case first checks the server code; a non-zero code shows an error toast with the
        // server message and returns, leaving the current lists untouched.
        switch (requestCode) {
            case HTTP_BUSINPATIENT_MEDICAL_ADVICE_LIST:
                BeanMedicalAdvice medicalAdvice = new Gson().fromJson(response, BeanMedicalAdvice.class);
                if (medicalAdvice.getCode() != 0) {
                    CentralToastUtil.error("\u83b7\u53d6\u533b\u5631\u5217\u8868\u5f02\u5e38\uff1a" + medicalAdvice.getMsg());
                    return;
                }
                adviceList.clear();
                adviceList.addAll(medicalAdvice.getData());
                adapterMedicalAdvice.notifyDataSetChanged();
                break;
            case HTTP_BUSINPATIENT_BODY_INDEX_LIST:
                // The adapters are invalidated before initChart rebuilds the chart, so the lists
                // and the chart are redrawn from the same fresh eachList.
                BeanEachItems beanEach = new Gson().fromJson(response, BeanEachItems.class);
                if (beanEach.getCode() != 0) {
                    CentralToastUtil.error("\u83b7\u53d6\u8eab\u4f53\u6307\u6807\u5217\u8868\u5f02\u5e38\uff1a" + beanEach.getMsg());
                    return;
                }
                eachList.clear();
                eachList.addAll(beanEach.getData());
                adapterEachItemLeft.notifyDataSetInvalidated();
                adapterEachItemRight.notifyDataSetInvalidated();
                initChart(eachList);
                break;
            case HTTP_BUSINPATIENT_DISCHARGED_OCCUPANCY:
                BeanSuccess beanSuccess = new Gson().fromJson(response, BeanSuccess.class);
                if (beanSuccess.getCode() != 0) {
                    CentralToastUtil.error("\u529e\u7406\u51fa\u9662\u5f02\u5e38\uff1a" + beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("\u529e\u7406\u6210\u529f");
                // Tells listeners such as ActivityInpatientManagement to reload their inpatient
                // lists before this screen closes.
                sendDataToBus("smartInpatient", null);
                finish();
                break;
        }
    }

    /**
     * Failures are not handled here, so a failed request leaves the lists and chart as they were,
     * with no message.
     */
    @Override
    public void failure(int requestCode, int errorCode, Throwable throwable) {

    }

    @Override
    public void receiveData(String action, Intent intent) {
        // Actions arriving on the data bus re-fetch only the matching list for this patient; other
        // actions are ignored.
        switch (action) {
            case "smartMedicalAdvice":
                apiCenter(getApiService().medicalAdviceList(bean.getId()), HTTP_BUSINPATIENT_MEDICAL_ADVICE_LIST);
                break;
            case "smartEachItem":
                apiCenter(getApiService().bodyIndexList(bean.getId()), HTTP_BUSINPATIENT_BODY_INDEX_LIST);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The patient id goes into the bundle before the switch, so both add screens receive it as
        // "occupancyId".
        Bundle bundle = new Bundle();
        bundle.putInt("occupancyId", bean.getId());
        switch (view.getId()) {
            case R.id.add:
                // Type 1 opens the advice screen in "add" mode; any other value opens the
                // body-index screen without a type string.
                if (type == 1) {
                    bundle.putString("type", "add");
                    startActivity(new Intent(this, ActivityAddMedicalAdvice.class).putExtras(bundle));
                } else {
                    startActivity(new Intent(this, ActivityAddEachItem.class).putExtras(bundle));
                }
                break;
            case R.id.layoutLeaveHospital:
                // Reached only while the patient is not discharged, because initView attaches this
                // listener only in that case. Confirming sends the request tagged
                // HTTP_BUSINPATIENT_DISCHARGED_OCCUPANCY.
                new CurrencyDialog(this, R.style.DialogTheme)
                        .setTitle("\u786e\u5b9a\u8be5\u60a3\u8005\u5df2\u7ecf\u8fbe\u5230\u51fa\u9662\u8981\u6c42\u6216\u8005\u53ef\u4ee5\u51fa\u9662\u4e48\uff1f")
                        .setOnConfirmClickListener(dialog -> {
                            apiCenter(getApiService().endMedicalAdvice(bean.getId()), HTTP_BUSINPATIENT_DISCHARGED_OCCUPANCY);
                        }).show();
                break;
        }
    }

    private void initChart(List<BeanEachItems.DataBean> eachList) {
        // A null or empty list shows the no-data text and hides the chart, so no lines or axes are
        // built.
        if (eachList == null || eachList.size() == 0) {
            null_data.setVisibility(View.VISIBLE);
            line_chart.setVisibility(View.GONE);
            return;
        } else {
            null_data.setVisibility(View.GONE);
            line_chart.setVisibility(View.VISIBLE);
        }
        ArrayList<PointValue> pointValue = new ArrayList<>();
        ArrayList<PointValue> pulseValue = new ArrayList<>();
        ArrayList<AxisValue> axisValues = new ArrayList<>();
        // Index i is the x value for the label and for both series, so label i sits under point i;
        // e.g. three records give x positions 0, 1 and 2. Temperature is cast to float, while
        // pulse is passed as is.
        for (int i = 0; i < eachList.size(); i++) {
            axisValues.add(new AxisValue(i).setLabel(StringUtils.getTimeSubToMonth(eachList.get(i).getDetectionTime())));
            pointValue.add(new PointValue(i, (float) eachList.get(i).getTemperature()));
            pulseValue.add(new PointValue(i, eachList.get(i).getPulse()));
        }
        List<Line> lines = new ArrayList<>();
        Line line = new Line(pointValue).setColor(Color.parseColor("#FFA22F"));
        line.setShape(ValueShape.CIRCLE);
        line.setStrokeWidth(1);
        line.setPointRadius(3);
        line.setCubic(true);
        line.setFilled(false);
        line.setHasLabels(true);
        line.setHasLines(true);
        line.setHasPoints(true);

        // The second series plots pulse and uses square points so it can be told apart from the
        // circle-pointed temperature line.
        Line line2 = new Line(pulseValue).setColor(Color.parseColor("#4C59FF"));
        line2.setShape(ValueShape.SQUARE);
        line2.setStrokeWidth(1);
        line2.setPointRadius(3);
        line2.setCubic(true);
        line2.setFilled(false);
        line2.setHasLabels(true);
        line2.setHasLines(true);
        line2.setHasPoints(true);

        lines.add(line);
        lines.add(line2);
        LineChartData data = new LineChartData();
        data.setLines(lines);
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(Color.GRAY);
        axisX.setTextSize(10);
        // Axis labels are capped at 6 characters.
        axisX.setMaxLabelChars(6);
        axisX.setValues(axisValues);
        data.setAxisXBottom(axisX);
        axisX.setHasLines(true);
        Axis axisY = new Axis();
        axisY.setName("");
        axisY.setTextSize(10);
        data.setAxisYLeft(axisY);
        line_chart.setInteractive(true);
        line_chart.setZoomType(ZoomType.HORIZONTAL);
        // The chart zooms and scrolls only horizontally, with zoom limited to 2x.
        line_chart.setMaxZoom(2);
        line_chart.setContainerScrollEnabled(true, ContainerScrollType.HORIZONTAL);
        line_chart.setLineChartData(data);
        line_chart.setVisibility(View.VISIBLE);
        // The viewport starts as a copy of the full range and is narrowed to x 0 through 10, so
        // roughly eleven points are shown at first and the rest are reached by scrolling.
        Viewport viewport = new Viewport(line_chart.getMaximumViewport());
        viewport.left = 0;
        viewport.right = 10;
        line_chart.setCurrentViewport(viewport);
    }
}
