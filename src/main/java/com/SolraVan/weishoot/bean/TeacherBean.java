/*
 * Holds a code and a DataBean with read-only text, counts kept as Strings, and an int IsFamous.
 */
package com.SolraVan.weishoot.bean;

public class TeacherBean {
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
         * CourseCount and FollowCount are Strings, so they display as received but need
         * Integer.parseInt before any math, which throws on null.
         */
        private String CourseCount;
        private String FollowCount;
        private String HeadUrl;
        /**
         * IsFamous is an int here and defaults to 0.
         */
        private int IsFamous;
        private String MentorProfile;
        private String UserName;

        public String getCourseCount() {
            return CourseCount;
        }

        public String getFollowCount() {
            return FollowCount;
        }

        public String getHeadUrl() {
            return HeadUrl;
        }

        public int getIsFamous() {
            return IsFamous;
        }

        public String getMentorProfile() {
            return MentorProfile;
        }

        public String getUserName() {
            return UserName;
        }
    }
}
