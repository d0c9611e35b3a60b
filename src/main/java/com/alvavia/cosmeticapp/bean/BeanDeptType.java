/*
 * Models a three-level tree of labels under an int code and a msg string. Each top DataBean holds
 * a list of ChildrenBeanX, and each ChildrenBeanX holds a list of ChildrenBean leaves. Top and
 * middle nodes each carry their own selection flag, while leaves carry only a label, so selection
 * can be recorded only at the upper two levels. No method walks the tree or keeps flags in step
 * between levels, so setting a parent's flag leaves its children's flags unchanged.
 */
package com.alvavia.cosmeticapp.bean;

import java.util.List;

public class BeanDeptType {

    private int code;
    private String msg;
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String label;
        /**
         * The top level names its flag select and reads it through isSelect. The middle level uses
         * selected and isSelected, so code that handles both levels must call different accessors.
         */
        private boolean select;
        private List<ChildrenBeanX> children;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBeanX> children) {
            this.children = children;
        }

        public static class ChildrenBeanX {

            private String label;
            private boolean selected;
            private List<ChildrenBean> children;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            public void setChildren(List<ChildrenBean> children) {
                this.children = children;
            }

            public static class ChildrenBean {

                private String label;

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }
            }
        }
    }
}
