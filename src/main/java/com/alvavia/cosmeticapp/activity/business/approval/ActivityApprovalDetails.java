/*
 * Shows the details of one approval. It picks a details fragment from the "categoryId" extra and
 * hands it "examineId" in a Bundle; an id with no match shows a toast and closes. As a data-bus
 * receiver it waits for "updata"; when that intent has hasUpdate set to true, a bar action "再次提交"
 * opens the submit screen for the same category, forwarding the "bean" extra, and then closes this
 * one. When destroyed it posts "smartNoticeCount" to the bus.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.mivatec.lororboot.dataBus.DataBusReceiver;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsAchievement;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsAdd;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsCurrency;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsDemand;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsEstimate;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsFormal;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsLeave;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsPayMent;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsPostTransfer;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsProblem;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsQuit;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsRepairCard;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsSpare;
import com.alvavia.cosmeticapp.fragment.business.approval.details.FragmentDetailsTravel;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.FragmentSwitcher;

/**
 * It implements DataBusReceiver so that receiveData can get the "updata" action.
 */
public class ActivityApprovalDetails extends BaseActivity implements DataBusReceiver {

    private FragmentSwitcher switcher;
    /**
     * One instance of each details fragment is created up front. Only the one that matches
     * categoryId gets arguments and is prepared.
     */
    private final FragmentDetailsCurrency fragmentDetailsCurrency = new FragmentDetailsCurrency();// 通用
    private final FragmentDetailsLeave fragmentDetailsLeave = new FragmentDetailsLeave();// 请假
    private final FragmentDetailsQuit fragmentDetailsQuit = new FragmentDetailsQuit();// 离职
    private final FragmentDetailsEstimate fragmentDetailsEstimate = new FragmentDetailsEstimate();
    private final FragmentDetailsProblem fragmentDetailsProblem = new FragmentDetailsProblem();// 问题
    private final FragmentDetailsAdd fragmentDetailsAdd = new FragmentDetailsAdd();// 加班
    private final FragmentDetailsPostTransfer fragmentDetailsPostTransfer = new FragmentDetailsPostTransfer();// 调岗
    private final FragmentDetailsFormal fragmentDetailsFormal = new FragmentDetailsFormal();
    private final FragmentDetailsPayMent fragmentDetailsPayMent = new FragmentDetailsPayMent();// 付款
    private final FragmentDetailsTravel fragmentDetailsTravel = new FragmentDetailsTravel();// 出差
    private final FragmentDetailsSpare fragmentDetailsSpare = new FragmentDetailsSpare();// 备用金
    private final FragmentDetailsAchievement fragmentDetailsAchievement = new FragmentDetailsAchievement();// 业绩
    private final FragmentDetailsDemand fragmentDetailsDemand = new FragmentDetailsDemand();// 企划需求单
    private final FragmentDetailsRepairCard fragmentDetailsRepairCard = new FragmentDetailsRepairCard();// 补卡单

    @Override
    protected int getLayout() {
        return R.layout.activity_approval_details;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("审批详情");
        // A missing extra reads as 0. A categoryId of 0 falls to the default branch, and the
        // screen closes.
        int examineId = getIntent().getIntExtra("examineId", 0);
        int categoryId = getIntent().getIntExtra("categoryId", 0);
        // The same bundle, holding only examineId, goes to whichever fragment is chosen.
        Bundle bundle = new Bundle();
        bundle.putInt("examineId", examineId);
        Log.e("ActivityApprovalDetails", "审批ID：" + examineId + "类别ID：" + categoryId);
        // The chosen fragment is shown in details_frameLayout.
        switcher = new FragmentSwitcher(this, R.id.details_frameLayout);
        // The category ids are not contiguous. For example, 3, 4, 6, 9, 12 and 19 all reach the
        // default branch.
        switch (categoryId) {
            case 1: // 通用
                fragmentDetailsCurrency.setArguments(bundle);
                switcher.prepare(fragmentDetailsCurrency);
                break;
            case 2: // 请假
                fragmentDetailsLeave.setArguments(bundle);
                switcher.prepare(fragmentDetailsLeave);
                break;
            case 11://离职
                fragmentDetailsQuit.setArguments(bundle);
                switcher.prepare(fragmentDetailsQuit);
                break;
            case 10:
                fragmentDetailsEstimate.setArguments(bundle);
                switcher.prepare(fragmentDetailsEstimate);
                break;
            case 8://问题
                fragmentDetailsProblem.setArguments(bundle);
                switcher.prepare(fragmentDetailsProblem);
                break;
            case 7://加班
                fragmentDetailsAdd.setArguments(bundle);
                switcher.prepare(fragmentDetailsAdd);
                break;
            case 13://调岗
                fragmentDetailsPostTransfer.setArguments(bundle);
                switcher.prepare(fragmentDetailsPostTransfer);
                break;
            case 14:
                fragmentDetailsFormal.setArguments(bundle);
                switcher.prepare(fragmentDetailsFormal);
                break;
            case 16: // 付款
                fragmentDetailsPayMent.setArguments(bundle);
                switcher.prepare(fragmentDetailsPayMent);
                break;
            case 5://出差
                fragmentDetailsTravel.setArguments(bundle);
                switcher.prepare(fragmentDetailsTravel);
                break;
            case 15://备用金
                fragmentDetailsSpare.setArguments(bundle);
                switcher.prepare(fragmentDetailsSpare);
                break;
            case 17://业绩
                fragmentDetailsAchievement.setArguments(bundle);
                switcher.prepare(fragmentDetailsAchievement);
                break;
            // 18 is the planning demand form; ActivityApprovalDemand queries its approval steps
            // with the same id.
            case 18://企划需求单
                fragmentDetailsDemand.setArguments(bundle);
                switcher.prepare(fragmentDetailsDemand);
                break;
            case 20://补卡
                fragmentDetailsRepairCard.setArguments(bundle);
                switcher.prepare(fragmentDetailsRepairCard);
                break;
            // An unknown category leaves nothing to show, so the user sees an error toast and the
            // activity ends.
            default:
                CentralToastUtil.error("获取详情异常");
                finish();
                break;
        }
    }

