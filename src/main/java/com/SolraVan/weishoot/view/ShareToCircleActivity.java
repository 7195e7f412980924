/*
 * Shows a paged list of circles or art galleries for the user to pick one, then moves a topic into
 * the picked one. init reads the "type" extra and sets up one of two modes. "1" is circle mode,
 * where refresh and load-more search when the box has text and otherwise load the user's circles.
 * Any other value is gallery mode, where refresh and load-more always load galleries filtered by a
 * fixed CType. All three loaders share PageIndex and the single list behind the adapter. A tap
 * sends the topic update and, on code 200, posts "fresh" on EventBus, opens the chosen circle's
 * detail screen and finishes.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.ShareToCircleAdapter;
import com.SolraVan.weishoot.bean.BeanMineList;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 推送至圈子
 */

public class ShareToCircleActivity extends BaseActivity implements ShareToCircleAdapter.OnitemClickListener {

    /**
     * Built over `list` in init; each loader changes `list` and then calls notifyDataSetChanged on
     * it.
     */
    private ShareToCircleAdapter adapter;
    /**
     * This one instance is passed to the adapter. Loaders only clear and add to it: a page-1
     * result replaces its contents, and later pages are appended.
     */
    private List<BeanMineList.DataBean> list = new ArrayList<>();
    private boolean isFresh = true;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * cCode is set by an item tap and read by toCircle and by the detail launch. Ucode comes from
     * shared preferences (default "") and feeds the two own-list loaders, while the search reads
     * the user code through APP.getUcode instead.
     */
    private String cCode, Ucode;
    private RelativeLayout emptyRel;
    private EditText editText;
    /**
     * Holds the "type" extra, which picks the mode in init and is passed on to getSearch.
     */
    private String type = "";
    /**
     * Empty in circle mode and set to a fixed value in gallery mode. mineYi always sends it as
     * CType, while getSearch sends it only when type is "2".
     */
    public String cType = "";

    @Override
    protected View setBodyView() {

        // The inflated body holds the search box, empty view, refresh layout and list that init
        // looks up by id.
        return layoutInflater.inflate(R.layout.activity_shareto_circle, null);
    }

