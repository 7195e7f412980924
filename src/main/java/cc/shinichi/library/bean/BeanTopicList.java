/*
 * Plain data holders, with getCName as the only method that does more than store or return a
 * field. The outer object carries an int code, two strings and a list of DataBean records. Each
 * record holds dozens of mostly String fields, plus nested photo lists, goods lists, a template
 * object and an OriginalTopicBean that declares its own goods and photo classes. Every getter
 * returns the stored field as is, with no copy or check, so lists handed out stay shared with the
 * bean. Several accessor pairs share one field. Every class implements Serializable so the whole
 * tree can go through Java object serialization.
 */
package cc.shinichi.library.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping any field changes that id, and bytes serialized from the older shape then fail with
 * InvalidClassException.
 */
public class BeanTopicList implements Serializable {

    /**
     * As a primitive int this defaults to 0 when never set, so a read of 0 cannot tell an explicit
     * zero from an absent value.
     */
    private int code;
    /**
     * msg and time are held as raw strings; nothing here parses or validates time.
     */
    private String msg;
    private String time;
    /**
     * Null until setData is called; setData stores the caller's list itself, so later edits to
     * that list show through getData.
     */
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

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the stored reference or null; callers that loop over it must check for null. Element
     * changes made through it change this bean's state.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record type serves every kind of list entry, so any given instance fills only some
     * fields and leaves the rest null (objects) or 0 (ints). Counts and flags are mostly Strings,
     * so numeric use needs parsing by the caller. For Java serialization, every non-null field
     * object, including each list and its elements, must itself be serializable, or writeObject
     * throws NotSerializableException.
     */
    public static class DataBean implements Serializable {

        /**
         * This block of fields is declared together, but most of their accessors sit much further
         * down. Member order has no effect in Java, so moving declarations is harmless.
         */
        private String TId;
        private String TCode;
        private String TAId;
        private String Img;
        private String Describe;
        private String StartDate;
        private String EndDate;
        private String CreateUCode;
        private String TType;
        /**
         * Sort and Status are plain text; getSort/getStatus return them unchanged, so any ordering
         * by Sort must parse it first.
         */
        private String Sort;
        private String Status;
        private String CreateDate;
        private String IsDel;
        private String ImgWidth;
        /**
         * The spelling ImgHeigth is carried into getImgHeigth/setImgHeigth, so callers must use
         * that exact name. Width and height are Strings here, while PhotolistBean keeps its sizes
         * as ints.
         */
        private String ImgHeigth;
        private String UrlLink;
        private String Title;
        private String ROW_NUMBER;
        /**
         * Element type is DataBean.PhotolistBean (lowercase l), a class separate from
         * OriginalTopicBean.PhotoListBean; lists of one cannot be assigned to the other.
         */
        private List<PhotolistBean> photolist;

        /**
         * Only getVideoType/setVideoType read and write this field. getType/setType do not touch
         * it; they work on listType instead.
         */
        private String Type;    //U点的type

        public String getVideoType() {
            return Type;
        }

        public void setVideoType(String videoType) {
            Type = videoType;
        }

        public String getVId() {
            return VId;
        }

        public void setVId(String VId) {
            this.VId = VId;
        }

        /**
         * Declared after the accessors that use it, which Java permits. VId and VideoId are two
         * independent fields, each with its own accessor pair.
         */
        private String VId;

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String videoId) {
            VideoId = videoId;
        }

        private String VideoId;
        private String CoverURL;               //视频封面

        public String getCoverURL() {
            return CoverURL;
        }

        public void setCoverURL(String coverURL) {
            CoverURL = coverURL;
        }

        public String getTrueClicks() {
            return TrueClicks;
        }

        public void setTrueClicks(String trueClicks) {
            TrueClicks = trueClicks;
        }

        /**
         * Held as a String like the other counters here, so arithmetic such as adding one view
         * needs Integer.parseInt and then a conversion back.
         */
        private String TrueClicks;//视频观看量

        public String getDuration() {
            return Duration;
        }

        public void setDuration(String duration) {
            Duration = duration;
        }

        private String Duration;//视频时长

        public String getStatus() {
            return Status;
        }

        public void setStatus(String status) {
            Status = status;
        }

        public String getIsSale() {
            return IsSale;
        }

        public void setIsSale(String isSale) {
            IsSale = isSale;
        }

        /**
         * DataBean.IsSale is a String while PhotolistBean.IsSale and PhotoListBean.IsSale are
         * ints. Copying a value between them needs explicit conversion, e.g. "1" to 1.
         */
        private String IsSale;//是否出售

        public String getSort() {
            return Sort;
        }

        public void setSort(String sort) {
            Sort = sort;
        }

        public String getIntro() {
            return Intro;
        }

        public void setIntro(String intro) {
            Intro = intro;
        }

        private String Intro;

        public String getIsBuy() {
            return isBuy;
        }

        public void setIsBuy(String isBuy) {
            this.isBuy = isBuy;
        }

        /**
         * Stored under lowercase isBuy and exposed as getIsBuy/setIsBuy; no other field mirrors
         * it.
         */
        private String isBuy;//是否已经被购买

