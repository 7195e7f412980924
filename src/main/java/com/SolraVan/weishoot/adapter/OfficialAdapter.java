/*
 * Shows a list of notification rows in a RecyclerView and lets the user delete one with a long
 * press. Each row's jump type string picks one of three containers in a shared item layout
 * (image-and-text, cover-and-text, or text only), fills it, and sets a tap action that opens the
 * matching screen or web page. A long press opens a full-screen popup; confirming delete posts the
 * message id and user code to the server, and on a 200 result the row is removed from the shared
 * list. The adapter is wrapped in an EmptyWrapper built in the constructor, and the wrapper is
 * notified along with this adapter whenever the data changes.
 */
package com.SolraVan.weishoot.adapter;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.HuDongBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.newstart.ui.withdrawal.activity.WithdrawalDetailsActivity;
import com.SolraVan.weishoot.view.CampNewActivity;
import com.SolraVan.weishoot.view.MyVideoActivity;
import com.SolraVan.weishoot.view.PhotoliveDetailActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.view.SquareNewActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds notification beans to rows and owns the delete popup; the Context it is given must be an
 * Activity, because the window dimming casts it to one.
 */
public class OfficialAdapter extends RecyclerView.Adapter<OfficialAdapter.ViewHolder> {

    /**
     * Used to inflate views, start Glide loads, launch screens and show toasts; it must be an
     * Activity for backgroundAlpha to work.
     */
    private Context context;

    /**
     * The constructor replaces this empty list with the caller's list object, so removeData also
     * removes the entry from the caller's list.
     */
    private List<HuDongBean.DataBeanXX> list = new ArrayList<>();
    
    /**
     * Wraps this adapter so that an empty view is shown when getItemCount returns zero; it is the
     * adapter that getAdapter hands out.
     */
    EmptyWrapper emptyWrapper;
    /**
     * Points at the text view inside the empty layout, found once in the constructor.
     */
    TextView emtyTextview;
    
    /**
     * Builds the wrapper right away, so getAdapter can be called as soon as construction finishes.
     */
    public OfficialAdapter(Context context, List<HuDongBean.DataBeanXX> list) {
        this.context = context;
        this.list = list;
        emptyWrapper = new EmptyWrapper(this);
        // The empty layout is inflated without a parent, so it gets no layout params of its own;
        // the MATCH_PARENT params set below are what make it fill the list area.
        View view =  LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        emtyTextview =view.findViewById(R.id.empty_tv);
        view.setLayoutParams(lp);
        emptyWrapper.setEmptyView(view);
        
    }
    /**
     * Callers attach this wrapper to the RecyclerView instead of the adapter itself; without it
     * the empty layout is never shown.
     */
    public EmptyWrapper getAdapter(){
        return emptyWrapper;
    }
    
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Every row is inflated from the same layout whatever its jump type; onBindViewHolder then
        // chooses which of its containers is visible.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_official, null);

