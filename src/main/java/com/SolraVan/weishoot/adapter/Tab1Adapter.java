/*
 * Binds a mixed feed of topics, forwarded topics, story posts, vlog videos, good-night cards and
 * ads to a RecyclerView, and wraps itself in an EmptyWrapper that shows a placeholder view when
 * the list is empty. getItemViewType turns each item into a code, from the tid filter and the
 * item's type string, its ad id, whether it forwards another topic, and its photo count.
 * onCreateViewHolder and onBindViewHolder branch on that same code to pick a layout and a holder.
 * Row buttons open PopupWindows whose actions post to the server through OkGo or OkHttpUtils. On a
 * success code they flip a flag on the item and rebind through notifyData. The list given to a
 * constructor is the caller's own object and is changed in place by clear, setData, removeData and
 * the network callbacks.
 */
package com.SolraVan.weishoot.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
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
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cn.carbs.android.expandabletextview.library.ExpandableTextView;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.TitleBean;
import com.SolraVan.weishoot.bean.VideoList;
import com.SolraVan.weishoot.fragment.FragmentTab;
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
import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import cc.shinichi.library.tool.ToastUtils;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.VisitBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.view.PubVideoActivity;
import com.SolraVan.weishoot.view.ReportActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.ZhuanActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import android.graphics.drawable.Drawable;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;
import com.SolraVan.weishoot.bean.DelTopBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.view.PhotoGraphyActivity;
import com.lzy.okgo.request.base.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import okhttp3.Call;
import org.json.JSONException;
import org.json.JSONObject;
import android.os.Handler;
import cc.shinichi.library.view.DrawableCenterTextView;
import com.SolraVan.weishoot.customview.MyJzvdStd;
import com.SolraVan.weishoot.utils.AnimationImage;
import android.util.SparseArray;
import android.widget.FrameLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.SolraVan.weishoot.dialog.DialogPinglun;
import com.jaren.lib.view.LikeView;

/**
 * Adapter for the topic feed: binds photo grids, forwarded posts, video rows,
 * good-night cards, ads and the action buttons on each row.
 *
 * Adapter over topic items that also builds the long-press and share popups for topics and videos.
 * Every popup dims the window to 0.5 when it opens and relies on popListener to restore it to 1.0
 * when it closes.
 *
 * This adapter drives the topic feed. Holders read their item from list by adapter position
 * whenever a tap or like happens, so list must stay in step with the notifications sent to
 * RecyclerView.
 */
public class Tab1Adapter extends RecyclerView.Adapter {

    /**
     * Text view inside the inflated empty layout; setLoadIngText changes its text, so callers can
     * show a loading or no-data message in the same placeholder.
     */
    TextView emtyTextview;
    /**
     * Wrapper around this adapter that shows the empty view when this adapter has no items;
     * getAdapter hands it out, and notifyData notifies it as well as this adapter so both stay in
     * step.
     */
    EmptyWrapper emptyWrapper;

    private int type;


    /**
     * Selects the layout for ordinary topic rows in onCreateViewHolder (100 inflates
     * item_tab_tushuo, anything else item_tab). showPopwindow also requires 100 before it shows
     * the edit entry.
     */
    private int fromType;//100代表说说列表

    private int etvWidth;

    /**
     * Read once in each constructor. showPopwindow compares authors against this stored value,
     * while most other checks call APP.getUcode(context) each time they run.
     */
    private String Ucode;


    /**
     * Set through setOnItemClicklistener; ViewHolder.onClick forwards taps to it only when it is
     * not null.
     */
    private OnitemClickListener listener;
    /**
     * Remembers the ExpandableTextView state per adapter position, so a recycled holder reopens or
     * folds its text as the user left it. Keys are positions, not items.
     */
    private final SparseArray<Integer> expandStates = new SparseArray<>();
    /**
     * Holds the caller's list object after construction, so clear, setData and removeData change
     * the caller's list as well.
     */
    List<BeanTopicList.DataBean> list = new ArrayList<>();
    /**
     * True only when the two-argument constructor is used. It turns on the "来自" circle row in
     * topic rows and a 20dp white spacer under ads.
     */
    private boolean isCircle = false;
    /**
     * Used by the ViewHolder constructor to inflate the nine photo-grid layouts for each holder.
     */
    private LayoutInflater inflater;
    private Context context;
    String price = "2";
    /**
     * Feed filter passed by the four-argument constructor; null otherwise. "-1" enables the story,
     * vlog and good-night view types, makes setRecommend send story codes, and limits the badge to
     * 精品. "-11" hides the badge entirely.
     */
    private String tid;

    /**
     * Constructor used for feeds that show which circle a topic came from: it is the only one that
     * sets isCircle, and it leaves fromType at 0 and tid at null.
     */
    public Tab1Adapter(Context context, List<BeanTopicList.DataBean> list) {
        this.context = context;
        this.list = list;
        isCircle = true;
        inflater = LayoutInflater.from(context);
        Ucode = APP.getUcode(context);
        emptyWrapper = new EmptyWrapper<>(this);
        // The empty view is inflated without a parent, so it gets no layout params from the XML.
        // The MATCH_PARENT params are set by hand so it fills the whole list area.
        View view = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emtyTextview = view.findViewById(R.id.empty_tv);
        view.setLayoutParams(params);
        emptyWrapper.setEmptyView(view);
    }

    /**
     * Like the two-argument constructor but records fromType and leaves isCircle false. With tid
     * null, getItemViewType never takes the story, vlog or good-night branches.
     */
    public Tab1Adapter(Context context, List<BeanTopicList.DataBean> list, int fromType) {
        this.context = context;
        this.list = list;
        this.fromType = fromType;
        inflater = LayoutInflater.from(context);
        Ucode = APP.getUcode(context);
        emptyWrapper = new EmptyWrapper<>(this);
        View view = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emtyTextview = view.findViewById(R.id.empty_tv);
        view.setLayoutParams(params);
        emptyWrapper.setEmptyView(view);
    }

    /**
     * Full constructor. tid is stored last, and only this constructor sets it, which is what
     * enables the "-1" and "-11" feed behaviour.
     */
    public Tab1Adapter(Context context, List<BeanTopicList.DataBean> list, int fromType, String tid) {
        this.context = context;
        this.list = list;
        this.fromType = fromType;
        inflater = LayoutInflater.from(context);
        Ucode = APP.getUcode(context);
        emptyWrapper = new EmptyWrapper<>(this);
        View view = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emtyTextview = view.findViewById(R.id.empty_tv);
        view.setLayoutParams(params);
        emptyWrapper.setEmptyView(view);
        this.tid = tid;
    }

    /**
     * The RecyclerView must be given this wrapper rather than the adapter itself, or the empty
     * placeholder never appears.
     */
    public EmptyWrapper getAdapter() {
        return emptyWrapper;
    }

    /**
     * Empties the shared list and then refreshes both this adapter and the wrapper, which switches
     * the wrapper to its empty view.
     */
    public void clear() {
        list.clear();
        notifyData();
    }

    /**
     * Both adapters are notified because the RecyclerView displays the wrapper, while holders are
     * created and bound through this adapter. Every state change in this file that should show on
     * screen ends in this call.
     */
    public void notifyData() {
        notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
    }

    /**
     * No notification is sent here, so callers must call notifyData afterwards. A null data
     * throws on addAll.
     */
    public void setData(List<BeanTopicList.DataBean> data, boolean isRefresh) {
        // A refresh replaces page one; without it, the new page is appended to what is already
        // loaded.
        if (isRefresh) {
            list.clear();
        }
        list.addAll(data);
    }



    /**
     * Stores a caller-chosen value in type; no branch in this adapter reads it.
     */
    public void setFrom(int type) {
        this.type = type;
    }


    /**
     * Maps each code from getItemViewType to a layout: 0 is the ad card, 101 and 102 share one
     * picture layout, 103 a story, 104 a vlog, 105 the good-night card and 404 a forward whose
     * original was deleted. Every other code, including the photo counts 1 to 9 and 999 for "no
     * photo list", makes a ViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            //专栏广告
            View view = LayoutInflater.from(context).inflate(R.layout.home_item_ad, parent, false);
            return new ViewHolderAd(view);
        } else if (viewType == 101) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_item_tushuo11, parent, false);
            return new ViewHolder2(view);
        } else if (viewType == 102) {
            View view = LayoutInflater.from(context).inflate(R.layout.activity_item_tushuo11, parent, false);
            return new ViewHolder2(view);
        }else if (viewType == 103) {
            //新片场
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab_shoot, parent, false);
            return new ViewHolder3(view);
        }else if (viewType == 404) {
            //已删除
            View view = LayoutInflater.from(context).inflate(R.layout.item_del, parent, false);
            return new ViewHolderDel(view);
        }else if (viewType == 104) {
            //vlog
            View view = LayoutInflater.from(context).inflate(R.layout.item_tab_video, parent, false);
            return new ViewHolderVideo(view);
        }else if (viewType == 105) {
            //晚安
            View view = LayoutInflater.from(context).inflate(R.layout.home_good_night_item, parent, false);
            return new ViewHolderGoodNight(view);
        } else {
            // The code is passed into ViewHolder as its type, and the holder wires image views
            // only for counts 1 to 9. For 999, or any other count, img1 to img9 stay unassigned.
            View view;
            if (fromType == 100) {
                view = LayoutInflater.from(context).inflate(R.layout.item_tab_tushuo, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
            }
            return new ViewHolder(view, viewType);
        }
    }

    /**
     * Order of tests decides the code. Trace: with tid "-1", an item of type "vlog" returns 104
     * before anything else is checked. An item with a TAId returns 0. A forward whose original has
     * status 0 and 3 photos returns 3, and one whose original is gone returns 404. A plain topic
     * with 4 photos returns 4, and one with a null photo list returns 999.
     */
    @Override
    public int getItemViewType(int position) {

        // These three checks run only on the "-1" feed, so there a story, vlog or daily cover is
        // classified by its type string before the ad or forward tests.
        if ("-1".equals(tid) && "story".equals(list.get(position).getType())) {//新片场
            return 103;
        }else if ("-1".equals(tid) && "vlog".equals(list.get(position).getType())) {//vlog
            return 104;
        }else if ("-1".equals(tid) && "dailyCover".equals(list.get(position).getType())) {//晚安
            return 105;
        }
        // A non-null TAId marks a column article shown as an ad card, and it is tested before the
        // forward check, so such an item never takes the forward path.
        if (list.get(position).getTAId() != null) {
            //专栏文章
            return 0;
        }

        // OriginalType "0" marks a forward; its photo count comes from the original topic's
        // getPhotoList, not from the forwarding item's own getPhotolist.
        if (list.get(position).getOriginalType() != null && list.get(position).getOriginalType().equals("0")) {
            //转发的说说
            if (list.get(position).getOriginalTopic().getTopicStatus() == 0) {
                 if (list.get(position).getOriginalTopic().getPhotoList() != null) {
                    return list.get(position).getOriginalTopic().getPhotoList().size();
                } else {
                    return 999;
                }
            }else {
                return 404;
            }

        }


        // Plain topic: the number of photos is the view type, so a topic with 6 photos gets a
        // holder built for the 6-image grid.
        if (list.get(position).getPhotolist() != null) {
            return list.get(position).getPhotolist().size();
        } else {
            return 999;
        }
    }
    /**
     * Converts a seconds-since-epoch string to "MM月dd日  HH:mm" in the device's default time zone.
     * Example: "86400" gives 86400 * 1000L = 86,400,000 ms, one day after the epoch. Null or
     * non-numeric text, or a value above Integer.MAX_VALUE, throws NumberFormatException.
     */
    public static String timet(String time) {
        // Lint is suppressed because the formatter takes the device's default locale instead of an
        // explicit one.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日  HH:mm");

        Long.valueOf(time);
        int seconds = Integer.parseInt(time);
        // Multiplying by the long 1000L keeps the product in long arithmetic. For example,
        // 1,700,000,000 seconds becomes 1.7e12 ms, which would overflow an int.
        return sdf.format(new Date(seconds * 1000L));
    }

    //晚安卡片
    public class ViewHolderGoodNight extends RecyclerView.ViewHolder {
        @BindView(R.id.goodnight_rv)
        RecyclerView goodnightRv;
        @BindView(R.id.more_goodnight)
        TextView moreGoodnight;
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
     * Holder for codes 101 and 102: one picture, a share-count and date line, and an optional tag.
     */
    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_num_read)
        TextView textViewNum;
        @BindView(R.id.tv_article_tag)
        TextView textViewTag;

