/*
 * Lists the users of a live chat room with paging and nickname search, and lets the operator
 * toggle a user's mute state or remove them through ChatroomKit.chatRoomBan. init reads the liveId
 * and ZUcode intent extras, which every request and ban call reuses. request is the single loader:
 * refresh and keyboard search reset page to 1 and replace the list, while load-more increments
 * page and appends. A failed load-more rolls its increment back. The adapter and request share
 * dataBeans, and the adapter's callbacks change it in place.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.ChatRoomUserBean;
import com.SolraVan.weishoot.rongcloud.ChatroomKit;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChatRoomUserActivity extends BaseActivity {

    @BindView(R.id.pic_bank_edt)
    EditText mEditText;
    @BindView(R.id.picbank_search_cancle)
    TextView picbankSearchCancle;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    /**
     * The same list instance is handed to the adapter, so clear, addAll and remove followed by
     * notifyDataSetChanged update the screen; reassigning it would disconnect the adapter.
     */
    private List<ChatRoomUserBean.DataBean.UserListBean> dataBeans = new ArrayList<>();
    MyAdapter adapter;
    /**
     * 1-based page number; the page size is fixed at 15 in request.
     */
    int page = 1;
    private String liveId;
    private String ZUcode;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_bank_search, null);
    }

    @Override
    protected void init() {
        liveId = getIntent().getStringExtra("liveId");
        ZUcode = getIntent().getStringExtra("ZUcode");
        // The title bar is hidden because this layout supplies its own search box and cancel view.
        titlelayout.setVisibility(View.GONE);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEND);
        adapter = new MyAdapter(mContext, R.layout.chatroom_user_list_item, dataBeans);
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        recycleview.setAdapter(adapter);
        findViewById(R.id.picbank_search_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty key only shows a prompt and sends nothing. Returning false in every
                // path leaves the action to the default handling as well.
                String key_search = mEditText.getText().toString().trim();
                if (TextUtils.isEmpty(key_search)) {
                    ToastUtils.showToast(mContext,"请输入用户昵称");
                    return false;
                }
                // A search starts on the send or done IME actions, or on an Enter key-down; other
                // actions are ignored.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || actionId == EditorInfo.IME_ACTION_DONE
                        || (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode()
                        && KeyEvent.ACTION_DOWN == event.getAction())) {
                    page = 1;
                    request(key_search, true);

                }

                return false;
            }
        });
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Pull-to-refresh reuses whatever is in the search box, so an empty box reloads
                // the full room list.
                String userName = mEditText.getText().toString().trim();
                request(userName, true);
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is incremented before the request; the error paths in request undo it if
                // that page does not arrive.
                page++;
                String userName = mEditText.getText().toString().trim();
                request(userName, false);
            }
        });

        // autoRefresh triggers onRefresh, which performs the first load.
        smartRefresh.autoRefresh();
    }

    private void request(String userName, boolean isNew) {
        String url;
        // An empty name selects the room member list; a non-empty name selects the viewer search
        // endpoint, which also receives userName.
        if (TextUtils.isEmpty(userName)) {
            url = "https://api.photo-live.example/api/getLiveChatRoomUsers";
        } else {
            url = "http://api.photo-live.example/api/getViewLiveUsers";
        }
        PostFormBuilder params = OkHttpUtils.post()
                .url(url)
                .addParams("liveId", liveId)
                .addParams("page", page + "")
                .addParams("pageSize", "15");
        // userName is added only when the search endpoint was chosen, by comparing against the
        // same literal used above.
        if ("http://api.photo-live.example/api/getViewLiveUsers".equals(url)) {
            params.addParams("userName", userName);
        }
        params.build().execute(new StringCallback() {
            // onAfter finishes both the refresh and load-more indicators, whichever one started
            // this request.
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Undoes the load-more increment. For example, if page 3 fails, page returns to 2
                // and the next load-more asks for 3 again.
                if (!isNew) {
                    page--;
                }
                ToastUtils.showToast(mContext, "加载失败");
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.i(response);
                    ChatRoomUserBean userBean = GsonTools.getObj(response, ChatRoomUserBean.class);
                    // Only a new search or refresh clears the list; a load-more appends to it.
                    if (isNew) {
                        dataBeans.clear();
                    }
                    // If the body does not parse or lacks data, the exception goes to the catch
                    // block, which rolls back page the same way.
                    dataBeans.addAll(userBean.getData().getUserList());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!isNew) {
                        page--;
                    }
                    // Notifies even on failure, because the list may already have been cleared
                    // before the exception.
                    adapter.notifyDataSetChanged();
                    ToastUtils.showToast(mContext, "加载失败");
                }

            }
        });

    }

    /**
     * Binds each user row: avatar, nickname, a mute toggle on R.id.jinyan and a remove action on
     * R.id.tichu.
     */
    class MyAdapter extends CommonAdapter<ChatRoomUserBean.DataBean.UserListBean> {

        public MyAdapter(Context context, int layoutId, List<ChatRoomUserBean.DataBean.UserListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, ChatRoomUserBean.DataBean.UserListBean dataBean, int position) {
            Glide.with(mContext)
                    .load(dataBean.getHeadUrl())
                    .placeholder(R.mipmap.default_head)
                    .into((ImageView) holder.getView(R.id.head));
            holder.setText(R.id.nickname, dataBean.getUserName());
            // An isDisable value of "1" marks a muted user, so the label offers restore; any other
            // value offers mute.
            holder.setText(R.id.jinyan, "1".equals(dataBean.getIsDisable()) ? "恢复" : "禁言");
            holder.setOnClickListener(R.id.jinyan, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ban type is 4 when isDisable is "1" and 2 otherwise, so the same view
                    // undoes or applies the mute depending on the current state.
                    int banType = "1".equals(dataBean.getIsDisable()) ? 4 : 2;

                    ChatroomKit.chatRoomBan(mContext, ZUcode, banType,dataBean.getUCode(), liveId, new ChatroomKit.OnChatRoomBanListener() {
                        @Override
                        public void onChatRoomBanListener(boolean success,String msg) {
                            LogUtils.i(success + " " + msg);
                            ToastUtils.showToast(mContext, msg);
                            // On success the local flag is flipped and the list redrawn, so the
                            // label changes without reloading from the server.
                            if (success) {
                                if ("1".equals(dataBean.getIsDisable())) {
                                    dataBean.setIsDisable("0");
                                } else {
                                    dataBean.setIsDisable("1");
                                }
                                notifyDataSetChanged();

                            }
                        }
                    });
                }
            });

            holder.setOnClickListener(R.id.tichu, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 is sent for the remove action. On success the row object is removed
                    // from dataBeans by equality and the list is redrawn.
                    ChatroomKit.chatRoomBan(mContext, ZUcode, 0,dataBean.getUCode(), liveId, new ChatroomKit.OnChatRoomBanListener() {
                        @Override
                        public void onChatRoomBanListener(boolean success,String msg) {
                            LogUtils.i(success + " " + msg);
                            ToastUtils.showToast(mContext, msg);
                            if (success) {
                                dataBeans.remove(dataBean);
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                }
            });
        }
    }
}
