/*
 * Gathers the fixed strings of a network layer: HTTP, a base address, and a long run of API_
 * request paths, plus HUANXIN_PWD, the only constant that is neither the base nor a path. Nothing
 * here runs; callers only read the values. Each API_ value is a path that starts with a slash and
 * is shaped to follow HTTP. Paths are grouped under Chinese headings by feature, but one heading's
 * paths can reach several server controllers. Several older paths carry @Deprecated, and some of
 * them are followed by a Plus, numbered or renamed variant.
 */
package com.alvavia.cosmeticapp.net;

/**
 * Fields of an interface are implicitly public, static and final, and these string literals are
 * compile-time constants. The compiler copies their values into every class that uses them, so
 * after changing a value, all users must be recompiled or they keep the old string.
 */
public interface Constans {
    /**
     * Holds scheme, host and version segment with no trailing slash, while every API_ path begins
     * with one. Plain concatenation therefore gives exactly one separator: HTTP followed by
     * API_LOGINING ends in the version segment and then /login. Changing this one value moves
     * every endpoint at once.
     */
    String HTTP = "https://api.backend.example/v1";
    // 环信登录密码
    String HUANXIN_PWD = "YOUR_HUANXIN_PASSWORD";

    // 登录
    String API_LOGINING = "/login";
    // 密码登录
    String API_LOGINING_PHONE = "/loginByPhone";
    // 短信登录
    String API_SENDVERIFICATIONCODE = "/sendVerificationCode";
    // token登录
    String API_LOGIN_BY_AUTHENTICATION_TOKEN = "/loginByAuthenticationToken";
    // 登出
    String API_LOGOUT="/logout";

    // 签到打卡
    String API_ME = "/api/meal/me";
    // 员工排班管理
    String API_MY_MEMBER = "/api/meal/myMember";
    // 员工签到列表
    String API_ON_MEMBER = "/api/meal/onMember";
    // 批量上下班安排
    String API_BATCHINS = "/api/plan/batchIns";
    // 取消排班
    String API_CANCEL = "/api/meal/cancel";
    /**
     * Shares the /api/meal controller with API_CANCEL but names a separate cancelMember action.
     * The two paths are not interchangeable.
     */
    String API_CANCEL_MEMBER = "/api/meal/cancelMember";

    // 获取常用语列表
    String API_QUERY_MYCUSTUMER_COMMON_LANGUAGE = "/api/message/queryMyCustumerCommonLanguage";
    // 会话首页查询会话列表
    String API_SYNCHRONIZE_MYCONVERSATION = "/api/message/synchronizeMyConversation";
    // 查询所有员工消息对话
    @Deprecated //废弃
    String API_QUERY_ALL_MESSAGE_USERS = "/api/message/queryAllMessageUsers";
    /**
     * The undeprecated neighbour of API_QUERY_ALL_MESSAGE_USERS. Its path differs by more than a
     * suffix (it has Leave2 appended), so it cannot be built from the old one.
     */
    String API_QUERY_ALL_MESSAGE_USERS2 = "/api/message/queryAllMessageUsersLeave2";
    // 查询员工公告列表
    String API_QUERY_MYOAANNOUN_CEMENT_LIST = "/OaAnnouncement/queryMyOaAnnouncementList";
    // 获取最后一条公告
    String API_QUERY_NOTICE = "/workbench/queryNotice";
    // 全部员工对话列表
    String API_QUERY_ALL_STAFF_MESSAGE = "/api/message/queryAllStaffMessage";
    // 作废消息
    String API_STAFF_WITHDRAW_MESSAGE = "/api/message/staffWithdrawMessage";
    //查询同步消息列表
    String API_SYNCHRONOUS_MESSAGES_LIST = "/api/message/synchronousMessagesList";
    // 发送提醒消息
    String API_SEND_ALERT_MESSAGE = "/api/message/sendAlertMessage";

    //查询用户排号情况
    String API_QUERY_QUEUE_INFO = "/BusCustomerFlow/queryQueueInfo";
    //查询可用的会籍顾问
    String API_FIND_BY_MANAGE_REGION = "/system/user/findByManageRegion";