        return new ViewHolder(inflate);

    }

    /**
     * Reads the bean at the position and switches on its jump type string, which sets the
     * visibility of the date, the image and the three containers, fills the texts, starts any
     * Glide cover load, and installs a tap listener that is built fresh on each bind. Each bean
     * object is captured by its listener, so a tap acts on the bean that was bound last, not on
     * the list as it stands at tap time.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        HuDongBean.DataBeanXX dataBeanXX = list.get(position);

        // The date text is set for every row, including rows whose date view a branch below later
        // hides.
        holder.textViewDate.setText(dataBeanXX.getCreateDate());
        // Holders are reused, and the appUpdate branch hides the whole row, so visibility is set
        // back to VISIBLE before each bind; a holder reused from an appUpdate row would otherwise
        // stay hidden.
        holder.itemView.setVisibility(View.VISIBLE);
        // The listener from the row's previous binding is cleared first, so branches that set none
        // (appUpdate and unknown types) leave a row that does nothing when tapped.
        holder.itemView.setOnClickListener(null);

        //跳转类型 (H5为跳转到H5页面 actionJump为系统跳转 CashTransfer 为提现详情 MyVideoList为拍视频 MatchDetail为赛事详情 MatchGetPrize为赛事中已获奖)
        if (dataBeanXX.getJumpType() != null) {

            // String cases are compared exactly and are case-sensitive. Every branch except
            // appUpdate and default reads getContent().get(0), so the content list must have at
            // least one entry for those types.
            switch (dataBeanXX.getJumpType()) {
                //推送H5
                case "H5":
                    holder.textViewDate.setVisibility(View.VISIBLE);
                    // A non-empty photo URL selects the image-and-text container; a null or empty
                    // one falls back to the text-only push container. For example, a photo of ""
                    // shows the push container with only the title and first content text.
                    if (dataBeanXX.getPhoto() != null && !dataBeanXX.getPhoto().equals("")) {
                        holder.ll_type_official.setVisibility(View.VISIBLE);
                        holder.ll_type_video.setVisibility(View.GONE);

                        holder.ll_type_push.setVisibility(View.GONE);

                        holder.item_official_title.setText(dataBeanXX.getTitle());
                        // Only the first content entry's text is shown; any later entries are
                        // ignored.
                        holder.item_official_content.setText(dataBeanXX.getContent().get(0).getText());

                        // The bitmap is set when Glide delivers it. The image view is made visible
                        // at once; Glide replaces any earlier load for this view.
                        Glide.with(context)
                                .asBitmap()
                                .load(dataBeanXX.getPhoto())
                                .into(holder.roundedImageView);
                        holder.roundedImageView.setVisibility(View.VISIBLE);

                    } else {
                        holder.roundedImageView.setVisibility(View.GONE);
                        holder.ll_type_push.setVisibility(View.VISIBLE);

                        holder.ll_type_official.setVisibility(View.GONE);
                        holder.ll_type_video.setVisibility(View.GONE);

                        holder.text_push_content.setText(dataBeanXX.getContent().get(0).getText());
                        holder.text_push_title.setText(dataBeanXX.getTitle());
                    }

                    // The tap reads the jump data at tap time; a null or empty code makes the tap
                    // do nothing, otherwise the code is passed to WebViewActivity.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (dataBeanXX.getJumpJson().getData().getCode() != null && !dataBeanXX.getJumpJson().getData().getCode().equals("")) {
                                WebViewActivity.toThisActivity(context, dataBeanXX.getJumpJson().getData().getCode());
                            }
                        }
                    });

                    break;
                //跳转提现详情
                case "CashTransfer":

                    // Cash transfer rows always use the text-only push container, whether or not a
                    // photo is present.
                    holder.textViewDate.setVisibility(View.VISIBLE);
                    holder.roundedImageView.setVisibility(View.GONE);
                    holder.ll_type_push.setVisibility(View.VISIBLE);

                    holder.ll_type_official.setVisibility(View.GONE);
                    holder.ll_type_video.setVisibility(View.GONE);

                    holder.text_push_content.setText(dataBeanXX.getContent().get(0).getText());
                    holder.text_push_title.setText(dataBeanXX.getTitle());

                    // Opens the withdrawal details screen with the jump data's code, and only when
                    // that code is non-empty.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            if (dataBeanXX.getJumpJson().getData().getCode() != null && !dataBeanXX.getJumpJson().getData().getCode().equals("")) {
                                WithdrawalDetailsActivity.start(context, dataBeanXX.getJumpJson().getData().getCode());
                            }
                        }
                    });

                    break;

                //推送跳转类型
                case "actionJump":
                    // The display rules match the H5 case: a photo chooses the image container,
                    // and no photo chooses the text-only container.
                    holder.textViewDate.setVisibility(View.VISIBLE);

                    if (dataBeanXX.getPhoto() != null && !dataBeanXX.getPhoto().equals("")) {
                        holder.ll_type_official.setVisibility(View.VISIBLE);
                        holder.ll_type_video.setVisibility(View.GONE);

                        holder.ll_type_push.setVisibility(View.GONE);

                        holder.item_official_title.setText(dataBeanXX.getTitle());
                        holder.item_official_content.setText(dataBeanXX.getContent().get(0).getText());
                        holder.roundedImageView.setVisibility(View.VISIBLE);
                        Glide.with(context)
                                .asBitmap()
                                .load(dataBeanXX.getPhoto())
                                .into(holder.roundedImageView);
                    } else {
                        holder.roundedImageView.setVisibility(View.GONE);
                        holder.ll_type_push.setVisibility(View.VISIBLE);

                        holder.ll_type_official.setVisibility(View.GONE);
                        holder.ll_type_video.setVisibility(View.GONE);

                        holder.text_push_content.setText(dataBeanXX.getContent().get(0).getText());
                        holder.text_push_title.setText(dataBeanXX.getTitle());
                    }

                    // The tap is resolved in two steps: the Android type name is mapped to a small
                    // integer, then the integer picks the screen to launch.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // When the jump data has no Android section, the tap does nothing.
                            if (dataBeanXX.getJumpJson().getData().getAndroid() != null) {


                                // Stays -1 for any type name not listed below, and -1 matches no
                                // case in the second switch, so an unknown name leads to no
                                // navigation.
                                int type = -1;
                                String typeName = dataBeanXX.getJumpJson().getData().getAndroid().getType();
                                // The type name must not be null, because a Java switch on a null
                                // String throws NullPointerException. For example, "video" maps to
                                // 2 and opens the video details screen with the VId.
                                switch (typeName) {
                                    case "topic":
                                        type = 0;
                                        break;
                                    case "match":
                                        type = 1;
                                        break;
                                    case "video":
                                        type = 2;
                                        break;
                                    case "shoot":
                                        type = 3;
                                        break;
                                    case "photoLive":
                                        type = 4;
                                        break;
                                }

                                switch (type) {
                                    case 0:
                                        // Builds a minimal topic entity holding only a type and
                                        // the topic code, and hands it to the picture detail
                                        // screen.
                                        BeanTopicList.DataBean entity = new BeanTopicList.DataBean();
                                        entity.setTType("1");
                                        entity.setTCode(dataBeanXX.getJumpJson().getData().getAndroid().getData().getTCode());
                                        PicDetailActivity.toThis(context, entity);
                                        break;
                                    case 1:
                                        // The match's cId is appended as the value of the cid
                                        // query parameter of a fixed web page address; a null cId
                                        // is appended as the text "null".
                                        WebViewActivity.toThisActivity(context, "http://photoapp.example/matchNewH5details.html?cid=" + dataBeanXX.getJumpJson().getData().getAndroid().getData().getCId());
                                        break;
                                    case 2:
                                        VideoDetailsActivity.tothis(context, dataBeanXX.getJumpJson().getData().getAndroid().getData().getVId());
                                        break;
                                    case 3:
                                        // Here the SCode is passed as a separate argument next to
                                        // the page address, not joined onto it as the StoryDetail
                                        // branch does.
                                        WebViewActivity.toThisActivity(context, "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=",
                                                dataBeanXX.getJumpJson().getData().getAndroid().getData().getSCode(), null, 1);
                                        break;
                                    case 4:
                                        // Opens the photo live detail screen with the BPId from
                                        // the Android data.
                                        PhotoliveDetailActivity.goThis(context,dataBeanXX.getJumpJson().getData().getAndroid().getData().getBPId());
                                        break;

                                }
                            }

                        }
                    });

                    break;
                //我的视频
                case "MyVideoList":
                    // Video rows use the cover-and-text container with the video tag icon visible;
                    // the push and official containers are hidden.
                    holder.textViewDate.setVisibility(View.VISIBLE);
                    holder.ll_type_video.setVisibility(View.VISIBLE);
                    holder.ll_type_push.setVisibility(View.GONE);
                    holder.ll_type_official.setVisibility(View.GONE);

                    holder.image_type_video_tag.setVisibility(View.VISIBLE);
                    holder.text_type_video_title.setText(dataBeanXX.getTitle());
                    holder.text_type_video_desc.setText(dataBeanXX.getContent().get(0).getText());

                    // The cover comes from the jump data's video object, which must be non-null; a
                    // null or empty cover URL hides the cover image entirely.
                    if (dataBeanXX.getJumpJson().getData().getVideo().getCoverURL() != null && !"".equals(dataBeanXX.getJumpJson().getData().getVideo().getCoverURL())) {

                        holder.image_type_video_cover.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .asBitmap()
                                .load(dataBeanXX.getJumpJson().getData().getVideo().getCoverURL())
                                .into(holder.image_type_video_cover);

                    } else {
                        holder.image_type_video_cover.setVisibility(View.GONE);
                    }


                    // Opens the user's video list with no extras; nothing from the bean is passed
                    // along.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            context.startActivity(new Intent(context, MyVideoActivity.class));
                        }
                    });

                    break;
                //赛事详情
                case "MatchDetail":

                    // Match rows reuse the cover container but hide the video tag; the cover is
                    // the match's camp image.
                    holder.textViewDate.setVisibility(View.VISIBLE);
                    holder.ll_type_video.setVisibility(View.VISIBLE);

                    holder.ll_type_push.setVisibility(View.GONE);
                    holder.image_type_video_tag.setVisibility(View.GONE);
                    holder.ll_type_official.setVisibility(View.GONE);
                    holder.text_type_video_title.setText(dataBeanXX.getTitle());
                    holder.text_type_video_desc.setText(dataBeanXX.getContent().get(0).getText());

                    // A null or empty camp image hides the cover view, so a reused holder does not
                    // keep an older cover visible.
                    if (dataBeanXX.getJumpJson().getData().getMatch().getCampImg() != null && !"".equals(dataBeanXX.getJumpJson().getData().getMatch().getCampImg())) {

                        holder.image_type_video_cover.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .asBitmap()
                                .load(dataBeanXX.getJumpJson().getData().getMatch().getCampImg())
                                .into(holder.image_type_video_cover);

                    } else {
                        holder.image_type_video_cover.setVisibility(View.GONE);
                    }

                    // Builds the match web page from the match cId; there is no deletion check
                    // here, unlike the work-detail branches.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            WebViewActivity.toThisActivity(context, "http://photoapp.example/matchNewH5details.html?cid=" + dataBeanXX.getJumpJson().getData().getMatch().getCId());

                        }
                    });

                    break;
                //赛事已获奖
                case "MatchGetPrize":

                    // This looks the same as MatchDetail, but a tap opens CampNewActivity with no
                    // extras instead of the match web page.
                    holder.textViewDate.setVisibility(View.VISIBLE);
                    holder.ll_type_video.setVisibility(View.VISIBLE);

                    holder.ll_type_push.setVisibility(View.GONE);
                    holder.image_type_video_tag.setVisibility(View.GONE);
                    holder.ll_type_official.setVisibility(View.GONE);
                    holder.text_type_video_title.setText(dataBeanXX.getTitle());
                    holder.text_type_video_desc.setText(dataBeanXX.getContent().get(0).getText());

                    if (dataBeanXX.getJumpJson().getData().getMatch().getCampImg() != null && !"".equals(dataBeanXX.getJumpJson().getData().getMatch().getCampImg())) {

                        holder.image_type_video_cover.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .asBitmap()
                                .load(dataBeanXX.getJumpJson().getData().getMatch().getCampImg())
                                .into(holder.image_type_video_cover);

                    } else {
                        holder.image_type_video_cover.setVisibility(View.GONE);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            context.startActivity(new Intent(context, CampNewActivity.class));

                        }
                    });

                    break;

                //赛事作品详情
                case "TopicDetail":

                    // Topic work rows take their cover from the topic's image URL and hide the
                    // video tag.
                    holder.textViewDate.setVisibility(View.VISIBLE);
                    holder.image_type_video_tag.setVisibility(View.GONE);
                    holder.ll_type_video.setVisibility(View.VISIBLE);

                    if (dataBeanXX.getJumpJson().getData().getTopic().getImgUrl() != null && !"".equals(dataBeanXX.getJumpJson().getData().getTopic().getImgUrl())) {

                        holder.image_type_video_cover.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .asBitmap()
                                .load(dataBeanXX.getJumpJson().getData().getTopic().getImgUrl())
                                .into(holder.image_type_video_cover);

                    } else {
                        holder.image_type_video_cover.setVisibility(View.GONE);
                    }

                    holder.ll_type_push.setVisibility(View.GONE);
                    holder.ll_type_official.setVisibility(View.GONE);
                    holder.text_type_video_title.setText(dataBeanXX.getTitle());
                    holder.text_type_video_desc.setText(dataBeanXX.getContent().get(0).getText());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only an isDel value of "0" opens the work; any other value shows a
                            // toast saying the work was deleted. isDel must be non-null, because
                            // equals is called on it.
                            if (dataBeanXX.getJumpJson().getData().getTopic().getIsDel().equals("0")) {
                                // The entity is built the same way as in the actionJump topic
                                // case, with type "1" and the topic code.
                                BeanTopicList.DataBean entity = new BeanTopicList.DataBean();
                                entity.setTType("1");
                                entity.setTCode(dataBeanXX.getJumpJson().getData().getTopic().getTCode());
                                PicDetailActivity.toThis(context, entity);
                            } else {
                                ToastUtils.showToast(context, "该作品已被删除", false);
                            }

                        }
                    });

                    break;
                //能人号作品详情
                case "StoryDetail":

                    // Story rows use the cover container without the video tag; the cover comes
                    // from the story's new cover image.
                    holder.textViewDate.setVisibility(View.VISIBLE);
                    holder.image_type_video_tag.setVisibility(View.GONE);
                    holder.ll_type_video.setVisibility(View.VISIBLE);

                    holder.ll_type_push.setVisibility(View.GONE);
                    holder.ll_type_official.setVisibility(View.GONE);
                    holder.text_type_video_title.setText(dataBeanXX.getTitle());
                    holder.text_type_video_desc.setText(dataBeanXX.getContent().get(0).getText());

                    if (dataBeanXX.getJumpJson().getData().getStory().getCoverImgNew() != null && !"".equals(dataBeanXX.getJumpJson().getData().getStory().getCoverImgNew())) {

                        Glide.with(context)
                                .asBitmap()
                                .load(dataBeanXX.getJumpJson().getData().getStory().getCoverImgNew())
                                .into(holder.image_type_video_cover);
                        holder.image_type_video_cover.setVisibility(View.VISIBLE);
                    } else {
                        holder.image_type_video_cover.setVisibility(View.GONE);
                    }


                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // When the story's isDel is "0", its SCode is joined directly onto a
                            // fixed page address and opened in WebViewActivity; otherwise the
                            // deleted-work toast is shown.
                            if (dataBeanXX.getJumpJson().getData().getStory().getIsDel().equals("0")) {
                                WebViewActivity.toThisActivity(context, "https://photoapp.example/shootNumberDetailsPublishWeb.html?SCode=" + dataBeanXX.getJumpJson().getData().getStory().getSCode());
                            } else {
                                ToastUtils.showToast(context, "该作品已被删除", false);
                            }

                        }
                    });

                    break;

                //视频详情
                case "VideoDetail":

                    // Video detail rows show the video tag and take their cover from the video's
                    // cover URL.
                    holder.textViewDate.setVisibility(View.VISIBLE);
                    holder.image_type_video_tag.setVisibility(View.VISIBLE);
                    holder.ll_type_video.setVisibility(View.VISIBLE);

                    holder.ll_type_push.setVisibility(View.GONE);
                    holder.ll_type_official.setVisibility(View.GONE);
                    holder.text_type_video_title.setText(dataBeanXX.getTitle());
                    holder.text_type_video_desc.setText(dataBeanXX.getContent().get(0).getText());

                    if (dataBeanXX.getJumpJson().getData().getVideo().getCoverURL() != null && !"".equals(dataBeanXX.getJumpJson().getData().getVideo().getCoverURL())) {

                        holder.image_type_video_cover.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .asBitmap()
                                .load(dataBeanXX.getJumpJson().getData().getVideo().getCoverURL())
                                .into(holder.image_type_video_cover);

                    } else {
                        holder.image_type_video_cover.setVisibility(View.GONE);
                    }

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The jump type is checked again when the row is tapped; for a bean
                            // bound through this case it is "VideoDetail" unless the bean is
                            // changed after binding.
                            if (dataBeanXX.getJumpType().equals("VideoDetail")) {

                                // isDel "0" opens the video by its VId, and any other value shows
                                // the deleted-work toast.
                                if (dataBeanXX.getJumpJson().getData().getVideo().getIsDel().equals("0")) {
                                    VideoDetailsActivity.tothis(context, dataBeanXX.getJumpJson().getData().getVideo().getVId());
                                } else {
                                    ToastUtils.showToast(context, "该作品已被删除", false);
                                }
                            }

                        }
                    });

                    break;
                //版本更新
                case "appUpdate":

                    // Update notices are not shown: the date and the whole row view are hidden,
                    // and no tap listener is set. The row is made visible again the next time the
                    // holder is bound by the reset above.
                    holder.textViewDate.setVisibility(View.GONE);

                    holder.itemView.setVisibility(View.GONE);

                    break;
                //晒话题详情
                case "TopicTalk":

                    // Topic talk rows use the cover container without the tag; the cover comes
                    // from the topic talk's cover field.
                    holder.textViewDate.setVisibility(View.VISIBLE);
                    holder.image_type_video_tag.setVisibility(View.GONE);

                    holder.ll_type_video.setVisibility(View.VISIBLE);

                    if (dataBeanXX.getJumpJson().getData().getTopicTalk().getCover() != null && !"".equals(dataBeanXX.getJumpJson().getData().getTopicTalk().getCover())) {

                        holder.image_type_video_cover.setVisibility(View.VISIBLE);

                        Glide.with(context)
                                .asBitmap()
                                .load(dataBeanXX.getJumpJson().getData().getTopicTalk().getCover())
                                .into(holder.image_type_video_cover);

                    } else {
                        holder.image_type_video_cover.setVisibility(View.GONE);
                    }

                    holder.ll_type_push.setVisibility(View.GONE);
                    holder.ll_type_official.setVisibility(View.GONE);
                    holder.text_type_video_title.setText(dataBeanXX.getTitle());
                    holder.text_type_video_desc.setText(dataBeanXX.getContent().get(0).getText());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isDel "0" opens the square detail screen with the TTCode; otherwise
                            // a toast says the topic was deleted.
                            if (dataBeanXX.getJumpJson().getData().getTopicTalk().getIsDel().equals("0")) {
                                SquareDetailActivity.toThis(context, dataBeanXX.getJumpJson().getData().getTopicTalk().getTTCode());
                            } else {
                                ToastUtils.showToast(context, "抱歉，话题已被删除", false);
                            }
                        }
                    });

                    break;
                //晒话题开始答题
                case "TopicTalkIndex":

                    // Topic talk index rows always hide the cover and tag, showing only the title
                    // and first content text.
                    holder.textViewDate.setVisibility(View.VISIBLE);
                    holder.image_type_video_tag.setVisibility(View.GONE);

                    holder.ll_type_video.setVisibility(View.VISIBLE);

                    holder.image_type_video_cover.setVisibility(View.GONE);

                    holder.ll_type_push.setVisibility(View.GONE);
                    holder.ll_type_official.setVisibility(View.GONE);
                    holder.text_type_video_title.setText(dataBeanXX.getTitle());
                    holder.text_type_video_desc.setText(dataBeanXX.getContent().get(0).getText());

                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the new-square screen with no extras, whatever the bean holds.
                            context.startActivity(new Intent(context, SquareNewActivity.class));

                        }
                    });

                    break;

                // Unknown jump types hide the date and all three containers, leaving an empty row.
                // The click listener was cleared before the switch, so tapping does nothing.
                default:
                    holder.textViewDate.setVisibility(View.GONE);
                    holder.ll_type_official.setVisibility(View.GONE);
                    holder.ll_type_video.setVisibility(View.GONE);
                    holder.ll_type_push.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * The EmptyWrapper checks this count to decide whether to show the empty view; a size of 0
     * shows it.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding can switch containers without
     * searching again. It is an inner class because its long-press handler reads the adapter's
     * list and calls showPop.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Date label; shown for every visible type except appUpdate and unknown types.
         */
        private TextView textViewDate;
        /**
         * Container used by H5 and actionJump rows that have a photo.
         */
        private LinearLayout ll_type_official;
        private RoundedImageView roundedImageView;
        private TextView item_official_content;
        private TextView item_official_title;

        /**
         * Cover-and-text container used by the video, match, topic, story and topic talk types.
         */
        private LinearLayout ll_type_video, ll_type_video_content;
        private ImageView image_type_video_cover, image_type_video_tag;
        private TextView text_type_video_title, text_type_video_desc;

        /**
         * Text-only container used by CashTransfer and by H5 and actionJump rows without a photo.
         */
        private LinearLayout ll_type_push;
        private TextView text_push_title, text_push_content, text_push_h5;

        public ViewHolder(View itemView) {
            super(itemView);

            textViewDate = (TextView) itemView.findViewById(R.id.item_official_time);

            ll_type_official = (LinearLayout) itemView.findViewById(R.id.ll_type_official);
            roundedImageView = (RoundedImageView) itemView.findViewById(R.id.item_official_image);
            item_official_content = (TextView) itemView.findViewById(R.id.item_official_content);
            item_official_title = (TextView) itemView.findViewById(R.id.item_official_title);

            ll_type_video = (LinearLayout) itemView.findViewById(R.id.ll_type_video);
            ll_type_video_content = (LinearLayout) itemView.findViewById(R.id.ll_type_video_content);
            image_type_video_cover = (ImageView) itemView.findViewById(R.id.image_type_video_cover);
            image_type_video_tag = (ImageView) itemView.findViewById(R.id.image_type_video_tag);
            text_type_video_title = (TextView) itemView.findViewById(R.id.text_type_video_title);
            text_type_video_desc = (TextView) itemView.findViewById(R.id.text_type_video_desc);

            ll_type_push = (LinearLayout) itemView.findViewById(R.id.ll_type_push);
            text_push_title = (TextView) itemView.findViewById(R.id.text_push_title);
            text_push_content = (TextView) itemView.findViewById(R.id.text_push_content);
            text_push_h5 = (TextView) itemView.findViewById(R.id.text_push_h5);

            // Registered once per holder, not per bind; the position is read when the press
            // happens, so it follows the row even after the holder is rebound to other data.
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The message id and the position are read from the list at press time, and
                    // the position is kept so that the row can be removed once the delete request
                    // succeeds.
                    showPop(list.get(getAdapterPosition()).getMId(), getAdapterPosition(), v);
                    // Returning true consumes the long press, so the row's click listener does
                    // not also run when the finger lifts.
                    return true;
                }
            });
        }
    }

    /**
     * Builds and shows a full-screen popup with delete and cancel actions for one message. Delete
     * sends a request, and only a response with code 200 removes the row at the given position.
     * The window is dimmed while the popup is up and brought back to full brightness by
     * popListener when the popup closes.
     */
    private void showPop(final String mid, final int position, View parent) {
        View popView = View.inflate(context, R.layout.pop_layout, null);
        
        // The popup layout has more than one section; only the delete-only section is made visible
        // here.
        LinearLayout linearLayout =popView.findViewById(R.id.lin_only_del);
        linearLayout.setVisibility(View.VISIBLE);
        final TextView textView = popView.findViewById(R.id.text_only_del);
        TextView cancle = popView.findViewById(R.id.text_only_cancel);
        // The popup covers the whole screen in both directions and is anchored at the bottom with
        // showAtLocation below.
        final PopupWindow popWindow = new PopupWindow(popView, ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);
        
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the Activity window to half opacity before the popup appears; popListener restores
        // it to 1 on any dismissal, whether by cancel, delete or an outside touch.
        backgroundAlpha(0.5f);
        popWindow.setOnDismissListener(new popListener());
        // Focusable lets the popup take key events, so the back key can close it.
        popWindow.setFocusable(true);
        popView.setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Outside touches together with a non-null background let a tap outside the content close
        // the popup, which also triggers the dismiss listener.
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons, and the pressed view's id picks the action.
                switch (v.getId()) {
                    case R.id.text_only_del:
                        // A loading dialog is shown before the request; onFinish dismisses it
                        // whether the request succeeded or failed.
                        APP.mApp.showDialog(context);
                        // Posts the message id and the user code as form parameters; the response
                        // body is expected to be JSON with a code and a message.
                        PostRequest<String> post = OkGo.<String>post("https://api-dev.photoapp.example/api/deleteMyMessage")
                                .params("MId", mid)
                                .params("UCode", APP.getUcode(context));
                        post.execute(new StringCallback() {
                            @Override
                            public void onSuccess(Response<String> response) {
                                // There are two checks: the HTTP response must be successful, and
                                // the parsed code must be 200. Any other code leaves the list
                                // unchanged and shows no toast.
                                if (response.isSuccessful()) {
                                    UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                                    if (userBean.getCode()==200) {
                                        ToastUtils.showToast(context,userBean.getMsg());
                                        // Uses the position captured when the long press happened,
                                        // not a position looked up again after the response
                                        // arrives.
                                        removeData(position);
                                        // removeData has already notified both adapters; these
                                        // calls notify them once more after the removal.
                                        emptyWrapper.notifyDataSetChanged();
                                        notifyDataSetChanged();
                                        
                                    }
                                }

                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                // Runs after success and after failure, so the loading dialog is
                                // closed in both cases.
                                APP.mApp.dismissDialog();
                            }
                        });

                        break;

                    case R.id.text_only_cancel:
                        popWindow.dismiss();
                        break;
                }
                // Runs after any button: after a delete tap the popup closes at once while the
                // request is still pending; after cancel it is already closed, so nothing more
                // happens.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        textView.setOnClickListener(listener);
        cancle.setOnClickListener(listener);
        
        // The parent view is only used to reach its window; the popup is placed at the bottom
        // center with no offset.
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
    
    
    /**
     * The position must satisfy 0 <= position < size, or List.remove throws
     * IndexOutOfBoundsException. The item removal is sent first, then a full refresh of this
     * adapter and of the wrapper.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        // The wrapper must also be told, because it decides whether to show the empty view;
        // removing the last item (size 1 down to 0) is what makes it appear.
        notifyData();
    }
    
    /**
     * Refreshes this adapter and then the wrapper, so both see the current list size.
     */
    public void notifyData() {
        notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
    }
    
    /**
     * The id is simply the position, so a row's id changes when rows above it are removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }
    
    /**
     * Sets the alpha of the Activity window; 0.5f dims it to half and 1f restores full opacity.
     * The context must be an Activity, or the cast throws ClassCastException.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) context).getWindow().setAttributes(lp);
    }
    
    //弹窗消失监听
    public class popListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            // Undoes the 0.5f dimming set in showPop whenever the popup is dismissed, by any path.
            backgroundAlpha(1f);
        }
    }
}
