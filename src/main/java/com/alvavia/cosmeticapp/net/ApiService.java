/*
 * Declares the app's backend HTTP calls as one annotated interface. Each method names its verb and
 * path with @POST or @GET. Arguments are sent either as named fields through @Param or as a whole
 * bean or list through @ParamJson. Every method returns Observable<String>, so callers get the raw
 * response text and parse it themselves. The methods are grouped by the comments above them:
 * login, approvals, office news, contacts, group chat, live rooms, scheduling, meals, logs, files,
 * customers, coupons, stores, inpatient care, inspections and tasks. The methods hold no shared
 * state, and no method here depends on another being called first.
 */
package com.alvavia.cosmeticapp.net;

import com.mivatec.lororboot.annotation.BaseUrl;
import com.mivatec.lororboot.annotation.GET;
import com.mivatec.lororboot.annotation.POST;
import com.mivatec.lororboot.annotation.Param;
import com.mivatec.lororboot.annotation.ParamJson;
import com.mivatec.lororboot.httpApi.Observable;
import com.alvavia.cosmeticapp.bean.BeanAddJournalComment;
import com.alvavia.cosmeticapp.bean.BeanAddJournalCommentReply;
import com.alvavia.cosmeticapp.bean.BeanCommitAnswer;
import com.alvavia.cosmeticapp.bean.BeanCommitDayJournal;
import com.alvavia.cosmeticapp.bean.BeanCommitMonthJournal;
import com.alvavia.cosmeticapp.bean.BeanCommitWeekJournal;
import com.alvavia.cosmeticapp.bean.BeanCreateAchievementApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateAddApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateCurrencyApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateDemandApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateEstimateApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateFormalApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateLeaveApproval;
import com.alvavia.cosmeticapp.bean.BeanCreatePaymentApproval;
import com.alvavia.cosmeticapp.bean.BeanCreatePostTransferApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateProbelmApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateQuitApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateRepairCardApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateSpareApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateTravelApproval;
import com.alvavia.cosmeticapp.bean.BeanCreateWaitClientsDetails;
import com.alvavia.cosmeticapp.bean.BeanOnMemberDTO;
import com.alvavia.cosmeticapp.bean.BeanPayMentKeepLabel;
import com.alvavia.cosmeticapp.bean.BeanPlanbatchinsdto;
import com.alvavia.cosmeticapp.bean.BeanRequestAddDeclarationForm;
import com.alvavia.cosmeticapp.bean.live.BeanLiveSendCouponRequest;
import com.alvavia.cosmeticapp.bean.user.BeanCreateEvaluate;
import com.alvavia.cosmeticapp.bean.user.BeanCreateEvaluate2;

import java.io.File;
import java.util.List;

/**
 * Overloads here can hit different paths, so the argument list picks the endpoint.
 * endMedicalAdvice(int) posts to /BusInpatient/dischargedOccupancy, while the four-argument
 * endMedicalAdvice posts to /BusInpatient/endMedicalAdvice. queryValidRoomCoupons() lists coupons,
 * while queryValidRoomCoupons(bean) posts to /Studio/grantRoomCoupon. Other pairs share one path
 * and differ only in what they send: submit and submit2 both post to /api/evaluate/submit, and the
 * second upload both puts codeVal=true in its path and sends a codeVal field. Every path starts
 * with a slash and the base has no trailing one, so keep both that way when editing.
 */
@BaseUrl("https://api.backend.example/v1")
public interface ApiService {


    //登录
    @POST("/login")
    Observable<String> logining(@Param("username") String username, @Param("password") String password, @Param("equipment") String equipment);

    //手机号登录
    @POST("/loginByPhone")
    Observable<String> logining_phone(@Param("phone") String phone, @Param("code") String code, @Param("equipment") String equipment);

    //第三方授权登录
    @POST("/loginByAuthenticationToken")
    Observable<String> loginByAuthenticationToken(@Param("loginPhone") String loginPhone, @Param("authenticationToken") String authenticationToken, @Param("equipment") String equipment);

    //退出登录
    @POST("/logout")
    Observable<String> logout();

    //获取验证码
    @POST("/sendVerificationCode")
    Observable<String> sendVcCode(@Param("phone") String phone);

    //修改密码
    @POST("/system/user/updatePassword")
    Observable<String> updatePwd(@Param("oldPwd") String oldPwd, @Param("newPwd") String newPwd);

    //查询应用最新版本
    @POST("/AppVersion/queryAppNewestVersion")
    Observable<String> queryAppNewestVersion(@Param("versionNum") int versionNum, @Param("versionType") int versionType);

    //上传图片
    @POST("/file/upload")
    Observable<String> upload(@Param("type") String type, @Param("file") File file, @Param("batchId") String batchId);

    //上传图片(视频)
    @POST("/file/upload" + "?codeVal=true")
    Observable<String> upload(@Param("type") String type, @Param("file") File file, @Param("batchId") String batchId, @Param("codeVal") String codeVal);

    //工作台==>获取未读消息信息
    @POST("/system/user/queryMyNoReadMessageInfo")
    Observable<String> queryMyNoReadMessageInfo();

    //工作台==>获取通知
    @POST("/workbench/queryNotice")
    Observable<String> queryNotice(@Param("a") String a);

    //工作台==>我的公告列表
    @POST("/OaAnnouncement/queryMyOaAnnouncementList")
    Observable<String> queryMyOaAnnouncementList();

    //查询我的权限
    @POST("/system/user/queryMyAuth")
    Observable<String> queryMyAuth();

    //同步位置
    @POST("/system/user/synchronizationPosition")
    Observable<String> synchronizationPosition(@Param("longitude") double longitude, @Param("latitude") double latitude, @Param("equipment") String equipment, @Param("address") String address);

    //锻造领鞭者==>获取所有设计师列表
    @GET("/system/user/queryAllDesignerList")
    @Deprecated
    Observable<String> getDesignerList();

    //锻造领鞭者==>选择抄送人
    @POST("/system/user/queryCcUsers")
    Observable<String> queryCcUsers();

    //锻造领鞭者==>选择抄送人
    @POST("/system/user/queryCcUsersPlus")
    Observable<String> queryCcUsersPlus(@Param("keyWord") String keyWord, @Param("excludeUserIds") String excludeUserIds);

    //查询审批分类下的审核人
    @POST("/OaExamine/queryCcUserByCategoryId")
    @Deprecated
    Observable<String> queryCcUserByCategoryId(@Param("categoryId") int categoryId);

    //审批==>审批类型结果下拉列表
    @POST("/OaExamine/queryExamineStatueSelect")
    Observable<String> queryExamineStatueSelect();

    //审批==>请假类型下拉列表
    @POST("/OaExamine/queryLeaveTypeSelect")
    Observable<String> queryLeaveTypeSelect();

    //审批==>提交请假或加班审批
    @POST("/OaExamine/createLeaveExamine")
    Observable<String> createLeaveExamine(@ParamJson BeanCreateLeaveApproval createLeaveApproval);

    //审批==>提交转正审批
    @POST("/OaExamine/createPositiveExamine")
    Observable<String> createPositiveExamine(@ParamJson BeanCreateFormalApproval createFormalApproval);

    //审批==>提交补单申请审批
    @POST("/OaExamine/createAdditionalOrder")
    Observable<String> createAdditionalOrder(@ParamJson BeanCreateAddApproval approval);

    //审批==>提交通用审批
    @POST("/OaExamine/createGeneralExamine")
    Observable<String> createGeneralExamine(@ParamJson BeanCreateCurrencyApproval approval);

    //审批==>提交行政审批
    @POST("/OaExamine/createAdministrativeExamine")
    Observable<String> createAdministrativeExamine(@ParamJson BeanCreateAchievementApproval approval);

