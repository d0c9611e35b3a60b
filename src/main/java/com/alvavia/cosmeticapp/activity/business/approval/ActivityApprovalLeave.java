/*
 * Runs a form for composing and submitting a leave request, prefilled from a detail bean in the
 * launching intent when one is given. initView sets up three lists, each backed by its own
 * adapter: images with a leading add slot, approver slots and copied (cc) users. It then either
 * loads them from the bean or asks the server for defaults, and every reply comes back through
 * success, keyed by a request code. Picker screens report through onActivityResult, the time
 * dialogs through onDialogResult, and the photo picker opens only after the camera permission is
 * granted. Fields such as leaveType, handoverId, the two times and batchId collect state across
 * these callbacks until the submit click validates them and sends one BeanCreateLeaveApproval.
 */
package com.alvavia.cosmeticapp.activity.business.approval;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mivatec.commonview.views.CircleImageView;
import com.mivatec.mivatecUtil.view.Click;
import com.mivatec.mivatecUtil.view.Find;
import com.mivatec.lororboot.annotation.Bind;
import com.alvavia.cosmeticapp.R;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopup;
import com.alvavia.cosmeticapp.activity.ActivityPermissionPopupEvent;
import com.alvavia.cosmeticapp.activity.base.BaseActivity;
import com.alvavia.cosmeticapp.activity.business.other.ActivityLookImg;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCC;
import com.alvavia.cosmeticapp.adapter.business.AdapterApprovalCurrency;
import com.alvavia.cosmeticapp.adapter.img.AdapterImgOperationList;
import com.alvavia.cosmeticapp.bean.BeanApprovalCurrency;
import com.alvavia.cosmeticapp.bean.BeanApprovalStep;
import com.alvavia.cosmeticapp.bean.BeanCreateLeaveApproval;
import com.alvavia.cosmeticapp.bean.BeanLeaveType;
import com.alvavia.cosmeticapp.bean.BeanPhotoUpLoad;
import com.alvavia.cosmeticapp.bean.BeanSuccess;
import com.alvavia.cosmeticapp.bean.approval_details.BeanDetailsLeave;
import com.alvavia.cosmeticapp.bean.currency.BeanOperationImg;
import com.alvavia.cosmeticapp.dialog.ChoseTimeDialog;
import com.alvavia.cosmeticapp.dialog.CurrencyDialog;
import com.alvavia.cosmeticapp.utils.CentralToastUtil;
import com.alvavia.cosmeticapp.utils.DateUtil;
import com.alvavia.cosmeticapp.utils.GlideImgUtils;
import com.alvavia.cosmeticapp.utils.SharedPreferenceUtil;
import com.alvavia.cosmeticapp.utils.StringUtils;
import com.alvavia.cosmeticapp.views.ConnerLayout;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.Serializable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Implements the adapter callbacks so that taps and long presses on approver rows, and taps on
 * image rows, are handled by this screen against its own lists.
 */
