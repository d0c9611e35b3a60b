/*
 * Hosts the evaluation form and picks one of two form fragments from the intent's "type" extra,
 * passing it the evaluation id and content. initView packs the extras into a Bundle and hands the
 * chosen fragment to a FragmentSwitcher bound to the EvaluateLayout container. The network
 * callbacks are left empty.
 */
package com.alvavia.cosmeticapp.activity.user.evaluate;

import android.os.Bundle;

import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.fragment.user.evaluate.FragmentEvaluateFormShop;
import com.alvavia.cosmeticapp.fragment.user.evaluate.FragmentEvaluateToDoor;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;

public class ActivityEvaluate extends BaseActivity {

    private FragmentSwitcher switcher;

    private FragmentEvaluateFormShop fragmentEvaluateFormShop = new FragmentEvaluateFormShop();
    private FragmentEvaluateToDoor fragmentEvaluateToDoor = new FragmentEvaluateToDoor();

    @Override
    public void success(int requestCode, String response) {

    }

    @Override
    public void failure(int requestCode, int statusCode, Throwable error) {

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("发表评价");

        // A missing "type" defaults to 1 and shows the to-door form, and any other value, such as
        // 2, shows the shop form; a missing id becomes 0.
        int type = getIntent().getIntExtra("type",1);
        int id = getIntent().getIntExtra("id",0);
        Bundle bundle = new Bundle();
        bundle.putInt("id",id);
        bundle.putString("content",getIntent().getStringExtra("content"));
        switcher = new FragmentSwitcher(this, R.id.EvaluateLayout);
        if (type == 1){
            // Arguments are attached before the fragment goes to the switcher, so the fragment
            // already holds the id and content when it is shown.
            fragmentEvaluateToDoor.setArguments(bundle);
            switcher.prepare(fragmentEvaluateToDoor);
        }else {
            fragmentEvaluateFormShop.setArguments(bundle);
            switcher.prepare(fragmentEvaluateFormShop);
        }
    }
}
