/*
 * Nests course items two levels deep: data holds a DataBean, whose DataList holds DataListBean
 * items. Each item has cover, title, user name and creation date strings plus two int values.
 * Reaching an item needs getData().getDataList(), and either step returns null when unassigned.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class CourseLiveBean {
    private DataBean data;
    private int code;

    public DataBean getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public static class DataBean {
        private List<DataListBean> DataList;

        public List<DataListBean> getDataList() {
            return DataList;
        }

        public static class DataListBean {
            private String CourseCover;
            /**
             * CourseLiveStatus and CourseType are ints, so an unset value reads 0 and cannot be
             * told apart from a real 0.
             */
            private int CourseLiveStatus;
            private String CourseTitle;
            private int CourseType;
            private String CreateDate;
            private String UserName;

            public String getCourseCover() {
                return CourseCover;
            }

            public int getCourseLiveStatus() {
                return CourseLiveStatus;
            }

            public String getCourseTitle() {
                return CourseTitle;
            }

            public int getCourseType() {
                return CourseType;
            }

            /**
             * CreateDate is kept as a string, so any date comparison needs parsing first.
             */
            public String getCreateDate() {
                return CreateDate;
            }

            public String getUserName() {
                return UserName;
            }
        }
    }
}
