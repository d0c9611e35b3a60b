/*
 * Turns a JSON reply into plain Java objects through Gson. At the top are an int code, a String
 * msg and data, whose auth object holds one String, appH5Urls, and six sections: oa, work, bi,
 * project, crm and manage. Each section holds small groups, and each group holds only boolean
 * flags. Gson fills every field by reflection, matching each JSON key to the field name or to the
 * @SerializedName value where one is given, and it skips keys it has no field for. There is no
 * logic or shared state: callers read a flag through a chain of getters from BeanOA downward, and
 * any object along that chain may be null.
 */
package com.alvavia.cosmeticapp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Gson builds this through the implicit no-argument constructor, so adding a constructor with
 * parameters and no no-argument one would change how instances are created. Only the keys code,
 * msg and data are bound at this level. For example, {"code":0,"msg":"ok","extra":1} gives code 0,
 * msg "ok" and data null, and extra is dropped.
 */
public class BeanOA {

    /**
     * Stays 0 when the reply has no code key, so a missing code reads the same as a code of 0.
     * Gson's int reading accepts a quoted number, so "200" gives 200. A non-numeric string, or a
     * value past the int range such as 3000000000, makes fromJson throw JsonSyntaxException for
     * the whole reply.
     */
    private int code;
    /**
     * Null when the key is absent or is JSON null. A number or boolean here is kept as its text,
     * so 404 becomes "404" and true becomes "true". An object or array under msg makes parsing
     * fail.
     */
    private String msg;
    /**
     * Null when data is missing or null, so check it before calling getAuth(). If data arrives as
     * a string or an array instead of an object, Gson throws for the entire reply rather than
     * leaving just this field empty.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    /**
     * Setters only change an object already in memory. Gson writes fields directly during fromJson
     * and never calls setCode or any other setter in this tree, so checks placed in a setter do
     * not run on parsed data.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Holds one field, auth, and every other key inside data is ignored. {"data":{"auth":{}}}
     * yields a non-null AuthBean whose six sections and appH5Urls are all null. {"data":{}} leaves
     * auth itself null, so the two cases need separate checks.
     */
    public static class DataBean {

        /**
         * Filled only when data is an object that carries an auth object. A reply with "auth":null
         * or no auth key leaves this null, and every section below it is then out of reach.
         */
        private AuthBean auth;

        public AuthBean getAuth() {
            return auth;
        }

        public void setAuth(AuthBean auth) {
            this.auth = auth;
        }

        /**
         * Starting point for every flag lookup. Its sections parse independently, so one being
         * null says nothing about the rest. A lookup such as getCrm().getLeads().isSave() needs
         * auth, crm and leads all non-null first. A final false means either the key was false or
         * it was never sent, and this class keeps no way to tell the two apart.
         */
        public static class AuthBean {

            /**
             * The only value in AuthBean that is neither an object nor a boolean. It is stored
             * exactly as received, with no splitting or checking here, so any structure inside the
             * string is left to whoever reads it. A JSON array or object under this key makes
             * fromJson throw.
             */
            private String appH5Urls;
            /**
             * Bound to auth.oa and typed OaBean, which has nineteen children, the most of any
             * section. The key oa also appears under manage and under bi, where it parses into
             * OaBeanXX and OaBeanX, each with a single flag. So the same key name takes three
             * shapes depending on its parent.
             */
            private OaBean oa;
            /**
             * Nested twice: the reply must be shaped {"work":{"work":{"update":true}}} for
             * getWork().getWork().isUpdate() to be true. A flat {"work":{"update":true}} leaves
             * the inner work null, because WorkBeanX has no update field and Gson drops that key.
             */
            private WorkBeanX work;
            /**
             * Eight groups, each holding a single read flag and nothing else.
             */
            private BiBean bi;
            /**
             * Its only child is typed ProjectManageBeanX, not OaBean's ProjectManageBean. Both
             * carry save, update, index and delete but are separate classes, so adding a key to
             * one leaves the other unchanged.
             */
            private ProjectBean project;
            /**
             * Ten groups built from classes nested in CrmBean. manage.crm is typed CrmBeanX
             * instead and shares none of these group keys, so values sent under one crm key never
             * appear under the other.
             */
            private CrmBean crm;
            /**
             * Nine groups. Three of their keys, oa, work and crm, repeat names used directly under
             * auth, yet each parses into its own class with different flags.
             */
            private ManageBean manage;

            public String getAppH5Urls() {
                return appH5Urls;
            }

            public void setAppH5Urls(String appH5Urls) {
                this.appH5Urls = appH5Urls;
            }

            public OaBean getOa() {
                return oa;
            }

            public void setOa(OaBean oa) {
                this.oa = oa;
            }

            public WorkBeanX getWork() {
                return work;
            }

            public void setWork(WorkBeanX work) {
                this.work = work;
            }

            public BiBean getBi() {
                return bi;
            }

            public void setBi(BiBean bi) {
                this.bi = bi;
            }

            public ProjectBean getProject() {
                return project;
            }

            public void setProject(ProjectBean project) {
                this.project = project;
            }

            public CrmBean getCrm() {
                return crm;
            }

            public void setCrm(CrmBean crm) {
                this.crm = crm;
            }

            public ManageBean getManage() {
                return manage;
            }

            public void setManage(ManageBean manage) {
                this.manage = manage;
            }

            /**
             * Groups under auth.manage, each holding between one and seven booleans; UsersBean is
             * the largest. Suffixes such as XX in OaBeanXX and WorkBeanXX only keep these nested
             * type names apart from same-named types elsewhere in the tree. Gson matches on field
             * names, never on class names, so renaming a class leaves the JSON mapping as it is.
             */
            public static class ManageBean {

                /**
                 * manage.oa carries only examine. Keys that are valid under auth.oa, such as book
                 * or task, are dropped if sent here.
                 */
                private OaBeanXX oa;
                private SystemBean system;
                private ExamineFlowBean examineFlow;
                /**
                 * Unlike auth.work, this group is flat: {"work":{"update":true}} under manage sets
                 * WorkBeanXX.update directly, with no inner object.
                 */
                private WorkBeanXX work;
                private BackstageBean backstage;
                private PermissionBean permission;
                private ConfigSetBean configSet;
                private UsersBean users;
                /**
                 * Four flat flags. None of the nested groups of auth.crm, such as leads or
                 * contract, are read under manage.crm.
                 */
                private CrmBeanX crm;

