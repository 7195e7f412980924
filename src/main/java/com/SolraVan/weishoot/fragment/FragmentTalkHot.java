/*
 * Shows the works posted to one talk topic as a two-column staggered grid, loaded ten at a time
 * from a server list endpoint. Type "2" lists the picked works with their pick reasons, and any
 * other type lists all works. getData fills talkNewList, replacing it on a fresh load or appending
 * on load-more, and notifies the EmptyWrapper around MyAdapter so an empty message shows when
 * there are no items. From a card, the topic's anchor can pick a work or remove it through a popup
 * and a dialog; the result goes to the host through PickListener and to every registered
 * subscriber as a TalkEvent. The fragment registers on EventBus in init, unregisters in onDestroy,
 * and reloads page one from reFreshData.
 */
package com.SolraVan.weishoot.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter1;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.SubTalkBean;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.bean.TalkEvent;
import com.SolraVan.weishoot.bean.TalkWordBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.SendPictureActivity;
import com.SolraVan.weishoot.view.SquareDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * talkCode, type and uCode are read by every request and by row binding, so init must set them
 * before the first getData call.
 */
public class FragmentTalkHot extends BaseFragment {
    View view;
    @BindView(R.id.recycle_talk_hot)
    RecyclerView recyclerView;

    @BindView(R.id.talk_hot_join)
    TextView textJoin;
    String talkCode = "";
    String talkTitle = "";
    String uCode = "";
    /**
     * Null until init assigns it. Both init and convert call equals on it, so it must be set
     * before any row binds.
     */
    String type;
    private MyFragmentPagerAdapter1 mAdapter;
    /**
     * Assigned in onAttach from the host context. removeTalk and resultPick call it with "1" or
     * "2" after the server confirms a change.
     */
    private PickListener pickListener;

    public void setPageAdapter(MyFragmentPagerAdapter1 mAdapter) {
        this.mAdapter = mAdapter;
    }

    /**
     * Implemented by the host activity. picked receives a list type string, which this class only
     * ever passes as "1" or "2".
     */
    public interface PickListener {
        void picked(String type);
    }

    /**
     * The page number sent with each list request starts at 1. Load-more increments it before
     * fetching, and refresh events reset it to 1, so after three load-mores the request carries
     * page 4.
     */
    int page = 1;

    /**
     * The keys "talkCode" and "type" must match the keys init reads back from the Bundle it
     * receives.
     */
    public static FragmentTalkHot newInstance(String id, String type) {

        Bundle args = new Bundle();
        args.putString("talkCode", id);
        args.putString("type", type);
        FragmentTalkHot fragment = new FragmentTalkHot();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_talk_hot;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        talkCode = savedInstanceState.getString("talkCode");
        uCode = APP.getUcode(mContext);
        type = savedInstanceState.getString("type");

        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items between
        // columns on its own; onScrolled below takes over that job.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(layoutManager);
        // Change animations are turned off and their duration set to zero, so rows rebound after a
        // like or a reload redraw in place instead of fading.
        DefaultItemAnimator animator = (DefaultItemAnimator) recyclerView.getItemAnimator();
        animator.setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);