    //审批==>补卡申请审批
    @POST("/OaExamine/createCardReplacementExamine")
    Observable<String> createCardReplacementExamine(@ParamJson BeanCreateRepairCardApproval approval);

    //审批==>提交提单并转店审批
    @POST("/OaExamine/createPlanningDemandFormExamine")
    Observable<String> createPlanningDemandFormExamine(@ParamJson BeanCreateDemandApproval approval);

    //审批==>提交问题客户审批
    @POST("/OaExamine/createProblematicCustomers")
    Observable<String> createProblematicCustomers(@ParamJson BeanCreateProbelmApproval approval);

    //审批==>提交预备金申请审批
    @POST("/OaExamine/createReserveFundExamine")
    Observable<String> createReserveFundExamine(@ParamJson BeanCreateSpareApproval approval);

    //审批==>提交转岗审批
    @POST("/OaExamine/createPostAdjustExamine")
    Observable<String> createPostAdjustExamine(@ParamJson BeanCreatePostTransferApproval approval);

    //审批==>提交离职申请
    @POST("/OaExamine/createQuitExamine")
    Observable<String> createQuitExamine(@ParamJson BeanCreateQuitApproval approval);

    //审批==>提交预估金申请
    @POST("/OaExamine/createPredictExamine")
    Observable<String> createPredictExamine(@ParamJson BeanCreateEstimateApproval approval);

    //审批==>提交出差申请
    @POST("/OaExamine/createTravelExamine")
    Observable<String> createTravelExamine(@ParamJson BeanCreateTravelApproval approval);

    //审批==>提交付款申请
    @POST("/OaExamine/createPaymentExamine")
    Observable<String> createPaymentExamine(@ParamJson BeanCreatePaymentApproval approval);

    //审批==>评论
    @POST("/OaExamine/comment")
    Observable<String> comment(@Param("examineId") int examineId, @Param("comment") String comment);

    //付款申请==>保存或修改银行卡标签
    @POST("/OaExamineBankLabel/saveOrUpdate")
    Observable<String> bankLabelSaveOrPpdate(@ParamJson BeanPayMentKeepLabel label);

    //付款申请==>查询我的银行卡标签
    @POST("/OaExamineBankLabel/queryListByUserId")
    Observable<String> bankQueryListByUserId();

    //付款申请==>删除银行卡标签
    @POST("/OaExamineBankLabel/remove")
    Observable<String> bankRemove(@Param("labelId") int labelId);

    //office==>获取资讯类型列表
    @POST("/api/advertorial/typeList")
    Observable<String> typeList();

    //office==>获取资讯列表
    @POST("/api/advertorial/list")
    Observable<String> findList(@Param("clientType") int clientType, @Param("page") int page, @Param("limit") int limit, @Param("search") String search, @Param("type") String type);

    //Office==>推荐接口
    @POST("/api/advertorial/recommend")
    Observable<String> findRecommend(@Param("clientType") int clientType);

    //office==>每条公告的详情
    @POST("/api/advertorial/detail")
    Observable<String> findDetail(@Param("id") int id);

    //office==>每条公告的点赞
    @POST("/api/advertorial/like")
    Observable<String> findLike(@Param("id") int id);

    //office==>每条公告的收藏
    @POST("/api/advertorial/star")
    Observable<String> findStar(@Param("id") int id);

    //office==>我的收藏
    @POST("/api/advertorial/myStar")
    Observable<String> myStar(@Param("page") int page, @Param("limit") int limit);

    //office==>我的历史记录
    @POST("/api/advertorial/history")
    Observable<String> myHistory(@Param("page") int page, @Param("limit") int limit);

    //Office==>我发起的审批
    @POST("/OaExamine/myInitiateApp")
    Observable<String> myInitiateApp(@Param("page") int page, @Param("limit") int limit, @Param("categoryId") Integer categoryId, @Param("checkStatus") Integer checkStatus);

    //Office==>我审批的列表
    @POST("/OaExamine/myOaExamineApp")
    Observable<String> myOaExamineApp(@Param("status") int status, @Param("page") int page, @Param("limit") int limit, @Param("categoryId") String categoryId, @Param("search") String search);

    //office==>查询抄送我的审批消息列表
    @POST("/api/MessageNotice/pageQueryExamineNotice")
    Observable<String> pageQueryExamineNotice(@Param("page") int page, @Param("limit") int limit, @Param("hasRead") String hasRead, @Param("categoryId") String categoryId, @Param("search") String search);

    //office==>审批消息标记已读
    @POST("/api/MessageNotice/setExamineNoticeRead")
    Observable<String> examineNoticeRead(@Param("logId") int logId);

    //Office==>获取审批列表
    @POST("/OaExamineCategory/queryAllExamineCategoryListApp")
    Observable<String> queryAllExamineCategoryListApp();

    //Office==>通过审批类型查询流程
    @POST("/OaExamine/queryExaminStep")
    @Deprecated
    Observable<String> queryExaminStep(@Param("categoryId") int categoryId);

    //Office==>通过审批类型查询流程
    @POST("/OaExamineStep/queryExaminStep")
    Observable<String> queryExaminSteps(@Param("categoryId") int categoryId);

    //Office==>通过审批详情id查询日常审批
    @POST("/OaExamine/queryGeneralDetail")
    Observable<String> queryGeneralDetail(@Param("examineId") int examineId);

    //通过审批详情id查询预备金申请审批
    @POST("/OaExamine/queryReserveFundDetail")
    Observable<String> queryReserveFundDetail(@Param("examineId") int examineId);

    //Office==>获取离职申请审批
    @POST("/OaExamine/queryQuitDetail")
    Observable<String> queryQuitDetail(@Param("examineId") int examineId);

    //Office==>获取转岗审批
    @POST("/OaExamine/queryPostAdjustDetail")
    Observable<String> queryPostAdjustDetail(@Param("examineId") int examineId);

    //Office==>获取转岗信息
    @POST("/OaExamine/queryPostAdjustExamineFullInfo")
    Observable<String> queryPostAdjustExamineFullInfo(@Param("type") int type, @Param("name") String name);

    //Office==>获取问题客户审批
    @POST("/OaExamine/queryProblematicCustomersDetail")
    Observable<String> queryProblematicCustomersDetail(@Param("examineId") int examineId);

    //Office==>获取提单并转店审批
    @POST("/OaExamine/queryPlanningDemandFormDetail")
    Observable<String> queryPlanningDemandFormDetail(@Param("examineId") int examineId);

    //Office==>获取行政审批
    @POST("/OaExamine/queryAdministrativeDetail")
    Observable<String> queryAdministrativeDetail(@Param("examineId") int examineId);

    //Office==>获取补单申请审批
    @POST("/OaExamine/queryAdditionalOrderDetail")
    Observable<String> queryAdditionalOrderDetail(@Param("examineId") int examineId);

    //Office==>补卡申请审批
    @POST("/OaExamine/queryCardReplacementExamine")
    Observable<String> queryCardReplacementExamine(@Param("examineId") int examineId);

    //Office==>获取转正申请审批
    @POST("/OaExamine/queryPositiveDetail")
    Observable<String> queryPositiveDetail(@Param("examineId") int examineId);

    //Office==>获取请假/加班审批详情
    @POST("/OaExamine/queryLeaveDetail")
    Observable<String> queryLeaveDetail(@Param("examineId") int examineId);

    //Office==>获取出差申请审批详情
    @POST("/OaExamine/queryTravelDetail")
    Observable<String> queryTravelDetail(@Param("examineId") int examineId);

    //Office==>出差申请==>查询用户实名认证信息
    @POST("/OaExamine/autoFillStaffInfo")
    Observable<String> autoFillStaffInfo();

    //Office==>查询付款申请详情
    @POST("/OaExamine/queryPaymentDetail")
    Observable<String> queryPaymentDetail(@Param("examineId") int examineId);

