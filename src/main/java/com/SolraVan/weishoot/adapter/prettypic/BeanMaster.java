/*
 * Holds one server reply carrying a user's profile: a code, a message, a time and a DataBean with
 * the profile fields. The types only store values through getters and setters and do no checking
 * or conversion, so every value, counts included, stays a String and is null until set.
 */
package com.SolraVan.weishoot.adapter.prettypic;

public class BeanMaster {

    /**
     * A String here, while AtMeBean keeps its code as an int, so compare it with equals against
     * text, not with == or as a number.
     */
    private String code;

    private String msg;
    private DataBean data;
    /**
     * Kept as text; nothing here parses it.
     */
    private String time;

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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Profile fields for one user; most names begin with a capital letter while certType and
     * isCompany do not, and the accessors keep those spellings.
     */
    public static class DataBean {

        private String UCode;
        /**
         * A flag kept as text, so callers compare the string rather than read a boolean.
         */
        private String IsAttention;
        private String NickName;
        private String UserHead;
        private String Introduction;
        private String IsFamous;
        /**
         * Cover and UserHead are passed through unchanged; this class does not check their form.
         */
        private String Cover;
        private String ImgCode;
        /**
         * Kept as raw text with no format fixed by this class.
         */
        private String CreateDate;
        /**
         * FansCount, AttenCount, PhotoCount and BestCount are text, so arithmetic needs parsing
         * first, e.g. "12" becomes 12 through Integer.parseInt, which throws on null or
         * non-numeric text.
         */
        private String FansCount;
        private String AttenCount;
        private String PhotoCount;
        private String BestCount;
        private String certType;
        private String isCompany;

        public String getIsCompany() {
            return isCompany;
        }

        public void setIsCompany(String isCompany) {
            this.isCompany = isCompany;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String UserHead) {
            this.UserHead = UserHead;
        }

        public String getIntroduction() {
            return Introduction;
        }

        public void setIntroduction(String Introduction) {
            this.Introduction = Introduction;
        }

        public String getIsFamous() {
            return IsFamous;
        }

        public void setIsFamous(String IsFamous) {
            this.IsFamous = IsFamous;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String Cover) {
            this.Cover = Cover;
        }

        public String getImgCode() {
            return ImgCode;
        }

        public void setImgCode(String ImgCode) {
            this.ImgCode = ImgCode;
        }

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String CreateDate) {
            this.CreateDate = CreateDate;
        }

        public String getFansCount() {
            return FansCount;
        }

        public void setFansCount(String FansCount) {
            this.FansCount = FansCount;
        }

        public String getAttenCount() {
            return AttenCount;
        }

        public void setAttenCount(String AttenCount) {
            this.AttenCount = AttenCount;
        }

        public String getPhotoCount() {
            return PhotoCount;
        }

        public void setPhotoCount(String PhotoCount) {
            this.PhotoCount = PhotoCount;
        }

        public String getBestCount() {
            return BestCount;
        }

        public void setBestCount(String BestCount) {
            this.BestCount = BestCount;
        }

        public String getCertType() {
            return certType;
        }

        public void setCertType(String certType) {
            this.certType = certType;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }
    }
}