        public String getCoverURLOriginal() {
            return CoverURLOriginal;
        }

        public void setCoverURLOriginal(String coverURLOriginal) {
            CoverURLOriginal = coverURLOriginal;
        }

        private String CoverURLOriginal;//原创视频封面

        public String getDurationOriginal() {
            return DurationOriginal;
        }

        public void setDurationOriginal(String durationOriginal) {
            DurationOriginal = durationOriginal;
        }

        private String DurationOriginal;//原创视频时长

        public OriginalTopicBean getOriginalTopic() {
            return OriginalTopic;
        }

        public void setOriginalTopic(OriginalTopicBean originalTopic) {
            OriginalTopic = originalTopic;
        }

        /**
         * Null unless set. Its own TType and ReprintNum are ints, while the same-named fields in
         * DataBean are Strings, so copying between them needs parsing.
         */
        private OriginalTopicBean OriginalTopic;//原创视频对象

        public String getReprintNum() {
            return ReprintNum;
        }

        public void setReprintNum(String reprintNum) {
            ReprintNum = reprintNum;
        }

        /**
         * String here, int inside OriginalTopicBean; a value of "12" here corresponds to 12 there
         * only after parsing.
         */
        private String ReprintNum;//转帖数
        public String getOriginalType() {
            return OriginalType;
        }

        public void setOriginalType(String originalType) {
            OriginalType = originalType;
        }

        private String OriginalType;//原发布的type

        public String getForwardContent() {
            return ForwardContent;
        }

        public void setForwardContent(String forwardContent) {
            ForwardContent = forwardContent;
        }

        private String ForwardContent;   //转发视频说的话

        public String getUpdateDate() {
            return UpdateDate;
        }

        public void setUpdateDate(String updateDate) {
            UpdateDate = updateDate;
        }

        private String UpdateDate;

        /**
         * ISCollect and the later isCollect are separate fields with separate accessors.
         * setISCollect("1") leaves getIsCollect() unchanged, and the reverse holds too.
         */
        public String getISCollect() {
            return ISCollect;
        }

        public void setISCollect(String ISCollect) {
            this.ISCollect = ISCollect;
        }

        private String ISCollect;

        public String getSCode() {
            return SCode;
        }

        public void setSCode(String SCode) {
            this.SCode = SCode;
        }

        private String SCode;

        /**
         * Two accessor pairs use this one field: getNewsShareBackground/setNewsShareBackground and
         * getBackground/setBackground. Whichever setter ran last decides what both getters return.
         */
        public List<String> getNewsShareBackground() {
            return newsShareBackground;
        }

        /**
         * Stores the caller's list reference, not a copy; for example, after
         * setNewsShareBackground(a) then setBackground(b), getNewsShareBackground() returns b.
         */
        public void setNewsShareBackground(List<String> backgroundImgs) {
            this.newsShareBackground = backgroundImgs;
        }

        private List<String> newsShareBackground;

        public String getClicks() {
            return Clicks;
        }

        public void setClicks(String clicks) {
            Clicks = clicks;
        }

        private String Clicks;

        public String getIsFocus() {
            return IsFocus;
        }

        public void setIsFocus(String isFocus) {
            IsFocus = isFocus;
        }

        private String IsFocus;

        public String getCoverImgNew() {
            return CoverImgNew;
        }

        public void setCoverImgNew(String coverImgNew) {
            CoverImgNew = coverImgNew;
        }

        private String CoverImgNew;

        //转发,直播,活动的列表类型
        public String getType() {
            // Returns listType, not the Type field that sits beside it in name. This getter and
            // getListType therefore always return the same value.
            return listType;
        }

        public void setType(String type) {
            this.listType = type;
        }

        /**
         * Shared by setType and setListType. A write through either pair is visible through both
         * getters, so the two names are interchangeable for callers.
         */
        private String listType;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getAmpm() {
            return ampm;
        }

