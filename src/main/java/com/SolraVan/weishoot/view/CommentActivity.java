/*
 * Lists the user's own comments or likes, chosen by the "who" extra, with pull to refresh and
 * paging through a presenter. init picks the title and URL, builds the request map and wires the
 * adapter to the shared list. requestTask calls autoRefresh, which runs the refresh listener for
 * the first load. Refresh and load more set isRefrush and page before post() sends the request.
 * The presenter answers through the MView callbacks, which fill the list, step back a failed page
 * and close the indicator.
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
 * 类的介绍：评论，点赞列表界面
 */
public class CommentActivity extends BaseActivity implements MView<MyCommentList> {
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    /**
     * Values for the "who" extra; any value other than COMMENT, including the default 0, shows the
     * like list.
     */
    public static final int COMMENT = 1;
    public static final int LIKE = 2;

    private CommentAdapter commentAdapter;
    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;
    private String mLoadUrl;
    private int page = 1;
    private MPresenter mPresenter;
    /**
     * Reused for every request: UCode is set once in init and "page" is overwritten by each
     * post().
     */
    private LinkedHashMap linkedHashMap;
    /**
     * Shared with the adapter, which sees changes in place once notified.
     */
    private List<MyCommentList.DataBean> list = new ArrayList<>();
    /**
     * Tells the callbacks whether the request in flight came from refresh (true) or load more
     * (false).
     */
    private boolean isRefrush = true;
    private int mWhere;

    @Override
    protected View setBodyView() {
        return LayoutInflater.from(this).inflate(R.layout.recyclerview_base, null);
    }

    /**
     * Starts the screen with who as COMMENT or LIKE.
     */
    public static void startActivity(Context context, int who) {
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("who", who);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        mWhere = getIntent().getIntExtra("who", 0);
        if (mWhere == COMMENT) {

            titlelayout.setTitle("评论");
            mLoadUrl = "http://api_dev7.example/api/getMyCommentList";
        } else {
            titlelayout.setTitle("点赞");
            mLoadUrl = "http://api_dev7.example/api/getMyZanList";
        }
        commentAdapter = new CommentAdapter(this, list,mWhere);
        mPresenter = new MPresenterImpl<>(this);

        linkedHashMap = new LinkedHashMap<>();
        // UCode is only added when login info exists; otherwise the request carries just the page.
        if (getLoginIfo() != null)
            linkedHashMap.put("UCode", getLoginIfo().getUCode());
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        commentRv.setAdapter(commentAdapter);
        smartJp.setEnableLoadMore(true);
        smartJp.setOnRefreshListener(refreshListener);
        smartJp.setOnLoadMoreListener(LoadMoreListener);
    }

    @Override
    protected void requestTask() {
        smartJp.autoRefresh();
    }

    private void post() {
        LogUtils.i(page + " 加载第几页数据");
        // page is written as a string, e.g. "3" on the second load more after a refresh.
        linkedHashMap.put("page", page + "");
        mPresenter.loadData(MyCommentList.class, mLoadUrl, linkedHashMap);
    }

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
        // Takes back the load-more step: if page went from 2 to 3 and that load fails, page
        // returns to 2, so the next load more asks for 3 again. The toast shows on any failure.
        if (!isRefrush && page > 1) {
            page--;
        }
        ToastUtils.showToast(mContext, "暂时没有数据");
    }

    @Override
    public void refreshData(MyCommentList data) {
        LogUtils.i(data.toString());
        // A refresh clears the list before adding, while load more appends. Null data leaves the
        // list as it was, but the adapter is still notified.
        if (data.getData() != null) {
            if (isRefrush) {
                list.clear();
            }
            list.addAll(data.getData());
        }
        commentAdapter.notifyDataSetChanged();

    }

    /**
     * 关闭刷新和加载状态
     */
    private void setHeadFooterState() {
        // Relies on isRefrush still holding the value set by the listener that started the
        // request.
        if (isRefrush)
            smartJp.finishRefresh();
        else
            smartJp.finishLoadMore();
    }

    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(final RefreshLayout refreshlayout) {
            isRefrush = true;
            page = 1;
            post();
        }
    };
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(final RefreshLayout refreshlayout) {
            isRefrush = false;
            page++;
            post();
        }
    };

}