    // 优惠券
    String API_QUERY_SHOPPER_BY_MOBILE = "/BusCouponInstance/queryShopperByMobile";
    /**
     * Listed under the coupon heading, like the paths below it. They spread over the
     * BusCouponInstance, CrmCustomer, ShopperAmount and Studio controllers, so the heading says
     * nothing about the controller.
     */
    String API_QUERY_COUPON_SIZE = "/BusCouponInstance/queryCouponSize";
    String API_QUERY_CUSTUMER_ORSHOPPER_OWNER_USER_BOOK = "/CrmCustomer/queryCustumerOrShopperOwnerUserBookPlus";
    /**
     * The trailing digits are part of the server path and must be kept exactly as written.
     */
    String API_QUERY_DETAIL_BY_USERID = "/ShopperAmount/queryDetailByUserId1018";
    String API_GIVING_COUPONTO = "/BusCouponInstance/givingCouponTo";
    @Deprecated //废弃
    String API_QUERY_BY_USERID_PLUS = "/BusCouponInstance/queryByUserIdPlus";
    /**
     * Matches the deprecated API_QUERY_BY_USERID_PLUS path with a numeric suffix added; only the
     * digits tell the two apart.
     */
    String API_QUERY_BY_USERID_PLUS_NEW = "/BusCouponInstance/queryByUserIdPlus1231";
    /**
     * Coupon-related but on the Studio controller, as are the granting, valid-coupon, push and
     * first-start paths that follow.
     */
    String API_QUERY_USER= "/Studio/queryUser";
    String API_GRANT_ROOM_COUPON = "/Studio/grantRoomCoupon";
    @Deprecated //废弃
    String API_QUERY_BY_CUSTOMERID= "/BusCouponInstance/queryByUserId";
    String API_QUERY_BY_USE_COUPON_LIST = "/BusCouponInstance/pageUseCouponList";
    /**
     * Looks up by instance number on BusCouponInstance. It sits next to API_WRITE_OFF, which uses
     * the same controller.
     */
    String API_QUERY_USER_BY_INSTANCENO = "/BusCouponInstance/queryUserByInstanceNo";
    String API_WRITE_OFF = "/BusCouponInstance/writeOff";
    String API_PUSH_QUERY_VALID_ROOM_COUPONS = "/Studio/queryValidRoomCoupons";
    String API_PUSH_STUDIO  ="/Studio/pushStudio";
    String API_FIRST_START="/Studio/firstStart";


    // 客户与门店
    String API_ADD_CLIENT = "/CrmCustomer/addOrUpdate";
    /**
     * The customer add/update path is on CrmCustomer; this one and the rest of the group are on
     * /api/Store.
     */
    String API_SEARCH_SHOP = "/api/Store/searchShop";
    String API_EDIT_SHOPOWNER = "/api/Store/editShopOwner";
    @Deprecated
    String API_QUERY_MYSHOPER_OWNER = "/api/Store/queryMyShoperOwner";
    /**
     * Same action as the deprecated API_QUERY_MYSHOPER_OWNER with Page appended, so only the
     * suffix separates the two.
     */
    String API_QUERY_MYSHOPER_OWNER_PAGE = "/api/Store/queryMyShoperOwnerPage";
    String API_FIND_SHOP_OWNERR_BYID = "/api/Store/findShopOwnerrById";
    String API_ADD_SHOPOWNER = "/api/Store/addShopOwner";
    String API_QUERY_SHOPOWNER_RELATION = "/api/Store/queryShopOwnerRelation";
    String API_QUERY_OWNER_CUSTOMERS = "/api/Store/queryOwnerCustomers";

    // 通讯录
    @Deprecated //废弃，改用plus
    String API_GET_MAIL_LIST = "/system/user/addressBookApp";
    /**
     * Equals the deprecated API_GET_MAIL_LIST path with Plus appended to the last segment.
     * API_DEPT_BOOKAPP_PLUS, API_QUERY_CC_USERS_PLUS and API_QUERY_HANDOVER_PERSON_PLUS follow the
     * same pattern.
     */
    String API_GET_MAIL_LIST_PLUS = "/system/user/addressBookAppPlus";
    // 获取全司设计师
    @Deprecated //废弃
    String API_GET_DESIGNER_LIST = "/system/user/queryAllDesignerList";
    // 获取全门店全员
    @Deprecated //废弃，改用plus
    String API_DEPT_BOOKAPP = "/system/user/deptBookApp";
    String API_DEPT_BOOKAPP_PLUS = "/system/user/deptBookAppPlus";

    // 新闻中心
    String API_APP_QUERY_LIST = "/Rotation/appQueryList";
    /**
     * Sits under the news heading but points at the /system/user controller.
     */
    String API_QUERY_USERDETAIL_BY_USERID = "/system/user/queryUserDetailByUserId";
    // 工作圈
    String API_TYPE_IST = "/api/advertorial/typeList";
    /**
     * Daily, weekly and monthly saves do not share one pattern: the monthly action is
     * saveMonthlyReport, not saveMonthly. Copy each path as it is instead of building it from the
     * period name.
     */
    String API_ADD_DAILY = "/OaLog/saveDaily";
    String API_ADD_WEEKLY = "/OaLog/saveWeekly";
    String API_ADD_MONTHLY = "/OaLog/saveMonthlyReport";
    String API_FIND_LIKE = "/api/advertorial/like";
    String API_FIND_STAR = "/api/advertorial/star";
    String API_FIND_DETAIL = "/api/advertorial/detail";
    String API_FIND_LIST = "/api/advertorial/list";
    /**
     * Although it appears among the advertorial paths, this and API_AUTOR_ECEIVED post to the
     * BusCouponInstance controller.
     */
    String API_ADVERTORIAL_RECEIVED = "/BusCouponInstance/advertorialReceived";
    String API_AUTOR_ECEIVED = "/BusCouponInstance/autoReceived";
    String API_FIND_RECOMMEND = "/api/advertorial/recommend";
    String API_MY_HISTORY = "/api/advertorial/history";
    String API_MY_STAR = "/api/advertorial/myStar";
    /**
     * Grouped with the work-circle paths but served by the /task controller.
     */
    String API_QUERY_MYCHILD_STAFF = "/task/queryMyChildStaff";