        public void setAmpm(String ampm) {
            this.ampm = ampm;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        /**
         * Stored as given; nothing here derives week or ampm from date, so the three can disagree
         * if a caller sets them separately.
         */
        private String date;
        private String ampm;
        private String week;

        /**
         * ints default to 0 when unset, so a missing visit or share count reads as zero rather
         * than failing.
         */
        public int getShowVisits() {
            return showVisits;
        }

        public void setShowVisits(int showVisits) {
            this.showVisits = showVisits;
        }

        private int showVisits;

        public int getShareNum() {
            return shareNum;
        }

        public void setShareNum(int shareNum) {
            this.shareNum = shareNum;
        }

        private int shareNum;

        public String getSubTitle() {
            return SubTitle;
        }

        public void setSubTitle(String subTitle) {
            SubTitle = subTitle;
        }

        private String SubTitle;//直播副标题

        public int getPhotoNewsVersion() {
            return PhotoNewsVersion;
        }

        public void setPhotoNewsVersion(int PhotoNewsVersion) {
            this.PhotoNewsVersion = PhotoNewsVersion;
        }

        private int PhotoNewsVersion;//转发,版本类型

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        private String jumpUrl;

        /**
         * Plain int with no bounds check against photolist or any other list. A caller indexing
         * with it must check the range itself, since an unset value is 0.
         */
        public int getCurrentIndex() {
            return currentIndex;
        }

        public void setCurrentIndex(int currentIndex) {
            this.currentIndex = currentIndex;
        }

        private int currentIndex;

        public String getTypeCode() {
            return typeCode;
        }

        public void setTypeCode(String typeCode) {
            this.typeCode = typeCode;
        }

        public String getTypeTitle() {
            return typeTitle;
        }

        public void setTypeTitle(String typeTitle) {
            this.typeTitle = typeTitle;
        }

        private String typeCode;
        private String typeTitle;

        /**
         * Second name for newsShareBackground; see that field. A null set here also clears what
         * getNewsShareBackground returns.
         */
        public List<String> getBackground() {
            return newsShareBackground;
        }

        public void setBackground(List<String> background) {
            this.newsShareBackground = background;
        }

        /**
         * int here but String in PhotolistBean.BuyCount, so the per-record and per-photo counts
         * need conversion to be compared.
         */
        public int getBuyCount() {
            return BuyCount;
        }

        public void setBuyCount(int buyCount) {
            BuyCount = buyCount;
        }

        private int BuyCount;

        /**
         * Backed by lowercase isCollect, which is independent of ISCollect above. Mixing the two
         * accessor pairs will read a different value than was written.
         */
        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        private String isCollect;

        public String getCType() {
            return CType;
        }

        public void setCType(String CType) {
            this.CType = CType;
        }

        private String CType;

        /**
         * Returns DataBean.GoodsBean elements, a class distinct from OriginalTopicBean.GoodsBean
         * even though both declare the same fields.
         */
        public List<GoodsBean> getGoodsId() {
            return GoodsId;
        }

        public void setGoodsId(List<GoodsBean> goodsId) {
            GoodsId = goodsId;
        }

        private List<GoodsBean> GoodsId;

        public String getTitleMore() {
            return TitleMore;
        }

        public void setTitleMore(String titleMore) {
            TitleMore = titleMore;
        }

        private String TitleMore;  //副标题

        public String getNewsTitle() {
            return NewsTitle;
        }

        public void setNewsTitle(String newsTitle) {
            NewsTitle = newsTitle;
        }

        private String NewsTitle;//活动主题

        public String getIsCoverCountry() {
            return isCoverCountry;
        }

        public void setIsCoverCountry(String isCoverCountry) {
            this.isCoverCountry = isCoverCountry;
        }

        private String isCoverCountry;//是否是专题

        public String getCamera() {
            return Camera;
        }

        public void setCamera(String camera) {
            Camera = camera;
        }

        private String Camera;//摄影师

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        private String sex;//摄影师性别

        public String getIDCardVerify() {
            return IDCardVerify;
        }

        public void setIDCardVerify(String IDCardVerify) {
            this.IDCardVerify = IDCardVerify;
        }

        public int getFanCount() {
            return FanCount;
        }

        public void setFanCount(int fanCount) {
            FanCount = fanCount;
        }

        private String IDCardVerify;//是否是摄影师
        /**
         * FanCount is an int defaulting to 0, while the neighbouring verification flag is a String
         * that is null when unset.
         */
        private int FanCount;//粉丝数

        public String getDevice() {
            return Device;
        }

        public void setDevice(String device) {
            Device = device;
        }

        private String Device;//设备标识

        public String getAdMark() {
            return AdMark;
        }

        public void setAdMark(String adMark) {
            AdMark = adMark;
        }

        private String AdMark;//是否是广告

        public String getIsCompany() {
            return isCompany;
        }

        public void setIsCompany(String isCompany) {
            this.isCompany = isCompany;
        }

        private String isCompany;//时空活动标识

        public String getIsTop() {
            return isTop;
        }

        public void setIsTop(String isTop) {
            this.isTop = isTop;
        }

        private String isTop;//是否置顶

        public String getIsRuWei() {
            return IsRuWei;
        }

        public void setIsRuWei(String isRuWei) {
            IsRuWei = isRuWei;
        }

        private String IsRuWei;


        /* 以下是帖子公共字段*/

        public String getTCode() {
            // The accessors from here down belong to fields grouped under the shared post fields;
            // TCode itself is declared at the top of DataBean.
            return TCode;
        }

        public void setTCode(String TCode) {
            this.TCode = TCode;
        }

        public String getUCode() {
            return UCode;
        }

        public void setUCode(String UCode) {
            this.UCode = UCode;
        }

        /**
         * UCode at DataBean level is independent of the UCode fields inside PhotolistBean and
         * OriginalTopicBean; setting one does not fill the others.
         */
        private String UCode;   //创建者用户号

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String nickName) {
            NickName = nickName;
        }

        private String NickName;//帖子所属用户昵称   用户关注+共有字段

        public String getUserHead() {
            return UserHead;
        }

        public void setUserHead(String userHead) {
            UserHead = userHead;
        }

        private String UserHead;//用户头像  用户关注+共有字段

        public String getIsVip() {
            return IsVip;
        }

        public void setIsVip(String isVip) {
            IsVip = isVip;
        }

