/*
 * Builds and submits a general approval request made of two required text fields, optional images
 * uploaded one at a time, an ordered approver chain and a carbon-copy list. The starting chain
 * comes either from a resubmitted detail bean or from the server's default steps. User pickers,
 * the photo picker and permission results feed back through onActivityResult and
 * onPermissionsResult. Every network call goes through apiCenter with its own what code. success
 * dispatches on that code to refresh the lists, record the upload batch, or close the page after
 * telling the approval list to refresh.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCurrency;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateCurrencyApproval;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsCurrency;
import com.alvavia.cosmeticapp.bean.currency.BeanOperationImg;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 通用审批：申请内容、申请详情、图片、审批人、抄送人。
 * extra "bean"（BeanDetailsCurrency.DataBean）来自审批详情的"再次提交"，用来回填内容和人员。
 */
public class ActivityApprovalCurrency extends BaseActivity implements AdapterApprovalCurrency.OnApprovalCurrencyClick,
        AdapterApprovalCurrency.OnApprovalCurrencyLongClick, AdapterImgOperationList.OnImgClick {

    /**
     * 通用审批的类型 id，与审批详情页的 categoryId 1 一致。
     */
    private static final int CATEGORY_ID = 1;
    /**
     * These are the what codes passed to apiCenter. success switches on them, so each call type
     * needs a distinct value.
     */
    private static final int HTTP_CREATE_GENERAL_EXAMINE = 1;//提交通用审批
    private static final int HTTP_QUERY_EXAMIN_STEPS = 2;//查询审批人
    private static final int HTTP_FILE_UPLOAD = 3;//上传图片
    private static final int HTTP_REMOVE_BY_ID = 4;//删除图片
    /**
     * Both user pickers share this code, and the approverType extra returned by the picker tells
     * them apart.
     */
    private static final int REQUEST_CODE_USERS = 200;
    /**
     * Request code for the Matisse photo picker.
     */
    private static final int REQUEST_CODE_CHOOSE = 400;

    @Find(R.id.currency_etContent)
    EditText currency_etContent;
    @Find(R.id.currency_etDetail)
    EditText currency_etDetail;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;
    @Bind(id = R.id.add_apprival)
    TextView add_apprival;
    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC;
    @Bind(id = R.id.currency_create)
    TextView currency_create;

    /**
     * 审批链，按顺序；id 为 0 的是还没选人的空位，须自上而下选。
     */
    private final List<BeanApprovalCurrency> currencyList = new ArrayList<>();//审批人
    /**
     * Carbon-copy users. No order rule applies, and every picker result replaces the whole list.
     */
    private final List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();//抄送人
    /**
     * 第 0 项是加号占位，真实图片从 1 开始。
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();
    private AdapterApprovalCurrency adapterApprovalCurrency;
    private AdapterApprovalCC adapterApprovalCC;
    private AdapterImgOperationList adapterImgList;
    /**
     * 第一张图片上传后由服务端给出，之后的图片都传到这一批次。
     */
    private String batchId = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_currency;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("通用审批");
        adapterImgList = new AdapterImgOperationList(this, imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // The placeholder goes in before any upload, so onImgClick can treat index 0 as "add" and
        // real images start at 1.
        imgLists.add(0, new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();

        adapterApprovalCurrency = new AdapterApprovalCurrency(this, currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        // 默认两个空的审批人位置
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        // Both default slots have id 0. Only position 0 can be picked first, because it uses the
        // logged-in user, and the second slot stays blocked until the first holds someone.
        currencyList.add(new BeanApprovalCurrency(null, null, 0));
        adapterApprovalCurrency.notifyDataSetChanged();

        adapterApprovalCC = new AdapterApprovalCC(this, currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Tapping a cc entry removes it at once, with no confirm dialog. showCC switches back to
        // the add icon when the list becomes empty.
        adapterApprovalCC.setOnItemClicklistener((view, position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            showCC();
        });

        // The extra is absent on a fresh launch, which yields null and takes the default-steps
        // branch.
        BeanDetailsCurrency.DataBean bean = (BeanDetailsCurrency.DataBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            // 再次提交：回填内容和人员，不再取默认审批人
            currency_etContent.setText(bean.getModel().getContent());
            currency_etDetail.setText(bean.getModel().getDetail());
            // The two default slots are dropped, so the chain holds exactly the earlier users that
            // pass the status filter.
            currencyList.clear();
            for (BeanDetailsCurrency.DataBean.UserListBean user : bean.getUserList()) {
                // 状态为 -1 的不进审批链
                if (user.getExamineStatusId() != -1) {
                    currencyList.add(new BeanApprovalCurrency(user.getImg(), user.getRealName(), user.getUserId()));
                }
            }
            adapterApprovalCurrency.notifyDataSetChanged();
            currencyCCList.clear();
            for (BeanDetailsCurrency.DataBean.UserDtosBean cc : bean.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(cc.getImg(), cc.getRealName(), cc.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();
            showCC();
        } else {
            // The reply may replace the two default slots. Until it arrives the user can already
            // pick into them, and a non-empty reply discards those picks.
            apiCenter(getApiService().queryExaminSteps(CATEGORY_ID), HTTP_QUERY_EXAMIN_STEPS);
        }
    }

    /**
     * 没有抄送人时显示添加图标，否则显示列表。
     */
    private void showCC() {
        cc_recyclerImg.setVisibility(currencyCCList.size() == 0 ? View.VISIBLE : View.GONE);
        cc_recycler.setVisibility(currencyCCList.size() == 0 ? View.GONE : View.VISIBLE);
    }

    @Click(id = {R.id.add_apprival, R.id.layoutCC, R.id.currency_create})
    public void onCurrencyClick(View view) {
        switch (view.getId()) {
            case R.id.add_apprival:
                // New slots always go at the end with id 0, which keeps the top-down selection
                // rule intact.
                currencyList.add(new BeanApprovalCurrency(null, null, 0));
                adapterApprovalCurrency.notifyDataSetChanged();
                break;
            case R.id.layoutCC:
                // The current cc list goes out as originalDate. The picker returns a full
                // replacement list, which onActivityResult copies in.
                startActivityForResult(new Intent(this, ActivityApprovalCCUsers.class)
                        .putExtra("isMultipleSelection", 1)
                        .putExtra("approverType", "cc")
                        .putExtra("originalDate", (Serializable) currencyCCList)
                        .putExtra("type", 3), REQUEST_CODE_USERS);
                break;
            case R.id.currency_create:
                String content = currency_etContent.getText().toString().trim();
                String detail = currency_etDetail.getText().toString().trim();
                // Whitespace-only text counts as empty after the trim, and a true result from
                // TestingApproval on the chain also blocks submission.
                if (StringUtils.isEmpty(content, detail) || StringUtils.TestingApproval(currencyList)) {
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                    return;
                }
                // batchId is empty when no image was uploaded, or after every image was removed.
                BeanCreateCurrencyApproval.OaExamineBean oaExamine = new BeanCreateCurrencyApproval.OaExamineBean(content, detail, batchId);
                BeanCreateCurrencyApproval approval = new BeanCreateCurrencyApproval(oaExamine,
                        StringUtils.getApprovalToString(currencyList), StringUtils.getApprovalToString(currencyCCList));
                apiCenter(getApiService().createGeneralExamine(approval), HTTP_CREATE_GENERAL_EXAMINE);
                // The wait dialog is closed by either success or failure for this what.
                showWaitDialog("正在提交");
                break;
        }
    }

    @Override
    public void onApprovalCurrencyClick(View view, int position) {
        // 第一位以当前用户为上级，其余须上一位已选
        String userId = position == 0 ? sp.getString("userId", null) : String.valueOf(currencyList.get(position - 1).getApprovalId());
        if (StringUtils.isEmpty(userId) || TextUtils.equals("0", userId)) {
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }
        // 已选的人不能重复选
        List<String> ids = new ArrayList<>();
        // Every chosen id in the chain, including the slot being changed, is sent as a
        // comma-separated excludeUserIds extra.
        for (BeanApprovalCurrency approval : currencyList) {
            if (approval.getApprovalId() != 0) {
                ids.add(String.valueOf(approval.getApprovalId()));
            }
        }
        startActivityForResult(new Intent(this, ActivityApprovalUsers.class)
                .putExtra("index", position)
                .putExtra("approverType", "approval")
                .putExtra("excludeUserIds", StringUtils.listToString(ids, ',')), REQUEST_CODE_USERS);
    }

    @Override
    public void onApprovalCurrencyLongClick(View view, int position) {
        // 只能从最下方删起，且至少留一位
        if (position != currencyList.size() - 1) {
            CentralToastUtil.error("请先删除最下方的审批人");
            return;
        }
        // Only the last slot gets this far. With a single slot left, position 0 is both last and
        // first, so the only approver can never be removed.
        if (position == 0) {
            CentralToastUtil.error("必须要有一位审批人哟");
            return;
        }
        new CurrencyDialog(this, R.style.DialogTheme)
                .setTitle("是否删除当前审批人？")
                .setOnConfirmClickListener(v -> {
                    currencyList.remove(position);
                    adapterApprovalCurrency.notifyDataSetChanged();
                }).show();
    }

    @Override
    public void onImgClick(View view, int index) {
        switch (view.getId()) {
            case R.id.item_layout:
                if (index == 0) {
                    // The picker opens from onPermissionsResult, which runs straight away when the
                    // permission is already held.
                    requestPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                } else {
                    startActivity(new Intent(this, ActivityLookImg.class).putExtra("imgUrl", imgLists.get(index).getUrl()));
                }
                break;
            case R.id.img_clean:
                // The row is removed locally without waiting for the server reply. A failed delete
                // only shows a toast later.
                apiCenter(getApiService().removeById(imgLists.get(index).getFileId()), HTTP_REMOVE_BY_ID);
                imgLists.remove(index);
                adapterImgList.notifyDataSetChanged();
                // 只剩加号时，下次上传开始新批次
                if (imgLists.size() == 1) {
                    batchId = "";
                }
                break;
        }
    }

    @Override
    public void onPermissionsResult(String permission, boolean isAllowed) {
        // Other permissions pass through untouched. A denial only shows a toast, and tapping the
        // plus again asks once more.
        super.onPermissionsResult(permission, isAllowed);
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)) {
            if (!isAllowed) {
                CentralToastUtil.error("请先允许读取相册");
                return;
            }
            // Single image and portrait only. The chosen path comes back to onActivityResult under
            // REQUEST_CODE_CHOOSE.
            Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .showSingleMediaType(true)
                    .maxSelectable(1)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.8f)
                    .theme(R.style.Matisse_Dracula)
                    .imageEngine(new GlideEngine())
                    .forResult(REQUEST_CODE_CHOOSE);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data are ignored for both request codes.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == REQUEST_CODE_USERS) {
            // 审批人和抄送人共用请求码，用 approverType 区分
            if (TextUtils.equals("approval", data.getStringExtra("approverType"))) {
                BeanApprovalCurrency bean = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                if (bean == null) {
                    CentralToastUtil.error("获取审批人异常，请重新选择");
                    return;
                }
                // index echoes the slot position that was sent to the picker, so the same row is
                // filled in place. A missing index falls back to slot 0.
                int index = data.getIntExtra("index", 0);
                currencyList.get(index).setApprovalId(bean.getApprovalId());
                currencyList.get(index).setApprovalImg(bean.getApprovalImg());
                currencyList.get(index).setApprovalName(bean.getApprovalName());
                adapterApprovalCurrency.notifyItemChanged(index);
            } else if (TextUtils.equals("cc", data.getStringExtra("approverType"))) {
                currencyCCList.clear();
                // The cc picker returns the whole selection as one serializable collection.
                currencyCCList.addAll((Collection<? extends BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                adapterApprovalCC.notifyDataSetChanged();
                showCC();
            }
        } else if (requestCode == REQUEST_CODE_CHOOSE) {
            List<String> paths = Matisse.obtainPathResult(data);
            if (paths == null || paths.isEmpty()) return;
            // Only the first path is used, matching maxSelectable(1). The current batchId adds
            // this image to any earlier uploads.
            apiCenter(getApiService().upload("img", new File(paths.get(0)), batchId), HTTP_FILE_UPLOAD);
            showWaitDialog("正在上传");
        }
    }

    @Override
    public void success(int what, String result) {
        switch (what) {
            case HTTP_QUERY_EXAMIN_STEPS:
                BeanApprovalStep step = new Gson().fromJson(result, BeanApprovalStep.class);
                // A non-zero code leaves the default slots, or any picks already made, in place.
                if (step.getCode() != 0) return;
                // 服务端给了默认审批人/抄送人才替换
                if (step.getData().getExamineUsers().size() != 0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean user : step.getData().getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(user.getImg(), user.getRealName(), user.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                if (step.getData().getCcUsers().size() != 0) {
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean cc : step.getData().getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(cc.getImg(), cc.getRealName(), cc.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    showCC();
                }
                break;
            case HTTP_CREATE_GENERAL_EXAMINE:
                dismissWaitDialog();
                BeanSuccess success = new Gson().fromJson(result, BeanSuccess.class);
                if (success.getCode() != 0) {
                    CentralToastUtil.error("提交失败：" + success.getMsg());
                    return;
                }
                CentralToastUtil.info("提交成功");
                // 审批列表收到后刷新
                sendDataToBus("smartApproval", null);
                finish();
                break;
            case HTTP_FILE_UPLOAD:
                dismissWaitDialog();
                BeanPhotoUpLoad upLoad = new Gson().fromJson(result, BeanPhotoUpLoad.class);
                if (upLoad.getCode() != 0) {
                    CentralToastUtil.error("上传失败");
                    return;
                }
                // Each upload reply refreshes batchId, so later uploads and the final submission
                // carry the server's latest batch.
                batchId = upLoad.getBatchId();
                // New images are appended after the placeholder, so their list index matches the
                // index onImgClick receives.
                imgLists.add(new BeanOperationImg(upLoad.getUrl(), upLoad.getFileId()));
                adapterImgList.notifyDataSetChanged();
                break;
            case HTTP_REMOVE_BY_ID:
                BeanSuccess remove = new Gson().fromJson(result, BeanSuccess.class);
                if (remove.getCode() != 0) {
                    // The image is already gone from the list by now, so a failed delete only
                    // informs the user.
                    CentralToastUtil.error("移除照片异常：" + remove.getMsg());
                }
                break;
        }
    }

    @Override
    public void failure(int what, int code, Throwable e) {
        // Every failed call closes the wait dialog, including the steps query that never opened
        // one. No message is shown.
        dismissWaitDialog();
    }
}