        public ViewHolder2(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
    /**
     * Holder for the ad card; its views are looked up by id in the constructor rather than bound
     * by ButterKnife.
     */
    class ViewHolderAd extends RecyclerView.ViewHolder {
        private final ImageView topAdImg;
        private final TextView markAd;
        private final TextView topAdTitle;
        private final TextView topAdDescribe;
        private View view_ad_bottom;
        public ViewHolderAd(View itemView) {
            super(itemView);
            topAdImg = itemView.findViewById(R.id.topic_ad_img);
            markAd = itemView.findViewById(R.id.mark_ad);
            topAdTitle = itemView.findViewById(R.id.topic_ad_title);
            topAdDescribe = itemView.findViewById(R.id.topic_ad_describe);
            view_ad_bottom = itemView.findViewById(R.id.view_ad_bottom);

        }
    }

    //单击事件
    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanTopicList.DataBean bean);
    }

    /**
     * Branches on the view type for the numbered layouts and on the holder class for the
     * good-night, ad and topic holders. The 404 test comes last; ViewHolderDel is a separate
     * class, not a ViewHolder, so it falls past the instanceof ViewHolder branch to that test.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Listeners that use dataBean keep acting on the item bound here. Those that call
        // list.get(position) use the position captured at this bind.
        BeanTopicList.DataBean dataBean = list.get(position);

        if (getItemViewType(position) == 101) {
            ViewHolder2 holder = ((ViewHolder2) viewHolder);
            // The bitmap arrives through a callback from LoadUtils and is set on this holder's
            // image view when that callback runs.
            LoadUtils.loadPicsay(context, dataBean, new LoadUtils.Mylistener() {
                @Override
                public void mylistener(Bitmap bitmap) {
                    holder.img.setImageBitmap(bitmap);
                }
            });
            holder.itemView.setOnClickListener(v -> {
                // TType is set to "1" on the item itself before the detail screen opens, and a
                // visit is posted first without waiting for its reply.
                dataBean.setTType("1");
                addVisit(APP.getUcode(context), dataBean.getTCode());
                PicDetailActivity.toThis(context, dataBean);
            });

            // The tag is hidden for a null or empty title so the layout does not keep an empty
            // chip.
            if (dataBean.getTypeTitle() == null || dataBean.getTypeTitle().equals("")){
                holder.textViewTag.setVisibility(View.GONE);
            }else {
                holder.textViewTag.setVisibility(View.VISIBLE);
                holder.textViewTag.setText(dataBean.getTypeTitle());
            }

            // Shows the share count then the formatted creation date, for example "12分享 · 03月05日
            // 14:20".
            holder.textViewNum.setText(dataBean.getShareNum()+"分享 · "+timet(dataBean.getCreateDate()));
        } else if (getItemViewType(position) == 102) {
            ViewHolder2 holder = ((ViewHolder2) viewHolder);
            // Same binding as code 101 except that the picture comes from LoadUtils.loadFinEye.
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
            // Story row: cover image, title, author badges, follow button and a menu that opens
            // showPopwindow1.
            ViewHolder3 holder = ((ViewHolder3) viewHolder);

            // Only the first of the comma-separated cover URLs is shown; "a.jpg,b.jpg" loads
            // "a.jpg".
            String imgUrl=dataBean.getCoverImgNew().split(",")[0];
            Glide.with(context).load(imgUrl).into(holder.img);
            holder.title.setVisibility(View.VISIBLE);
            holder.title.setText(dataBean.getTitle());
            holder.name.setText(dataBean.getNickName());

            // A view count that is null, empty or "0" hides the counter instead of printing
            // "0浏览量".
            if (dataBean.getClicks() == null || dataBean.getClicks().equals("") || dataBean.getClicks().equals("0")){
                holder.count.setVisibility(View.GONE);
            }else {
                holder.count.setVisibility(View.VISIBLE);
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

            // The date is written only when the creation time is present, because timet throws on
            // null or empty input.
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
            // A minimal story bean carrying only the collect flag, the creator code and the SCode,
            // handed to the web screen together with the item's SCode.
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

                    // Uses the position captured at this bind to fetch the item; showPopwindow1
                    // later passes that same position to delShoot.
                    showPopwindow1(list.get(position), position, v);
                }
            });
            // The follow button is shown only for someone else's post; an item with a null UCode
            // hides it as well.
            if (dataBean.getUCode() != null && !dataBean.getUCode().equals(APP.getUcode(context))) {
                //关注 是否关注
                if ("1".equals(dataBean.getIsAttention())) {
                    holder.gz.setText("私信");
                    holder.gz.setGravity(Gravity.CENTER);
                    holder.gz.setCompoundDrawables(null, null, null, null);
                } else {
                    holder.gz.setGravity(Gravity.CENTER_VERTICAL);
                    holder.gz.setText("关注");
                    PagerSnapHelperAdapter.setLeftDrawable(context, R.drawable.plus_attention, holder.gz);
                }

               holder.gz.setOnClickListener(v -> {
                  // A logged-out user is sent to login instead of following or chatting.
                  if(APP.mApp.getLoginIfo()==null){
                      LoginActivity.start(context);
                  }else {
                      if (APP.mApp.getLoginIfo() != null) {
                          if ("1".equals(dataBean.getIsAttention())) {
                              RongIM.getInstance().startPrivateChat(context, dataBean.getUCode(), dataBean.getNickName());
                          } else {
                              // The callback gives the new attention value. Every row by the same
                              // author is updated, then everything is rebound, so all of that
                              // author's rows change label together.
                              FragmentTab.guanzhu(context, dataBean.getUCode(), isAttention -> {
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
            // Vlog row: the topic fields are copied into a VideoList.DataBean so that the player
            // view and showPop work with a video-shaped bean.
            ViewHolderVideo  holder = ((ViewHolderVideo) viewHolder);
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
            // Price is stored as a number on the topic bean and converted to text for the video
            // bean.
            videoBean.setPrice(String.valueOf(dataBean.getPrice()));
            // The copied bean is always marked as recommended. In showPop this makes the label
            // 取消推荐, and a successful tap on it takes the un-recommend branch.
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

            // Same follow rule as story rows: hidden for the user's own video, and the button
            // label depends on IsAttention.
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

                // Unlike the story and topic rows, this button always calls the follow request
                // when logged in, even when it reads 私信.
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

            // The player receives the video bean, then setUp gets an empty URL and the title; the
            // poster image is loaded separately just below.
            holder.jzvdStd.setDataBean(videoBean);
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
                holder.bottomNum.setVisibility(View.VISIBLE);
                // The label is built from the copied bean's click count, which holds the same
                // value as the item's.
                holder.bottomNum.setText(videoBean.getClicks() + "次播放");
            }
            holder.textViewTitle.setText(dataBean.getTitle());
            holder.moreImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu gets the copied video bean and the bind-time position, which
                    // showPop uses for removeData after a delete or un-recommend.
                    showPop(videoBean,v,position);
                }
            });

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is posted to the server without waiting for an answer, and the
                    // detail screen opens straight away.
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
            holder.shareNumGoodNightTv.setText("今日问候"+dataBean.getCoverGreetShareCount()+"人");
            holder.moreGoodnight.setOnClickListener(v -> {

                context.startActivity(new Intent(context, GoodNightMoreActivity.class));
            });
            RecyclerView goodnightRv = holder.goodnightRv;
            LinearLayoutManager linearLayoutManager = new GridLayoutManager(context, 3);
            goodnightRv.setLayoutManager(linearLayoutManager);
            // The decoration is added only once per RecyclerView. Decorations accumulate, so
            // adding one on every rebind would keep widening the gaps.
            if (goodnightRv.getItemDecorationCount() == 0) {
                goodnightRv.addItemDecoration(new GridSpacingItemDecoration(3, APP.dpToPx(context, 5), false));
            }
            PictorialAdapter adapter = new PictorialAdapter(context, dataBean.getPictorialData(), 1);
            // A tap logs the tapped entry as JSON, then opens the make-card screen with that
            // entry.
            adapter.setOnItemClicklistener((v, pos) -> {
                LogUtils.i(GsonTools.toJson(dataBean.getPictorialData().get(pos)));
                // Each item of the pictorial data is a PicBoardBean.DataBean and goes to MakeGoodNightActivity as it is.
                MakeGoodNightActivity.toThis(context, dataBean.getPictorialData().get(pos));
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
            // In circle feeds the spacer under the ad is set to 20dp and painted white.
            if(isCircle){
                //设置底部view的高度
                LinearLayout.LayoutParams linearParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                linearParams2.height = APP.dpToPx(context, 20);
                holder.view_ad_bottom.setLayoutParams(linearParams2);

                holder.view_ad_bottom.setBackgroundColor(Color.parseColor("#ffffff"));
            }
        } else if(viewHolder instanceof ViewHolder){
            ViewHolder holder = ((ViewHolder) viewHolder);
            // Opens the topic menu with the item and position captured at this bind.
            holder.more_admin.setOnClickListener(new View.OnClickListener() {//点击更多
                @Override
                public void onClick(View v) {
                    showPopwindow(dataBean, position,v);
                }
            });
            // The photo grid views belong to the holder and are re-added on every bind. Removing
            // them first is needed because adding a view that still has a parent throws
            // IllegalStateException.
            holder.content.removeAllViews();
            //是否显示圈子名
            if (isCircle) {
                holder.linIsCircle.setVisibility(View.VISIBLE);
                holder.textViewCircle.setText("来自" + dataBean.getCName());
                holder.linIsCircle.setOnClickListener(v -> {
                    // A row without a circle code ignores taps on the origin line.
                    if (dataBean.getCCode() == null || dataBean.getCCode().equals("")) {

                    } else {
                        // Circles of CType "2" are opened with an extra fixed argument; other
                        // circles are opened with only their code.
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
                // Only the first photo's sale flag decides the mark; a topic whose later photos
                // are for sale but whose first is not shows none.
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
                holder.guanzhu.setVisibility(View.VISIBLE);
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
                // Logged in and already following opens a private chat; logged in and not
                // following sends the follow request and relabels every row by that author; logged
                // out opens the login screen.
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
            //文字内容显示
            if (dataBean.getOriginalType() != null && dataBean.getOriginalType().equals("0")) {
                // Forwarded topics hide the collect button; the else branch below shows it again,
                // so a recycled holder always gets the right state.
                holder.scLin.setVisibility(View.GONE);
                if (dataBean.getOriginalTopic().getTopicStatus() == 0) {
                    //说明原话题存在
                    BeanTopicList.DataBean.OriginalTopicBean originalTopic = dataBean.getOriginalTopic();
                    //加载用户发的内容和图片
                    try {
                        // The view type equals the original's photo count, so case n loads n
                        // photos from the original and adds the n-image grid. A count above 9
                        // matches no case and adds no grid.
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
                        // Every image tap opens the original topic, not the forward, using a bean
                        // that carries only the original's TType as text and its TCode.
                        holder.img1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The original's TType is a number; appending "" turns it into the
                                // string setTType expects.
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
                    // Taps on the grid area and on the forward block both open the original topic,
                    // the same as the image taps.
                    holder.content.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(dataBean.getOriginalTopic().getTType() + "");
                            bean.setTCode(dataBean.getOriginalTopic().getTCode());
                            PicDetailActivity.toThis(context, bean);
                        }
                    });
                    holder. linZhuanInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                            bean.setTType(dataBean.getOriginalTopic().getTType() + "");
                            bean.setTCode(dataBean.getOriginalTopic().getTCode());
                            PicDetailActivity.toThis(context, bean);
                        }
                    });

                    // A forward shows its forward block and hides the block used for the user's
                    // own text.
                    holder.linZhuanInfo.setVisibility(View.VISIBLE);
                    holder.linYuanTopic.setVisibility(View.GONE);
                    try {
                        //判断标题显示的处理方式
                        if (originalTopic.getTitle() != null && !originalTopic.getTitle().equals("")) {
                            //标题有值
                            //设置文字
                            SpannableStringBuilder spannableStr = new SpannableStringBuilder("转发@" + originalTopic.getNickName() + ":" + originalTopic.getTitle());
                            //设置局部颜色
                            ClickableSpan clickableSpan1 = new ClickableSpan() {
                                @Override
                                public void onClick(@NonNull View widget) {
                                    MasterHpageActivity.start(context, dataBean.getOriginalTopic().getUCode());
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
                                    bean.setTType(dataBean.getOriginalTopic().getTType() + "");
                                    bean.setTCode(dataBean.getOriginalTopic().getTCode());
                                    PicDetailActivity.toThis(context, bean);
                                }

                                @Override
                                public void updateDrawState(@NonNull TextPaint ds) {
                                    ds.setColor(Color.parseColor("#FF333333"));
                                    ds.setUnderlineText(false);
                                }
                            };
                            // The first span ends at nick length + 3, where 3 is the length of
                            // "转发@". With nick "Ann" the span covers indices 0 to 5, and the
                            // second span starts at the ":" at index 6.
                            spannableStr.setSpan(clickableSpan1, 0, originalTopic.getNickName().length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableStr.setSpan(clickableSpan2, originalTopic.getNickName().length() + 3, spannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // ClickableSpan only responds to taps when the text view has
                            // LinkMovementMethod. The transparent highlight stops the tapped span
                            // being painted when pressed.
                            holder.zhuanTitle.setMovementMethod(LinkMovementMethod.getInstance());
                            holder.zhuanTitle.setHighlightColor(Color.parseColor("#00000000"));
                            holder.zhuanTitle.setText(spannableStr);
                        } else {
                            //标题没值
                            SpannableStringBuilder spannableStr = new SpannableStringBuilder("转发@" + originalTopic.getNickName());
                            spannableStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), 2, spannableStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.zhuanTitle.setText(spannableStr);
                            holder.zhuanTitle.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MasterHpageActivity.start(context, dataBean.getOriginalTopic().getUCode());
                                }
                            });
                        }
                        // These rows are made visible only after the text is built; if building
                        // throws, they keep whatever visibility the holder already had.
                        holder.lin_zhuan_title.setVisibility(View.VISIBLE);
                        holder.zhuanTitle.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //转发评论处理
                    //取出原JSON串中text的数据
                    if (dataBean.getForwardContent() != null && !dataBean.getForwardContent().equals("")) {
                        try {
                            // Example: [{"type":"text","text":"hi
                            // "},{"type":"friend","text":"@Bo","code":"u1"}] joins to "hi @Bo",
                            // and the loop below links indices 3 to 5 to profile u1.
                            List<TitleBean> list12 = new Gson().fromJson(dataBean.getForwardContent(), new TypeToken<List<TitleBean>>() {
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
                            // so a friend's text is expected to begin with its '@'. An '@' that
                            // does not begin the next friend's text, or that comes after the last
                            // friend entry, is left as plain text.
                            for (int i = 0; i < builder.length(); i++) {
                                if (("" + builder.charAt(i)).equals("@") && flag < list2.size() && builder.toString().startsWith(list2.get(flag).getText(), i)) {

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
                                    // Both spans cover exactly the friend's text length from the
                                    // '@', so with "@Bo" at i = 3 they run from 3 up to 6,
                                    // exclusive.
                                    builder.setSpan(clickableSpan1, i, i + list2.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    //设置局部颜色
                                    builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + list2.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    // Moves i to the last character of the mention so that the
                                    // loop's i++ resumes right after it; for i = 3 and length 3, i
                                    // becomes 5 and the next check is at 6.
                                    i = i + list2.get(flag).getText().length() - 1;
                                    flag++;
                                }
                            }
                            holder.zhuanInfo.setText(builder);
                            holder.zhuanInfo.setMovementMethod(LinkMovementMethod.getInstance());
                            // An empty joined comment, for example one made only of other piece
                            // types, hides the line instead of leaving a blank gap.
                            if (TextUtils.isEmpty(sb1.toString())) {
                                holder.zhuanInfo.setVisibility(View.GONE);
                            } else {
                                holder.zhuanInfo.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }
                    }
                } else {
                    holder.zhuanInfo.setVisibility(View.GONE);
                }
            } else {
                //题目类型不一样，加载方式不一样
                try {
                    // Own topic: same switch as the forward branch, but the photos come from the
                    // topic's own photo list.
                    switch (getItemViewType(position)) {
                        case 1:
                            holder.content.addView(holder.view1);
                            GlideImageLoader.displayImage(context, holder.img1, dataBean.getPhotolist().get(0).getImgName());
                            break;
                        case 2:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean.getPhotolist().get(1).getImgName());
                            holder.content.addView(holder.view2);
                            break;
                        case 3:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean.getPhotolist().get(2).getImgName());
                            holder.content.addView(holder.view3);
                            break;
                        case 4:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean.getPhotolist().get(3).getImgName());
                            holder.content.addView(holder.view4);
                            break;
                        case 5:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean.getPhotolist().get(3).getImgName());
                            GlideImageLoader.displayImage(context, holder.img5, dataBean.getPhotolist().get(4).getImgName());
                            holder.content.addView(holder.view5);
                            break;
                        case 6:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean.getPhotolist().get(3).getImgName());
                            GlideImageLoader.displayImage(context, holder.img5, dataBean.getPhotolist().get(4).getImgName());
                            GlideImageLoader.displayImage(context, holder.img6, dataBean.getPhotolist().get(5).getImgName());
                            holder.content.addView(holder.view6);
                            break;
                        case 7:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean.getPhotolist().get(3).getImgName());
                            GlideImageLoader.displayImage(context, holder.img5, dataBean.getPhotolist().get(4).getImgName());
                            GlideImageLoader.displayImage(context, holder.img6, dataBean.getPhotolist().get(5).getImgName());
                            GlideImageLoader.displayImage(context, holder.img7, dataBean.getPhotolist().get(6).getImgName());
                            holder.content.addView(holder.view7);
                            break;
                        case 8:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean.getPhotolist().get(3).getImgName());
                            GlideImageLoader.displayImage(context, holder.img5, dataBean.getPhotolist().get(4).getImgName());
                            GlideImageLoader.displayImage(context, holder.img6, dataBean.getPhotolist().get(5).getImgName());
                            GlideImageLoader.displayImage(context, holder.img7, dataBean.getPhotolist().get(6).getImgName());
                            GlideImageLoader.displayImage(context, holder.img8, dataBean.getPhotolist().get(7).getImgName());
                            holder.content.addView(holder.view8);
                            break;
                        case 9:
                            GlideImageLoader.displayImage(context, holder.img1, dataBean.getPhotolist().get(0).getImgName());
                            GlideImageLoader.displayImage(context, holder.img2, dataBean.getPhotolist().get(1).getImgName());
                            GlideImageLoader.displayImage(context, holder.img3, dataBean.getPhotolist().get(2).getImgName());
                            GlideImageLoader.displayImage(context, holder.img4, dataBean.getPhotolist().get(3).getImgName());
                            GlideImageLoader.displayImage(context, holder.img5, dataBean.getPhotolist().get(4).getImgName());
                            GlideImageLoader.displayImage(context, holder.img6, dataBean.getPhotolist().get(5).getImgName());
                            GlideImageLoader.displayImage(context, holder.img7, dataBean.getPhotolist().get(6).getImgName());
                            GlideImageLoader.displayImage(context, holder.img8, dataBean.getPhotolist().get(7).getImgName());
                            GlideImageLoader.displayImage(context, holder.img9, dataBean.getPhotolist().get(8).getImgName());
                            holder.content.addView(holder.view9);
                            break;
                    }
                    // One listener instance serves every image of the row. It finds the tapped
                    // image by view id and tells single from double taps by counting within 300
                    // ms.
                    MyOnclickLestener onLestener = new MyOnclickLestener(holder, list, context);
                    holder.img1.setOnClickListener(onLestener);
                    // Only the first `type` image fields are assigned in the holder constructor,
                    // so the rest are null and are skipped.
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
                // Own topics show the collect button and the own-text block and hide the forward
                // block.
                holder.scLin.setVisibility(View.VISIBLE);
                holder.linYuanTopic.setVisibility(View.VISIBLE);
                holder.linZhuanInfo.setVisibility(View.GONE);
                //解析标题内容，@好友可点击，话题单独显示
                try {
                    // TitleMore is a JSON array of typed pieces: every piece except "talk" is
                    // joined into the body text, "friend" pieces become clickable mentions, and
                    // "talk" pieces become the subject chip.
                    List<TitleBean> list1 = new Gson().fromJson(dataBean.getTitleMore(), new TypeToken<List<TitleBean>>() {
                    }.getType());
                    StringBuffer sb = new StringBuffer();
                    List<TitleBean> list2 = new ArrayList<>();
                    List<TitleBean> list3 = new ArrayList<>();
                    for (int i = 0; i < list1.size(); i++) {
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
                    // Line breaks are removed before spans are placed, so all span offsets refer
                    // to the flattened text. For example, "hi\n@Bo" becomes "hi@Bo" with the
                    // mention at index 2.
                    builder.append("" + sb.toString().replaceAll("(\r\n|\n)", ""));
                    for (int i = 0; i < builder.length(); i++) {
                        if (("" + builder.charAt(i)).equals("@") && flag < list2.size() && builder.toString().startsWith(list2.get(flag).getText(), i)) {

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
                            // The same pairing rule as the forward comment applies: each matched
                            // '@' uses the next friend's text length and code. An '@' typed as
                            // plain text is left unlinked and consumes no friend entry.
                            builder.setSpan(clickableSpan1, i, i + list2.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            //设置局部颜色
                            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), i, i + list2.get(flag).getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // Same skip as in the forward comment: i lands on the mention's last
                            // character so the next check starts after it.
                            i = i + list2.get(flag).getText().length() - 1;
                            flag++;
                        }
                    }
                    // Needed for the friend spans to receive taps inside the expandable text.
                    holder.expandableText.setMovementMethod(LinkMovementMethod.getInstance());
                    // The bound position is stored as the tag so that the expand listener, which
                    // only receives the view, knows which key to update.
                    holder.expandableText.setTag(position);
                    // Both expanding and shrinking record the view's new state under its position,
                    // so the next bind of that position restores it.
                    holder.expandableText.setExpandListener(new ExpandableTextView.OnExpandListener() {
                        @Override
                        public void onExpand(ExpandableTextView view) {
                            Object object = view.getTag();
                            if (object instanceof Integer) {
                                expandStates.put((Integer) object, view.getExpandState());
                            }
                        }

                        @Override
                        public void onShrink(ExpandableTextView view) {

                            Object object = view.getTag();
                            if (object instanceof Integer) {
                                expandStates.put((Integer) object, view.getExpandState());
                            }
                        }
                    });
                    // Clears any click listener left on the text view.
                    holder.expandableText.setOnClickListener(null);

                    // Text that is only whitespace hides the view.
                    if (!TextUtils.isEmpty(sb.toString().trim())) {
                        holder.expandableText.setVisibility(View.VISIBLE);
                        // Positions never toggled get 0. The text width is the screen width minus
                        // 30dp, which the view uses to lay out its lines.
                        Integer integer = expandStates.get(position);
                        holder.expandableText.updateForRecyclerView(builder, ScreenUtils.getScreenWidth(context) - APP.dpToPx(context,30), integer == null ? 0 : integer);
                    } else {
                        holder.expandableText.setVisibility(View.GONE);
                    }

                    // Only the first "talk" piece becomes the subject chip, and a tap opens that
                    // subject's page by its code; further "talk" pieces are not shown.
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
            if (dataBean.getPhotoNewsVersion() != 0) {
                holder.picSayIcon.setVisibility(View.VISIBLE);
            } else {
                holder.picSayIcon.setVisibility(View.GONE);
            }

            //话题上展示学员的身份
            if (dataBean.getCampName() == null || dataBean.getCampName().equals("")) {
                holder.linearLayoutCamp.setVisibility(View.GONE);
            } else {
                holder.linearLayoutCamp.setVisibility(View.VISIBLE);
                holder.textCamp.setText(dataBean.getCampName());
            }

            //点赞
            if (dataBean.getGoodCount() == 0) {
                holder.dzcount.setText("点赞");
            } else {
                holder.dzcount.setText("" + dataBean.getGoodCount());
            }
            //评论
            if ("0".equals(dataBean.getCommentCount())) {
                holder.plcount.setText("评论");
            } else {
                holder.plcount.setText("" + dataBean.getCommentCount());
            }
            //显示基本数据
            Glide.with(context).load(dataBean.getUserHead()).into(holder.touxiang);
            holder.uname.setText(dataBean.getNickName());
            // Unlike the story and vlog rows, the date is set without an empty check, so a topic
            // needs a numeric creation time here.
            holder.date.setText(timet(dataBean.getCreateDate()));

            //设置点击事件３个
            holder.scLin.setOnClickListener(v -> {
                String api = "0".equals(dataBean.getIsCollect()) ? "/api/addCollect" : "/api/removeCollect";
                shoucang(api, context, dataBean.getTCode(), "6".equals(dataBean.getTType()) ? "2" : "1", new FragmentTab.OnSuccess() {
                    @Override
                    public void onsuccess(String msg) {
                        // shoucang reports "" once the server answers code 200; the local flag
                        // flips then, so the next tap sends the other endpoint.
                        if ("".equals(msg)) {
                            if (api == "/api/addCollect") {
                                dataBean.setIsCollect("1");
                            } else {
                                dataBean.setIsCollect("0");
                            }
                            notifyData();
                        }
                    }
                });
            });
            // Recommend and best toggles are only visible to admins, as set in the ViewHolder
            // constructor.
            holder.recommendLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setRecommend(dataBean);
                }
            });
            holder.jingpinLin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setBest(dataBean);
                }
            });

            //是否收藏（即打赏）
            if ("0".equals(dataBean.getIsCollect())) {
                holder.topReward.setImageResource(R.drawable.home_dashang);
            } else {
                holder.topReward.setImageResource(R.drawable.home_dashang1);
            }

            //是否推荐
            if ("0".equals(dataBean.getIsRecommend())) {
                holder.reCommendImg.setImageResource(R.drawable.tuijian_unselected);
            } else {
                holder.reCommendImg.setImageResource(R.drawable.tuijian_selected);
            }

            //是否精品
            if ("0".equals(dataBean.getIsBest())) {
                holder.jingPinImg.setImageResource(R.drawable.jingpin_unselected);
            } else {
                holder.jingPinImg.setImageResource(R.drawable.jingpin_selected);
            }

            //判断是否认证为企业
            if ("1".equals(dataBean.getIsCompany())) {
                holder.uname.setTextColor(ContextCompat.getColor(context, R.color.FF81002));
                holder.huiyuan.setImageResource(R.mipmap.company);
                holder.huiyuan.setVisibility(View.VISIBLE);
            } else {
                holder.uname.setTextColor(ContextCompat.getColor(context, R.color.black_333));
                if ("1".equals(dataBean.getIsVip())) {
                    if ("C".equals(dataBean.getVipType())) {
                        holder.huiyuan.setImageResource(R.mipmap.putonghuiyuan);
                    } else if ("B".equals(dataBean.getVipType())) {
                        holder.huiyuan.setImageResource(R.mipmap.gaojihuiyuan);
                    } else if ("A".equals(dataBean.getVipType())) {
                        holder.huiyuan.setImageResource(R.mipmap.zuanshihuiyuan);
                    }
                    holder.huiyuan.setVisibility(View.VISIBLE);
                } else {
                    holder.huiyuan.setVisibility(View.GONE);
                }
            }

            //是否达人
            if ("1".equals(dataBean.getIsCele())) {
                holder.master.setVisibility(View.VISIBLE);
            } else {
                holder.master.setVisibility(View.GONE);
            }
            // A liked topic is shown checked and disabled so it cannot be liked again.
            // setCheckedWithoutAnimator keeps rebinding from replaying the like animation.
            if ("1".equals(dataBean.getIsGood())) {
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
                if ("1".equals(dataBean.getIsBest())) {
                    holder.isrecomend.setVisibility(View.VISIBLE);
                    holder.isrecomend.setText("精品");
                    PagerSnapHelperAdapter.setLeftDrawable(context,R.mipmap.jingpin_home,holder.isrecomend);
                } else {
                    holder.isrecomend.setVisibility(View.GONE);
                }
            }else {
                if ("1".equals(dataBean.getIsBest())) {
                    holder.isrecomend.setVisibility(View.VISIBLE);
                    holder.isrecomend.setText("精品");
                    PagerSnapHelperAdapter.setLeftDrawable(context, R.mipmap.jingpin_home, holder.isrecomend);
                } else if ("1".equals(dataBean.getIsRecommend())) {
                    holder.isrecomend.setVisibility(View.VISIBLE);
                    holder.isrecomend.setText("推荐");
                    PagerSnapHelperAdapter.setLeftDrawable(context, R.mipmap.tuijian, holder.isrecomend);
                } else {
                    holder.isrecomend.setVisibility(View.GONE);
                }
            }
            //达人照片墙
            if ("1".equals(dataBean.getIsCoverCountry())) {
                holder.iscountry.setVisibility(View.VISIBLE);
            } else {
                holder.iscountry.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(dataBean.getNewsTitle())) {
                holder.tab_new_title.setVisibility(View.VISIBLE);
                holder.tab_new_title.setText(dataBean.getNewsTitle());
            }else {
                holder.tab_new_title.setVisibility(View.GONE);
            }

            // A new page adapter is created on each bind for topics that carry goods. Topics
            // without goods hide the pager.
            if (dataBean.getGoodsId() != null && dataBean.getGoodsId().size()>0) {

                holder.viewPager.setVisibility(View.VISIBLE);
                holder.viewPagerAdapter = new MyAdapter(dataBean, context);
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
            // Counts are prefixed with their label and always shown, even when zero, for example
            // "点赞 0".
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

                // A tap sends the follow request while logged in and relabels every row by the
                // same author; logged out opens login.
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
                    // Only the author or an admin gets the delete-only menu; for anyone else the
                    // tap does nothing.
                    if (dataBean.getUCode().equals(APP.getUcode(context)) || (APP.mApp.getLoginIfo() != null && "1".equals(APP.mApp.getLoginIfo().getIsAdmin()))) {
                        showOnlyDel(dataBean, v, position);
                    }
                }
            });
            // Shows the forward-comment block and hides the original's title, body and share
            // button, since the original no longer exists.
            holder.linZhuanInfo.setVisibility(View.VISIBLE);
            holder.linYuanTopic.setVisibility(View.GONE);
            holder.lin_zhuan_title.setVisibility(View.GONE);
            holder.homefoot_share.setVisibility(View.GONE);
            //转发评论处理
            //取出原JSON串中text的数据
            if (dataBean.getForwardContent() != null && !dataBean.getForwardContent().equals("")) {
                try {
                    // Inside this block `list` is the parsed TitleBean list, shadowing the
                    // adapter's item list.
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
                        if (("" + builder.charAt(i)).equals("@") && flag < list2.size() && builder.toString().startsWith(list2.get(flag).getText(), i)) {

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
                    Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
                    e.printStackTrace();

                }
            }

        }


    }

    /**
     * Returns 0 for a null list, so the wrapper can show its empty view.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Removes the item, announces the removal, then refreshes everything. The full refresh rebinds
     * every row, so positions captured at bind time match the list again.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyData();
    }
    public void setLoadIngText(String text) {
        emtyTextview.setText(text);
    }
    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Reports a video view; the reply is parsed and then ignored, and any error is swallowed.
     */
    private void videoClick(String vid) {
        PostRequest<String> request = OkGo.<String>post("https://api.photoshare.example")//
                .tag(this)//
                .params("VId", vid);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (response.isSuccessful()) {
                        Gson gson = new Gson();
                        VisitBean visitBean = gson.fromJson(response.body(), VisitBean.class);
                        visitBean.getCode();
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    /**
     * Small share/forward bubble placed above or below the tapped view. The content is measured
     * with UNSPECIFIED specs first, because its size is needed before it is shown.
     */
    public void showSharepop(final Context mContext, final BeanTopicList.DataBean bean, View view) {
        View contentView = View.inflate(mContext, R.layout.share_pop_layout, null);
        PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new BitmapDrawable());// 不设置背景,无法点击外部关闭pop
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        pop.setOutsideTouchable(true);
        // 1 places the bubble below the anchor and 0 above it. Example: anchor top at 150px,
        // bubble height 200px and 100dp = 300px gives 150 < 500, so it goes below with pop_bg2. If
        // neither test matches, it stays below.
        int TopOrBottom = 1;
        View background = contentView.findViewById(R.id.bg_lin);
        int[] imageLoca = new int[2];
        view.getLocationOnScreen(imageLoca);
        if (imageLoca[1] < height + APP.dpToPx(mContext, 100.0f)) {
            background.setBackgroundResource(R.drawable.pop_bg2);
            TopOrBottom = 1;

        } else if (imageLoca[1] > ScreenUtils.getStatusHeight(mContext) - height) {
            background.setBackgroundResource(R.drawable.pop_bg1);
            TopOrBottom = 0;
        }
        // The window is dimmed before the bubble shows; the dismiss listener set below undoes it.
        backgroundAlpha(mContext, 0.5f);
        TextView zhuanfa = (TextView) contentView.findViewById(R.id.zhuanfa);
        final LinearLayout share = (LinearLayout) contentView.findViewById(R.id.share);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.share:
                        // Original type "1", or a topic without an original, uses the in-app
                        // share dialog. That dialog needs mContext to be an Activity, or the cast
                        // fails.
                        if ("1".equals(bean.getOriginalType()) || bean.getOriginalTopic() == null){
                                new Dialog_Bottom_Home((Activity) mContext,  bean).show();
                        }else {
                            if (bean.getOriginalTopic().getTopicStatus() == 0) {
                                new Dialog_Bottom_web(mContext, "https://pc.photoshare.example/SharePage?u=" + bean.getOriginalTopic().getUCode() + "&t=" + bean.getOriginalTopic().getTCode(), "来自" + bean.getNickName() + "的【微摄】精彩图片分享").show();
                            } else {
                                ToastUtils.showToast(mContext, "原主题已删除", false);
                            }
                        }
                                // The bubble is closed after the share branch whether a dialog
                                // opened or a toast was shown.
                                pop.dismiss();

                        break;
                    case R.id.zhuanfa:
                        // Forwarding needs login, and only topics with PhotoNewsVersion 0 open the
                        // forward screen; for others the tap just closes the bubble.
                        if (APP.mApp.getLoginIfo() != null) {
                            if (bean.getPhotoNewsVersion() == 0) {
                                Intent intent = new Intent(mContext, ZhuanActivity.class);
                                intent.putExtra("dataBean", bean);
                                mContext.startActivity(intent);
                                pop.dismiss();
                            }
                        } else {
                            LoginActivity.start(mContext);
                        }
                        break;
                }
                // Every click ends by closing the bubble if it is still open.
                if (pop.isShowing()) {
                    pop.dismiss();
                }

            }
        };
        zhuanfa.setOnClickListener(clickListener);
        share.setOnClickListener(clickListener);
        LogUtils.e((view.getWidth()) + "---------");
        pop.setOnDismissListener(new popListener(mContext));
        // Centres the bubble on the anchor. Example: anchor at x = 100 with width 80 and a bubble
        // 200 wide gives 100 + 40 - 100 = 40.
        int x = imageLoca[0] + view.getWidth() / 2 - width / 2;
        // Above the anchor the y is its top minus the bubble height; below, it is the anchor's
        // bottom edge.
        pop.showAtLocation(view, Gravity.NO_GRAVITY, x,
                TopOrBottom == 0 ? imageLoca[1] - height : imageLoca[1] + view.getHeight());
    }

    /**
     * Bottom sheet menu for a topic row, built from the shared pop_layout with only its topic
     * section shown; which entries appear depends on admin status, authorship and fromType.
     */
    private void showPopwindow(final BeanTopicList.DataBean bean, final int index, View view) {
        View contentView = View.inflate(context, R.layout.pop_layout, null);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.content_topic);
        linearLayout.setVisibility(View.VISIBLE);
        TextView recommend = (TextView) contentView.findViewById(R.id.topic_set_recommend);
        TextView jingpin = (TextView) contentView.findViewById(R.id.topic_set_jingpin);
        TextView daka = (TextView) contentView.findViewById(R.id.topic_set_daka);
        TextView top = (TextView) contentView.findViewById(R.id.topic_set_top);
        TextView del = (TextView) contentView.findViewById(R.id.topic_pop_del);
        TextView cancel = (TextView) contentView.findViewById(R.id.topic_cancel);
        TextView fenghao = (TextView) contentView.findViewById(R.id.topic_set_fenghao);
        TextView shoucang = (TextView) contentView.findViewById(R.id.topic_set_shoucang);
        TextView jubao = (TextView) contentView.findViewById(R.id.topic_set_jubao);
        TextView edit = (TextView) contentView.findViewById(R.id.topic_pop_edit);
        // The pin entry reads 取消置顶 for a pinned topic and 置顶 otherwise.
        if (1 == bean.getIsPushTop()) {
            top.setText("取消置顶");
        } else {
            top.setText("置顶");
        }
        // Editing is offered only in the fromType 100 list and only to the author, as recorded in
        // Ucode at construction.
        if (fromType == 100 && bean.getUCode().equals(Ucode)) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }
        // Admins see the recommend, best and celebrity entries labelled by the item's current
        // flags.
        if (APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getIsAdmin().equals("1")) {
            if ("1".equals(bean.getIsRecommend())) {
                recommend.setText("取消推荐");
            } else {
                recommend.setText("设为推荐");
            }
            if ("1".equals(bean.getIsBest())) {
                jingpin.setText("取消精品");
            } else {
                jingpin.setText("设为精品");
            }
            if ("1".equals(bean.getIsCele())) {
                daka.setText("取消大咖");
            } else {
                daka.setText("设为大咖");
            }
        } else {
            // Non-admin authors lose the report entry and other users lose the delete entry. All
            // admin-only entries are hidden.
            if (bean.getUCode().equals(Ucode)) {
                jubao.setVisibility(View.GONE);
            } else {
                del.setVisibility(View.GONE);
            }
            recommend.setVisibility(View.GONE);
            jingpin.setVisibility(View.GONE);
            daka.setVisibility(View.GONE);
            fenghao.setVisibility(View.GONE);
            top.setVisibility(View.GONE);

        }
        // The window fills the screen; the pop_view area behind the menu closes it when tapped.
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        backgroundAlpha(context, 0.5f);
        popWindow.setOnDismissListener(new popListener(context));
        popWindow.setFocusable(true);
        contentView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.findViewById(R.id.pop_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        View.OnClickListener clicklistener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.topic_cancel:
                        popWindow.dismiss();
                        break;
                    case R.id.topic_pop_del:
                        // Deletion starts immediately without a confirmation step, and the menu is
                        // closed after the switch.
                        delTopic(bean, index);
                        break;

                    case R.id.topic_set_daka:
                        setFamous(bean);
                        break;
                    case R.id.topic_set_fenghao:
                        delAdmin(bean);
                        break;
                    case R.id.topic_set_jingpin:
                        setBest(bean);
                        break;
                    case R.id.topic_set_jubao:
                        Intent reportIntent = new Intent(context, ReportActivity.class);
                        reportIntent.putExtra("code", bean.getTCode());
                        reportIntent.putExtra("codeType", "1");
                        context.startActivity(reportIntent);
                        break;
                    case R.id.topic_set_recommend:
                        setRecommend(bean);
                        break;
                    case R.id.topic_set_shoucang:
                        // An item that is not collected ("0") calls the add endpoint, and any
                        // other value calls the remove endpoint. collectType is "2" only for TType "6".
                        String api = "0".equals(bean.getIsCollect()) ? "/api/addCollect" : "/api/removeCollect";
                        String collectType = "6".equals((bean.getTType())) ? "2" : "1";
                        shoucang(api, context, bean.getTCode(), collectType, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String result) {
                                // The flag is flipped only in the success callback, which shoucang
                                // calls only for code 200.
                                bean.setIsCollect("0".equals(bean.getIsCollect()) ? "1" : "0");
                                notifyData();
                            }
                        });
                        break;
                    case R.id.topic_set_top:
                        setTop(bean, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String result) {
                                // Pinned (1) becomes 0 and anything else becomes 1, so the menu
                                // label updates on the next open.
                                bean.setIsPushTop(1 == bean.getIsPushTop() ? 0 : 1);
                                notifyData();
                            }
                        });
                        break;
                    case R.id.topic_pop_edit:
                        SendPictureActivity.startTushuo(context, bean);
                        break;
                }
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        shoucang.setOnClickListener(clicklistener);
        top.setOnClickListener(clicklistener);
        jubao.setOnClickListener(clicklistener);
        recommend.setOnClickListener(clicklistener);
        edit.setOnClickListener(clicklistener);
        daka.setOnClickListener(clicklistener);
        jingpin.setOnClickListener(clicklistener);
        del.setOnClickListener(clicklistener);
        cancel.setOnClickListener(clicklistener);
        fenghao.setOnClickListener(clicklistener);
        // Shown at the bottom of the window regardless of which view was passed, which only serves
        // as the window token.
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Static so it holds only the context it is given; backgroundAlpha needs that context to be an
     * Activity.
     */
    public static class popListener implements PopupWindow.OnDismissListener {
        private Context context;

        public popListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDismiss() {
            backgroundAlpha(context, 1.0f);
        }
    }

    /**
     * Menu with only delete and cancel, used for forwards whose original was deleted. Delete
     * closes the menu before starting the request.
     */
    private void showOnlyDel(final BeanTopicList.DataBean bean, View view, final int index) {
        View contentView = View.inflate(context, R.layout.pop_layout, null);
        LinearLayout linearLayout = (LinearLayout) contentView.findViewById(R.id.lin_only_del);
        linearLayout.setVisibility(View.VISIBLE);
        TextView del = (TextView) contentView.findViewById(R.id.text_only_del);
        TextView cancel = (TextView) contentView.findViewById(R.id.text_only_cancel);
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        backgroundAlpha(context, 0.5f);
        popWindow.setOnDismissListener(new popListener(context));
        popWindow.setFocusable(true);
        contentView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        contentView.findViewById(R.id.pop_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                delTopic(bean, index);
            }
        });
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Video menu. Admins get delete, recommend and share; the owner gets delete, share and edit;
     * other logged-in users get share and report; logged-out users get share only.
     */
    private void showPop(final VideoList.DataBean bean, View view, final int index) {
        View contentView = View.inflate(context, R.layout.video_content, null);
        TextView recomend = (TextView) contentView.findViewById(R.id.video_recomend);
        TextView share = (TextView) contentView.findViewById(R.id.video_share);
        TextView jubao = (TextView) contentView.findViewById(R.id.video_jubao);
        TextView del = (TextView) contentView.findViewById(R.id.video_del);
        TextView cancel = (TextView) contentView.findViewById(R.id.video_cancel);
        TextView edit = contentView.findViewById(R.id.video_edit);
        BeanLogin.DataBean loginIfo = APP.getInstance().getLoginIfo();
        if (loginIfo != null) {
            if ("1".equals(loginIfo.getIsAdmin())) {
                del.setVisibility(View.VISIBLE);
                recomend.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals(loginIfo.getUCode(), bean.getUCode())) {
                del.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
            } else {
                share.setVisibility(View.VISIBLE);
                jubao.setVisibility(View.VISIBLE);
            }
        } else {
            share.setVisibility(View.VISIBLE);
        }

        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        backgroundAlpha(context, 0.5f);
        popWindow.setOnDismissListener(new popListener(context));
        contentView.findViewById(R.id.pop_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // The label comes from the copied bean's flag, which the vlog bind always sets to "1", so
        // in this feed it reads 取消推荐.
        if ("1".equals(bean.getIsRecommend())) {
            recomend.setText("取消推荐");
        } else {
            recomend.setText("推荐");
        }
        popWindow.setFocusable(true);
        contentView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.video_recomend:
                        // On success a recommended video is marked "0" and removed from the feed
                        // with removeData; otherwise it is marked "1" and stays.
                        http(bean, "/api/setVlogVideoRecommand", new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String result) {
                                if ("1".equals(bean.getIsRecommend())) {
                                    bean.setIsRecommend("0");
                                    removeData(index);
                                } else {
                                    bean.setIsRecommend("1");
                                }
                                emptyWrapper.notifyDataSetChanged();
                                ToastUtils.showToast(context, "设置推荐成功");
                            }
                        });
                        popWindow.dismiss();
                        break;
                    case R.id.video_jubao:
                        Intent intent = new Intent(context, ReportActivity.class);
                        intent.putExtra("code", bean.getVId());
                        intent.putExtra("codeType", "1");
                        context.startActivity(intent);
                        popWindow.dismiss();
                        break;
                    // Delete asks for confirmation in a dialog; only the confirm button sends the
                    // request. The popup itself is closed right after the dialog appears.
                    case R.id.video_del:
                        final Dialog dialog = new Dialog(context, R.style.BottomDialogStyle1);
                        dialog.setContentView(R.layout.dialog_give_up);
                        Window window = dialog.getWindow();
                        // Zero padding and MATCH_PARENT width make the dialog span the screen
                        // width, centred vertically.
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp1 = window.getAttributes();
                        lp1.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp1.gravity = Gravity.CENTER;
                        window.setAttributes(lp1);
                        TextView delText = (TextView) window.findViewById(R.id.text_give_up);
                        TextView reserve = (TextView) window.findViewById(R.id.give_up);
                        TextView giveUpbtn = (TextView) window.findViewById(R.id.go_on);
                        delText.setText("您确定删除本视频吗？");
                        reserve.setText("返回");
                        giveUpbtn.setText("确定");
                        reserve.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        giveUpbtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                http(bean, "/api/deleteVlogVideo", new FragmentTab.OnSuccess() {
                                    @Override
                                    public void onsuccess(String result) {
                                        // Removes the row at the position captured when the menu
                                        // opened, then refreshes the wrapper and toasts success.
                                        removeData(index);
                                        emptyWrapper.notifyDataSetChanged();
                                        ToastUtils.showToast(context, "删除成功");
                                        popWindow.dismiss();
                                    }
                                });
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.video_share:
                        // Sharing opens the web share dialog for this video's id, with the title
                        // as the share text.
                        new Dialog_Bottom_web(context, "https://photoshare.example/shortVideoShareH5.html?vid=" + bean.getVId(), bean.getTitle()).show();
                        popWindow.dismiss();
                        break;
                    // Editing hands the whole video bean to the publish screen.
                    case R.id.video_edit:
                        Intent intent2 = new Intent(context, PubVideoActivity.class);
                        intent2.putExtra("editVideo", bean);
                        context.startActivity(intent2);
                        break;
                }
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        recomend.setOnClickListener(clickListener);
        share.setOnClickListener(clickListener);
        jubao.setOnClickListener(clickListener);
        del.setOnClickListener(clickListener);
        cancel.setOnClickListener(clickListener);
        edit.setOnClickListener(clickListener);
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Menu for story rows, built from the content_shoot section of pop_layout. The creator sees
     * delete, print and edit, and an admin additionally sees the recommend, focus, category and
     * delete entries.
     */
    private void showPopwindow1(final BeanTopicList.DataBean dataBean, final int position, View view) {
        // 利用layoutInflater获得View
        View popupWindowView = View.inflate(context, R.layout.pop_layout, null);

        popupWindowView.findViewById(R.id.content_shoot).setVisibility(View.VISIBLE);

        TextView shoot_set_recommend = popupWindowView.findViewById(R.id.shoot_set_recommend);

        TextView shoot_set_jiaodain = popupWindowView.findViewById(R.id.shoot_set_jiaodain);
        TextView shoot_set_earth = popupWindowView.findViewById(R.id.shoot_set_earth);
        TextView shoot_set_story = popupWindowView.findViewById(R.id.shoot_set_story);

        TextView shoot_pop_del = popupWindowView.findViewById(R.id.shoot_pop_del);
        TextView shoot_cancel = popupWindowView.findViewById(R.id.shoot_cancel);
        TextView shoot_set_shoucang = popupWindowView.findViewById(R.id.shoot_set_shoucang);
        TextView shoot_set_edit = popupWindowView.findViewById(R.id.shoot_set_edit);
        TextView shoot_set_print = popupWindowView.findViewById(R.id.shoot_set_print);
        // Compares the logged-in user with the story's creator code, not with the poster's UCode
        // used elsewhere.
        if (APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getUCode().equals(dataBean.getCreateUCode())) {//自己显示编辑
            shoot_pop_del.setVisibility(View.VISIBLE);
            shoot_set_print.setVisibility(View.VISIBLE);
            shoot_set_edit.setVisibility(View.VISIBLE);
        }
        if ("1".equals(dataBean.getISCollect())) {
            shoot_set_shoucang.setText("取消收藏");
        } else {
            shoot_set_shoucang.setText("设为收藏");
        }
        if (APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getIsAdmin().equals("1")) {//管理员显示删除
            if ("1".equals(dataBean.getIsRecommend())) {//是否是推荐
                shoot_set_recommend.setText("取消推荐");
            } else {
                shoot_set_recommend.setText("设为推荐");
            }
            shoot_pop_del.setVisibility(View.VISIBLE);
        } else {
            shoot_set_jiaodain.setVisibility(View.GONE);
            shoot_set_earth.setVisibility(View.GONE);
            shoot_set_story.setVisibility(View.GONE);
            shoot_set_recommend.setVisibility(View.GONE);
        }


        final PopupWindow popWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        backgroundAlpha(context, 0.5f);//0.0-1.0
        popWindow.setOnDismissListener(new popListener(context));
        popWindow.setFocusable(true);
        popupWindowView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindowView.findViewById(R.id.pop_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popWindow.dismiss();
            }
        });//监听消失
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.shoot_set_shoucang:
                        // Stories are collected by SCode with type "3"; on success the ISCollect
                        // flag flips and this adapter is refreshed.
                        shoucang("0".equals(dataBean.getISCollect()) ? "/api/addCollect" : "/api/removeCollect", context, dataBean.getSCode(), "3", new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String s) {
                                dataBean.setISCollect("0".equals(dataBean.getISCollect()) ? "1" : "0");
                                notifyDataSetChanged();
                            }
                        });
                        break;
                    case R.id.shoot_set_edit:

                        Intent intent = new Intent(Tab1Adapter.this.context, PhotoGraphyActivity.class);
                        intent.putExtra("isBianji", "1");
                        intent.putExtra("dataBean", dataBean);
                        context.startActivity(intent);
                        break;
                    case R.id.shoot_set_print:
                        WebViewActivity.toThisActivity(context, "https://shop.photo-app.example/front/photoStore/bookKind.html?sourceType=PhotoNumMade&SCode=" + dataBean.getSCode());
                        break;
                    case R.id.shoot_set_recommend:

                        setRecommend(dataBean);

                        break;
                    case R.id.shoot_set_earth:
                        // Sends category id 4100 here and 4101 for the story entry, as listed in
                        // setStory's documentation.
                        setStory(dataBean, "4100");
                        break;
                    case R.id.shoot_set_jiaodain:

                        setFocus(dataBean);
                        break;
                    case R.id.shoot_set_story:
                        setStory(dataBean, "4101");
                        break;
                    case R.id.shoot_pop_del:
                        // On a 200 reply delShoot removes the row at the position captured when
                        // the row was bound.
                        delShoot(dataBean, position);
                        break;

                    case R.id.shoot_cancel:
                        popWindow.dismiss();
                        break;


                }

                // Closes the menu after any action that did not already close it.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                    return;
                }

            }
        };
        shoot_set_shoucang.setOnClickListener(onClickListener);
        shoot_set_edit.setOnClickListener(onClickListener);
        shoot_set_print.setOnClickListener(onClickListener);
        shoot_set_recommend.setOnClickListener(onClickListener);
        shoot_set_earth.setOnClickListener(onClickListener);
        shoot_set_jiaodain.setOnClickListener(onClickListener);
        shoot_set_story.setOnClickListener(onClickListener);
        shoot_pop_del.setOnClickListener(onClickListener);
        shoot_cancel.setOnClickListener(onClickListener);

        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    /**
     * Posts a video action with the video id and current user code. onSuccess runs only for code
     * 200, the server message is toasted in either case, network errors toast the exception
     * message, and unparsable replies are only logged.
     */
    private void http(VideoList.DataBean dataBean, String url, FragmentTab.OnSuccess onSuccess) {
        OkHttpUtils.post().
                url("https://api_dev7.photo-app.example" + url)
                .addParams("VId", dataBean.getVId())
                .addParams("UCode", APP.getUcode(context))
                .build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(context, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 200) {
                                onSuccess.onsuccess("");
                            }
                            ToastUtils.showToast(context, jsonObject.getString("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }


    /**
     * Posts the current user and the item's author, then toasts the server message. No item state
     * changes, whatever the reply.
     */
    private void delAdmin(final BeanTopicList.DataBean dataBean) {
        OkGo.<String>post("https://api_dev7.photo-app.example/api/setRecommend")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("BUCode", dataBean.getUCode())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);

                        ToastUtil.getInstance()._short(context, response.message());
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                            } else {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }

    //删除作品接口
    public void delShoot(BeanTopicList.DataBean dataBean, final int postion) {
        OkGo.<String>post("https://api_dev7.photo-app.example/api/delShoot")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("SCode", dataBean.getSCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            final UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                                removeData(postion);
                            } else {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());

                        }

                    }
                });
    }

    //作品设为头条
    public void setFocus(final BeanTopicList.DataBean dataBean) {
        OkGo.<String>post("https://api_dev7.photo-app.example/api/setShootFocus")

                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("SCode", dataBean.getSCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());

                                if (dataBean.getIsFocus().equals("1")) {
                                    dataBean.setIsFocus("0");
                                } else {
                                    dataBean.setIsFocus("1");
                                }
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }

    //设置作品分类

    /**
     * 类别ID
     * <p/>
     * 4100	  地球之美
     * 4101	  大师故事
     */
    public void setStory(final BeanTopicList.DataBean dataBean, String type) {
        OkGo.<String>post("https://api_dev7.photo-app.example/api/setShootClass")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("SCode", dataBean.getSCode())
                .params("STId", type)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                            } else {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }


    /**
     * Starts with Type "1" and the topic's TCode. On the "-1" feed a story item is sent with Type
     * "2" and its SCode instead, and items with a null type keep the base params.
     */
    public void setRecommend(final BeanTopicList.DataBean dataBean) {
        PostRequest postRequest = OkGo.<String>post("https://api_dev7.photo-app.example/api/setRecommend")
                .tag(this)
                .params("UCode", APP.getUcode(context))
                .params("TCode", dataBean.getTCode())
                .params("Type", "1")
                .params("IsPush", "1");
        if (tid != null && tid.equals("-1")) {
            boolean isStorym = dataBean.getType() != null;
            if (isStorym) {
                if (dataBean.getType().equals("story")) {
                    postRequest.params("Type", "2");
                    postRequest.params("SCode", dataBean.getSCode());
                } else {
                    postRequest.params("TCode", dataBean.getTCode());
                }
            }
        } else {
            postRequest.params("Type", "1");
            postRequest.params("TCode", dataBean.getTCode());
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                    // Only a 200 reply flips IsRecommend, so the badge and menu label change only
                    // after the server accepts.
                    if (userBean.getCode() == 200) {
                        ToastUtil.getInstance()._short(context, userBean.getMsg());
                        if ("1".equals(dataBean.getIsRecommend())) {//是否是推荐
                            dataBean.setIsRecommend("0");
                        } else {
                            dataBean.setIsRecommend("1");
                        }
                        notifyData();
                    } else {
                        ToastUtil.getInstance()._short(context, userBean.getMsg());
                    }

                } else {
                    ToastUtil.getInstance()._short(context, response.message());
                }

            }
        });
    }

    /*作品专题设置加精*/
    public void setBest(final BeanTopicList.DataBean dataBean) {
        OkGo.<String>post("https://api_dev7.photo-app.example/api/setBest")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("TCode", dataBean.getTCode())
                .params("IsPush", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                                if (dataBean.getIsBest().equals("1")) {
                                    dataBean.setIsBest("0");
                                } else {
                                    dataBean.setIsBest("1");
                                }
                                notifyData();
                            } else {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }

    /**
     * Sends the author's code as UCode and the current user as mUCode. On success only this item's
     * IsCele flips, so other rows by the same author keep their old badge until reloaded.
     */
    public void setFamous(final BeanTopicList.DataBean dataBean) {
        OkGo.<String>post("https://api_dev7.photo-app.example/api/setFamous")
                .tag(this)
                .isMultipart(true)
                .params("UCode", dataBean.getUCode())
                .params("mUCode", APP.getUcode(context))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                                if ("1".equals(dataBean.getIsCele())) {
                                    dataBean.setIsCele("0");
                                } else {
                                    dataBean.setIsCele("1");
                                }
                                notifyData();
                            } else {
                                ToastUtil.getInstance()._short(context, userBean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }


    /**
     * Pins or unpins a topic by TCode. The callback runs only for code 200, and the server message
     * is toasted whatever the code.
     */
    public void setTop(BeanTopicList.DataBean data, FragmentTab.OnSuccess onSuccess) {
        OkGo.<String>post("https://api_dev7.photo-app.example/api/setTopicPushTop")
                .tag(this)
                .params("UCode", APP.getUcode(context))
                .params("TCode", data.getTCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject;

                        if (response.isSuccessful()) {
                            try {
                                jsonObject = new JSONObject(response.body());
                                if (jsonObject.getInt("code") == 200) {
                                    onSuccess.onsuccess("");
                                }
                                ToastUtil.getInstance()._short(context, jsonObject.getString("msg"));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());
                        }

                    }
                });
    }


    /*****************************
     * 删除话题
     */
    public void delTopic(final BeanTopicList.DataBean dataBean, final int position) {
        APP.mApp.showDialog(context);
        OkGo.<String>post("https://api_dev7.photo-app.example/api/delTopic")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(context))
                .params("TCode", dataBean.getTCode())
                .execute(new StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            DelTopBean delTopBean = new Gson().fromJson(response.body(), DelTopBean.class);
                            if (delTopBean.getCode() == 200) {
                                if (delTopBean.getData() == null || delTopBean.getData().getIntegralCount() == null) {
                                    ToastUtils.showToast(context, delTopBean.getMsg());
                                } else {
                                    if (delTopBean.getData().getIntegralCount() == null || delTopBean.getData().getIntegralCount().equals("0")) {
                                        ToastUtils.showToast(context, delTopBean.getMsg());
                                    } else {
                                        ToastUtils.showToast(context, delTopBean.getMsg() + " -" + delTopBean.getData().getIntegralCount() + "图贝");
                                    }
                                }
                                // The row is removed and then both adapters are refreshed again,
                                // so the empty view appears if this was the last item.
                                removeData(position);
                                emptyWrapper.notifyDataSetChanged();
                                notifyDataSetChanged();
                            } else {
                                ToastUtil.getInstance()._short(context, delTopBean.getMsg());

                            }
                        } else {
                            ToastUtil.getInstance()._short(context, response.message());

                        }

                    }
                });
    }

    /**
     * Shared collect/uncollect call. Logged-out users are sent to login and no request is made.
     * The callback receives "" only for code 200; other codes are silent, and HTTP errors toast
     * the response message.
     */
    public static void shoucang(String apibyPost, final Context activity, String code, String type, FragmentTab.OnSuccess onSuccess) {
        if (APP.mApp.getLoginIfo() != null) {
            OkGo.<String>post("https://api_dev7.photo-app.example" + apibyPost)
                    .tag(activity)
                    .params("UCode", APP.getUcode(activity))
                    .params("Code", code)
                    .params("Type", type)
                    .execute(new StringCallback() {
                        @Override
                        public void onStart(Request<String, ? extends Request> request) {

                            super.onStart(request);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            ToastUtil.getInstance()._short(activity, response.message());
                        }

                        @Override
                        public void onSuccess(Response<String> response) {

                            JSONObject jsonObject;
                            //如果请求成功
                            if (response.isSuccessful()) {
                                try {
                                    jsonObject = new JSONObject(response.body());
                                    LogUtils.i(response.body());
                                    if (jsonObject.getInt("code") == 200) {
                                        onSuccess.onsuccess("");
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                ToastUtil.getInstance()._short(activity, response.message());
                            }
                        }

                    });

        } else {
            LoginActivity.start(activity);
        }


    }

    /**
     * 使手机背景变暗
     *
     * @param bgAlpha 窗口透明度
     */
    public static void backgroundAlpha(Context context, float bgAlpha) {
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Bounds are taken from the drawable's minimum size, so it is drawn at that size to the left
     * of the text; the other three sides are cleared.
     */
    public static void setLeftDrawable(final Context context, int resId, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // /// 这一步必须要做,否则不会显示.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Records a topic visit without waiting for or acting on the reply; any parsing error is
     * swallowed.
     */
    public void addVisit(String UCode, String tCode) {
        OkGo.<String>post("https://api_dev7.photo-app.example/api/addTopicVisit")
                .tag(context)
                .params("UCode", UCode)
                .params("TCode", tCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                VisitBean visitBean = new Gson().fromJson(response.body(), VisitBean.class);
                                visitBean.getCode();
                            }
                        } catch (Exception e) {

                        }

                    }
                });
    }

    /**
     * Likes a story by SCode with the user code in a header. On code 200 the item is marked liked
     * and its count increments, so "7" becomes "8"; a non-numeric count is kept as it is.
     */
    private void likeStory(final int position) {
        APP.mApp.showDialog(context);
                OkGo.<String>post("https://api_dev7.example/api/storyLike")
                .tag(this)
                .isMultipart(true)
                .headers("ucode", APP.getUcode(context))
                .params("sCode", list.get(position).getSCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            UserBean userbean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userbean.getCode() == 200) {
                                ToastUtils.showToast(context, userbean.getMsg(), true);
                                list.get(position).setIsGood("1");
                                try {
                                    list.get(position).setLikeCount("" + (Integer.parseInt(list.get(position).getLikeCount()) + 1));
                                } catch (Exception e) {
                                    list.get(position).setLikeCount(list.get(position).getLikeCount());
                                }
                                notifyDataSetChanged();
                            }
                        }
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(context, response.message(), false);
                    }
                });

    }
    /**
     * Holder for vlog rows; views are looked up by id, and the player view also receives the
     * poster image.
     */
    public class ViewHolderVideo extends RecyclerView.ViewHolder {
        ImageView tapiclhuiyuan;//会员
        ImageView theme_master_img;
        MyJzvdStd jzvdStd;
        TextView textViewName;//名字
        AnimationImage animationImage;//头像
        ImageView moreImage;
        TextView textViewTitle;
        TextView date;
        TextView videoGz;
        TextView bottomNum;//底部

        public ViewHolderVideo(@NonNull View itemView) {
            super(itemView);
            tapiclhuiyuan = (ImageView) itemView.findViewById(R.id.tapiclhuiyuan);
            theme_master_img = (ImageView) itemView.findViewById(R.id.theme_master_img);
            jzvdStd = itemView.findViewById(R.id.videoplayer_item_tab);
            textViewName = itemView.findViewById(R.id.tapiclname);
            animationImage = itemView.findViewById(R.id.tapicl_tx);
            moreImage = itemView.findViewById(R.id.more_admin);
            textViewTitle = itemView.findViewById(R.id.other_title);
            date = itemView.findViewById(R.id.tapicldate);
            videoGz = (TextView) itemView.findViewById(R.id.tapiclgz);
            bottomNum = (TextView) itemView.findViewById(R.id.item_tab_pinglun);
        }
    }


    /**
     * Holder for story rows; the menu button is kept in the field named shoucang and opens
     * showPopwindow1.
     */
    public class ViewHolder3 extends RecyclerView.ViewHolder {
        private ImageView tapiclhuiyuan;
        private ImageView theme_master_img;
        private TextView title;
        private TextView name;
        private TextView date;
        private TextView count;//底部
        private ImageView img;
        private ImageView shoucang;
        AnimationImage head;
        private TextView gz;

        public ViewHolder3(View view) {
            super(view);

            tapiclhuiyuan = (ImageView) view.findViewById(R.id.tapiclhuiyuan);
            theme_master_img = (ImageView) itemView.findViewById(R.id.theme_master_img);
            title = (TextView) itemView.findViewById(R.id.item_photo_title);
            name = (TextView) itemView.findViewById(R.id.tapiclname);
            date = (TextView) itemView.findViewById(R.id.tapicldate);
            count = (TextView) itemView.findViewById(R.id.item_tab_pinglun);
            img = (ImageView) itemView.findViewById(R.id.item_tab_shoot);
            shoucang = (ImageView) itemView.findViewById(R.id.more_admin);
            head = (AnimationImage) itemView.findViewById(R.id.tapicl_tx);
            title = (TextView) itemView.findViewById(R.id.other_title);
            gz=(TextView)itemView.findViewById(R.id.tapiclgz);
        }
    }

    /**
     * Holder for forwards whose original was deleted. The footer and news title are hidden once in
     * the constructor, because binding never shows them.
     */
    public class ViewHolderDel extends RecyclerView.ViewHolder {
        private LinearLayout lin_foot;
        private LinearLayout lin_zhuan_title;
        private LinearLayout linYuanTopic;
        private LinearLayout linZhuanInfo;
        private TextView zhuanTitle;
        private TextView zhuanInfo;
        private TextView emptyText;
        private TextView tapiclgz;
        private TextView tapiclname;
        private TextView tapicldate;
        private AnimationImage tapicl_tx;
        private ImageView theme_master_img;

        private TextView topicldzcount;
        private TextView topiclplcount;
        private ImageView topic_pl;
        private ImageView homefoot_share;
        private ImageView top_reward;
        private ImageView more_admin;
        private TextView tab_new_title;

        public ViewHolderDel(View view) {
            super(view);
            lin_zhuan_title = (LinearLayout) view.findViewById(R.id.lin_zhuan_title);
            linYuanTopic = (LinearLayout) view.findViewById(R.id.lin_yuan_topic);
            linZhuanInfo = (LinearLayout) view.findViewById(R.id.lin_zhuan_info);
            zhuanTitle = (TextView) view.findViewById(R.id.zhuan_tapiclmark);
            zhuanInfo = (TextView) view.findViewById(R.id.text_zhuanfa_info);
            emptyText = (TextView) view.findViewById(R.id.text_empty_del);
            tapiclgz = (TextView) view.findViewById(R.id.tapiclgz);
            tapiclname = (TextView) view.findViewById(R.id.tapiclname);
            tapicldate = (TextView) view.findViewById(R.id.tapicldate);
            tapicl_tx = (AnimationImage) view.findViewById(R.id.tapicl_tx);
            theme_master_img = (ImageView) view.findViewById(R.id.theme_master_img);
            topicldzcount = (TextView) view.findViewById(R.id.topicldzcount);
            topiclplcount = (TextView) view.findViewById(R.id.topiclplcount);
            topic_pl = (ImageView) view.findViewById(R.id.topic_pl);
            homefoot_share = (ImageView) view.findViewById(R.id.homefoot_share);
            top_reward = (ImageView) view.findViewById(R.id.top_reward);
            more_admin = (ImageView) view.findViewById(R.id.more_admin);
            lin_foot = (LinearLayout) view.findViewById(R.id.lin_foot);
            tab_new_title = (TextView) view.findViewById(R.id.tab_new_title);
            lin_foot.setVisibility(View.GONE);
            tab_new_title.setVisibility(View.GONE);
        }
    }


    /**
     * Holder with a picture sized from the screen width: height = width / 1.5, so a 1080px screen
     * gives a 720px tall image.
     */
    public class ViewHolderTuShuo extends RecyclerView.ViewHolder {
        @BindView(R.id.contentimage)
        ImageView sharePic11;
        @BindView(R.id.bg)
        LinearLayout bg;
        @BindView(R.id.share_new_head)
        AnimationImage shareNewHead;
        @BindView(R.id.nickname)
        TextView nickname;
        @BindView(R.id.text1)
        TextView text1;
        @BindView(R.id.text2)
        TextView text2;
        @BindView(R.id.newstitle)
        TextView newstitle;
        @BindView(R.id.content)
        TextView content;
        @BindView(R.id.date)
        TextView date;
        @BindView(R.id.botoom_1)
        LinearLayout botoom1;
        @BindView(R.id.frame)
        LinearLayout frame;
        @BindView(R.id.botoom_2)
        LinearLayout botoom2;
        @BindView(R.id.tushuo)
        ImageView tushuo;
        @BindView(R.id.logo)
        ImageView logo;
        @BindView(R.id.dainzan)
        DrawableCenterTextView dainzan;
        @BindView(R.id.pinglun)
        DrawableCenterTextView pinglun;
        @BindView(R.id.fenxiang)
        DrawableCenterTextView fenxiang;
        //底部
        @BindView(R.id.tv_num_read)
        TextView textViewNum;
        @BindView(R.id.tv_article_tag)
        TextView textViewTag;

        public ViewHolderTuShuo(View view) {
            super(view);
            ButterKnife.bind(this, view);

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sharePic11.getLayoutParams();
            layoutParams.height = (int) ((ScreenUtils.getScreenWidth(context) / 1.5));
            sharePic11.setLayoutParams(layoutParams);

        }
    }

    /**
     * Uses the position itself as the item id.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Tap listener for photo grids that tells a single tap (open the photo) from a double tap
     * (like) by counting taps within 300 ms.
     */
    public static class MyOnclickLestener implements View.OnClickListener {

        private final long delayTime;
        private long lastClickTime;
        private Handler handler;
        private int clickNum;
        Context context;
        List<BeanTopicList.DataBean> list;
        private final ViewHolder holder;
        private BeanTopicList.DataBean dataBean;

        public MyOnclickLestener(@NonNull ViewHolder holder, List<BeanTopicList.DataBean> list, Context context) {
            delayTime = 300;
            lastClickTime = 0L;
            handler = new Handler();
            clickNum = 0;
            this.holder = holder;
            this.list = list;
            this.context = context;
        }

        /**
         * Each tap increments clickNum and schedules a check 300 ms later. The first check to run
         * sees the total and then cancels all other pending checks. Taps at 0 and 200 ms give 2 at
         * 300 ms, so a like; three quick taps give 3, which does nothing.
         */
        @Override
        public final void onClick(View v) {
            clickNum++;
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (clickNum == 1) {
                        // The item is looked up at check time by the holder's current adapter
                        // position, not the position at bind time.
                        dataBean = list.get(holder.getAdapterPosition());
                        // Each image id maps to its index in the grid; for example item_tab4_img3
                        // opens the detail at index 2.
                        switch (v.getId()) {
                            case R.id.item_tab1_img:
                            {
                                PicDetailActivity.toThis(context, dataBean, 0);
                                break;
                            }
                            case R.id.item_tab2_img1:
                                PicDetailActivity.toThis(context, dataBean, 0);
                                break;
                            case R.id.item_tab2_img2:
                                PicDetailActivity.toThis(context, dataBean, 1);
                                break;
                            case R.id.item_tab3_img1:
                                PicDetailActivity.toThis(context, dataBean, 0);
                                break;
                            case R.id.item_tab3_img2:
                                PicDetailActivity.toThis(context, dataBean, 1);
                                break;
                            case R.id.item_tab3_img3:
                                PicDetailActivity.toThis(context, dataBean, 2);
                                break;
                            case R.id.item_tab4_img1:
                                PicDetailActivity.toThis(context, dataBean, 0);
                                break;
                            case R.id.item_tab4_img2:
                                PicDetailActivity.toThis(context, dataBean, 1);
                                break;
                            case R.id.item_tab4_img3:
                                PicDetailActivity.toThis(context, dataBean, 2);
                                break;
                            case R.id.item_tab4_img4:
                                PicDetailActivity.toThis(context, dataBean, 3);
                                break;
                            case R.id.item_tab5_img1:
                                PicDetailActivity.toThis(context, dataBean, 0);
                                break;
                            case R.id.item_tab5_img2:
                                PicDetailActivity.toThis(context, dataBean, 1);
                                break;
                            case R.id.item_tab5_img3:
                                PicDetailActivity.toThis(context, dataBean, 2);
                                break;
                            case R.id.item_tab5_img4:
                                PicDetailActivity.toThis(context, dataBean, 3);
                                break;
                            case R.id.item_tab5_img5:
                                PicDetailActivity.toThis(context, dataBean, 4);
                                break;
                            case R.id.item_tab6_img1:
                                PicDetailActivity.toThis(context, dataBean, 0);
                                break;
                            case R.id.item_tab6_img2:
                                PicDetailActivity.toThis(context, dataBean, 1);
                                break;
                            case R.id.item_tab6_img3:
                                PicDetailActivity.toThis(context, dataBean, 2);
                                break;
                            case R.id.item_tab6_img4:
                                PicDetailActivity.toThis(context, dataBean, 3);
                                break;
                            case R.id.item_tab6_img5:
                                PicDetailActivity.toThis(context, dataBean, 4);
                                break;
                            case R.id.item_tab6_img6:
                                PicDetailActivity.toThis(context, dataBean, 5);
                                break;
                            case R.id.item_tab7_img1:
                                PicDetailActivity.toThis(context, dataBean, 0);
                                break;
                            case R.id.item_tab7_img2:
                                PicDetailActivity.toThis(context, dataBean, 1);
                                break;
                            case R.id.item_tab7_img3:
                                PicDetailActivity.toThis(context, dataBean, 2);
                                break;
                            case R.id.item_tab7_img4:
                                PicDetailActivity.toThis(context, dataBean, 3);
                                break;
                            case R.id.item_tab7_img5:
                                PicDetailActivity.toThis(context, dataBean, 4);
                                break;
                            case R.id.item_tab7_img6:
                                PicDetailActivity.toThis(context, dataBean, 5);
                                break;
                            case R.id.item_tab7_img7:
                                PicDetailActivity.toThis(context, dataBean, 6);
                                break;
                            case R.id.item_tab8_img1:
                                PicDetailActivity.toThis(context, dataBean, 0);
                                break;
                            case R.id.item_tab8_img2:
                                PicDetailActivity.toThis(context, dataBean, 1);
                                break;
                            case R.id.item_tab8_img3:
                                PicDetailActivity.toThis(context, dataBean, 2);
                                break;
                            case R.id.item_tab8_img4:
                                PicDetailActivity.toThis(context, dataBean, 3);
                                break;
                            case R.id.item_tab8_img5:
                                PicDetailActivity.toThis(context, dataBean, 4);
                                break;
                            case R.id.item_tab8_img6:
                                PicDetailActivity.toThis(context, dataBean, 5);
                                break;
                            case R.id.item_tab8_img7:
                                PicDetailActivity.toThis(context, dataBean, 6);
                                break;
                            case R.id.item_tab8_img8:
                                PicDetailActivity.toThis(context, dataBean, 7);
                                break;
                            case R.id.item_tab9_img1:
                                PicDetailActivity.toThis(context, dataBean, 0);
                                break;
                            case R.id.item_tab9_img2:
                                PicDetailActivity.toThis(context, dataBean, 1);
                                break;
                            case R.id.item_tab9_img3:
                                PicDetailActivity.toThis(context, dataBean, 2);
                                break;
                            case R.id.item_tab9_img4:
                                PicDetailActivity.toThis(context, dataBean, 3);
                                break;
                            case R.id.item_tab9_img5:
                                PicDetailActivity.toThis(context, dataBean, 4);
                                break;
                            case R.id.item_tab9_img6:
                                PicDetailActivity.toThis(context, dataBean, 5);
                                break;
                            case R.id.item_tab9_img7:
                                PicDetailActivity.toThis(context, dataBean, 6);
                                break;
                            case R.id.item_tab9_img8:
                                PicDetailActivity.toThis(context, dataBean, 7);
                                break;
                            case R.id.item_tab9_img9:
                                PicDetailActivity.toThis(context, dataBean, 8);
                                break;

                        }
                    }
                    else if (clickNum == 2) {
//                        双击事件
                        if (APP.getInstance().getLoginIfo() != null) {
                            // The count is bumped on screen only if the like view was still
                            // enabled, i.e. not already liked. The request is sent either way, and
                            // the callback marks the item liked and adds one to its count.
                            if (holder.likeView.isEnabled()) {
                                holder.likeView.setChecked(true);
                                holder.dzcount.setText("" + (list.get(holder.getAdapterPosition()).getGoodCount() + 1));
                            }
                            holder.likeView.setEnabled(false);
                            FragmentTab.dianzan(context,list.get(holder.getAdapterPosition()), good -> {
                                list.get(holder.getAdapterPosition()).setIsGood("1");
                                list.get(holder.getAdapterPosition()).setGoodCount((list.get(holder.getAdapterPosition()).getGoodCount()+1));
                            });
                        } else {
                            LoginActivity.start(context);
                        }
                    }
                    // Clears pending checks from later taps in the same burst and resets the
                    // counter for the next gesture.
                    handler.removeCallbacksAndMessages(null);
                    clickNum = 0;
                }
            }, delayTime);

        }

    }

    /**
     * Holder for ordinary and forwarded topics. Its type is the photo count from getItemViewType,
     * and it decides which grid images are looked up and wired.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,View.OnLongClickListener {

        private TextView subjectIcon;
        private TextView picSayIcon;
        private LinearLayout commentsLin, scLin;
        private ImageView saleSign;
        private TextView circleSign;
        private LinearLayout recommendLin;
        private LinearLayout jingpinLin;
        private ImageView reCommendImg;
        private ImageView jingPinImg;
        private LikeView likeView;
        private View view_bottom;
        private ViewPager viewPager;
        private LinearLayout linIsCircle;
        private TextView textViewCircle;

        private LinearLayout lin_zhuan_title;  //转发的主题
        private LinearLayout linYuanTopic;

        private LinearLayout linZhuanInfo;   //转发的信息
        private TextView zhuanTitle;
        private TextView zhuanInfo;

        private ImageView img1, img2, img3, img4, img5, img6, img7, img8, img9;
        private View view1, view2, view3, view4, view5, view6, view7, view8, view9;
        private TextView dzcount, plcount;
        private ImageView huiyuan, touxiang;
        private TextView date, guanzhu;
        private TextView uname;
        private FrameLayout content;
        private ExpandableTextView expandableText;
        private TextView from;  //来自   某某手机
        private LinearLayout linearLayoutCamp;
        private TextView textCamp;
        private ImageView topReward;   //大咖标记
        private ImageView imagePhone;
        private TextView tab_new_title;
        private ImageView master;
        private ImageView more_admin;
        private TextView iscountry;
        private TextView isrecomend;



        boolean isExpandDescripe = false;
        private MyAdapter viewPagerAdapter;
        View horizontalscrollview;


        /**
         * Finds every view and sets listeners, then inflates all nine grid layouts without a
         * parent. onBindViewHolder adds the one that matches the photo count to the content frame.
         */
        @SuppressLint("SetTextI18n")
        public ViewHolder(View itemView, int type) {
            super(itemView);
            horizontalscrollview = itemView.findViewById(R.id.horizontalscrollview);
            subjectIcon = itemView.findViewById(R.id.subject_icon);
            picSayIcon = itemView.findViewById(R.id.pic_say_icon);

            commentsLin = itemView.findViewById(R.id.comments_lin);


            saleSign = itemView.findViewById(R.id.sale_sign);
            circleSign = itemView.findViewById(R.id.circle_sign);
            scLin = itemView.findViewById(R.id.sc_lin);
            recommendLin = itemView.findViewById(R.id.recommend_lin);
            jingpinLin = itemView.findViewById(R.id.jingpin_lin);

            likeView = itemView.findViewById(R.id.lv_icon);

            view_bottom = itemView.findViewById(R.id.view_bottom);

            linIsCircle=itemView.findViewById(R.id.lin_circle);
            textViewCircle = itemView.findViewById(R.id.is_circle_name);
            linIsCircle.setOnClickListener(this);

            lin_zhuan_title = itemView.findViewById(R.id.lin_zhuan_title);  //转发的主题
            linYuanTopic = itemView.findViewById(R.id.lin_yuan_topic);
            linZhuanInfo = itemView.findViewById(R.id.lin_zhuan_info);   //转发的信息
            zhuanTitle = itemView.findViewById(R.id.zhuan_tapiclmark);
            zhuanInfo = itemView.findViewById(R.id.text_zhuanfa_info);

            iscountry = itemView.findViewById(R.id.iscountry);
            isrecomend = itemView.findViewById(R.id.isrecomend);
            more_admin = itemView.findViewById(R.id.more_admin);

            viewPager = itemView.findViewById(R.id.viewpager);
            tab_new_title = itemView.findViewById(R.id.tab_new_title);
            imagePhone = itemView.findViewById(R.id.image_topic_phone);
            textCamp = itemView.findViewById(R.id.text_top_camp);

            content = itemView.findViewById(R.id.content);
            dzcount = itemView.findViewById(R.id.topicldzcount);
            plcount = itemView.findViewById(R.id.topiclplcount);
            huiyuan = itemView.findViewById(R.id.tapiclhuiyuan);
            master = itemView.findViewById(R.id.theme_master_img);
            touxiang = itemView.findViewById(R.id.tapicl_tx);
            uname = itemView.findViewById(R.id.tapiclname);
            date = itemView.findViewById(R.id.tapicldate);
            guanzhu = itemView.findViewById(R.id.tapiclgz);
            expandableText = itemView.findViewById(R.id.expandable_text);
            from = itemView.findViewById(R.id.tapiclfrom);
            topReward = itemView.findViewById(R.id.top_reward);

            reCommendImg = itemView.findViewById(R.id.recommend_img);
            jingPinImg = itemView.findViewById(R.id.jingpin_img);

            // Admin status is read when the holder is created, so logging in or out changes these
            // buttons only on holders created later. INVISIBLE keeps their space so the footer
            // does not shift.
            if (APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getIsAdmin().equals("1")) {
                recommendLin.setVisibility(View.VISIBLE);
                jingpinLin.setVisibility(View.VISIBLE);
            } else {
                recommendLin.setVisibility(View.INVISIBLE);
                jingpinLin.setVisibility(View.INVISIBLE);
            }

            // Share reads the item at the current adapter position. Topics with a PhotoNewsVersion
            // open the home share dialog, which needs an Activity context; the rest get the share
            // bubble.
            itemView.findViewById(R.id.homefoot_share_lin).setOnClickListener(view -> {

                if (list.get(getAdapterPosition()).getPhotoNewsVersion() != 0) {

                    new Dialog_Bottom_Home((Activity) context, list.get(getAdapterPosition())).show();

                } else {

                    showSharepop(context, list.get(getAdapterPosition()), view);
                }
            });
            // Opens the comment dialog for the topic at the current adapter position.
            commentsLin.setOnClickListener(view -> {
                new DialogPinglun(context, list.get(getAdapterPosition()).getTCode()).show();
            });

            linearLayoutCamp = itemView.findViewById(R.id.lin_top_camp);

            textCamp.setOnClickListener(Tab1Adapter.ViewHolder.this);

            itemView.setOnClickListener(this);
            touxiang.setOnClickListener(this);
            uname.setOnClickListener(this);
            linearLayoutCamp.setOnClickListener(this);
            // Grid layouts are inflated with a null parent, which is why they can be freely added
            // to and removed from the content frame on each bind.
            view1 = inflater.inflate(R.layout.item_img_tab1, null);
            view2 = inflater.inflate(R.layout.item_img_tab2, null);
            view3 = inflater.inflate(R.layout.item_img_tab3, null);
            view4 = inflater.inflate(R.layout.item_img_tab4, null);
            view5 = inflater.inflate(R.layout.item_img_tab5, null);
            view6 = inflater.inflate(R.layout.item_img_tab6, null);
            view7 = inflater.inflate(R.layout.item_img_tab7, null);
            view8 = inflater.inflate(R.layout.item_img_tab8, null);
            view9 = inflater.inflate(R.layout.item_img_tab9, null);

            // The nine-image grid is made as tall as the screen is wide, giving a square block.
            view9.findViewById(R.id.lin_nine).getLayoutParams().height = ScreenUtils.getScreenWidth(context);
            // 长按事件
            itemView.setOnLongClickListener(this);
            // Logged-in taps check and disable the like at once and show the count plus one before
            // the server answers. The bean is fetched at tap time, so the callback updates the
            // same item even if the list shifts meanwhile.
            likeView.setOnClickListener(view -> {
                if (APP.mApp.getLoginIfo() != null) {

                    likeView.setChecked(true);
                    likeView.setEnabled(false);
                    BeanTopicList.DataBean likedBean = list.get(getAdapterPosition());
                    dzcount.setText((likedBean.getGoodCount() + 1) + "");
                    FragmentTab.dianzan(context, likedBean, s -> {
                        likedBean.setIsGood("1");
                        likedBean.setGoodCount(likedBean.getGoodCount() + 1);
                    });

                } else {
                    LoginActivity.start(context);
                }

            });

            // Only the images for this holder's photo count are looked up, and each consumes long
            // presses through onLongClick.
            switch (type) {
                case 1:
                    img1 = view1.findViewById(R.id.item_tab1_img);
                    img1.setOnLongClickListener(this);
                    break;
                case 2:
                    img1 = view2.findViewById(R.id.item_tab2_img1);
                    img2 = view2.findViewById(R.id.item_tab2_img2);

                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    break;
                case 3:
                    img1 = view3.findViewById(R.id.item_tab3_img1);
                    img2 = view3.findViewById(R.id.item_tab3_img2);
                    img3 = view3.findViewById(R.id.item_tab3_img3);


                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    break;
                case 4:
                    img1 = view4.findViewById(R.id.item_tab4_img1);
                    img2 = view4.findViewById(R.id.item_tab4_img2);
                    img3 = view4.findViewById(R.id.item_tab4_img3);
                    img4 = view4.findViewById(R.id.item_tab4_img4);


                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    break;
                case 5:
                    img1 = view5.findViewById(R.id.item_tab5_img1);
                    img2 = view5.findViewById(R.id.item_tab5_img2);
                    img3 = view5.findViewById(R.id.item_tab5_img3);
                    img4 = view5.findViewById(R.id.item_tab5_img4);
                    img5 = view5.findViewById(R.id.item_tab5_img5);


                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    img5.setOnLongClickListener(this);
                    break;
                case 6:
                    img1 = view6.findViewById(R.id.item_tab6_img1);
                    img2 = view6.findViewById(R.id.item_tab6_img2);
                    img3 = view6.findViewById(R.id.item_tab6_img3);
                    img4 = view6.findViewById(R.id.item_tab6_img4);
                    img5 = view6.findViewById(R.id.item_tab6_img5);
                    img6 = view6.findViewById(R.id.item_tab6_img6);


                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    img5.setOnLongClickListener(this);
                    img6.setOnLongClickListener(this);
                    break;
                case 7:
                    img1 = view7.findViewById(R.id.item_tab7_img1);
                    img2 = view7.findViewById(R.id.item_tab7_img2);
                    img3 = view7.findViewById(R.id.item_tab7_img3);
                    img4 = view7.findViewById(R.id.item_tab7_img4);
                    img5 = view7.findViewById(R.id.item_tab7_img5);
                    img6 = view7.findViewById(R.id.item_tab7_img6);
                    img7 = view7.findViewById(R.id.item_tab7_img7);

                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    img5.setOnLongClickListener(this);
                    img6.setOnLongClickListener(this);
                    img7.setOnLongClickListener(this);
                    break;
                case 8:
                    img1 = view8.findViewById(R.id.item_tab8_img1);
                    img2 = view8.findViewById(R.id.item_tab8_img2);
                    img3 = view8.findViewById(R.id.item_tab8_img3);
                    img4 = view8.findViewById(R.id.item_tab8_img4);
                    img5 = view8.findViewById(R.id.item_tab8_img5);
                    img6 = view8.findViewById(R.id.item_tab8_img6);
                    img7 = view8.findViewById(R.id.item_tab8_img7);
                    img8 = view8.findViewById(R.id.item_tab8_img8);

                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    img5.setOnLongClickListener(this);
                    img6.setOnLongClickListener(this);
                    img7.setOnLongClickListener(this);
                    img8.setOnLongClickListener(this);
                    break;
                case 9:
                    img1 = view9.findViewById(R.id.item_tab9_img1);
                    img2 = view9.findViewById(R.id.item_tab9_img2);
                    img3 = view9.findViewById(R.id.item_tab9_img3);
                    img4 = view9.findViewById(R.id.item_tab9_img4);
                    img5 = view9.findViewById(R.id.item_tab9_img5);
                    img6 = view9.findViewById(R.id.item_tab9_img6);
                    img7 = view9.findViewById(R.id.item_tab9_img7);
                    img8 = view9.findViewById(R.id.item_tab9_img8);
                    img9 = view9.findViewById(R.id.item_tab9_img9);

                    img1.setOnLongClickListener(this);
                    img2.setOnLongClickListener(this);
                    img3.setOnLongClickListener(this);
                    img4.setOnLongClickListener(this);
                    img5.setOnLongClickListener(this);
                    img6.setOnLongClickListener(this);
                    img7.setOnLongClickListener(this);
                    img8.setOnLongClickListener(this);
                    img9.setOnLongClickListener(this);
                    break;
            }
        }

        /**
         * Forwards taps on the row, avatar, name, camp and circle line. Exceptions, for example
         * when the position is NO_POSITION and list.get throws, are logged and swallowed.
         */
        @Override
        public void onClick(View v) {
            if (listener != null) {
                try {
                    listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Returns true so a long press is consumed and no click follows when the finger lifts; it
         * takes no other action.
         */
        @Override
        public boolean onLongClick(View v) {


            return true;

        }

    }

    /**
     * Page adapter over the goods attached to a forwarded topic's original, one full-width page
     * per goods entry.
     */
    public static class MyAdapter1 extends PagerAdapter {
        BeanTopicList.DataBean dataBean = null;
        Context context;
        int type;

        public MyAdapter1(BeanTopicList.DataBean dataBean, Context context) {
            this.dataBean = dataBean;
            this.context = context;

        }

        public MyAdapter1(BeanTopicList.DataBean dataBean, Context context, int type) {
            this.dataBean = dataBean;
            this.context = context;
            this.type = type;
        }


        /**
         * POSITION_NONE makes ViewPager destroy and recreate every page whenever
         * notifyDataSetChanged is called.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public float getPageWidth(int position) {
            return 1f;
        }

        @Override
        public int getCount() {
            return dataBean.getOriginalTopic().getGoodsId().size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Type 0 uses home_goods_item; any other type uses home_goods_item2.
            int resId = type == 0 ? R.layout.home_goods_item : R.layout.home_goods_item2;
            // The page is added to the container only when the goods list is non-empty. getCount
            // returns that same size, so pages are only requested when it is.
            View view = LayoutInflater.from(context).inflate(resId, null);
            final List<BeanTopicList.DataBean.OriginalTopicBean.GoodsBean> goodsList = dataBean.getOriginalTopic().getGoodsId();
            if (goodsList.size() > 0) {
                BeanTopicList.DataBean.OriginalTopicBean.GoodsBean goodsBean = goodsList.get(position);
                ImageView cover = view.findViewById(R.id.cover);
                TextView title = view.findViewById(R.id.title);
                TextView subTitle = view.findViewById(R.id.desc);
                Glide.with(context).load(goodsBean.getGoodCover()).into(cover);
                title.setText(goodsBean.getTitle());
                subTitle.setText(goodsBean.getSubtitle());

                container.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.toThisActivity(context, goodsBean.getUrl());
                    }
                });

            }

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {


            container.removeView((View) object);
        }


    }

    /**
     * Page adapter over a topic's own goods, used by the topic rows' pager; one full-width page
     * per goods entry.
     */
    public static class MyAdapter extends PagerAdapter {
        BeanTopicList.DataBean dataBean = null;
        Context context;
        int type;

        public MyAdapter(BeanTopicList.DataBean dataBean, Context context) {
            this.dataBean = dataBean;
            this.context = context;

        }

        public MyAdapter(BeanTopicList.DataBean dataBean, Context context, int type) {
            this.dataBean = dataBean;
            this.context = context;
            this.type = type;
        }


        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public float getPageWidth(int position) {
            return 1f;
        }

        @Override
        public int getCount() {
            return dataBean.getGoodsId().size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            int resId = type == 0 ? R.layout.home_goods_item : R.layout.home_goods_item2;
            // Inflated against the container without attaching, so the XML layout params apply;
            // the page is added by hand just below.
            View view = LayoutInflater.from(context).inflate(resId, container, false);
            final List<BeanTopicList.DataBean.GoodsBean> goodsList = dataBean.getGoodsId();
            if (goodsList.size() > 0) {
                BeanTopicList.DataBean.GoodsBean goodsBean = goodsList.get(position);
                ImageView cover = view.findViewById(R.id.cover);
                TextView title = view.findViewById(R.id.title);
                TextView subTitle = view.findViewById(R.id.desc);
                TextView discountPrice = view.findViewById(R.id.discount_price);
                Glide.with(context).load(goodsBean.getGoodCover()).into(cover);
                title.setText(goodsBean.getTitle());
                // The subtitle and price views are looked up by id and set only when the chosen
                // goods layout has them.
                if (subTitle != null) {
                    subTitle.setText(goodsBean.getSubtitle());
                }
                if (discountPrice != null) {
                    // The discount price is shown with "元" appended, for example 19.9 becomes
                    // "19.9元".
                    discountPrice.setText(goodsBean.getDiscountPrice() + "元");
                }
                container.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.toThisActivity(context, goodsBean.getUrl());
                    }
                });

            }

            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

    }
}
