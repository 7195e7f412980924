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

public class Tab1Adapter extends RecyclerView.Adapter {

    TextView emtyTextview;
    EmptyWrapper emptyWrapper;

    private int type;


    private int fromType;//100代表说说列表

    private int etvWidth;

    private String Ucode;


    private OnitemClickListener listener;
    List<BeanTopicList.DataBean> list = new ArrayList<>();
    private boolean isCircle = false;
    private LayoutInflater inflater;
    private Context context;
    String price = "2";
    private String tid;

    /**
     * Only this constructor sets isCircle. fromType stays 0 and tid stays null, so types 103 to
     * 105 never occur.
     */
    public Tab1Adapter(Context context, List<BeanTopicList.DataBean> list) {
        this.context = context;
        this.list = list;
        isCircle = true;
        inflater = LayoutInflater.from(context);
        Ucode = APP.getUcode(context);
        emptyWrapper = new EmptyWrapper<>(this);
        // The view is inflated without a parent, so its layout params are set explicitly to fill
        // the wrapper.
        View view = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        emtyTextview = view.findViewById(R.id.empty_tv);
        view.setLayoutParams(params);
        emptyWrapper.setEmptyView(view);
    }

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
     * Passing "-1" as tid enables the story, vlog and good-night view types.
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

    public EmptyWrapper getAdapter() {
        return emptyWrapper;
    }

    /**
     * The list is the caller's own instance, stored by reference, so clearing it also empties the
     * caller's list.
     */
    public void clear() {
        list.clear();
        notifyData();
    }

    /**
     * Both this adapter and the EmptyWrapper returned by getAdapter are notified, so whichever one
     * the RecyclerView holds gets refreshed.
     */
    public void notifyData() {
        notifyDataSetChanged();
        emptyWrapper.notifyDataSetChanged();
    }

    /**
     * No notification is sent here, so callers must call notifyData afterwards. A null data_str
     * throws on addAll.
     */
    public void setData(List<BeanTopicList.DataBean> data_str, boolean isRefresh) {
        if (isRefresh) {
            list.clear();
        }
        list.addAll(data_str);
    }



    /**
     * This sets type, which is separate from fromType. Only fromType affects layout choice.
     */
    public void setFrom(int type) {
        this.type = type;
    }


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
            View view;
            if (fromType == 100) {
                view = LayoutInflater.from(context).inflate(R.layout.item_tab_tushuo, parent, false);
            } else {
                view = LayoutInflater.from(context).inflate(R.layout.item_tab, parent, false);
            }
            return new ViewHolder(view, viewType);
        }
    }

    @Override
    public int getItemViewType(int position) {

        // Story, vlog and good-night cards get their own types only when tid is "-1", and these
        // checks run before the TAId check, so they take priority over it.
        if ("-1".equals(tid) && "story".equals(list.get(position).getType())) {//新片场
            return 103;
        }else if ("-1".equals(tid) && "vlog".equals(list.get(position).getType())) {//vlog
            return 104;
        }else if ("-1".equals(tid) && "dailyCover".equals(list.get(position).getType())) {//晚安
            return 105;
        }
        // Any entry with a non-null TAId uses type 0, the column ad layout, no matter what photos
        // it carries.
        if (list.get(position).getTAId() != null) {
            //专栏文章
            return 0;
        }

        // Only an originalType of exactly "0" counts as a repost. Its type comes from the original
        // topic: a non-zero TopicStatus gives 404 (the deleted card), otherwise the original's
        // photo count.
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


        // For ordinary entries the view type is the photo count, and 999 when the list is null.
        // These values fall through to the default branch of onCreateViewHolder, which hands the
        // count on to ViewHolder.
        if (list.get(position).getPhotolist() != null) {
            return list.get(position).getPhotolist().size();
        } else {
            return 999;
        }
    }
    /**
     * Takes epoch seconds as a decimal string. For example, "3600" becomes 3,600,000 ms, formatted
     * in the device's default time zone. A non-integer or a value outside the int range throws
     * NumberFormatException.
     */
    public static String timet(String time) {
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日  HH:mm");

        Long.valueOf(time);
        int yauit = Integer.parseInt(time);
        // The 1000L keeps the multiplication in long. Present-day second counts times 1000 would
        // overflow an int.
        return sdf.format(new Date(yauit * 1000L));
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

        public ViewHolderGoodNight(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView img;
        @BindView(R.id.tv_num_read)
        TextView textViewNum;
        @BindView(R.id.tv_article_tag)
        TextView textViewTag;

        public ViewHolder2(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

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
}