    //Office==>查询预估金申请
    @POST("/OaExamine/queryPredictDetail")
    Observable<String> queryPredictDetail(@Param("examineId") int examineId);

    //提交流程记录
    @POST("/api/AmdyDeclarationForm/amdyDeclarationFormSave")
    @Deprecated
    Observable<String> amdyDeclarationFormSave(@Param("customerId") String customerId, @Param("deptId") String deptId, @Param("isOldCustumer") boolean isOldCustumer, @Param("createAdminUserId") String createAdminUserId, @Param("appointmentTime") String appointmentTime, @Param("projectContent") String projectContent, @Param("relationship") String relationship, @Param("taskId") String taskId, @Param("age") String age, @Param("sex") int sex, @Param("isAddForm") boolean isAddForm, @Param("otherName") String otherName, @Param("otherPhone") String otherPhone, @Param("remak") String remak, @Param("formType") int formType, @Param("isOwnerShareholder") boolean isOwnerShareholder, @Param("appointDesigner") String appointDesigner, @Param("appointDesignerUserId") String appointDesignerUserId, @Param("bossMobile") String bossMobile, @Param("ownerDeptName") String ownerDeptName);

    //查询我的建单记录
    @GET("/api/AmdyDeclarationForm/queryMyDeclarationForm")
    Observable<String> queryMyDeclarationForm(@Param("taskId") String taskId, @Param("auditStatus") String auditStatus, @Param("page") int page, @Param("limit") int limit, @Param("search") String search);

    //查询所有建单记录
    @GET("/api/AmdyDeclarationForm/appPageQueryForm")
    Observable<String> queryAllDeclarationForm(@Param("taskId") String taskId, @Param("page") int page, @Param("limit") int limit, @Param("search") String search);

    //撤销建单
    @POST("/api/AmdyDeclarationForm/appletRevoke")
    Observable<String> revokeForm(@Param("formId") int formId);

    //查询我的审批条件
    @POST("/api/DeclarationFromDept/queryDeptTypeByOne")
    Observable<String> queryDeptTypeByOne();

    //标记已读
    @POST("/api/DeclarationFromDept/read")
    Observable<String> read(@Param("id") int id);

    //建单供应商/设计师查询
    @POST("/system/user/queryShopperBySearch")
    Observable<String> queryShopperBySearch(@Param("search") String search);

    //建单任务查询分页接口
    @POST("/api/AmdyDeclarationForm/selectDeptByPage")
    Observable<String> selectDeptByPage(@Param("taskId") int taskId, @Param("page") int page, @Param("limit") int limit, @Param("realname") String realname);

    //设置最大建单数
    @POST("/api/AmdyDeclarationForm/limitMaxFormNum")
    Observable<String> limitMaxFormNum(@Param("taskId") int taskId, @Param("deptId") int deptId, @Param("limitTime") String limitTime, @Param("limitMaxFormNum") int limitMaxFormNum);

    //查询最大建单数
    @POST("/api/AmdyDeclarationForm/queryLimitMaxFormNum")
    @Deprecated
    Observable<String> queryLimitMaxFormNum(@Param("taskId") int taskId, @Param("limitTime") String limitTime);

    //查询最大建单数
    @POST("/api/AmdyDeclarationForm/queryFormRestrictionsByTaskTime")
    Observable<String> queryLimitMaxFormNumNew(@Param("parentTaskId") int parentTaskId, @Param("time") String time);


    //通讯录
    //搜索手机通讯录接口
    @POST("/system/user/addressBookApp")
    Observable<String> getMailList(@Param("search") String search);

    //通讯录
    //查询子类与其下属
    @POST("/system/user/queryChild")
    Observable<String> queryChild(@Param("userId") String userId);

    //通讯录
    //查询我的子类与其上级
    @POST("/system/user/queryUserParentByUserId")
    Observable<String> queryUserParentByUserId(@Param("userId") String userId);

    //通讯录
    //查询用户详情
    @POST("/system/user/queryUserDetailByUserId")
    Observable<String> queryUserDetailByUserId(@Param("userId") String userId);

    //通讯录
    //搜索联系人
    @POST("/system/user/addressBookAppPlus")
    Observable<String> addressBookAppPlus(@Param("search") String search);

    //通讯录
    //搜索联系人
    @POST("/system/user/deptBookApp")
    Observable<String> deptBookApp(@Param("search") String search);

    //通讯录
    //修改个人信息
    @POST("/system/user/updateUser")
    Observable<String> updateUser(@Param("realname") String realname);

    //通讯录
    //重置密码
    @POST("/system/user/resetMyPassword")
    Observable<String> resetMyPassword(@Param("password") String password);

    //通讯录
    //修改头像
    @POST("/system/user/updateUserImg")
    Observable<String> updateUserImg(@Param("url") String url, @Param("userId") String userId);


    //群聊==>创建群组
    @POST("/api/chatgroup/createGroup")
    Observable<String> createGroup(@Param("groupName") String groupName, @Param("desc") String desc, @Param("owner") String owner);

    //群聊==>修改群组信息
    @POST("/api/chatgroup/updateGroup")
    Observable<String> updateGroup(@Param("groupId") String groupId, @Param("groupName") String groupName, @Param("desc") String desc);

    //群聊==>解散群组
    @POST("/api/chatgroup/delGroup")
    Observable<String> delGroup(@Param("groupId") String groupId);

    //群聊==>查询群组信息
    @POST("/api/chatgroup/queryGroupInfo")
    Observable<String> queryGroupInfo(@Param("groupId") String groupId);

    //群聊==>查询群成员
    @POST("/api/chatgroup/getChatGroupUsers")
    Observable<String> getChatGroupUsers(@Param("groupId") String groupId);

    //群聊==>批量添加成员
    @POST("/api/chatgroup/addBatchUsers")
    Observable<String> addBatchUsers(@Param("groupId") String groupId, @Param("users") String users);

    //群聊==>批量移除成员
    @POST("/api/chatgroup/removeBatchUsers")
    Observable<String> removeBatchUsers(@Param("groupId") String groupId, @Param("users") String users);

    //群聊==>设置管理员
    @POST("/api/chatgroup/addAdminUser")
    Observable<String> addAdminUser(@Param("userId") int userId, @Param("groupId") String groupId);

    //群聊==>移除管理员
    @POST("/api/chatgroup/removeAdminUser")
    Observable<String> removeAdminUser(@Param("userId") int userId, @Param("groupId") String groupId);

    //群聊==>我加入的群组
    @POST("/api/chatgroup/joinedChatGroups")
    Observable<String> joinedChatGroups(@Param("userId") String userId, @Param("search") String search);

    //群聊==>快速建群成员列表
    @POST("/api/chatgroup/queryQuickCreateGroupList")
    Observable<String> queryQuickCreateGroupList(@Param("name") String name, @Param("groupId") String groupId);


    //现场会员与大咖直播
    //创建直播间
    @POST("/Studio/createStudio")
    Observable<String> createStudio(@Param("name") String name, @Param("batchId") String batchId, @Param("description") String description, @Param("forWho") String forWho, @Param("isStart") boolean isStart);

    //查看所有直播
    @POST("/Studio/findAllStudio")
    Observable<String> findAllStudio();

    //通过id查询直播间详情
    @POST("/Studio/findStudioDetailsById")
    Observable<String> findStudioDetailsById(@Param("id") String id);

    //加入直播间
    @POST("/Studio/joinStudioById")
    Observable<String> joinStudioById(@Param("studioNumber") String studioNumber);

    //通过id删除直播间
    @POST("/Studio/delStudioById")
    Observable<String> delStudioById(@Param("id") long id);

    //通过id关闭直播间及聊天室
    @POST("/Studio/closeStudioAndChatRoomById")
    Observable<String> closeStudioAndChatRoomById(@Param("id") long id);