    /**
     * This class issues no requests, so the result callbacks have nothing to handle.
     */
    @Override
    public void success(int requestCode, String json) {

    }

    @Override
    public void failure(int requestCode, int error, Throwable throwable) {

    }

    @Override
    protected void onDestroy() {
        // The broadcast goes out before super.onDestroy, while this activity is still whole.
        sendDataToBus("smartNoticeCount", null);
        super.onDestroy();
    }

    @Override
    public void receiveData(String action, Intent intent) {
        // The action name "updata" is matched exactly as written.
        if (TextUtils.equals(action, "updata")) {
            // If hasUpdate is absent or false, no resubmit action is added.
            if (!intent.getBooleanExtra("hasUpdate", false)) return;
            // The click handler captures the bus intent from this call and reads categoryId and
            // bean only when it is tapped.
            setBarRightTitle("再次提交", v -> {
                if (intent != null) {
                    // Uses the same category numbers as initView: 1, 2, 5, 7, 8, 10, 11, 13, 14,
                    // 15, 16, 17, 18 and 20.
                    int id = intent.getIntExtra("categoryId", 0);
                    Bundle bundle = new Bundle();
                    // Only the "bean" extra is forwarded. ActivityApprovalDemand, for example,
                    // casts it to BeanDetailsDemand.DataBean in its initView.
                    bundle.putSerializable("bean", intent.getSerializableExtra("bean"));
                    switch (id) {
                        case 1:
                            startActivity(new Intent(this, ActivityApprovalCurrency.class).putExtras(bundle));
                            break;
                        case 2:
                            startActivity(new Intent(this, ActivityApprovalLeave.class).putExtras(bundle));
                            break;
                        case 5:
                            startActivity(new Intent(this, ActivityApprovalTravel.class).putExtras(bundle));
                            break;
                        case 7:
                            startActivity(new Intent(this, ActivityApprovalAdd.class).putExtras(bundle));
                            break;
                        case 8:
                            startActivity(new Intent(this, ActivityApprovalProblem.class).putExtras(bundle));
                            break;
                        case 10:
                            startActivity(new Intent(this, ActivityApprovalEstimate.class).putExtras(bundle));
                            break;
                        case 11:
                            startActivity(new Intent(this, ActivityApprovalQuit.class).putExtras(bundle));
                            break;
                        case 13:
                            startActivity(new Intent(this, ActivityApprovalPostTransfer.class).putExtras(bundle));
                            break;
                        case 14:
                            startActivity(new Intent(this, ActivityApprovalFormal.class).putExtras(bundle));
                            break;
                        case 15:
                            startActivity(new Intent(this, ActivityApprovalSpare.class).putExtras(bundle));
                            break;
                        case 16:
                            startActivity(new Intent(this, ActivityApprovalPayment.class).putExtras(bundle));
                            break;
                        case 17:
                            startActivity(new Intent(this, ActivityApprovalAchievement.class).putExtras(bundle));
                            break;
                        case 18:
                            // With the bean present, ActivityApprovalDemand fills its fields and
                            // lists from the bean and skips its queryExaminSteps call.
                            startActivity(new Intent(this, ActivityApprovalDemand.class).putExtras(bundle));
                            break;
                        case 20:
                            startActivity(new Intent(this, ActivityApprovalRepairCard.class).putExtras(bundle));
                            break;
                    }
                    // The screen finishes after every branch, including an id that matched nothing
                    // and opened no screen.
                    finish();
                }
            });
        }
    }


}
