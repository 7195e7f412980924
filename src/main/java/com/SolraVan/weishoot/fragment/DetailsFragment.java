/*
 * Shows one of three paged lists for a topic in a pull-to-refresh RecyclerView: comments, rewards
 * or buyers, chosen by the int stored under "typeName". init reads the keys, wires the refresh and
 * load-more gestures, builds one adapter over the list that matches the type and wraps it in an
 * EmptyWrapper so an inflated placeholder shows when that list is empty. lazyLoad, refresh and
 * both gestures go through the same dispatch, which posts a request for the current page and on
 * success clears the list only when isRefresh is set, then appends. init must run before lazyLoad,
 * since the dispatch writes to emtyTextview and the callbacks use emptyWrapper and smartJp.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCommentList;
import com.SolraVan.weishoot.bean.RewardListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DetailsFragment extends BaseFragment {


    /**
     * Root layout for the fragment; it must contain comment_rv and smart_jp, which the view
     * binding looks up as required views.
     */
    @Override
    protected int getResRootViewId() {
        return R.layout.recyclerview_base;
    }


    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;
    /**
     * Built once in init for the current type; all three types share one item layout and differ
     * only in convert.
     */
    MyAdapter1 adapter;

    /**
     * Backing list for both type 0 and type 2, filled by commentList and buyedList.
     */
    List<BeanCommentList.DataBean> datas = new ArrayList<>();
    /**
     * Set as the RecyclerView's adapter; the load callbacks notify this wrapper so the empty view
     * is re-checked after each change.
     */
    EmptyWrapper emptyWrapper;
    /**
     * Hint text inside the empty layout; it stays null until init inflates that layout, so
     * lazyLoad must not run earlier.
     */
    TextView emtyTextview;
    /**
     * True for a first-page load that replaces the list and false for a load-more that appends; it
     * also decides whether finishRefresh or finishLoadMore stops the indicator.
     */
    boolean isRefresh = true;
    /**
     * One-based page index sent with each request; load-more raises it before the call and a
     * failed load-more lowers it again.
     */
    int page = 1;

    /**
     * Backing list for type 1 only.
     */
    private List<RewardListBean.DataBean> rewardList = new ArrayList<>();

    /**
     * Calls the loader for the current type and sets that list's empty hint; a type other than 0,
     * 1 or 2 loads nothing. The loaders read page and isRefresh as they are at call time.
     */
    @Override
    public void lazyLoad() {
        switch (type) {
            case 0:
                commentList();
                emtyTextview.setText("快发布第一条热门评论吧");
                break;
            case 1:
                getRewardList();
                emtyTextview.setText("觉得不错，就打赏一点吧");
                break;
            case 2:
                buyedList();
                emtyTextview.setText("还没有人光顾，快来支持下吧");
                break;
        }

    }

    /**
     * Topic code, sent as TCode or FCode depending on the list.
     */
    String tcode;
    /**
     * 0 selects comments, 1 rewards and 2 buyers; read once in init and used by both lazyLoad and
     * convert.
     */
    int type;
    /**
     * Sent to the buyer list only when it is non-empty.
     */
    String pcode;

    @Override
    protected void init(Bundle savedInstanceState) {
        // A missing key gives null for the two strings and 0 for type, which selects the comment
        // list.
        tcode = savedInstanceState.getString("tcode");
        type = savedInstanceState.getInt("typeName");
        pcode = savedInstanceState.getString("pcode");
        smartJp.setEnableLoadMore(true);
        smartJp.setEnableRefresh(true);

        // Pull-to-refresh goes back to page 1 and replaces the list.
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                page = 1;
                lazyLoad();
            }
        });

        // Load-more advances the page first; if the request fails, showLoadFailMsg rolls it back,
        // so a failure on page 3 returns page to 2 and the next pull asks for page 3 again.
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                page++;
                lazyLoad();
            }
        });
        // Type 1 gets rewardList; types 0 and 2 share datas, which matches the casts in convert.
        switch (type) {
            case 0:
                adapter = new MyAdapter1(mContext, R.layout.picdetails_fragment, datas);
                break;
            case 1:
                adapter = new MyAdapter1(mContext, R.layout.picdetails_fragment, rewardList);
                break;
            case 2:
                adapter = new MyAdapter1(mContext, R.layout.picdetails_fragment, datas);
                break;
        }

        // The wrapper shows emtyView instead of rows while the inner adapter's list is empty.
        emptyWrapper = new EmptyWrapper<>(adapter);
        View emtyView = LayoutInflater.from(mContext).inflate(R.layout.emptylayout, null);
        // The view is inflated with a null parent, so its XML layout parameters are dropped;
        // MATCH_PARENT on both axes lets the placeholder fill the list area.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        emtyTextview = emtyView.findViewById(R.id.empty_tv);
        emtyView.setLayoutParams(params);
        emptyWrapper.setEmptyView(emtyView);
        commentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        commentRv.setAdapter(emptyWrapper);
    }


    /**
     * Raw-typed so one class can hold either comment or reward items; convert casts each item by
     * the fragment's type, so the list passed in must match that type or a ClassCastException
     * follows.
     */
    class MyAdapter1 extends CommonAdapter {

        public MyAdapter1(Context context, int layoutId, List list) {
            super(context, layoutId, list);
        }

        @Override
        protected void convert(ViewHolder viewHolder, Object item, int position) {
            // Every branch fills the same views: date, text, name, avatar, membership badge and an
            // avatar click that opens that user's page.
            switch (type) {
                case 0:
                    BeanCommentList.DataBean dataBean = (BeanCommentList.DataBean) item;
                    viewHolder.setText(R.id.date, APP.timet(dataBean.getCreateDate()));
                    viewHolder.setText(R.id.comment, dataBean.getContents());
                    viewHolder.setText(R.id.name, dataBean.getNickName());
                    Glide.with(mContext).load(dataBean.getUserHead())
                            .into((ImageView) viewHolder.getView(R.id.head));
                    // The badge is shown first because a recycled row may have hidden it; C, B and
                    // A each pick an image and any other value, null included, hides it, since
                    // equals is called on the literal.
                    viewHolder.setVisible(R.id.huiyuan_img, true);
                    if ("C".equals(dataBean.getUc_certtype())) {
                        viewHolder.setImageResource(R.id.huiyuan_img, R.mipmap.putonghuiyuan);
                    } else if ("B".equals(dataBean.getUc_certtype())) {
                        viewHolder.setImageResource(R.id.huiyuan_img, R.mipmap.gaojihuiyuan);
                    } else if ("A".equals(dataBean.getUc_certtype())) {
                        viewHolder.setImageResource(R.id.huiyuan_img, R.mipmap.zuanshihuiyuan);
                    } else {
                        viewHolder.setVisible(R.id.huiyuan_img, false);
                    }
                    // The click opens the page for this row's user code.
                    viewHolder.setOnClickListener(R.id.head, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterHpageActivity.start(mContext, dataBean.getUCode());
                        }
                    });
                    break;
                case 1:
                    RewardListBean.DataBean dataBean1 = (RewardListBean.DataBean) item;
                    viewHolder.setText(R.id.date, APP.timet(dataBean1.getCreateDate()));
                    // The text is a fixed prefix, the money value and a fixed suffix, drawn in the
                    // FF8100 color.
                    viewHolder.setText(R.id.comment, "打赏了" + dataBean1.getMoney() + "元巨款");
                    viewHolder.setTextColor(R.id.comment, mContext.getResources().getColor(R.color.FF8100));
                    viewHolder.setText(R.id.name, dataBean1.getNickName());
                    Glide.with(mContext).load(dataBean1.getUserHead())
                            .into((ImageView) viewHolder.getView(R.id.head));
                    viewHolder.setVisible(R.id.huiyuan_img, true);
                    if ("C".equals(dataBean1.getUc_certtype())) {
                        viewHolder.setImageResource(R.id.huiyuan_img, R.mipmap.putonghuiyuan);
                    } else if ("B".equals(dataBean1.getUc_certtype())) {
                        viewHolder.setImageResource(R.id.huiyuan_img, R.mipmap.gaojihuiyuan);
                    } else if ("A".equals(dataBean1.getUc_certtype())) {
                        viewHolder.setImageResource(R.id.huiyuan_img, R.mipmap.zuanshihuiyuan);
                    } else {
                        viewHolder.setVisible(R.id.huiyuan_img, false);
                    }
                    viewHolder.setOnClickListener(R.id.head, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterHpageActivity.start(mContext, dataBean1.getUCode());
                        }
                    });
                    break;
                case 2:
                    BeanCommentList.DataBean dataBean2 = (BeanCommentList.DataBean) item;
                    // Buyer rows take their date from getCreate_time instead of getCreateDate and
                    // show a fixed line of text.
                    viewHolder.setText(R.id.date, APP.timet(dataBean2.getCreate_time()));
                    viewHolder.setText(R.id.comment, "购买了作者的图片");
                    viewHolder.setTextColor(R.id.comment, mContext.getResources().getColor(R.color.FF8100));
                    viewHolder.setText(R.id.name, dataBean2.getNickName());
                    Glide.with(mContext).load(dataBean2.getUserHead())
                            .into((ImageView) viewHolder.getView(R.id.head));
                    viewHolder.setVisible(R.id.huiyuan_img, true);
                    if ("C".equals(dataBean2.getUc_certtype())) {
                        viewHolder.setImageResource(R.id.huiyuan_img, R.mipmap.putonghuiyuan);
                    } else if ("B".equals(dataBean2.getUc_certtype())) {
                        viewHolder.setImageResource(R.id.huiyuan_img, R.mipmap.gaojihuiyuan);
                    } else if ("A".equals(dataBean2.getUc_certtype())) {
                        viewHolder.setImageResource(R.id.huiyuan_img, R.mipmap.zuanshihuiyuan);
                    } else {
                        viewHolder.setVisible(R.id.huiyuan_img, false);
                    }
                    viewHolder.setOnClickListener(R.id.head, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterHpageActivity.start(mContext, dataBean2.getUCode());
                        }
                    });
                    break;
            }

        }

    }


    /**
     * Reloads page 1 and replaces the current list, along the same path as pull-to-refresh.
     */
    public void refresh() {
        isRefresh=true;
        page=1;
        lazyLoad();
    }

    //购买列表
    private void buyedList() {
        // Buyer query: TCode always, PCode only when non-empty, a page size of 10 and the current
        // page.
        Map<String, String> param = new HashMap<>();
        param.put("TCode", tcode);
        if (!TextUtils.isEmpty(pcode)) {
            param.put("PCode", pcode);
        }
        param.put("PageSize", "10");
        param.put("PageIndex", page + "");

        // The callbacks share the fragment's fields: onCompleted stops whichever indicator
        // isRefresh names, showLoadFailMsg undoes a load-more page and refreshData clears on
        // refresh before appending.
        MPresenter presenter = new MPresenterImpl<>(new MView<BeanCommentList>() {
            @Override
            public void onSart() {

            }

            @Override
            public void onCompleted() {
                if (isRefresh) {
                    smartJp.finishRefresh();
                } else {
                    smartJp.finishLoadMore();
                }
            }

            @Override
            public void showLoadFailMsg(String msg) {
                // Only load-more changed the page, so only it is undone; a failed refresh stays on
                // page 1.
                if (!isRefresh) {
                    page--;
                }
            }

            @Override
            public void refreshData(BeanCommentList beanCommentList) {
                // A refresh replaces the rows and load-more appends them, so two pages of 10 give
                // 20 rows.
                if (isRefresh) {
                    datas.clear();
                }
                // The result of getData() is added as it is, and ArrayList.addAll throws if it is
                // null.
                datas.addAll(beanCommentList.getData());
                emptyWrapper.notifyDataSetChanged();
            }
        });
        presenter.loadData(BeanCommentList.class, "http://api-dev.example/api/getTopicBuyerList", param);
    }

    //评论列表
    private void commentList() {
        // Comment query: FCode carries the topic code, CType is fixed at 1 and pages hold 10.
        Map<String, String> param = new HashMap<>();
        param.put("FCode", tcode);
        param.put("PageSize", "10");
        param.put("PageIndex", page + "");
        param.put("CType", "1");

        MPresenter presenter = new MPresenterImpl<>(new MView<BeanCommentList>() {
            @Override
            public void onSart() {

            }

            @Override
            public void onCompleted() {
                if (isRefresh) {
                    smartJp.finishRefresh();
                } else {
                    smartJp.finishLoadMore();
                }
            }

            @Override
            public void showLoadFailMsg(String msg) {
                if (!isRefresh) {
                    page--;
                }
            }

            @Override
            public void refreshData(BeanCommentList beanCommentList) {
                // A refresh replaces the comments and load-more appends them.
                if (isRefresh) {
                    datas.clear();
                }
                datas.addAll(beanCommentList.getData());
                emptyWrapper.notifyDataSetChanged();
            }
        });
        presenter.loadData(BeanCommentList.class, "http://api-dev.example/api/Comment/getComment", param);
    }


    /**
     * Builds the callback before the params and uses the lower-case keys pageIndex and pageSize;
     * the LinkedHashMap keeps the order TCode, pageIndex, pageSize.
     */
    private void getRewardList() {
        MPresenter presenter = new MPresenterImpl<>(new MView<RewardListBean>() {
            @Override
            public void onSart() {

            }

            @Override
            public void onCompleted() {
                if (isRefresh) {
                    smartJp.finishRefresh();
                } else {
                    smartJp.finishLoadMore();
                }
            }

            @Override
            public void showLoadFailMsg(String msg) {
                // Rolls back the page only for a failed load-more.
                if (!isRefresh) {
                    page--;
                }
                if (msg.equals("没有更多数据")) {

                }
            }

            @Override
            public void refreshData(RewardListBean rewardListBean) {
                // A refresh replaces rewardList and load-more appends to it.
                if (isRefresh) {
                    rewardList.clear();
                }
                rewardList.addAll(rewardListBean.getData());
                emptyWrapper.notifyDataSetChanged();

            }
        });
        Map<String, String> param = new LinkedHashMap<>();
        param.put("TCode", tcode);
        param.put("pageIndex", "" + page);
        param.put("pageSize", "10");
        presenter.loadData(RewardListBean.class, "http://api-dev.example/api/getTopicRewardList", param);
    }
}
