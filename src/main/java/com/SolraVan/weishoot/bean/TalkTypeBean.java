/*
 * Holds a code and a DataBean with three lists: ClassList, IndexList and PurposeTypeList.
 * ClassListBean and IndexListBean share the same two fields, but only ClassListBean has setters.
 * PurposeTypeListBean adds a mutable select flag next to its read-only id.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class TalkTypeBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        /**
         * Each list getter returns the stored list itself. Changes made through it, such as
         * setSelect on an element, are therefore visible to every other holder of this DataBean.
         */
        private List<ClassListBean> ClassList;
        private List<IndexListBean> IndexList;
        private List<PurposeTypeListBean> PurposeTypeList;

        public List<ClassListBean> getClassList() {
            return ClassList;
        }

        public List<IndexListBean> getIndexList() {
            return IndexList;
        }

        public List<PurposeTypeListBean> getPurposeTypeList() {
            return PurposeTypeList;
        }

        public static class ClassListBean {
            private int ClassId;
            private String className;

            public int getClassId() {
                return ClassId;
            }

            public void setClassId(int ClassId) {
                this.ClassId = ClassId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }
        }

        /**
         * Carries the same ClassId and className as ClassListBean but has only getters, so its
         * values cannot change through this class after filling.
         */
        public static class IndexListBean {
            private int ClassId;
            private String className;

            public int getClassId() {
                return ClassId;
            }

            public String getClassName() {
                return className;
            }
        }

        public static class PurposeTypeListBean {
            private String PurposeTypeId;
            /**
             * select starts false and is the only state here that changes after construction.
             * Calling setSelect(true) on one entry leaves the other entries untouched.
             */
            private boolean select;

            public String getPurposeTypeId() {
                return PurposeTypeId;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