    //开播
    @POST("/Studio/pushStudio")
    Observable<String> pushStudio(@Param("id") String id);

    //查看活直播
    @POST("/Studio/findLiveStudio")
    Observable<String> findLiveStudio();

    //我的直播
    @POST("/Studio/findLiveStudioByUserType")
    Observable<String> findLiveStudioByUserType();

    //初始化配置
    @POST("/Studio/firstStart")
    Observable<String> firstStart();

    //关闭直播
    @POST("/Studio/closeStudioById")
    Observable<String> closeStudioById(@Param("id") String id);

    //搜索成员
    @POST("/Studio/getMembers")
    Observable<String> getMembers(@Param("id") long id, @Param("search") String search);

    //单次禁言
    @POST("/Studio/setBanned")
    Observable<String> setBanned(@Param("member") String member, @Param("id") long id);

    //解除禁言
    @POST("/Studio/delBanned")
    Observable<String> delBanned(@Param("member") String member, @Param("id") long id);

    //设置管理员
    @POST("/Studio/setManager")
    Observable<String> setManager(@Param("member") String member, @Param("id") long id);

    //设置移除管理员
    @POST("/Studio/delManager")
    Observable<String> delManager(@Param("member") String member, @Param("id") long id);

    //从聊天室移除
    @POST("/Studio/removeSingleMember")
    Observable<String> removeSingleMember(@Param("id") long id, @Param("name") String name);

    //删除成员
    @POST("/Studio/removeMember")
    Observable<String> removeMember(@Param("name") String name, @Param("id") long id);

    //查看成员详情
    @POST("/Studio/queryUser")
    Observable<String> queryUser(@Param("userId") String userId, @Param("id") long id);

    //评价点赞==>我的点赞
    @POST("/api/evaluate/findMy")
    Observable<String> findMy(@Param("page") int page, @Param("limit") int limit);

    //评价点赞==>提交评价
    @POST("/api/evaluate/submit")
    Observable<String> submit(@ParamJson() BeanCreateEvaluate request);

    //评价点赞==>提交评价
    @POST("/api/evaluate/submit")
    Observable<String> submit2(@ParamJson() BeanCreateEvaluate2 request);

    //评价点赞==>查询点赞积分
    @POST("/api/evaluate/scores")
    Observable<String> scores(@Param("id") int id);

    //评价点赞==>补充评论
    @POST("/api/evaluate/additional")
    Observable<String> additional(@Param("evaluationId") int evaluationId, @Param("content") String content);

    //评价点赞==>追加列表
    @POST("/api/evaluate/additionalList")
    Observable<String> additionalList(@Param("evaluationId") int evaluationId);

    //轮播图
    @GET("/Rotation/appQueryList")
    Observable<String> appQueryList();

    //banner列表
    @POST("/api/banner/list")
    Observable<String> bannerList(@Param("site") int site);

    //排班==>分配排班表(支持批量)
    @POST("/api/plan/batchIns")
    Observable<String> batchIns(@ParamJson BeanPlanbatchinsdto batchInsdto);

    //排班记录==>排班日志查询
    @POST("/api/plan/findLog")
    Observable<String> findLog(@Param("page") int page, @Param("limit") int limit, @Param("userId") String userId);

    //排班记录==>获取已排班人员
    @POST("/api/plan/users")
    Observable<String> planUsers();

    //排班记录==>日统计
    @POST("/api/plan/dailyStatistics")
    Observable<String> dailyStatistics(@Param("day") String day);

    //排班记录==>部门日统计
    @POST("/api/plan/deptDailyStatistics")
    Observable<String> deptDailyStatistics(@Param("day") String day, @Param("deptId") int deptId);

    //排班记录==>获取今日打卡记录
    @POST("/api/plan/findPunchTodayRecord")
    Observable<String> findPunchToday();

    //排班记录==>根据时间+用户id查询打卡记录
    @POST("/api/plan/findPunchHistoryRecord")
    Observable<String> findPunchHistory(@Param("date") String date, @Param("userId") String userId);

    //排班记录==>根据时间+用户id查询打卡记录
    @POST("/api/plan/findPunchHistoryRecord")
    Observable<String> findPunchHistory1(@Param("date") String date, @Param("userId") String userId, @Param("a") String a);

    //排班记录==>根据时间+用户id查询排班表
    @POST("/api/plan/findByDate")
    Observable<String> findByDate(@Param("planDate") String planDate, @Param("userId") String userId);

    //排班记录==>删除排班
    @POST("/api/plan/del")
    Observable<String> del(@Param("id") int id, @Param("fromUser") String fromUser);

    //排班记录==>修改排班表
    @POST("/api/plan/edit")
    Observable<String> edit(@Param("type") int type, @Param("name") String name, @Param("describe") String describe, @Param("planTime") String planTime, @Param("dest") String dest, @Param("toUser") String toUser, @Param("id") String id, @Param("workShift") String workShift);

    // 排班==>外勤快速签到
    @POST("/api/plan/punch")
    Observable<String> punch(@Param("longitude") double longitude, @Param("latitude") double latitude,
                             @Param("address") String address, @Param("img") String img,
                             @Param("equipment") String equipment, @Param("planId") int planId,
                             @Param("notes") String notes, @Param("dictCode") String dictCode);

    //排班记录==>上下班签到(提交照片)
    @POST("/api/plan/updateOnDuty")
    Observable<String> updateOnDuty(@Param("img") String img, @Param("longitude") double longitude, @Param("latitude") double latitude, @Param("address") String address, @Param("equipment") String equipment, @Param("id") int id, @Param("type") int type, @Param("notes") String notes);

    //排班记录==>获取工作班次
    @POST("/api/plan/workShift")
    Observable<String> workShift();

    //排班记录==>外勤
    @POST("/api/plan/outPunch")
    Observable<String> outPunch(@Param("longitude") double longitude, @Param("latitude") double latitude,
                                @Param("address") String address, @Param("img") String img,
                                @Param("equipment") String equipment, @Param("planId") int planId,
                                @Param("notes") String notes, @Param("dictCode") String dictCode);

    //报餐==>取消报餐
    @POST("/api/meal/cancel")
    Observable<String> mealCancel(@Param("type") String type);

    //报餐==>取消成员报餐
    @POST("/api/meal/cancelMember")
    Observable<String> mealCancelMember(@Param("mealTime") String mealTime, @Param("userId") int userId);

    //报餐==>我的报餐
    @POST("/api/meal/me")
    Observable<String> mealMe();

    //报餐==>我的成员报餐
    @POST("/api/meal/myMember")
    Observable<String> mealMyMember();

    //报餐==>报餐
    @POST("/api/meal/on")
    Observable<String> mealOn(@Param("lunch") String lunch, @Param("supper") String supper);

    //报餐==>为成员报餐
    @POST("/api/meal/onMember")
    Observable<String> mealOnMember(@ParamJson BeanOnMemberDTO onMember);

    //查询排队信息
    @POST("/BusCustomerFlow/queryQueueInfo")
    Observable<String> queryQueueInfo();

    //写周报
    @POST("/OaLog/saveWeekly")
    Observable<String> addWeekly(@ParamJson BeanCommitWeekJournal commitWeekJournal);

    //写月报
    @POST("/OaLog/saveMonthlyReport")
    Observable<String> addMonthly(@ParamJson BeanCommitMonthJournal commitMonthJournal);

    //写日志
    @POST("/OaLog/saveDaily")
    Observable<String> addDaily(@ParamJson BeanCommitDayJournal commitDayJournal);

    //查询所有人
    @POST("/system/user/queryHandoverPerson")
    Observable<String> queryHandoverPerson();

