/*
 * Models one payload made of four lists, my, recommend, hot and typeList, wrapped with a String
 * code and a message. Each list holds its own nested bean type, and typeList entries in turn hold
 * a list of ListBean items. The entry beans repeat many fields such as CCode, CName, ICoin,
 * CoverImg, Introduction, CreateUCode, IsGroup, LimitUser and MemberCount, but they share no base
 * class, so a field added to one is not added to the others. Every accessor only stores or returns
 * a reference.
 */
package com.SolraVan.weishoot.bean;

import java.util.List;

public class BeanCircle {

    /**
     * A String here, unlike the int code in BeanCampNew and BeanFansList, so checks against it
     * need equals, and an unset code is null.
     */
    private String code;
    /**
     * A single DataBean rather than a list. It is null until setData runs, so callers must check
     * it before reaching the four lists through getData().
     */
    private DataBean data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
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
     * Static nested holder for the four lists. Each list starts null and is stored and returned by
     * reference, so appending to the list returned by getMy changes this bean.
     */
    public static class DataBean {
        private List<MyBean> my;
        /**
         * recommend and hot use their own bean types even though most fields overlap with MyBean,
         * so code that shows entries from any of the three lists has to handle each type
         * separately.
         */
        private List<RecommendBean> recommend;
        private List<HotBean> hot;
        private List<TypeListBean> typeList;

        public List<MyBean> getMy() {
            return my;
        }