        // MyAdapter holds talkNewList itself, so changes made in getData appear once the wrapper
        // is notified. EmptyWrapper shows emptyView whenever the inner adapter has no rows.
        myAdapter = new MyAdapter(mContext, R.layout.item_talk_detail_hot, talkNewList);
        emptyWrapper = new EmptyWrapper<>(myAdapter);
        View emptyView = LayoutInflater.from(mContext).inflate(R.layout.emptylayout2, null);
        // Match-parent params let the empty message fill the whole list area instead of wrapping
        // its text.
        LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        emptyText = emptyView.findViewById(R.id.empty_tv);
        // The picked list ("2") and the full list show different empty messages.
        if (type.equals("2")) {
            emptyText.setText("当前话题还没有入选作品，快发布一个吧");
        } else {
            emptyText.setText("当前话题还没有任何作品，快发布一个吧");
        }
        emptyView.setLayoutParams(layoutParam);
        emptyWrapper.setEmptyView(emptyView);
        recyclerView.setAdapter(emptyWrapper);
        // Pull-to-refresh is disabled. Reloading page one only happens through TalkEvent in
        // reFreshData.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page grows before the request and isFresh is cleared so getData appends.
                // finishLoadMore runs right after the request starts, so the footer closes before
                // the response arrives. A failed page is still counted, and the next pull asks for
                // the page after it.
                page++;
                isFresh = false;
                getData();
                smartRefreshLayout.finishLoadMore();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //重要代码
                layoutManager.invalidateSpanAssignments();
            }


        });
        // The first load runs with page 1 and isFresh true, so it replaces the list.
        getData();
    }


    /**
     * Chooses between replacing and appending in getData. Load-more sets it false, and refresh
     * events set it back to true together with page 1.
     */
    boolean isFresh = true;
    TextView emptyText;
    EmptyWrapper emptyWrapper;
    @BindView(R.id.smart_hot)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The rows shown by MyAdapter. Only getData adds or clears entries, and removeTalk reads from
     * it by adapter position.
     */
    private List<TalkWordBean.DataBean.DataListBean> talkNewList = new ArrayList<>();
    MyAdapter myAdapter;

    /**
     * Posts talkCode, dataType taken from type, page and pageSize 10, with the ucode header. A
     * loading dialog opens here and closes in onFinish, which runs after both success and failure.
     */
    private void getData() {
        APP.mApp.showDialog(mContext);
        OkGo.<String>post("https://api.photoapp.example/api/getTopicTalkWorkList")
                .tag(this)
                .headers("ucode", uCode)
                .params("talkCode", talkCode)
                .params("dataType", type)
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The list changes only when the HTTP call succeeds and the body's code is
                        // 200. Other codes leave the list unchanged with no message. A parse
                        // failure shows a toast. No onError is overridden, so a network failure
                        // only closes the loading dialog.
                        if (response.isSuccessful()) {
                            try {
                                Gson gson = new Gson();
                                TalkWordBean bean = gson.fromJson(response.body(), TalkWordBean.class);
                                if (bean.getCode() == 200) {
                                    // A fresh load clears the list first. If the response has no
                                    // data or no dataList, the list stays empty and the empty view
                                    // appears. An append with no data adds nothing.
                                    if (isFresh) {
                                        talkNewList.clear();
                                        if (bean.getData() != null && bean.getData().getDataList() != null) {
                                            talkNewList.addAll(bean.getData().getDataList());
                                        }
                                    } else {
                                        if (bean.getData() != null && bean.getData().getDataList() != null) {
                                            talkNewList.addAll(bean.getData().getDataList());
                                        }
                                    }
                                    // The wrapper is notified rather than myAdapter, because the
                                    // RecyclerView holds the wrapper and it decides between rows
                                    // and the empty view.
                                    emptyWrapper.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast(mContext, "数据加载失败", false);
                            }

                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * Binds one card: cover, avatar, name or pick reason, like state and count, photo count, and
     * the click targets on the card.
     */
    class MyAdapter extends CommonAdapter<TalkWordBean.DataBean.DataListBean> {

        public MyAdapter(Context context, int layoutId, List<TalkWordBean.DataBean.DataListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, TalkWordBean.DataBean.DataListBean dataBean, int position) {
            RoundedImageView roundedImageView = holder.getView(R.id.item_talk_hot_cover);
            AnimationImage imageView = holder.getView(R.id.item_talk_hot_head);
            TextView name = holder.getView(R.id.item_talk_hot_nickname);
            TextView manager = holder.getView(R.id.item_talk_hot_manager);
            name.setText(dataBean.getNickName());
            TextView dz_text = holder.getView(R.id.item_talk_hot_dz_count);
            TextView pic_text = holder.getView(R.id.item_talk_hot_pic_count);
            ImageView dz_img = holder.getView(R.id.item_talk_hot_dz_img);
            LinearLayout lin_dz = holder.getView(R.id.lin_dz);

            // In the picked list the avatar and manage button are hidden, and the name line shows
            // the label plus the pick reason. Span 0 to 5 greys the four label characters and the
            // colon, leaving the space and the reason in the normal color.
            if (type.equals("2")) {
                imageView.setVisibility(View.GONE);
                manager.setVisibility(View.GONE);
                SpannableString spannableString = new SpannableString("入选点评: " + dataBean.getTalkPickedReason());
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                name.setText(spannableString);
            } else {
                // In other lists the manage button appears only when the viewer's ucode equals the
                // work's anchor ucode, so only the anchor can open the popup.
                if (uCode.equals(dataBean.getAnchorUCode())) {
                    manager.setVisibility(View.VISIBLE);
                } else {
                    manager.setVisibility(View.GONE);
                }
                name.setText(dataBean.getNickName());

            }

            // An already-liked work shows the red heart and disables its like area, so it cannot
            // be liked twice from this row.
            if (dataBean.getIsLike() == 1) {
                dz_img.setBackgroundResource(R.mipmap.red_xin);
                lin_dz.setEnabled(false);
            } else {
                lin_dz.setEnabled(true);
                dz_img.setBackgroundResource(R.mipmap.white_xin);

            }
            // When logged in, the heart turns red and the area is disabled before the server call,
            // so repeated taps cannot send a second request. The callback then marks the bean
            // liked and raises the count. When not logged in, the login screen opens.
            lin_dz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (APP.mApp.getLoginIfo() != null) {
                        lin_dz.setEnabled(false);
                        dz_img.setBackgroundResource(R.mipmap.red_xin);
                        BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                        bean.setUCode(dataBean.getUCode());
                        bean.setTCode(dataBean.getTCode());
                        FragmentTab.dianzan(mContext, bean, code -> {
                            dataBean.setIsLike(1);
                            try {
                                // The count shown is likeCount plus one. For likeCount "0", the
                                // placeholder becomes "1" and then parseInt gives 0 + 1 = 1. For
                                // "4" it shows "5". If likeCount is null or not numeric, parseInt
                                // throws and the catch shows the raw likeCount instead.
                                if ("点赞".equals(dz_text.getText().toString())) {
                                    dz_text.setText("1");
                                }
                                int num = Integer.parseInt(dataBean.getLikeCount()) + 1;
                                dz_text.setText(num + "");
                            } catch (Exception e) {
                                dz_text.setText(dataBean.getLikeCount());
                            }

                        });

                    } else {
                        LoginActivity.start(mContext);
                    }

                }
            });

            // A count of zero clears the picture count text.
            if (dataBean.getPhotoCount() != 0) {
                // A count of 3 is shown as "3张".
                pic_text.setText(dataBean.getPhotoCount() + "张");
            } else {
                pic_text.setText("");
            }

            // Null, empty or "0" counts show the 点赞 placeholder instead of a number. The like
            // callback checks the label for this same text.
            if (dataBean.getLikeCount() == null || "".equals(dataBean.getLikeCount()) || "0".equals(dataBean.getLikeCount())) {
                dz_text.setText("点赞");
            } else {
                dz_text.setText(dataBean.getLikeCount());

            }

            // The cover loads only when photoInfo and its URL are present; otherwise the view
            // keeps whatever it showed before.
            if (dataBean.getPhotoInfo() != null && dataBean.getPhotoInfo().getImgUrl() != null) {
                Glide.with(FragmentTalkHot.this.getContext()).load(dataBean.getPhotoInfo().getImgUrl()).into(roundedImageView);
            }

            if (dataBean.getPhotoInfo() != null && dataBean.getPhotoInfo().getImgUrl() != null) {
                ViewGroup.LayoutParams lp = roundedImageView.getLayoutParams();
                // The card width is half the screen width after subtracting 27dp, and the height
                // keeps the photo's aspect ratio. For example, with a 1080px screen and dpToPx
                // returning 81, width = 999 / 2 = 499. A 1000x1500 photo gives x = 0.499 and
                // height = (int) 748.5 = 748.
                int width = (mContext.getResources().getDisplayMetrics().widthPixels - APP.dpToPx(mContext, 27)) / 2;
                lp.width = width;

                double x = (lp.width * 1.0) / dataBean.getPhotoInfo().getImgWidth();

                int height = (int) (dataBean.getPhotoInfo().getImgHeight() * x);

                lp.height = height;
                roundedImageView.setLayoutParams(lp);
                // This second request on the same view adds bg_talk as the error and fallback
                // image. Glide replaces the first request on that view with this one.
                Glide.with(mContext).load(dataBean.getPhotoInfo().getImgUrl())
                        .error(R.mipmap.bg_talk)
                        .fallback(R.mipmap.bg_talk)
                        .into(roundedImageView);
            }

            // The avatar is always requested, even in the picked list where its view is hidden.
            Glide.with(FragmentTalkHot.this.getContext()).load(dataBean.getUserHead()).into(imageView);

            // The captured position is the bind-time index into talkNewList, which removeTalk
            // later uses to read isPicked.
            holder.setOnClickListener(R.id.item_talk_hot_manager, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPopwindow(v, dataBean.getTCode(), dataBean.getIsPicked(), position);
                }
            });
            // The bottom strip of the card opens the author's home page by the work's ucode.
            holder.setOnClickListener(R.id.item_talk_hot_bottom, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterHpageActivity.start(mContext, dataBean.getUCode());
                }
            });
            // A tap anywhere else on the card opens picture detail. tType is passed as a string
            // because the target bean takes one.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BeanTopicList.DataBean bean = new BeanTopicList.DataBean();
                    bean.setTCode(dataBean.getTCode());
                    bean.setTType(dataBean.getTType() + "");
                    PicDetailActivity.toThis(mContext, bean);
                }
            });
        }
    }

    /**
     * Builds a full-screen popup that slides in from the bottom and acts on one work. The restart
     * button is relabeled as the remove action, and the manage button is hidden. Tab1Adapter dims
     * the window to half alpha and supplies the dismiss listener.
     */
    private void showPopwindow(View v, String tCode, int isPicked, int position) {

        View views = View.inflate(mContext, R.layout.talk_bottom_manage, null);
        TextView restart = views.findViewById(R.id.restart_talk);
        TextView edit_talk = views.findViewById(R.id.edit_talk);
        TextView manage_talk = views.findViewById(R.id.manage_talk);
        ImageView image_close = views.findViewById(R.id.image_close);
        manage_talk.setVisibility(View.GONE);
        TextView cancel = views.findViewById(R.id.cancel);
        restart.setText("移出话题");

        // isPicked is the item's flag. A work that is already picked gets no "设为入选" option.
        if (isPicked == 1) {
            edit_talk.setVisibility(View.GONE);
        } else {
            edit_talk.setVisibility(View.VISIBLE);
            edit_talk.setText("设为入选");
        }

        final PopupWindow popupWindow = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        //添加pop窗口关闭事件
        Tab1Adapter.backgroundAlpha(mContext, 0.5f);
        popupWindow.setOnDismissListener(new Tab1Adapter.popListener(mContext));
        // Focus, outside touch and a non-null background together let a touch outside the popup or
        // the back key close it.
        popupWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        views.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());//这样返回也能把popuwindow消失
        // One listener serves all four buttons. Pick opens the reason dialog, remove opens the
        // confirmation with the row position, and cancel just closes. The final isShowing check
        // closes the popup for any other id as well, such as the hidden manage button.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.edit_talk:
                        resultPick(tCode);
                        popupWindow.dismiss();

                        break;
                    case R.id.restart_talk:
                        delTalk(tCode, position);
                        popupWindow.dismiss();

                        break;
                    case R.id.cancel:
                        popupWindow.dismiss();
                        break;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        cancel.setOnClickListener(listener);
        restart.setOnClickListener(listener);
        edit_talk.setOnClickListener(listener);
        manage_talk.setOnClickListener(listener);
        // The popup is anchored to the bottom center of the window that holds the tapped view.
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends tCode and talkCode to remove the work from the topic. On a confirmed result it shows
     * the server message, tells the host which lists changed, and posts a TalkEvent built with "1"
     * for registered fragments. A failed result shows the server message instead.
     */
    private void removeTalk(String tCode, int position) {
        APP.mApp.showDialog(mContext);
        OkGo.<String>post("https://api.photoapp.example/api/removeTalkTopic")
                .headers("ucode", uCode)
                .params("tCode", tCode)
                .params("talkCode", talkCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                SubTalkBean bean = gson.fromJson(response.body(), SubTalkBean.class);
                                if (bean.getCode() == 200 && bean.getData().isResult()) {
                                    APP.mApp.dismissDialog();
                                    ToastUtils.showToast(mContext, bean.getMsg());

                                    // Removing from the full list tells the host about list "2".
                                    // If the list is the picked one, or the removed work was
                                    // picked, the static picCount drops by one and the host hears
                                    // "1". Removing a picked work from list "1" therefore calls
                                    // picked twice.
                                    if ("1".equals(type)) {
                                        pickListener.picked("2");
                                    }
                                    if ("2".equals(type) || 1 == talkNewList.get(position).getIsPicked()) {
                                        SquareDetailActivity.picCount--;
                                        pickListener.picked("1");
                                    }
                                    //1话题中，2入选
                                    TalkEvent talkEvent = new TalkEvent("1");
                                    EventBus.getDefault().post(talkEvent);

                                } else {
                                    ToastUtils.showToast(mContext, bean.getMsg(), false);

                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(mContext, "移出失败", false);
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the confirmation dialog that delTalk left open, along with the
                        // loading dialog, whatever the outcome.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        APP.mApp.dismissDialog();

                    }
                });
    }

    /**
     * Opens a dialog asking for a pick reason. The description row is hidden, and the right text
     * and the close icon only dismiss. The next button sends the reason to the server.
     */
    private void resultPick(final String tCode) {

        dialog = new Dialog(mContext, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_talk_picked);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;

        RelativeLayout rel_dialog_desc = window.findViewById(R.id.rel_dialog_desc);
        TextView text_dialog_left = window.findViewById(R.id.text_dialog_left);
        TextView text_dialog_right = window.findViewById(R.id.text_dialog_right);
        TextView text_dialog_desc = window.findViewById(R.id.text_dialog_desc);
        LinearLayout lin_picked = window.findViewById(R.id.lin_picked);
        EditText editText = window.findViewById(R.id.edit_picked);

        ImageView imageView = window.findViewById(R.id.image_close);
        TextView text_talk_next = window.findViewById(R.id.text_talk_next);
        rel_dialog_desc.setVisibility(View.GONE);
        window.setAttributes(attributes);
        text_dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        text_talk_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty reason shows a toast and sends nothing. Only the exact empty string is
                // rejected, so a reason of spaces is sent.
                if (editText.getText() != null && !editText.getText().toString().equals("")) {

                    APP.mApp.showDialog(mContext);
                    OkGo.<String>post("https://api.photoapp.example/api/setTopicTalkPicked")
                            .headers("ucode", uCode)
                            .params("tCode", tCode)
                            .params("talkCode", talkCode)
                            .params("reason", editText.getText().toString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        if (response.isSuccessful()) {
                                            APP.mApp.dismissDialog();
                                            Gson gson = new Gson();
                                            SubTalkBean bean = gson.fromJson(response.body(), SubTalkBean.class);
                                            // On a confirmed pick, the rows are rebound, the
                                            // dialog closes, picCount rises by one, the host hears
                                            // "1", and a TalkEvent is posted. talkNewList itself
                                            // is not edited here.
                                            if (bean.getCode() == 200 && bean.getData().isResult()) {
                                                emptyWrapper.notifyDataSetChanged();
                                                if (dialog != null && dialog.isShowing()) {
                                                    dialog.dismiss();
                                                }
                                                ToastUtils.showToast(mContext, bean.getMsg());
                                                SquareDetailActivity.picCount++;

                                                pickListener.picked("1");
                                                //1话题中，2入选
                                                TalkEvent talkEvent = new TalkEvent("1");
                                                EventBus.getDefault().post(talkEvent);

                                            } else {
                                                ToastUtils.showToast(mContext, bean.getMsg(), false);


                                            }
                                            emptyWrapper.notifyDataSetChanged();

                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        if (dialog != null && dialog.isShowing()) {
                                            dialog.dismiss();
                                        }
                                        ToastUtils.showToast(mContext, "设置入选失败", false);
                                    }
                                }

                                // On a network failure, the reason dialog and the loading dialog
                                // both close. onFinish below then closes the loading dialog again
                                // and rebinds the rows.
                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    APP.mApp.dismissDialog();
                                }

                                @Override
                                public void onFinish() {
                                    super.onFinish();
                                    APP.mApp.dismissDialog();
                                    emptyWrapper.notifyDataSetChanged();
                                }
                            });
                } else {
                    ToastUtils.showToast(mContext, "请填写入选理由", false);
                }

            }
        });
        dialog.show();
    }

    /**
     * Shared by resultPick and delTalk; each call replaces it. Request callbacks dismiss whichever
     * dialog it currently holds, if that dialog is showing.
     */
    private Dialog dialog;

    /**
     * Asks for confirmation before removal. The left button closes the dialog. The right button
     * starts removeTalk without closing it, so the dialog stays up until removeTalk's onFinish
     * dismisses it.
     */
    private void delTalk(final String tCode, int position) {
        dialog = new Dialog(mContext, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_apply_talk);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;

        RelativeLayout rel_dialog_desc = window.findViewById(R.id.rel_dialog_desc);
        TextView text_dialog_left = window.findViewById(R.id.text_dialog_left);
        TextView text_dialog_right = window.findViewById(R.id.text_dialog_right);
        TextView text_dialog_desc = window.findViewById(R.id.text_dialog_desc);
        text_dialog_right.setText("确定");
        text_dialog_desc.setText("您确定将该作品移出本话题吗");
        rel_dialog_desc.setVisibility(View.VISIBLE);

        window.setAttributes(attributes);
        text_dialog_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        text_dialog_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeTalk(tCode, position);
            }
        });
        dialog.show();
    }

    /**
     * Opens SendPictureActivity with a bean holding this topic's code and the title from the
     * static SquareDetailActivity.talkTitle, under the extra key "result".
     */
    @OnClick({R.id.talk_hot_join})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.talk_hot_join:
                TalkBean.DataBean bean = new TalkBean.DataBean();
                bean.setTalkCode(talkCode);
                bean.setTalkTitle(SquareDetailActivity.talkTitle);
                Intent intent = new Intent(mContext, SendPictureActivity.class);
                intent.putExtra("result", bean);
                startActivity(intent);
                break;

        }
    }

    /**
     * Left empty because init already loads page one.
     */
    @Override
    public void lazyLoad() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast makes the host activity's PickListener a requirement: a host that does not
        // implement it throws ClassCastException on attach.
        pickListener = (PickListener) context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init, so events stop arriving once the fragment is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void reFreshData(TalkEvent talkEvent) {
        if (talkEvent != null) {

            if (talkEvent.getFresh() != null && talkEvent.getFresh().equals("1")) {
                page = 1;
                isFresh = true;
                getData();
            }
            if (talkEvent.getIsPick() != null && talkEvent.getIsPick().equals("1") && type.equals("2")) {
                page = 1;
                isFresh = true;
                getData();
            }

        }
    }
}