    //查询所有人
    @POST("/system/user/queryHandoverPersonPlus")
    Observable<String> queryHandoverPersonPlus(@Param("keyWord") String keyWord, @Param("excludeUserIds") String excludeUserIds);

    //查询我收到的日志
    @POST("/OaLog/queryPageMyReceivedLogs")
    Observable<String> queryMyReceivedLogs(@Param("page") int page, @Param("limit") int limit, @Param("search") String search, @Param("createDate") String createDate);

    //查询所有我的日志
    @POST("/OaLog/queryPageMyInitiateLogs")
    Observable<String> queryMyInitiateLogs(@Param("page") int page, @Param("limit") int limit, @Param("search") String search, @Param("createDate") String createDate);

    //查询日志详情
    @POST("/OaLog/queryDailyDetail")
    Observable<String> queryDailyDetail(@Param("logId") String logId);

    //查询周详情
    @POST("/OaLog/queryWeekDetail")
    Observable<String> queryWeekDetail(@Param("logId") String logId);

    //查询月详情
    @POST("/OaLog/queryMonthDetail")
    Observable<String> queryMonthDetail(@Param("logId") String logId);

    //日志标记已读
    @POST("/OaLog/readLog")
    Observable<String> readLog(@Param("logId") String logId);

    //写入点评
    @POST("/OaLog/setLogEvaluate")
    @Deprecated
    Observable<String> setLogEvaluate(@Param("logId") String logId, @Param("content") String content);

    //点评列表
    @POST("/OaLogComment/pageList")
    Observable<String> logPageList(@Param("logId") String logId, @Param("page") int page, @Param("limit") int limit);

    //新增点评
    @POST("/OaLogComment/addComment")
    Observable<String> addComment(@ParamJson BeanAddJournalComment addJournalComment);

    //新增点评回复
    @POST("/OaLogComment/addCommentReply")
    Observable<String> addCommentReply(@ParamJson BeanAddJournalCommentReply addJournalCommentReply);

    //删除点评回复
    @POST("/OaLogComment/removeCommentReplyById")
    Observable<String> removeCommentReplyById(@Param("replyId") int replyId);

    //删除点评
    @POST("/OaLogComment/removeCommentById")
    Observable<String> removeCommentById(@Param("commentId") int commentId);

    //日志统计
    @POST("/OaLog/logStatistics")
    Observable<String> logStatistics(@Param("startTime") String startTime, @Param("endTime") String endTime);

    //文件==>根据批次号查询附件列表信息
    @POST("/file/queryByBatchId")
    Observable<String> queryByBatchId(@Param("batchId") String batchId);

    //文件==>根据ID删除附件
    @POST("/file/removeById")
    Observable<String> removeById(@Param("id") int id);

    //文件==>根据批次Id删除附件
    @POST("/file/removeByBatchId")
    Observable<String> removeByBatchId(@Param("batchId") String batchId);

    //提交问题
    @POST("/api/Problem/saveProblem")
    Observable<String> saveProblem(@Param("problemContent") String problemContent, @Param("bitchId") String bitchId, @Param("osType") int osType);

    //查询资讯题目
    @POST("/api/question/bank/findProblem")
    Observable<String> findProblem(@Param("advertorialId") int advertorialId);

    //提交答案
    @POST("/api/question/bank/commitAnswer")
    Observable<String> commitAnswer(@ParamJson List<BeanCommitAnswer> answer);

    //查询上级用户
    @POST("/system/user/querySuperiorUserByUserId")
    Observable<String> querySuperiorUserByUserId(@Param("hierarchy") int hierarchy);

    //同步我的会话
    @POST("/api/message/synchronizeMyConversation")
    Observable<String> synchronizeMyConversation();

    //同步消息列表
    @POST("/api/message/synchronousMessagesList")
    Observable<String> synchronousMessagesList(@Param("form") String form, @Param("to") String to);

    //查询员工会话消息
    @POST("/api/message/queryAllStaffMessage")
    Observable<String> queryAllStaffMessage(@Param("userId") String userId, @Param("conversationId") String conversationId);

    //员工撤回消息
    @POST("/api/message/staffWithdrawMessage")
    Observable<String> staffWithdrawMessage(@Param("messageId") String messageId, @Param("from") String from, @Param("to") String to);

    //发送提醒消息
    @POST("/api/message/sendAlertMessage")
    Observable<String> sendAlertMessage(@Param("customerMsgTimeAxisId") int customerMsgTimeAxisId, @Param("userId") String userId);

    //任务管理==>获取属下人员id,name列表
    @POST("/task/getMySubordinate")
    Observable<String> getMySubordinate();

    //已采用客资==>已采用详情
    @POST("/CrmCustumerAgency/completeTheTaskDetail")
    Observable<String> completeTheTaskDetail(@ParamJson() BeanCreateWaitClientsDetails body);

    //已采用客资==>查询客户意向度
    @POST("/CrmCustumerAgency/querySysCode")
    Observable<String> querySysCode();

    //待处理客资==>接受
    @POST("/CrmCustumerAgency/accept")
    Observable<String> waitAccept(@Param("agencyId") int agencyId);

    //待处理客资==>全部接受
    @POST("/CrmCustumerAgency/acceptAllToBeAcceptedAgent")
    Observable<String> acceptAllToBeAcceptedAgent();

    //待处理客资==>完成
    @POST("/CrmCustumerAgency/finish")
    Observable<String> waitFinish(@Param("agencyId") int agencyId, @Param("finishRemark") String finishRemark, @Param("batchId") String batchId);

    //待处理客资==>标记已读
    @POST("/CrmCustumerAgency/updateRead")
    Observable<String> updateRead(@Param("agencyId") int agencyId);

    //获取客户列表
    @POST("/CrmCustomer/appQueryPageListByOwnerUserId")
    Observable<String> appQueryPageListByOwnerUserId();

    //我的客户详情
    @POST("/CrmCustomer/queryCustomerDetailByCustomerId")
    Observable<String> queryCustomerDetailByCustomerId(@Param("customerId") String customerId);

    //查询我的业绩
    @POST("/CrmCustomerProjectDealRecord/queryMyAchievement")
    Observable<String> queryMyAchievement(@Param("startTime") String startTime, @Param("endTime") String endTime);

    //查询客户基本信息
    @POST("/CrmCustomer/queryCustomerBaseInfoByCustomerId")
    Observable<String> queryCustomerBaseInfoByCustomerId(@Param("customerId") String customerId);

    //选成员
    @POST("/CrmCustomer/queryCustumerOrShopperOwnerUserBookPlus")
    Observable<String> queryCustumerOrShopperOwnerUserBook();

    //选成员
    @POST("/CrmCustomer/queryCustumerOrShopperOwnerUserBookPlus")
    Observable<String> queryCustumerOrShopperOwnerUserBook(@Param("a") String a);

    //我的客户(带分页的搜索)
    @POST("/CrmCustomer/appQueryPageListByOwnerUserIdCustumer")
    Observable<String> appQueryPageListByOwnerUserIdCustumer(@Param("page") int page, @Param("limit") int limit, @Param("search") String search);

    //查询我的项目
    @POST("/CrmCustomerProjectDealRecord/queryMyProjectsByCustomerId")
    Observable<String> queryMyProjectsByCustomerId();

    //新增客户
    @POST("/CrmCustomer/addOrUpdate")
    Observable<String> addClient(@Param("customerName") String customerName, @Param("mobile") String mobile, @Param("gender") int gender, @Param("idCard") String idCard,
                                 @Param("idCardUrl") String idCardUrl, @Param("gatIdCard") String gatIdCard, @Param("hasOldCustomer") boolean hasOldCustomer, @Param("shopOwnerId") String shopOwnerId, @Param("relation") String relation, @Param("customerId") String customerId, @Param("remark") String remark, @Param("nextTime") String nextTime);

