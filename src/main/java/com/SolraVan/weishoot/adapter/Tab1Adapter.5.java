package com.SolraVan.weishoot.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.view.DrawableCenterTextView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.customview.MyJzvdStd;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import java.util.ArrayList;
import java.util.List;

public class Tab1Adapter extends RecyclerView.Adapter{
    List<BeanTopicList.DataBean> list = new ArrayList<>();
    private Context context;

    /**
     * This likes the story at position by its sCode. On code 200 it marks the item liked, adds one
     * to likeCount and redraws every row. The position is fixed when the request is sent.
     */
    private void getCollection(final int position) {
        // The dialog is shown before the request and dismissed in both onSuccess and onError, so
        // it never stays open after a reply.
        APP.mApp.showDialog(context);
                // The request is tagged with this adapter, so OkGo can cancel it by that tag. It
                // is sent as multipart even though it carries only text fields.
                OkGo.<String>post("http://api_dev7.example/api/storyLike")
                .tag(this)
                .isMultipart(true)
                .headers("ucode", APP.getUcode(context))
                .params("sCode", list.get(position).getSCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // A non-2xx reply or a code other than 200 leaves the item unchanged and
                        // shows no message.
                        if (response.isSuccessful()) {
                            UserBean userbean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userbean.getCode() == 200) {
                                ToastUtils.showToast(context, userbean.getMsg(), true);
                                list.get(position).setIsGood("1");
                                try {
                                    // likeCount is stored as a string, so it is parsed,
                                    // incremented and stored back: "12" becomes "13".
                                    list.get(position).setLikeCount("" + (Integer.parseInt(list.get(position).getLikeCount()) + 1));
                                } catch (Exception e) {
                                    // If likeCount does not parse, for example null, empty or
                                    // non-numeric, the old value is kept while isGood is still set
                                    // to "1".
                                    list.get(position).setLikeCount(list.get(position).getLikeCount());
                                }
                                // This rebinds every row, not only the changed one.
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

    public class ViewHolder2 extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_num_read)
        TextView textViewNum;
        @BindView(R.id.tv_article_tag)
        TextView textViewTag;
        @BindView(R.id.img)
        ImageView img;

        public ViewHolder2(View view) {
            super(view);
            // Binding has to follow super() so the annotated fields are filled before use.
            // ButterKnife cannot fill private fields, so the fields stay package-private.
            ButterKnife.bind(this, view);

        }
    }

    public class ViewHolderGoodNight extends RecyclerView.ViewHolder {


        @BindView(R.id.goodnight_rv)
        RecyclerView goodnightRv;
        @BindView(R.id.mark_ad)
        TextView markAd;
        @BindView(R.id.more_goodnight)
        TextView moreGoodnight;
        @BindView(R.id.share_num_goodnight)
        TextView shareNumGoodNightTv;

        public ViewHolderGoodNight(View view) {
            super(view);
            // Binding has to follow super() so goodnightRv and the other fields are set before
            // binding code uses them.
            ButterKnife.bind(this, view);
        }
    }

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
            // The footer and the new-post title are hidden only when the holder is created.
            // Binding never shows them again.
            lin_foot.setVisibility(View.GONE);
            tab_new_title.setVisibility(View.GONE);
        }
    }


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

        /**
         * This is an inner class that reads the adapter's context, so context must be set before
         * the first holder of this type is created.
         */
        public ViewHolderTuShuo(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The cast requires the image's parent to be a LinearLayout. Any other parent throws
            // ClassCastException here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) sharePic11.getLayoutParams();
            // The cover height is two thirds of the screen width, a 3:2 frame. A 1080 px wide
            // screen gives 720 px.
            layoutParams.height = (int) ((ScreenUtils.getScreenWidth(context) / 1.5));
            sharePic11.setLayoutParams(layoutParams);

        }
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so an item's id changes when rows are inserted or removed
        // above it.
        return i;
    }

    /**
     * This listener passes the tapped view together with its position and the item at that
     * position.
     */
    public interface OnitemClickListener {
        void onItemclick(View view, int position, BeanTopicList.DataBean bean);
    }

    /**
     * This listener tells a single tap from a double tap on the images of one row. It keeps the
     * list reference it was given, so it sees later changes to that list.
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
            // This is the double-tap window in milliseconds. A second tap later than this starts a
            // new count.
            delayTime = 300;
            lastClickTime = 0L;
            handler = new Handler();
            clickNum = 0;
            this.holder = holder;
            this.list = list;
            this.context = context;
        }

        @Override
        public final void onClick(View v) {
            clickNum++;
            // Each tap posts its own delayed check, and the first check to run reads the total tap
            // count. One tap within 300 ms opens the image, two taps like the post, and three or
            // more do nothing. The count is reset afterwards.
            handler.postDelayed(new Runnable() {
                public void run() {
                    if (clickNum == 1) {
                        // The position is read when the delayed check runs, not when the tap
                        // happened.
                        dataBean = list.get(holder.getAdapterPosition());
                        switch (v.getId()) {
                            // For each item_tabN_imgK id, the viewer opens at index K-1, so
                            // item_tab4_img3 opens image 2. Ids not listed here do nothing on a
                            // single tap.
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
                            // The checked state and the count+1 are shown right away, only while
                            // the like view is still enabled. A second double tap therefore shows
                            // nothing new.
                            if (holder.likeView.isEnabled()) {
                                holder.likeView.setChecked(true);
                                holder.dzcount.setText("" + (list.get(holder.getAdapterPosition()).getGoodCount() + 1));
                            }
                            // The like view is disabled before the request, so further double taps
                            // on this holder change nothing it displays.
                            holder.likeView.setEnabled(false);
                            // The model gets isGood "1" and goodCount+1 only in this callback.
                            // Until then only the views show the like.
                            FragmentTab.dianzan(context,list.get(holder.getAdapterPosition()), good -> {
                                list.get(holder.getAdapterPosition()).setIsGood("1");
                                list.get(holder.getAdapterPosition()).setGoodCount((list.get(holder.getAdapterPosition()).getGoodCount()+1));
                            });
                        } else {
                            LoginActivity.start(context);
                        }
                    }
                    // This drops the checks still queued from the later taps, so a double tap is
                    // handled once and not again as a single tap. Because it is passed null, it
                    // also drops anything else posted on this handler.
                    handler.removeCallbacksAndMessages(null);
                    // Resetting here, and not in onClick, keeps taps inside the same 300 ms window
                    // counted together.
                    clickNum = 0;
                }
            }, delayTime);

        }

    }

    /**
     * Dismissing the popup sets the background alpha back to 1f, the top of the 0.0–1.0 range.
     */
    public static class popListener implements PopupWindow.OnDismissListener {
        private Context context;

        public popListener(Context mcontext) {
            context = mcontext;
        }

        @Override
        public void onDismiss() {
            backgroundAlpha(context, 1f);//0.0-1.0
        }
    }
}
