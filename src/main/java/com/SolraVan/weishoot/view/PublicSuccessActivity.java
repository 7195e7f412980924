/*
 * Shows the screen that follows a successful publish, in one of two modes chosen from the
 * launching intent: a video mode when a non-empty "dataBean" extra is present, otherwise a topic
 * mode built from the "info", "phone" and "from" extras. init wires the views and picks the mode.
 * Topic mode runs setData, which turns the published HeadBean into a BeanTopicList bean that feeds
 * the image list, the tag row, the image preview and the share link. Video mode runs setVideoData,
 * which fetches a playable stream in the background. An EventBus subscription lives from init to
 * onDestroy, and the static isFromSuccess records how the page was left.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.ParImgAdapter;
import com.SolraVan.weishoot.adapter.TagAdapter;
import com.SolraVan.weishoot.adapter.TagSelectAdapter1;
import com.SolraVan.weishoot.bean.EventPicBean;
import com.SolraVan.weishoot.bean.HeadBean;
import com.SolraVan.weishoot.bean.VideoInfo;
import com.SolraVan.weishoot.bean.VideoList;
import com.SolraVan.weishoot.customview.MyJzvdStd;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.fragment.FragmentVideo;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.HorizontalListView;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.bumptech.glide.Glide;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PublicSuccessActivity extends BaseActivity implements View.OnClickListener {
    private AnimationImage animationImage;
    private RecyclerView recyclerView;
    private HorizontalListView recyclerViewTag;
    /**
     * Published topic from the "info" extra; stays null in video mode, yet the "see" click reads
     * it.
     */
    private HeadBean.DataBean headBean;
    /**
     * Camera text from the "phone" extra; copied into the topic bean only when non-empty.
     */
    private String phone;
    private TextView textPhone;
    private TextView textViewTitle;
    private LinearLayout linearLayoutShareCircle;
    private LinearLayout linearLayoutShareYi;
    private LinearLayout linearLayoutSHareWeiBo;
    private LinearLayout linearLayoutShareWeiXin;
    private LinearLayout linearLayoutShareWeiXinCircle;
    private LinearLayout linearLayoutShareQQ;
    private TextView textViewSee;
    /**
     * Scratch holder that setData replaces on each loop pass before adding it to
     * photolistBeanList.
     */
    private BeanTopicList.DataBean.PhotolistBean photolistBean = new BeanTopicList.DataBean.PhotolistBean();
    private BeanTopicList.DataBean beanTopic;
    /**
     * Topic bean built by setData; it also goes to the image preview as its data, so previews
     * depend on setData having run.
     */
    private BeanTopicList.DataBean dataBean;
    /**
     * Grows by one entry per published photo; setData runs once per page, so it holds only this
     * topic's photos.
     */
    private List<BeanTopicList.DataBean.PhotolistBean> photolistBeanList = new ArrayList<>();
    private ParImgAdapter parImgAdapter;
    private TagAdapter tagAdapter;
    //跳转类型
    private String from;
    /**
     * Same list instance as dataBean's photo list; setImg reads image names from it by position.
     */
    private List<BeanTopicList.DataBean.PhotolistBean> photolist;
    private RelativeLayout relVideo;
    private RelativeLayout relTopic;
    private AnimationImage imgVideoHead;
    private TextView textVideoTitle;
    private TextView textVideoName;
    /**
     * Empty bean until video mode replaces it with the intent extra; share reads its id and title.
     */
    private VideoList.DataBean videoBean = new VideoList.DataBean();
    private MyJzvdStd myJzvdStd;
    /**
     * Base topic share link ending in "?", so query pairs can be appended directly; video sharing
     * overwrites this field.
     */
    private String ShareUrl = "https://pc.photoshare.example/SharePage?";
    /**
     * Topic code and author nickname, copied at the end of setData for share links and the
     * share-to-circle screens.
     */
    private String tCode;
    private String nickName;
    /**
     * Share descriptions; share picks one at random for each share.
     */
    private String[] titleStr = {"图享—最火热的图片社交平台，人气太旺了！",
            "图享—这里有关于摄影与图片的一切！",
            "图享—摄影人的图文创作与分享平台！",
            "图享—最好用的图文公众号发布平台",
            "手机、微信、图享，一个都不能少",
            "图享—人气旺旺的图片社交+图片交易平台",
            "2亿人在手机上玩图享"};

    @Override
    protected View setBodyView() {
        // Supplies the page layout to the base class, inflated without a parent.
        return layoutInflater.inflate(R.layout.activity_publicsuccess, null);
    }

    @Override
    protected void init() {
        // Base setup runs first because titlelayout and the other inherited members are used right
        // below.
        super.init();

        // Registered before any event can arrive; onDestroy unregisters, so finishThis only fires
        // while the page exists.
        EventBus.getDefault().register(this);

        titlelayout.setTitle("发布成功");
        relVideo = findViewById(R.id.rel_video);
        relTopic = findViewById(R.id.rel_topic);
        textVideoTitle = findViewById(R.id.text_video_title);
        textVideoName = findViewById(R.id.text_video_nickname);
        imgVideoHead = findViewById(R.id.image_video_head);
        titlelayout.setRightTitleDesc("去查看");
        titlelayout.right_title.setBackground(null);
        titlelayout.right_title.setTextColor(getResources().getColor(R.color.FF8100));
        // The right title action depends on the mode: video goes to the user's video list, from
        // "1" to the user's home page, from "2" to a web page with the "cid" extra, and anything
        // else just closes. Each path closes this page.
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View v) {
                // The video check comes first, so from, which is never set in video mode, is not
                // read on that path.
                if (getIntent().getSerializableExtra("dataBean") != null
                        && !getIntent().getSerializableExtra("dataBean").equals("")) {
                    startActivity(PublicSuccessActivity.this, MyVideoActivity.class);
                    finish();
                } else if (from.equals("1")) {
                    MasterHpageActivity.start(PublicSuccessActivity.this, APP.getUcode(PublicSuccessActivity.this));
                    finish();
                } else if (from.equals("2")) {
                    WebViewActivity.toThisActivity(PublicSuccessActivity.this, "http://photoshare.example/matchNewH5details.html?cid=" + getIntent().getStringExtra("cid"));
                    finish();
                } else {
                    finish();
                }
            }
        });
        animationImage = (AnimationImage) findViewById(R.id.image_pub_success);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_pub_success);
        recyclerViewTag = (HorizontalListView) findViewById(R.id.recycler_pub_success_tag);
        textPhone = (TextView) findViewById(R.id.text_pub_success_phone);
        textViewTitle = (TextView) findViewById(R.id.text_pub_success_desc);
        textViewSee = (TextView) findViewById(R.id.text_pub_success_see);
        textViewSee.setOnClickListener(this);
        linearLayoutShareCircle = (LinearLayout) findViewById(R.id.lin_pub_success_share_circle);
        linearLayoutShareYi = (LinearLayout) findViewById(R.id.lin_pub_success_share_yishuguan);
        linearLayoutShareWeiXin = (LinearLayout) findViewById(R.id.lin_pub_success_share_weixin);
        linearLayoutShareWeiXinCircle = (LinearLayout) findViewById(R.id.lin_pub_success_share_weixincircle);
        linearLayoutSHareWeiBo = (LinearLayout) findViewById(R.id.lin_pub_success_share_weibo);
        linearLayoutShareQQ = (LinearLayout) findViewById(R.id.lin_pub_success_share_qq);
        linearLayoutShareCircle.setOnClickListener(this);
        linearLayoutShareWeiXin.setOnClickListener(this);
        linearLayoutShareWeiXinCircle.setOnClickListener(this);
        linearLayoutSHareWeiBo.setOnClickListener(this);
        linearLayoutShareQQ.setOnClickListener(this);
        linearLayoutShareYi.setOnClickListener(this);
        // Same video test as the other two places in this class; a non-empty "dataBean" extra
        // selects video mode.
        if (getIntent().getSerializableExtra("dataBean") != null
                && !getIntent().getSerializableExtra("dataBean").equals("")) {
            videoBean = (VideoList.DataBean) getIntent().getSerializableExtra("dataBean");
            setVideoData(videoBean);
            // Video mode hides the tag row and the two in-app share targets, leaving only the
            // external share buttons.
            recyclerViewTag.setVisibility(View.GONE);
            linearLayoutShareYi.setVisibility(View.GONE);
            linearLayoutShareCircle.setVisibility(View.GONE);
            relTopic.setVisibility(View.GONE);
            relVideo.setVisibility(View.VISIBLE);

        } else {
            // The "info" extra replaces the empty bean at once, so headBean is null if the extra
            // is missing, and setData then returns early.
            headBean = new HeadBean.DataBean();
            headBean = (HeadBean.DataBean) getIntent().getSerializableExtra("info");
            phone = getIntent().getStringExtra("phone");
            from = getIntent().getStringExtra("from");
            relTopic.setVisibility(View.VISIBLE);
            relVideo.setVisibility(View.GONE);
            setData(headBean);
        }

    }


    /**
     * Copies the published HeadBean into a BeanTopicList bean, then binds it to the header, image
     * list, tag row and camera text. It records tCode and nickName for sharing. A null input
     * leaves an empty bean and skips all binding.
     */
    private void setData(HeadBean.DataBean headData) {
        dataBean = new BeanTopicList.DataBean();
        if (headData == null) {
            return;
        }
        if (phone != null && !phone.equals("")) {
            dataBean.setCamera(phone);
        }
        // Each photo's sale flag arrives as text and is parsed to an int, so a value like "1"
        // becomes 1; non-numeric text makes parseInt throw.
        for (int i = 0; i < headData.getPhotoList().size(); i++) {
            photolistBean = new BeanTopicList.DataBean.PhotolistBean();
            photolistBean.setImgName(headData.getPhotoList().get(i).getImgName());
            photolistBean.setIsSale(Integer.parseInt(headData.getPhotoList().get(i).getIsSale()));
            photolistBean.setPCode(headData.getPhotoList().get(i).getPCode());
            photolistBeanList.add(photolistBean);
        }
        // The price of the whole topic is taken from the first photo only, so this line needs at
        // least one photo.
        dataBean.setPrice(Integer.parseInt(headData.getPhotoList().get(0).getPrice()));
        dataBean.setMark(headData.getMark());
        dataBean.setPhotolist(photolistBeanList);
        dataBean.setNickName(headData.getNickName());
        dataBean.setUCode(headData.getUCode());
        dataBean.setTCode(headData.getTCode());
        dataBean.setTType(headData.getTType());
        dataBean.setUserHead(headData.getUserHead());
        // An empty or null title falls back to the nickname, so the header line is never left
        // blank when a nickname exists.
        if (headData.getTitle() == null || headData.getTitle().equals("")) {
            textViewTitle.setText(headData.getNickName());
        } else {
            textViewTitle.setText(headData.getTitle());
        }

        Glide.with(this).load(dataBean.getUserHead()).into(animationImage);
        photolist = new ArrayList<>();
        photolist = dataBean.getPhotolist();
        List<BeanTopicList.DataBean> dataBeanList = new ArrayList<>();
        dataBeanList.add(dataBean);
        // The adapter shares the photolist instance, and its clicks go to listener, which turns
        // them into preview indices.
        parImgAdapter = new ParImgAdapter(this, photolist);
        parImgAdapter.setOnItemClicklistener(listener);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(parImgAdapter);
        // Marks are one comma-separated string; for example "sky,sea" gives the tags "sky" and
        // "sea", and an empty mark hides the row.
        if (dataBean.getMark() == null || dataBean.getMark().equals("")) {
            recyclerViewTag.setVisibility(View.GONE);
        } else {
            List<String> tags = new ArrayList<>();
            String[] marks = dataBean.getMark().split(",");
            for (int i = 0; i < marks.length; i++) {
                tags.add(marks[i]);
            }
            recyclerViewTag.setAdapter(new TagSelectAdapter1(this, tags, 1));
        }
        textPhone.setText(dataBean.getCamera());
        tCode = dataBean.getTCode();
        nickName = dataBean.getNickName();
    }

    /**
     * Maps each clicked image view to its zero-based position in photolist. item_tabN_imgK opens
     * index K-1 and the single-image view opens index 0, so the layout for N images covers indices
     * 0 to N-1. Unlisted ids do nothing.
     */
    ParImgAdapter.OnitemClickListener listener = new ParImgAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int pos, BeanTopicList.DataBean.PhotolistBean dataBean) {
            switch (v.getId()) {
                case R.id.item_tab10_img1:
                    setImg(0);

                    break;
                case R.id.item_tab10_img2:
                    setImg(1);

                    break;
                case R.id.item_tab10_img3:
                    setImg(2);

                    break;
                case R.id.item_tab10_img4:
                    setImg(3);

                    break;
                case R.id.item_tab10_img5:
                    setImg(4);

                    break;
                case R.id.item_tab10_img6:
                    setImg(5);

                    break;
                case R.id.item_tab10_img7:
                    setImg(6);

                    break;
                case R.id.item_tab10_img8:
                    setImg(7);

                    break;
                case R.id.item_tab10_img9:
                    setImg(8);

                    break;
                case R.id.item_tab1_img:
                    setImg(0);

                    break;
                case R.id.item_tab2_img1:
                    setImg(0);

                    break;
                case R.id.item_tab2_img2:
                    setImg(1);

                    break;
                case R.id.item_tab3_img1:
                    setImg(0);

                    break;
                case R.id.item_tab3_img2:
                    setImg(1);

                    break;
                case R.id.item_tab3_img3:
                    setImg(2);

                    break;
                case R.id.item_tab4_img1:
                    setImg(0);

                    break;
                case R.id.item_tab4_img2:
                    setImg(1);

                    break;
                case R.id.item_tab4_img3:
                    setImg(2);

                    break;
                case R.id.item_tab4_img4:
                    setImg(3);

                    break;
                case R.id.item_tab5_img1:
                    setImg(0);

                    break;
                case R.id.item_tab5_img2:
                    setImg(1);

                    break;
                case R.id.item_tab5_img3:
                    setImg(2);

                    break;
                case R.id.item_tab5_img4:
                    setImg(3);

                    break;
                case R.id.item_tab5_img5:
                    setImg(4);

                    break;
                case R.id.item_tab6_img1:
                    setImg(0);

                    break;
                case R.id.item_tab6_img2:
                    setImg(1);

                    break;
                case R.id.item_tab6_img3:
                    setImg(2);

                    break;
                case R.id.item_tab6_img4:
                    setImg(3);

                    break;
                case R.id.item_tab6_img5:
                    setImg(4);

                    break;
                case R.id.item_tab6_img6:
                    setImg(5);

                    break;
                case R.id.item_tab7_img1:
                    setImg(0);

                    break;
                case R.id.item_tab7_img2:
                    setImg(1);

                    break;
                case R.id.item_tab7_img3:
                    setImg(2);

                    break;
                case R.id.item_tab7_img4:
                    setImg(3);

                    break;
                case R.id.item_tab7_img5:
                    setImg(4);

                    break;
                case R.id.item_tab7_img6:
                    setImg(5);

                    break;
                case R.id.item_tab7_img7:
                    setImg(6);

                    break;
                case R.id.item_tab8_img1:
                    setImg(0);

                    break;
                case R.id.item_tab8_img2:
                    setImg(1);

                    break;
                case R.id.item_tab8_img3:
                    setImg(2);

                    break;
                case R.id.item_tab8_img4:
                    setImg(3);

                    break;
                case R.id.item_tab8_img5:
                    setImg(4);

                    break;
                case R.id.item_tab8_img6:
                    setImg(5);

                    break;
                case R.id.item_tab8_img7:
                    setImg(6);

                    break;
                case R.id.item_tab8_img8:
                    setImg(7);

                    break;
                case R.id.item_tab9_img1:
                    setImg(0);

                    break;
                case R.id.item_tab9_img2:
                    setImg(1);

                    break;
                case R.id.item_tab9_img3:
                    setImg(2);

                    break;
                case R.id.item_tab9_img4:
                    setImg(3);

                    break;
                case R.id.item_tab9_img5:
                    setImg(4);

                    break;
                case R.id.item_tab9_img6:
                    setImg(5);

                    break;
                case R.id.item_tab9_img7:
                    setImg(6);

                    break;
                case R.id.item_tab9_img8:
                    setImg(7);

                    break;
                case R.id.item_tab9_img9:
                    setImg(8);

                    break;
            }
        }
    };
    private UMWeb web;
    private ShareAction shareAction;
    /**
     * Share callbacks passed to every ShareAction built by share; none of them changes state on
     * this page.
     */
    UMShareListener shareListener = new UMShareListener() {
        /**
         * @descrption 分享开始的回调
         * @param share_media 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        /**
         * @descrption 分享成功的回调
         * @param share_media 平台名称
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
        }

        /**
         * @descrption 分享失败的回调
         * @param share_media 平台名称
         * @param throwable   错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        }

        /**
         * @descrption 分享取消的回调
         * @param share_media 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
        }
    };

    /**
     * Options for the large-image preview; setImg reads them on each open.
     */
    boolean enableClickClose = false;
    boolean enableDragClose = true;
    boolean showIndicator = true;
    boolean showCloseButton = false;
    boolean showDownButton = false;
    List<String> images;
    private List<ImageInfo> imageInfoList;
    private ImageInfo imageInfo;

    // 打开大图预览，从第 i 张开始
    private void setImg(int i) {
        // Rebuilt on each call, so the preview always reflects the current photolist in display
        // order.
        images = new ArrayList<>();
        for (int j = 0; j < photolist.size(); j++) {
            images.add(photolist.get(j).getImgName());
        }
        imageInfoList = new ArrayList<>();
        for (String iv : images) {
            imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(iv);
            imageInfoList.add(imageInfo);
        }

        // The index i picks the starting image. showDownButton is set twice; the later call passes
        // the showDownButton field, which is false.
        ImagePreview.getInstance()
                .setContext(this)
                .setIndex(i)
                .setImageInfoList(imageInfoList)
                .setShowDownButton(true)
                .setLoadStrategy(ImagePreview.LoadStrategy.Default)
                .setScaleLevel(1, 3, 8)
                .setZoomTransitionDuration(500)
                .setEnableClickClose(enableClickClose)
                .setEnableDragClose(enableDragClose)
                .setShowCloseButton(showCloseButton)
                .setCloseIconResId(R.drawable.ic_action_close)
                .setShowDownButton(showDownButton)
                .setDownIconResId(R.drawable.icon_download_new)
                .setShowIndicator(showIndicator)
                .setData(dataBean)
                .start();
    }

    /**
     * Static marker for other screens: "" at class load, "1" after the see button, "0" when a
     * fresh-picture event closes the page, and null after onDestroy.
     */
    public static String isFromSuccess = "";

    /**
     * Called by EventBus for each posted EventPicBean while registered; only events flagged fresh
     * close the page.
     */
    @Subscribe
    public void finishThis(EventPicBean eventPicBean) {
        if (eventPicBean.isFresh()) {
            isFromSuccess = "0";
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_pub_success_share_circle:
                // Circle share opens the share screen with type "1" and keeps this page open. The
                // next target uses type "2" and closes it.
                Intent intent = new Intent(this, ShareToCircleActivity.class);
                intent.putExtra("TCode", tCode);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.lin_pub_success_share_yishuguan:
                Intent intent1 = new Intent(this, ShareToCircleActivity.class);
                intent1.putExtra("TCode", tCode);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                finish();
                break;
            case R.id.lin_pub_success_share_weixin:
                share(SHARE_MEDIA.WEIXIN);
                break;
            case R.id.lin_pub_success_share_weixincircle:
                share(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case R.id.lin_pub_success_share_weibo:
                share(SHARE_MEDIA.SINA);
                break;
            case R.id.lin_pub_success_share_qq:
                share(SHARE_MEDIA.QQ);
                break;
            case R.id.text_pub_success_see:
                isFromSuccess = "1";
                // Builds a minimal bean holding only the topic type and code; the type is turned
                // into a String by concatenation with "", for example 3 becomes "3".
                BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                dataBean.setTType(headBean.getTType() + "");
                dataBean.setTCode(headBean.getTCode());
                PicDetailActivity.toThis(this, dataBean);
                break;
        }
    }

    /**
     * Builds a web share for the chosen platform. Video mode points at the short-video page keyed
     * by vId and uses the video title. Topic mode uses the base link with the user code and tCode
     * and an author-based title. Both get a random description and a fixed thumbnail.
     */
    private void share(SHARE_MEDIA share_media) {
        shareAction = new ShareAction(this);
        // Logs ShareUrl as it stands before this call; only video mode changes it.
        Log.e("这是分享链接", ShareUrl);
        if (getIntent().getSerializableExtra("dataBean") != null
                && !getIntent().getSerializableExtra("dataBean").equals("")) {
            // This assignment replaces the ShareUrl field itself, so after a video share the log
            // line above prints the video link.
            ShareUrl = "https://photoshare.example/shortVideoShareH5.html?vid=" + videoBean.getVId();
            web = new UMWeb(ShareUrl);
            web.setTitle(videoBean.getTitle());
        } else {
            // Appends u and t to a copy of ShareUrl, whose base already ends in "?", giving a link
            // of the form ...SharePage?u=U1&t=T1.
            String topicShareUrl = ShareUrl + "u=" + APP.getUcode(this) + "&t=" + tCode;
            web = new UMWeb(topicShareUrl);
            web.setTitle("来自" + nickName + "的【图享】精彩图片分享");
        }
        // nextInt(titleStr.length) returns 0 to 6 for the seven entries, so every index is in
        // range.
        web.setDescription(titleStr[new Random().nextInt(titleStr.length)]);
        web.setThumb(new UMImage(mContext, "http://story.photoshare.example/Images/photoshareShare.png"));
        shareAction.setPlatform(share_media)
                .withMedia(web)
                .setCallback(shareListener).share();

    }

    @SuppressLint("StaticFieldLeak")
    private void setVideoData(final VideoList.DataBean videoList) {
        textViewTitle.setText(videoList.getTitle());
        Glide.with(this).load(videoList.getUserHead()).into(imgVideoHead);
        textVideoTitle.setText(videoList.getTitle());
        textVideoName.setText(videoList.getNickName());
        // Hides the photo-related block, which video mode does not use.
        findViewById(R.id.lin_pub_success).setVisibility(View.GONE);

        myJzvdStd = findViewById(R.id.videoplayer);
        myJzvdStd.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Player height is 0.56 of the screen width, truncated by the cast; for example a width of
        // 1080 gives 604.8, stored as 604.
        layoutParams.height = (int) (ScreenUtils.getScreenWidth(this) * 0.56);
        myJzvdStd.setLayoutParams(layoutParams);
        new AsyncTask<VideoInfo, Void, VideoInfo>() {
            @Override
            protected VideoInfo doInBackground(VideoInfo... videoInfos) {
                // Runs on a background thread; the fetched info is handed to onPostExecute on the
                // main thread.
                return FragmentVideo.getVideoInfo(videoList.getVideoId());
            }

            @Override
            protected void onPostExecute(VideoInfo videoInfo) {
                super.onPostExecute(videoInfo);
                // Uses only the first entry whose format is "mp4" and stops there. If none
                // matches, the player is never set up and the dialog is not dismissed here.
                for (VideoInfo.DataBean bean : videoInfo.getData()) {
                    if ("mp4".equals(bean.getFormat())) {
                        APP.getInstance().dismissDialog();
                        myJzvdStd.setDataBean(videoList);
                        myJzvdStd.setUp(bean.getPlayURL(), "", 0);
                        // Any exception from loading the cover is caught and dropped, so a cover
                        // failure does not undo the player setup done just before.
                        try {
                            Glide.with(mContext)
                                    .load(videoList.getCoverURL())
                                    .placeholder(R.drawable.tianjiatp_new)
                                    .into(myJzvdStd.posterImageView);
                            Log.e("封面图", videoList.getCoverURL());
                        } catch (Exception ex) {

                        }
                        break;
                    }
                }
            }
        }.execute();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the marker and unregisters in the same teardown that matches the registration in
        // init.
        isFromSuccess = null;
        EventBus.getDefault().unregister(this);
    }
}
