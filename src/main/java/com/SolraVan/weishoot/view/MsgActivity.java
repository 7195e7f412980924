/*
 * Shows one kind of message list, chosen by an int extra, as a paged pull-to-refresh list backed
 * by CommentAdapter. Pull-to-refresh and load-more both go through post(), which sends the current
 * page with the user code to the presenter. The MView callbacks act on that response: refreshData
 * replaces or appends rows, showLoadFailMsg rolls back a failed load-more, and onCompleted stops
 * the header or footer spinner. The shared flag isRefrush records which of the two actions is in
 * flight, and every callback reads it.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CommentAdapter;
import com.SolraVan.weishoot.bean.MyCommentList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 消息页面,对应 @我的,主题通知，通知
 */
public class MsgActivity extends BaseActivity implements MView<MyCommentList> {

    /**
     * Filled in by MsgActivity_ViewBinding; it is null until binding has run.
     */
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;
    /**
     * One-based page number sent as the "page" parameter; load-more raises it before the request
     * and a failure lowers it again.
     */
    private int page = 1;
    private CommentAdapter commentAdapter;
    /**
     * The same list instance is handed to commentAdapter, so it is changed in place and then
     * announced with notifyDataSetChanged rather than replaced.
     */
    private List<MyCommentList.DataBean> list = new ArrayList<>();
    private MPresenter mPresenter;
    /**
     * Request parameters reused for every call: UCode is set once in init and "page" is
     * overwritten by each post().
     */
    private LinkedHashMap linkedHashMap;
    private String mLoadUrl;

    // 评论
    public static final int COMMENT = 1;
    // 主题
    public static final int TOPIC = 2;
    // @
    public static final int MY = 3;
    /**
     * Which message kind this screen shows; it picks the title and the request address, and it is
     * passed to the adapter.
     */
    private int mWhere;


    @Override
    protected View setBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.recyclerview_base, null);
    }

    /**
     * where is stored under "MsgFrom" and read back by init; pass COMMENT, TOPIC or MY.
     */
    public static void startActivity(Context context, int where) {

        Intent intent = new Intent(context, MsgActivity.class);
        intent.putExtra("MsgFrom", where);
        context.startActivity(intent);

    }


    @Override
    protected void init() {
        // A missing extra yields 0, which matches neither COMMENT nor TOPIC and falls to the last
        // branch ("@我的").
        mWhere = getIntent().getIntExtra("MsgFrom", 0);

        if (mWhere == COMMENT) {
            titlelayout.setTitle("评论");
            mLoadUrl = "http://api-dev.photoapp.example/api/getMyCommentList";
        } else if (mWhere == TOPIC) {
            titlelayout.setTitle("主题通知");
            mLoadUrl = "http://api-dev.photoapp.example/api/getMyZanList";

        } else {
            titlelayout.setTitle("@我的");
            mLoadUrl = "http://api-dev.photoapp.example/api/getMyZanList";
        }


        // The adapter reads the same list object that refreshData fills, and mWhere lets it vary
        // rows by message kind.
        commentAdapter = new CommentAdapter(MsgActivity.this, list, mWhere);
        mPresenter = new MPresenterImpl<>(this);
        linkedHashMap = new LinkedHashMap();
        // UCode is only added when login info exists; otherwise requests carry just the page.
        if (getLoginIfo() != null) {
            linkedHashMap.put("UCode", getLoginIfo().getUCode());
        }
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setAdapter(commentAdapter);

        smartJp.setEnableLoadMore(true);
        smartJp.setOnRefreshListener(refreshListener);
        smartJp.setOnLoadMoreListener(LoadMoreListener);

    }


    @Override
    protected void requestTask() {
        // Starts a refresh through smartJp, which reaches refreshListener and loads page 1.
        smartJp.autoRefresh();
    }

    private void post() {

        LogUtils.i(page + " 加载第几页数据");
        // Overwrites the previous page value in the shared map before each request.
        linkedHashMap.put("page", page + "");
        mPresenter.loadData(MyCommentList.class, mLoadUrl, linkedHashMap);
    }

    /**
     * True for a pull-to-refresh and false for a load-more; it decides clearing in refreshData,
     * page rollback on failure and which spinner stops.
     */
    private boolean isRefrush = true;


    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

            isRefrush = true;
            page = 1;
            post();

        }
    };

    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            isRefrush = false;
            // For example, with page 2 loaded this requests page 3.
            page = page + 1;
            post();
        }
    };


    @Override
    public void onSart() {
        LogUtils.i("show");
    }

    @Override
    public void onCompleted() {
        setHeadFooterState();
    }

    @Override
    public void showLoadFailMsg(String msg) {
        LogUtils.i(msg + "  加载失败");
        if (!isRefrush) {
            // Undoes the load-more increment, e.g. page 3 back to 2, so the next load-more asks
            // for the same page again; a refresh keeps page 1.
            page = page - 1;
        }
        // The same toast is shown for any failure, whatever msg says.
        ToastUtils.showToast(mContext, "暂时没有数据");

    }

    @Override
    public void refreshData(MyCommentList myCommentList) {
        LogUtils.i(myCommentList.toString());
        //返回数据成功
        if (myCommentList.getData() != null) {

            // Only a refresh drops old rows; a load-more appends its page after them.
            if (isRefrush) {
                list.clear();
            }

            list.addAll(myCommentList.getData());

        }

        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 停止刷新或加载控件
     */
    private void setHeadFooterState() {
        // Stops only the indicator that matches the action that started the request.
        if (isRefrush) {
            smartJp.finishRefresh();
        } else {
            smartJp.finishLoadMore();
        }
    }

}