public class ActivityApprovalLeave extends BaseActivity implements AdapterApprovalCurrency.OnApprovalCurrencyClick,
        AdapterApprovalCurrency.OnApprovalCurrencyLongClick, AdapterImgOperationList.OnImgClick {

    /**
     * Request codes passed to apiCenter and switched on in success to pick the parser for each
     * reply; failure receives the code too but treats every request the same.
     */
    private static final int HTTP_QUERY_LEAVE_TYPE_SELECT = 1;
    private static final int HTTP_CREATE_LEAVE_EXAMINE = 2;
    private static final int HTTP_QUERY_EXAMIN_STEPS = 3;
    private static final int HTTP_REMOVE_BY_BATCHID = 4;
    private static final int HTTP_FILE_UPLOAD = 5;

    @Find(R.id.cc_recycler)
    RecyclerView cc_recycler;
    @Find(R.id.cc_recyclerImg)
    ImageView cc_recyclerImg;
    private AdapterApprovalCC adapterApprovalCC;
    /**
     * Users copied on the request, shared with AdapterApprovalCC; whenever it changes, the
     * placeholder image is shown if it is empty and the list is shown otherwise.
     */
    private List<BeanApprovalCurrency> currencyCCList = new ArrayList<>();
    @Bind(id = R.id.layoutCC)
    ConstraintLayout layoutCC;

    /**
     * Spinner options; index 0 is filled with a placeholder whose id is -1, matching the unset
     * value of leaveType.
     */
    private List<BeanLeaveType.DataBean> leaveTypeList = new ArrayList<>();
    @Bind(id = R.id.add_apprival)
    TextView add_apprival;
    @Bind(id = R.id.layout_startTime)
    ConnerLayout layout_startTime;
    @Bind(id = R.id.layout_endTime)
    ConnerLayout layout_endTime;
    @Bind(id = R.id.leave_Create)
    ConnerLayout leave_Create;
    @Bind(id = R.id.leave_layoutHandover)
    LinearLayout leave_layoutHandover;
    @Bind(id = R.id.leave_layoutType)
    LinearLayout leave_layoutType;
    @Find(R.id.leave_tvType)
    Spinner leave_tvType;
    @Find(R.id.leave_startTime)
    TextView leave_startTime;
    @Find(R.id.leave_endTime)
    TextView leave_endTime;
    @Find(R.id.leave_tvDay)
    TextView leave_tvDay;
    @Find(R.id.leave_img)
    CircleImageView leave_img;
    @Find(R.id.leave_tvName)
    TextView leave_tvName;
    @Find(R.id.leave_etContent)
    EditText leave_etContent;
    @Find(R.id.leave_etRemarks)
    EditText leave_etRemarks;
    @Find(R.id.approval_recycler)
    RecyclerView approval_recycler;
    @Find(R.id.imgRecycler)
    RecyclerView imgRecycler;
    private AdapterApprovalCurrency adapterApprovalCurrency;
    /**
     * Approver slots in approval order; a slot whose approval id is 0 has not been filled yet, and
     * onApprovalCurrencyClick only lets slots be filled from top to bottom.
     */
    private List<BeanApprovalCurrency> currencyList = new ArrayList<>();
    /**
     * Index 0 holds an empty BeanOperationImg that onImgClick treats as the add-photo button; real
     * images with their file ids follow it.
     */
    private final List<BeanOperationImg> imgLists = new ArrayList<>();
    private AdapterImgOperationList adapterImgList;
    /**
     * The first onItemSelected callback after the listener is attached is consumed here without
     * changing leaveType, so the value already loaded is kept until a later selection.
     */
    private boolean spin1 = true;//是否是第一次选择
    /**
     * Stays "-1", the placeholder's id, until a type is chosen or loaded; submit is refused while
     * it is still "-1".
     */
    private String leaveType = "-1";//请假类型 id
    private String handoverId = "";//移交人 id

    private String startTime = "";//请假开始时间
    private String endTime = "";// 请假结束时间
    private String examineId = ""; //审批模板id
    /**
     * Sent as the leave record id on submit; nothing in this class assigns it after
     * initialization.
     */
    private String id = "";
    /**
     * Groups uploaded files; taken from the bean or from each upload reply, sent with the next
     * upload and with the submit, and cleared once only the add slot remains.
     */
    private String batchId = "";
    /**
     * Parsed forms of startTime and endTime; 0 means not chosen yet, which onDialogResult uses to
     * decide whether the order of the two times can be checked.
     */
    private long caluStartTime = 0;
    private long caluEndTime = 0;

    /**
     * Non-null when the intent carried an existing leave request, which switches initView and the
     * spinner setup into edit mode.
     */
    private BeanDetailsLeave.DataBean bean = null;
    @Override
    protected int getLayout() {
        return R.layout.activity_approval_leave;
    }

    @Override
    protected void initView() {
        super.initView();
        setBarTitle("请假");
        adapterImgList = new AdapterImgOperationList(this,imgLists);
        adapterImgList.setOnImgClick(this);
        imgRecycler.setAdapter(adapterImgList);
        // The add slot is inserted at position 0 before any image, so real images always come
        // after it.
        imgLists.add(0,new BeanOperationImg());
        adapterImgList.notifyDataSetChanged();

        adapterApprovalCurrency = new AdapterApprovalCurrency(this,currencyList);
        adapterApprovalCurrency.setOnApprovalCurrencyClick(this);
        adapterApprovalCurrency.setOnApprovalCurrencyLongClick(this);
        approval_recycler.setAdapter(adapterApprovalCurrency);
        // Starts the form with two empty approver slots (id 0), which the tap handler fills in
        // order.
        currencyList.clear();
        currencyList.add(new BeanApprovalCurrency(null,null,0));//审批人
        currencyList.add(new BeanApprovalCurrency(null,null,0));//审批人
        adapterApprovalCurrency.notifyDataSetChanged();

        adapterApprovalCC = new AdapterApprovalCC(this,currencyCCList);
        cc_recycler.setAdapter(adapterApprovalCC);
        // Tapping a cc user removes it; rows after the removed position are rebound so their
        // position values match, then the empty placeholder is toggled.
        adapterApprovalCC.setOnItemClicklistener((View view, int position) -> {
            currencyCCList.remove(position);
            adapterApprovalCC.notifyDataSetChanged();
            if(position!=currencyCCList.size()){
                adapterApprovalCC.notifyItemRangeChanged(position,currencyCCList.size()-position);
            }
            cc_recyclerImg.setVisibility(currencyCCList.size()==0? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size()==0? View.GONE : View.VISIBLE);
        });
        bean = (BeanDetailsLeave.DataBean) getIntent().getSerializableExtra("bean");
        if(bean != null){
            batchId = bean.getBatchId();
            leaveType = bean.getModel().getLeaveType()+"";
            handoverId = bean.getModel().getHandoverId();
            startTime = bean.getModel().getStartTime();
           endTime = bean.getModel().getEndTime();
            // If either time fails to parse, its stamp keeps its earlier value of 0 and is treated
            // as not chosen by the time dialogs.
            try {
                caluStartTime = DateUtil.dateToStamp2(startTime);
                caluEndTime  = DateUtil.dateToStamp2(endTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            leave_etContent.setText(bean.getContent());
            leave_etRemarks.setText(bean.getRemark());
            leave_tvDay.setText(bean.getModel().getDuration());
            leave_startTime.setText(bean.getModel().getStartTime());
            leave_endTime.setText(bean.getModel().getEndTime());
            GlideImgUtils.GlideImgUtils(this,bean.getModel().getHandoverCoverImg(),leave_img);
            leave_tvName.setText(bean.getModel().getHandoverUser());
            leave_tvName.setVisibility(View.VISIBLE);
            // Approver slots are rebuilt from the bean's user list, leaving out each user whose
            // examine status id is -1.
            currencyList.clear();


            for (BeanDetailsLeave.DataBean.UserListBean userList : bean.getUserList()) {
                if(userList.getExamineStatusId() != -1){
                    currencyList.add(new BeanApprovalCurrency(userList.getImg(),userList.getRealName(),userList.getUserId()));
                }
            }
            adapterApprovalCurrency.notifyDataSetChanged();


            // The image list is rebuilt as the add slot followed by the saved files, each with its
            // file id so it can later be removed on the server.
            imgLists.clear();
            imgLists.add(0,new BeanOperationImg());
            for (BeanDetailsLeave.DataBean.ImgsBean img : bean.getImgs()) {
                imgLists.add(new BeanOperationImg(img.getFilePath(),img.getFileId()));
            }
            adapterImgList.notifyDataSetChanged();

            currencyCCList.clear();
            for (BeanDetailsLeave.DataBean.UserDtosBean userDto : bean.getUserDtos()) {
                currencyCCList.add(new BeanApprovalCurrency(userDto.getImg(), userDto.getRealName(), userDto.getUserId()));
            }
            adapterApprovalCC.notifyDataSetChanged();

            cc_recyclerImg.setVisibility(currencyCCList.size()==0? View.VISIBLE : View.GONE);
            cc_recycler.setVisibility(currencyCCList.size()==0? View.GONE : View.VISIBLE);

            // In edit mode only the leave types are fetched, because approvers and cc users
            // already came from the bean.
            apiCenter(getApiService().queryLeaveTypeSelect(),HTTP_QUERY_LEAVE_TYPE_SELECT);
        }else{
            apiCenter(getApiService().queryLeaveTypeSelect(),HTTP_QUERY_LEAVE_TYPE_SELECT);
            // A new request also fetches the default approval steps, called with argument 2, whose
            // reply replaces the blank approver slots.
            apiCenter(getApiService().queryExaminSteps(2),HTTP_QUERY_EXAMIN_STEPS);
        }
    }

    @Override
    public void success(int requestCode, String result) {
        Gson gson = new Gson();
        switch (requestCode){
            case HTTP_QUERY_LEAVE_TYPE_SELECT:
                BeanLeaveType beanLeaveType = gson.fromJson(result,BeanLeaveType.class);
                // On an error code the list holds only the placeholder, but no adapter is attached
                // to the spinner.
                if(beanLeaveType.getCode() != 0){
                    leaveTypeList.clear();
                    leaveTypeList.add(0,new BeanLeaveType.DataBean("请选择",-1));
                    return;
                }
                leaveTypeList.clear();
                leaveTypeList.add(0,new BeanLeaveType.DataBean("请选择",-1));
                leaveTypeList.addAll(beanLeaveType.getData());
                ArrayAdapter<BeanLeaveType.DataBean> spinnerAdapter= new ArrayAdapter<>(this, R.layout.spinner_text, leaveTypeList);
                spinnerAdapter.setDropDownViewResource(R.layout.spinner_item);
                // The listener is attached before setAdapter so the selection made while attaching
                // passes through the spin1 check.
                leave_tvType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        if(spin1) {
                            spin1 = false;
                        } else {
                             leaveType = String.valueOf(leaveTypeList.get(position).getId());
                        }
                    }
                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
                leave_tvType.setAdapter(spinnerAdapter);
                // Selects the row whose id equals the bean's leave type; for example, type 3 with
                // option ids [-1, 1, 3] selects index 2. The loop keeps going, so a later
                // duplicate id would win.
                if(bean != null){
                    for (int i = 0; i < leaveTypeList.size(); i++) {
                        if(leaveTypeList.get(i).getId() == bean.getModel().getLeaveType()){
                            leave_tvType.setSelection(i);
                        }
                    }
                }
                break;
            case HTTP_CREATE_LEAVE_EXAMINE:
                BeanSuccess beanSuccess = gson.fromJson(result,BeanSuccess.class);
                if(beanSuccess.getCode() != 0){
                    CentralToastUtil.error("提交失败："+beanSuccess.getMsg());
                    return;
                }
                CentralToastUtil.info("提交成功");
                // On success the "smartApproval" event is posted before the screen closes.
                sendDataToBus("smartApproval",null);
                finish();
                break;
            case HTTP_QUERY_EXAMIN_STEPS:
                BeanApprovalStep beanApprovalStep = gson.fromJson(result, BeanApprovalStep.class);
                if (beanApprovalStep.getCode() != 0) return;
                BeanApprovalStep.DataBean data = beanApprovalStep.getData();
                // Each server list replaces the current one only if it is non-empty; an empty
                // approver list keeps the two blank slots, and an empty cc list keeps the current
                // cc users.
                if (data.getExamineUsers().size()!=0) {
                    currencyList.clear();
                    for (BeanApprovalStep.DataBean.ExamineUsersBean user : data.getExamineUsers()) {
                        currencyList.add(new BeanApprovalCurrency(user.getImg(), user.getRealName(), user.getUserId()));
                    }
                    adapterApprovalCurrency.notifyDataSetChanged();
                }
                if(data.getCcUsers().size()!=0){
                    currencyCCList.clear();
                    for (BeanApprovalStep.DataBean.CcUsersBean user : data.getCcUsers()) {
                        currencyCCList.add(new BeanApprovalCurrency(user.getImg(), user.getRealName(),user.getUserId()));
                    }
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size()==0? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size()==0? View.GONE : View.VISIBLE);
                }
                break;
            case HTTP_REMOVE_BY_BATCHID:
                // Only reports an error; the image was already removed locally in onImgClick, so a
                // failed removal does not bring it back.
                BeanSuccess beanRemove = gson.fromJson(result,BeanSuccess.class);
                if(beanRemove.getCode() != 0){
                    CentralToastUtil.error("移除照片异常："+beanRemove.getMsg());
                    return;
                }
                break;
            case HTTP_FILE_UPLOAD:
                // The wait dialog shown when the upload started is closed before the reply is
                // parsed, whether or not the upload succeeded.
                dismissWaitDialog();
                BeanPhotoUpLoad beanPhotoUpLoad = gson.fromJson(result,BeanPhotoUpLoad.class);
                if(beanPhotoUpLoad.getCode() != 0){
                    CentralToastUtil.error("上传失败");
                    return;
                }
                CentralToastUtil.info("上传成功");
                // Keeps the returned batchId so that later uploads and the submit refer to the
                // same batch, then appends the new image after the add slot and any earlier
                // images.
                batchId =  beanPhotoUpLoad.getBatchId();
                imgLists.add(new BeanOperationImg(beanPhotoUpLoad.getUrl(),beanPhotoUpLoad.getFileId()));
                adapterImgList.notifyDataSetChanged();
        }
    }

    @Override
    public void failure(int requestCode, int code, Throwable t) {
        dismissWaitDialog();
    }

    @Click(id = {R.id.add_apprival,R.id.layoutCC,R.id.layout_startTime,
            R.id.layout_endTime,R.id.leave_Create,R.id.leave_layoutHandover})
    public void onClickListener(View view){
        switch (view.getId()){
            case R.id.layoutCC:
                // The cc picker receives the current cc list as originalDate; its result comes
                // back with approverType "cc" and replaces the whole list.
                startActivityForResult(new Intent(this,ActivityApprovalCCUsers.class)
                        .putExtra("isMultipleSelection",1)
                        .putExtra("approverType","cc")
                        .putExtra("originalDate",(Serializable) currencyCCList)
                        .putExtra("type",3),200);
                break;
            case R.id.add_apprival:
                if(adapterApprovalCurrency != null){
                    // Adds another blank slot at the end, which can only be filled once the slots
                    // above it are filled.
                    currencyList.add(new BeanApprovalCurrency(null,null,0));
                    adapterApprovalCurrency.notifyDataSetChanged();
                }

                break;
            case R.id.leave_layoutHandover:
                // Shares request code 200 with the other pickers; the approverType extra in the
                // result tells onActivityResult which field to update.
                startActivityForResult(new Intent(this,ActivityApprovalHandoverUsers.class)
                        .putExtra("isMultipleSelection",2)
                        .putExtra("approverType","handover")
                        .putExtra("type",2),200);
                break;
            case R.id.layout_startTime:
                // Start and end times use the same dialog; request code 200 marks the start time
                // and 300 the end time in onDialogResult.
                startDialogForResult(new Intent(this,ChoseTimeDialog.class),200);
                break;
            case R.id.layout_endTime:
                startDialogForResult(new Intent(this,ChoseTimeDialog.class),300);
                break;
            case R.id.leave_Create:
                // Checks the leave type first, then content, day count, both times and the
                // handover user, along with StringUtils.TestingApproval on the approver slots;
                // remarks may be empty.
                if(TextUtils.equals("-1",leaveType)){
                    CentralToastUtil.error("请选择请假类型");
                    return;
                }
                String leaveContent = leave_etContent.getText().toString().trim();
                String leaveRemarks = leave_etRemarks.getText().toString().trim();
                String leaveDay = leave_tvDay.getText().toString().trim();
                if(StringUtils.isEmpty(leaveContent,leaveDay,startTime,endTime,handoverId) || StringUtils.TestingApproval(currencyList)){
                    CentralToastUtil.error("必填项有未填，请返回填写~");
                    return;
                }

                // The request bundles an examine part (content, batchId, examineId, remarks), a
                // leave part (id, day text, handover, times, type), a relation part that is all
                // null and an empty travel list, plus the approver and cc lists turned into
                // strings by getApprovalToString.
                BeanCreateLeaveApproval.OaExamineBean oaExamineBean = new BeanCreateLeaveApproval.OaExamineBean(
                        null,leaveContent,batchId, examineId,null,leaveRemarks);
                BeanCreateLeaveApproval.OaExamineLeaveBean oaExamineLeaveBean = new BeanCreateLeaveApproval.OaExamineLeaveBean(
                        id,leaveDay,handoverId,endTime,startTime,leaveType
                );
                BeanCreateLeaveApproval.OaExamineRelationBean oaExamineRelationBean = new BeanCreateLeaveApproval.OaExamineRelationBean(
                        null,null,null,null
                );
                ArrayList<BeanCreateLeaveApproval.OaExamineTravelListBean> oaExamineTravelListBeans = new ArrayList<>();
                BeanCreateLeaveApproval beanCreateLeaveApproval = new BeanCreateLeaveApproval(
                        oaExamineBean,oaExamineRelationBean, StringUtils.getApprovalToString(currencyList),StringUtils.getApprovalToString(currencyCCList),
                        oaExamineLeaveBean,oaExamineTravelListBeans
                );
                apiCenter(getApiService().createLeaveExamine(beanCreateLeaveApproval),HTTP_CREATE_LEAVE_EXAMINE);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 200 && resultCode == Activity.RESULT_OK){
            if(data  == null) return;
            // The slot index defaults to 0 and is only used by the "approval" branch.
            int index = data.getIntExtra("index",0);
            BeanApprovalCurrency user = null;
            switch (data.getStringExtra("approverType")){
                case "handover":
                    user = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                    GlideImgUtils.GlideImgUtils(
                            this,user.getApprovalImg(), leave_img);
                    leave_tvName.setText(user.getApprovalName());
                    leave_tvName.setVisibility(View.VISIBLE);
                    // The handover id is stored as the string form of the picked user's numeric
                    // id.
                    handoverId = String.valueOf(user.getApprovalId());
                    break;
                case "approval":
                    user = (BeanApprovalCurrency) data.getSerializableExtra("BeanApprovalCurrency");
                    if(user != null){
                        // Updates the fields of the existing slot at index instead of replacing
                        // the object, so the slot order stays the same.
                        currencyList.get(index).setApprovalId(user.getApprovalId());
                        currencyList.get(index).setApprovalImg(user.getApprovalImg());
                        currencyList.get(index).setApprovalName(user.getApprovalName());
                        adapterApprovalCurrency.notifyItemChanged(index);
                    }else{
                        CentralToastUtil.error("获取审批人异常，请重新选择");
                    }
                    break;
                case "cc":
                    currencyCCList.clear();
                    // The returned collection replaces the cc list in full, so users removed in
                    // the picker disappear here too.
                    currencyCCList.addAll((Collection<BeanApprovalCurrency>) data.getSerializableExtra("BeanApprovalCurrency"));
                    adapterApprovalCC.notifyDataSetChanged();
                    cc_recyclerImg.setVisibility(currencyCCList.size()==0? View.VISIBLE : View.GONE);
                    cc_recycler.setVisibility(currencyCCList.size()==0? View.GONE : View.VISIBLE);
                    break;
            }

        }else if (requestCode == 400 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // Only the first returned path is uploaded, which matches maxSelectable(1) in
                // cream; the current batchId goes with it so the file joins the same batch.
                List<String> result = Matisse.obtainPathResult(data);
                if (result.size() != 0) {
                    File file = new File(result.get(0));
                    apiCenter(getApiService().upload("img",file,batchId), HTTP_FILE_UPLOAD);
                    showWaitDialog("正在上传");
                }
            }
        }
    }

    @Override
    public void onApprovalCurrencyClick(View view, int position) {
        String id  = "";
        if(position == 0){
            SharedPreferenceUtil sharedPreferenceUtil = new SharedPreferenceUtil(this);
            id = sharedPreferenceUtil.getString("userId",null);
        }else{
            if(currencyList.size()!=0){
                id = String.valueOf(currencyList.get(position-1).getApprovalId());
            }
        }

        if (StringUtils.isEmpty(id) || TextUtils.equals("0",id)){
            CentralToastUtil.error("请按顺序选择审批人");
            return;
        }

        // Every filled approver id is joined with commas (for example "5,8") and passed as
        // excludeUserIds, together with the slot index the result should fill.
        List<String>  currencyListId = new ArrayList<>();
        for (BeanApprovalCurrency currency : currencyList) {
            if(currency.getApprovalId()!=0){
                currencyListId.add(String.valueOf(currency.getApprovalId()));
            }
        }
        startActivityForResult(new Intent(this,ActivityApprovalUsers.class)
                .putExtra("index",position)
                .putExtra("approverType","approval")
                .putExtra("excludeUserIds", StringUtils.listToString(currencyListId,',')),200);

    }

    @Override
    public void onApprovalCurrencyLongClick(View view, int position) {

        if (currencyList.size()!=0) {
            if(position!=currencyList.size()-1){
                CentralToastUtil.error("请先删除最下方的审批人");
                return;
            }
        }

        if(position == 0){
            CentralToastUtil.error("必须要有一位审批人哟");
            return;
        }
        CurrencyDialog currencyDialog = new CurrencyDialog(this, R.style.DialogTheme);
        currencyDialog.setTitle("是否删除当前审批人？")
                .setOnConfirmClickListener((View view1) -> {
                    currencyList.remove(position);
                    adapterApprovalCurrency.notifyDataSetChanged();
                })
                .show();
    }

    @Override
    protected void onDialogResult(int requestCode, int resultCode, Intent data) {
        super.onDialogResult(requestCode, resultCode, data);
        // The start time is accepted freely while no end time is set. Once an end time exists, the
        // start must be strictly earlier, and the day count is then recomputed with StampToDays.
        if(requestCode == 200 && resultCode == Activity.RESULT_OK){
            if(data != null){
                try {
                    String date = data.getStringExtra("date");
                    if(caluEndTime == 0){
                        startTime = date;
                        leave_startTime.setText(date);
                        caluStartTime = DateUtil.dateToStamp2(date);
                    }else{
                        long dateStamp = DateUtil.dateToStamp2(date);
                        if(dateStamp<caluEndTime){
                            startTime = date;
                            leave_startTime.setText(date);
                            caluStartTime = DateUtil.dateToStamp2(date);
                            leave_tvDay.setText(String.valueOf(DateUtil.StampToDays(caluStartTime,caluEndTime)));
                        }else{
                            CentralToastUtil.error("开始时间不能大于结束时间哦~");
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }else if(requestCode == 300 && resultCode == Activity.RESULT_OK){
            try {
                String date = data.getStringExtra("date");
                long dateStamp = DateUtil.dateToStamp2(date);
                if(dateStamp<=caluStartTime){
                    CentralToastUtil.error("结束时间不能小于开始时间哦~");
                    return;
                }
                caluEndTime = dateStamp;//文转时间戳
                endTime = date;
                leave_endTime.setText(date);
                leave_tvDay.setText(String.valueOf(DateUtil.StampToDays(caluStartTime,caluEndTime)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onImgClick(View view, int position) {
        switch (view.getId()){
            case R.id.img_clean:
                // The remove request uses the file id read before the local removal; then the
                // following rows are rebound so their positions stay correct.
                apiCenter(getApiService().removeById(imgLists.get(position).getFileId()),HTTP_REMOVE_BY_BATCHID);
                imgLists.remove(position);
                adapterImgList.notifyItemRemoved(position);
                if(position!=imgLists.size()){
                    adapterImgList.notifyItemRangeChanged(position,imgLists.size()-position);
                }

                // A size of 1 means only the add slot is left, so batchId is cleared and the next
                // upload starts a new batch.
                if(imgLists.size() == 1){
                    batchId = "";
                }
                break;
            case R.id.item_layout:
                // Position 0 is the add slot; any other position opens its image URL in
                // ActivityLookImg.
                if(imgLists.size() == 0){
                    return;
                }
                if(position == 0){
                    String[] permissions = {
                            Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    };
                    boolean permissionStatus = false;

                    // At the first missing permission, an explanation popup is shown whose confirm
                    // button requests all three permissions and whose cancel button does nothing.
                    // When all three are already held, only CAMERA is requested, and its outcome
                    // is handled in onPermissionsResult.
                    for (String permission : permissions){
                        if(!hasPermission(permission)){
                            ActivityPermissionPopup activityPermissionPopup = new ActivityPermissionPopup(this,"打开相机拍照\n读取相册", new ActivityPermissionPopupEvent() {
                                @Override
                                public void permissionConfirm() {
                                    requestPermissions(permissions);
                                }

                                @Override
                                public void permissionCancel() {

                                }
                            });
                            activityPermissionPopup.show();
                            permissionStatus = true;
                            break;
                        }
                    }
                    if(!permissionStatus){
                        requestPermission(Manifest.permission.CAMERA);
                    }
                }else{
                    startActivity(new Intent(this, ActivityLookImg.class)
                            .putExtra("imgUrl",imgLists.get(position).getUrl()));
                }
                break;
        }

    }

    /**
     * Opens the image picker with camera capture through a file provider, allowing a single image
     * and portrait orientation; the chosen path comes back in onActivityResult under request code
     * 400.
     */
    public void cream(){
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true,"com.alvavia.cosmeticapp.provider"))
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(400);
    }

    @Override
    public void onPermissionsResult(String permissions, boolean result) {
        // After the base handling, any other permission name or a denial does nothing in this
        // override.
        super.onPermissionsResult(permissions, result);
        // cream() runs once CAMERA is granted.
        if(Manifest.permission.CAMERA.equals(permissions) && result){
            cream();
        }
    }
}
