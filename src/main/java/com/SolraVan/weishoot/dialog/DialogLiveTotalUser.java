/*
 * Shows a dialog for a live session that pages through one of two server lists: when mode is 0 it
 * lists the chatroom viewers with their coin totals, and when mode is 1 it lists the live shop's
 * goods. onCreate attaches pull-to-refresh and load-more to request, which posts liveId, page and
 * a page size of 15. A refresh response replaces the shared backing list, a load-more response is
 * appended to it, and the EmptyWrapper around the chosen adapter is then notified. In shop mode,
 * isManager decides whether each item offers buy-and-view actions or push-and-shelve actions. A
 * shelve toggle posts to the server and flips the item's local status only after a 200 code.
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.ChatRoomUserBean;
import com.SolraVan.weishoot.bean.LivingWarsBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.rongcloud.ChatroomKit;
import com.SolraVan.weishoot.rongcloud.rcmessage.ShopMessage;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

import org.json.JSONObject;

/**
 * The window's placement is decided in the constructor from the orientation, while the content,
 * adapter and first load are set up in onCreate.
 */
public class DialogLiveTotalUser extends Dialog {
    private final String liveId;
    /**
     * 0 selects the viewer list and 1 selects the shop list; this value picks the adapter, the
     * URL, the header text and whether the ucode header is sent.
     */
    private final int mode;
    @BindView(R.id.total_user_tv)
    TextView totalUserTv;
    @BindView(R.id.title_client)
    TextView titleClient;
    @BindView(R.id.total_recycle)
    RecyclerView totalRecycle;
    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;
    /**
     * True means the next successful response clears the list before adding; false means it
     * appends. The listeners set it before each request, and it starts true so the first load in
     * onCreate replaces.
     */
    boolean isRefresh = true;
    /**
     * One-based page number sent to the server; load-more increments it before requesting and
     * onError may roll it back.
     */
    int page = 1;
    EmptyWrapper emptyWrapper;
    private Context mContext;
    /**
     * Both lists are handed to the adapters by reference and filled in place by request, so
     * reassigning either one would detach it from the adapter on screen.
     */
    private List<ChatRoomUserBean.DataBean.UserListBean> userListBean = new ArrayList<>();
    private List<LivingWarsBean.DataBean> waresListBeans = new ArrayList<>();
    /**
     * 0 gives the viewer layout (buy button, tapping opens the product page); any other value
     * gives the push-and-shelve controls.
     */
    private final int isManager;
    /**
     * Read once at construction; it decides the window layout and whether an empty view is shown.
     */
    int orientation;