    //保存客户铺垫内容
    @POST("/CrmCustomer/saveBeddingContent")
    Observable<String> saveBeddingContent(@Param("userId") String userId, @Param("beddingContent") String beddingContent);

    //我的客户列表添加备注
    @POST("/CrmCustomerMsgTimeAxisCollectPhoto/save")
    Observable<String> saveClient(@Param("batchId") String batchId, @Param("customerMsgTimeAxisId") String customerMsgTimeAxisId);

    //查询个人用户聊天界面头像资料信息
    @POST("/system/user/queryUserIMDetailByCode")
    Observable<String> queryUserIMDetailByCode(@Param("code") String code);

    //查询个人用户聊天界面头像资料信息
    @POST("/system/user/queryUserIMDetailByUserId")
    Observable<String> queryUserIMDetailByUserId(@Param("userId") String userId);

    //查询我近期沟通的客户头像
    @POST("/api/message/queryAllMessageUsersLeave2")
    Observable<String> queryAllMessageUsers(@Param("userId") String userId);

    //查询客户常用语
    @POST("/api/message/queryMyCustumerCommonLanguage")
    Observable<String> queryMyCustumerCommonLanguage(@Param("customerId") String customerId, @Param("userId") String userId);


    //客户详情==>查询所有医生
    @POST("/CrmCustomerProjectDealRecord/queryDoctorList")
    Observable<String> queryDoctorlist();

    // 客户详情==>通过客户id查询项目信息
    @POST("/api/project/queryProjectSelect")
    Observable<String> queryProjectSelect(@Param("customerId") String customerId);

    //客户详情==>选择客户
    @POST("/CrmCustomer/pageQueryCustomerBySearch")
    Observable<String> pageQueryCustomerBySearch(@Param("page") int page, @Param("limit") int limit, @Param("search") String search, @Param("taskId") String taskId, @Param("type") int type);

    //今日联系客户
    @POST("/CrmCustomerMsgTimeAxis/queryPageContactCustomersTodayApp")
    Observable<String> queryPageContactCustomersTodayApp(@Param("page") int page, @Param("limit") int limit, @Param("search") String search);

    //查询营销人员费用明细
    @POST("/ShopperAmount/queryDetailByUserId1018")
    Observable<String> queryDetailByUserId(@Param("userId") String userId);

    //查询审批人
    @POST("/system/user/queryExamineUsers")
    Observable<String> queryExamineUsers(@Param("keyWord") String keyWord, @Param("excludeUserIds") String excludeUserIds);

    //查询我的建单通知
    @POST("/api/MessageNotice/selectMyFormNotice")
    Observable<String> selectMyFormNotice(@Param("page") int page,
                                          @Param("limit") int limit,
                                          @Param("adminUserId") String adminUserId);

    //建单通知标记已读
    @POST("/api/MessageNotice/updateMyFormNoticeRead")
    Observable<String> updateMyFormNoticeRead(@Param("myFormNoticeId") int myFormNoticeId);

    //我的邀约==查询建单信息
    @POST("/api/AmdyDeclarationForm/formCountByAdminUserIdPage")
    Observable<String> formCountByAdminUserIdPage(
            @Param("taskId") String taskId, @Param("page") int page, @Param("limit") int limit,
            @Param("adminUserId") String adminUserId, @Param("deptId") String deptId, @Param("isNotice") String isNotice,
            @Param("search") String search);

    /**
     * Unlike limitMaxFormNum, which picks the limit by taskId, deptId and limitTime, this call
     * picks the record by formRestrictionsId alone. The caller therefore needs that id before
     * calling. The new limit travels in a field named num rather than limitMaxFormNum, so changing
     * one of these two methods does not change the other.
     */
    @POST("/api/AmdyDeclarationForm/updateFormRestrictionsById")
    Observable<String> limitMaxFormNumNew(@Param("formRestrictionsId") int formRestrictionsId, @Param("num") int num);

    /**
     * Sends the same long field list as amdyDeclarationFormSave with an id placed first, but over
     * GET instead of POST. All twenty-one values are bound by position, so callers must pass them
     * in exactly this order. The one form-submission call here that is not deprecated is
     * addDeclarationFormNew, which posts a single BeanRequestAddDeclarationForm to a different
     * path.
     */
    @GET("/api/AmdyDeclarationForm/saveOrUpdate")
    @Deprecated
    Observable<String> saveOrUpdate(@Param("id") int id, @Param("customerId") String customerId, @Param("deptId") String deptId, @Param("isOldCustumer") boolean isOldCustumer, @Param("createAdminUserId") String createAdminUserId, @Param("appointmentTime") String appointmentTime, @Param("projectContent") String projectContent, @Param("relationship") String relationship, @Param("taskId") String taskId, @Param("age") String age, @Param("sex") int sex, @Param("isAddForm") boolean isAddForm, @Param("otherName") String otherName, @Param("otherPhone") String otherPhone, @Param("remak") String remak, @Param("formType") int formType, @Param("isOwnerShareholder") boolean isOwnerShareholder, @Param("appointDesigner") String appointDesigner, @Param("appointDesignerUserId") String appointDesignerUserId, @Param("bossMobile") String bossMobile, @Param("ownerDeptName") String ownerDeptName);



    //获取城市列表
    @GET("/system/city/list")
    Observable<String> getQueryCityList();

    //建单==>根据任务初始化建单部门
    @POST("/api/AmdyDeclarationForm/initByFormDept")
    Observable<String> initByFormDept(@Param("taskId") int taskId);

    //根据手机号查询用户
    @POST("/BusCouponInstance/queryShopperByMobile")
    Observable<String> queryShopperByMobile(@Param("mobile") String mobile);

    //获取优惠券总券数
    @GET("/BusCouponInstance/queryCouponSize")
    Observable<String> queryCouponSize();

    //建单==>按部门查询所有设计师
    @GET("/BusDeptOperator/queryAllDesignerGroupByDept")
    Observable<String> getAllDesignerList();

    //大咖直播==>查询所有直播优惠券
    @POST("/Studio/queryValidRoomCoupons")
    Observable<String> queryValidRoomCoupons();

    //大咖直播==>抢直播间优惠券
    @POST("/Studio/vieForRoomCoupon")
    Observable<String> vieForRoomCoupone(@Param("roomId") String roomId);

    //大咖直播==>获取当前直播优惠券
    @POST("/Studio/queryLiveCurCoupon")
    Observable<String> queryLiveCurCoupon(@Param("roomId") String roomId);

    //大咖直播==>发送优惠券至指定用户
    @POST("/Studio/grantRoomCoupon")
    Observable<String> queryValidRoomCoupons(@ParamJson() BeanLiveSendCouponRequest couponDetailRequest);

    //大咖直播==>查询优惠券领取详情列表分页
    @POST("/Studio/queryLiveRoomCouponDetail")
    Observable<String> queryLiveRoomCouponDetail(@Param("roomId") String roomId);

    //大咖直播==>查询优惠券发放记录
    @POST("/Studio/queryLiveCouponSendRecord")
    Observable<String> queryLiveCouponSendRecord(@Param("roomId") String roomId);

    //审批==>处理审批
    @POST("/OaExamine/auditExamine")
    Observable<String> auditExamine(@Param("recordId") int recordId, @Param("status") int status, @Param("remarks") String remarks, @Param("nextUserId") String nextUserId);

    //任务==>查询负责人
    @POST("/task/getChief")
    Observable<String> getChief(@Param("search") String search);

    //更新建单到店时间
    @POST("/api/AmdyDeclarationForm/webUpdateFormByDoorToDoorTime")
    Observable<String> webUpdateFormByDoorToDoorTime(@Param("formId") String formId);

