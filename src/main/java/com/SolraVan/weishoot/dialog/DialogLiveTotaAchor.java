/*
 * Lists online anchors in a bottom sheet and lets the current anchor start a co-stream (连麦) with
 * one of them. Pages of 10 come from the server: pull-to-refresh resets to page 1 and clears the
 * rows, load-more fetches the next page, and the shared isRefresh flag tells the response and
 * failure paths which of the two to finish. Each row's button sends a mix-stream request through
 * ChatroomKit. In append mode it adds the chosen anchor; otherwise it applies to connect with them
 * and, on success, opens an apply dialog that a message on a LiveData channel can close later.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveAchroList;
import com.SolraVan.weishoot.rongcloud.ChatroomKit;
import com.SolraVan.weishoot.rongcloud.rcmessage.mix.RequestDataBean;
import com.SolraVan.weishoot.utils.CommonDialogs;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DialogLiveTotaAchor extends Dialog {

    private Context mContext;
    @BindView(R.id.total_user_tv)
    TextView totalUserTv;
    @BindView(R.id.total_recycle)
    RecyclerView totalRecycle;
    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;

    /**
     * Set only after a successful apply request and null until then, which the channel observer
     * checks before dismissing.
     */
    Dialog applyDialog;

    /**
     * isRefresh and page are written by the refresh and load-more listeners just before each
     * fetch, and read again when the reply or failure arrives.
     */
    boolean isRefresh = true;
    int page = 1;
    EmptyWrapper emptyWrapper;
    private List<LiveAchroList.DataBean.DataListBean> userListBean = new ArrayList<>();
    private String achroUcode;
    private String liveId;
    /**
     * True means append to an existing co-stream. It becomes appendType 1 in the list request and
     * switches the row action to the append request.
     */
    private boolean isLianmai;

    /**
     * ucode is sent as a request header and used as the current anchor. liveId is this room's id,
     * used only on the apply path.
     */
    public DialogLiveTotaAchor(Context context, String ucode, String liveId, boolean isLianmai) {
        super(context, R.style.BottomDialogStyle);
        mContext = context;
        achroUcode = ucode;
        this.liveId = liveId;
        this.isLianmai = isLianmai;
        Window window = getWindow();
        // The sheet is full width and pinned to the bottom centre, with the decor padding removed.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_live_totaluser);
        ButterKnife.bind(this);

        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                getAchorList();
            }
        });
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                page++;
                getAchorList();
            }
        });

        totalUserTv.setText("邀请在线主播连麦");
        // The empty wrapper shows the empty layout while userListBean has no rows. The adapter
        // reads this same list object, so rows change only through clear and addAll followed by a
        // notify.
        emptyWrapper = new EmptyWrapper<>(new MyAdapter(mContext, R.layout.dialog_live_total_achor_item, userListBean));
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        totalRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        totalRecycle.setAdapter(emptyWrapper);
        // The first load uses the field defaults: isRefresh true and page 1.
        getAchorList();

        // Any value on this channel closes the apply dialog if it is showing; the posted string
        // itself is ignored. The observer lives as long as the hosting screen, as the apply dialog
        // outlasts this one.
        MyLiveData.get().getChannel("DialogLiveTotaAchor_refuse", String.class).observe((LifecycleOwner) mContext, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                if (applyDialog != null) {
                    if (applyDialog.isShowing()) {
                        applyDialog.dismiss();
                    }
                }

            }
        });
    }

    private void getAchorList() {
        LogUtils.i("" + isLianmai);
        // Sends the page as text, appendType 1 in append mode or 0 otherwise, and a fixed pageSize
        // of 10. Which finish call runs later depends on isRefresh at the time the reply arrives.
        OkHttpUtils.post().url("https://api.app.example/api/getLiveMixStreamList").addHeader("ucode", achroUcode)
                .addParams("page", page + "")
                .addParams("appendType", isLianmai ? "1" : "0")
                .addParams("pageSize", "10").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                finishFailed();
            }

            @Override
            public void onResponse(String response, int id) {
                LiveAchroList result = null;
                try {
                    // A parse failure or a missing data object throws, and the catch below handles
                    // it like any other failure.
                    result = GsonTools.getObj(response, LiveAchroList.class);
                    // Only code 200 with a non-null list counts as success. An empty list still
                    // finishes the refresh or load, and on refresh it clears the rows. Any other
                    // response shows the server message and ends the refresh or load as failed.
                    if (result.getCode() == 200 && result.getData().getDataList() != null) {
                        if (isRefresh) {
                            userListBean.clear();
                            smartJp.finishRefresh();
                        } else {
                            smartJp.finishLoadMore();
                        }
                        // On a load-more of page 3, the new rows are appended after the 20 already
                        // shown. On a refresh the list was cleared just above, so only page 1
                        // remains.
                        userListBean.addAll(result.getData().getDataList());
                        emptyWrapper.notifyDataSetChanged();
                    } else {
                        ToastUtils.showToast(mContext, result.getMsg());
                        finishFailed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    finishFailed();
                }
            }
        });
    }

    /**
     * Ends the pending refresh or load-more. A failed load-more also rolls page back, so a failed
     * request for page 3 leaves page at 2 and the next load-more asks for 3 again. A failed
     * refresh keeps the old rows.
     */
    private void finishFailed() {
        if (isRefresh) {
            smartJp.finishRefresh();
        } else {
            page--;
            smartJp.finishLoadMore();
        }
    }

    /**
     * Binds one anchor row and reads the outer dialog's achroUcode, liveId and isLianmai; it also
     * writes applyDialog.
     */
    class MyAdapter extends CommonAdapter<LiveAchroList.DataBean.DataListBean> {

        public MyAdapter(Context context, int layoutId, List<LiveAchroList.DataBean.DataListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, LiveAchroList.DataBean.DataListBean userListBean, int position) {
            Glide.with(mContext)
                    .load(userListBean.getHeadUrl())
                    .placeholder(R.mipmap.default_head)
                    .into((ImageView) holder.getView(R.id.head));
            holder.setText(R.id.nickname, userListBean.getUserName());
            //判断是否为互动中的主播
            holder.setBackgroundRes(R.id.faqi, userListBean.getIsConnection() == 0 ? R.drawable.yellow_round_bian : R.drawable.gray_round_bian);
            // isConnection 0 means the anchor is free, which gives a yellow border, orange text
            // and an enabled button. Any other value greys the button and disables it, so the
            // click listener below only fires for free anchors.
            holder.getView(R.id.faqi).setEnabled(userListBean.getIsConnection() == 0);
            holder.setText(R.id.faqi, userListBean.getIsConnection() == 0 ? "发起连麦" : "连麦中");
            holder.setTextColor(R.id.faqi, userListBean.getIsConnection() == 0 ? DialogLiveTotaAchor.this.getContext().getResources().getColor(R.color.FF8100) : DialogLiveTotaAchor.this.getContext().getResources().getColor(R.color.gray_999));
            holder.setOnClickListener(R.id.faqi, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//转横屏

                        ToastUtils.showToast(mContext, "横屏不支持连麦");
                        return;
                    }
                    // The request always names the current anchor. Append mode sends the chosen
                    // anchor's live id with type 3. Apply mode sends opType 1, with this room as
                    // the applicant and the chosen anchor as the acceptor, and type 2.
                    RequestDataBean requestDataBean = new RequestDataBean();
                    requestDataBean.setCurrentArchorUcode(achroUcode);
                    if (isLianmai) {
                        requestDataBean.setAppendLiveId(userListBean.getLiveId());
                        requestDataBean.setMixStreamType("3");//追加主播
                    } else {
                        requestDataBean.setOpType("1");
                        requestDataBean.setApplyLiveId(liveId);
                        requestDataBean.setAcceptLiveId(userListBean.getLiveId());//接入对象
                        requestDataBean.setMixStreamType("2");
                    }

                    ChatroomKit.liveMixStream(requestDataBean.getMixStreamType(), requestDataBean, new ChatroomKit.OnChatRoomBanListener() {
                        @Override
                        public void onChatRoomBanListener(boolean success, String message) {
                            // The list dialog closes whatever the result; on failure the server
                            // message is shown as a toast.
                            dismiss();
                            if (success) {
                                if (!isLianmai) {
                                    // After a successful apply, the same request object is reused
                                    // with opType 2 and the returned message stored as the access
                                    // token, then handed to the apply dialog. Append mode does
                                    // nothing further here.
                                    MyLiveData.get().getChannel("lianMai", String.class).postValue("0");

                                    requestDataBean.setMixStreamType("2");
                                    requestDataBean.setOpType("2");
                                    requestDataBean.setAccessToken(message);
                                    requestDataBean.setAcceptLiveId(userListBean.getLiveId());//接入对象

                                    applyDialog = CommonDialogs.ApplyDialog(mContext, requestDataBean);

                                }

                            }
                            if (!success) {
                                ToastUtils.showToast(mContext, message);
                            }
                        }
                    });


                }
            });
        }
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }
}
