/*
 * Builds a full-width dropdown menu and shows it below a given anchor view as soon as it is
 * constructed. The constructor stores the visibility flags and the click listener, inflates the
 * layout, then calls initView and initPopupWindow in that order. initView shows or hides two
 * entries and wires four entries to one listener. initPopupWindow sets size, focus and background,
 * then shows the window.
 */
package com.alvavia.cosmeticapp.views.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.alvavia.cosmeticapp.R;

/**
 * 描述：业务员 菜单pop
 */
public class PopBusiness extends PopupWindow {

    /**
     * Inflated content root, assigned before both init methods, which read it.
     */
    private View view;
    private static final String TAG = "popBusiness";
    /**
     * One listener shared by all four entries, so callers tell clicks apart by view id.
     */
    private View.OnClickListener onClickListener;
    private Context context;

    private View btnView;
    private boolean appNewShopperOwnerBtn;
    private boolean appNewCustumerBtn;

    public PopBusiness(Context context, boolean appNewShopperOwnerBtn,boolean appNewCustumerBtn,View.OnClickListener onClickListener, View btnView) {
        super(context);
        this.context = context;
        this.appNewShopperOwnerBtn = appNewShopperOwnerBtn;
        this.appNewCustumerBtn = appNewCustumerBtn;
        this.onClickListener = onClickListener;
        this.btnView = btnView;
        view = LayoutInflater.from(context).inflate(R.layout.dialog_add_contacts,null);
        initView();
        initPopupWindow();
    }


    /**
     * 初始化自定义内容
     */
    private void initView() {
        // Hidden entries still get the listener below, but they cannot be clicked while GONE.
        view.findViewById(R.id.layout_addShop).setVisibility(appNewShopperOwnerBtn?View.VISIBLE:View.GONE);
        view.findViewById(R.id.layout_addContacts).setVisibility(appNewCustumerBtn?View.VISIBLE:View.GONE);
        view.findViewById(R.id.layout_addShop).setOnClickListener(onClickListener);
        view.findViewById(R.id.layout_addContacts).setOnClickListener(onClickListener);
        view.findViewById(R.id.layout_addGroup).setOnClickListener(onClickListener);
        view.findViewById(R.id.layout_scan).setOnClickListener(onClickListener);

    }



    /**
     * 完成初始化Popupwindow
     */
    private void initPopupWindow() {
        this.setContentView(view);
        // 设置弹出窗体的宽
         this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可获取焦点
        this.setFocusable(true);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Showing happens inside the constructor, so btnView must already be attached to a window.
        // Each new instance appears immediately.
        this.showAsDropDown(btnView, 0, 0);
    }

}
