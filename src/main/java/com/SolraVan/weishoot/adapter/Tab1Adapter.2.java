package com.SolraVan.weishoot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.bean.VideoList;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.GridSpacingItemDecoration;
import com.SolraVan.weishoot.utils.LoadUtils;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
import com.SolraVan.weishoot.view.GoodNightMoreActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MakeGoodNightActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.SolraVan.weishoot.view.ZhuanPicDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the topic feed: binds photo grids, forwarded posts, video rows,
 * good-night cards, ads and the action buttons on each row.
 */
public class Tab1Adapter extends RecyclerView.Adapter{
    private Context context;
    /**
     * These are the rows being shown. Positions captured at bind are used to index this list
     * inside click handlers.
     */
    List<BeanTopicList.DataBean> list=new ArrayList<>();
    /**
     * Controls the 精品/推荐 badge rules in the general topic branch.
     */
    private String tid;
    /**
     * When true, topic rows show their source circle and ad rows get a white 20dp bottom spacer.
     */
    private boolean isCircle = false;

    /**
     * This holder is shared by view types 101 and 102: an image, an optional tag, and a share/time
     * line.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_article_tag)
        TextView textViewTag;
        @BindView(R.id.tv_num_read)
        TextView textViewNum;

        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
    /**
     * This holder is for the good-night card: a three-column grid of pictorial items, a "more"
     * link and a greeting count.
     */
    public class ViewHolderGoodNight extends RecyclerView.ViewHolder {
        @BindView(R.id.more_goodnight)
        TextView moreGoodnight;
        @BindView(R.id.goodnight_rv)
        RecyclerView goodnightRv;
        @BindView(R.id.share_num_goodnight)
        TextView shareNumGoodNightTv;
        @BindView(R.id.mark_ad)
        TextView markAd;
        public ViewHolderGoodNight(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
    /**
     * This holder is for ad rows. view_ad_bottom is resized only in circle mode.
     */
    class ViewHolderAd extends RecyclerView.ViewHolder {
        private final ImageView topAdImg;
        private final TextView markAd;
        private final TextView topAdTitle;
        private final TextView topAdDescribe;
        private View view_ad_bottom;

        public ViewHolderAd(View view) {
            super(view);
            topAdImg = view.findViewById(R.id.topic_ad_img);
            markAd = view.findViewById(R.id.mark_ad);
            topAdTitle = view.findViewById(R.id.topic_ad_title);
            topAdDescribe = view.findViewById(R.id.topic_ad_describe);
            view_ad_bottom =  view.findViewById(R.id.view_ad_bottom);

        }

    }

    /**
     * Types 101 to 104 are matched by code first. The good-night, ad and general holders are then
     * matched by class, and type 404 comes last. The general holder serves the photo-count types 1
     * to 9.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The row is read once here. The click handlers below keep this reference, except where
        // they look up list.get(position).
        BeanTopicList.DataBean dataBean = list.get(position);

        // Types 101 and 102 share ViewHolder2 but fill the image through different loaders. The
        // bitmap arrives through the loader's callback.
        if (getItemViewType(position) == 101) {
            ViewHolder2 holder = ((ViewHolder2) viewHolder);
            LoadUtils.loadPicsay(context, dataBean, new LoadUtils.Mylistener() {
                @Override
                public void mylistener(Bitmap bitmap) {
                    holder.img.setImageBitmap(bitmap);
                }
            });
            holder.itemView.setOnClickListener(v -> {
                // The row's TType is set to "1" before the detail screen opens, and this change
                // stays on the list item.
                dataBean.setTType("1");
                addVisit(APP.getUcode(context), dataBean.getTCode());
                PicDetailActivity.toThis(context, dataBean);
            });

            if (dataBean.getTypeTitle() == null || dataBean.getTypeTitle().equals("")){
                holder.textViewTag.setVisibility(View.GONE);
            }else {
                holder.textViewTag.setVisibility(View.VISIBLE);
                holder.textViewTag.setText(dataBean.getTypeTitle());
            }

            // This shows the share count followed by the relative create time, for example "12分享 ·
            // <time>".
            holder.textViewNum.setText(dataBean.getShareNum()+"分享 · "+timet(dataBean.getCreateDate()));
        } else if (getItemViewType(position) == 102) {
            ViewHolder2 holder = ((ViewHolder2) viewHolder);
            LoadUtils.loadFinEye(context, dataBean, new LoadUtils.Mylistener() {
                @Override
                public void mylistener(Bitmap bitmap) {
                    holder.img.setImageBitmap(bitmap);
                }
            });
            holder.itemView.setOnClickListener(v -> {
                dataBean.setTType("1");
                addVisit(APP.getUcode(context), dataBean.getTCode());
                PicDetailActivity.toThis(context, dataBean);
            });

            if (dataBean.getTypeTitle() == null || dataBean.getTypeTitle().equals("")){
                holder.textViewTag.setVisibility(View.GONE);
            }else {
                holder.textViewTag.setVisibility(View.VISIBLE);
                holder.textViewTag.setText(dataBean.getTypeTitle());
            }

            holder.textViewNum.setText(dataBean.getShareNum()+"分享 · "+timet(dataBean.getCreateDate()));
        } else if (getItemViewType(position) == 103) {
            ViewHolder3 holder = ((ViewHolder3) viewHolder);

            // Only the first entry of the comma-separated cover list is shown. A value with no
            // comma is used whole.
            String imgUrl=dataBean.getCoverImgNew().split(",")[0];
            Glide.with(context).load(imgUrl).into(holder.img);
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(dataBean.getTitle());
            holder.name.setText(dataBean.getNickName());

            // The view count is hidden when clicks is null, empty or "0".
            if (dataBean.getClicks() == null || dataBean.getClicks().equals("") || dataBean.getClicks().equals("0")){
                holder.count.setVisibility(View.GONE);
            }else {
                holder.count.setText(dataBean.getClicks() + "浏览量");
            }

            //判断是否认证为企业
            if ("1".equals(dataBean.getIsCompany())) {
                holder.tapiclhuiyuan.setImageResource(R.mipmap.company);
                holder.name.setTextColor(ContextCompat.getColor(context, R.color.FF81002));
                holder.tapiclhuiyuan.setVisibility(View.VISIBLE);
            } else {
                holder.name.setTextColor(ContextCompat.getColor(context, R.color.black_333));
                if ("1".equals(dataBean.getIsVip())) {
                    if ("C".equals(dataBean.getVipType())) {
                        holder.tapiclhuiyuan.setImageResource(R.mipmap.putonghuiyuan);
                    } else if ("B".equals(dataBean.getVipType())) {
                        holder.tapiclhuiyuan.setImageResource(R.mipmap.gaojihuiyuan);
                    } else if ("A".equals(dataBean.getVipType())) {
                        holder.tapiclhuiyuan.setImageResource(R.mipmap.zuanshihuiyuan);
                    }
                    holder.tapiclhuiyuan.setVisibility(View.VISIBLE);
                } else {
                    holder.tapiclhuiyuan.setVisibility(View.GONE);
                }
            }

            if ((dataBean.getCreateDate() == null || dataBean.getCreateDate().equals(""))){
            }else {
                holder.date.setText(timet(dataBean.getCreateDate()));
            }
            Glide.with(context).load(dataBean.getUserHead()).into(holder.head);
             holder.head.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterHpageActivity.start(context, dataBean.getUCode());
                }
            });
            if ("1".equals(dataBean.getIsCele())) {
                holder.theme_master_img.setVisibility(View.VISIBLE);
            } else {
                holder.theme_master_img.setVisibility(View.GONE);
            }
            // This bean carries the collect state, the creator code and the SCode into the web
            // detail screen.
            BeanShoot.DataBean theBean=new BeanShoot.DataBean();
            theBean.setISCollect(dataBean.getISCollect());
            theBean.setCreateUCode(dataBean.getCreateUCode());
            theBean.setSCode(dataBean.getSCode());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.toThisActivity(context, "https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=", dataBean.getSCode(), theBean, 1);
                }
            });
            holder.shoucang.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showPopwindow1(list.get(position), position, v);
                }
            });
            // The follow button appears only on other users' posts. "1" means already followed:
            // the button then reads "私信" and opens a private chat.
            if (dataBean.getUCode() != null && !dataBean.getUCode().equals(APP.getUcode(context))) {
                //关注 是否关注
                if ("1".equals(dataBean.getIsAttention())) {
                    holder.gz.setText("私信");
                    holder.gz.setGravity(Gravity.CENTER);
                    // This clears the plus icon that a "关注" bind may have left on this reused
                    // view.
                    holder.gz.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.gz.setGravity(Gravity.CENTER_VERTICAL);
                    holder.gz.setText("关注");
                    PagerSnapHelperAdapter.setLeftDrawable(context, R.drawable.plus_attention, holder.gz);
                }

               holder.gz.setOnClickListener(v -> {
                  if(APP.mApp.getLoginIfo()==null){
                      LoginActivity.start(context);
                  }else {
                      if (APP.mApp.getLoginIfo() != null) {
                          if ("1".equals(dataBean.getIsAttention())) {
                              RongIM.getInstance().startPrivateChat(context, dataBean.getUCode(), dataBean.getNickName());
                          } else {
                              FragmentTab.guanzhu(context, dataBean.getUCode(), isAttention -> {
                                  // Every row by the same author takes the new follow state, so
                                  // their buttons stay consistent after the refresh.
                                  for (BeanTopicList.DataBean bean : list) {
                                      if (dataBean.getUCode().equals(bean.getUCode())) {
                                          bean.setIsAttention(isAttention);
                                      }
                                  }
                                  notifyData();
                              });
                          }
                      }else {
                          context.startActivity(new Intent(context, LoginActivity.class));
                      }
                  }
                });
                holder.gz.setVisibility(View.VISIBLE);
            } else {
                holder.gz.setVisibility(View.GONE);
            }
        } else if(getItemViewType(position) == 104){
            ViewHolderVideo  holder = ((ViewHolderVideo) viewHolder);
            // The player bean is filled from the row. IsRecommend is always set to "1", Tab is set
            // to true, and Price is turned into a string.
            VideoList.DataBean videoBean=new VideoList.DataBean();
            videoBean.setVideoId(dataBean.getVideoId());
            videoBean.setDurationOriginal(dataBean.getDurationOriginal());
            videoBean.setCoverURL(dataBean.getCoverURL());
            videoBean.setCoverURLOriginal(dataBean.getCoverURLOriginal());
            videoBean.setVId(dataBean.getVId());
            videoBean.setType(dataBean.getVideoType());
            videoBean.setTitle(dataBean.getTitle());
            videoBean.setIntro(dataBean.getIntro());
            videoBean.setIsOnlyMoney(dataBean.getIsOnlyMoney());
            videoBean.setIsSale(dataBean.getIsSale());
            videoBean.setPrice(String.valueOf(dataBean.getPrice()));
            videoBean.setIsRecommend("1");
            videoBean.setClicks(dataBean.getClicks());
            videoBean.setTrueClicks(dataBean.getTrueClicks());
            videoBean.setDuration(dataBean.getDuration());
            videoBean.setUCode(dataBean.getUCode());
            videoBean.setTab(true);
            if ("1".equals(dataBean.getIsCele())) {
                holder.theme_master_img.setVisibility(View.VISIBLE);
            } else {
                holder.theme_master_img.setVisibility(View.GONE);
            }
            //判断是否认证为企业
            if ("1".equals(dataBean.getIsCompany())) {
                holder.tapiclhuiyuan.setImageResource(R.mipmap.company);
                holder.textViewName.setTextColor(ContextCompat.getColor(context, R.color.FF81002));
                holder.tapiclhuiyuan.setVisibility(View.VISIBLE);
            } else {
                holder.textViewName.setTextColor(ContextCompat.getColor(context, R.color.black_333));
                if ("1".equals(dataBean.getIsVip())) {
                    if ("C".equals(dataBean.getVipType())) {
                        holder.tapiclhuiyuan.setImageResource(R.mipmap.putonghuiyuan);
                    } else if ("B".equals(dataBean.getVipType())) {
                        holder.tapiclhuiyuan.setImageResource(R.mipmap.gaojihuiyuan);
                    } else if ("A".equals(dataBean.getVipType())) {
                        holder.tapiclhuiyuan.setImageResource(R.mipmap.zuanshihuiyuan);
                    }
                    holder.tapiclhuiyuan.setVisibility(View.VISIBLE);
                } else {
                    holder.tapiclhuiyuan.setVisibility(View.GONE);
                }
            }

            if (dataBean.getUCode() != null && !dataBean.getUCode().equals(APP.getUcode(context))) {
                //关注 是否关注
                if ("1".equals(dataBean.getIsAttention())) {
                    holder.videoGz.setText("私信");
                    holder.videoGz.setGravity(Gravity.CENTER);
                    holder.videoGz.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.videoGz.setGravity(Gravity.CENTER_VERTICAL);
                    holder.videoGz.setText("关注");
                    PagerSnapHelperAdapter.setLeftDrawable(context, R.drawable.plus_attention, holder.videoGz);
                }

                // A logged-out tap opens login. Otherwise it always calls guanzhu, even when the
                // row is already followed.
                holder.videoGz.setOnClickListener(v -> {
                    if(APP.mApp.getLoginIfo()==null){
                        LoginActivity.start(context);
                    }else {
                        FragmentTab.guanzhu(context, dataBean.getUCode(), new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String isAttention) {
                                for (BeanTopicList.DataBean bean : list) {
                                    if (dataBean.getUCode().equals(bean.getUCode())) {
                                        bean.setIsAttention(isAttention);
                                    }
                                }
                                notifyData();
                            }
                        });
                    }

                });
                holder.videoGz.setVisibility(View.VISIBLE);
            } else {
                holder.videoGz.setVisibility(View.GONE);
            }

            holder.jzvdStd.setDataBean(videoBean);
            // The player's title is set here with an empty first argument. The row's video fields
            // are passed through setDataBean above.
            holder.jzvdStd.setUp("", dataBean.getTitle(), 0);
            Log.e("视频分类",""+dataBean.getVideoType());
            Glide.with(context).load(dataBean.getCoverURL())
                    .into(holder.jzvdStd.posterImageView);
            Glide.with(context).load(dataBean.getUserHead()).into(holder.animationImage);
            holder.textViewTitle.setVisibility(View.VISIBLE);
            holder.textViewName.setText(dataBean.getNickName());
            if ((dataBean.getCreateDate() == null || dataBean.getCreateDate().equals(""))){
            }else {
                holder.date.setText(timet(dataBean.getCreateDate()));
            }

            if (dataBean.getClicks() == null || dataBean.getClicks().equals("") || dataBean.getClicks().equals("0")){
                holder.bottomNum.setVisibility(View.GONE);
            }else {
                // The play count comes from videoBean, which holds the row's clicks copied above.
                holder.bottomNum.setText(videoBean.getClicks() + "次播放");
            }
            holder.textViewTitle.setText(dataBean.getTitle());
            holder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPop(videoBean,v,position);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visit is reported before the video detail screen opens.
                    videoClick(dataBean.getVId());
                    VideoDetailsActivity.tothis(context,dataBean.getVId());
                }
            });
            holder.textViewName.setOnClickListener(v -> {
                MasterHpageActivity.start(context, dataBean.getUCode());
            });
            holder.animationImage.setOnClickListener(v -> {
                MasterHpageActivity.start(context, dataBean.getUCode());
            });
        } else if(viewHolder instanceof ViewHolderGoodNight){
            ViewHolderGoodNight holder = ((ViewHolderGoodNight) viewHolder);
            // This shows today's greeting count, for example "今日问候8人".
            holder.shareNumGoodNightTv.setText("今日问候"+dataBean.getCoverGreetShareCount()+"人");
            holder.moreGoodnight.setOnClickListener(v -> {

                context.startActivity(new Intent(context, GoodNightMoreActivity.class));
            });
            RecyclerView goodnightRv = holder.goodnightRv;
            // A new three-column GridLayoutManager is set on every bind.
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
            goodnightRv.setLayoutManager(linearLayoutManager);
            // The decoration is added only once, because the RecyclerView is reused across binds
            // and each extra decoration would add spacing again. Its span count of 3 matches the
            // grid manager above.
            if (goodnightRv.getItemDecorationCount() == 0) {
                goodnightRv.addItemDecoration(new GridSpacingItemDecoration(3, APP.dpToPx(context, 5), false));
            }
            PictorialAdapter adapter = new PictorialAdapter(context, dataBean.getPictorialData(), 1);
            adapter.setOnItemClicklistener((v, pos) -> {
                LogUtils.i(GsonTools.toJson(dataBean.getPictorialData().get(pos)));
                // Items in the pictorial data are cast to PicBoardBean.DataBean, so every entry
                // must be of that type.
                MakeGoodNightActivity.toThis(context, (PicBoardBean.DataBean) dataBean.getPictorialData().get(pos));
            });
            goodnightRv.setAdapter(adapter);
        }else if(viewHolder instanceof ViewHolderAd){
            ViewHolderAd holder = ((ViewHolderAd) viewHolder);
            holder.markAd.setText(dataBean.getAdMark());
            GlideImageLoader.displayImage(context, holder.topAdImg, dataBean.getImg());
            holder.topAdTitle.setText(dataBean.getTitle());
            holder.topAdDescribe.setText(dataBean.getDescribe());
            holder.itemView.setOnClickListener(v -> {
                WebViewActivity.toThisActivity(context, dataBean.getUrlLink(),2);
            });
            // In circle mode, the ad's bottom spacer is set to 20dp and painted white.
            if(isCircle){
                //设置底部view的高度
                LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams2.height = APP.dpToPx(context, 20);
                holder.view_ad_bottom.setLayoutParams(linearParams2);

                holder.view_ad_bottom.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else if(viewHolder instanceof ViewHolder){
            ViewHolder holder = ((ViewHolder) viewHolder);
            holder.more_admin.setOnClickListener(new View.OnClickListener() {//点击更多
                @Override
                public void onClick(View v) {
                    showPopwindow(dataBean, position,v);
                }
            });
            // Holders are reused, so the grid view added on an earlier bind is removed first.
            // Adding holder.viewN again while it still has a parent would throw.
            holder.content.removeAllViews();
            //是否显示圈子名
            if (isCircle) {
                holder.linIsCircle.setVisibility(View.VISIBLE);
                holder.textViewCircle.setText("来自" + dataBean.getCName());
                holder.linIsCircle.setOnClickListener(v -> {
                    // An empty or missing circle code makes the tap do nothing.
                    if (dataBean.getCCode() == null || dataBean.getCCode().equals("")) {

                    } else {
                        // Circles with CType "2" are opened with an additional fixed identifier.
                        // All others are opened with the circle code alone.
                        if ("2".equals(dataBean.getCType())){
                            CircleParticularsActivity.start(context, dataBean.getCCode(),"540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC");
                        }else {
                            CircleParticularsActivity.start(context, dataBean.getCCode());
                        }

                    }
                });

            } else {
                holder.linIsCircle.setVisibility(View.GONE);
            }
            //圈子标识

            if (!TextUtils.isEmpty(dataBean.getCName()) && !TextUtils.isEmpty(dataBean.getCCode())){
                holder.circleSign.setVisibility(View.VISIBLE);
                holder.circleSign.setText(dataBean.getCName());
                holder.circleSign.setOnClickListener(v -> {
                    if ("2".equals(dataBean.getCType())){
                        CircleParticularsActivity.start(context, dataBean.getCCode(),"540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC");
                    }else {
                        CircleParticularsActivity.start(context, dataBean.getCCode());
                    }
                });
            }else {
                holder.circleSign.setVisibility(View.GONE);
            }

            //是否售卖的标识
            if (holder.saleSign != null) {
                if (dataBean.getPhotolist() != null && dataBean.getPhotolist().size() > 0 && dataBean.getPhotolist().get(0).getIsSale() == 1) {
                    holder.saleSign.setVisibility(View.VISIBLE);
                } else {
                    holder.saleSign.setVisibility(View.GONE);
                }
            }

            //关注，自己的话题不显示
            if (dataBean.getUCode() != null && dataBean.getUCode().equals(APP.getUcode(context))) {
                holder.guanzhu.setVisibility(View.GONE);
            } else {
                //是否关注
                if ("1".equals(dataBean.getIsAttention())) {
                    holder.guanzhu.setText("私信");
                    holder.guanzhu.setGravity(Gravity.CENTER);
                    holder.guanzhu.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.guanzhu.setGravity(Gravity.CENTER_VERTICAL);
                    holder.guanzhu.setText("关注");
                    PagerSnapHelperAdapter.setLeftDrawable(context, R.drawable.plus_attention, holder.guanzhu);
                }
                holder.guanzhu.setOnClickListener(v -> {
                    if(APP.mApp.getLoginIfo()!=null) {
                        if ("1".equals(dataBean.getIsAttention())) {
                            RongIM.getInstance().startPrivateChat(context, dataBean.getUCode(), dataBean.getNickName());
                        } else {
                            FragmentTab.guanzhu(context, dataBean.getUCode(), isAttention -> {
                                for (BeanTopicList.DataBean bean1 : list) {
                                    if (dataBean.getUCode().equals(bean1.getUCode())) {
                                        bean1.setIsAttention(isAttention);
                                    }
                                }
                                notifyData();
                            });
                        }
                    }else {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                });
            }

            //主题内容
            BeanTopicList.DataBean dataBean2 = dataBean;
            //文字内容显示
            if (dataBean.getOriginalType() != null && dataBean.getOriginalType().equals("0")) {
                holder.scLin.setVisibility(View.GONE);
                if (dataBean.getOriginalTopic().getTopicStatus() == 0) {
                    //说明原话题存在
                    BeanTopicList.DataBean.OriginalTopicBean originalTopic = dataBean.getOriginalTopic();
                    //加载用户发的内容和图片
                    try {
                        // The view type is the photo count (1 to 9). Each case loads exactly that
                        // many photos from indexes 0..n-1 and attaches the matching grid layout. A
                        // photo list shorter than the type throws, and the catch below leaves the
                        // remaining images unset.
                        switch (getItemViewType(position)) {
                            case 1:
                                holder.content.addView(holder.view1);
                                GlideImageLoader.displayImage(context, holder.img1, originalTopic.getPhotoList().get(0).getImgName());
                                break;
                            case 2:
                                GlideImageLoader.displayImage(context, holder.img1, originalTopic.getPhotoList().get(0).getImgName());
                                GlideImageLoader.displayImage(context, holder.img2, originalTopic.getPhotoList().get(1).getImgName());
                                holder.content.addView(holder.view2);
                                break;
                            case 3:
                                GlideImageLoader.displayImage(context, holder.img1, originalTopic.getPhotoList().get(0).getImgName());
                                GlideImageLoader.displayImage(context, holder.img2, originalTopic.getPhotoList().get(1).getImgName());
                                GlideImageLoader.displayImage(context, holder.img3, originalTopic.getPhotoList().get(2).getImgName());
                                holder.content.addView(holder.view3);
                                break;
                            case 4:
                                GlideImageLoader.displayImage(context, holder.img1, originalTopic.getPhotoList().get(0).getImgName());
                                GlideImageLoader.displayImage(context, holder.img2, originalTopic.getPhotoList().get(1).getImgName());
                                GlideImageLoader.displayImage(context, holder.img3, originalTopic.getPhotoList().get(2).getImgName());
                                GlideImageLoader.displayImage(context, holder.img4, originalTopic.getPhotoList().get(3).getImgName());
                                holder.content.addView(holder.view4);
                                break;
                            case 5:
                                GlideImageLoader.displayImage(context, holder.img1, originalTopic.getPhotoList().get(0).getImgName());
                                GlideImageLoader.displayImage(context, holder.img2, originalTopic.getPhotoList().get(1).getImgName());
                                GlideImageLoader.displayImage(context, holder.img3, originalTopic.getPhotoList().get(2).getImgName());
                                GlideImageLoader.displayImage(context, holder.img4, originalTopic.getPhotoList().get(3).getImgName());
                                GlideImageLoader.displayImage(context, holder.img5, originalTopic.getPhotoList().get(4).getImgName());
                                holder.content.addView(holder.view5);
                                break;
                            case 6:
                                GlideImageLoader.displayImage(context, holder.img1, originalTopic.getPhotoList().get(0).getImgName());
                                GlideImageLoader.displayImage(context, holder.img2, originalTopic.getPhotoList().get(1).getImgName());
                                GlideImageLoader.displayImage(context, holder.img3, originalTopic.getPhotoList().get(2).getImgName());
                                GlideImageLoader.displayImage(context, holder.img4, originalTopic.getPhotoList().get(3).getImgName());
                                GlideImageLoader.displayImage(context, holder.img5, originalTopic.getPhotoList().get(4).getImgName());
                                GlideImageLoader.displayImage(context, holder.img6, originalTopic.getPhotoList().get(5).getImgName());
                                holder.content.addView(holder.view6);
                                break;
                            case 7:
                                GlideImageLoader.displayImage(context, holder.img1, originalTopic.getPhotoList().get(0).getImgName());
                                GlideImageLoader.displayImage(context, holder.img2, originalTopic.getPhotoList().get(1).getImgName());
                                GlideImageLoader.displayImage(context, holder.img3, originalTopic.getPhotoList().get(2).getImgName());
                                GlideImageLoader.displayImage(context, holder.img4, originalTopic.getPhotoList().get(3).getImgName());
                                GlideImageLoader.displayImage(context, holder.img5, originalTopic.getPhotoList().get(4).getImgName());
                                GlideImageLoader.displayImage(context, holder.img6, originalTopic.getPhotoList().get(5).getImgName());
                                GlideImageLoader.displayImage(context, holder.img7, originalTopic.getPhotoList().get(6).getImgName());
                                holder.content.addView(holder.view7);
                                break;
                            case 8:
                                GlideImageLoader.displayImage(context, holder.img1, originalTopic.getPhotoList().get(0).getImgName());
                                GlideImageLoader.displayImage(context, holder.img2, originalTopic.getPhotoList().get(1).getImgName());
                                GlideImageLoader.displayImage(context, holder.img3, originalTopic.getPhotoList().get(2).getImgName());
                                GlideImageLoader.displayImage(context, holder.img4, originalTopic.getPhotoList().get(3).getImgName());
                                GlideImageLoader.displayImage(context, holder.img5, originalTopic.getPhotoList().get(4).getImgName());
                                GlideImageLoader.displayImage(context, holder.img6, originalTopic.getPhotoList().get(5).getImgName());
                                GlideImageLoader.displayImage(context, holder.img7, originalTopic.getPhotoList().get(6).getImgName());
                                GlideImageLoader.displayImage(context, holder.img8, originalTopic.getPhotoList().get(7).getImgName());
                                holder.content.addView(holder.view8);
                                break;
                            case 9:
                                GlideImageLoader.displayImage(context, holder.img1, originalTopic.getPhotoList().get(0).getImgName());
                                GlideImageLoader.displayImage(context, holder.img2, originalTopic.getPhotoList().get(1).getImgName());
                                GlideImageLoader.displayImage(context, holder.img3, originalTopic.getPhotoList().get(2).getImgName());
                                GlideImageLoader.displayImage(context, holder.img4, originalTopic.getPhotoList().get(3).getImgName());
                                GlideImageLoader.displayImage(context, holder.img5, originalTopic.getPhotoList().get(4).getImgName());
                                GlideImageLoader.displayImage(context, holder.img6, originalTopic.getPhotoList().get(5).getImgName());
                                GlideImageLoader.displayImage(context, holder.img7, originalTopic.getPhotoList().get(6).getImgName());
                                GlideImageLoader.displayImage(context, holder.img8, originalTopic.getPhotoList().get(7).getImgName());
                                GlideImageLoader.displayImage(context, holder.img9, originalTopic.getPhotoList().get(8).getImgName());
                                holder.content.addView(holder.view9);
                                break;
                        }
                        // These handlers look up the original topic in the list at click time,
                        // using the position captured at bind. They open it by its TType and
                        // TCode.
                        holder.img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                bean.setTType(list.get(position).getOriginalTopic().getTType() + "");
                                bean.setTCode(list.get(position).getOriginalTopic().getTCode());
                                PicDetailActivity.toThis(context, bean);
                            }
                        });
                        holder.img2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                bean.setTType(list.get(position).getOriginalTopic().getTType() + "");
                                bean.setTCode(list.get(position).getOriginalTopic().getTCode());
                                PicDetailActivity.toThis(context, bean);
                            }
                        });
                        holder.img3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                bean.setTType(list.get(position).getOriginalTopic().getTType() + "");
                                bean.setTCode(list.get(position).getOriginalTopic().getTCode());
                                PicDetailActivity.toThis(context, bean);
                            }
                        });
                        holder.img4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                bean.setTType(list.get(position).getOriginalTopic().getTType() + "");
                                bean.setTCode(list.get(position).getOriginalTopic().getTCode());
                                PicDetailActivity.toThis(context, bean);
                            }
                        });
                        holder.img5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                bean.setTType(list.get(position).getOriginalTopic().getTType() + "");
                                bean.setTCode(list.get(position).getOriginalTopic().getTCode());
                                PicDetailActivity.toThis(context, bean);
                            }
                        });
                        holder.img6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                bean.setTType(list.get(position).getOriginalTopic().getTType() + "");
                                bean.setTCode(list.get(position).getOriginalTopic().getTCode());
                                PicDetailActivity.toThis(context, bean);
                            }
                        });
                        holder.img7.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                bean.setTType(list.get(position).getOriginalTopic().getTType() + "");
                                bean.setTCode(list.get(position).getOriginalTopic().getTCode());
                                PicDetailActivity.toThis(context, bean);
                            }
                        });
                        holder.img8.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                bean.setTType(list.get(position).getOriginalTopic().getTType() + "");
                                bean.setTCode(list.get(position).getOriginalTopic().getTCode());
                                PicDetailActivity.toThis(context, bean);
                            }
                        });
                        holder.img9.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                bean.setTType(list.get(position).getOriginalTopic().getTType() + "");
                                bean.setTCode(list.get(position).getOriginalTopic().getTCode());
                                PicDetailActivity.toThis(context, bean);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Tapping the grid area or the forward block also opens the original topic,
                    // not the forwarding post.
                    holder.content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(dataBean2.getOriginalTopic().getTType() + "");
                            bean.setTCode(dataBean2.getOriginalTopic().getTCode());
                            PicDetailActivity.toThis(context, bean);
                        }
                    });
                    holder. linZhuanInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(dataBean2.getOriginalTopic().getTType() + "");
                            bean.setTCode(dataBean2.getOriginalTopic().getTCode());
                            PicDetailActivity.toThis(context, bean);
                        }
                    });

                    holder.linZhuanInfo.setVisibility(View.VISIBLE);
                    holder.linYuanTopic.setVisibility(View.GONE);
                    try {
                        //判断标题显示的处理方式
                        if (originalTopic.getTitle() != null && !originalTopic.getTitle().equals("")) {
                            //标题有值
                            String s = "转发@" + originalTopic.getNickName() + ":" + originalTopic.getTitle();
                            //设置文字
                            SpannableStringBuilder spannableStr = new SpannableStringBuilder(s);
                            //设置局部颜色
                            ClickableSpan clickableSpan1 = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    MasterHpageActivity.start(context, dataBean2.getOriginalTopic().getUCode());
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setColor(Color.parseColor("#FFC9AA79"));
                                    ds.setUnderlineText(false);
                                }
                            };
                            ClickableSpan clickableSpan2 = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                                    bean.setTType(dataBean2.getOriginalTopic().getTType() + "");
                                    bean.setTCode(dataBean2.getOriginalTopic().getTCode());
                                    PicDetailActivity.toThis(context, bean);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setColor(Color.parseColor("#FF333333"));
                                    ds.setUnderlineText(false);
                                }
                            };
                            // The first span covers "转发@" plus the nickname: the prefix is 3
                            // characters, so the span ends at nickname length + 3. The second span
                            // runs from there to the end, covering the colon and the title. For
                            // example, nickname "Ann" gives "转发@Ann:Hi", with spans 0..6 and 6..9.
                            spannableStr.setSpan(clickableSpan1, 0, originalTopic.getNickName().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStr.setSpan(clickableSpan2, originalTopic.getNickName().length() + 3, spannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // ClickableSpan clicks are only delivered when the TextView has a
                            // LinkMovementMethod.
                            holder.zhuanTitle.setMovementMethod(LinkMovementMethod.getInstance());
                            // A transparent highlight stops the tapped span from flashing a
                            // background colour.
                            holder.zhuanTitle.setHighlightColor(Color.parseColor("#00000000"));
                            holder.zhuanTitle.setText(spannableStr);
                        } else {
                            //标题没值
                            String s = "转发@" + originalTopic.getNickName();
                            SpannableStringBuilder spannableStr = new SpannableStringBuilder(s);
                            // The span starts at index 2, so "转发" keeps the default colour and
                            // only "@nickname" is tinted. For example, "转发@Ann" has length 6, so
                            // the span is 2..6.
                            spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), 2, spannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.zhuanTitle.setText(spannableStr);
                            // Without a title, the whole header opens the author's page through a
                            // view click instead of a span.
                            holder.zhuanTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MasterHpageActivity.start(context, dataBean2.getOriginalTopic().getUCode());
                                }
                            });
                        }
                        holder.lin_zhuan_title.setVisibility(View.VISIBLE);
                        holder.zhuanTitle.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //转发评论处理
                    //取出原JSON串中text的数据
                    if (dataBean2.getForwardContent() != null && !dataBean2.getForwardContent().equals("")) {
                        try {
                            List<TitleBean> list12 = new Gson().fromJson(dataBean2.getForwardContent(), new TypeToken<List<TitleBean>>() {
                            }.getType());
                            List<TitleBean> list1 = new ArrayList<>();
                            StringBuilder sb1 = new StringBuilder();

                            List<TitleBean> list2 = new ArrayList<>();
                            for (int i = 0; i < list12.size(); i++) {
                                if ("text".equals(list12.get(i).getType())) {
                                    sb1.append(list12.get(i).getText());
                                    list1.add(list12.get(i));
                                }
                                if ("friend".equals(list12.get(i).getType())) {
                                    sb1.append(list12.get(i).getText());
                                    list1.add(list12.get(i));
                                    list2.add(list12.get(i));
                                }
                            }
                            int flag = 0;
                            SpannableStringBuilder builder = new SpannableStringBuilder();
                            builder.append("" + sb1.toString());
                            // Each '@' in the joined text is paired, in order, with the next
                            // "friend" entry in list2. The span is as long as that entry's text,
                            // so a friend's text is expected to begin with its '@'. If the text
                            // holds more '@' characters than friend entries, list2.get throws and
                            // the catch below takes over.
                            for (int i = 0; i < builder.length(); i++) {
                                if (("" + builder.charAt(i)).equals("@")) {

                                    // flag changes on every match, so its current value is copied
                                    // into a final local for the span's click handler to read
                                    // later.
                                    int finalFlag = flag;
                                    ClickableSpan clickableSpan1 = new ClickableSpan() {
                                        @Override
                                        public void onClick(@NonNull View widget) {
                                            MasterHpageActivity.start(context, list2.get(finalFlag).getCode());
                                        }

                                        @Override
                                        public void updateDrawState(@NonNull TextPaint ds) {
                                            ds.setUnderlineText(false);
                                        }
                                    };
                                    builder.setSpan(clickableSpan1, i, i + list2.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //设置局部颜色
                                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + list2.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // This skips to the last character of the span just placed,
                                    // and the loop's i++ then lands just after it. For example, in
                                    // "hi @Bob ok" with friend text "@Bob", the match at 3 covers
                                    // 3..7 and scanning resumes at 7.
                                    i = i + list2.get(flag).getText().length() - 1;
                                    flag++;
                                }
                            }
                            holder.zhuanInfo.setText(builder);
                            holder.zhuanInfo.setMovementMethod(LinkMovementMethod.getInstance());
                            if (TextUtils.isEmpty(sb1.toString())) {
                                holder.zhuanInfo.setVisibility(View.GONE);
                            } else {
                                holder.zhuanInfo.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // Any parse or span error lands here. The exception message is shown
                            // as a toast, and zhuanInfo is not updated for this bind.
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }
                    }
                } else {
                    // When the original topic no longer exists, only the forward comment is
                    // hidden. No grid or header is built for it.
                    holder.zhuanInfo.setVisibility(View.GONE);
                }
            } else {
                //题目类型不一样，加载方式不一样
                try {
                    // The view type is the number of photos (1 to 9). Each case reads photos
                    // 0..n-1 and attaches the grid view with that many cells. A list shorter than
                    // the type ends in the catch below.
                    switch (getItemViewType(position)) {
                        case 1:
                            holder.content.addView(holder.view1);
                            GlideImageLoader.displayImage(context, holder.img1, dataBean2.getPhotolist().get(0).getImgName());
                            break;
                        case 2:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean2.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean2.getPhotolist().get(1).getImgName());
                            holder.content.addView(holder.view2);
                            break;
                        case 3:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean2.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean2.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean2.getPhotolist().get(2).getImgName());
                            holder.content.addView(holder.view3);
                            break;
                        case 4:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean2.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean2.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean2.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean2.getPhotolist().get(3).getImgName());
                            holder.content.addView(holder.view4);
                            break;
                        case 5:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean2.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean2.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean2.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean2.getPhotolist().get(3).getImgName());
                            GlideImageLoader.displayImage(context, holder.img5, dataBean2.getPhotolist().get(4).getImgName());
                            holder.content.addView(holder.view5);
                            break;
                        case 6:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean2.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean2.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean2.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean2.getPhotolist().get(3).getImgName());
                            GlideImageLoader.displayImage(context, holder.img5, dataBean2.getPhotolist().get(4).getImgName());
                            GlideImageLoader.displayImage(context, holder.img6, dataBean2.getPhotolist().get(5).getImgName());
                            holder.content.addView(holder.view6);
                            break;
                        case 7:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean2.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean2.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean2.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean2.getPhotolist().get(3).getImgName());
                            GlideImageLoader.displayImage(context, holder.img5, dataBean2.getPhotolist().get(4).getImgName());
                            GlideImageLoader.displayImage(context, holder.img6, dataBean2.getPhotolist().get(5).getImgName());
                            GlideImageLoader.displayImage(context, holder.img7, dataBean2.getPhotolist().get(6).getImgName());
                            holder.content.addView(holder.view7);
                            break;
                        case 8:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean2.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean2.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean2.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean2.getPhotolist().get(3).getImgName());
                            GlideImageLoader.displayImage(context, holder.img5, dataBean2.getPhotolist().get(4).getImgName());
                            GlideImageLoader.displayImage(context, holder.img6, dataBean2.getPhotolist().get(5).getImgName());
                            GlideImageLoader.displayImage(context, holder.img7, dataBean2.getPhotolist().get(6).getImgName());
                            GlideImageLoader.displayImage(context, holder.img8, dataBean2.getPhotolist().get(7).getImgName());
                            holder.content.addView(holder.view8);
                            break;
                        case 9:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean2.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean2.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean2.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean2.getPhotolist().get(3).getImgName());
                            GlideImageLoader.displayImage(context, holder.img5, dataBean2.getPhotolist().get(4).getImgName());
                            GlideImageLoader.displayImage(context, holder.img6, dataBean2.getPhotolist().get(5).getImgName());
                            GlideImageLoader.displayImage(context, holder.img7, dataBean2.getPhotolist().get(6).getImgName());
                            GlideImageLoader.displayImage(context, holder.img8, dataBean2.getPhotolist().get(7).getImgName());
                            GlideImageLoader.displayImage(context, holder.img9, dataBean2.getPhotolist().get(8).getImgName());
                            holder.content.addView(holder.view9);
                            break;
                    }
                    MyOnclickLestener onLestener = new MyOnclickLestener(holder, list, context);
                    holder.img1.setOnClickListener(onLestener);
                    if (holder.img2 != null)
                        holder.img2.setOnClickListener(onLestener);
                    if (holder.img3 != null)
                        holder.img3.setOnClickListener(onLestener);
                    if (holder.img4 != null)
                        holder.img4.setOnClickListener(onLestener);
                    if (holder.img5 != null)
                        holder.img5.setOnClickListener(onLestener);
                    if (holder.img6 != null)
                        holder.img6.setOnClickListener(onLestener);
                    if (holder.img7 != null)
                        holder.img7.setOnClickListener(onLestener);
                    if (holder.img8 != null)
                        holder.img8.setOnClickListener(onLestener);
                    if (holder.img9 != null)
                        holder.img9.setOnClickListener(onLestener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // For a non-forwarded topic, the collect button and the own-content block are
                // shown and the forward block is hidden.
                holder.scLin.setVisibility(View.VISIBLE);
                holder.linYuanTopic.setVisibility(View.VISIBLE);
                holder.linZhuanInfo.setVisibility(View.GONE);
                //解析标题内容，@好友可点击，话题单独显示
                try {
                    List<TitleBean> list1 = new Gson().fromJson(dataBean2.getTitleMore(), new TypeToken<List<TitleBean>>() {
                    }.getType());
                    StringBuffer sb = new StringBuffer();
                    List<TitleBean> list2 = new ArrayList<>();
                    List<TitleBean> list3 = new ArrayList<>();
                    for (int i = 0; i < list1.size(); i++) {
                        // Every entry except "talk" goes into the visible text, "friend" entries
                        // included. Talk entries are kept aside in list3 and shown only through
                        // subjectIcon.
                        if (!"talk".equals(list1.get(i).getType())) {
                            sb.append(list1.get(i).getText());
                        }
                        if ("friend".equals(list1.get(i).getType())) {
                            TitleBean bean = new TitleBean();
                            bean.setText(list1.get(i).getText());
                            bean.setType(list1.get(i).getType());
                            bean.setCode(list1.get(i).getCode());
                            list2.add(bean);
                        }
                        if ("talk".equals(list1.get(i).getType())) {
                            TitleBean bean = new TitleBean();
                            bean.setText(list1.get(i).getText());
                            bean.setType(list1.get(i).getType());
                            bean.setCode(list1.get(i).getCode());
                            list3.add(bean);
                        }
                    }
                    int flag = 0;
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    // Line breaks are removed before scanning. All span indexes are measured on
                    // this stripped text, not on the raw entries.
                    builder.append("" + sb.toString().replaceAll("(\r\n|\n)", ""));
                    for (int i = 0; i < builder.length(); i++) {
                        if (("" + builder.charAt(i)).equals("@")) {

                            int finalFlag = flag;
                            ClickableSpan clickableSpan1 = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    MasterHpageActivity.start(context, list2.get(finalFlag).getCode());
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            // The same pairing rule as the forward comment applies: the n-th '@'
                            // uses the n-th friend's text length and code. An '@' typed as plain
                            // text also consumes a friend entry.
                            builder.setSpan(clickableSpan1, i, i + list2.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置局部颜色
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + list2.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            i = i + list2.get(flag).getText().length() - 1;
                            flag++;
                        }
                    }
                    holder.expandableText.setMovementMethod(LinkMovementMethod.getInstance());
                    // The adapter position is stored as a tag so the expand and shrink callbacks
                    // can record the state under the row it belongs to.
                    holder.expandableText.setTag(position);
                    holder.expandableText.setExpandListener(new ExpandableTextView.OnExpandListener() {
                        @Override
                        public void onExpand(ExpandableTextView view) {
                            Object object = view.getTag();
                            if (object instanceof Integer) {
                                holder.mPositionsAndStates.put((Integer) object, view.getExpandState());
                            }
                        }

                        @Override
                        public void onShrink(ExpandableTextView view) {

                            Object object = view.getTag();
                            if (object instanceof Integer) {
                                holder.mPositionsAndStates.put((Integer) object, view.getExpandState());
                            }
                        }
                    });
                    // This clears any click listener left from an earlier bind of this reused
                    // holder.
                    holder.expandableText.setOnClickListener(null);

                    if (!TextUtils.isEmpty(sb.toString().trim())) {
                        holder.expandableText.setVisibility(View.VISIBLE);
                        // The saved expand state is restored for this position, and a row never
                        // toggled defaults to 0. The text width is the screen width minus 30dp.
                        Integer integer = holder.mPositionsAndStates.get(position);
                        holder.expandableText.updateForRecyclerView(builder, ScreenUtils.getScreenWidth(context) - APP.dpToPx(context,30), integer == null ? 0 : integer);
                    } else {
                        holder.expandableText.setVisibility(View.GONE);
                    }

                    // Only the first talk entry is shown and linked, even when the title contains
                    // several.
                    if (list3.size() > 0) {
                        holder.subjectIcon.setVisibility(View.VISIBLE);
                        holder.subjectIcon.setText(list3.get(0).getText());
                        holder.subjectIcon.setOnClickListener(v -> SquareDetailActivity.toThis(context, list3.get(0).getCode()));
                    } else {
                        holder.subjectIcon.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
            //发现之美
            if (dataBean2.getPhotoNewsVersion() != 0) {
                holder.picSayIcon.setVisibility(View.VISIBLE);
            } else {
                holder.picSayIcon.setVisibility(View.GONE);
            }

            //话题上展示学员的身份
            if (dataBean2.getCampName() == null || dataBean2.getCampName().equals("")) {
                holder.linearLayoutCamp.setVisibility(View.GONE);
            } else {
                holder.linearLayoutCamp.setVisibility(View.VISIBLE);
                holder.textCamp.setText(dataBean2.getCampName());
            }

            //点赞
            if (dataBean2.getGoodCount() == 0) {
                holder.dzcount.setText("点赞");
            } else {
                holder.dzcount.setText("" + dataBean2.getGoodCount());
            }
            //评论
            if ("0".equals(dataBean2.getCommentCount())) {
                holder.plcount.setText("评论");
            } else {
                holder.plcount.setText("" + dataBean2.getCommentCount());
            }
            //显示基本数据
            Glide.with(context).load(dataBean2.getUserHead()).into(holder.touxiang);
            holder.uname.setText(dataBean2.getNickName());
            holder.date.setText(timet(dataBean2.getCreateDate()));

            //设置点击事件３个
            holder.scLin.setOnClickListener(v -> {
                // An IsCollect of "0" adds the collect and any other value removes it. TType "6"
                // is sent as "2" and every other type as "1".
                String token = "0".equals(dataBean2.getIsCollect()) ? "/api/addCollect" : "/api/removeCollect";
                shoucang(token, context, dataBean2.getTCode(), "6".equals(dataBean2.getTType()) ? "2" : "1", new FragmentTab.OnSuccess() {
                    @Override
                    public void onsuccess(String msg) {
                        // The local flag flips only when the server answers "success". Any other
                        // reply leaves the row unchanged.
                        if ("success".equals(msg)) {
                            if (token == "/api/addCollect") {
                                dataBean2.setIsCollect("1");
                            } else {
                                dataBean2.setIsCollect("0");
                            }
                            notifyData();
                        }
                    }
                });
            });
            holder.recommendLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRecommend(dataBean2);
                }
            });
            holder.jingpinLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBest(dataBean2);
                }
            });

            //是否收藏（即打赏）
            if ("0".equals(dataBean2.getIsCollect())) {
                holder.topReward.setImageResource(R.drawable.home_dashang);
            } else {
                holder.topReward.setImageResource(R.drawable.home_dashang1);
            }

            //是否推荐
            if ("0".equals(dataBean2.getIsRecommend())) {
                holder.reCommendImg.setImageResource(R.drawable.tuijian_unselected);
            } else {
                holder.reCommendImg.setImageResource(R.drawable.tuijian_selected);
            }

            //是否精品
            if ("0".equals(dataBean2.getIsBest())) {
                holder.jingPinImg.setImageResource(R.drawable.jingpin_unselected);
            } else {
                holder.jingPinImg.setImageResource(R.drawable.jingpin_selected);
            }

            //判断是否认证为企业
            if ("1".equals(dataBean2.getIsCompany())) {
                holder.uname.setTextColor(ContextCompat.getColor(context, R.color.FF81002));
                holder.huiyuan.setImageResource(R.mipmap.company);
                holder.huiyuan.setVisibility(View.VISIBLE);
            } else {
                holder.uname.setTextColor(ContextCompat.getColor(context, R.color.black_333));
                // VipType C, B and A pick the three member badges.
                if ("1".equals(dataBean2.getIsVip())) {
                    if ("C".equals(dataBean2.getVipType())) {
                        holder.huiyuan.setImageResource(R.mipmap.putonghuiyuan);
                    } else if ("B".equals(dataBean2.getVipType())) {
                        holder.huiyuan.setImageResource(R.mipmap.gaojihuiyuan);
                    } else if ("A".equals(dataBean2.getVipType())) {
                        holder.huiyuan.setImageResource(R.mipmap.zuanshihuiyuan);
                    }
                    holder.huiyuan.setVisibility(View.VISIBLE);
                } else {
                    holder.huiyuan.setVisibility(View.GONE);
                }
            }

            //是否达人
            if ("1".equals(dataBean2.getIsCele())) {
                holder.master.setVisibility(View.VISIBLE);
            } else {
                holder.master.setVisibility(View.GONE);
            }
            // A liked row is shown checked and disabled, so it cannot be liked twice. The state is
            // set without animation so rebinding does not replay it.
            if ("1".equals(dataBean2.getIsGood())) {
                holder.likeView.setCheckedWithoutAnimator(true);
                holder.likeView.setEnabled(false);
            } else {
                holder.likeView.setEnabled(true);
                holder.likeView.setCheckedWithoutAnimator(false);
            }
            //-11都不显示，-1只显示精品，其余精品优先于推荐
            if ("-11".equals(tid)) {
                holder.isrecomend.setVisibility(View.GONE);
            }else if ("-1".equals(tid)){
                if ("1".equals(dataBean2.getIsBest())) {
                    holder.isrecomend.setVisibility(View.VISIBLE);
                    holder.isrecomend.setText("精品");
                    PagerSnapHelperAdapter.setLeftDrawable(context,R.mipmap.jingpin_home,holder.isrecomend);
                } else {
                    holder.isrecomend.setVisibility(View.GONE);
                }
            }else {
                if ("1".equals(dataBean2.getIsBest())) {
                    holder.isrecomend.setVisibility(View.VISIBLE);
                    holder.isrecomend.setText("精品");
                    PagerSnapHelperAdapter.setLeftDrawable(context, R.mipmap.jingpin_home, holder.isrecomend);
                } else if ("1".equals(dataBean2.getIsRecommend())) {
                    holder.isrecomend.setVisibility(View.VISIBLE);
                    holder.isrecomend.setText("推荐");
                    PagerSnapHelperAdapter.setLeftDrawable(context, R.mipmap.tuijian, holder.isrecomend);
                } else {
                    holder.isrecomend.setVisibility(View.GONE);
                }
            }
            //达人照片墙
            if ("1".equals(dataBean2.getIsCoverCountry())) {
                holder.iscountry.setVisibility(View.VISIBLE);
            } else {
                holder.iscountry.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(dataBean2.getNewsTitle())) {
                holder.tab_new_title.setVisibility(View.VISIBLE);
                holder.tab_new_title.setText(dataBean2.getNewsTitle());
            }else {
                holder.tab_new_title.setVisibility(View.GONE);
            }

            // A new pager adapter is built on every bind from this row's goods list. Rows without
            // goods hide the pager.
            if (dataBean2.getGoodsId() != null && dataBean2.getGoodsId().size()>0) {

                holder.viewPager.setVisibility(View.VISIBLE);
                // notifyDataSetChanged follows at once on the adapter that was just set, so the
                // pager builds its pages from this row.
                holder.viewPagerAdapter = new MyAdapter(dataBean2, context);
                holder.viewPager.setAdapter(holder.viewPagerAdapter);
                holder.viewPagerAdapter.notifyDataSetChanged();
            }else {
                holder.viewPager.setVisibility(View.GONE);
            }
            //有任一标签显示时才显示标签栏
            if (holder.isrecomend.getVisibility() ==View.VISIBLE ||
                    holder.subjectIcon.getVisibility() ==View.VISIBLE ||
                    holder.circleSign.getVisibility() ==View.VISIBLE ||
                    holder.picSayIcon.getVisibility() ==View.VISIBLE ||
                    holder.iscountry.getVisibility() ==View.VISIBLE ||
                    holder.linearLayoutCamp.getVisibility() ==View.VISIBLE
            ){
                holder.horizontalscrollview.setVisibility(View.VISIBLE);
            } else {
                holder.horizontalscrollview.setVisibility(View.GONE);
            }
        } else if(getItemViewType(position) == 404){//删除的转发层
            ViewHolderDel holder = ((ViewHolderDel) viewHolder);
            //显示基本数据
            holder.tapiclname.setText(dataBean.getNickName());
            Glide.with(context).load(dataBean.getUserHead()).into(holder.tapicl_tx);
            holder.tapicldate.setText(timet(dataBean.getCreateDate()));
            // The label and number are always shown together, including when the count is 0.
            holder.topicldzcount.setText("点赞 " + dataBean.getGoodCount());
            holder.topiclplcount.setText("评论 " + dataBean.getCommentCount());
            //关注，自己的话题不显示
            if (dataBean.getUCode() != null && !dataBean.getUCode().equals(APP.getUcode(context)) ) {
                //是否关注
                if ("1".equals(dataBean.getIsAttention())){
                    holder.tapiclgz.setBackgroundResource(R.drawable.d_eight_shape);
                    holder.tapiclgz.setText("已关注");
                } else {
                    holder.tapiclgz.setBackgroundResource(R.drawable.yell_shape);
                    holder.tapiclgz.setText("关注");
                }

                // On a deleted-forward row, a tap always calls guanzhu. The current state is shown
                // only through the background and text, with no private-chat option.
                holder.tapiclgz.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (APP.mApp.getLoginIfo() == null) {
                            LoginActivity.start(context);
                        } else {
                            FragmentTab.guanzhu(context, dataBean.getUCode(), new FragmentTab.OnSuccess() {
                                @Override
                                public void onsuccess(String isAttention) {
                                    for (BeanTopicList.DataBean bean1 : list) {
                                        if (dataBean.getUCode().equals(bean1.getUCode())) {
                                            bean1.setIsAttention(isAttention);
                                        }
                                    }
                                    notifyData();
                                }
                            });
                        }
                    }
                });
                holder.tapiclgz.setVisibility(View.VISIBLE);
            } else {
                holder.tapiclgz.setVisibility(View.GONE);
            }

            //是否达人
            if ("1".equals(dataBean.getIsCele())) {
                holder.theme_master_img.setVisibility(View.VISIBLE);
            } else {
                holder.theme_master_img.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ZhuanPicDetailActivity.toThis(context, dataBean);
                }
            });
            holder.more_admin.setOnClickListener(new View.OnClickListener() {//点击更多
                @Override
                public void onClick(View v) {
                    // Only the author, or a logged-in user whose IsAdmin is "1", gets the
                    // delete-only menu. For anyone else the tap does nothing.
                    if (dataBean.getUCode().equals(APP.getUcode(context)) || APP.mApp.getLoginIfo().getIsAdmin().equals("1")) {
                        showOnlyDel(dataBean, v, position);
                    }
                }
            });
            // A deleted forward shows only the forward comment. The title line, original-topic
            // block and share footer are hidden.
            holder.linZhuanInfo.setVisibility(View.VISIBLE);
            holder.linYuanTopic.setVisibility(View.GONE);
            holder.lin_zhuan_title.setVisibility(View.GONE);
            holder.homefoot_share.setVisibility(View.GONE);
            //转发评论处理
            //取出原JSON串中text的数据
            if (dataBean.getForwardContent() != null && !dataBean.getForwardContent().equals("")) {
                try {
                    // This local list shadows the adapter's list field for the rest of this try
                    // block. The click handler below reads list2, not the field.
                    List<TitleBean> list = new Gson().fromJson(dataBean.getForwardContent(), new TypeToken<List<TitleBean>>() {
                    }.getType());
                    StringBuilder sb1 = new StringBuilder();

                    List<TitleBean> list2 = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        if ("text".equals(list.get(i).getType())) {
                            sb1.append(list.get(i).getText());
                        }
                        if ("friend".equals(list.get(i).getType())) {
                            sb1.append(list.get(i).getText());
                            list2.add(list.get(i));
                        }
                    }
                    int flag = 0;
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append("" + sb1.toString());
                    for (int i = 0; i < builder.length(); i++) {
                        if (("" + builder.charAt(i)).equals("@")) {

                            int finalFlag = flag;
                            ClickableSpan clickableSpan1 = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    MasterHpageActivity.start(context, list2.get(finalFlag).getCode());
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setUnderlineText(false);
                                }
                            };
                            builder.setSpan(clickableSpan1, i, i + list2.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置局部颜色
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + list2.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            i = i + list2.get(flag).getText().length() - 1;
                            flag++;
                        }
                    }
                    holder.zhuanInfo.setText(builder);
                    holder.zhuanInfo.setMovementMethod(LinkMovementMethod.getInstance());
                    if (TextUtils.isEmpty(sb1.toString())) {
                        holder.zhuanInfo.setVisibility(View.GONE);
                    } else {
                        holder.zhuanInfo.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    // Parse or span errors are shown as a toast with the exception message. In
                    // that case zhuanInfo is not updated for this bind.
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();

                }
            }

        }


    }
}