    /**
     * 历史数据
     */
    //处理客资==>历史数据处理列表
    @POST("/CrmCustumerAgency/findPage")
    Observable<String> findPage(@Param("page") int page, @Param("limit") int limit, @Param("guestUserId") String guestUserId,
                                @Param("clientType") int clientType, @Param("guestUserType") int guestUserType, @Param("sysCode") String sysCode,
                                @Param("status") String status, @Param("isRead") String isRead, @Param("search") String search);

    //我的福利
    @POST("/BusCouponInstance/pageUseCouponList")
    Observable<String> pageUseCouponList(@Param("page") int page, @Param("limit") int limit);

    //我的福利==>全部
    @POST("/BusCouponInstance/queryByUserIdPlus")
    @Deprecated
    Observable<String> queryByUserIdPlus(@Param("state") String state);

    //我的福利==>全部
    @POST("/BusCouponInstance/queryByUserIdPlus1231")
    Observable<String> queryByUserIdPlusNew(@Param("state") String data);

    //转赠优惠券
    @POST("/BusCouponInstance/givingCouponTo")
    Observable<String> givingCouponTo(@Param("userId") String userId, @Param("instanceNo") String instanceNo);

    //优惠券发放记录
    @POST("/BusCouponInstance/querySendCouponRecord")
    Observable<String> querySendCouponRecord(@Param("page") int page, @Param("limit") int limit);

    //根据券号查询用户
    @POST("/BusCouponInstance/queryUserByInstanceNo")
    Observable<String> queryUserByInstanceNo(@Param("instanceNo") String instanceNo);

    //核销优惠券
    @POST("/BusCouponInstance/writeOff")
    Observable<String> writeOff(@Param("instanceNo") String instanceNo);

    //自动领取优惠券
    @POST("/BusCouponInstance/autoReceived")
    Observable<String> autoReceived();

    //领取资讯优惠券
    @POST("/BusCouponInstance/advertorialReceived")
    Observable<String> advertorialReceived(@Param("advertorialCouponId") int advertorialCouponId);

    //精准指路==》新增门店
    @POST("/api/Store/addShopOwner")
    Observable<String> addShopowner(@Param("name") String name, @Param("phone") String phone, @Param("sex") int sex,
                                    @Param("idCard") String idCard, @Param("idCardUrl") String idCardUrl, @Param("gatIdCard") String gatIdCard,
                                    @Param("isManageShops") boolean isManageShops, @Param("hasOldCustomer") int hasOldCustomer, @Param("shopName") String shopName,
                                    @Param("otherManage") String otherManage, @Param("otherPhone") String otherPhone, @Param("shopAddress") String shopAddress,
                                    @Param("area") String area, @Param("year") String year, @Param("personnel") String personnel,
                                    @Param("stableMembes") String stableMembes, @Param("backbonePhone") String backbonePhone, @Param("relation") String relation,
                                    @Param("projectClass") String projectClass, @Param("storeBrand") String storeBrand, @Param("storeOutputValue") String storeOutputValue,
                                    @Param("satisfied") String satisfied, @Param("signing") String signing, @Param("money") String money,
                                    @Param("isBeatingClass") String isBeatingClass, @Param("pid") String pid, @Param("serverIds") String serverIds,
                                    @Param("bankCardNumber") String bankCardNumber, @Param("contractPhotos") String contractPhotos, @Param("businessLicensePhotos") String businessLicensePhotos,
                                    @Param("longitude") double longitude, @Param("latitude") double latitude, @Param("parentLoginShopOwnerId") String parentLoginShopOwnerId,
                                    @Param("signTime") String signTime, @Param("giveProject") String giveProject, @Param("tlNumber") String tlNumber);

    //精准指路==>修改门店信息
    @POST("/api/Store/editShopOwner")
    Observable<String> editShopOwner(
            @Param("id") int id, @Param("name") String name,
            @Param("sex") int sex,
            @Param("isManageShops") boolean isManageShops,
            @Param("hasOldCustomer") int hasOldCustomer, @Param("otherManage") String otherManage,
            @Param("otherPhone") String otherPhone,
            @Param("phone") String phone, @Param("idCard") String idCard,
            @Param("shopName") String shopName,
            @Param("shopAddress") String shopAddress,
            @Param("area") String area,
            @Param("year") String year,
            @Param("personnel") String personnel,
            @Param("stableMembes") String stableMembes,
            @Param("backbonePhone") String backbonePhone,
            @Param("projectClass") String projectClass,
            @Param("storeBrand") String storeBrand,
            @Param("storeOutputValue") String storeOutputValue,
            @Param("isBeatingClass") String isBeatingClass,
            @Param("signing") String signing,
            @Param("relation") String relation,
            @Param("pid") String pid,
            @Param("serverIds") String serverIds,
            @Param("satisfied") String satisfied,
            @Param("bankCardNumber") String bankCardNumber,
            @Param("contractPhotos") String contractPhotos,
            @Param("businessLicensePhotos") String businessLicensePhotos,
            @Param("longitude") double longitude,
            @Param("latitude") double latitude,
            @Param("parentLoginShopOwnerId") String parentLoginShopOwnerId,
            @Param("signTime") String signTime, @Param("giveProject") String giveProject,
            @Param("money") String money
    );

    //精准指路==>查询店铺所有类型项目
    @POST("/api/Store/findProjectByType")
    Observable<String> findProjectByType();

    //精准指路==>查询店铺所有类型项目
    @POST("/api/Store/findProjectClass20221114")
    Observable<String> findProjectClass();

    //精准指路==>查询店铺详情
    @POST("/api/Store/findShopOwnerrById")
    Observable<String> findShopOwnerrById(@Param("id") String id);

    //精准指路==>查询个人名下店铺
    @POST("/api/Store/queryShopOwnerRelation")
    Observable<String> queryShopOwnerRelation(@Param("search") String search);

    //精准指路==>精准导航搜索
    @POST("/api/Store/searchShop")
    Observable<String> searchShop(@Param("search") String search);

    //查询个人名下店铺
    @POST("/api/Store/queryShopOwnerList")
    Observable<String> queryShopOwnerList(@Param("search") String search);

    //查询我的店主
    @POST("/api/Store/queryMyShoperOwner")
    Observable<String> queryMyShoperOwner(@Param("search") String search);

    //查询我的店主(分页)
    @POST("/api/Store/queryMyShoperOwnerPage")
    Observable<String> queryMyShoperOwnerPage(@Param("page") int page, @Param("limit") int limit, @Param("search") String search);

    //查询店主客户
    @POST("/api/Store/queryOwnerCustomers")
    Observable<String> queryOwnerCustomers();

    //经销商证书分页查询
    @POST("/ShopDealerErtificate/queryDealerErtificatePage")
    Observable<String> queryDealerErtificatePage(@Param("page") int page, @Param("limit") int limit, @Param("search") String search);

    //上传经销商证书
    @POST("/ShopDealerErtificate/uploadDealerErtificate")
    Observable<String> uploadDealerErtificate(@Param("id") String id, @Param("batchId") String batchId);

    /**
     * 报销审批分类查询
     */
    //查询报销类别
    @POST("/sysCode/queryExpenseCategory")
    Observable<String> queryExpenseCategory();

    //查询报销审批详情
    @POST("/OaExamine/queryExpenseDetail")
    Observable<String> queryExpenseDetail(@Param("examineId") int examineId);

    //查询分类
    @POST("/sysCode/queryCategory")
    Observable<String> queryCategory(@Param("codeType") int codeType);

    //按管理区域查询用户
    @POST("/system/user/findByManageRegion")
    Observable<String> findByManageRegion(@Param("manageRegion") String manageRegion);

    //部门搜索
    @POST("/system/dept/search")
    Observable<String> deptSearch(@Param("search") String search);

    //通讯录==>部门成员搜索
    @POST("/system/user/deptBookAppPlus")
    Observable<String> deptBookAppPlus(@Param("search") String search, @Param("groupId") String groupId);