    // 问卷调查
    String API_FIND_PROBLEM = "/api/question/bank/findProblem";
    /**
     * The question bank answer path is under /api/question/bank, while API_SAVE_PROBLEM below is
     * on /api/Problem. They are two different controllers.
     */
    String API_COMMIT_ANSWER = "/api/question/bank/commitAnswer";
    String API_SAVE_PROBLEM = "/api/Problem/saveProblem";

    // 评价
    String API_EVALUATE_ADDITIONAL_LIST = "/api/evaluate/additionalList";
    String API_EVALUATE_ADD_ITIONAL = "/api/evaluate/additional";
    String API_EVALUATE_FINDMY = "/api/evaluate/findMy";
    String API_EVALUATE_SCORES = "/api/evaluate/scores";
    String API_EVALUATE_SUBMIT = "/api/evaluate/submit";

    // 巡检
    String API_INSPEC_DELETE = "/api/inspect/del";
    /**
     * The five inspection paths share the /api/inspect prefix and differ only in their final
     * action segment.
     */
    String API_INSPEC_EDIT = "/api/inspect/edit";
    String API_INSPEC_FIND_BY_USERID = "/api/inspect/findByUserId";
    String API_INSPEC_READ = "/api/inspect/read";
    String API_INSPEC_TYPELIST = "/api/inspect/typeList";

    // 医美机构备案
    String API_QUERY_MYPROJECTS_BY_CUSTOMERID = "/CrmCustomerProjectDealRecord/queryMyProjectsByCustomerId";
    /**
     * The category lookup is on /sysCode, the same controller as API_QUERY_EXPENSE_CATEGORY.
     */
    String API_QUERY_CATEGORY = "/sysCode/queryCategory";
    String API_READ = "/api/DeclarationFromDept/read";
    String API_QUERY_DEPT_TYPE_BYONE = "/api/DeclarationFromDept/queryDeptTypeByOne";
    String API_QUERY_MYAUTH = "/system/user/queryMyAuth";
    /**
     * The scanner-friend paths begin with lowercase adminScannerFriends, while the share paths
     * begin with uppercase AdminShareFriends. URL paths are case-sensitive, so keep each casing
     * exactly as written.
     */
    String API_ANALYSIS_FRIEND_CODE = "/adminScannerFriends/analysisFriendCode";
    String API_GENERATE_MY_FRIEND_CODE = "/adminScannerFriends/generateMyFriendCode";
    String API_SHARE_MY_FRIENDS = "/AdminShareFriends/shareMyFriends";
    String API_SEARCH_FRIENDS_BY_USERNAME = "/adminScannerFriends/searchFriendsByUserName";
    /**
     * Targets the delShareFriend action of AdminShareFriends, the same controller as
     * API_SHARE_MY_FRIENDS, not the scanner-friend one.
     */
    String API_RELIEVE_MY_FRIENDS = "/AdminShareFriends/delShareFriend";
    String API_UPLOAD_DEALER_ERTIFICATE = "/ShopDealerErtificate/uploadDealerErtificate";
    @Deprecated
    String API_QUERY_DEALER_ERTIFICATE = "/ShopDealerErtificate/queryDealerErtificatePage";

    // 排班打卡
    String API_FIND_BY_DATE = "/api/plan/findByDate";
    /**
     * Scheduling and punch-in paths, most under /api/plan. API_PUNCH and API_OUT_PUNCH are
     * separate actions.
     */
    String API_UPDATE_ONDUTY = "/api/plan/updateOnDuty";
    String API_FIND_PUNCH_HISTORY = "/api/plan/findPunchHistoryRecord";
    String API_FIND_PUNCH_TODAY = "/api/plan/findPunchTodayRecord";
    String API_OUT_PUNCH = "/api/plan/outPunch";
    String API_PLAN_USERS = "/api/plan/users";
    /**
     * Listed with the scheduling constants, but its path is on /api/Store like the shop-owner
     * paths.
     */
    String API_QUERY_SHOP_OWNER_LIST = "/api/Store/queryShopOwnerList";
    String API_PUNCH = "/api/plan/punch";
    String API_FINDLOG = "/api/plan/findLog";
    String API_WORKSHIFT = "/api/plan/workShift";

    //文件上传
    String API_FILE_UPLOAD = "/file/upload";
    /**
     * The removal paths take either a batch id or a single id. API_QUERY_BY_BATCHID reads by batch
     * id.
     */
    String API_REMOVE_BY_BATCHID = "/file/removeByBatchId";
    String API_REMOVE_BY_ID = "/file/removeById";
    String API_QUERY_BY_BATCHID = "/file/queryByBatchId";
    // 美容院名称模糊匹配
    String API_SHOPPER_BY_SEARCH = "/system/user/queryShopperBySearch";