                public OaBeanXX getOa() {
                    return oa;
                }

                public void setOa(OaBeanXX oa) {
                    this.oa = oa;
                }

                public SystemBean getSystem() {
                    return system;
                }

                public void setSystem(SystemBean system) {
                    this.system = system;
                }

                public ExamineFlowBean getExamineFlow() {
                    return examineFlow;
                }

                public void setExamineFlow(ExamineFlowBean examineFlow) {
                    this.examineFlow = examineFlow;
                }

                public WorkBeanXX getWork() {
                    return work;
                }

                public void setWork(WorkBeanXX work) {
                    this.work = work;
                }

                public BackstageBean getBackstage() {
                    return backstage;
                }

                public void setBackstage(BackstageBean backstage) {
                    this.backstage = backstage;
                }

                public PermissionBean getPermission() {
                    return permission;
                }

                public void setPermission(PermissionBean permission) {
                    this.permission = permission;
                }

                public ConfigSetBean getConfigSet() {
                    return configSet;
                }

                public void setConfigSet(ConfigSetBean configSet) {
                    this.configSet = configSet;
                }

                public UsersBean getUsers() {
                    return users;
                }

                public void setUsers(UsersBean users) {
                    this.users = users;
                }

                public CrmBeanX getCrm() {
                    return crm;
                }

                public void setCrm(CrmBeanX crm) {
                    this.crm = crm;
                }

                /**
                 * One flag, examine. Gson's boolean reading accepts JSON true and false, and also
                 * strings: "true" in any letter case gives true, and any other string such as "1"
                 * or "yes" gives false. A bare number like 1 makes the whole fromJson call throw.
                 */
                public static class OaBeanXX {

                    private boolean examine;

                    public boolean isExamine() {
                        return examine;
                    }

                    public void setExamine(boolean examine) {
                        this.examine = examine;
                    }
                }

                /**
                 * Two independent flags. Nothing ties update to read, so a reply with update true
                 * and read false is kept exactly that way, and any rule linking the two has to
                 * live in the caller.
                 */
                public static class SystemBean {

                    private boolean read;
                    private boolean update;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }
                }

                /**
                 * Same single-key shape as WorkBeanXX and PermissionBean, but a distinct class, so
                 * a key added to one is not picked up by the others.
                 */
                public static class ExamineFlowBean {

                    private boolean update;

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }
                }

                /**
                 * Bound to manage.work. Its update flag is separate from auth.work.work.update,
                 * and the two may differ within the same reply.
                 */
                public static class WorkBeanXX {

                    private boolean update;

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }
                }

                /**
                 * Two flags, update and look, both false when absent. With Gson's default naming,
                 * key case matters: a reply sending Look instead of look is skipped without error
                 * and reads as false.
                 */
                public static class BackstageBean {

                    private boolean update;
                    /**
                     * Independent of update; a reply may set either one alone, and both are stored
                     * as sent.
                     */
                    private boolean look;

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isLook() {
                        return look;
                    }

                    public void setLook(boolean look) {
                        this.look = look;
                    }
                }

                /**
                 * A single update flag read from manage.permission. It reads false when the key is
                 * absent or null.
                 */
                public static class PermissionBean {

