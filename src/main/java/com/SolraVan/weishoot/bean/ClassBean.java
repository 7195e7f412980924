/*
 * Wraps an int code and a list of course DataBean entries. Each entry holds course values as
 * strings, one int charge type and one boolean Select flag.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class ClassBean {
    private List<DataBean> data;
    private int code;

    public List<DataBean> getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        /**
         * CourseChargeType is an int and reads 0 when unset. CoursePrice is a string, so any
         * arithmetic needs parsing.
         */
        private int CourseChargeType;
        private String CoursePrice;
        /**
         * Select is the only value with a setter, so it can be toggled on an entry without
         * touching the rest. It starts as false.
         */
        private boolean Select;
        private String collectCount;
        private String CourseCover;
        private String CourseId;
        private String CourseTagName;
        private String CourseTitle;
        private String LessonCount;

        public int getCourseChargeType() {
            return CourseChargeType;
        }

        public String getCoursePrice() {
            return CoursePrice;
        }

        /**
         * The getter uses the get prefix rather than is, so callers use getSelect. The setter
         * writes the same field.
         */
        public boolean getSelect() {
            return Select;
        }

        public void setSelect(boolean Select) {
            this.Select = Select;
        }

        /**
         * The field collectCount starts lowercase, yet its getter follows the capitalised
         * getCollectCount form.
         */
        public String getCollectCount() {
            return collectCount;
        }

        public String getCourseCover() {
            return CourseCover;
        }

        public String getCourseId() {
            return CourseId;
        }

        public String getCourseTagName() {
            return CourseTagName;
        }

        public String getCourseTitle() {
            return CourseTitle;
        }

        public String getLessonCount() {
            return LessonCount;
        }
    }
}