    // App更新检测
    String API_QUERY_APPNEWESTVERSION = "/AppVersion/queryAppNewestVersion";

    // 签到
    String API_ON = "/api/meal/on";

    // 我的
    //修改用户信息
    String API_UPDATE_USER = "/system/user/updateUser";
    //修改头像
    String API_UPDATE_USER_IMG = "/system/user/updateUserImg";
    // 修改密码
    String API_UPDATE_PASSWORD = "/system/user/updatePassword";
    // 同步位置
    String API_SYNCHRONIZATION_POSITION = "/system/user/synchronizationPosition";
    // 查询未读消息
    String API_QUERY_MYNOREAD_MESSAGE_INFO = "/system/user/queryMyNoReadMessageInfo";
    // 查询用户IM信息
    String API_QUERY_USER_IMDETAIL_BYCODE = "/system/user/queryUserIMDetailByCode";
    /**
     * Looks up IM details by user id. API_QUERY_USER_IMDETAIL_BYCODE above does the same by code,
     * under the same /system/user controller.
     */
    String API_QUERY_USER_IM_DETAIBY_USERID = "/system/user/queryUserIMDetailByUserId";
    // 城市列表
    String API_QUERY_CITY_LIST = "/system/city/list";

    //退案申请信息
    String API_QUERY_LEAVE_TYPE_SELECT = "/OaExamine/queryLeaveTypeSelect";
    //创建退案申请
    String API_CREATE_LEAVE_EXAMINE = "/OaExamine/createLeaveExamine";
    //查询审核人和抄送人列表
    @Deprecated //废弃，改用plus
    String API_QUERY_CC_USERS = "/system/user/queryCcUsers";
    String API_QUERY_CC_USERS_PLUS = "/system/user/queryCcUsersPlus";
    //离职申请先填充人员信息
    String API_AUTO_FILLSTAFF_INFO = "/OaExamine/autoFillStaffInfo";
    //查询人员通过CcuserId
    String API_QUERY_CCUSER_BYCATEGORY_ID = "/OaExamine/queryCcUserByCategoryId";
    //查询分类选项
    String API_QUERY_ALLEXAMINE_CATEGORY_LIST = "/OaExamineCategory/queryAllExamineCategoryListApp";
    //查询当前不同审批状态级别的人员信息
    String API_QUERY_EXAMIN_STEP = "/OaExamine/queryExaminStep";
    //查询员工列表信息
    String API_QUERY_EXAMINE_USERS = "/system/user/queryExamineUsers";
    //创建离职申请
    String API_CREATE_QUIT_EXAMINE = "/OaExamine/createQuitExamine";
    //创建经费申请
    String API_CREATE_PAYMENT_EXAMINE = "/OaExamine/createPaymentExamine";
    //查询经费报销分类
    String API_QUERY_EXPENSE_CATEGORY = "/sysCode/queryExpenseCategory";
    //创建年度预算申请
    String API_CREATE_RESERVEFUND_EXAMINE = "/OaExamine/createReserveFundExamine";
    //创建资金预算追加申请
    String API_CREATE_ADDITIONAL_ORDER = "/OaExamine/createAdditionalOrder";
    //查询所有直属上级
    @Deprecated //废弃，改用plus
    String API_QUERY_HANDOVER_PERSON = "/system/user/queryHandoverPerson";
    String API_QUERY_HANDOVER_PERSON_PLUS = "/system/user/queryHandoverPersonPlus";
    //创建职位调整申请
    String API_CREATE_POSTADJUST_EXAMINE = "/OaExamine/createPostAdjustExamine";
    //创建人事预测申请
    String API_CREATE_PREDICT_EXAMINE = "/OaExamine/createPredictExamine";
    //创建差旅申请
    String API_CREATE_TRAVEL_EXAMINE = "/OaExamine/createTravelExamine";
    //创建卡退换申请
    String API_CREATE_CARD_REPLACEMENT_EXAMINE = "/OaExamine/createCardReplacementExamine";
    //创建转正申请
    String API_CREATE_POSITIVE_EXAMINE = "/OaExamine/createPositiveExamine";
    //创建行政通知申请
    String API_CREATE_ADMINISTRATIVE_EXAMINE = "/OaExamine/createAdministrativeExamine";
    //创建普通申请
    String API_CREATE_GENERALEXAMINE = "/OaExamine/createGeneralExamine";
    //创建策划需求申请
    String API_CREATE_PLANNING_DEMAND_FORM_EXAMINE = "/OaExamine/createPlanningDemandFormExamine";
    //创建问题客户申请
    String API_CREATE_PROBLEMATIC_CUSTOMERS = "/OaExamine/createProblematicCustomers";
    //查询我发起的审核申请
    String API_MY_INITIATE_APP = "/OaExamine/myInitiateApp";
    //查询所有需要我审核的申请
    String API_MY_OAEXAMINE_APP = "/OaExamine/myOaExamineApp";
    //审核人审核申请(不通过和通过请求方式一样，用flowStatus字段区分)
    String API_AUDIT_EXAMINE = "/OaExamine/auditExamine";
    //审批评论
    String API_OAEXAMINE_COMMENT = "/OaExamine/comment";
    //查询审核状态
    String API_QUERY_EXAMINE_STATUE_SELECT = "/OaExamine/queryExamineStatueSelect";
    //查询退案申请详情
    String API_QUERY_LEAVE_DETAIL = "/OaExamine/queryLeaveDetail";
    //查询离职申请详情
    String API_QUERY_QUIT_DETAIL = "/OaExamine/queryQuitDetail";
    //查询经费申请详情
    String API_QUERY_PAYMENT_DETAIL = "/OaExamine/queryPaymentDetail";
    //查询经费报销详情
    String API_QUERY_EXPENSE_DETAIL = "/OaExamine/queryExpenseDetail";
    //查询年度预算详情
    String API_QUERY_RESERVEFUND_DETAIL = "/OaExamine/queryReserveFundDetail";
    //查询资金预算追加详情
    String API_QUERY_ADDITIONAL_ORDER_DETAIL = "/OaExamine/queryAdditionalOrderDetail";
    //查询职位调整详情
    String API_QUERY_POSTADJUST_DETAIL = "/OaExamine/queryPostAdjustDetail";
    //查询人事预测申请详情
    String API_QUERY_PREDICT_DETAIL = "/OaExamine/queryPredictDetail";
    //查询出差申请详情
    String API_QUERY_TRAVEL_DETAIL = "/OaExamine/queryTravelDetail";
    //查询卡的退换详情
    String API_QUERY_CARD_REPLACEMENT_EXAMINE_DETAIL = "/OaExamine/queryCardReplacementExamine";
    //查询转正申请详情
    String API_QUERY_POSITIVE_DETAIL = "/OaExamine/queryPositiveDetail";
    //查询行政通知详情
    String API_QUERY_ADMINISTRATIVE_DETAIL = "/OaExamine/queryAdministrativeDetail";
    //查询普通申请详情
    String API_QUERY_GENERAL_DETAIL = "/OaExamine/queryGeneralDetail";
    //查询策划需求详情
    String API_QUERY_PLANNING_DEMAND_DETAIL = "/OaExamine/queryPlanningDemandFormDetail";
    //查询问题客户详情
    String API_QUERY_PROBLEMATIC_CUSTOMERS_DETAIL = "/OaExamine/queryProblematicCustomersDetail";
    // 初始化申请项目参与人
    String API_QUERY_PROJECT_SELECT = "/api/project/queryProjectSelect";
    // 查找职位异动中的岗位调整详情
    String API_QUERY_POST_ADJUST_EXAMINEFULL_INFO = "/OaExamine/queryPostAdjustExamineFullInfo";
    // 临时日志
    // 查询部门信息
    String API_DEPT_SEARCH = "/system/dept/search";
    // 查看我收到的日志
    String API_MY_RECEIVED_LOGS = "/OaLog/queryPageMyReceivedLogs";
    // 查看我发出的日志
    String API_MY_INIT_IATE_LOGS = "/OaLog/queryPageMyInitiateLogs";
    // 日志详情
    String API_QUERY_DAILY_DETAIL = "/OaLog/queryDailyDetail";
    /**
     * The weekly and monthly detail paths follow the daily one on /OaLog, each with its own action
     * name.
     */
    String API_QUERY_WEEK_DETAIL = "/OaLog/queryWeekDetail";
    String API_QUERY_MONTH_DETAIL = "/OaLog/queryMonthDetail";
    // 置为已读
    String API_READLOG = "/OaLog/readLog";
    // 评价
    String API_SETLOG_EVALUATE = "/OaLog/setLogEvaluate";
    //获取日期等
    String API_LOG_STATISTICS = "/OaLog/logStatistics";
    // 获取部门经办人信息
    String API_QUERY_USER_PARENT_BY_USERID = "/system/user/queryUserParentByUserId";
    // 获取任务列表
    String API_QUERY_TASK_LIST = "/task/queryTaskList";
    /**
     * The downward list is a separate /task action from API_QUERY_TASK_LIST.
     */
    String API_QUERY_TASK_DOWN_LIST = "/task/queryTaskDownList";
    String API_ADD_ORDINARY_TASK = "/task/addOrdinaryTask";
    /**
     * The superior lookup is on /system/user, while API_GET_CHIEF and API_GET_MY_SUBORDINATE use
     * /task.
     */
    String API_QUERY_SUPERIORUSER_BY_USERID = "/system/user/querySuperiorUserByUserId";
    String API_GET_CHIEF = "/task/getChief";
    String API_ADD_SHOPOWNER_TASK = "/task/addShopOwnerTask";
    String API_UPDATE_MYTASK_STATUS = "/task/updateMyTaskStatus";
    String API_SELECT_TASK_TYPE_AND_STATUS = "/task/selectTaskTypeAndStatus";
    String API_FIND_TASK_SELECT_SHOPOWNER = "/task/findTaskSelectShopOwner";
    String API_ADD_REQUEST_TASK = "/task/addRequestTask";
    String API_ADD_FORM_TASK = "/task/addFormTask";
    String API_QUERY_TASK_DETAILS_BYID = "/task/queryTaskDetailsById";
    String API_ACCEPT_SHOPER_OWNER = "/task/acceptShoperOwner";
    String API_GET_MY_SUBORDINATE = "/task/getMySubordinate";
    // 代办任务
    String API_ACCEPT_ALLTOBE_ACCEPTED_AGENT = "/CrmCustumerAgency/acceptAllToBeAcceptedAgent";
    /**
     * These paths use the controller segment CrmCustumerAgency, while customer paths elsewhere use
     * CrmCustomer. Copy the segment exactly, because the server matches it literally.
     */
    String API_COMPLETE_THE_TASK_DETAIL = "/CrmCustumerAgency/completeTheTaskDetail";
    String API_FIND_PAGE = "/CrmCustumerAgency/findPage";
    String API_QUERY_SYS_CODE = "/CrmCustumerAgency/querySysCode";
    String API_UPDATE_READ = "/CrmCustumerAgency/updateRead";
    /**
     * The two wait constants map to the bare accept and finish actions of the same controller.
     */
    String API_WAIT_ACCEPT = "/CrmCustumerAgency/accept";
    String API_WAIT_FINISH = "/CrmCustumerAgency/finish";
    // 获取咨询列表
    String API_APP_QUERY_PAGE_LIST_BY_OWNERUSERID_CUSTUMER = "/CrmCustomer/appQueryPageListByOwnerUserIdCustumer";
    /**
     * Both deprecated consult paths keep their values, so existing callers still compile, with a
     * deprecation mark at the point of use.
     */
    @Deprecated //废弃
    String API_APP_QUERY_PAGE_LIST_BY_OWNERUSERID = "/CrmCustomer/appQueryPageListByOwnerUserId";
    @Deprecated //废弃
    String API_QUERY_PAGE_CONTACT_CUSTOMERS_TODAY = "/CrmCustomerMsgTimeAxis/queryPageContactCustomersTodayApp";
    // 保存或更新支付数据
    @Deprecated// 改用新的
    String API_SAVE_OR_UPDATE = "/api/AmdyDeclarationForm/saveOrUpdate";
    @Deprecated
    String API_AMDY_DECLARATION_FORM_SAVE = "/api/AmdyDeclarationForm/amdyDeclarationFormSave";
    /**
     * The same AmdyDeclarationForm saveOrUpdate action as the deprecated save path, with a numeric
     * suffix. Only the suffix chooses which server action runs.
     */
    String API_ADD_DECLARATION_FORM_NEW = "/api/AmdyDeclarationForm/saveOrUpdate20211221";
    String API_QUERY_MY_DECLARATION_FORM = "/api/AmdyDeclarationForm/queryMyDeclarationForm";
    // 查询退案报名次数
    @Deprecated// 改用新的
    String API_LIMIT_MAX_FORM_NUM = "/api/AmdyDeclarationForm/limitMaxFormNum";
    /**
     * Unlike the suffixed variants, the new form-limit paths rename the action entirely:
     * updateFormRestrictionsById here and queryFormRestrictionsByTaskTime below.
     */
    String API_LIMIT_MAX_FORM_NUM_NEW = "/api/AmdyDeclarationForm/updateFormRestrictionsById";
    @Deprecated// 改用新的
    String API_QUERY_LIMIT_MAX_FORM_NUM = "/api/AmdyDeclarationForm/queryLimitMaxFormNum";
    String API_QUERY_LIMIT_MAX_FORM_NUM_NEW = "/api/AmdyDeclarationForm/queryFormRestrictionsByTaskTime";
    // 限制报名时间
    String API_WEBUPDATEFORMBYDOORTODOORTIME = "/api/AmdyDeclarationForm/webUpdateFormByDoorToDoorTime";
    // 全体设计师排班
    String API_ALL_DESIGNER_LIST = "/BusDeptOperator/queryAllDesignerGroupByDept";
    /**
     * The chat-group member lookup is on /api/chatgroup, the same controller as the group-chat
     * paths further down.
     */
    String API_GET_CHAT_GROUP_USERS = "/api/chatgroup/getChatGroupUsers";
    String API_QUERY_ALL_DECLARATION_FORM = "/api/AmdyDeclarationForm/appPageQueryForm";
    String API_QUERY_MYACHIEVEMENT = "/CrmCustomerProjectDealRecord/queryMyAchievement";
    String API_QUERY_CHILD = "/system/user/queryChild";
    /**
     * Comment and reply paths come in add/remove pairs on OaLogComment. Removal goes by id through
     * removeCommentById and removeCommentReplyById.
     */
    String API_ADD_COMMENT = "/OaLogComment/addComment";
    String API_REMOVE_COMMENT = "/OaLogComment/removeCommentById";
    String API_ADD_COMMENT_REPLY = "/OaLogComment/addCommentReply";
    String API_REMOVE_COMMENT_REPLY = "/OaLogComment/removeCommentReplyById";
    /**
     * The coupon send record sits among the log-comment paths but is on BusCouponInstance.
     */
    String API_SENDCOUPON_RECORD = "/BusCouponInstance/querySendCouponRecord";
    String API_LOG_PAGELIST = "/OaLogComment/pageList";
    // 重置密码
    String API_RESET_MY_PASSWORD = "/system/user/resetMyPassword";
    // 群聊
    String API_ADD_ADMINUSER = "/api/chatgroup/addAdminUser";
    /**
     * Group membership changes come in batch add/remove pairs. Admin changes pair addAdminUser
     * with removeAdminUser.
     */
    String API_ADD_BATCH_USERS = "/api/chatgroup/addBatchUsers";
    String API_CREATE_GROUP = "/api/chatgroup/createGroup";
    String API_DEL_GROUP = "/api/chatgroup/delGroup";
    String API_JOINED_CHAT_GROUPS = "/api/chatgroup/joinedChatGroups";
    String API_QUERY_GROUP_INFO = "/api/chatgroup/queryGroupInfo";
    String API_QUERY_QUICK_CREATE_GROUPLIST = "/api/chatgroup/queryQuickCreateGroupList";
    String API_REMOVE_ADMINUSER = "/api/chatgroup/removeAdminUser";
    String API_REMOVE_BATCH_USERS = "/api/chatgroup/removeBatchUsers";
    String API_UPDATE_GROUP = "/api/chatgroup/updateGroup";
    // 小审代办接口
    String API_UPDATE_MYFORM_NOTICE_READ = "/api/MessageNotice/updateMyFormNoticeRead";
    /**
     * Notice paths share /api/MessageNotice. The deprecated setExamineNoticeRead sits between the
     * paging query and selectMyFormNotice.
     */
    String API_QUERY_EXAMINE_NOTICE = "/api/MessageNotice/pageQueryExamineNotice";
    @Deprecated
    String API_EXAMINE_NOTICE_READ = "/api/MessageNotice/setExamineNoticeRead";
    String API_SELECT_MY_FORM_NOTICE = "/api/MessageNotice/selectMyFormNotice";
    // 查询所有可选择部门
    String API_SELECT_DEPT_BY_PAGE = "/api/AmdyDeclarationForm/selectDeptByPage";
    // 永久撤销报名
    String API_REVOKEFORM = "/api/AmdyDeclarationForm/appletRevoke";
    // 根据类型查找消费项目
    String API_FIND_PROJECTBYTYPE = "/api/Store/findProjectByType";
    // 获取关联项目
    String API_FIND_PROJECTCLASS = "/api/Store/findProjectClass20221114";
    // 批次修改时间
    String API_EDIT = "/api/plan/edit";
    // 批次删除时间
    String API_DEL = "/api/plan/del";
    //获取同事信息
    String API_SEARCH_CUSTUMER_NAME = "/api/AmdyDeclarationForm/searchCustumerName";
    //查询代办日报
    String API_QUERY_EXAMIN_STEPS = "/OaExamineStep/queryExaminStep";
    //查询签到列表
    String API_DAILY_STATISTICS = "/api/plan/dailyStatistics";
    //查询签到部门列表
    String API_DEPT_DAILY_STATISTICS = "/api/plan/deptDailyStatistics";
    //状态查询
    String API_INIT_BY_FORMDEPT = "/api/AmdyDeclarationForm/initByFormDept";
    // 移动到视图页面
    String API_PAGE_QUERY_CUSTOMER_BYS_EARCH = "/CrmCustomer/pageQueryCustomerBySearch";
    // 调整咨询
    String API_SAVE_BEDDING_CONTENT = "/CrmCustomer/saveBeddingContent";
    // 创建直播间
    String API_CREATE_STUDIO = "/Studio/createStudio";
    // 查询所有的直播间
    String API_FIND_ALL_STUDIO = "/Studio/findAllStudio";
    /**
     * The live-studio lookup has two forms: a plain one and one filtered by user type.
     */
    String API_FIND_LIVE_STUDIO = "/Studio/findLiveStudio";
    String API_FIND_LIVE_STUDIO_BY_USER_TYPE = "/Studio/findLiveStudioByUserType";
    /**
     * Closes only the studio by id. API_CLOSE_STUDIO_AND_CHAT_ROOM_BYID further down is a separate
     * action that also names the chat room.
     */
    String API_CLOSE_STUDIO_BYID = "/Studio/closeStudioById";
    String API_DEL_STUDIO_BYID = "/Studio/delStudioById";
    // 加入直播间并获取直播间详情
    String API_FIND_AND_JOIN_STUDIO_BYID = "/Studio/joinStudioById";
    /**
     * A separate Studio action from joinStudioById above, with its own findStudioDetailsById path.
     */
    String API_FIND_STUDIODETAILS_BYID = "/Studio/findStudioDetailsById";
    // 管理员设置禁言
    String API_SET_BANNED = "/Studio/setBanned";
    /**
     * Pairs with API_SET_BANNED; likewise API_DEL_MANAGER pairs with API_SET_MANAGER, each
     * reversing the set action on the Studio controller.
     */
    String API_DEL_BANNED = "/Studio/delBanned";
    // 设置为管理员
    String API_SET_MANAGER = "/Studio/setManager";
    String API_DEL_MANAGER = "/Studio/delManager";
    // 管理员踢人
    String API_REMOVE_MEMBER = "/Studio/removeMember";
    /**
     * Single removal uses removeSingleMember; the plain removeMember action above is a different
     * path.
     */
    String API_REMOVE_SINGLE_MEMBER = "/Studio/removeSingleMember";
    // 管理员关闭直播间对话房间直播间
    String API_CLOSE_STUDIO_AND_CHAT_ROOM_BYID = "/Studio/closeStudioAndChatRoomById";
    // 获取直播间直播的抢券信息 判断用户是不是重复加入
    String API_QUERY_LIVECUR_COUPON ="/Studio/queryLiveCurCoupon";
    // 根据用户信息查找关联的直播间信息
    String API_QUERY_LIVEROOM_COUPON_DETAIL ="/Studio/queryLiveRoomCouponDetail";
    // 视频号抢券
    String API_VIEFOR_ROOM_COUPONE = "/Studio/vieForRoomCoupon";
    // 获取直播间所有成员
    String API_GET_MEMBERS = "/Studio/getMembers";
    // 获取直播间发放成员记录
    String API_QUERY_LIVE_COUPON_SEND_RECORD = "/Studio/queryLiveCouponSendRecord";
    // 轮播图，银行账户
    String API_BANNER_LIST = "/api/banner/list";
    /**
     * The bank label paths share OaExamineBankLabel: list by user id, saveOrUpdate for both create
     * and edit, and remove.
     */
    String API_BANKLABEL_QUERY_LISTBYUSERID = "/OaExamineBankLabel/queryListByUserId";
    String API_BANKLABEL_SAVE_OR_UPDATE = "/OaExamineBankLabel/saveOrUpdate";
    String API_BANKLABEL_REMOVE = "/OaExamineBankLabel/remove";
    // 根据用户id分页查询表单
    String API_FORMCOUNT_BY_ADMINUSERID_PAGE = "/api/AmdyDeclarationForm/formCountByAdminUserIdPage";

