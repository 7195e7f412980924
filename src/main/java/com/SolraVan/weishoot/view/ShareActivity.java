/*
 * Shows the signed-in user's friends or fans as a paged, pull-to-refresh list, lets the user
 * select some, and then passes their codes on. initView reads the stored Ucode and the CCode/tab
 * intent extras, then starts an automatic refresh, which calls getMember for page 1. getMember's
 * callback either replaces or extends the list that the adapter shares, and steps pageIndex back
 * when a load-more fails. The push button reads the selection from the adapter. Depending on the
 * "type" or "flag" extras, it opens another screen with the codes or posts an invite or
 * join-circle request.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.MyLiveData;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.ShareAdapter;
import com.SolraVan.weishoot.bean.BeanFriendShape;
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
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class ShareActivity extends BaseActivity implements View.OnClickListener, ShareAdapter.onCheckListener {

    private RecyclerView rv;
    /**
     * Base address; getMember joins it with path_friend, while the two invite requests use their
     * own full URLs.
     */
    private String path = "http://api.example";
    private String path_friend = "/api/getFriendOrFansByUCode";
    /**
     * Read once in initView, with "" as the default; sent as UCode by getMember and inviteMember,
     * whereas inviteMemberCircle asks APP.getUcode instead.
     */
    private String Ucode;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number currently requested, starting at 1. Refresh and search reset it to 1, load-more
     * raises it before sending, and getMember's onAfter lowers it again when that page fails.
     */
    private int pageIndex = 1;
    private ShareAdapter adapter;
    /**
     * The same instance is handed to ShareAdapter and changed in place before
     * notifyDataSetChanged, so replacing this reference would leave the adapter showing the old
     * list.
     */
    private List<BeanFriendShape.DataBean> list = new ArrayList<>();
    /**
     * Sent as the "tab" parameter; stays "0" unless the intent carries a non-empty "tab" extra.
     */
    private String tab = "0";
    private EditText editText;
    private TextView searchFriend;
    /**
     * Empty unless a non-empty "CCode" extra arrives. Sent as CCode when listing and joining a
     * circle, and as BPId when inviting to a broadcast.
     */
    private String cCode = "";
    private String selectedUCodes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_share);
        setWindow();
        initView();
    }

    private void initView() {
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        rv = (RecyclerView) findViewById(R.id.share_rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        TextView tv = (TextView) findViewById(R.id.share_push);
        editText = (EditText) findViewById(R.id.friend_et);
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Makes the search box focusable only once it has been tapped.
                editText.setFocusable(true);
            }
        });
        searchFriend = (TextView) findViewById(R.id.search_friend);
        searchFriend.setOnClickListener(this);
        tv.setOnClickListener(this);
        findViewById(R.id.friends_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_circle);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 with flag 0, so getMember clears the list
                // before adding the new rows.
                pageIndex = 1;
                getMember(pageIndex, 0, "");
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page with flag 1, so the results are appended to
                // what is already shown.
                pageIndex++;
                getMember(pageIndex, 1, "");
            }
        });
        // Empty or missing extras leave the defaults in place.
        if (getIntent().getStringExtra("CCode") != null && !getIntent().getStringExtra("CCode").equals("")) {
            cCode = getIntent().getStringExtra("CCode");
        }
        if (getIntent().getStringExtra("tab") != null && !getIntent().getStringExtra("tab").equals("")) {
            tab = getIntent().getStringExtra("tab");
        }
        adapter = new ShareAdapter(this, list);
        adapter.setListener(this);
        rv.setAdapter(adapter);
        // autoRefresh fires the refresh listener above. It comes after the extras are read, so the
        // first request already carries CCode and tab.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * The pageIndex parameter hides the field of the same name. flag 0 replaces the list and flag
     * 1 appends to it. key is the search text, "" for plain paging.
     */
    private void getMember(final int pageIndex, final int flag, String key) {
        // Every call opens the progress dialog, and onAfter closes it whether the request
        // succeeded or not.
        APP.mApp.showDialog(ShareActivity.this);
        // Pages hold 10 rows, and Type is always "1".
        OkHttpUtils.post()
                .url(path + path_friend)
                .addParams("UCode", Ucode)
                .addParams("PageIndex", "" + pageIndex)
                .addParams("pageSize", "10")
                .addParams("Type", "1")
                .addParams("CCode", cCode)
                .addParams("tab", tab)
                .addParams("Key", key)
                .build()
                .execute(new StringCallback() {
                    // Becomes true only after a page has been merged into the list. onAfter reads
                    // it to decide whether to roll the page back. Example: a load-more for page 3
                    // that ends in a toast leaves it false, so the field drops to 2 and the next
                    // load-more asks for page 3 again.
                    private boolean loaded;

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only reports the error; the dialog and the refresh animation are handled
                        // in onAfter.
                        ToastUtil.getInstance()._short(ShareActivity.this, "网络异常，请稍后再试");
                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        APP.mApp.dismissDialog();
                        // A failed load-more steps the page back, unless a refresh or search reset
                        // it meanwhile.
                        if (flag == 1 && !loaded && ShareActivity.this.pageIndex == pageIndex) {
                            ShareActivity.this.pageIndex--;
                        }
                        // Stops the animation that matches the request: the refresh header for
                        // flag 0, the load-more footer for flag 1.
                        if (flag == 0) {
                            smartRefreshLayout.finishRefresh();
                        } else {
                            smartRefreshLayout.finishLoadMore();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.i(response);
                            BeanFriendShape beanFriendShape = new Gson().fromJson(response, BeanFriendShape.class);
                            // A code other than 200, or a null data field, shows the server's msg
                            // instead, and the list is left untouched.
                            if (beanFriendShape.getCode() == 200 && beanFriendShape.getData() != null) {
                                if (flag == 0) {
                                    list.clear();
                                }
                                list.addAll(beanFriendShape.getData());
                                adapter.notifyDataSetChanged();
                                loaded = true;
                            } else {
                                ToastUtil.getInstance()._short(ShareActivity.this, beanFriendShape.getMsg());
                            }
                        } catch (Exception ex) {
                            // Any exception here is caught, including malformed JSON or a null
                            // result from Gson failing at getCode. The stack trace is logged and a
                            // generic failure toast is shown.
                            ex.printStackTrace();
                            StringWriter sw = new StringWriter();
                            PrintWriter pw = new PrintWriter(sw, true);
                            ex.printStackTrace(pw);
                            Log.e("这是json错误信息", sw.toString());
                            ToastUtil.getInstance()._short(ShareActivity.this, "加载失败");
                        }
                    }
                });
    }

    private void setWindow() {
        View decorView = getWindow().getDecorView();
        // From Lollipop on, content is drawn under a transparent status bar with dark icons. Older
        // versions only get the full-screen, stable layout flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.share_push:
                // Every branch below drops the first character of this string. For example, ",A,B"
                // would be sent as "A,B".
                selectedUCodes = adapter.getUCode();
                // This early return also means substring(1) never runs on an empty string.
                if (selectedUCodes == null || selectedUCodes.equals("")) {
                    ToastUtil.getInstance()._short(ShareActivity.this, "请选择好友");
                    return;
                }
                // A non-empty "type" extra decides where the codes go: "liveSend" and
                // "CreateCircle" open those screens, and any other value sends a broadcast invite.
                // With no type, "flag" equal to "0" joins the circle; otherwise the press does
                // nothing.
                if (getIntent().getStringExtra("type") != null && !getIntent().getStringExtra("type").equals("")) {
                    if (getIntent().getStringExtra("type").equals("liveSend")) {
                        Intent intent = new Intent(ShareActivity.this, LiveSendActivityActivity.class);
                        intent.putExtra("UCodes", selectedUCodes.substring(1, selectedUCodes.length()));
                        startActivity(intent);
                        finish();
                    } else if (getIntent().getStringExtra("type").equals("CreateCircle")) {
                        Intent intent = new Intent(ShareActivity.this, CreateCircleActivity.class);
                        intent.putExtra("UCodes", selectedUCodes.substring(1, selectedUCodes.length()));
                        startActivity(intent);
                        finish();
                    } else {
                        inviteMember(selectedUCodes.substring(1, selectedUCodes.length()));
                    }
                } else if (getIntent().getStringExtra("flag") != null && getIntent().getStringExtra("flag").equals("0")) {
                    inviteMemberCircle(selectedUCodes.substring(1, selectedUCodes.length()));
                }
                break;
            case R.id.search_friend:
                // A search replaces the list with page 1 of the matches. Later refreshes and
                // load-mores send an empty key, so they page the unfiltered list.
                pageIndex = 1;
                getMember(pageIndex, 0, editText.getText().toString());
                break;
        }
    }

    @Override
    public void onCheck(HashMap<Integer, Boolean> map) {

    }

    /**
     * Posts a multipart request with cCode as BPId, the user's own code, and the selected codes as
     * Members. On code 200 it opens LiveMembersActivity with flash "1" and closes this screen.
     */
    private void inviteMember(String UCode) {
        APP.mApp.showDialog(ShareActivity.this);
        OkGo.<String>post("http://api.example/api/inviteBroadcastMember")
                .tag(this)
                .isMultipart(true)
                .params("BPId", cCode)
                .params("UCode", Ucode)
                .params("Members", UCode)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        // A response that is not successful only closes the dialog; no message is
                        // shown.
                        if (response.isSuccessful()) {
                            UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                            if (bean.getCode() == 200) {
                                ToastUtil.getInstance()._short(ShareActivity.this, bean.getMsg());
                                Intent intent = new Intent(ShareActivity.this, LiveMembersActivity.class);
                                intent.putExtra("flash", "1");
                                startActivity(intent);
                                finish();
                            } else {
                                ToastUtil.getInstance()._short(ShareActivity.this, bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * Asks for the selected users to be added to circle cCode. The UCode parameter holds those
     * selected codes, while the requester's own code comes from APP.getUcode.
     */
    private void inviteMemberCircle(String UCode) {
        APP.mApp.showDialog(ShareActivity.this);
        OkGo.<String>post("https://api.example/api/joinCircle")
                .tag(this)
                .params("UCode", APP.getUcode(mContext))
                .params("CCode", cCode)
                .params("UCodes", UCode)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                            // On success, a value is posted to the "CircleMemberFragment" channel
                            // before finishing, so any observer of that channel gets notified.
                            // Other codes only show the server's msg.
                            if (bean.getCode() == 200) {
                                ToastUtil.getInstance()._short(ShareActivity.this, bean.getMsg());
                                // 更新信息
                                MyLiveData.get().getChannel("CircleMemberFragment", String.class).postValue("1");
                                finish();
                            } else {
                                ToastUtil.getInstance()._short(ShareActivity.this, bean.getMsg());
                            }
                        }
                    }
                });
    }
}
