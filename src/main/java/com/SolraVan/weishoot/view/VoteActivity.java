/*
 * Shows a paged list of the user's live votes under two tabs and opens a vote's detail screen when
 * a row is tapped. init wires the tabs, pull-to-refresh and the title bar's create button, then
 * loads the first page. Every reload path sets voteStatus, page and isRefresh before calling
 * initData, which posts them to the list endpoint. On a 200 reply, initData either rebuilds the
 * adapter over the returned rows or appends them. The static fresh flag lets another screen ask
 * for a reload the next time this one resumes.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.VoteAdapter;
import com.SolraVan.weishoot.bean.VoteListBean;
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

public class VoteActivity extends BaseActivity implements View.OnClickListener {
    private int page=1;
    private TextView allVorte,endVote,empry;
    /**
     * Sent as voteStatus: onClick sets -1 for the all-votes tab and 2 for the ended tab.
     */
    private int voteStatus=-1;
    /**
     * Static, so another screen can set it without holding this activity; onResume then reloads
     * page 1 and clears it.
     */
    public static boolean fresh=false;
    private List<VoteListBean.DataBean> list=new ArrayList<>();
    private VoteAdapter voteAdapter;
    private RecyclerView recyclerViewVote;
    /**
     * True means the next reply replaces the list and adapter; false means it is appended as a
     * further page.
     */
    private boolean isRefresh=true;
    private SmartRefreshLayout smartRefreshLayout;
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_vote,null);
    }

    @Override
    protected void init() {
        super.init();
        allVorte=findViewById(R.id.text_all_vote);
        endVote=findViewById(R.id.text_end_vote);
        allVorte.setOnClickListener(this);
        endVote.setOnClickListener(this);
        empry=findViewById(R.id.vote_empty);
        recyclerViewVote=findViewById(R.id.recycler_vote);
        recyclerViewVote.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout=findViewById(R.id.smart_vote);
        // Load-more is switched off here, so the load-more listener below runs only if it is
        // enabled somewhere else.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh=true;
                page=1;
                initData();
                // The refresh indicator ends as soon as the request is sent, not when the reply
                // arrives; the loading dialog from initData covers the wait.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh=false;
                // Pages start at 1, so after a refresh page is 1 and a load-more asks for page 2,
                // with 10 rows per page.
                page=page+1;
                initData();
                smartRefreshLayout.finishLoadMore();
            }
        });

        titlelayout.setRightTitle();
        titlelayout.setTitle("投票管理");
        titlelayout.setRightTitleDesc("新建");
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(VoteActivity.this,CreateVoteActivity.class);
            }
        });
        initData();
    }
    private void initData(){
        APP.mApp.showDialog(VoteActivity.this);
        // Every call sends the current voteStatus and page with a fixed pageSize of 10, so callers
        // must set those fields first; the tag ties the request to this activity.
        OkGo.<String>post("http://api.example/api/getLiveVoteList").tag(this)
                .isMultipart(true)
                .params("voteStatus",voteStatus)
                .params("uCode", APP.getUcode(this))
                .params("page",page)
                .params("pageSize",10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            Gson gson=new Gson();
                            VoteListBean voteListBean=gson.fromJson(response.body(),VoteListBean.class);
                            if (voteListBean.getCode()==200) {
                                if (voteListBean.getData() != null) {
                                    // An empty reply hides the list and shows the empty view, even
                                    // when it is a later page that would have been appended to
                                    // rows already on screen.
                                    if (voteListBean.getData().size() != 0) {
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        empry.setVisibility(View.GONE);
                                        if (isRefresh) {
                                            list.clear();
                                            // The list field now points at the reply's own list,
                                            // which the new adapter shares, so later addAll calls
                                            // on list reach the adapter.
                                            list = voteListBean.getData();
                                            // The all tab's label counts only the rows in this
                                            // reply and is updated only for the all filter; for
                                            // example, a full first page shows 10.
                                            if (voteStatus==-1){
                                                allVorte.setText("全部投票("+list.size()+")");
                                            }

                                            voteAdapter = new VoteAdapter(VoteActivity.this, list);
                                            recyclerViewVote.setAdapter(voteAdapter);
                                            voteAdapter.setOnItemClickListener(new VoteAdapter.OnItemClickListener() {
                                                @Override
                                                public void OnItemClick(View view, VoteListBean.DataBean dataBean, int position) {
                                                    VoteDetailActivity.start(VoteActivity.this, dataBean.getVoteId() + "");

                                                }
                                            });
                                        } else {
                                            list.addAll(voteListBean.getData());
                                            // Appending relies on the adapter built by an earlier
                                            // refresh; notifyDataSetChanged redraws every row.
                                            voteAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        smartRefreshLayout.setVisibility(View.GONE);
                                        empry.setVisibility(View.VISIBLE);
                                    }
                                }

                            }else{
                                // A non-200 code in the body shows the HTTP response's message,
                                // not one from the body.
                                ToastUtils.showToast(VoteActivity.this,response.message(),false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // An error only closes the dialog: no toast appears and the list keeps its
                        // previous rows.
                        APP.mApp.dismissDialog();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_all_vote:
                voteStatus=-1;
                page=1;
                isRefresh=true;
                initData();
                // Each tab resets to page 1 with a full replace before loading, then highlights
                // itself and greys the other tab.
                allVorte.setTextColor(Color.parseColor("#FFC9AA79"));
                endVote.setTextColor(Color.parseColor("#FF333333"));
                break;
            case R.id.text_end_vote:
                voteStatus=2;
                page=1;
                isRefresh=true;
                initData();
                allVorte.setTextColor(Color.parseColor("#FF333333"));
                endVote.setTextColor(Color.parseColor("#FFC9AA79"));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fresh){
            isRefresh=true;
            page=1;
            initData();
            fresh=false;
        }
    }
}