        private String IsVip;//用户是否是Vip用户
        /**
         * Declared before its getter; the same-named isCele in OriginalTopicBean.PhotoListBean is
         * a separate per-photo field.
         */
        private String isCele;//用户是否是摄影名人

        public String getIsCele() {
            return isCele;
        }

        public void setIsCele(String isCele) {
            this.isCele = isCele;
        }

        private String IsTuDian;//用户是否是图典摄影师

        public String getIsTuDian() {
            return IsTuDian;
        }

        public void setIsTuDian(String isTuDian) {
            IsTuDian = isTuDian;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getMark() {
            return Mark;
        }

        public void setMark(String mark) {
            Mark = mark;
        }

        private String Mark;        //话题

        public String getTType() {
            return TType;
        }

        public void setTType(String TType) {
            this.TType = TType;
        }

        public String getPicAddress() {
            return PicAddress;
        }

        public void setPicAddress(String picAddress) {
            PicAddress = picAddress;
        }

        private String PicAddress;  //帖子地点

        public String getCoordinate() {
            return Coordinate;
        }

        public void setCoordinate(String coordinate) {
            Coordinate = coordinate;
        }

        private String Coordinate;  //帖子具体坐标

        public String getPicSort() {
            return PicSort;
        }

        public void setPicSort(String picSort) {
            PicSort = picSort;
        }

        private String PicSort;     //图片排序

        public String getCCode() {
            return CCode;
        }

        public void setCCode(String CCode) {
            this.CCode = CCode;
        }

        private String CCode;       //话题ID

        public String getCUcode() {
            return CUcode;
        }

        public void setCUcode(String CUcode) {
            this.CUcode = CUcode;
        }

        private String CUcode;      //话题创建者编号

        /**
         * Returns CName with every line break turned into a single space, so the name renders on
         * one line. setCName keeps the raw text, and the conversion runs again on each call.
         */
        public String getCName() {
            try {
                // The alternation tries \r\n before \n, so a CRLF pair becomes one space, not two.
                // Example: "a\r\nb\nc" yields "a b c", while a lone \r as in "a\rb" is left
                // untouched.
                return CName.replaceAll("(\r\n|\n)", " ");
            } catch (Exception e) {
                // The pattern and replacement are fixed and valid, so the only way here is a null
                // CName, which makes replaceAll throw NullPointerException. The trace goes to
                // stderr and null is returned.
                e.printStackTrace();
                return CName;
            }
        }

        /**
         * No trimming or line-break handling on write; the stored value keeps its original text.
         */
        public void setCName(String CName) {
            this.CName = CName;
        }

        private String CName;       //话题名称

        public String getCICoin() {
            return CICoin;
        }

        public void setCICoin(String CICoin) {
            this.CICoin = CICoin;
        }

        private String CICoin;      //话题图标

        public String getCreateFrom() {
            return CreateFrom;
        }

        public void setCreateFrom(String createFrom) {
            CreateFrom = createFrom;
        }

        //帖子来源
        private String CreateFrom; //创建来源，12-PC专题图片及安卓专题图片及视频或页面创建，13-IOS专题图片及视频或页面创建,

        public String getCreateDate() {
            return CreateDate;
        }

        public void setCreateDate(String createDate) {
            CreateDate = createDate;
        }

        //其余字段
        private String CommentCount;//帖子评论数
        private String commentCount;
        /**
         * GoodCount and RewardCount are ints defaulting to 0, unlike CommentCount, which is a
         * String and is null when unset.
         */
        private int GoodCount;//点赞数
        private int RewardCount;//打赏数

        /**
         * getCommentCount/setCommentCount read and write the uppercase CommentCount field, not the
         * lowercase commentCount declared next to it.
         */
        public String getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(String commentCount) {
            CommentCount = commentCount;
        }

        public int getGoodCount() {
            return GoodCount;
        }

        public void setGoodCount(int goodCount) {
            GoodCount = goodCount;
        }

        public int getRewardCount() {
            return RewardCount;
        }

        public void setRewardCount(int rewardCount) {
            RewardCount = rewardCount;
        }

        public String getIsRecommend() {
            return IsRecommend;
        }

        public void setIsRecommend(String isRecommend) {
            IsRecommend = isRecommend;
        }

        private String IsRecommend;  //是否已赞，是否推荐作者

        public String getIsBest() {
            return IsBest;
        }

        public void setIsBest(String IsBest) {
            this.IsBest = IsBest;
        }

        public String getIsGood() {
            return IsGood;
        }

        public void setIsGood(String IsGood) {
            this.IsGood = IsGood;
        }

        public String getIsCollection() {
            return IsCollection;
        }

        public void setIsCollection(String IsCollection) {
            this.IsCollection = IsCollection;
        }

        public String getIsAttention() {
            return IsAttention;
        }

        public void setIsAttention(String IsAttention) {
            this.IsAttention = IsAttention;
        }

        /**
         * Four separate String flags, each with its own accessor pair; none is derived from
         * another, so each must be set on its own.
         */
        private String IsBest;      //是否推荐作者
        private String IsGood;      //是否已赞
        private String IsCollection;//是否收藏
        private String IsAttention; //是否关注

        public String getCampID() {
            return CampID;
        }

        public void setCampID(String campID) {
            CampID = campID;
        }

        public String getCampName() {
            return CampName;
        }

        public void setCampName(String campName) {
            CampName = campName;
        }

        private String CampID;      //专题编号
        private String CampName;    //专题名称

        public String getVipType() {
            return VipType;
        }

        public void setVipType(String vipType) {
            VipType = vipType;
        }

        public String getShowinfo() {
            return showinfo;
        }

        public void setShowinfo(String showinfo) {
            this.showinfo = showinfo;
        }

        /**
         * Held as text, so a caller checking for an expired VIP must compare against "2" as a
         * String; an unset value is null and matches none of the listed states.
         */
        private String VipType;     //过期Vip用户类型 0 普通用户 1 在Vip期限内  2过期Vip
        private String showinfo;

        /**
         * IsPushTop : 是否推送顶流
         * pictorialData : 图文
         */

        private int IsPushTop;
        /**
         * The element type is PicBoardBean.DataBean. The qualifier is required because inside this
         * class the bare name DataBean refers to BeanTopicList.DataBean itself.
         */
        private List<PicBoardBean.DataBean> pictorialData;

        /**
         * IsPushTop is an int that reads 0 when unset.
         */
        public int getIsPushTop() {
            return IsPushTop;
        }

        public void setIsPushTop(int isPushTop) {
            IsPushTop = isPushTop;
        }

        public List<PicBoardBean.DataBean> getPictorialData() {
            return pictorialData;
        }

        public void setPictorialData(List<PicBoardBean.DataBean> pictorialData) {
            this.pictorialData = pictorialData;
        }

        //活动
        public String getTId() {
            // TId is declared at the top of DataBean; the accessors for that top block (TId
            // through photolist) follow from here.
            return TId;
        }

        public void setTId(String TId) {
            this.TId = TId;
        }

        /**
         * Reads the lowercase price field, an int. The uppercase Price field declared next to it
         * is a different field that these accessors never touch.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        /**
         * int with default 0, so an unset activity fee cannot be told apart from a free one.
         */
        private int price;  //活动积分费用
        private int Price;

        public String getIsOnlyMoney() {
            return isOnlyMoney;
        }

        public void setIsOnlyMoney(String isOnlyMoney) {
            this.isOnlyMoney = isOnlyMoney;
        }

        private String isOnlyMoney; //是否是只能人民币购买，当查询自己的余额不足时，只能用人民币购买

        public String getTAId() {
            return TAId;
        }

        public void setTAId(String TAId) {
            this.TAId = TAId;
        }

        public String getImg() {
            return Img;
        }

        public void setImg(String img) {
            Img = img;
        }

        public String getDescribe() {
            return Describe;
        }

        public void setDescribe(String describe) {
            Describe = describe;
        }

        public String getStartDate() {
            return StartDate;
        }

        public void setStartDate(String startDate) {
            StartDate = startDate;
        }

        public String getEndDate() {
            return EndDate;
        }

        public void setEndDate(String endDate) {
            EndDate = endDate;
        }

        public String getCreateUCode() {
            return CreateUCode;
        }

        public void setCreateUCode(String createUCode) {
            CreateUCode = createUCode;
        }

        public String getIsDel() {
            return IsDel;
        }

        public void setIsDel(String isDel) {
            IsDel = isDel;
        }

        public String getImgWidth() {
            return ImgWidth;
        }

        public void setImgWidth(String imgWidth) {
            ImgWidth = imgWidth;
        }

        public String getImgHeigth() {
            return ImgHeigth;
        }

        public void setImgHeigth(String imgHeigth) {
            ImgHeigth = imgHeigth;
        }

        public String getUrlLink() {
            return UrlLink;
        }

        public void setUrlLink(String urlLink) {
            UrlLink = urlLink;
        }

        /**
         * The name ROW_NUMBER is used as is in both the field and its accessors.
         */
        public String getROW_NUMBER() {
            return ROW_NUMBER;
        }

        public void setROW_NUMBER(String ROW_NUMBER) {
            this.ROW_NUMBER = ROW_NUMBER;
        }

        public List<PhotolistBean> getPhotolist() {
            return photolist;
        }

        public void setPhotolist(List<PhotolistBean> photolist) {
            this.photolist = photolist;
        }

        /**
         * Null unless set; getPhotoNewsTpl returns that null directly, so callers reading template
         * images must check it first.
         */
        private PhotoNewsTplBean PhotoNewsTpl;

        public PhotoNewsTplBean getPhotoNewsTpl() {
            return PhotoNewsTpl;
        }

        public void setPhotoNewsTpl(PhotoNewsTplBean PhotoNewsTpl) {
            this.PhotoNewsTpl = PhotoNewsTpl;
        }

        private String coverGreetShareCount;

        public String getCoverGreetShareCount() {
            return coverGreetShareCount;
        }

        public void setCoverGreetShareCount(String coverGreetShareCount) {
            this.coverGreetShareCount = coverGreetShareCount;
        }

        public String getPcode() {
            return pcode;
        }

        public void setPcode(String pcode) {
            this.pcode = pcode;
        }

        private String pcode;

        public int getIsFollowing() {
            return isFollowing;
        }

        public void setIsFollowing(int isFollowing) {
            this.isFollowing = isFollowing;
        }

        /**
         * Defaults to 0 when never set, which is neither of the two documented values, so code
         * that tests for 2 to mean "not following" will not treat an unset bean as not following.
         */
        private int isFollowing;  //是否关注用户 1是，2否

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        /**
         * Same rule as isFollowing: an unset bean reads 0, which matches neither 1 nor 2.
         */
        private int isLike;//是否喜欢视频 1是，2否

        public String getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(String likeCount) {
            this.likeCount = likeCount;
        }

        private String likeCount;//喜欢视频数量

        public String getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(String collectCount) {
            this.collectCount = collectCount;
        }

        private String collectCount;//收藏视频数量

        /**
         * Same listType field that getType returns; both getters always agree.
         */
        public String getListType() {
            return listType;
        }

        public void setListType(String listType) {
            this.listType = listType;
        }

        /**
         * Six String fields of template images, a font colour and two ad images; nothing here
         * parses the colour or checks that any field is present.
         */
        public static class PhotoNewsTplBean implements Serializable {
            private String TemplateBaseMap;
            private String TemplateTopImg;
            private String TemplateBottomImg;
            /**
             * Kept as a string, so any colour parsing, and the handling of a bad or null value, is
             * up to the caller.
             */
            private String TemplateFontColor;
            private String TopTypeAdImg;
            private String TypeAdImg;

            public String getTemplateBaseMap() {
                return TemplateBaseMap;
            }

            public void setTemplateBaseMap(String TemplateBaseMap) {
                this.TemplateBaseMap = TemplateBaseMap;
            }

            public String getTemplateTopImg() {
                return TemplateTopImg;
            }

            public void setTemplateTopImg(String TemplateTopImg) {
                this.TemplateTopImg = TemplateTopImg;
            }

            public String getTemplateBottomImg() {
                return TemplateBottomImg;
            }

            public void setTemplateBottomImg(String TemplateBottomImg) {
                this.TemplateBottomImg = TemplateBottomImg;
            }

            public String getTemplateFontColor() {
                return TemplateFontColor;
            }

            public void setTemplateFontColor(String TemplateFontColor) {
                this.TemplateFontColor = TemplateFontColor;
            }

            public String getTopTypeAdImg() {
                return TopTypeAdImg;
            }

            public void setTopTypeAdImg(String TopTypeAdImg) {
                this.TopTypeAdImg = TopTypeAdImg;
            }

            public String getTypeAdImg() {
                return TypeAdImg;
            }

            public void setTypeAdImg(String TypeAdImg) {
                this.TypeAdImg = TypeAdImg;
            }
        }

        /**
         * Goods entry for DataBean.getGoodsId. It has the same field set as
         * OriginalTopicBean.GoodsBean but is a different class, so edits to one do not carry over
         * to the other.
         */
        public static class GoodsBean implements Serializable {
            private int goodId;
            private int isrecommand;
            private String goodCover;
            private String title;
            private String subtitle;
            /**
             * price is a double and DiscountPrice a float. A discount of 19.99f widened to double
             * reads about 19.989999771, so comparing it directly with a double price of 19.99
             * finds them unequal.
             */
            private double price;
            private String url;
            /**
             * float keeps only about seven significant digits, which bounds how exactly large
             * discount amounts can be stored.
             */
            private float DiscountPrice;

            public String getSubtitle() {
                return subtitle;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public int getIsrecommand() {
                return isrecommand;
            }

            public void setIsrecommand(int isrecommand) {
                this.isrecommand = isrecommand;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public float getDiscountPrice() {
                return DiscountPrice;
            }

            public void setDiscountPrice(float discountPrice) {
                DiscountPrice = discountPrice;
            }

            public int getGoodId() {
                return goodId;
            }

            public void setGoodId(int goodId) {
                this.goodId = goodId;
            }

            public String getGoodCover() {
                return goodCover;
            }

            public void setGoodCover(String goodCover) {
                this.goodCover = goodCover;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }
        }

        /**
         * Per-image entry of DataBean.photolist. It carries size, sale and EXIF details, all of
         * which the caller sets and reads back unchanged.
         */
        public static class PhotolistBean implements Serializable {
            private String ImgName;
            private String CreateDate;
            private String UCode;
            private String PCode;
            /**
             * Both sizes default to 0 when unset. Integer division by PicHeight then throws
             * ArithmeticException, and float division gives Infinity.
             */
            private int PicWidth;
            private int PicHeight;
            private String fileSize;//文件大小
            /**
             * int here, String in DataBean; a 0 read may mean unset as well as a stored 0.
             */
            private int IsSale;//是否出售
            /**
             * String here, though DataBean.BuyCount is an int.
             */
            private String BuyCount;
            private String IsBuyed;

            /**
             * The EXIF fields are separate strings stored as given; ExposureTime, FNumber and the
             * others are not parsed into numbers.
             */
            private String CameraModel;
            private String Lens;
            private String ExposureTime;
            private String FNumber;
            private String ISOSpeed;
            private String FocalLength;
            /**
             * Independent of the single EXIF fields above; setting ExifInfo does not fill
             * CameraModel, Lens or the rest, and the reverse holds too.
             */
            private String ExifInfo;

            public String getCameraModel() {
                return CameraModel;
            }

            public void setCameraModel(String cameraModel) {
                CameraModel = cameraModel;
            }

            public String getLens() {
                return Lens;
            }

            public void setLens(String lens) {
                Lens = lens;
            }

            public String getExposureTime() {
                return ExposureTime;
            }

            public void setExposureTime(String exposureTime) {
                ExposureTime = exposureTime;
            }

            public String getFNumber() {
                return FNumber;
            }

            public void setFNumber(String FNumber) {
                this.FNumber = FNumber;
            }

            public String getISOSpeed() {
                return ISOSpeed;
            }

            public void setISOSpeed(String ISOSpeed) {
                this.ISOSpeed = ISOSpeed;
            }

            public String getFocalLength() {
                return FocalLength;
            }

            public void setFocalLength(String focalLength) {
                FocalLength = focalLength;
            }

            public String getExifInfo() {
                return ExifInfo;
            }

            public void setExifInfo(String exifInfo) {
                ExifInfo = exifInfo;
            }


            public String getBuyCount() {
                return BuyCount;
            }

            public void setBuyCount(String buyCount) {
                BuyCount = buyCount;
            }

            public String getFileSize() {
                return fileSize;
            }

            public void setFileSize(String fileSize) {
                this.fileSize = fileSize;
            }

            public void setIsSale(int IsSale) {
                this.IsSale = IsSale;
            }

            public int getIsSale() {
                return IsSale;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }

            public String getUCode() {
                return UCode;
            }

            public void setUCode(String UCode) {
                this.UCode = UCode;
            }

            public String getPCode() {
                return PCode;
            }

            public void setPCode(String PCode) {
                this.PCode = PCode;
            }

            public String getImgName() {
                return ImgName;
            }

            public void setImgName(String imgName) {
                ImgName = imgName;
            }

            public int getPicWidth() {
                return PicWidth;
            }

            public void setPicWidth(int picWidth) {
                PicWidth = picWidth;
            }

            public int getPicHeight() {
                return PicHeight;
            }

            public void setPicHeight(int picHeight) {
                PicHeight = picHeight;
            }

            public String getIsBuyed() {
                return IsBuyed;
            }

            public void setIsBuyed(String isBuyed) {
                IsBuyed = isBuyed;
            }
        }

        /**
         * Nested record for the source post that a record refers to. Its own GoodsBean and
         * PhotoListBean classes are distinct from DataBean's same-named ones.
         */
        public static class OriginalTopicBean implements Serializable {
            private String TCode; //图帖Code（主键）
            private String Title; //职业
            private String Camera;//摄影师
            private String Mark; //话题
            private String TitleMore;//目录
            /**
             * GoodsNum is stored on its own and is not computed from the GoodsId list size, so the
             * two can disagree.
             */
            private int GoodsNum; //商品数
            private int shareNum; //分享数
            private int ReprintNum; //转帖数
            /**
             * int here but String in DataBean; a value copied across must be converted, e.g.
             * Integer.parseInt on DataBean.getTType().
             */
            private int TType; //图帖类型
            private String UCode; //用户号
            private String NickName;//昵称   用户关注+共有字段
            private String UserHead;//用户头像  用户关注+共有字段
            /**
             * Defaults to 0 when never set, and 0 is also one of the listed states, so an unset
             * bean reads the same as a stored 0.
             */
            private int TopicStatus; //状态 10已在审 20-数据已废弃  （删除） 0-正常，作为创建者自己可见但于其他人不可见   1-数据可用 可见----用户关注+共有字段
            private String CreateDate; //创建时间
            /**
             * Uses OriginalTopicBean.GoodsBean, so a List<DataBean.GoodsBean> cannot be passed to
             * setGoodsId here without converting each element.
             */
            private List<GoodsBean> GoodsId;//商品
            /**
             * The field is named photolist, but its accessors are getPhotoList/setPhotoList with a
             * capital L, unlike DataBean.getPhotolist.
             */
            private List<PhotoListBean> photolist;//图片

            public String getTCode() {
                return TCode;
            }

            public void setTCode(String TCode) {
                this.TCode = TCode;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String title) {
                Title = title;
            }

            public String getCamera() {
                return Camera;
            }

            public void setCamera(String camera) {
                Camera = camera;
            }

            public String getMark() {
                return Mark;
            }

            public void setMark(String mark) {
                Mark = mark;
            }

            public String getTitleMore() {
                return TitleMore;
            }

            public void setTitleMore(String titleMore) {
                TitleMore = titleMore;
            }

            public int getGoodsNum() {
                return GoodsNum;
            }

            public void setGoodsNum(int goodsNum) {
                GoodsNum = goodsNum;
            }

            public int getShareNum() {
                return shareNum;
            }

            public void setShareNum(int shareNum) {
                this.shareNum = shareNum;
            }

            public int getReprintNum() {
                return ReprintNum;
            }

            public void setReprintNum(int reprintNum) {
                ReprintNum = reprintNum;
            }

            public int getTType() {
                return TType;
            }

            public void setTType(int tType) {
                TType = tType;
            }

            public String getUCode() {
                return UCode;
            }

            public void setUCode(String uCode) {
                UCode = uCode;
            }

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String nickName) {
                NickName = nickName;
            }

            public String getUserHead() {
                return UserHead;
            }

            public void setUserHead(String userHead) {
                UserHead = userHead;
            }

            public int getTopicStatus() {
                return TopicStatus;
            }

            public void setTopicStatus(int topicStatus) {
                TopicStatus = topicStatus;
            }

            public String getCreateDate() {
                return CreateDate;
            }

            public void setCreateDate(String createDate) {
                CreateDate = createDate;
            }

            public List<GoodsBean> getGoodsId() {
                return GoodsId;
            }

            public void setGoodsId(List<GoodsBean> goodsId) {
                GoodsId = goodsId;
            }

            /**
             * Returns the stored list reference, or null if never set.
             */
            public List<PhotoListBean> getPhotoList() {
                return photolist;
            }

            public void setPhotoList(List<PhotoListBean> photolist) {
                this.photolist = photolist;
            }

            /**
             * Separate copy of DataBean.GoodsBean with identical fields; a change to either class
             * leaves the other as it was.
             */
            public static class GoodsBean implements Serializable {
                private int goodId;
                private int isrecommand;
                private String goodCover;
                private String title;
                private String subtitle;
                private double price;
                private String url;
                private float DiscountPrice;

                public String getSubtitle() {
                    return subtitle;
                }

                public void setSubtitle(String subtitle) {
                    this.subtitle = subtitle;
                }

                public int getIsrecommand() {
                    return isrecommand;
                }

                public void setIsrecommand(int isrecommand) {
                    this.isrecommand = isrecommand;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public float getDiscountPrice() {
                    return DiscountPrice;
                }

                public void setDiscountPrice(float discountPrice) {
                    DiscountPrice = discountPrice;
                }

                public int getGoodId() {
                    return goodId;
                }

                public void setGoodId(int goodId) {
                    this.goodId = goodId;
                }

                public String getGoodCover() {
                    return goodCover;
                }

                public void setGoodCover(String goodCover) {
                    this.goodCover = goodCover;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }
            }

            /**
             * Differs from DataBean.PhotolistBean: it adds price, isOnlyMoney and isCele, and has
             * no BuyCount or EXIF fields. Converting between the two copies only the shared
             * fields.
             */
            public static class PhotoListBean implements Serializable {

                private String CreateDate; //创建时间
                private String UCode; //用户id
                private String PCode; //MD5值
                private int PicWidth;
                private int PicHeight;
                private String ImgName;
                private String fileSize;//文件大小
                private int IsSale;//是否出售
                /**
                 * Per-photo price is an int, not the double used by the GoodsBean classes; it
                 * defaults to 0 when unset.
                 */
                private int price;//原图金额
                private String isOnlyMoney;//是否只能用人民币购买
                private String IsBuyed;
                /**
                 * isCele per photo, independent of the isCele flag on DataBean.
                 */
                private String isCele;

                public String getIsCele() {
                    return isCele;
                }

                public void setIsCele(String isCele) {
                    this.isCele = isCele;
                }


                public String getIsBuyed() {
                    return IsBuyed;
                }

                public void setIsBuyed(String isBuyed) {
                    IsBuyed = isBuyed;
                }

                public String getCreateDate() {
                    return CreateDate;
                }

                public void setCreateDate(String createDate) {
                    CreateDate = createDate;
                }

                public String getUCode() {
                    return UCode;
                }

                public void setUCode(String UCode) {
                    this.UCode = UCode;
                }

                public String getPCode() {
                    return PCode;
                }

                public void setPCode(String PCode) {
                    this.PCode = PCode;
                }

                public int getPicWidth() {
                    return PicWidth;
                }

                public void setPicWidth(int picWidth) {
                    PicWidth = picWidth;
                }

                public int getPicHeight() {
                    return PicHeight;
                }

                public void setPicHeight(int picHeight) {
                    PicHeight = picHeight;
                }

                public String getFileSize() {
                    return fileSize;
                }

                public void setFileSize(String fileSize) {
                    this.fileSize = fileSize;
                }

                public int getIsSale() {
                    return IsSale;
                }

                public void setIsSale(int isSale) {
                    IsSale = isSale;
                }

                public int getPrice() {
                    return price;
                }

                public void setPrice(int price) {
                    this.price = price;
                }

                public String getIsOnlyMoney() {
                    return isOnlyMoney;
                }

                public void setIsOnlyMoney(String isOnlyMoney) {
                    this.isOnlyMoney = isOnlyMoney;
                }

                public String getImgName() {
                    return ImgName;
                }

                public void setImgName(String imgName) {
                    ImgName = imgName;
                }


            }

        }

    }
}
