/*
 * Base for the app's fragments: it inflates the layout a subclass names, runs the field lookup on
 * the root view, and calls initView once the host activity exists. Network calls go through
 * apiCenter. When the host is a BaseActivity, apiCenter hands the request to it; otherwise it
 * subscribes itself and routes each response to the subclass's success or failure callback with
 * the caller's what tag. Wait dialogs are likewise forwarded only to a BaseActivity host.
 */
package com.alvavia.cosmeticapp.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.utils.sql.DBRecordUtils;
import com.mivatec.mivatecUtil.view.ViewUtil;
import com.mivatec.lororboot.httpApi.Observable;
import com.mivatec.lororboot.httpApi.Observer;
import com.mivatec.lororboot.startable.MivatecFragment;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityLogin;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.dialog.DialogUtils;
import com.alvavia.cosmeticapp.net.ApiCallBack;
import com.alvavia.cosmeticapp.net.ApiService;
import com.alvavia.cosmeticapp.net.ApiServiceUtil;
import com.alvavia.cosmeticapp.utils.ActivityTaskManeger;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements ApiCallBack<String> so that a subclass's success(what, result) and failure(what,
 * code, e) receive the responses of requests started through apiCenter.
 */
public abstract class BaseFragment extends MivatecFragment implements ApiCallBack<String> {
    /**
     * Created lazily by getApiService and then reused for this fragment instance.
     */
    private ApiService apiService;
    /**
     * Assigned in onCreateView, so it is null until the view is first created.
     */
    public SharedPreferenceUtil sp;
    protected InputMethodManager inputMethodManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the caller adds the returned view to the container itself.
        View rootView = inflater.inflate(getLayout(), container, false);
        sp = new SharedPreferenceUtil(getContext());
        // Runs after inflation so subclass fields annotated with @Find can be looked up in
        // rootView before initView uses them.
        ViewUtil.find(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both the system service lookup and initView need the host activity, so they run here
        // rather than in onCreateView.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        initView();
    }


    /**
     * Layout resource that onCreateView inflates; each concrete subclass supplies it.
     */
    protected abstract int getLayout();

    public void initView() {

    }

    public ApiService getApiService() {
        if (apiService == null) {
            apiService = ApiServiceUtil.getApiService(getContext());
        }
        return apiService;
    }

    /**
     * The what value is passed back unchanged to success or failure so a subclass can tell its
     * requests apart. With a BaseActivity host, this fragment is given as the callback. Otherwise
     * the fragment subscribes here, so any host that is not a BaseActivity still gets responses,
     * plus the session-expiry check below.
     */
    public void apiCenter(Observable<String> observable, int what) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).apiCenter(observable, what, this);
        } else {
            observable.subscribe(new Observer<String>() {
                @Override
                public void success(String result) {
                    try {
                        JSONObject json = new JSONObject(result);
                        // A code of 302 ends the session: the chat client logs out, and on success
                        // every activity is closed, the login screen opens and the local chat
                        // records are cleared. The early return means success is not called for
                        // that response.
                        if (json.getInt("code") == 302) {

                            EMClient.getInstance().logout(false, new EMCallBack() {
                                @Override
                                public void onSuccess() {
                                    ActivityTaskManeger.removeAllActivity();
                                    startActivity(new Intent(getContext(), ActivityLogin.class));
                                    CentralToastUtil.error("登录已超时，请重新登录");
                                    DBRecordUtils.clear(getContext());
                                }

                                @Override
                                public void onError(int i, String s) {

                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });

                            return;
                        }
                    } catch (JSONException e) {
                        // A non-JSON body or a missing "code" field lands here and falls through,
                        // so such responses still reach success unchanged.
                        e.printStackTrace();
                    }
                    BaseFragment.this.success(what, result);
                }

                @Override
                public void failed(int code, Throwable e) {
                    BaseFragment.this.failure(what, code, e);
                }
            });
        }
    }

    public void showWaitDialog(String s) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showWaitDialog(s);
        }
    }

    public void dismissWaitDialog() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).dismissWaitDialog();
        }
    }


    private void showErrorDialog(String result) {
        final Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
        View v = getLayoutInflater().inflate(R.layout.dialog_error, null);
        dialog.setContentView(v);
        TextView text = v.findViewById(R.id.text);
        // A null or empty message falls back to a generic try-again-later text.
        text.setText(TextUtils.isEmpty(result) ? "请稍候再试" : result);
        v.findViewById(R.id.yes).setOnClickListener(view -> {
            dialog.dismiss();
        });
        dialog.show();
        // Resizing happens after show().
        DialogUtils.adjustDialogWidthAndHeight(dialog);
    }

    protected void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(getContext(), clazz));
    }

    /**
     * 转换json串
     */
    protected String json(Object object) {
        // A new Gson is built on every call; no instance is shared between calls.
        return new Gson().toJson(object);
    }

    protected <T> T json(String json, Class<T> clazz) {
        return new Gson().fromJson(json, clazz);
    }

}