    //生成我的好友口令
    @POST("/adminScannerFriends/generateMyFriendCode")
    Observable<String> generateMyFriendCode();

    //输入他人邀请码
    @POST("/adminScannerFriends/analysisFriendCode")
    Observable<String> analysisFriendCode(@Param("code") String code);

    //按手机号搜索好友
    @POST("/adminScannerFriends/searchFriendsByUserName")
    Observable<String> searchFriendsByUserName(@Param("phone") String phone);

    //分享我的好友
    @POST("/AdminShareFriends/shareMyFriends")
    Observable<String> shareMyFriends(@Param("customerUserId") int customerUserId, @Param("myStaffUserIds") String myStaffUserIds);

    //删除分享好友
    @POST("/AdminShareFriends/delShareFriend")
    Observable<String> delShareFriend(@Param("shareIds") String shareIds);

    /**
     * 建单
     */
    //建单==>提交建单
    @POST("/api/AmdyDeclarationForm/saveOrUpdate20211221")
    Observable<String> addDeclarationFormNew(@ParamJson() BeanRequestAddDeclarationForm bean);

    //建单搜索客户
    @POST("/api/AmdyDeclarationForm/searchCustumerName")
    Observable<String> searchCustumerName(@Param("page") int page, @Param("limit") int limit, @Param("search") String search, @Param("adminUserId") String adminUserId, @Param("type") int type);

    //床位列表
    @POST("/BusInpatient/bedList")
    Observable<String> bedList(@Param("page") int page, @Param("limit") int limit);

    //入住列表
    @POST("/BusInpatient/occupancyList")
    Observable<String> occupancyList(@Param("page") int page, @Param("limit") int limit, @Param("discharged") boolean discharged);

    //加床位入住
    @POST("/BusInpatient/addOccupancy")
    Observable<String> addOccupancy(@Param("userId") int userId, @Param("bedId") int bedId, @Param("time") String time, @Param("deptId") int deptId);

    //根据ID查询体征
    @POST("/BusInpatient/bodyIndexList")
    Observable<String> bodyIndexList(@Param("occupancyId") int id);

    //加体征
    @POST("/BusInpatient/addBodyIndex")
    Observable<String> addBodyIndex(@Param("detectionTime") String detectionTime, @Param("occupancyId") int occupancyId, @Param("temperature") String temperature, @Param("pulse") String pulse, @Param("breathe") String breathe, @Param("bloodPressure") String bloodPressure, @Param("defecationNum") String defecationNum, @Param("urineVolume") String urineVolume, @Param("infusionQuantity") String infusionQuantity, @Param("weight") String weight, @Param("drainageFluidVolume") String drainageFluidVolume);

    //查询医嘱
    @POST("/BusInpatient/medicalAdviceList")
    Observable<String> medicalAdviceList(@Param("occupancyId") int occupancyId);

    //加住院医嘱
    @POST("/BusInpatient/addMedicalAdvice")
    Observable<String> addMedicalAdvice(@Param("time") String time, @Param("content") String content, @Param("doctorId") int doctorId, @Param("nurseId") String nurseId, @Param("images") String images, @Param("occupancyId") int occupancyId);

    //出院
    @POST("/BusInpatient/dischargedOccupancy")
    Observable<String> endMedicalAdvice(@Param("occupancyId") int occupancyId);

    //停止医嘱
    @POST("/BusInpatient/endMedicalAdvice")
    Observable<String> endMedicalAdvice(@Param("ids") int ids, @Param("time") String time, @Param("doctorId") int doctorId, @Param("nurseId") String nurseId);

    //根据编码查询字典
    @POST("/api/CrmAmdyDict/findDictsByCode")
    Observable<String> findDictsByCode(@Param("dictCode") String dictCode);

    //检查==>删除
    @POST("/api/inspect/del")
    Observable<String> inspectDelete(@Param("ids") String ids);

    //检查==>新增或修改
    @POST("/api/inspect/edit")
    Observable<String> inspectEdit(@Param("id") String id, @Param("title") String title, @Param("time") String time,
                                   @Param("place") String place, @Param("penaltyPoint") String penaltyPoint, @Param("amerce") String amerce,
                                   @Param("userId") String userId, @Param("description") String description, @Param("type") int type);

    //检查==>列表查询
    @POST("/api/inspect/findByUserId")
    Observable<String> inspectFindByUserId(@Param("search") String search, @Param("about") String about,
                                           @Param("creator") String creator, @Param("subordinate") String subordinate,
                                           @Param("month") String month, @Param("delStatus") int delStatus,
                                           @Param("orderBy") String orderBy, @Param("page") int page, @Param("limit") int limit);

    //检查==>标记已读
    @POST("/api/inspect/read")
    Observable<String> inspectRead(@Param("id") int id);

    //检查==>类型列表
    @POST("/api/inspect/typeList")
    Observable<String> inspectTypeList();

    /**
     * 任务模块
     */
    //任务分类查询
    @POST("/task/queryTaskDownList")
    Observable<String> queryTaskDownList();

    //根据服务商名字查询服务商搜索
    @POST("/task/findTaskSelectShopOwner")
    Observable<String> findTaskSelectShopOwner(@Param("search") String value);

    //任务列表查询
    @POST("/task/queryTaskList")
    Observable<String> queryTaskList(@Param("page") int page,
                                     @Param("limit") int limit,
                                     @Param("type") String userOrShopper,
                                     @Param("taskTypeId") String typeId,
                                     @Param("status") String status,
                                     @Param("priority") String level,
                                     @Param("date") String startDate,
                                     @Param("mold") String day,
                                     @Param("search") String search);

    //据id查询任务详情
    @POST("/task/queryTaskDetailsById")
    Observable<String> queryTaskDetailsById(@Param("taskId") int taskId);

    //新增修改普通任务
    @POST("/task/addOrdinaryTask")
    Observable<String> addOrdinaryTask(@Param("taskDictId") int taskDictId, @Param("name") String name,
                                       @Param("startTime") String startTime, @Param("stopTime") String stopTime,
                                       @Param("shopOwnerId") String shopOwnerId, @Param("ownerUserId") String ownerUserId,
                                       @Param("description") String description);

    //新增修改服务商任务
    @POST("/task/addShopOwnerTask")
    Observable<String> addShopOwnerTask(@Param("taskDictId") int taskDictId,
                                        @Param("shopOwnerId") String shopOwnerId,
                                        @Param("mainUserId") int mainUserId,
                                        @Param("description") String description);

    //新增修改供单任务
    @POST("/task/addRequestTask")
    Observable<String> addRequestTask(@Param("taskDictId") int taskDictId, @Param("name") String name,
                                      @Param("startTime") String startTime, @Param("stopTime") String stopTime,
                                      @Param("shopOwnerId") String shopOwnerId, @Param("mainUserId") String mainUserId,
                                      @Param("description") String description);

    //根据任务id查询字典任务类型以及字典状态
    @POST("/task/selectTaskTypeAndStatus")
    Observable<String> selectTaskTypeAndStatus();

    //新增修改表单任务
    @POST("/task/addFormTask")
    Observable<String> addFormTask(@Param("taskDictId") int taskDictId, @Param("name") String name,
                                   @Param("startTime") String startTime, @Param("stopTime") String stopTime,
                                   @Param("taskStopTime") String taskStopTime, @Param("description") String description,
                                   @Param("cityId") int cityId);

    //更新任务
    @POST("/task/updateMyTaskStatus")
    Observable<String> updateMyTaskStatus(@Param("taskId") int taskId, @Param("status") int status);

    //查询我的下属员工
    @POST("/task/queryMyChildStaff")
    Observable<String> queryMyChildStaff(@Param("search") String search);

    //接受服务商任务
    @POST("/task/acceptShoperOwner")
    Observable<String> acceptShoperOwner(@Param("taskId") int taskId);
}
