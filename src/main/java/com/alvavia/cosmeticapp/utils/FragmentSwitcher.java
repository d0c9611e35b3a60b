/*
 * Shows one fragment at a time in a container, hiding the current fragment and either showing or
 * adding the target in one transaction. Hidden fragments stay attached and keep their state.
 * current records which fragment is shown, so prepare and later switches build on each other.
 */
package com.alvavia.cosmeticapp.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * 在一个容器里切换 Fragment：同一时间只显示一个，其余隐藏保留状态
 */
public class FragmentSwitcher {

    private final FragmentManager manager;
    private final int containerId;
    private Fragment current;
    // 已提交添加的，提交后到执行前 isAdded() 还是 false
    private final List<Fragment> added = new ArrayList<>();

    public FragmentSwitcher(FragmentActivity activity, int containerId) {
        this.manager = activity.getSupportFragmentManager();
        this.containerId = containerId;
    }

    /**
     * 显示第一个 Fragment
     */
    public void prepare(Fragment fragment) {
        switchContent(current, fragment);
    }

    /**
     * 当前显示的 Fragment
     */
    public Fragment getFragmentShow() {
        return current;
    }

    /**
     * 从 from(为 null 时取当前显示的)切换到 to
     */
    public void switchContent(Fragment from, Fragment to) {
        if (from == null) {
            from = current;
        }
        // Switching to null or to the fragment already shown does nothing, so no empty transaction
        // is committed.
        if (to == null || to == from) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (from != null) {
            transaction.hide(from);
        }
        // commit runs later, so a fragment added moments ago is not yet isAdded(). Without the
        // added list, a quick second switch would add it again, which throws.
        if (to.isAdded() || added.contains(to)) {
            transaction.show(to);
        } else {
            transaction.add(containerId, to);
            added.add(to);
        }
        // commitAllowingStateLoss lets a switch after onSaveInstanceState go ahead instead of
        // throwing, but that change is not saved with the state.
        transaction.commitAllowingStateLoss();
        current = to;
    }
}