        public void setMy(List<MyBean> my) {
            this.my = my;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public void setRecommend(List<RecommendBean> recommend) {
            this.recommend = recommend;
        }

        public List<HotBean> getHot() {
            return hot;
        }

        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        /**
         * A single entry is reached in two steps, as getTypeList().get(i).getList().get(j). Each
         * step can yield null when its list was never set, so every level needs its own check.
         */
        public List<TypeListBean> getTypeList() {
            return typeList;
        }

        public void setTypeList(List<TypeListBean> typeList) {
            this.typeList = typeList;
        }

        /**
         * Lighter than RecommendBean and HotBean: it has no Type, HotPoint or ListOrder field, and
         * it declares Exists as an int.
         */
        public static class MyBean {

            /**
             * Fields keep their names as they stand, most starting with a capital letter. Each has
             * a getter and setter built on that same name, so renaming one side without the other
             * breaks the pairing.
             */
            private String CCode;
            private String CName;
            private String ICoin;
            private String CoverImg;
            private String Introduction;
            private String CreateUCode;
            private String IsGroup;
            private String LimitUser;
            private String IsRecommend;
            /**
             * An int here, while RecommendBean and HotBean keep Exists as a String, so code
             * handling entries from several lists cannot compare the values the same way. It reads
             * 0 when unset.
             */
            private int Exists;
            /**
             * Kept as a String, so any arithmetic or sorting on it needs the caller to parse it
             * first, and an unset value is null.
             */
            private String MemberCount;

            public String getCCode() {
                return CCode;
            }

            public void setCCode(String CCode) {
                this.CCode = CCode;
            }

            public String getCName() {
                return CName;
            }

            public void setCName(String CName) {
                this.CName = CName;
            }

            public String getICoin() {
                return ICoin;
            }

            public void setICoin(String ICoin) {
                this.ICoin = ICoin;
            }

            public String getCoverImg() {
                return CoverImg;
            }

            public void setCoverImg(String CoverImg) {
                this.CoverImg = CoverImg;
            }

            public String getIntroduction() {
                return Introduction;
            }

            public void setIntroduction(String Introduction) {
                this.Introduction = Introduction;
            }

            public String getCreateUCode() {
                return CreateUCode;
            }

            public void setCreateUCode(String CreateUCode) {
                this.CreateUCode = CreateUCode;
            }

            public String getIsGroup() {
                return IsGroup;
            }

            public void setIsGroup(String IsGroup) {
                this.IsGroup = IsGroup;
            }

            public String getLimitUser() {
                return LimitUser;
            }

            public void setLimitUser(String LimitUser) {
                this.LimitUser = LimitUser;
            }

            public String getIsRecommend() {
                return IsRecommend;
            }

            public void setIsRecommend(String IsRecommend) {
                this.IsRecommend = IsRecommend;
            }

            public int getExists() {
                return Exists;
            }

            public void setExists(int Exists) {
                this.Exists = Exists;
            }

            public String getMemberCount() {
                return MemberCount;
            }

            public void setMemberCount(String MemberCount) {
                this.MemberCount = MemberCount;
            }
        }

        /**
         * The widest of the list entry beans. Besides the shared fields it adds Type, ListOrder,
         * HotPoint, IsFamous, counts and MStatus, and it declares Exists as a String.
         */
        public static class RecommendBean {

            private String CCode;
            private String CName;
            private String ICoin;
            private String CoverImg;
            /**
             * Type is found only here among the entry beans, while ListBean carries CType instead.
             */
            private String Type;
            private String Introduction;
            private String CreateUCode;
            private String IsGroup;
            private String LimitUser;
            /**
             * ListOrder and HotPoint are Strings, so ordering entries by them compares text unless
             * the caller parses numbers first. For example, "10" sorts before "9" as text.
             */
            private String ListOrder;
            private String HotPoint;
            private String IsRecommend;
            /**
             * IsFamous and IsRecommend are Strings rather than booleans, so tests on them compare
             * text, and null means the value was never set.
             */
            private String IsFamous;
            private String MemberCount;
            private String Exists;
            /**
             * A lower-case name among capitalised ones, reached through getCounts and setCounts.
             */
            private String counts;
            private String MStatus;

            public String getCCode() {
                return CCode;
            }

            public void setCCode(String CCode) {
                this.CCode = CCode;
            }

            public String getCName() {
                return CName;
            }

            public void setCName(String CName) {
                this.CName = CName;
            }

            public String getICoin() {
                return ICoin;
            }

            public void setICoin(String ICoin) {
                this.ICoin = ICoin;
            }

            public String getCoverImg() {
                return CoverImg;
            }

            public void setCoverImg(String CoverImg) {
                this.CoverImg = CoverImg;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }

            public String getIntroduction() {
                return Introduction;
            }

            public void setIntroduction(String Introduction) {
                this.Introduction = Introduction;
            }

            public String getCreateUCode() {
                return CreateUCode;
            }

            public void setCreateUCode(String CreateUCode) {
                this.CreateUCode = CreateUCode;
            }

            public String getIsGroup() {
                return IsGroup;
            }

            public void setIsGroup(String IsGroup) {
                this.IsGroup = IsGroup;
            }

            public String getLimitUser() {
                return LimitUser;
            }

            public void setLimitUser(String LimitUser) {
                this.LimitUser = LimitUser;
            }

            public String getListOrder() {
                return ListOrder;
            }

            public void setListOrder(String ListOrder) {
                this.ListOrder = ListOrder;
            }

            public String getHotPoint() {
                return HotPoint;
            }

            public void setHotPoint(String HotPoint) {
                this.HotPoint = HotPoint;
            }

            public String getIsRecommend() {
                return IsRecommend;
            }

            public void setIsRecommend(String IsRecommend) {
                this.IsRecommend = IsRecommend;
            }

            public String getIsFamous() {
                return IsFamous;
            }

            public void setIsFamous(String IsFamous) {
                this.IsFamous = IsFamous;
            }

            public String getMemberCount() {
                return MemberCount;
            }

            public void setMemberCount(String MemberCount) {
                this.MemberCount = MemberCount;
            }

            public String getCounts() {
                return counts;
            }

            public void setCounts(String counts) {
                this.counts = counts;
            }

            public String getMStatus() {
                return MStatus;
            }

            public void setMStatus(String MStatus) {
                this.MStatus = MStatus;
            }

            public String getExists() {
                return Exists;
            }

            public void setExists(String Exists) {
                this.Exists = Exists;
            }
        }

        /**
         * Shares HotPoint with RecommendBean but adds ISAllow, and drops Type, ListOrder,
         * IsRecommend, IsFamous, counts and MStatus.
         */
        public static class HotBean {

            private String CCode;
            private String CName;
            private String ICoin;
            private String CoverImg;
            private String Introduction;
            private String CreateUCode;
            private String IsGroup;
            /**
             * A String here, while BeanCirclepar.DataBean declares ISAllow as an int, so moving a
             * value between the two needs a conversion.
             */
            private String ISAllow;
            private String HotPoint;
            private String LimitUser;
            private String Exists;
            private String MemberCount;

            public String getCCode() {
                return CCode;
            }

            public void setCCode(String CCode) {
                this.CCode = CCode;
            }

            public String getCName() {
                return CName;
            }

            public void setCName(String CName) {
                this.CName = CName;
            }

            public String getICoin() {
                return ICoin;
            }

            public void setICoin(String ICoin) {
                this.ICoin = ICoin;
            }

            public String getCoverImg() {
                return CoverImg;
            }

            public void setCoverImg(String CoverImg) {
                this.CoverImg = CoverImg;
            }

            public String getIntroduction() {
                return Introduction;
            }

            public void setIntroduction(String Introduction) {
                this.Introduction = Introduction;
            }

            public String getCreateUCode() {
                return CreateUCode;
            }

            public void setCreateUCode(String CreateUCode) {
                this.CreateUCode = CreateUCode;
            }

            public String getIsGroup() {
                return IsGroup;
            }

            public void setIsGroup(String IsGroup) {
                this.IsGroup = IsGroup;
            }

            public String getISAllow() {
                return ISAllow;
            }

            public void setISAllow(String ISAllow) {
                this.ISAllow = ISAllow;
            }

            public String getHotPoint() {
                return HotPoint;
            }

            public void setHotPoint(String HotPoint) {
                this.HotPoint = HotPoint;
            }

            public String getLimitUser() {
                return LimitUser;
            }

            public void setLimitUser(String LimitUser) {
                this.LimitUser = LimitUser;
            }

            public String getMemberCount() {
                return MemberCount;
            }

            public void setMemberCount(String MemberCount) {
                this.MemberCount = MemberCount;
            }

            public String getExists() {
                return Exists;
            }

            public void setExists(String Exists) {
                this.Exists = Exists;
            }
        }

        /**
         * Groups entries under one heading: TId, TCName, ICoin, Sort and ROW_NUMBER describe the
         * group, and list holds its ListBean members.
         */
        public static class TypeListBean {

            private String TId;
            private String TCName;
            private String ICoin;
            /**
             * Sort and ROW_NUMBER are Strings, so ordering groups by them compares text. For
             * example, "2" compares after "10" unless both are parsed first.
             */
            private String Sort;
            private String ROW_NUMBER;
            /**
             * Null until setList runs, and returned by reference afterwards. Both an empty list
             * and a null list are possible, so callers must treat them separately.
             */
            private List<ListBean> list;

            public String getTId() {
                return TId;
            }

            public void setTId(String TId) {
                this.TId = TId;
            }

            public String getTCName() {
                return TCName;
            }

            public void setTCName(String TCName) {
                this.TCName = TCName;
            }

            public String getICoin() {
                return ICoin;
            }

            public void setICoin(String ICoin) {
                this.ICoin = ICoin;
            }

            public String getSort() {
                return Sort;
            }

            public void setSort(String Sort) {
                this.Sort = Sort;
            }

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * The entry type inside a TypeListBean. It mirrors the shared fields, adds CType, a
             * lower-case sort and its own ROW_NUMBER, and has no Exists field.
             */
            public static class ListBean {

                private String CCode;
                private String CName;
                private String CoverImg;
                private String ICoin;
                private String Introduction;
                private String CreateUCode;
                private String IsGroup;
                private String LimitUser;
                private String IsRecommend;
                private String CType;
                /**
                 * Lower-case sort here, while TypeListBean uses Sort. The accessors are named
                 * getSort and setSort in both classes, so the field's case matters only inside
                 * each class.
                 */
                private String sort;
                private String MemberCount;
                /**
                 * Each ListBean has its own ROW_NUMBER, separate from the one on its enclosing
                 * TypeListBean, and nothing here links the two.
                 */
                private String ROW_NUMBER;

                public String getCCode() {
                    return CCode;
                }

                public void setCCode(String CCode) {
                    this.CCode = CCode;
                }

                public String getCName() {
                    return CName;
                }

                public void setCName(String CName) {
                    this.CName = CName;
                }

                public String getICoin() {
                    return ICoin;
                }

                public void setICoin(String ICoin) {
                    this.ICoin = ICoin;
                }

                public String getCoverImg() {
                    return CoverImg;
                }

                public void setCoverImg(String CoverImg) {
                    this.CoverImg = CoverImg;

                }

                public String getIntroduction() {
                    return Introduction;
                }

                public void setIntroduction(String Introduction) {
                    this.Introduction = Introduction;
                }

                public String getCreateUCode() {
                    return CreateUCode;
                }

                public void setCreateUCode(String CreateUCode) {
                    this.CreateUCode = CreateUCode;
                }

                public String getIsGroup() {
                    return IsGroup;
                }

                public void setIsGroup(String IsGroup) {
                    this.IsGroup = IsGroup;
                }

                public String getLimitUser() {
                    return LimitUser;
                }

                public void setLimitUser(String LimitUser) {
                    this.LimitUser = LimitUser;
                }

                public String getIsRecommend() {
                    return IsRecommend;
                }

                public void setIsRecommend(String IsRecommend) {
                    this.IsRecommend = IsRecommend;
                }

                public String getCType() {
                    return CType;
                }

                public void setCType(String CType) {
                    this.CType = CType;
                }

                public String getSort() {
                    return sort;
                }

                public void setSort(String sort) {
                    this.sort = sort;
                }

                public String getMemberCount() {
                    return MemberCount;
                }

                public void setMemberCount(String MemberCount) {
                    this.MemberCount = MemberCount;
                }

                public String getROW_NUMBER() {
                    return ROW_NUMBER;
                }

                public void setROW_NUMBER(String ROW_NUMBER) {
                    this.ROW_NUMBER = ROW_NUMBER;
                }
            }
        }
    }
}