    @Override
    protected void init() {
        // Base setup runs before any view lookup, and titlelayout used below is not declared in
        // this class.
        super.init();
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        type = getIntent().getStringExtra("type");
        emptyRel = findViewById(R.id.search_empty);
        editText = findViewById(R.id.to_search);
        // Only the exact string "1" selects circle mode; every other value falls to the gallery
        // branch.
        if (type.equals("1")) {
            cType = "";
            titlelayout.setTitle("推送至圈子");
            editText.setHint("搜索圈子");
            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    // Reacting only to ACTION_DOWN of Enter makes one key press start one search
                    // rather than one for the down event and one for the up event.
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ShareToCircleActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // Without login info it opens the login screen and sends no request.
                        if (APP.mApp.getLoginIfo() == null) {
                            startActivity(new Intent(ShareToCircleActivity.this, LoginActivity.class));
                        } else {
                            // An empty box shows a prompt instead of searching, so Enter never
                            // replaces the list with an unfiltered search.
                            if (editText.getText() != null && !editText.getText().toString().equals("")) {
                                PageIndex = 1;
                                getSearch(true, type);
                            } else {
                                ToastUtil.getInstance()._short(ShareToCircleActivity.this, "请输入要搜索的关键字");
                            }
                        }
                    }

                    // Returning false leaves the key event unconsumed, so the EditText still
                    // handles it normally.
                    return false;
                }
            });

            smartRefreshLayout = findViewById(R.id.smartrefreshlayout_share);
            // The box text picks the source. With text, a pull re-runs the search from page 1;
            // with an empty box, it reloads the user's circles from page 1, so clearing the box
            // and pulling restores the circle list.
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    if (editText.getText() != null && !editText.getText().toString().equals("")) {
                        PageIndex = 1;
                        getSearch(true, type);
                    } else {
                        PageIndex = 1;
                        mineCircle(true);
                    }
                }
            });
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    // Load-more follows the same text check, so the next page comes from whichever
                    // source the box implies at that moment.
                    if (editText.getText() != null && !editText.getText().toString().equals("")) {
                        PageIndex++;
                        getSearch(false, type);
                    } else {
                        PageIndex++;
                        mineCircle(false);
                    }
                }
            });

            recyclerView = findViewById(R.id.recycler_shareToCircle);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ShareToCircleAdapter(this, list);
            adapter.setOnItemClicklistener(this);
            recyclerView.setAdapter(adapter);
            // The first page of circles loads as soon as the screen opens.
            mineCircle(true);

        } else {
            editText.setHint("搜索艺术馆");
            titlelayout.setTitle("推送至艺术馆");
            // This value becomes the CType filter sent with every gallery request in this mode.
            cType = "540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC";

            editText.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View view, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                        //隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(ShareToCircleActivity.this.getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        if (APP.mApp.getLoginIfo() == null) {
                            startActivity(new Intent(ShareToCircleActivity.this, LoginActivity.class));
                        } else {
                            if (editText.getText() != null && !editText.getText().toString().equals("")) {
                                PageIndex = 1;
                                // In gallery mode getSearch adds CType only when type is exactly
                                // "2".
                                getSearch(true, type);
                            } else {
                                ToastUtil.getInstance()._short(ShareToCircleActivity.this, "请输入要搜索的关键字");
                            }
                        }
                    }

                    return false;
                }
            });
            smartRefreshLayout = findViewById(R.id.smartrefreshlayout_share);
            // Gallery refresh ignores the search box, so pulling down after a search replaces the
            // results with page 1 of the galleries.
            smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    PageIndex = 1;
                    mineYi(true);
                }
            });
            smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    PageIndex++;
                    mineYi(false);
                }
            });

            recyclerView = findViewById(R.id.recycler_shareToCircle);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            adapter = new ShareToCircleAdapter(this, list);
            adapter.setOnItemClicklistener(this);
            recyclerView.setAdapter(adapter);
            mineYi(true);
        }

    }

    /**
     * One counter serves refresh, load-more and search in both modes. A refresh or a new search
     * puts it back to 1.
     */
    private int PageIndex = 1;

    /**
     * 获取自己的圈子
     */
    private void mineCircle(final boolean isRfresh) {
        // The loading dialog opened here is dismissed at the start of both callbacks.
        APP.mApp.showDialog(this);

        // Pages are 10 items, numbered from the shared PageIndex.
        OkHttpUtils.post().url("http://api_dev7.photoapp.example/api/getCirclesOnlyMy")
                .addParams("UCode", Ucode)
                .addParams("PageIndex", PageIndex + "")
                .addParams("PageSize", "10")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                        // A failed load-more rolls PageIndex back so the same page is asked for
                        // again. For example, a failed request for page 2 returns PageIndex to 1,
                        // and the next load-more asks for page 2 again. A failed refresh leaves
                        // PageIndex at 1.
                        if (isRfresh) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                            PageIndex--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        try {
                            BeanMineList bean = new Gson().fromJson(response, BeanMineList.class);

                            // Only a refresh clears the list and sets the empty state, so an empty
                            // later page keeps the list visible and just adds nothing.
                            if (isRfresh) {
                                smartRefreshLayout.finishRefresh();
                                list.clear();

                                // Both a null and an empty data list count as empty: the refresh
                                // layout is hidden and the empty view is shown.
                                if (bean.getData() != null && bean.getData().size() != 0) {
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    emptyRel.setVisibility(View.GONE);
                                } else {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    emptyRel.setVisibility(View.VISIBLE);
                                }
                            } else {
                                smartRefreshLayout.finishLoadMore();
                            }
                            // A null data field adds nothing, but the adapter is still notified.
                            if (bean.getData() != null) list.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The full stack trace is written into a string so it can be logged in
                            // one error entry.
                            StringWriter writer = new StringWriter();
                            e.printStackTrace(new PrintWriter(writer, true));
                            Log.e("这是json错误信息", writer.toString());
                        }
                    }
                });

    }

    /**
     * 获取自己的艺术馆
     */
    private void mineYi(final boolean isRfresh) {
        APP.mApp.showDialog(this);
        // Sends the same request as mineCircle plus the CType filter, with identical paging,
        // rollback and empty-view handling.
        OkHttpUtils.post().url("http://api_dev7.photoapp.example/api/getCirclesOnlyMy")
                .addParams("UCode", Ucode)
                .addParams("CType", cType)
                .addParams("PageIndex", PageIndex + "")
                .addParams("PageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                APP.mApp.dismissDialog();
                if (isRfresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    PageIndex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                APP.mApp.dismissDialog();
                try {
                    BeanMineList bean = new Gson().fromJson(response, BeanMineList.class);

                    if (isRfresh) {
                        smartRefreshLayout.finishRefresh();
                        list.clear();
                        if (bean.getData() != null && bean.getData().size() != 0) {

                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            emptyRel.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            emptyRel.setVisibility(View.VISIBLE);
                        }
                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (bean.getData() != null) list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer, true));
                    Log.e("这是json错误信息", writer.toString());
                }
            }
        });

    }

    @Override
    public void onItemclick(View view, int position, BeanMineList.DataBean bean) {
        // One tap both picks the target and starts the update; there is no confirm step.
        cCode = bean.getCCode();
        toCircle();
    }

    private void toCircle() {
        APP.mApp.showDialog(this);

        // A multipart post that moves the topic to the tapped circle: TCode comes from the "TCode"
        // extra, CCode is the new value, and updateField names the field being changed.
        OkGo.<String>post("http://api_dev7.photoapp.example/api/UpdateTopic")
                .tag(this)
                .isMultipart(true)
                .params("CCode", cCode)
                .params("TCode", getIntent().getStringExtra("TCode"))
                .params("updateField", "CCode")
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // Nothing is shown for a response the library does not mark as successful.
                        // Otherwise, code 200 counts as success and any other code shows the
                        // server's msg.
                        if (response.isSuccessful()) {
                            UserBean bean = new com.google.gson.Gson().fromJson(response.body(), UserBean.class);
                            if (bean.getCode() == 200) {
                                // The plain string "fresh" is posted for any EventBus subscriber
                                // listening for String events.
                                EventBus.getDefault().post("fresh");
                                ToastUtils.showToast(ShareToCircleActivity.this, "推送成功", true);
                                // The detail screen is opened before finish(), so the user lands
                                // on the circle the topic was pushed to.
                                CircleParticularsActivity.start(ShareToCircleActivity.this, cCode);
                                finish();
                            } else {
                                ToastUtils.showToast(ShareToCircleActivity.this, bean.getMsg(), false);
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(ShareToCircleActivity.this, "网络开了小差");
                    }
                });
    }

    private List<BeanMineList.DataBean> searchList = new ArrayList<>();

    /**
     * 搜索
     */
    private void getSearch(final boolean isFresh, String type) {
        // The keyword is read at call time, so load-more pages use whatever the box holds when the
        // user scrolls.
        final String s = editText.getText().toString();
        // Search pages are 20 items, while the own-list loaders ask for 10, with the same
        // PageIndex counter.
        PostFormBuilder builder = OkHttpUtils.post().url("http://api_dev7.photoapp.example/api/searchCircles")
                .addParams("UCode", APP.getUcode(this))
                .addParams("Key", s)
                .addParams("PageIndex", PageIndex + "")
                .addParams("PageSize", "20");
        // A null type skips the filter instead of throwing.
        if (type != null && type.equals("2")) {
            builder.addParams("CType", cType);
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Failure shows a network toast and rolls back PageIndex on load-more, like the
                // list loaders.
                ToastUtils.showToast(ShareToCircleActivity.this, "网络开了小差");
                if (isFresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                    PageIndex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                APP.mApp.dismissDialog();
                try {
                    BeanMineList bean = new Gson().fromJson(response, BeanMineList.class);

                    // Page 1 of the search replaces the list and sets the empty state in the same
                    // way as the own-list loaders.
                    if (isFresh) {
                        smartRefreshLayout.finishRefresh();
                        list.clear();
                        if (bean.getData() != null && bean.getData().size() != 0) {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                            emptyRel.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.GONE);
                            emptyRel.setVisibility(View.VISIBLE);
                        }

                    } else {
                        smartRefreshLayout.finishLoadMore();
                    }
                    if (bean.getData() != null) list.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer, true));
                    Log.e("这是json错误信息", writer.toString());
                }


            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                APP.mApp.dismissDialog();
            }
        });
    }

}
