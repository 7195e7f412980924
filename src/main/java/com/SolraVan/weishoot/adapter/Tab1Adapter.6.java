package com.SolraVan.weishoot.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.bean.BeanTopicList;

import cn.carbs.android.expandabletextview.library.ExpandableTextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.dialog.DialogPinglun;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.bumptech.glide.Glide;
import com.jaren.lib.view.LikeView;
import java.util.ArrayList;
import java.util.List;

/**
 * This adapter drives the topic feed. Holders read their item from list by adapter position
 * whenever a tap or like happens, so list must stay in step with the notifications sent to
 * RecyclerView.
 */
public class Tab1Adapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * This field is package-visible and is shared by every holder's click handlers.
     */
    List<BeanTopicList.DataBean> list = new ArrayList<>();
    private LayoutInflater inflater;
    private OnitemClickListener listener;
    private int type;

    /**
     * This holder serves advertisement rows and only caches their views. It attaches no listeners.
     */
    class ViewHolderAd extends RecyclerView.ViewHolder {
        private final TextView markAd;

        private final TextView topAdTitle;

        private final TextView topAdDescribe;

        private final ImageView topAdImg;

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

    /**
     * This holder serves topic rows. Every listener is attached once here and looks up its item
     * through getAdapterPosition when it fires, so the same listeners stay correct after the
     * holder is rebound to another position.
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
        private SparseArray<Integer> mPositionsAndStates = new SparseArray<>();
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

            // Admin visibility is decided once, when the holder is created. Holders built before a
            // login or logout keep the old state until new holders are made. INVISIBLE keeps the
            // space these rows take up, so the layout does not shift between admins and other
            // users.
            if (APP.getInstance().getLoginIfo() != null && APP.getInstance().getLoginIfo().getIsAdmin().equals("1")) {
                recommendLin.setVisibility(View.VISIBLE);
                jingpinLin.setVisibility(View.VISIBLE);
            } else {
                recommendLin.setVisibility(View.INVISIBLE);
                jingpinLin.setVisibility(View.INVISIBLE);
            }

            itemView.findViewById(R.id.homefoot_share_lin).setOnClickListener(view -> {

                if (list.get(getAdapterPosition()).getPhotoNewsVersion() != 0) {

                    // This path casts context to Activity, so the adapter must be given an
                    // Activity whenever an item has a nonzero PhotoNewsVersion. Any other Context
                    // throws ClassCastException here.
                    new Dialog_Bottom_Home((Activity) context, list.get(getAdapterPosition())).show();

                } else {

                    // A PhotoNewsVersion of 0 uses the share popup anchored at the tapped view
                    // instead of the bottom dialog.
                    showSharepop(context, list.get(getAdapterPosition()), view);
                }
            });
            commentsLin.setOnClickListener(view -> {
                // The comment dialog is keyed by the item's TCode, read at tap time.
                new DialogPinglun(context, list.get(getAdapterPosition()).getTCode()).show();
            });

            linearLayoutCamp = itemView.findViewById(R.id.lin_top_camp);

            textCamp.setOnClickListener(Tab1Adapter.ViewHolder.this);

            itemView.setOnClickListener(this);
            touxiang.setOnClickListener(this);
            uname.setOnClickListener(this);
            linearLayoutCamp.setOnClickListener(this);
            // All nine image layouts are inflated for every holder whatever the type, and the
            // switch below picks which one supplies the image views. inflater must already be set
            // before any holder is constructed.
            view1 = inflater.inflate(R.layout.item_img_tab1, null);
            view2 = inflater.inflate(R.layout.item_img_tab2, null);
            view3 = inflater.inflate(R.layout.item_img_tab3, null);
            view4 = inflater.inflate(R.layout.item_img_tab4, null);
            view5 = inflater.inflate(R.layout.item_img_tab5, null);
            view6 = inflater.inflate(R.layout.item_img_tab6, null);
            view7 = inflater.inflate(R.layout.item_img_tab7, null);
            view8 = inflater.inflate(R.layout.item_img_tab8, null);
            view9 = inflater.inflate(R.layout.item_img_tab9, null);

            // The nine-image grid's height is set to the screen width in pixels. The change is
            // made to the LayoutParams before the view is ever laid out, so it takes effect on
            // first layout.
            view9.findViewById(R.id.lin_nine).getLayoutParams().height = ScreenUtils.getScreenWidth(context);
            // 长按事件
            itemView.setOnLongClickListener(this);
            // The like is shown at once: the view is checked and disabled so a second tap cannot
            // send it twice. The list entry's IsGood and GoodCount change only when the dianzan
            // callback runs, so until then the displayed count is ahead of the data.
            likeView.setOnClickListener(view -> {
                if (APP.mApp.getLoginIfo() != null) {

                    likeView.setChecked(true);
                    likeView.setEnabled(false);
                    // This shows the stored count plus one, e.g. a GoodCount of 12 displays "13",
                    // without waiting for the server.
                    dzcount.setText((list.get(getAdapterPosition()).getGoodCount() + 1) + "");
                    FragmentTab.dianzan(context, list.get(getAdapterPosition()), s -> {
                        list.get(getAdapterPosition()).setIsGood("1");
                        list.get(getAdapterPosition()).setGoodCount(list.get(getAdapterPosition()).getGoodCount() + 1);
                    });

                } else {
                    LoginActivity.start(context);
                }

            });

            // type is the constructor argument, not the adapter field, and it selects how many
            // image views (1 to 9) are wired. For any other value img1 to img9 all stay null.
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

        @Override
        public void onClick(View v) {
            if (listener != null) {
                try {
                    // getAdapterPosition returns NO_POSITION (-1) while the holder is detached or
                    // the adapter is mid-update. list.get(-1) then throws, the exception is
                    // printed, and the click is dropped instead of crashing.
                    listener.onItemclick(v, getAdapterPosition(), list.get(getAdapterPosition()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public boolean onLongClick(View v) {


            return true;

        }

    }

    /**
     * Pages the goods attached to the original topic of a forwarded post, one full-width page per
     * entry.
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
            // The page count follows the original topic's goods list, so an empty list yields no
            // pages and instantiateItem is not called.
            return dataBean.getOriginalTopic().getGoodsId().size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // type 0 uses home_goods_item and any other value uses home_goods_item2. The
            // two-argument constructor leaves type at 0.
            int resId = type == 0 ? R.layout.home_goods_item : R.layout.home_goods_item2;
            // With a null parent, the root's layout_* attributes in the item layout are ignored.
            // MyAdapter inflates with the container to keep them.
            View view = LayoutInflater.from(context).inflate(resId, null);
            final List<BeanTopicList.DataBean.OriginalTopicBean.GoodsBean> lt = dataBean.getOriginalTopic().getGoodsId();
            if (lt.size() > 0) {
                BeanTopicList.DataBean.OriginalTopicBean.GoodsBean goodsBean = lt.get(position);
                ImageView cover = view.findViewById(R.id.cover);
                TextView title = view.findViewById(R.id.title);
                TextView subTitle = view.findViewById(R.id.desc);
                Glide.with(context).load(goodsBean.getGoodCover()).into(cover);
                title.setText(goodsBean.getTitle());
                subTitle.setText(goodsBean.getSubtitle());

                // The page is added only when the goods list is non-empty. isViewFromObject
                // compares by identity, so the object returned must be this same view.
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


            // Removes the exact view returned by instantiateItem, since the page object is the
            // view itself.
            container.removeView((View) object);
        }


    }

    /**
     * Pages the goods attached to the topic itself, one full-width page per entry.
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
            // Inflating against the container with attachToRoot false keeps the root's layout
            // params. The view is still added to the container explicitly below.
            View view = LayoutInflater.from(context).inflate(resId, container, false);
            final List<BeanTopicList.DataBean.GoodsBean> lt = dataBean.getGoodsId();
            if (lt.size() > 0) {
                BeanTopicList.DataBean.GoodsBean goodsBean = lt.get(position);
                ImageView cover = view.findViewById(R.id.cover);
                TextView title = view.findViewById(R.id.title);
                TextView subTitle = view.findViewById(R.id.desc);
                TextView discountPrice = view.findViewById(R.id.discount_price);
                Glide.with(context).load(goodsBean.getGoodCover()).into(cover);
                title.setText(goodsBean.getTitle());
                // The two item layouts do not both contain every field, so findViewById may return
                // null here and for the price.
                if (subTitle != null) {
                    subTitle.setText(goodsBean.getSubtitle());
                }
                if (discountPrice != null) {
                    // The price is shown with a yuan suffix, e.g. a discount price of 25 displays
                    // "25元".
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
