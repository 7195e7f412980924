/*
 * Lets a logged-in user search other users by keyword and mark one of them as a live chat room
 * manager. Searches and refreshes reset `page` to 1 and replace the list with a new adapter.
 * Load-more raises `page` and appends to the same list. Tapping a row opens a dialog that asks for
 * a mobile number, which `addManager` posts along with that row's user code. On success the row's
 * flag is updated in place and the static `LiveSetActivity.isChange` is set. Both network calls
 * show the shared loading dialog from `APP.mApp` and dismiss it when the request succeeds or
 * fails.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveSetUserAdapter;
import com.SolraVan.weishoot.bean.ChartRoomManagerBean;
import com.SolraVan.weishoot.bean.LiveSetUserBean;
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

public class LiveSetUserActivity extends BaseActivity {

    private ImageView imageViewBack;
    private EditText searchEdit;
    private TextView textViewEmpty;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * 1-based page number sent with every search request. Refresh and a new search reset it to 1,
     * and each load-more adds one.
     */
    private int page = 1;
    /**
     * Tells `onSuccess` whether the response replaces the list and rebuilds the adapter (true) or
     * is appended to the current list (false).
     */
    private boolean isRefresh = true;

    private LiveSetUserAdapter adapter;
    /**
     * Backs the adapter, and the positions from item clicks index into it. A refresh replaces it
     * with the list from the response.
     */
    private List<LiveSetUserBean.DataBean> list = new ArrayList<>();

    /**
     * Last keyword submitted with Enter. It starts empty, so the first load sends an empty
     * keyword. Refresh and load-more reuse it rather than the field's current text, so unsubmitted
     * edits don't change paging.
     */
    private String key = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_set_user);
        initView();
    }

    private void initView() {
        imageViewBack = findViewById(R.id.live_set_user_search_back);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        textViewEmpty = findViewById(R.id.search_empty_text);
        searchEdit = findViewById(R.id.live_set_user_search_et);
        recyclerView = findViewById(R.id.recycler_live_set_user);
        smartRefreshLayout = findViewById(R.id.smart_live_set_user);
        recyclerView.setLayoutManager(new LinearLayoutManager(LiveSetUserActivity.this));
        // Load-more keeps the current keyword and asks for the next page, which `onSuccess` then
        // appends.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                page++;
                initData1(key);
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                page = 1;
                initData1(key);
                smartRefreshLayout.finishRefresh();
            }
        });
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Only the key-down half of Enter is handled, so one press starts one search and
                // not two.
                if (keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(LiveSetUserActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Without a login the search is replaced by opening the login screen.
                    if (APP.mApp.getLoginIfo() == null){
                        startActivity(new Intent(LiveSetUserActivity.this,LoginActivity.class));
                    }else{
                        // An empty field only shows a toast, leaving `key` and the shown results
                        // unchanged.
                        if (searchEdit.getText() != null && !searchEdit.getText().toString().equals("")) {
                            isRefresh = true;
                            page = 1;
                            key = searchEdit.getText().toString();
                            initData1(key);
                        } else {
                            ToastUtil.getInstance()._short(LiveSetUserActivity.this, "请输入要搜索的关键字");
                        }
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it.
                return false;
            }
        });
        // First load runs as soon as the views are wired, with `page` 1 and an empty keyword.
        initData1(key);
    }

    /**
     * Redirects to login and sends nothing when there is no login. Otherwise posts the keyword,
     * `page` and a page size of 10, so after two load-mores the request carries page=3 with
     * PageSize 10. How the response is used depends on `isRefresh`, which the caller sets before
     * calling.
     */
    public void initData1(String key) {
        if (APP.mApp.getLoginIfo() == null) {
            startActivity(new Intent(LiveSetUserActivity.this, LoginActivity.class));
            return;
        }
        // The loading dialog is dismissed in both `onSuccess` and `onError`.
        APP.mApp.showDialog(LiveSetUserActivity.this);
        OkGo.<String>post("https://api-dev7.photo-app.example/api/getSearchUserByLive")
                .tag(this)
                .headers("uCode", APP.mApp.getLoginIfo().getUCode())
                .params("keyWord", key)
                .params("PageSize", "10")
                .params("page", page + "")
                .params("liveType", "0")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            LiveSetUserBean liveSetUserBean = new Gson().fromJson(response.body(), LiveSetUserBean.class);
                            // Refresh path: a non-empty result replaces the list, and an empty or
                            // null one hides the list and shows the empty text instead.
                            if (isRefresh) {
                                if (liveSetUserBean.getData() != null && liveSetUserBean.getData().size() > 0) {
                                    textViewEmpty.setVisibility(View.GONE);
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    list.clear();
                                    list = liveSetUserBean.getData();
                                    // A new adapter is built because `list` now points to a
                                    // different object than the one the old adapter held. The
                                    // click listener passes the row position on to the manager
                                    // dialog.
                                    adapter = new LiveSetUserAdapter(LiveSetUserActivity.this, list);
                                    adapter.setOnItemClick(new LiveSetUserAdapter.ItemClick() {
                                        @Override
                                        public void onItemClick(View view, int position) {
                                            showYZMPop(LiveSetUserActivity.this, position);
                                        }
                                    });
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    textViewEmpty.setVisibility(View.VISIBLE);
                                    smartRefreshLayout.setVisibility(View.GONE);
                                }
                            } else {
                                if (liveSetUserBean.getData() != null && liveSetUserBean.getData().size() > 0) {
                                    // Pages are appended only once a refresh has created an
                                    // adapter. Before that, load-more results are dropped.
                                    if (adapter != null) {
                                        list.addAll(liveSetUserBean.getData());
                                        adapter.notifyDataSetChanged();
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
     * Builds a full-width, centred dialog that asks for a mobile number before making the user at
     * `position` a manager. `mContext` is used only for the toasts.
     */
    private void showYZMPop(Context mContext, final int position) {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialogStyle1);
        bottomDialog.setContentView(R.layout.dialog_manager_yz);
        Window window = bottomDialog.getWindow();
        View view1 = window.getDecorView();
        view1.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        bottomDialog.getWindow().setAttributes(params);
        TextView textViewSure = window.findViewById(R.id.manager_yz_sure);
        final ImageView imageViewClose = window.findViewById(R.id.manager_yz_close);
        final EditText editText = window.findViewById(R.id.edit_manager_yz);
        editText.setTextColor(Color.parseColor("#ff333333"));
        editText.setHintTextColor(Color.parseColor("#FF999999"));
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });
        textViewSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirm button does something only for users whose `isManager` is 0. For
                // users already marked as managers it does nothing and leaves the dialog open.
                if (list.get(position).getIsManager()==0) {
                    if (editText.getText() != null && !editText.getText().toString().equals("")) {
                        // Only length is checked: "1380013" (7 characters) gets the "wrong number"
                        // toast, while any input of 11 or more characters is accepted, digits or
                        // not.
                        if (editText.getText().toString().length() < 11) {
                            ToastUtils.showToast(mContext, "请输入正确的手机号", false);
                        } else {
                            bottomDialog.dismiss();
                            // The dialog closes before the request is sent. The number is sent as
                            // entered.
                            addManager(position, editText.getText().toString());
                        }
                    } else {
                        ToastUtils.showToast(mContext, "请输入手机号", false);
                    }

                }
            }
        });
        bottomDialog.show();
    }

    /**
     * The header carries the current user's code from `APP.getUcode`, and the `uCode` parameter
     * carries the chosen row's user code. Both are sent together with liveType 0 and the entered
     * mobile number.
     */
    private void addManager(final int position, String mobile) {
        APP.mApp.showDialog(LiveSetUserActivity.this);
        OkGo.<String>post("https://api-dev7.photo-app.example/api/addLiveChatRoomManager")
                .tag(this)
                .headers("ucode", APP.getUcode(this))
                .params("uCode", list.get(position).getUCode())
                .params("liveType", 0)
                .params("mobile", mobile)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            ChartRoomManagerBean chartRoomManagerBean = new Gson().fromJson(response.body(), ChartRoomManagerBean.class);
                            // The HTTP status only gates parsing. Success is decided by the body's
                            // `code` being 200, and any other code shows the server's message as a
                            // failure toast.
                            if (chartRoomManagerBean.getCode() == 200) {
                                ToastUtils.showToast(LiveSetUserActivity.this, chartRoomManagerBean.getMsg(), true);
                                // Sets the static `isChange` flag on `LiveSetActivity` to mark
                                // that a manager was added.
                                LiveSetActivity.isChange = true;
                                // Marking the row locally stops the confirm button from acting on
                                // it again, and the adapter is told to redraw.
                                list.get(position).setIsManager(1);
                                adapter.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(LiveSetUserActivity.this, chartRoomManagerBean.getMsg(), false);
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

}
