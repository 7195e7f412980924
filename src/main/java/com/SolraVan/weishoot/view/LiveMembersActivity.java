/*
 * Shows a paged list of members for one broadcast id, read from the BPId extra, and lets members
 * be deleted. initData posts a page request and appends the results to the list shared with
 * LiveMemberAdapter. Pull-to-refresh and a flash intent reset to page 1 with a cleared list, while
 * load-more advances the page. A row's delete button opens a confirmation dialog that calls
 * delMember, which refuses the logged-in user's own entry and, after a 200 code, removes the row
 * from the adapter.
 */
package com.SolraVan.weishoot.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveMemberAdapter;
import com.SolraVan.weishoot.bean.CheckListBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.customview.TitleLayout;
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

/**
 * 成员列表
 */
public class LiveMembersActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page index shared by refresh and load-more; initData receives it as a parameter.
     */
    private int page = 1;

    private String uCode;

    /**
     * The same list instance is handed to each adapter, so appending to it and notifying is enough
     * to show a new page.
     */
    private List<CheckListBean.DataBean> list = new ArrayList<>();

    private LiveMemberAdapter adapter;

    /**
     * Stays empty when the BPId extra is missing or empty. It is sent as BPId in list requests and
     * as CCode to ShareActivity.
     */
    private String bPID = "";


    @Override
    protected View setBodyView() {
        //绑定XML
        return View.inflate(this, R.layout.activity_live_member, null);
    }

    @Override
    protected void init() {
        // uCode stays null when no one is logged in.
        if (APP.mApp.getLoginIfo() != null) {
            uCode = APP.mApp.getLoginIfo().getUCode();
        }
        if (null != getIntent().getStringExtra("BPId") && !getIntent().getStringExtra("BPId").equals(""))
            bPID = getIntent().getStringExtra("BPId");
        titlelayout.setTitle("成员列表");
        titlelayout.setRightTitle();
        titlelayout.setRightTitleDesc("添加成员");
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                // ShareActivity receives type liveAddMembers, tab 1, and the broadcast id under
                // the key CCode.
                Intent mintent = new Intent(LiveMembersActivity.this, ShareActivity.class);
                mintent.putExtra("type", "liveAddMembers");
                mintent.putExtra("tab", "1");
                mintent.putExtra("CCode", bPID);
                startActivity(mintent);
            }
        });
        recyclerView = findViewById(R.id.live_member_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout = findViewById(R.id.live_member_smart);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list and page are reset before the request. finishRefresh runs right after
                // the request is sent, so the indicator stops before the data arrives.
                list.clear();
                page = 1;
                initData(page, 0);
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Advances the page before asking, for example from 1 to 2 for the second batch of
                // 10. Flag 1 makes initData append and notify instead of rebinding.
                page++;
                initData(page, 1);
                smartRefreshLayout.finishLoadMore();
            }
        });
        initData(page, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent reaching a running instance reloads from page 1 only when its flash extra is
        // 1. getIntent still returns the first intent, so bPID is unchanged.
        if (intent.getStringExtra("flash") != null && intent.getStringExtra("flash").equals("1")) {
            list.clear();
            page = 1;
            initData(page, 0);
        }
    }

    @Override
    protected void requestTask() {

    }

    /**
     * Flag 0 binds a new adapter over the list, as on first load and refresh, while flag 1 only
     * notifies. The page parameter hides the field. Each request asks for 10 members with IsPass 1
     * for the current user and broadcast.
     */
    private void initData(int page, final int flag) {
        APP.mApp.showDialog(this);
        // Tagged with the activity so OkGo can cancel these requests by that tag.
        OkGo.<String>post("http://api.weishoot.example/api/getBroadcastUnpassMemberList")
                .tag(this)
                .isMultipart(true)
                .params("PageIndex", page)
                .params("PageSize", "10")
                .params("UCode", uCode)
                .params("BPId", bPID)
                .params("IsPass", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog closes on any reply before parsing. A non-200 code or null
                        // data leaves the list and adapter unchanged.
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            CheckListBean checkListBean = new Gson().fromJson(response.body(), CheckListBean.class);
                            if (checkListBean.getCode() == 200 && checkListBean.getData() != null) {
                                list.addAll(checkListBean.getData());
                                // A load-more reply that arrives before any adapter exists still
                                // creates one, so notify is never called on null.
                                if (flag == 0 || adapter == null) {
                                    adapter = new LiveMemberAdapter(LiveMembersActivity.this, list);
                                    adapter.setOnItemClicklistener(listener);
                                    recyclerView.setAdapter(adapter);
                                } else {
                                    adapter.notifyDataSetChanged();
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

    private LiveMemberAdapter.OnitemClickListener listener = new LiveMemberAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View views, int position, CheckListBean.DataBean member) {
            // Only taps on the delete button id are handled; position and member are those
            // captured at tap time.
            if (views.getId() == R.id.member_list_del) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LiveMembersActivity.this);
                builder.setTitle("温馨提示");
                builder.setMessage("删除不可撤销");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delMember(position, member);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    };

    private void delMember(final int position, CheckListBean.DataBean member) {
        // A local uCode re-read from the login info; it stays empty rather than null when logged
        // out.
        String uCode = "";
        if (APP.mApp.getLoginIfo() != null) {
            uCode = APP.mApp.getLoginIfo().getUCode();
        }
        // The member whose UCode matches the logged-in user, who is sent as CreateUCode, cannot be
        // removed.
        if (uCode.equals(member.getUCode())) {
            ToastUtil.getInstance()._short(LiveMembersActivity.this, "不能删除活动发起人");
            return;
        }
        // Uses the member's own BPId rather than the bPID field, and shows no loading dialog.
        OkGo.<String>post("http://api.weishoot.example/api/delBroadcastMember")
                .tag(this)
                .isMultipart(true)
                .params("BPId", member.getBPId())
                .params("UCode", member.getUCode())
                .params("CreateUCode", uCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            if (userBean.getCode() == 200) {
                                // Removes the row at the position captured when the dialog opened.
                                // A reply with a non-200 code shows nothing.
                                adapter.removeData(position);
                                ToastUtil.getInstance()._short(LiveMembersActivity.this, userBean.getMsg());
                            }
                        } else {
                            // Only an unsuccessful HTTP reply shows its status message.
                            ToastUtil.getInstance()._short(LiveMembersActivity.this, response.message());
                        }
                    }
                });
    }


}