                    private boolean update;

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }
                }

                /**
                 * The same read and update pair as SystemBean, under a different key, configSet.
                 * The two classes are separate, so either can gain keys without affecting the
                 * other.
                 */
                public static class ConfigSetBean {

                    private boolean read;
                    private boolean update;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }
                }

                /**
                 * Seven flags: three with a dept prefix, three with a user prefix, and read.
                 * Getter order differs from field order, which has no effect on parsing because
                 * Gson binds by name. Each flag stands alone; for example, deptSave true with read
                 * false is stored as sent.
                 */
                public static class UsersBean {

                    private boolean deptDelete;
                    private boolean deptSave;
                    private boolean deptUpdate;
                    private boolean read;
                    /**
                     * The JSON key must be userEnables exactly. A reply spelling it userEnable or
                     * userEnabled is skipped without error, and this stays false.
                     */
                    private boolean userEnables;
                    private boolean userSave;
                    private boolean userUpdate;

                    public boolean isDeptDelete() {
                        return deptDelete;
                    }

                    public void setDeptDelete(boolean deptDelete) {
                        this.deptDelete = deptDelete;
                    }

                    public boolean isDeptSave() {
                        return deptSave;
                    }

                    public void setDeptSave(boolean deptSave) {
                        this.deptSave = deptSave;
                    }

                    public boolean isDeptUpdate() {
                        return deptUpdate;
                    }

                    public void setDeptUpdate(boolean deptUpdate) {
                        this.deptUpdate = deptUpdate;
                    }

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isUserEnables() {
                        return userEnables;
                    }

                    public void setUserEnables(boolean userEnables) {
                        this.userEnables = userEnables;
                    }

                    public boolean isUserUpdate() {
                        return userUpdate;
                    }

                    public void setUserUpdate(boolean userUpdate) {
                        this.userUpdate = userUpdate;
                    }

                    public boolean isUserSave() {
                        return userSave;
                    }

                    public void setUserSave(boolean userSave) {
                        this.userSave = userSave;
                    }
                }

                /**
                 * Four flat flags under manage.crm: field, achievement, pool and setting. The key
                 * pool is a boolean here, while under auth.crm the same key holds a PoolBean
                 * object; sending an object for this one makes fromJson throw.
                 */
                public static class CrmBeanX {

                    private boolean field;
                    private boolean achievement;
                    private boolean pool;
                    private boolean setting;

                    public boolean isField() {
                        return field;
                    }

                    public void setField(boolean field) {
                        this.field = field;
                    }

                    public boolean isAchievement() {
                        return achievement;
                    }

                    public void setAchievement(boolean achievement) {
                        this.achievement = achievement;
                    }

                    public boolean isPool() {
                        return pool;
                    }

                    public void setPool(boolean pool) {
                        this.pool = pool;
                    }

                    public boolean isSetting() {
                        return setting;
                    }

                    public void setSetting(boolean setting) {
                        this.setting = setting;
                    }
                }
            }

            /**
             * Ten groups under auth.crm. Six of them (business, leads, contract, receivables,
             * contacts and customer) share the keys read, save, update, index and delete, and add
             * their own extras. product has all of those but delete, while agencyManage,
             * dealManage and pool use other keys. Each group is parsed alone, so a flag in one
             * never fills the same-named flag in another.
             */
            public static class CrmBean {

                private AgencyManageBean agencyManage;
                private ProductBeanX product;
                private DealManageBean dealManage;
                private BusinessBeanX business;
                private LeadsBean leads;
                private ContractBeanX contract;
                private PoolBean pool;
                private ReceivablesBean receivables;
                private ContactsBean contacts;
                private CustomerBeanX customer;

                public AgencyManageBean getAgencyManage() {
                    return agencyManage;
                }

                public void setAgencyManage(AgencyManageBean agencyManage) {
                    this.agencyManage = agencyManage;
                }

                public ProductBeanX getProduct() {
                    return product;
                }

                public void setProduct(ProductBeanX product) {
                    this.product = product;
                }

                public DealManageBean getDealManage() {
                    return dealManage;
                }

                public void setDealManage(DealManageBean dealManage) {
                    this.dealManage = dealManage;
                }

                public BusinessBeanX getBusiness() {
                    return business;
                }

                public void setBusiness(BusinessBeanX business) {
                    this.business = business;
                }

                public LeadsBean getLeads() {
                    return leads;
                }

                public void setLeads(LeadsBean leads) {
                    this.leads = leads;
                }

                public ContractBeanX getContract() {
                    return contract;
                }

                public void setContract(ContractBeanX contract) {
                    this.contract = contract;
                }

                public PoolBean getPool() {
                    return pool;
                }

                public void setPool(PoolBean pool) {
                    this.pool = pool;
                }

                public ReceivablesBean getReceivables() {
                    return receivables;
                }

                public void setReceivables(ReceivablesBean receivables) {
                    this.receivables = receivables;
                }

                public ContactsBean getContacts() {
                    return contacts;
                }

                public void setContacts(ContactsBean contacts) {
                    this.contacts = contacts;
                }

                public CustomerBeanX getCustomer() {
                    return customer;
                }

                public void setCustomer(CustomerBeanX customer) {
                    this.customer = customer;
                }

                /**
                 * Only index is read under agencyManage; any other key sent there is dropped.
                 */
                public static class AgencyManageBean {

                    private boolean index;

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }
                }

                /**
                 * Seven flags. excelexport and excelimport are all lower case and, with Gson's
                 * default naming, must arrive that way: a key written excelExport would be
                 * skipped, and the getter would return false.
                 */
                public static class ProductBeanX {

                    private boolean read;
                    private boolean excelexport;
                    private boolean save;
                    private boolean update;
                    private boolean index;
                    private boolean excelimport;
                    /**
                     * A boolean, not a numeric code. A status sent as the string "1" reads false
                     * through string parsing, and a bare 0 or 1 makes parsing throw.
                     */
                    private boolean status;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isExcelexport() {
                        return excelexport;
                    }

                    public void setExcelexport(boolean excelexport) {
                        this.excelexport = excelexport;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isExcelimport() {
                        return excelimport;
                    }

                    public void setExcelimport(boolean excelimport) {
                        this.excelimport = excelimport;
                    }

                    public boolean isStatus() {
                        return status;
                    }

                    public void setStatus(boolean status) {
                        this.status = status;
                    }
                }

                /**
                 * Two flags, dealInput and queryDealProject. None of the shared keys such as read,
                 * save or update exist here, so they are dropped if sent.
                 */
                public static class DealManageBean {

                    private boolean dealInput;
                    private boolean queryDealProject;

                    public boolean isDealInput() {
                        return dealInput;
                    }

                    public void setDealInput(boolean dealInput) {
                        this.dealInput = dealInput;
                    }

                    public boolean isQueryDealProject() {
                        return queryDealProject;
                    }

                    public void setQueryDealProject(boolean queryDealProject) {
                        this.queryDealProject = queryDealProject;
                    }
                }

                /**
                 * Seven flags: teamsave and transfer alongside the shared five. Example:
                 * {"read":true,"delete":true} gives isRead() and isDelete() true and the other
                 * five false.
                 */
                public static class BusinessBeanX {

                    private boolean read;
                    private boolean transfer;
                    /**
                     * All lower case; a reply writing teamSave instead is dropped, and this reads
                     * false.
                     */
                    private boolean teamsave;
                    private boolean save;
                    private boolean update;
                    private boolean index;
                    private boolean delete;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isTransfer() {
                        return transfer;
                    }

                    public void setTransfer(boolean transfer) {
                        this.transfer = transfer;
                    }

                    public boolean isTeamsave() {
                        return teamsave;
                    }

                    public void setTeamsave(boolean teamsave) {
                        this.teamsave = teamsave;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }

                /**
                 * Nine flags: the shared five plus transform, transfer, excelexport and
                 * excelimport. transform and transfer are separate keys with separate getters, so
                 * a reply that sends one does not set the other.
                 */
                public static class LeadsBean {

                    private boolean transform;
                    private boolean read;
                    private boolean transfer;
                    private boolean excelexport;
                    private boolean save;
                    private boolean update;
                    private boolean index;
                    private boolean excelimport;
                    private boolean delete;

                    public boolean isTransform() {
                        return transform;
                    }

                    public void setTransform(boolean transform) {
                        this.transform = transform;
                    }

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isTransfer() {
                        return transfer;
                    }

                    public void setTransfer(boolean transfer) {
                        this.transfer = transfer;
                    }

                    public boolean isExcelexport() {
                        return excelexport;
                    }

                    public void setExcelexport(boolean excelexport) {
                        this.excelexport = excelexport;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isExcelimport() {
                        return excelimport;
                    }

                    public void setExcelimport(boolean excelimport) {
                        this.excelimport = excelimport;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }

                /**
                 * Eight flags: the shared five plus discard, transfer and teamsave. It has the
                 * same keys as BusinessBeanX plus discard, yet the two classes are parsed
                 * independently.
                 */
                public static class ContractBeanX {

                    private boolean discard;
                    private boolean read;
                    private boolean transfer;
                    private boolean teamsave;
                    private boolean save;
                    private boolean update;
                    private boolean index;
                    private boolean delete;

                    public boolean isDiscard() {
                        return discard;
                    }

                    public void setDiscard(boolean discard) {
                        this.discard = discard;
                    }

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isTransfer() {
                        return transfer;
                    }

                    public void setTransfer(boolean transfer) {
                        this.transfer = transfer;
                    }

                    public boolean isTeamsave() {
                        return teamsave;
                    }

                    public void setTeamsave(boolean teamsave) {
                        this.teamsave = teamsave;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }

                /**
                 * Four flags under auth.crm.pool: excelexport, index, distribute and receive. This
                 * group has no read, save, update or delete keys.
                 */
                public static class PoolBean {

                    private boolean excelexport;
                    private boolean index;
                    private boolean distribute;
                    private boolean receive;

                    public boolean isReceive() {
                        return receive;
                    }

                    public void setReceive(boolean receive) {
                        this.receive = receive;
                    }

                    public boolean isExcelexport() {
                        return excelexport;
                    }

                    public void setExcelexport(boolean excelexport) {
                        this.excelexport = excelexport;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isDistribute() {
                        return distribute;
                    }

                    public void setDistribute(boolean distribute) {
                        this.distribute = distribute;
                    }
                }

                /**
                 * Exactly the shared five keys and no extras; any other key under receivables is
                 * dropped.
                 */
                public static class ReceivablesBean {

                    private boolean read;
                    private boolean save;
                    private boolean update;
                    private boolean index;
                    private boolean delete;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }

                /**
                 * Eight flags, the same set as LeadsBean without transform. They are separate
                 * classes, so a change to one does not carry over to the other.
                 */
                public static class ContactsBean {

                    private boolean read;
                    private boolean transfer;
                    private boolean excelexport;
                    private boolean save;
                    private boolean update;
                    private boolean index;
                    private boolean excelimport;
                    private boolean delete;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isTransfer() {
                        return transfer;
                    }

                    public void setTransfer(boolean transfer) {
                        this.transfer = transfer;
                    }

                    public boolean isExcelexport() {
                        return excelexport;
                    }

                    public void setExcelexport(boolean excelexport) {
                        this.excelexport = excelexport;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isExcelimport() {
                        return excelimport;
                    }

                    public void setExcelimport(boolean excelimport) {
                        this.excelimport = excelimport;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }

                /**
                 * Thirteen flags, tied with AppBean and behind only ExamineBean's fourteen.
                 * Besides the shared five it reads imHistoryMessage, teamsave, dealStatus,
                 * excelimport, putinpool, transfer, excelexport and lock. Key case matters:
                 * putinpool must be all lower case, while imHistoryMessage and dealStatus are
                 * camel case.
                 */
                public static class CustomerBeanX {

                    /**
                     * Binds the camel-case key imHistoryMessage. BookBean's queryImMessage is a
                     * different key in a different group, and the two are read independently.
                     */
                    private boolean imHistoryMessage;
                    private boolean read;
                    private boolean teamsave;
                    private boolean dealStatus;
                    private boolean save;
                    private boolean update;
                    private boolean index;
                    private boolean excelimport;
                    private boolean putinpool;
                    private boolean transfer;
                    private boolean delete;
                    private boolean excelexport;
                    private boolean lock;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isTeamsave() {
                        return teamsave;
                    }

                    public void setTeamsave(boolean teamsave) {
                        this.teamsave = teamsave;
                    }

                    public boolean isImHistoryMessage() {
                        return imHistoryMessage;
                    }

                    public void setImHistoryMessage(boolean imHistoryMessage) {
                        this.imHistoryMessage = imHistoryMessage;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isExcelimport() {
                        return excelimport;
                    }

                    public void setExcelimport(boolean excelimport) {
                        this.excelimport = excelimport;
                    }

                    public boolean isDealStatus() {
                        return dealStatus;
                    }

                    public void setDealStatus(boolean dealStatus) {
                        this.dealStatus = dealStatus;
                    }

                    public boolean isPutinpool() {
                        return putinpool;
                    }

                    public void setPutinpool(boolean putinpool) {
                        this.putinpool = putinpool;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }

                    public boolean isTransfer() {
                        return transfer;
                    }

                    public void setTransfer(boolean transfer) {
                        this.transfer = transfer;
                    }

                    public boolean isExcelexport() {
                        return excelexport;
                    }

                    public void setExcelexport(boolean excelexport) {
                        this.excelexport = excelexport;
                    }

                    public boolean isLock() {
                        return lock;
                    }

                    public void setLock(boolean lock) {
                        this.lock = lock;
                    }
                }
            }

            /**
             * One child, projectManage. For example, {"project":{"projectManage":{"index":true}}}
             * gives index true and leaves save, update and delete false.
             */
            public static class ProjectBean {

                private ProjectManageBeanX projectManage;

                public ProjectManageBeanX getProjectManage() {
                    return projectManage;
                }

                public void setProjectManage(ProjectManageBeanX projectManage) {
                    this.projectManage = projectManage;
                }

                /**
                 * The same four keys as OaBean.ProjectManageBean, but a separate class; the X
                 * suffix only keeps the nested names apart.
                 */
                public static class ProjectManageBeanX {

                    private boolean save;
                    private boolean update;
                    private boolean index;
                    private boolean delete;

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }
            }

            /**
             * Eight groups under auth.bi, each class holding just one read flag. Checking
             * bi.customer.read needs bi and customer to be non-null. A group sent empty, as
             * {"customer":{}}, gives a non-null object whose read is false.
             */
            public static class BiBean {

                private ProductBean product;
                private OaBeanX oa;
                private BusinessBean business;
                private AchievementBean achievement;
                private ContractBean contract;
                private RankingBean ranking;
                private PortraitBean portrait;
                private CustomerBean customer;

                public ProductBean getProduct() {
                    return product;
                }

                public void setProduct(ProductBean product) {
                    this.product = product;
                }

                public OaBeanX getOa() {
                    return oa;
                }

                public void setOa(OaBeanX oa) {
                    this.oa = oa;
                }

                public BusinessBean getBusiness() {
                    return business;
                }

                public void setBusiness(BusinessBean business) {
                    this.business = business;
                }

                public AchievementBean getAchievement() {
                    return achievement;
                }

                public void setAchievement(AchievementBean achievement) {
                    this.achievement = achievement;
                }

                public ContractBean getContract() {
                    return contract;
                }

                public void setContract(ContractBean contract) {
                    this.contract = contract;
                }

                public RankingBean getRanking() {
                    return ranking;
                }

                public void setRanking(RankingBean ranking) {
                    this.ranking = ranking;
                }

                public PortraitBean getPortrait() {
                    return portrait;
                }

                public void setPortrait(PortraitBean portrait) {
                    this.portrait = portrait;
                }

                public CustomerBean getCustomer() {
                    return customer;
                }

                public void setCustomer(CustomerBean customer) {
                    this.customer = customer;
                }

                /**
                 * Only read is bound here. bi.product is unrelated to crm.product, whose
                 * ProductBeanX has seven flags.
                 */
                public static class ProductBean {

                    private boolean read;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }
                }

                /**
                 * bi.oa reads a single read flag and is unrelated to the nineteen groups of
                 * auth.oa.
                 */
                public static class OaBeanX {

                    private boolean read;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }
                }

                public static class BusinessBean {

                    private boolean read;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }
                }

                public static class AchievementBean {

                    private boolean read;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }
                }

                public static class ContractBean {

                    private boolean read;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }
                }

                public static class RankingBean {

                    private boolean read;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }
                }

                public static class PortraitBean {

                    private boolean read;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }
                }

                /**
                 * The last of the groups under bi with only a read flag. bi.customer shares its
                 * key name with crm.customer but none of the thirteen flags of CustomerBeanX.
                 */
                public static class CustomerBean {

                    private boolean read;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }
                }
            }

            /**
             * Wraps a single inner object that is also keyed work. A flag placed directly at this
             * level has no field here and is dropped.
             */
            public static class WorkBeanX {

                private WorkBean work;

                public WorkBean getWork() {
                    return work;
                }

                public void setWork(WorkBean work) {
                    this.work = work;
                }

                /**
                 * Carries the one update flag found at auth.work.work.
                 */
                public static class WorkBean {

                    private boolean update;

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }
                }
            }

            /**
             * Nineteen groups under auth.oa. Four of them (triage, photograph, configuration and
             * discountConfig) hold a single flag whose key repeats the group key, so the reply
             * nests it twice. {"triage":{"triage":true}} makes getTriage().isTriage() true, while
             * {"triage":true} makes fromJson throw, because an object is expected there.
             */
            public static class OaBean {

                /**
                 * Typed with a class nested in BeanSignSuccess rather than one defined here. How
                 * auth.oa.achievementTable parses therefore follows that class, and changing that
                 * class changes this field too.
                 */
                private BeanSignSuccess.AuthBean.OaBean.AchievementTableBean achievementTable;
                private AnnouncementBean announcement;
                private AppBean app;
                private BookBean book;
                private ConfigurationBean configuration;
                private CouponBean coupon;
                private CouponInstanceBean couponInstance;
                /**
                 * The discountConfig group, with one flag of the same name. WorkflowBean also has
                 * a discountConfig flag; the two are read from different keys and may disagree
                 * within one reply.
                 */
                private DiscountConfigBean discountConfig;
                private ExamineBean examine;
                private FormBean form;
                private LogBean log;
                /**
                 * The group key is myAddFrom and its one flag is myFrom; both spellings must match
                 * the reply exactly.
                 */
                private MyAddFromBean myAddFrom;
                private PhotographBean photograph;
                private ProjectManageBean projectManage;
                private ShopownerBean shopowner;
                private SuperviseBean supervise;
                private TaskBean task;
                private TriageBean triage;
                private WorkflowBean workflow;

                public BeanSignSuccess.AuthBean.OaBean.AchievementTableBean getAchievementTable() {
                    return achievementTable;
                }

                public void setAchievementTable(BeanSignSuccess.AuthBean.OaBean.AchievementTableBean achievementTable) {
                    this.achievementTable = achievementTable;
                }

                public AppBean getApp() {
                    return app;
                }

                public void setApp(AppBean app) {
                    this.app = app;
                }

                public ShopownerBean getShopowner() {
                    return shopowner;
                }

                public void setShopowner(ShopownerBean shopowner) {
                    this.shopowner = shopowner;
                }

                public WorkflowBean getWorkflow() {
                    return workflow;
                }

                public void setWorkflow(WorkflowBean workflow) {
                    this.workflow = workflow;
                }

                public CouponBean getCoupon() {
                    return coupon;
                }

                public void setCoupon(CouponBean coupon) {
                    this.coupon = coupon;
                }

                public LogBean getLog() {
                    return log;
                }

                public void setLog(LogBean log) {
                    this.log = log;
                }

                public ExamineBean getExamine() {
                    return examine;
                }

                public void setExamine(ExamineBean examine) {
                    this.examine = examine;
                }

                public ConfigurationBean getConfiguration() {
                    return configuration;
                }

                public void setConfiguration(ConfigurationBean configuration) {
                    this.configuration = configuration;
                }

                public BookBean getBook() {
                    return book;
                }

                public void setBook(BookBean book) {
                    this.book = book;
                }

                public ProjectManageBean getProjectManage() {
                    return projectManage;
                }

                public void setProjectManage(ProjectManageBean projectManage) {
                    this.projectManage = projectManage;
                }

                public MyAddFromBean getMyAddFrom() {
                    return myAddFrom;
                }

                public void setMyAddFrom(MyAddFromBean myAddFrom) {
                    this.myAddFrom = myAddFrom;
                }

                public PhotographBean getPhotograph() {
                    return photograph;
                }

                public void setPhotograph(PhotographBean photograph) {
                    this.photograph = photograph;
                }

                public TaskBean getTask() {
                    return task;
                }

                public void setTask(TaskBean task) {
                    this.task = task;
                }

                public FormBean getForm() {
                    return form;
                }

                public void setForm(FormBean form) {
                    this.form = form;
                }

                public DiscountConfigBean getDiscountConfig() {
                    return discountConfig;
                }

                public void setDiscountConfig(DiscountConfigBean discountConfig) {
                    this.discountConfig = discountConfig;
                }

                public SuperviseBean getSupervise() {
                    return supervise;
                }

                public void setSupervise(SuperviseBean supervise) {
                    this.supervise = supervise;
                }

                public TriageBean getTriage() {
                    return triage;
                }

                public void setTriage(TriageBean triage) {
                    this.triage = triage;
                }

                public AnnouncementBean getAnnouncement() {
                    return announcement;
                }

                public void setAnnouncement(AnnouncementBean announcement) {
                    this.announcement = announcement;
                }

                public CouponInstanceBean getCouponInstance() {
                    return couponInstance;
                }

                public void setCouponInstance(CouponInstanceBean couponInstance) {
                    this.couponInstance = couponInstance;
                }

                /**
                 * Four flags: assign, index, queryCustomerByInstanceNo and writeOff. AppBean also
                 * has a writeOff flag, read from its own key, and the two are independent.
                 */
                public static class CouponInstanceBean {

                    private boolean assign;
                    private boolean index;
                    private boolean queryCustomerByInstanceNo;
                    private boolean writeOff;

                    public boolean isWriteOff() {
                        return writeOff;
                    }

                    public void setWriteOff(boolean writeOff) {
                        this.writeOff = writeOff;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isQueryCustomerByInstanceNo() {
                        return queryCustomerByInstanceNo;
                    }

                    public void setQueryCustomerByInstanceNo(boolean queryCustomerByInstanceNo) {
                        this.queryCustomerByInstanceNo = queryCustomerByInstanceNo;
                    }

                    public boolean isAssign() {
                        return assign;
                    }

                    public void setAssign(boolean assign) {
                        this.assign = assign;
                    }
                }

                /**
                 * The shared five keys: read, save, update, index and delete.
                 */
                public static class AnnouncementBean {

                    private boolean read;
                    private boolean save;
                    private boolean update;
                    private boolean index;
                    private boolean delete;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }

                /**
                 * The single triage flag must arrive nested inside a triage object, as in
                 * {"triage":{"triage":true}}.
                 */
                public static class TriageBean {

                    private boolean triage;

                    public boolean isTriage() {
                        return triage;
                    }

                    public void setTriage(boolean triage) {
                        this.triage = triage;
                    }
                }

                /**
                 * Three flags, one of which is named with a hyphen in the reply.
                 */
                public static class SuperviseBean {

                    private boolean workbenchEdit;
                    private boolean eat;
                    /**
                     * A hyphen cannot appear in a Java name, so this annotation binds the key
                     * look-supervise to looksupervise. Renaming the field keeps the binding.
                     * Removing the annotation would make Gson look for a key named looksupervise,
                     * and this flag would stay false.
                     */
                    @SerializedName("look-supervise")
                    private boolean looksupervise;

                    public boolean isWorkbenchEdit() {
                        return workbenchEdit;
                    }

                    public void setWorkbenchEdit(boolean workbenchEdit) {
                        this.workbenchEdit = workbenchEdit;
                    }

                    public boolean isEat() {
                        return eat;
                    }

                    public void setEat(boolean eat) {
                        this.eat = eat;
                    }

                    public boolean isLooksupervise() {
                        return looksupervise;
                    }

                    public void setLooksupervise(boolean looksupervise) {
                        this.looksupervise = looksupervise;
                    }
                }

                /**
                 * Holds the discountConfig flag nested under a discountConfig object. A bare
                 * boolean at the group key makes parsing throw.
                 */
                public static class DiscountConfigBean {

                    private boolean discountConfig;

                    public boolean isDiscountConfig() {
                        return discountConfig;
                    }

                    public void setDiscountConfig(boolean discountConfig) {
                        this.discountConfig = discountConfig;
                    }
                }

                /**
                 * Four flags: lookForm, addFormToDept, save and index. No update or delete key is
                 * read for this group.
                 */
                public static class FormBean {

                    private boolean lookForm;
                    private boolean addFormToDept;
                    private boolean save;
                    private boolean index;

                    public boolean isLookForm() {
                        return lookForm;
                    }

                    public void setLookForm(boolean lookForm) {
                        this.lookForm = lookForm;
                    }

                    public boolean isAddFormToDept() {
                        return addFormToDept;
                    }

                    public void setAddFormToDept(boolean addFormToDept) {
                        this.addFormToDept = addFormToDept;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }
                }

                /**
                 * The shared five keys, declared in a different order from AnnouncementBean, which
                 * has no effect on how keys bind.
                 */
                public static class TaskBean {

                    private boolean read;
                    private boolean save;
                    private boolean index;
                    private boolean update;
                    private boolean delete;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }

                /**
                 * photograph nested under photograph; {"photograph":{"photograph":true}} sets it.
                 */
                public static class PhotographBean {

                    private boolean photograph;

                    public boolean isPhotograph() {
                        return photograph;
                    }

                    public void setPhotograph(boolean photograph) {
                        this.photograph = photograph;
                    }
                }

                /**
                 * One flag, myFrom, reached through the myAddFrom key.
                 */
                public static class MyAddFromBean {

                    private boolean myFrom;

                    public boolean isMyFrom() {
                        return myFrom;
                    }

                    public void setMyFrom(boolean myFrom) {
                        this.myFrom = myFrom;
                    }
                }

                /**
                 * save, index, update and delete under auth.oa.projectManage, kept separate from
                 * auth.project.projectManage.
                 */
                public static class ProjectManageBean {

                    private boolean save;
                    private boolean index;
                    private boolean update;
                    private boolean delete;

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }

                /**
                 * Four flags, three of them with hyphenated keys. Only queryImMessage binds by its
                 * field name; the other three depend on their annotations.
                 */
                public static class BookBean {

                    /**
                     * Binds shop-list. Example: {"shop-list":true,"staff-list":false} gives
                     * isShoplist() true and isStafflist() false, with customerlist left false by
                     * default.
                     */
                    @SerializedName("shop-list")
                    private boolean shoplist;
                    @SerializedName("staff-list")
                    private boolean stafflist;
                    /**
                     * No annotation, so the key must be queryImMessage in exactly this case.
                     */
                    private boolean queryImMessage;
                    @SerializedName("customer-list")
                    private boolean customerlist;

                    public boolean isShoplist() {
                        return shoplist;
                    }

                    public void setShoplist(boolean shoplist) {
                        this.shoplist = shoplist;
                    }

                    public boolean isStafflist() {
                        return stafflist;
                    }

                    public void setStafflist(boolean stafflist) {
                        this.stafflist = stafflist;
                    }

                    public boolean isQueryImMessage() {
                        return queryImMessage;
                    }

                    public void setQueryImMessage(boolean queryImMessage) {
                        this.queryImMessage = queryImMessage;
                    }

                    public boolean isCustomerlist() {
                        return customerlist;
                    }

                    public void setCustomerlist(boolean customerlist) {
                        this.customerlist = customerlist;
                    }
                }

                /**
                 * configuration nested under configuration, the same double nesting as the triage
                 * group.
                 */
                public static class ConfigurationBean {

                    private boolean configuration;

                    public boolean isConfiguration() {
                        return configuration;
                    }

                    public void setConfiguration(boolean configuration) {
                        this.configuration = configuration;
                    }
                }

                /**
                 * Fourteen flags, the most of any group. Twelve are hyphenated pairs: a -save key
                 * and a -read key for each of six prefixes. index and auditExamine bind by field
                 * name. Example: {"expenseExamine-read":true,"expenseExamine-save":false} gives
                 * isExpenseExamineread() true and isExpenseExaminesave() false, with the other
                 * twelve false.
                 */
                public static class ExamineBean {

                    private boolean index;

                    @SerializedName("predictExamine-save")
                    private boolean predictExaminesave;
                    @SerializedName("additionalOrder-save")
                    private boolean additionalOrdersave;
                    @SerializedName("expenseExamine-save")
                    private boolean expenseExaminesave;
                    @SerializedName("quitExamine-save")
                    private boolean quitExaminesave;
                    @SerializedName("leaveExamine-save")
                    private boolean leaveExaminesave;
                    @SerializedName("problematicCustomers-read")
                    private boolean problematicCustomersread;
                    @SerializedName("expenseExamine-read")
                    private boolean expenseExamineread;
                    @SerializedName("quitExamine-read")
                    private boolean quitExamineread;
                    @SerializedName("predictExamine-read")
                    private boolean predictExamineread;
                    @SerializedName("additionalOrder-read")
                    private boolean additionalOrderread;
                    /**
                     * Plain key auditExamine, bound by field name like index.
                     */
                    private boolean auditExamine;
                    @SerializedName("leaveExamine-read")
                    private boolean leaveExamineread;
                    @SerializedName("problematicCustomers-save")
                    private boolean problematicCustomerssave;

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isProblematicCustomerssave() {
                        return problematicCustomerssave;
                    }

                    public void setProblematicCustomerssave(boolean problematicCustomerssave) {
                        this.problematicCustomerssave = problematicCustomerssave;
                    }

                    public boolean isPredictExaminesave() {
                        return predictExaminesave;
                    }

                    public void setPredictExaminesave(boolean predictExaminesave) {
                        this.predictExaminesave = predictExaminesave;
                    }

                    public boolean isAdditionalOrdersave() {
                        return additionalOrdersave;
                    }

                    public void setAdditionalOrdersave(boolean additionalOrdersave) {
                        this.additionalOrdersave = additionalOrdersave;
                    }

                    public boolean isExpenseExaminesave() {
                        return expenseExaminesave;
                    }

                    public void setExpenseExaminesave(boolean expenseExaminesave) {
                        this.expenseExaminesave = expenseExaminesave;
                    }

                    public boolean isQuitExaminesave() {
                        return quitExaminesave;
                    }

                    public void setQuitExaminesave(boolean quitExaminesave) {
                        this.quitExaminesave = quitExaminesave;
                    }

                    public boolean isLeaveExaminesave() {
                        return leaveExaminesave;
                    }

                    public void setLeaveExaminesave(boolean leaveExaminesave) {
                        this.leaveExaminesave = leaveExaminesave;
                    }

                    public boolean isProblematicCustomersread() {
                        return problematicCustomersread;
                    }

                    public void setProblematicCustomersread(boolean problematicCustomersread) {
                        this.problematicCustomersread = problematicCustomersread;
                    }

                    public boolean isExpenseExamineread() {
                        return expenseExamineread;
                    }

                    public void setExpenseExamineread(boolean expenseExamineread) {
                        this.expenseExamineread = expenseExamineread;
                    }

                    public boolean isQuitExamineread() {
                        return quitExamineread;
                    }

                    public void setQuitExamineread(boolean quitExamineread) {
                        this.quitExamineread = quitExamineread;
                    }

                    public boolean isPredictExamineread() {
                        return predictExamineread;
                    }

                    public void setPredictExamineread(boolean predictExamineread) {
                        this.predictExamineread = predictExamineread;
                    }

                    public boolean isAdditionalOrderread() {
                        return additionalOrderread;
                    }

                    public void setAdditionalOrderread(boolean additionalOrderread) {
                        this.additionalOrderread = additionalOrderread;
                    }

                    public boolean isAuditExamine() {
                        return auditExamine;
                    }

                    public void setAuditExamine(boolean auditExamine) {
                        this.auditExamine = auditExamine;
                    }

                    public boolean isLeaveExamineread() {
                        return leaveExamineread;
                    }

                    public void setLeaveExamineread(boolean leaveExamineread) {
                        this.leaveExamineread = leaveExamineread;
                    }
                }

                /**
                 * Four flags. This group uses remove where most groups use delete, so a reply
                 * sending delete under coupon is dropped.
                 */
                public static class CouponBean {
                    private boolean index;
                    private boolean save;
                    private boolean update;
                    private boolean remove;

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isRemove() {
                        return remove;
                    }

                    public void setRemove(boolean remove) {
                        this.remove = remove;
                    }
                }

                /**
                 * Six flags: the shared five plus logStatistics.
                 */
                public static class LogBean {

                    private boolean read;
                    private boolean save;
                    /**
                     * Camel-case key; logstatistics in all lower case would not bind here.
                     */
                    private boolean logStatistics;
                    private boolean index;
                    private boolean update;
                    private boolean delete;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isLogStatistics() {
                        return logStatistics;
                    }

                    public void setLogStatistics(boolean logStatistics) {
                        this.logStatistics = logStatistics;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }

                /**
                 * Two flags, workflow and discountConfig. workflow is nested under workflow, as
                 * with the other groups whose flag repeats the group key.
                 */
                public static class WorkflowBean {

                    private boolean workflow;
                    private boolean discountConfig;

                    public boolean isWorkflow() {
                        return workflow;
                    }

                    public void setWorkflow(boolean workflow) {
                        this.workflow = workflow;
                    }

                    public boolean isDiscountConfig() {
                        return discountConfig;
                    }

                    public void setDiscountConfig(boolean discountConfig) {
                        this.discountConfig = discountConfig;
                    }
                }

                /**
                 * Seven flags: the shared five plus agency and shopownertable.
                 */
                public static class ShopownerBean {

                    private boolean agency;
                    private boolean read;
                    private boolean save;
                    /**
                     * All lower case; a reply sending shopownerTable is dropped, and this reads
                     * false.
                     */
                    private boolean shopownertable;
                    private boolean update;
                    private boolean index;
                    private boolean delete;

                    public boolean isRead() {
                        return read;
                    }

                    public void setRead(boolean read) {
                        this.read = read;
                    }

                    public boolean isAgency() {
                        return agency;
                    }

                    public void setAgency(boolean agency) {
                        this.agency = agency;
                    }

                    public boolean isSave() {
                        return save;
                    }

                    public void setSave(boolean save) {
                        this.save = save;
                    }

                    public boolean isShopownertable() {
                        return shopownertable;
                    }

                    public void setShopownertable(boolean shopownertable) {
                        this.shopownertable = shopownertable;
                    }

                    public boolean isUpdate() {
                        return update;
                    }

                    public void setUpdate(boolean update) {
                        this.update = update;
                    }

                    public boolean isIndex() {
                        return index;
                    }

                    public void setIndex(boolean index) {
                        this.index = index;
                    }

                    public boolean isDelete() {
                        return delete;
                    }

                    public void setDelete(boolean delete) {
                        this.delete = delete;
                    }
                }

                /**
                 * Thirteen flags, all bound by field name with no annotations. Each key must match
                 * these camel-case names exactly.
                 */
                public static class AppBean {

                    private boolean appCreateFromTask;
                    private boolean appCreateShopperTask;
                    private boolean appEditInspectBtn;
                    private boolean appEditPlanBtn;
                    /**
                     * The key must be appNewCustumerBtn character for character; any other
                     * spelling leaves this false without error.
                     */
                    private boolean appNewCustumerBtn;
                    private boolean appNewShopperOwnerBtn;
                    private boolean appToDoBtn;
                    private boolean createLiveRoom;
                    private boolean inpatient;
                    private boolean queryAllStaffMessage;
                    private boolean saveBeddingBtn;
                    private boolean statistics;
                    /**
                     * writeOff under auth.oa.app, independent of couponInstance.writeOff in the
                     * same reply.
                     */
                    private boolean writeOff;

                    public boolean isCreateLiveRoom() {
                        return createLiveRoom;
                    }

                    public void setCreateLiveRoom(boolean createLiveRoom) {
                        this.createLiveRoom = createLiveRoom;
                    }

                    public boolean isInpatient() {
                        return inpatient;
                    }

                    public void setInpatient(boolean inpatient) {
                        this.inpatient = inpatient;
                    }

                    public boolean isStatistics() {
                        return statistics;
                    }

                    public void setStatistics(boolean statistics) {
                        this.statistics = statistics;
                    }

                    public boolean isSaveBeddingBtn() {
                        return saveBeddingBtn;
                    }

                    public void setSaveBeddingBtn(boolean saveBeddingBtn) {
                        this.saveBeddingBtn = saveBeddingBtn;
                    }

                    public boolean isQueryAllStaffMessage() {
                        return queryAllStaffMessage;
                    }

                    public void setQueryAllStaffMessage(boolean queryAllStaffMessage) {
                        this.queryAllStaffMessage = queryAllStaffMessage;
                    }

                    public boolean isAppEditPlanBtn() {
                        return appEditPlanBtn;
                    }

                    public void setAppEditPlanBtn(boolean appEditPlanBtn) {
                        this.appEditPlanBtn = appEditPlanBtn;
                    }

                    public boolean isWriteOff() {
                        return writeOff;
                    }

                    public void setWriteOff(boolean writeOff) {
                        this.writeOff = writeOff;
                    }

                    public boolean isAppNewCustumerBtn() {
                        return appNewCustumerBtn;
                    }

                    public void setAppNewCustumerBtn(boolean appNewCustumerBtn) {
                        this.appNewCustumerBtn = appNewCustumerBtn;
                    }

                    public boolean isAppNewShopperOwnerBtn() {
                        return appNewShopperOwnerBtn;
                    }

                    public void setAppNewShopperOwnerBtn(boolean appNewShopperOwnerBtn) {
                        this.appNewShopperOwnerBtn = appNewShopperOwnerBtn;
                    }

                    public boolean isAppCreateShopperTask() {
                        return appCreateShopperTask;
                    }

                    public void setAppCreateShopperTask(boolean appCreateShopperTask) {
                        this.appCreateShopperTask = appCreateShopperTask;
                    }

                    public boolean isAppToDoBtn() {
                        return appToDoBtn;
                    }

                    public void setAppToDoBtn(boolean appToDoBtn) {
                        this.appToDoBtn = appToDoBtn;
                    }

                    public boolean isAppCreateFromTask() {
                        return appCreateFromTask;
                    }

                    public void setAppCreateFromTask(boolean appCreateFromTask) {
                        this.appCreateFromTask = appCreateFromTask;
                    }

                    public boolean isAppEditInspectBtn() {
                        return appEditInspectBtn;
                    }

                    public void setAppEditInspectBtn(boolean appEditInspectBtn) {
                        this.appEditInspectBtn = appEditInspectBtn;
                    }
                }
            }
        }
    }
}