    /**
     * Portrait gives a full-width sheet at the bottom, and landscape gives a full-height panel of
     * content width on the right. Any other orientation value keeps the window's default size and
     * gravity, with only the padding cleared.
     */
    public DialogLiveTotalUser(Context context, String liveId, int mode, int isManager) {
        super(context, R.style.BottomDialogStyle);
        this.liveId = liveId;
        this.mode = mode;
        this.isManager = isManager;
        mContext = context;
        Window mWindow = getWindow();
        mWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams attributes = mWindow.getAttributes();
        orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.CENTER;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }
        mWindow.setAttributes(attributes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_totaluser);
        ButterKnife.bind(this);
        // Refresh always goes back to page 1, and its response clears the list before adding.
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                request(liveId);
            }
        });
        // The page is incremented before the request. If it fails, onError decrements it again, so
        // a failed page 3 leaves page at 2 and the next load-more asks for page 3 again.
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                page++;
                request(liveId);
            }
        });
        CommonAdapter commonAdapter = null;
        // Each adapter is wrapped so that an empty list can show a placeholder layout instead of
        // blank space.
        if (mode == 0) {
            commonAdapter = new MyAdapter(mContext, R.layout.dialog_live_totaluser_item, userListBean);
             emptyWrapper = new EmptyWrapper(commonAdapter);
        } else if (mode == 1) {
            commonAdapter = new DianPuAdapter(mContext, R.layout.item_goods2,waresListBeans,  isManager);
           emptyWrapper = new EmptyWrapper(commonAdapter);

        }
        // The placeholder is only set in portrait, so in landscape an empty list shows nothing.
        if(orientation  == Configuration.ORIENTATION_PORTRAIT){
            emptyWrapper.setEmptyView(R.layout.emptylayout);
        }

        totalRecycle.setLayoutManager(new LinearLayoutManager(mContext));
        totalRecycle.setAdapter(emptyWrapper);
        // First load uses page 1 with isRefresh still true from its initializer.
        request(liveId);
    }

    @OnClick(R.id.close)
    public void onViewClicked() {
        dismiss();
    }

    class MyAdapter extends CommonAdapter<ChatRoomUserBean.DataBean.UserListBean> {

        public MyAdapter(Context context, int layoutId, List datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ChatRoomUserBean.DataBean.UserListBean userListBean, int position) {
            // Each row shows the avatar (with a default head while loading), the name, the coin
            // count followed by its unit text, and a new-user badge when getIsNewUser is nonzero.
            Glide.with(mContext).load(userListBean.getHeadUrl()).placeholder(R.mipmap.default_head).into((ImageView) holder.getView(R.id.head));
            holder.setText(R.id.nickname, userListBean.getUserName());
            holder.setText(R.id.total_tubei, userListBean.getCoinCount() + "图贝");
            holder.setVisible(R.id.newuser, userListBean.getIsNewUser() != 0);
        }
    }

    /**
     * Both modes send the same form parameters; only the URL and, for the shop, the ucode header
     * differ.
     */
    private void request(String liveId) {
        String url = "";
        if (mode == 0) {
            url = "https://api-dev.photo-live.example/api/getLiveChatRoomUsers";
        } else if (mode == 1) {
            url = "https://api-dev.photo-live.example/api/getLiveWaresList";
        }
        LogUtils.i(liveId + "  " + APP.getUcode(mContext));
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url)
                .addParams("liveId", liveId)
                .addParams("page", "" + page)
                .addParams("pageSize", "15");
        // Only the shop request carries ucode as a header.
        if (mode == 1) {
            postFormBuilder.addHeader("ucode", APP.getUcode(mContext));
        }
        postFormBuilder
                .build().execute(new StringCallback() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                smartJp.finishRefresh();
                smartJp.finishLoadMore();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.i(response);
                    if (mode == 0) {
                        ChatRoomUserBean chatRoomUserBean = GsonTools.getObj(response, ChatRoomUserBean.class);
                        // The list changes only on code 200 with non-null data and a non-null user
                        // list. Otherwise the server's msg is toasted and the list stays as it
                        // was, though the wrapper is still notified.
                        if (chatRoomUserBean.getCode() == 200 && chatRoomUserBean.getData() != null && chatRoomUserBean.getData().getUserList() != null) {
                            // The header shows the total online count from the response rather
                            // than the number of rows loaded.
                            totalUserTv.setText("当前在线人数：" + chatRoomUserBean.getData().getTotalUser());
                            if (isRefresh) {
                                userListBean.clear();
                            }

                            userListBean.addAll(chatRoomUserBean.getData().getUserList());
                        } else {
                            ToastUtils.showToast(mContext, chatRoomUserBean.getMsg());
                        }
                    } else if (mode == 1) {
                        // In shop mode the header gets a fixed shop title, and titleClient is
                        // shown only to non-managers.
                        totalUserTv.setText("直播商店");
                        if (isManager == 0) {
                            titleClient.setVisibility(View.VISIBLE);
                        }
                        LivingWarsBean livingWarsBean = GsonTools.getObj(response, LivingWarsBean.class);
                        if (livingWarsBean.getCode() == 200 && livingWarsBean.getData() != null) {
                            if (isRefresh) {
                                waresListBeans.clear();
                            }
                            waresListBeans.addAll(livingWarsBean.getData());
                        } else {
                            ToastUtils.showToast(mContext, livingWarsBean.getMsg());
                        }
                    }
                    // The wrapper is notified rather than the inner adapter because the wrapper is
                    // what the RecyclerView holds.
                    emptyWrapper.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Rollback applies only to a failed load-more past page 1; a failed refresh keeps
                // page at 1.
                if (!isRefresh && page > 1) {
                    page--;
                }
                ToastUtils.showToast(mContext, "网络错误，请稍后重试");
            }
        });

    }

    /**
     * 直播商品adapter
     */
    class DianPuAdapter extends CommonAdapter<LivingWarsBean.DataBean> {
        /**
         * Copy of the outer dialog's flag, passed in at construction.
         */
        private int isManager;

        public DianPuAdapter(Context context, int layoutId, List datas,  int isManager) {
            super(context, layoutId, datas);
            this.isManager = isManager;
        }

        /**
         * Binds one goods row: text fields, status-dependent buttons, rank, image and the two
         * click actions. The isManager block near the end overrides the toggle's visibility set
         * earlier.
         */
        @Override
        protected void convert(ViewHolder holder, final LivingWarsBean.DataBean dataBean, int position) {
            holder.setText(R.id.goods_title, dataBean.getTitle());
            holder.setText(R.id.goods_price, "¥" + dataBean.getPrice() );
            holder.setText(R.id.goods_discount_price, dataBean.getDiscountPrice());
            holder.setText(R.id.goods_desc, dataBean.getDesc());
            holder.setText(R.id.stock, "库存" + dataBean.getTotalCount() + "件");
            // goods_add is first shown and then set again by status: status 0 hides it and labels
            // the toggle for putting the item on the shelf, and any other status shows it and
            // labels the toggle for taking it off.
            holder.setVisible(R.id.goods_add, true);
            if (dataBean.getStatus() == 0) {
                holder.setVisible(R.id.goods_add, false);
                holder.setText(R.id.goods_to_shelf, "上架");
            } else {
                holder.setVisible(R.id.goods_add, true);
                holder.setText(R.id.goods_to_shelf, "下架");
            }

            // Only the first row gets the hot badge, and num_tv shows a one-based rank, so
            // position 0 reads "1".
            holder.setVisible(R.id.live_hot, position == 0);
            holder.setText(R.id.num_tv, position + 1 + "");
            // dataBean is final so the click acts on this row's item even after the holder is
            // recycled for another position.
            holder.setOnClickListener(R.id.goods_to_shelf, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveWaresControl();
                }

                /**
                 * <p>说明:
                 * 上下架（开播中）
                 */
                private void liveWaresControl() {
                    // opType comes from the current status: status 0 sends "1", and any other
                    // status sends "0". On a 200 code the status is flipped locally (0 becomes 1,
                    // anything else becomes 0) and the list is redrawn, which swaps the toggle
                    // label.
                    OkHttpUtils.post()
                            .url("https://api-dev.photo-live.example/api/liveWaresControl")
                            .addParams("uCode", APP.getUcode(mContext))
                            .addParams("liveId", liveId)
                            .addParams("goodId", dataBean.getId())
                            .addParams("opType", dataBean.getStatus() == 0 ? "1" : "0")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onBefore(Request request, int id) {
                                    super.onBefore(request, id);
                                    // A progress dialog is shown before the call and closed in
                                    // onAfter, which runs on success and failure.
                                    APP.mApp.showDialog(mContext);
                                }

                                @Override
                                public void onAfter(int id) {
                                    super.onAfter(id);
                                    APP.getInstance().dismissDialog();
                                }

                                @Override
                                public void onResponse(String response, int id) {
                                    try {
                                        LogUtils.i(response);
                                        JSONObject object = new JSONObject(response);
                                        // The local status changes only when the server reports
                                        // 200; otherwise its msg is toasted and the row is
                                        // unchanged.
                                        if (object.getInt("code") == 200) {
                                            dataBean.setStatus(dataBean.getStatus() == 0 ? 1 : 0);
                                            emptyWrapper.notifyDataSetChanged();
                                        } else {
                                            ToastUtils.showToast(mContext, object.getString("msg"));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void onError(Call call, Exception e, int id) {

                                }
                            });
                }
            });

            // Non-managers never see the shelve toggle, whatever the status, and goods_add is
            // labelled buy. Managers see the toggle and goods_add is labelled push; goods_add's
            // visibility from the status check still applies.
            if (isManager == 0) {
                holder.setVisible(R.id.goods_to_shelf, false);
                holder.setText(R.id.goods_add, "购买");
            } else {
                holder.setVisible(R.id.goods_to_shelf, true);
                holder.setText(R.id.goods_add, "推送");
            }
            Glide.with(mContext).load(dataBean.getCover()).placeholder(R.mipmap.default_img).into((ImageView) holder.getView(R.id.item_image_goods));
            // A non-manager's tap opens the item's share URL in the web view. A manager's tap
            // copies the item's fields into a ShopMessage and sends it to the chatroom through
            // ChatroomKit. The success toast follows the send call directly, without waiting for
            // any send result.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isManager == 0) {
//                        直接查看商品界面
                        WebViewActivity.toThisActivity(mContext,dataBean.getShareUrl());
                    } else {
                        ShopMessage shopMessage = new ShopMessage();
                        shopMessage.setGoodId(dataBean.getId());
                        shopMessage.setGoodCover(dataBean.getCover());
                        shopMessage.setTitle(dataBean.getTitle());
                        shopMessage.setPrice(dataBean.getPrice());
                        shopMessage.setDiscountPrice(dataBean.getDiscountPrice());
                        shopMessage.setShareUrl(dataBean.getShareUrl());
                        //融云聊天室
                        ChatroomKit.sendMessage(shopMessage);
                        ToastUtils.showToast(mContext, "商品推送成功");
                    }
                }
            });
        }
    }

}
