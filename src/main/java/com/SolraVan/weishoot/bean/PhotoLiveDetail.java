/*
 * Holds the response for one photo-live item: an int code, a String msg and a single DataBean
 * rather than a list. The DataBean repeats the list item's fields and adds IsPass and IsApply as
 * ints, NickName and UserHead, and two member lists, each with its own count. Member records use
 * two nested classes, PassmembersBean and UnpassmembersBean, which have the same five String
 * fields. Every class here is Serializable, so the whole detail, member lists included, can go
 * through Java serialization as long as the list objects are serializable.
 */
package com.SolraVan.weishoot.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor any nested class declares a serialVersionUID, so the JVM derives each one
 * from the class shape. Any field change stops earlier serialized copies from reading back.
 */
public class PhotoLiveDetail implements Serializable {

    private int code;
    private String msg;
    /**
     * data is a single object, not a list as in PhotoLiveBeanList, and it reads null until it is
     * set.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable so the record can be serialized together with its member lists. Its
     * nested member classes are static, so they hold no hidden reference to this object.
     */
    public static class DataBean implements Serializable {

        private String BPId;
        private String Title;
        private String CoverImg;
        private String Describe;
        private String StartDate;
        private String EndDate;
        private String IsExamine;
        private String CreateDate;
        private String IsDel;
        private String IsRecommend;
        private String isOnlyMoney;
        private String CreateUCode;
        private String ClickNum;
        private String Price;
        private String ROW_NUMBER;
        /**
         * photos_count and the four int fields below default to 0 when never set, while the String
         * fields default to null.
         */
        private int photos_count;
        /**
         * IsPass is an int here but a String in both member classes, so comparing a DataBean's
         * IsPass with a member's needs a conversion.
         */
        private int IsPass;
        private int IsApply;
        /**
         * The two counts are independent of the list sizes, because setting passmembers or
         * unpassmembers does not update them. A count can therefore differ from
         * getPassmembers().size(), or be nonzero while its list is null.
         */
        private int unpassmembers_count;
        private int passmembers_count;
        /**
         * The lists are stored and returned by reference with no copy. Every element must be
         * Serializable for the enclosing object to serialize.
         */
        private List<PassmembersBean> passmembers;
        private List<UnpassmembersBean> unpassmembers;
        private String NickName;
        private String UserHead;

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String userHead) {
            UserHead = userHead;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        public String getBPId() {
            return BPId;
        }

        public void setBPId(String BPId) {
            this.BPId = BPId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getCoverImg() {
            return CoverImg;
        }

        public void setCoverImg(String CoverImg) {
            this.CoverImg = CoverImg;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String Describe) {
            this.Describe = Describe;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String StartDate) {
            this.StartDate = StartDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String EndDate) {
            this.EndDate = EndDate;
        }

        public String getIsExamine() {
            return IsExamine;
        }

        public void setIsExamine(String IsExamine) {
            this.IsExamine = IsExamine;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String IsDel) {
            this.IsDel = IsDel;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String IsRecommend) {
            this.IsRecommend = IsRecommend;
        }

        public String getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public void setIsOnlyMoney(String isOnlyMoney) {
            this.isOnlyMoney = isOnlyMoney;
        }

        public String getCreateUCode() {
            return CreateUCode;
        }

        public void setCreateUCode(String CreateUCode) {
            this.CreateUCode = CreateUCode;
        }

        public String getClickNum() {
            return ClickNum;
        }

        public void setClickNum(String ClickNum) {
            this.ClickNum = ClickNum;
        }

        public String getPrice() {
            return Price;
        }

        public void setPrice(String Price) {
            this.Price = Price;
        }

        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public int getPhotos_count() {
            return photos_count;
        }

        public void setPhotos_count(int photos_count) {
            this.photos_count = photos_count;
        }

        public int getIsPass() {
            return IsPass;
        }

        public void setIsPass(int IsPass) {
            this.IsPass = IsPass;
        }

        public int getIsApply() {
            return IsApply;
        }

        public void setIsApply(int IsApply) {
            this.IsApply = IsApply;
        }

        public int getUnpassmembers_count() {
            return unpassmembers_count;
        }

        public void setUnpassmembers_count(int unpassmembers_count) {
            this.unpassmembers_count = unpassmembers_count;
        }

        public int getPassmembers_count() {
            return passmembers_count;
        }

        public void setPassmembers_count(int passmembers_count) {
            this.passmembers_count = passmembers_count;
        }

        public List<PassmembersBean> getPassmembers() {
            return passmembers;
        }

        public void setPassmembers(List<PassmembersBean> passmembers) {
            this.passmembers = passmembers;
        }

        public List<UnpassmembersBean> getUnpassmembers() {
            return unpassmembers;
        }

        public void setUnpassmembers(List<UnpassmembersBean> unpassmembers) {
            this.unpassmembers = unpassmembers;
        }

        /**
         * Has exactly the same fields as PassmembersBean, but the two are separate types. A value
         * of one cannot go into the other's list without copying it field by field.
         */
        public static class UnpassmembersBean implements Serializable {

            private String BPMId;
            private String BPId;
            private String UCode;
            /**
             * Each member keeps IsPass as text, even though the list it sits in already separates
             * passed from unpassed members. Nothing checks that the two agree.
             */
            private String IsPass;
            private String ROW_NUMBER;

            public String getBPMId() {
                return BPMId;
            }

            public void setBPMId(String BPMId) {
                this.BPMId = BPMId;
            }

            public String getBPId() {
                return BPId;
            }

            public void setBPId(String BPId) {
                this.BPId = BPId;
            }

            public String getUCode() {
                return UCode;
            }

            public void setUCode(String UCode) {
                this.UCode = UCode;
            }

            public String getIsPass() {
                return IsPass;
            }

            public void setIsPass(String IsPass) {
                this.IsPass = IsPass;
            }

            public String getROW_NUMBER() {
                return ROW_NUMBER;
            }

            public void setROW_NUMBER(String ROW_NUMBER) {
                this.ROW_NUMBER = ROW_NUMBER;
            }
        }

        /**
         * Must stay Serializable, because each element of passmembers is written when the
         * enclosing DataBean is serialized.
         */
        public static class PassmembersBean implements Serializable {
            private String BPMId;
            private String BPId;
            private String UCode;
            private String IsPass;
            private String ROW_NUMBER;

            public String getBPMId() {
                return BPMId;
            }

            public void setBPMId(String BPMId) {
                this.BPMId = BPMId;
            }

            public String getBPId() {
                return BPId;
            }

            public void setBPId(String BPId) {
                this.BPId = BPId;
            }

            public String getUCode() {
                return UCode;
            }

            public void setUCode(String UCode) {
                this.UCode = UCode;
            }

            public String getIsPass() {
                return IsPass;
            }

            public void setIsPass(String IsPass) {
                this.IsPass = IsPass;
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
