/*
 * Shows the notice list in a pull-to-refresh RecyclerView with an empty-state placeholder. Loading
 * goes through an MPresenter, and the results come back through the MView callbacks. requestTask
 * starts an auto refresh. The refresh listener resets the page and the isRefrush flag, then posts
 * the request. refreshData replaces or appends the rows, and onCompleted ends whichever animation
 * isRefrush selects. Tapping a row opens its link in WebViewActivity.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.NoticeBean;
import com.SolraVan.weishoot.interfa.APP;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends  BaseActivity implements MView<NoticeBean> {
    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    MPresenter<NoticeBean> mPresenter;
    private int page=1;
    private List<NoticeBean.DataBean> mList=new ArrayList<>();
    private CommonAdapter commonAdapter;

    @Override
    protected View setBodyView() {
        // The body is inflated without a parent and returned for BaseActivity to place.
        return layoutInflater.inflate(R.layout.recyclerview_base, null);
    }

    @Override
    protected void init() {
        mPresenter=new MPresenterImpl<>(this);
        titlelayout.setTitle("公告");
        commonAdapter=new MyAdapter(mContext, R.layout.item_notice, mList);
        commentRv.setLayoutManager(new LinearLayoutManager(this));
        smartJp.setEnableLoadMore(false);
        smartJp.setOnRefreshListener(refreshListener);
        // The load-more listener is attached, but load-more is disabled just above, so only
        // refresh can trigger a request unless it is enabled again.
        smartJp.setOnLoadMoreListener(LoadMoreListener);
        // Wrapping the adapter shows emptylayout whenever mList is empty. That is why refreshData
        // notifies commentRv.getAdapter(), the wrapper, rather than commonAdapter.
        EmptyWrapper emptyWrapper=new EmptyWrapper(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        commentRv.setAdapter(emptyWrapper);
    }

    /**
     * The flag is shared by the two listeners and the callbacks. It decides whether refreshData
     * replaces or appends, and which animation setHeadFooterState finishes.
     */
    private boolean isRefrush=true;
    OnRefreshListener refreshListener=new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            isRefrush=true;
            page=1;
            myPost();
        }
    };
    OnLoadMoreListener LoadMoreListener=new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            isRefrush=false;
            page++;
            myPost();
        }
    };
    private void myPost(){
        // The request passes null params, so page is not sent to the server.
        mPresenter.loadData(NoticeBean.class,"https://api.photobank.example/api/getNoticeList",null);
    }

    @Override
    protected void requestTask() {
        smartJp.autoRefresh();
    }

    @Override
    public void onCompleted() {
        setHeadFooterState();
    }

    @Override
    public void onSart() {

    }

    @Override
    public void showLoadFailMsg(String errorMsg) {

    }

    @Override
    public void refreshData(NoticeBean bean) {
        // A refresh returning 3 notices leaves 3 rows. A following load-more returning 2 keeps
        // those and makes 5.
        if (isRefrush){
            mList.clear();
        }
        mList.addAll(bean.getData());
        commentRv.getAdapter().notifyDataSetChanged();
    }

    private class MyAdapter extends CommonAdapter<NoticeBean.DataBean>{

        private Context context;
        public MyAdapter(Context context, int layoutId, List<NoticeBean.DataBean> datas) {
            super(context, layoutId, datas);
            this.context=context;
        }

        @Override
        protected void convert(ViewHolder holder, final NoticeBean.DataBean dataBean, int position) {
            holder.setText(R.id.notice_content,dataBean.getNDetail());
            holder.setText(R.id.notice_type,dataBean.getNTitle());
            // The empty-string concatenation turns getCreateDate() into the String passed to
            // APP.timet.
            holder.setText(R.id.notice_time, APP.timet(dataBean.getCreateDate()+""));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bound dataBean is final, so each row's listener opens the link of its
                    // own notice.
                    WebViewActivity.toThisActivity(mContext,dataBean.getNLink(),2);
                }
            });
        }
    }

    /**
     * Ends only the animation that started the request, chosen by the same isRefrush value.
     */
    private void setHeadFooterState() {
        if (isRefrush) {
            smartJp.finishRefresh();
        } else {
            smartJp.finishLoadMore();
        }
    }
}
