/*
 * Shows every work posted under one topic in a two-column staggered grid, loaded page by page from
 * the server, and lets the topic host remove a work or mark it as picked. init reads the topic
 * code and user code, sets up the grid and the refresh and load-more handlers, then calls getData.
 * A first-page response replaces talkNewList and builds a new adapter around it; later pages
 * append to that same list. A host's manage button on a card opens showPopwindow, which leads to
 * delTalk (confirm, then removeTalk) or resultPick (reason input, then a pick request). Both
 * dialog builders store their dialog in one shared field.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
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

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.SubTalkBean;
import com.SolraVan.weishoot.bean.TalkWordBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * 进入操作全部作品
 */
public class TalkManageActivity extends BaseActivity {
    /**
     * Topic code read from the "talkCode" intent extra and sent with every request; getStringExtra
     * gives null if the activity was started without that extra.
     */
    private String talkCode;
    /**
     * Current user's code, sent as the "ucode" header and compared with each work's anchor code to
     * decide whether the card shows the manage button.
     */
    String uCode = "";
    /**
     * 1-based page number sent to the server: reset to 1 on refresh, raised on load-more, and
     * stepped back in getData's onFinish when a load-more adds nothing.
     */
    int page = 1;
    /**
     * True means the next response replaces the list and rebuilds the adapter; false means it is
     * appended to the current list.
     */
    boolean isFresh = true;

    /**
     * Backing list of the grid. The first page replaces it by reference, and the adapter built
     * then holds that same list, so later appends and removeTalk's deletions show after a notify.
     */
    private List<TalkWordBean.DataBean.DataListBean> talkNewList = new ArrayList<>();
    private MyAdapter myAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * Wraps myAdapter so emptylayout shows when the list is empty; it stays null until the first
     * successful first-page response, which is why callers check it for null.
     */
    private EmptyWrapper emptyWrapper;
    /**
     * Holds whichever dialog resultPick or delTalk created last; removeTalk closes this one after
     * a successful removal.
     */
    private Dialog dialog;

    @Override
    protected View setBodyView() {
        View view = layoutInflater.inflate(R.layout.activity_talk_manage, null);
        return view;
    }

