/*
 * Holds the sign-in response as a tree of plain beans. The top level carries code, msg, the admin
 * token, the H5 URL string, a password-update flag and a location interval, plus a user subtree
 * and a permission subtree. Nothing here computes anything: each getter returns the stored value
 * or reference, and each setter replaces it. Callers therefore share, and can change, the same
 * nested objects and lists. Fields never set keep Java defaults of 0, false or null.
 */
package com.alvavia.cosmeticapp.bean;

import java.io.Serializable;
import java.util.List;

/** 登录结果 */
public class BeanSignSuccess {

    /**
     * An unset int reads as 0, so a missing code cannot be told apart from a code that really is
     * 0.
     */
    private int code;
    private String msg;
    private String adminToken;
    /**
     * Held as one String even though the name is plural; this class never splits it.
     */
    private String appH5Urls;
    private boolean needUpdatePwd;
    /**
     * Plain int with no unit recorded here; it reads 0 both when sent as 0 and when never set.
     */
    private int locationCollectionInterval;
    /**
     * Both user and auth stay null until set, so check them before reading their nested fields.
     */
    private UserBean user;
    private AuthBean auth;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAdminToken() {
        return adminToken;
    }

    public void setAdminToken(String adminToken) {
        this.adminToken = adminToken;
    }

    public String getAppH5Urls() {
        return appH5Urls;
    }

    public void setAppH5Urls(String appH5Urls) {
        this.appH5Urls = appH5Urls;
    }

    public boolean isNeedUpdatePwd() {
        return needUpdatePwd;
    }

    public void setNeedUpdatePwd(boolean needUpdatePwd) {
        this.needUpdatePwd = needUpdatePwd;
    }

    public int getLocationCollectionInterval() {
        return locationCollectionInterval;
    }

    public void setLocationCollectionInterval(int locationCollectionInterval) {
        this.locationCollectionInterval = locationCollectionInterval;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public AuthBean getAuth() {
        return auth;
    }

    public void setAuth(AuthBean auth) {
        this.auth = auth;
    }

    /**
     * Profile of the signed-in account; the ids are ints defaulting to 0, and type is an int code
     * whose values this class does not define.
     */
    public static class UserBean {

        private int userId;
        private int type;
        private String realname;
        private String img;
        private String mobile;
        private int shopOwnerId;
        private int customerId;
        private int deptId;
        private String deptName;
        private String post;
        /**
         * The accessor pair is isIsStaff/setIsStaff, so JavaBeans-style introspection sees a
         * property named isStaff.
         */
        private boolean isStaff;
        /**
         * The getter returns the stored list itself, so adding or removing entries through it
         * changes this bean; it is null, not empty, when never set.
         */
        private List<LoginListBean> loginList;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public int getShopOwnerId() {
            return shopOwnerId;
        }

        public void setShopOwnerId(int shopOwnerId) {
            this.shopOwnerId = shopOwnerId;
        }

        public int getCustomerId() {
            return customerId;
        }

        public void setCustomerId(int customerId) {
            this.customerId = customerId;
        }

        public int getDeptId() {
            return deptId;
        }

        public void setDeptId(int deptId) {
            this.deptId = deptId;
        }

        public String getDeptName() {
            return deptName;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public boolean isIsStaff() {
            return isStaff;
        }

        public void setIsStaff(boolean isStaff) {
            this.isStaff = isStaff;
        }

        public List<LoginListBean> getLoginList() {
            return loginList;
        }

        public void setLoginList(List<LoginListBean> loginList) {
            this.loginList = loginList;
        }

        /**
         * Implements Serializable although UserBean does not, so one entry can be serialized on
         * its own; all its fields are Strings or a boolean, so the whole entry serializes.
         */
        public static class LoginListBean implements Serializable {

            private String shopOwnerName;
            private String address;
            private String loginPhone;
            private String authenticationToken;
            /**
             * Defaults to false and changes only through setSelected; nothing here keeps at most
             * one entry selected.
             */
            private boolean selected;

            public String getShopOwnerName() {
                return shopOwnerName;
            }

            public void setShopOwnerName(String shopOwnerName) {
                this.shopOwnerName = shopOwnerName;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getLoginPhone() {
                return loginPhone;
            }

            public void setLoginPhone(String loginPhone) {
                this.loginPhone = loginPhone;
            }

            public String getAuthenticationToken() {
                return authenticationToken;
            }

            public void setAuthenticationToken(String authenticationToken) {
                this.authenticationToken = authenticationToken;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }

    /**
     * Wraps only the oa permissions, which stay null if never set.
     */
    public static class AuthBean {

        private OaBean oa;

        public OaBean getOa() {
            return oa;
        }

        public void setOa(OaBean oa) {
            this.oa = oa;
        }

        /** app、log 与 BeanOA 的权限同形，直接用同一个类 */
        public static class OaBean {

            /**
             * app and log use the nested types of BeanOA, so any change to those classes changes
             * this bean's shape as well.
             */
            private BeanOA.DataBean.AuthBean.OaBean.AppBean app;
            private BeanOA.DataBean.AuthBean.OaBean.LogBean log;
            private AchievementTableBean achievementTable;

            public BeanOA.DataBean.AuthBean.OaBean.AppBean getApp() {
                return app;
            }

            public void setApp(BeanOA.DataBean.AuthBean.OaBean.AppBean app) {
                this.app = app;
            }

            public BeanOA.DataBean.AuthBean.OaBean.LogBean getLog() {
                return log;
            }

            public void setLog(BeanOA.DataBean.AuthBean.OaBean.LogBean log) {
                this.log = log;
            }

            public AchievementTableBean getAchievementTable() {
                return achievementTable;
            }

            public void setAchievementTable(AchievementTableBean achievementTable) {
                this.achievementTable = achievementTable;
            }

            /**
             * Both flags are primitive booleans, so a missing entry reads as false rather than
             * null.
             */
            public static class AchievementTableBean {

                private boolean index;
                private boolean setPerformance;

                public boolean isIndex() {
                    return index;
                }

                public void setIndex(boolean index) {
                    this.index = index;
                }

                public boolean isSetPerformance() {
                    return setPerformance;
                }

                /**
                 * The setter name doubles "set" because the property itself is named
                 * setPerformance.
                 */
                public void setSetPerformance(boolean setPerformance) {
                    this.setPerformance = setPerformance;
                }
            }
        }
    }
}
