/*
 * Lets the user pick a year and a month on two wheels and returns them as numbers plus a display
 * label. initView fills years with the current year and the ten years before it (eleven entries)
 * and fills months with 1–12. It wraps each list in a MyWheelTextAdapter and selects the current
 * year and month. Each wheel's changing listener recolours the visible item views and tells its
 * adapter which index is now chosen. ok() maps each wheel's current index back through the same
 * list, so a wheel index i always means years.get(i) or months.get(i).
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mivatec.commonview.wheel.WheelView;
import com.mivatec.mivatecUtil.convert.DpPxUtil;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.annotation.LaunchMode;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.MyWheelTextAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@LaunchMode(1)
public class ChoseMonthDialog extends BaseDialog {

    @Find
    WheelView chose_year, chose_month;
    /**
     * Backing lists for the two wheels. Both adapters and ok() index into them, so their order
     * fixes which value each wheel position stands for.
     */
    private List<Integer> years = new ArrayList<>();
    private List<Integer> months = new ArrayList<>();

    public ChoseMonthDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chose_month);
        initView();
    }

    private void initView() {
        ViewUtil.find(this);
        chose_year.setColorHint(getContext().getResources().getColor(R.color.app_color));
        chose_month.setColorHint(getContext().getResources().getColor(R.color.app_color));
        chose_year.setDrawShadows(false);
        chose_month.setDrawShadows(false);
        chose_year.setRectMargin(DpPxUtil.Dp2Px(getContext(), 35));
        chose_month.setRectMargin(DpPxUtil.Dp2Px(getContext(), 35));
        chose_year.setVisibleItems(3);
        chose_month.setVisibleItems(3);
        //当前年份，月份
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // This is left zero-based on purpose: it serves directly as an index into months, whose
        // entry 0 is 1. For example, a Calendar.MONTH of 4 selects months.get(4), which is 5.
        int month = calendar.get(Calendar.MONTH);
        //年
        for (int i = year - 10; i <= year; i++) {
            years.add(i);
        }
        //月
        for (int i = 1; i <= 12; i++) {
            months.add(i);
        }
        // The second argument, 10, equals the index of the current year in the eleven-item list.
        // The month adapter below gets the zero-based month, which is likewise the index selected
        // on its wheel further down.
        MyWheelTextAdapter yearAdapter = new MyWheelTextAdapter(getContext(), 10) {

            @Override
            public int getItemsCount() {
                return years.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return years.get(index) + "";
            }
        };
        chose_year.setViewAdapter(yearAdapter);
        MyWheelTextAdapter monthAdapter = new MyWheelTextAdapter(getContext(), month) {

            @Override
            public int getItemsCount() {
                return months.size();
            }

            @Override
            protected CharSequence getItemText(int index) {
                return months.get(index) + "";
            }
        };
        chose_month.setViewAdapter(monthAdapter);
        //选择
        chose_year.setCurrentItem(years.size() - 1);
        // Because months starts at 1, the zero-based Calendar month is exactly the index of the
        // current month.
        chose_month.setCurrentItem(month);
        //注册监听
        chose_year.addChangingListener((wheel, oldValue, newValue) -> {
            changeTextColor(wheel, newValue);
            yearAdapter.setChose(newValue);
        });
        chose_month.addChangingListener((wheel, oldValue, newValue) -> {
            changeTextColor(wheel, newValue);
            monthAdapter.setChose(newValue);
        });
    }

    @Click(id = R.id.ok)
    public void ok(View view) {
        // The wheel positions are translated back to real values through the lists that fed the
        // adapters.
        int year = years.get(chose_year.getCurrentItem());
        int month = months.get(chose_month.getCurrentItem());
        Intent intent = new Intent();
        intent.putExtra("year", year);
        intent.putExtra("month", month);
        // Builds a label of the form year + "年" + two-digit month + "月". For example, month 3
        // gives "…年03月" and month 11 gives "…年11月".
        intent.putExtra("date", year + "年" + (month < 10 ? "0" : "") + month + "月");
        setResult(Activity.RESULT_OK, intent);
        dismiss();
    }

    /**
     * Walks the item views the adapter keeps. Each view's month_name TextView carries its item
     * index as an Integer tag. The view whose tag equals newValue gets app_color and every other
     * view gets app_color_shallow. Each view needs a non-null Integer tag, because the cast
     * unboxes it.
     */
    private void changeTextColor(WheelView wheelView, int newValue) {
        MyWheelTextAdapter adapter = (MyWheelTextAdapter) wheelView.getViewAdapter();
        List<View> testViews = adapter.getTestViews();
        int size = testViews.size();
        for (int i = 0; i < size; i++) {
            TextView textView = testViews.get(i).findViewById(R.id.month_name);
            int chosedChangeId = (int) textView.getTag();
            if (newValue == chosedChangeId) {
                textView.setTextColor(getContext().getResources().getColor(R.color.app_color));
            } else {
                textView.setTextColor(getContext().getResources().getColor(R.color.app_color_shallow));
            }
        }
    }

    @Override
    public void show() {
        super.show();
        showAtBottom();
    }
}