    //Activity跳转到本页面
    public static void toThis(Context context, String talkCode)
    {
        // The extra key must match the one init reads, or talkCode ends up null.
        Intent intent = new Intent(context, TalkManageActivity.class);
        intent.putExtra("talkCode", talkCode);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("全部动态");//标题
        talkCode = getIntent().getStringExtra("talkCode");//话题CODE
        uCode = APP.getUcode(TalkManageActivity.this);
        smartRefreshLayout = findViewById(R.id.smart_talk_manage);
        recyclerView = findViewById(R.id.recycler_talk_manage);

        // Two vertical columns; each card's height is set in MyAdapter.convert from the image's
        // aspect ratio, so the columns end up with different heights.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        // 解决item之间交换的空白问题
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        // 解决调用 notifyItemChanged 闪烁的问题
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // With no change duration, notifyDataSetChanged redraws cards at once instead of fading
        // them.
        recyclerView.getItemAnimator().setChangeDuration(0);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Clearing the cached item-to-column mapping on every scroll lets the manager lay
                // out cards again when heights differ, because gap handling was turned off above.
                staggeredGridLayoutManager.invalidateSpanAssignments();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {//刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying at once empties the grid while the new first page is
                // loading, since the current adapter shares this list.
                talkNewList.clear();
                if (null != emptyWrapper) {
                    emptyWrapper.notifyDataSetChanged();
                }
                page = 1;
                isFresh = true;
                getData();
                // The refresh spinner stops as soon as the request is sent, not when data arrives;
                // the loading dialog shown by getData covers the wait.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {//加载更多
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is advanced before the request is sent; the callback steps it
                // back when a load-more fails.
                page++;
                isFresh = false;
                getData();
                // As with refresh, the load-more footer closes right away and the loading dialog
                // stays up until the request finishes.
                smartRefreshLayout.finishLoadMore();
            }
        });
        // The first load uses the field defaults, so it asks for page 1 and replaces the list.
        getData();//获取全部作品数据
    }

    /**
     * 获取所有作品数据
     */
    private void getData() {
        // Both values are captured when the request is sent, so onFinish can judge this request
        // even if another refresh or load-more changes the fields before it returns.
        final boolean fresh = isFresh;
        final int requestPage = page;
        APP.mApp.showDialog(mContext);//开启加载中动画
        // The tag ties this request to the activity instance, so OkGo can cancel it by tag.
        PostRequest postRequest = OkGo.post("https://api-dev.photo-share.example/api/getTopicTalkWorkList")
                .tag(this)
                .headers("ucode", uCode)//编号
                .params("talkCode", talkCode)//话题CODE
                .params("dataType", "0")
                .params("page", page)//页码
                .params("pageSize", 10);//每页记录数
        // The callback runs on the main thread, so it can touch the adapter and the views
        // directly.
        postRequest.execute(new StringCallback() {
            // Per-request flag, set only when a load-more response actually appended a list;
            // onFinish reads it to decide whether to step the page back.
            private boolean loaded;

            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    try {
                        // A malformed body makes Gson throw, which the catch below turns into a
                        // toast with the exception message; the grid is left unchanged.
                        TalkWordBean timeShootBean = new Gson().fromJson(response.body(), TalkWordBean.class);
                        if (timeShootBean.getCode() == 200) {
                            // A first-page result drops everything shown before: the parsed list
                            // becomes talkNewList, and a new adapter and empty wrapper are
                            // attached to the RecyclerView.
                            if (isFresh) {
                                // If data or dataList is missing, nothing is attached, so after a
                                // refresh the grid stays empty.
                                if (timeShootBean.getData() != null && timeShootBean.getData().getDataList() != null) {
                                    talkNewList = timeShootBean.getData().getDataList();
                                    myAdapter = new MyAdapter(mContext, R.layout.item_talk_detail_hot, talkNewList);
                                    emptyWrapper = new EmptyWrapper(myAdapter);
                                    emptyWrapper.setEmptyView(R.layout.emptylayout);
                                    recyclerView.setAdapter(emptyWrapper);
                                }
                            } else {
                                if (timeShootBean.getData() != null && timeShootBean.getData().getDataList() != null) {
                                    // Appending keeps the adapter's reference valid, so notifying
                                    // the wrapper is enough to show the new cards.
                                    talkNewList.addAll(timeShootBean.getData().getDataList());
                                    loaded = true;
                                    if (null != emptyWrapper) {
                                        emptyWrapper.notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after both success and error, so the loading dialog always closes
                // here.
                APP.mApp.dismissDialog();//关闭加载中动画
                // A failed load-more steps the page back, unless a refresh reset it meanwhile.
                if (!fresh && !loaded && page == requestPage) {
                    // For example, a load-more from page 2 sends page 3; if the response code is
                    // not 200, loaded stays false and page goes back to 2, so the next pull asks
                    // for page 3 again.
                    page--;
                }
            }
        });
    }

    //显示设为入选或者移除本作品弹窗
    private void showPopwindow(View v, final String workCode, int isPicked) {
        // workCode is the card's tCode and isPicked its picked flag; a value of 1 hides the pick
        // option, because the work is already picked.
        final View popview_class;
        popview_class = View.inflate(mContext, R.layout.talk_bottom_manage, null);
        TextView restartText, cancelText, editText, manageText;
        ImageView imageView;
        restartText = popview_class.findViewById(R.id.restart_talk);//移出话题
        editText = popview_class.findViewById(R.id.edit_talk);//设为入选
        manageText = popview_class.findViewById(R.id.manage_talk);//管理话题
        imageView = popview_class.findViewById(R.id.image_close);//关闭按钮
        // The manage option is hidden in this popup, so only remove, pick and cancel are offered.
        manageText.setVisibility(View.GONE);
        cancelText = popview_class.findViewById(R.id.cancel);//取消
        restartText.setText("移出话题");
        if (isPicked == 1) {
            editText.setVisibility(View.GONE);
        } else {
            editText.setVisibility(View.VISIBLE);
            editText.setText("设为入选");
        }
        // The popup fills the screen and is anchored to the bottom when shown, so the menu layout
        // slides up over the dimmed activity.
        final PopupWindow popWindow = new PopupWindow(popview_class, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the activity window to half alpha while the popup is open.
        Tab1Adapter.backgroundAlpha(mContext, 0.5f);
        popWindow.setOnDismissListener(new Tab1Adapter.popListener(mContext));
        popWindow.setFocusable(true);
        popview_class.setBackgroundDrawable(new ColorDrawable(0x00000000));//设置背景透明
        popWindow.setOutsideTouchable(true);
        //点击空白处时，隐藏掉pop窗口
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        // One listener serves every option; each case starts its action before dismissing, and the
        // action opens its own dialog.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.cancel:
                        popWindow.dismiss();
                        break;
                    case R.id.restart_talk:
                        //移出话题
                        delTalk(workCode);
                        popWindow.dismiss();
                        break;
                    case R.id.edit_talk:
                        //设为入选
                        resultPick(workCode);
                        popWindow.dismiss();
                        break;
                }
                // Fallback dismiss for a click that matches no case above, such as the hidden
                // manage option.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();//隐藏掉pop窗口
                }
            }
        };

        cancelText.setOnClickListener(listener);
        restartText.setOnClickListener(listener);
        editText.setOnClickListener(listener);
        manageText.setOnClickListener(listener);
        // Showing at the bottom of the clicked view's window places the popup over the whole
        // activity.
        popWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 将作品移出话题
     */
    private void removeTalk(String workCode) {
        // The loading dialog goes up before the request and is closed either on success or in
        // onFinish.
        APP.mApp.showDialog(TalkManageActivity.this);
        PostRequest postRequest = OkGo.post("https://api-dev.photo-share.example/api/removeTalkTopic")
                .headers("ucode", APP.getUcode(TalkManageActivity.this))
                .params("tCode", workCode)
                .params("talkCode", talkCode);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (response.isSuccessful()) {
                        SubTalkBean subTalkBean = new Gson().fromJson(response.body(), SubTalkBean.class);
                        // A 200 code must come with a non-null data object. Otherwise the
                        // NullPointerException ends up in the catch below.
                        if (subTalkBean.getCode() == 200 && subTalkBean.getData().isResult()) {
                            APP.mApp.dismissDialog();//关闭加载动画
                            ToastUtils.showToast(mContext, subTalkBean.getMsg());
                            // Removes only the first entry whose tCode equals workCode and then
                            // stops, so the loop never reads indexes shifted by the removal;
                            // entries with a null tCode are skipped.
                            for (int i = 0; i < talkNewList.size(); i++) {
                                String tCode = talkNewList.get(i).getTCode();
                                if (tCode != null && tCode.equals(workCode)) {
                                    talkNewList.remove(i);
                                    break;
                                }
                            }
                            if (null != emptyWrapper) {
                                emptyWrapper.notifyDataSetChanged();
                            }
                            // Closes the confirm dialog opened by delTalk, which is the one stored
                            // in the shared field.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                        } else {
                            // On a refused removal only the server message is shown; the confirm
                            // dialog stays open so the user can retry or cancel.
                            ToastUtils.showToast(mContext, subTalkBean.getMsg(), false);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parsing or null failure lands here, and the list is not changed.
                    ToastUtils.showToast(mContext, "移出失败", false);
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Closes the loading dialog for every outcome, including network errors that never
                // reach onSuccess.
                APP.mApp.dismissDialog();
            }
        });
    }

    /**
     * 选择入选理由
     */
    private void resultPick(String workCode) {
        // Replaces the shared dialog field, so a later removeTalk would close this dialog instead
        // of an earlier one.
        dialog = new Dialog(mContext, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_talk_picked);
        final Window window = dialog.getWindow();  //得到当前窗体
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//设置对话框的宽度为充满全屏
        attributes.gravity = Gravity.CENTER;//设置位置居中
        RelativeLayout relDialogDesc = (RelativeLayout) window.findViewById(R.id.rel_dialog_desc);
        TextView descLeft = (TextView) window.findViewById(R.id.text_dialog_left);//对话框左边按钮
        TextView descRight = (TextView) window.findViewById(R.id.text_dialog_right);//对话框右边按钮
        TextView desc = (TextView) window.findViewById(R.id.text_dialog_desc);//对话框描述
        LinearLayout linearLayout = (LinearLayout) window.findViewById(R.id.lin_picked);//入选理由输入区
        EditText editText = (EditText) window.findViewById(R.id.edit_picked);//入选理由
        ImageView imageView = (ImageView) window.findViewById(R.id.image_close);//关闭对话框
        TextView nextText = (TextView) window.findViewById(R.id.text_talk_next);//下一步
        // The result area starts hidden so that only the reason input, the close icon and the next
        // button show; it is revealed once the server answers.
        relDialogDesc.setVisibility(View.GONE);
        // The width and gravity changes take effect only when the attributes are written back to
        // the window.
        window.setAttributes(attributes);
        // The right button closes the dialog; after a response it is relabeled and acts as the
        // acknowledge button.
        descRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        nextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reason sends no request and only shows a prompt toast.
                if (editText.getText() != null && !editText.getText().toString().equals("")) {
                    APP.mApp.showDialog(mContext);//开启加载动画
                    PostRequest postRequest = OkGo.post("https://api-dev.photo-share.example/api/setTopicTalkPicked")
                            .headers("ucode", uCode)
                            .params("tCode", workCode)
                            .params("talkCode", talkCode)
                            .params("reason", editText.getText().toString());
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            try {
                                if (response.isSuccessful()) {
                                    SubTalkBean subTalkBean = new Gson().fromJson(response.body(), SubTalkBean.class);
                                    // Both outcomes switch the dialog to the same result view
                                    // showing the server message, so success and refusal differ
                                    // only in the text shown.
                                    if (subTalkBean.getCode() == 200 && subTalkBean.getData().isResult()) {
                                        relDialogDesc.setVisibility(View.VISIBLE);
                                        imageView.setVisibility(View.GONE);
                                        linearLayout.setVisibility(View.GONE);
                                        desc.setText(subTalkBean.getMsg());
                                        descLeft.setVisibility(View.GONE);
                                        descRight.setText("我知道了");
                                    } else {
                                        relDialogDesc.setVisibility(View.VISIBLE);
                                        imageView.setVisibility(View.GONE);
                                        linearLayout.setVisibility(View.GONE);
                                        desc.setText(subTalkBean.getMsg());
                                        descLeft.setVisibility(View.GONE);
                                        descRight.setText("我知道了");
                                    }
                                    // emptyWrapper is already set here, because this dialog can
                                    // only be opened from a card's manage button, and cards exist
                                    // only after the first page attached the wrapper.
                                    emptyWrapper.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtils.showToast(mContext, "设置入选失败", false);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            // Network or HTTP errors show the failure toast, and the dialog keeps
                            // its input view.
                            ToastUtils.showToast(mContext, "设置入选失败", false);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            APP.mApp.dismissDialog();//关闭加载动画
                            // The grid is redrawn again after any outcome, together with closing
                            // the loading dialog.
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
     * 移出话题
     */
    private void delTalk(String workCode) {
        // Replaces the shared dialog field, so removeTalk can close this confirm dialog after the
        // server confirms.
        dialog = new Dialog(mContext, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_apply_talk);
        final Window window = dialog.getWindow();  //得到当前窗体
        window.getDecorView().setPadding(0, 0, 0, 0);//消除边距
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;//设置对话框的宽度为充满全屏
        attributes.gravity = Gravity.CENTER;//设置位置居中
        RelativeLayout relDialogDesc = (RelativeLayout) window.findViewById(R.id.rel_dialog_desc);
        TextView descLeft = (TextView) window.findViewById(R.id.text_dialog_left);//对话框左边按钮
        TextView descRight = (TextView) window.findViewById(R.id.text_dialog_right);//对话框右边按钮
        TextView desc = (TextView) window.findViewById(R.id.text_dialog_desc);//对话框描述
        // The confirm texts are set in code; this layout is used with its description area shown
        // from the start.
        descRight.setText("确定");
        desc.setText("您确定将该作品移出本话题吗");
        relDialogDesc.setVisibility(View.VISIBLE);
        window.setAttributes(attributes);
        // The left button cancels without sending any request.
        descLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        descRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming starts the removal request; the dialog closes once the server
                // confirms it.
                removeTalk(workCode);
            }
        });
        // The dialog stays open until the user cancels or the removal succeeds.
        dialog.show();
    }

    //动态
    class MyAdapter extends CommonAdapter<TalkWordBean.DataBean.DataListBean> {

        /**
         * datas is the talkNewList reference at the time the adapter is built; appends and
         * removals on that list show after a notify.
         */
        public MyAdapter(Context context, int layoutId, List<TalkWordBean.DataBean.DataListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final TalkWordBean.DataBean.DataListBean data, int position) {
            // Binds one card: cover sized to the image ratio, avatar, nickname, like state and
            // count, photo count, and click actions for manage, avatar and cover.
            RoundedImageView cover = holder.getView(R.id.item_talk_hot_cover);
            final AnimationImage head = holder.getView(R.id.item_talk_hot_head);
            TextView nickname = holder.getView(R.id.item_talk_hot_nickname);
            TextView manager = holder.getView(R.id.item_talk_hot_manager);
            nickname.setText(data.getNickName());
            TextView likeCountText = holder.getView(R.id.item_talk_hot_dz_count);//点赞量
            TextView photoCountText = holder.getView(R.id.item_talk_hot_pic_count);//张数
            ImageView likeImg = holder.getView(R.id.item_talk_hot_dz_img);//点赞
            // The manage button shows only on cards whose anchor code equals the current user's
            // code.
            if (uCode.equals(data.getAnchorUCode())) {//当前用户是话题主持人时显示管理按钮
                manager.setVisibility(View.VISIBLE);
            } else {
                manager.setVisibility(View.GONE);
            }
            if (data.getIsLike() == 1) {//已点赞
                likeImg.setBackgroundResource(R.mipmap.red_xin);
            } else {
                likeImg.setBackgroundResource(R.mipmap.white_xin);
            }
            // A photo count of 0 leaves the text empty instead of showing "0张".
            if (data.getPhotoCount() != 0) {//图片数量
                photoCountText.setText(data.getPhotoCount() + "张");
            } else {
                photoCountText.setText("");
            }
            // A null, empty or "0" like count shows the word label; any other string is shown as
            // it is.
            if (data.getLikeCount() == null || "".equals(data.getLikeCount()) || "0".equals(data.getLikeCount())) {//点赞数量
                likeCountText.setText("点赞");
            } else {
                likeCountText.setText(data.getLikeCount());
            }
            if (data.getPhotoInfo() != null && data.getPhotoInfo().getImgUrl() != null) {
                Glide.with(mContext)
                        .load(data.getPhotoInfo().getImgUrl())
                        .into(cover);
            }
            if (data.getPhotoInfo() != null && data.getPhotoInfo().getImgUrl() != null) {
                ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
                // Width is half of the screen minus 30dp. For example, on a 1080px screen at
                // density 3, (1080 − 90) / 2 = 495px; a 1000×1500 image gives v = 0.495 and a
                // height of 742px.
                layoutParams.width = (mContext.getResources().getDisplayMetrics().widthPixels - APP.dpToPx(mContext, 30.0f)) / 2;
                double v = (layoutParams.width * 1.0 / data.getPhotoInfo().getImgWidth());
                layoutParams.height = (int) ((data.getPhotoInfo().getImgHeight()) * v);
                cover.setLayoutParams(layoutParams);
                // Loading into the same view again replaces the earlier Glide request, and this
                // load adds the error and fallback images.
                Glide.with(mContext)
                        .load(data.getPhotoInfo().getImgUrl())
                        .error(R.mipmap.bg_talk)//设置错误图片
                        .fallback(R.mipmap.bg_talk)//设置空图片
                        .into(cover);
            }
            // The avatar is loaded for every card, even when the work has no photo info.
            Glide.with(mContext)
                    .load(data.getUserHead())
                    .into(head);
            holder.setOnClickListener(R.id.item_talk_hot_manager, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes this card's tCode and picked flag, so the popup offers pick only for
                    // unpicked works.
                    showPopwindow(v, data.getTCode(), data.getIsPicked());
                }
            });
            holder.setOnClickListener(R.id.item_talk_hot_head, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the author's home page using the work's uCode, not the anchor's code.
                    MasterHpageActivity.start(mContext, data.getUCode());
                }
            });
            holder.setOnClickListener(R.id.item_talk_hot_cover, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page gets a bean holding only the work's tCode and its tType
                    // converted to a string.
                    BeanTopicList.DataBean topicBean = new BeanTopicList.DataBean();
                    topicBean.setTCode(data.getTCode());
                    topicBean.setTType(data.getTType() + "");
                    PicDetailActivity.toThis(mContext, topicBean);
                }
            });
        }
    }

}