    // 查询字典
    String API_FIND_DICT_BY_CODE = "/api/CrmAmdyDict/findDictsByCode";

    // 保存采集照片
    String API_SAVE_CLIENT = "/CrmCustomerMsgTimeAxisCollectPhoto/save";

    // 查询客户详情
    String API_QUERY_CUSTOMER_DETAIL_BY_CUSTOMERID  = "/CrmCustomer/queryCustomerDetailByCustomerId";
    /**
     * Base info and full detail are two actions on CrmCustomer, both keyed by customer id.
     */
    String API_QUERY_CUSTOMER_BASE_INFOBY_CUSTOMERID = "/CrmCustomer/queryCustomerBaseInfoByCustomerId";

    // 住院管理
    String API_BUSINPATIENT_ADD_BODY_INDEX = "/BusInpatient/addBodyIndex";
    /**
     * The inpatient paths share /BusInpatient, with separate add, list and end/discharge actions
     * for body index, medical advice and occupancy.
     */
    String API_BUSINPATIENT_ADD_MEDICAL_ADVICE = "/BusInpatient/addMedicalAdvice";
    String API_BUSINPATIENT_ADD_OCCUPANCY = "/BusInpatient/addOccupancy";
    String API_BUSINPATIENT_BED_LIST = "/BusInpatient/bedList";
    String API_BUSINPATIENT_BODY_INDEX_LIST = "/BusInpatient/bodyIndexList";
    String API_BUSINPATIENT_DISCHARGED_OCCUPANCY = "/BusInpatient/dischargedOccupancy";
    String API_BUSINPATIENT_END_MEDICAL_ADVICE = "/BusInpatient/endMedicalAdvice";
    String API_BUSINPATIENT_MEDICAL_ADVICE_LIST = "/BusInpatient/medicalAdviceList";
    String API_BUSINPATIENT_OCCUPANCY_LIST = "/BusInpatient/occupancyList";
    /**
     * The doctor list is on CrmCustomerProjectDealRecord, the same controller as
     * API_QUERY_MYPROJECTS_BY_CUSTOMERID and API_QUERY_MYACHIEVEMENT, not on /BusInpatient.
     */
    String API_BUSINPATIENT_QUERY_DOCTORLIST = "/CrmCustomerProjectDealRecord/queryDoctorList";
}
