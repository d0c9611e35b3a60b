/*
 * Shows a list of cities in a dialog 70% as wide as the display. The three-argument constructor
 * supplies the city list. onCreate hands that list to an AdapterCityList. When a row is tapped,
 * the row's city name and id go to the GetCityData callback and the dialog closes. The callback is
 * set through setGetCityData, which returns this so it can be chained before show().
 */
package com.alvavia.cosmeticapp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.adapter.other.AdapterCityList;
import com.alvavia.cosmeticapp.bean.BeanCityList;

import java.util.List;

//公共 ————————————————选择城市
public class CurrencyCityDialog extends Dialog {

    private Context context;

    @Find(R.id.recycler)
    RecyclerView recycler;
    /**
     * The same list is passed to the adapter. The position the adapter reports on a tap is used to
     * index into it here.
     */
    private List<BeanCityList.DataBean> list;
    private GetCityData getCityData;

    public CurrencyCityDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CurrencyCityDialog(Context context, int theme, List<BeanCityList.DataBean> mlist) {
        super(context, theme);
        this.context = context;
        this.list = mlist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_city_list);
        ViewUtil.find(this);
        AdapterCityList adapter = new AdapterCityList(context, list);
        adapter.setOnCityClickListener((v, position) -> {
            // The callback is invoked without a null check, so setGetCityData has to be called
            // before any row can be tapped.
            String cityName = list.get(position).getCityName();
            int cityId = list.get(position).getCityId();
            getCityData.cityData(cityName, cityId);
            dismiss();
        });
        recycler.setAdapter(adapter);

        Window dialogWindow = getWindow();
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高度
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is 70% of the display width. For example, a display 1080 px wide gives 756 px.
        // The height wraps the list.
        lp.width = (int) (d.getWidth() * 0.7); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;//高度
        dialogWindow.setAttributes(lp);
        getWindow().setAttributes(lp);
    }

    public CurrencyCityDialog setGetCityData(GetCityData getCityData) {
        this.getCityData = getCityData;
        return this;
    }

    /**
     * Receives the tapped city's name and its numeric id.
     */
    public interface GetCityData {
        void cityData(String data, int id);
    }
}
