/*
 * Shows two server-backed lists on one screen, chat room managers and banned chat room users, and
 * switches between them with two tab texts. Both lists share one RecyclerView, one refresh layout,
 * one page counter and one isFresh flag, while FRESH_FLAG records the active tab so the refresh,
 * load-more and resume handlers can pick getData or getDisableList. Each fetch asks for ten rows
 * of the current page: a first page builds a new adapter or shows the empty text, and later pages
 * are appended to the current list. Tapping a row's delete view opens delSure, which confirms and
 * then calls delRoomManager or delDisable to post the removal and drop the row locally.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.DisableAdapter;
import com.SolraVan.weishoot.adapter.RoomManagerAdapter;
import com.SolraVan.weishoot.bean.ChartRoomManagerBean;
import com.SolraVan.weishoot.bean.DisableBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LiveSetActivity extends BaseActivity implements View.OnClickListener, RoomManagerAdapter.ItemClick, DisableAdapter.DisableItemClick {
    /**
     * textViewEmpty takes the place of the refresh layout whenever a first-page fetch or a
     * deletion leaves the active list with no rows.
     */
    private TextView textViewRoom, textViewPingBi,textViewEmpty;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * 1-based page index sent with every fetch and shared by both tabs. Tab switches,
     * pull-to-refresh and onResume reset it to 1, and load-more increments it before the request,
     * so after two load-more gestures it is 3.
     */
    private int page = 1;
    /**
     * True means the next response replaces the list and builds a new adapter; false means the
     * response is appended to the existing list.
     */
    private boolean isFresh = true;
    private RoomManagerAdapter roomManagerAdapter;
    private DisableAdapter disableAdapter;
    /**
     * Type codes passed to delSure; they choose the dialog wording and which removal request runs
     * after confirmation.
     */
    private int DEL_MANAGER = 1;
    private int DEL_DISABLE = 2;
    /**
     * Active tab: 1 for managers, 2 for banned users. It starts at 1 because init loads the
     * manager list first.
     */
    private int FRESH_FLAG = 1;
    /**
     * Static flag read in onResume; the manager list is reloaded on resume only while it is true
     * and the manager tab is active. Nothing in this class sets or clears it.
     */
    public static boolean isChange = false;
    /**
     * Rows backing roomManagerAdapter. delRoomManager looks up the row by adapter position here,
     * so this must be the same list object the adapter was built with.
     */
    private List<ChartRoomManagerBean.DataBean> list = new ArrayList<>();
    /**
     * Rows backing disableAdapter, looked up by position in the same way by delDisable.
     */
    List<DisableBean.DataBean> disableList = new ArrayList<>();

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_live_set, null);
    }

    /**
     * Posts for one page of chat room managers with liveType 0. The loading dialog shown first is
     * dismissed in both onSuccess and onError.
     */
    private void getData() {
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api.livestudio.example/api/getLiveChatRoomManager")
                .headers("ucode", APP.getUcode(this))
                .params("page", page)
                .params("pageSize", 10)
                .params("liveType", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            ChartRoomManagerBean roomManagerBean = new Gson().fromJson(response.body(), ChartRoomManagerBean.class);
                            if (roomManagerBean.getCode() == 200) {
                                // A 200 code with null data leaves the list, adapter and empty
                                // text unchanged.
                                if (roomManagerBean.getData() == null) {
                                    return;
                                }
                                // First page: a non-empty result replaces everything, and an empty
                                // one hides the list and shows the empty text.
                                if (isFresh) {
                                    if (roomManagerBean.getData().size() > 0) {
                                        recyclerView.setLayoutManager(new LinearLayoutManager(LiveSetActivity.this));
                                        textViewEmpty.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        // The old list is emptied before the field is pointed at
                                        // the server's list, and a new adapter is built around
                                        // that new list.
                                        list.clear();
                                        list = roomManagerBean.getData();
                                        roomManagerAdapter = new RoomManagerAdapter(LiveSetActivity.this, list,1);
                                        roomManagerAdapter.setOnItemClick(LiveSetActivity.this);
                                        recyclerView.setAdapter(roomManagerAdapter);
                                    } else {
                                        textViewEmpty.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Later page: an empty result changes nothing, and rows are
                                    // appended only if an adapter already exists from an earlier
                                    // non-empty first page.
                                    if (roomManagerBean.getData().size() > 0) {
                                        if (roomManagerAdapter != null) {
                                            list.addAll(roomManagerBean.getData());
                                            roomManagerAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * Same flow as getData for the banned-user list, posting type 0 and filling disableList and
     * disableAdapter.
     */
    private void getDisableList() {
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api.livestudio.example/api/getLiveChatRoomUserBanList")
                .headers("ucode", APP.getUcode(this))
                .params("page", page)
                .params("pageSize", 10)
                .params("type", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            DisableBean disableBean = new Gson().fromJson(response.body(), DisableBean.class);
                            if (disableBean.getCode() == 200) {
                                if (disableBean.getData() == null) {
                                    return;
                                }
                                if (isFresh) {
                                    if (disableBean.getData().size() > 0) {
                                        recyclerView.setLayoutManager(new LinearLayoutManager(LiveSetActivity.this));
                                        textViewEmpty.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        disableList.clear();
                                        disableList = disableBean.getData();
                                        disableAdapter = new DisableAdapter(LiveSetActivity.this, disableList);
                                        disableAdapter.setOnItemClick(LiveSetActivity.this);
                                        recyclerView.setAdapter(disableAdapter);
                                    } else {
                                        textViewEmpty.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (disableBean.getData().size() > 0) {
                                        if (disableAdapter != null) {
                                            disableList.addAll(disableBean.getData());
                                            disableAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads only the manager tab; on the banned-user tab a resume triggers no request even
        // when isChange is true.
        if(isChange&& FRESH_FLAG == 1){
            isFresh = true;
            page = 1;
            getData();
        }
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("直播设置");
        textViewRoom = (TextView) findViewById(R.id.live_set_roomManager);
        textViewPingBi = (TextView) findViewById(R.id.live_set_pingbi);
        textViewEmpty = (TextView) findViewById(R.id.live_set_empty);
        // The right title acts as an add button that opens LiveSetUserActivity; onClick hides it
        // on the banned-user tab and shows it again on the manager tab.
        titlelayout.right_title.setText("添加");
        titlelayout.right_title.setVisibility(View.VISIBLE);
        titlelayout.right_title.setTextColor(Color.parseColor("#FF666666"));
        titlelayout.right_title.setBackgroundResource(0);
        titlelayout.right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(LiveSetActivity.this, LiveSetUserActivity.class);
            }
        });
        textViewPingBi.setOnClickListener(this);
        textViewRoom.setOnClickListener(this);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_live_set);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_live_set);
        // Pull-to-refresh restarts paging at page 1 for whichever tab FRESH_FLAG names.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isFresh = true;
                if (FRESH_FLAG == 1) {
                    getData();
                } else {
                    getDisableList();
                }
                // The refresh indicator is closed right after the request is sent, without waiting
                // for the response.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the fetch, and isFresh false makes the response
                // append rather than replace.
                page++;
                isFresh = false;
                if (FRESH_FLAG == 1) {
                    getData();
                } else {
                    getDisableList();
                }
                smartRefreshLayout.finishLoadMore();
            }
        });
        // Initial load uses the default state: manager tab, page 1, isFresh true.
        getData();
    }

    @Override
    public void onClick(View v) {
        // Each tab tap recolours both tab texts, resets paging to page 1 with isFresh true, and
        // fetches that tab's first page.
        switch (v.getId()) {
            case R.id.live_set_pingbi:
                titlelayout.right_title.setVisibility(View.GONE);
                FRESH_FLAG = 2;
                textViewRoom.setTextColor(Color.parseColor("#FF999999"));
                textViewPingBi.setTextColor(Color.parseColor("#FFC9AA79"));
                page = 1;
                isFresh = true;
                getDisableList();
                break;
            case R.id.live_set_roomManager:
                titlelayout.right_title.setVisibility(View.VISIBLE);
                FRESH_FLAG = 1;
                textViewRoom.setTextColor(Color.parseColor("#FFC9AA79"));
                textViewPingBi.setTextColor(Color.parseColor("#FF999999"));
                page = 1;
                isFresh = true;
                getData();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Only the delete view of a manager row acts; clicks with any other view id are ignored.
        switch (view.getId()) {
            case R.id.room_manager_rel_del:
                delSure(position, DEL_MANAGER);
                break;
        }
    }

    /**
     * Builds a confirmation dialog for the row at position. The position and type are captured by
     * the confirm button's listener and used only after the user taps it.
     */
    private void delSure(int position,int type) {
        Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        // Padding removal, full width and centre gravity make the dialog span the screen width in
        // the middle of the window.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView text_give_up = (TextView) window.findViewById(R.id.text_give_up);
        TextView give_up = (TextView) window.findViewById(R.id.give_up);
        TextView go_on = (TextView) window.findViewById(R.id.go_on);
        // The prompt text depends on type, and both branches label the buttons the same way:
        // give_up cancels, go_on confirms.
        if(type == DEL_DISABLE){
            text_give_up.setText("您确定从此列表移除用户吗？");
            give_up.setText("取消");
            go_on.setText("确定");
        }else {
            text_give_up.setText("您确定删除此管理员吗？");
            give_up.setText("取消");
            go_on.setText("确定");
        }
        give_up.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the request starts; DEL_MANAGER runs delRoomManager
                // and any other type runs delDisable.
                dialog.dismiss();
                if(type == DEL_MANAGER){
                    delRoomManager(position);
                }else {
                    delDisable(position);
                }
            }
        });
        dialog.show();
    }

    /**
     * Lifts a ban: posts the row's uCode, liveId and ban type, all read from disableList at
     * position when the request is built.
     */
    private void delDisable(int position){
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api.livestudio.example/api/resumeChatRoomUserOperate")
                .tag(this)
                .headers("ucode", APP.getUcode(this))
                .params("uCode", disableList.get(position).getuCode())
                .params("liveId", disableList.get(position).getLiveId())
                .params("type", disableList.get(position).getBanType())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            // The reply is parsed as ChartRoomManagerBean only to read its code
                            // and message.
                            ChartRoomManagerBean roomManagerBean = new Gson().fromJson(response.body(), ChartRoomManagerBean.class);
                            if (roomManagerBean.getCode() == 200) {
                                ToastUtils.showToast(LiveSetActivity.this, roomManagerBean.getMsg(), true);
                                // On success the row is removed by the same position, the adapter
                                // is redrawn, and the empty text replaces the list once no rows
                                // remain.
                                disableList.remove(position);
                                if(disableAdapter != null){
                                    disableAdapter.notifyDataSetChanged();
                                    if(disableList.size() == 0){
                                        textViewEmpty.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // On a non-200 code the dialog is dismissed again and the server's
                                // message is shown.
                                APP.mApp.dismissDialog();
                                ToastUtils.showToast(LiveSetActivity.this, roomManagerBean.getMsg(), true);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // On a transport error the toast shows the response's own message text.
                        ToastUtils.showToast(LiveSetActivity.this,response.message(),true);
                    }
                });
    }

    /**
     * Removes a manager: posts only the uCode of the row at position in list.
     */
    private void delRoomManager(int position) {
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api.livestudio.example/api/removeLiveChatRoomManager")
                .tag(this)
                .headers("ucode", APP.getUcode(this))
                .params("uCode", list.get(position).getuCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            ChartRoomManagerBean roomManagerBean = new Gson().fromJson(response.body(), ChartRoomManagerBean.class);
                            if (roomManagerBean.getCode() == 200) {
                                ToastUtils.showToast(LiveSetActivity.this, roomManagerBean.getMsg(), true);
                                // On success the row is removed by position and the empty text
                                // appears when the list runs out; a non-200 code changes nothing
                                // on screen.
                                list.remove(position);
                                if(roomManagerAdapter != null){
                                    roomManagerAdapter.notifyDataSetChanged();
                                    if(list.size() == 0){
                                        textViewEmpty.setVisibility(View.VISIBLE);
                                        smartRefreshLayout.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // Transport errors show a fixed message instead of the response's own
                        // text.
                        ToastUtils.showToast(LiveSetActivity.this,"网络异常，请稍后重试",true);
                    }
                });
    }

    @Override
    public void onDisableItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.disable_rel_del:
                delSure(position, DEL_DISABLE);
                break;
        }
    }
}
