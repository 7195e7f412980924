package com.SolraVan.weishoot.adapter;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.VideoList;
import com.SolraVan.weishoot.bean.VisitBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.ScreenUtils;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.PubVideoActivity;
import com.SolraVan.weishoot.view.ReportActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.ZhuanActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over topic items that also builds the long-press and share popups for topics and videos.
 * Every popup dims the window to 0.5 when it opens and relies on popListener to restore it to 1.0
 * when it closes.
 */
public class Tab1Adapter extends RecyclerView.Adapter {
    EmptyWrapper emptyWrapper;
    TextView emtyTextview;
    List<BeanTopicList.DataBean> list = new ArrayList<>();
    private Context context;
    private String Ucode;
    private int fromType;

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return list == null ? 0 : list.size();
    }

    /**
     * position must be within the list, or remove throws. The item is removed before
     * notifyItemRemoved so the adapter sees the new count.
     */
    public void removeData(int position) {
        list.remove(position);
        notifyItemRemoved(position);
        notifyData();
    }
    /**
     * emtyTextview must be assigned before this is called.
     */
    public void setLoadIngText(String text) {
        emtyTextview.setText(text);
    }
    private OnitemClickListener listener;
    public void setOnItemClicklistener(OnitemClickListener listener) {
        this.listener = listener;
    }
    public interface OnitemClickListener {
        /**
         * Receives the clicked view, its adapter position and the bean at that position.
         */
        void onItemclick(View view, int postion, BeanTopicList.DataBean bean);
    }

    /**
     * Posts a visit for the video id. Failures while parsing the body, including a null or
     * malformed body, are swallowed.
     */
    private void videoClick(String vid) {
        PostRequest<String> request = OkGo.<String>post("http://api.photoshare.example")//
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

    public void showSharepop(final Context mContext, final BeanTopicList.DataBean bean, View view) {
        View contentView = View.inflate(mContext, R.layout.share_pop_layout, null);
        PopupWindow pop = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        pop.setBackgroundDrawable(new BitmapDrawable());// 不设置背景,无法点击外部关闭pop
        // Measuring with UNSPECIFIED gives the popup's natural size before it is shown. The
        // placement maths below needs that size.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = contentView.getMeasuredWidth();
        int height = contentView.getMeasuredHeight();
        pop.setOutsideTouchable(true);
        int TopOrBottom = 1;
        View view1 = contentView.findViewById(R.id.bg_lin);
        int[] imageLoca = new int[2];
        view.getLocationOnScreen(imageLoca);
        // If the anchor's top edge is closer to the screen top than the popup height plus 100dp,
        // there is no room above, so the popup goes below the anchor with the pop_bg2 background.
        if (imageLoca[1] < height + APP.dpToPx(mContext, 100.0f)) {
            view1.setBackgroundResource(R.drawable.pop_bg2);
            TopOrBottom = 1;

        } else if (imageLoca[1] > ScreenUtils.getStatusHeight(mContext) - height) {
            view1.setBackgroundResource(R.drawable.pop_bg1);
            TopOrBottom = 0;
        }
        // This dimming is undone only by the popListener set before showAtLocation. Any new exit
        // path must still go through dismiss().
        backgroundAlpha(mContext, 0.5f);
        TextView applyForBeanTopic = (TextView) contentView.findViewById(R.id.zhuanfa);
        final LinearLayout share = (LinearLayout) contentView.findViewById(R.id.share);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.share:
                        // Original type "1" uses the in-app share dialog. That dialog needs
                        // mContext to be an Activity, or the cast fails.
                        if ( bean.getOriginalType().equals("1")){
                                new Dialog_Bottom_Home((Activity) mContext,  bean).show();
                        }else {
                            // Other types share a web link to the original topic, which needs
                            // getOriginalTopic() to be non-null. A non-zero status only shows a
                            // toast.
                            if (bean.getOriginalTopic().getTopicStatus() == 0) {
                                new Dialog_Bottom_web(mContext, "https://pc.photoshare.example/SharePage?u=" + bean.getOriginalTopic().getUCode() + "&t=" + bean.getOriginalTopic().getTCode(), "来自" + bean.getNickName() + "的【微摄】精彩图片分享").show();
                            } else {
                                ToastUtils.showToast(mContext, "原主题已删除", false);
                            }
                        }
                                pop.dismiss();

                        break;
                    case R.id.zhuanfa:
                        if (APP.mApp.getLoginIfo() != null) {
                            // Forwarding opens only when PhotoNewsVersion is 0. For other versions
                            // the click just closes the popup through the check after the switch.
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
                // Closes the popup for branches that did not dismiss it themselves. Dismissing
                // twice is avoided by the isShowing check.
                if (pop.isShowing()) {
                    pop.dismiss();
                }

            }
        };
        applyForBeanTopic.setOnClickListener(clickListener);
        share.setOnClickListener(clickListener);
        LogUtils.e((view.getWidth()) + "---------");
        pop.setOnDismissListener(new popListener(mContext));
        // Centres the popup horizontally on the anchor. Example: anchor at x=100 with width 200
        // and popup width 120 gives 100 + 100 - 60 = 140.
        int x = imageLoca[0] + view.getWidth() / 2 - width / 2;
        pop.showAtLocation(view, Gravity.NO_GRAVITY, x,
                TopOrBottom == 0 ? imageLoca[1] - height : imageLoca[1] + view.getHeight());
    }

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
        if (1 == bean.getIsPushTop()) {
            top.setText("取消置顶");
        } else {
            top.setText("置顶");
        }
        // Edit appears only for fromType 100 and only on the user's own topic.
        if (fromType == 100 && bean.getUCode().equals(Ucode)) {
            edit.setVisibility(View.VISIBLE);
        } else {
            edit.setVisibility(View.GONE);
        }
        // Admins get the recommend, best and famous toggles, with labels that reflect the current
        // flags. Non-admins lose those controls and the ban and pin items.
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
            // A non-admin can delete only their own topic and can report only other people's
            // topics.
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
        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        backgroundAlpha(context, 0.5f);
        popWindow.setOnDismissListener(new popListener(context));
        // A focusable popup takes key events, so the back key closes it and the window alpha is
        // restored.
        popWindow.setFocusable(true);
        contentView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup fills the screen, so a tap on the area around the menu reaches pop_view, and
        // that view closes the popup.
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
                        // other value calls the remove endpoint. isMine is "2" only for TType "6".
                        String type = "0".equals(bean.getIsCollect()) ? "/api/addCollect" : "/api/removeCollect";
                        String isMine = "6".equals((bean.getTType())) ? "2" : "1";
                        shoucang(type, context, bean.getTCode(), isMine, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String result) {
                                // The local flag flips only after the server call succeeds, so the
                                // label stays in step with the last confirmed state.
                                bean.setIsCollect("0".equals(bean.getIsCollect()) ? "1" : "0");
                                notifyData();
                            }
                        });
                        break;
                    case R.id.topic_set_top:
                        setTop(bean, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String result) {
                                // The pin state is flipped locally after success, which keeps the
                                // next popup's label correct.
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
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Static, so it holds only the Context it is given rather than the adapter. backgroundAlpha
     * must therefore be static as well.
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
                // The popup is closed before the delete request starts, so the dimming is cleared
                // right away.
                popWindow.dismiss();
                delTopic(bean, index);
            }
        });
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void showPop(final VideoList.DataBean bean, View view, final int index) {
        View mView1 = View.inflate(context, R.layout.video_content, null);
        TextView recomend = (TextView) mView1.findViewById(R.id.video_recomend);
        TextView share = (TextView) mView1.findViewById(R.id.video_share);
        TextView jubao = (TextView) mView1.findViewById(R.id.video_jubao);
        TextView del = (TextView) mView1.findViewById(R.id.video_del);
        TextView cancel = (TextView) mView1.findViewById(R.id.video_cancel);
        TextView edit = mView1.findViewById(R.id.video_edit);
        // Menu items by role. Admins get delete, recommend and share. The owner gets delete, share
        // and edit. Other logged-in users get share and report. Logged-out users get share only.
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

        final PopupWindow popWindow = new PopupWindow(mView1, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        backgroundAlpha(context, 0.5f);
        popWindow.setOnDismissListener(new popListener(context));
        mView1.findViewById(R.id.pop_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        if ("1".equals(bean.getIsRecommend())) {
            recomend.setText("取消推荐");
        } else {
            recomend.setText("推荐");
        }
        popWindow.setFocusable(true);
        mView1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.video_recomend:
                        http(bean, "/api/setVlogVideoRecommand", new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String result) {
                                // Clearing the recommend flag removes the item from this list, so
                                // the list appears to hold recommended videos. index is the
                                // position captured when the popup opened, and it must still refer
                                // to this item when the response arrives.
                                if ("1".equals(bean.getIsRecommend())) {
                                    bean.setIsRecommend("0");
                                    removeData(index);
                                } else {
                                    bean.setIsRecommend("1");
                                }
                                // Refreshes through the wrapper so the empty view can appear once
                                // the last item is gone.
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
                    case R.id.video_del:
                        final Dialog dialog = new Dialog(context, R.style.BottomDialogStyle1);
                        dialog.setContentView(R.layout.dialog_give_up);
                        Window window = dialog.getWindow();
                        // Removing the decor padding lets the MATCH_PARENT width span the full
                        // screen without the window's default insets.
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
                                // The video is deleted only after the user confirms in this
                                // dialog. The item is removed locally only after the server
                                // reports success.
                                http(bean, "/api/deleteVlogVideo", new FragmentTab.OnSuccess() {
                                    @Override
                                    public void onsuccess(String result) {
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
                        new Dialog_Bottom_web(context, "https://photoshare.example/shortVideoShareH5.html?vid=" + bean.getVId(), bean.getTitle()).show();
                        popWindow.dismiss();
                        break;
                    case R.id.video_edit:
                        // The edit screen receives the whole bean. The popup is closed by the
                        // isShowing check after the switch.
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

}
