/*
 * Shows, in a dialog pinned to the bottom of the screen, one of three paged lists for a topic,
 * chosen by `type`: comments (0) in an expandable list, rewards (1) or purchases (2) in a
 * RecyclerView wrapped in an `EmptyWrapper`. The constructor sets up the window and stores the
 * codes, then `onCreate` builds the views and fires the first request. Pull-to-refresh resets
 * `page` to 1 and pull-up increments it; both then call `lazyLoad`, which sends the request that
 * matches `type`. Each request's callback clears its backing list on refresh or appends to it on
 * load more, then notifies the adapter. A failed load more rolls `page` back.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCommentList;
import com.SolraVan.weishoot.bean.NewComment;
import com.SolraVan.weishoot.bean.RewardListBean;
import com.SolraVan.weishoot.customview.CommentExpandAdapter;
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

public class Dialog_Bottom_Pinglun extends Dialog implements View.OnClickListener {
    RecyclerView recycle;
    TextView emtyTextview;
    ExpandableListView expandableListView;
    EmptyWrapper emptyWrapper;
    List<BeanCommentList.DataBean> datas = new ArrayList<>();
    MyAdapter1 adapter;
    private SmartRefreshLayout smartJp;
    /**
     * True means the next result replaces the backing list, false means it is appended; the
     * refresh and load-more listeners set it before calling `lazyLoad`, and the callbacks read it.
     */
    boolean isRefresh = true;
    /**
     * Page index starting at 1, sent as `PageIndex`/`pageIndex` with a page size of 10; load more
     * increments it before the request and a failed load more decrements it again.
     */
    int page = 1;
    /**
     * Backing list for type 1; type 0 uses `commentList` and type 2 uses `datas`. The adapters
     * hold these same list objects, so the callbacks change them in place and then notify.
     */
    private List<RewardListBean.DataBean> rewardList = new ArrayList<>();
    final List<NewComment.DataBean> commentList = new ArrayList<NewComment.DataBean>();
    int type;
    /**
     * `pcode` is set only in the constructor, and only when the topic has exactly one photo;
     * otherwise it stays null.
     */
    String tcode, pcode;
    private Context context;
    private CommentExpandAdapter commentExpandAdapter;
    BeanTopicList.DataBean dataBean;


    /**
     * Makes the window full-width and anchored bottom-centre with no decor padding, so the sheet
     * spans the screen bottom.
     */
    public Dialog_Bottom_Pinglun(Context context, String tcode, int type, BeanTopicList.DataBean dataBean) {
        super(context, R.style.BottomDialogStyle);

        this.type = type;
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        window.setAttributes(lp);
        this.tcode = tcode;
        // With zero photos, several photos or a null photo list, `pcode` stays null and
        // `buyedList` sends no `PCode` parameter.
        if (dataBean.getPhotolist() != null && dataBean.getPhotolist().size() == 1) {
            pcode = dataBean.getPhotolist().get(0).getPCode();
        }
        this.context = context;
        this.dataBean = dataBean;
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before `initView`, because every `findViewById` there looks
        // up views in this layout.
        setContentView(R.layout.dialog_dz_pl);
        initView();
    }

    private void initView() {
        ImageView dialog_dz_del = findViewById(R.id.dialog_dz_del);
        TextView dialog_dz_count = findViewById(R.id.dialog_dz_count);
        expandableListView = findViewById(R.id.detail_page_lv_comment);
        recycle = findViewById(R.id.recycle_recycle);
        smartJp = findViewById(R.id.smart_dzlist);
        smartJp.setEnableLoadMore(true);
        smartJp.setEnableRefresh(true);
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over at page 1 and re-enables load more, because `getRewardList`
                // turns load more off when the server reports no more data.
                isRefresh = true;
                page = 1;
                smartJp.setEnableLoadMore(true);
                lazyLoad();
            }
        });
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. Each failure callback undoes this, so
                // the next pull-up asks for the same page again.
                isRefresh = false;
                page++;
                lazyLoad();
            }
        });
        dialog_dz_del.setOnClickListener(this);

        // `type` picks the title, which of the two list views is visible and which backing list
        // `MyAdapter1` gets. Type 0 wires its adapter straight to the expandable list.
        switch (type) {
            case 0:
                dialog_dz_count.setText("全部评论");
                recycle.setVisibility(View.GONE);
                commentExpandAdapter = new CommentExpandAdapter(context, commentList);
                expandableListView.setAdapter(commentExpandAdapter);
                expandableListView.setVisibility(View.VISIBLE);
                break;
            case 1:
                dialog_dz_count.setText("全部打赏");
                adapter = new MyAdapter1(context, R.layout.picdetails_fragment, rewardList);
                recycle.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
                break;
            case 2:
                dialog_dz_count.setText("全部购买");
                adapter = new MyAdapter1(context, R.layout.picdetails_fragment, datas);
                recycle.setVisibility(View.VISIBLE);
                expandableListView.setVisibility(View.GONE);
                break;
        }
        // Only the RecyclerView types get the empty view. `emtyTextview` is therefore set only for
        // types 1 and 2, which are the only branches of `lazyLoad` that write to it.
        if (type != 0) {
            emptyWrapper = new EmptyWrapper(adapter);
            View inflate = LayoutInflater.from(context).inflate(R.layout.emptylayout, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

            emtyTextview = inflate.findViewById(R.id.empty_tv);
            inflate.setLayoutParams(layoutParams);
            emptyWrapper.setEmptyView(inflate);
            recycle.setLayoutManager(new LinearLayoutManager(getContext()));
            recycle.setAdapter(emptyWrapper);
        }
        // The first load runs with `isRefresh` true and `page` 1, so it fills the list from the
        // start.
        lazyLoad();

    }

    /**
     * 根据类型加载评论、打赏或购买列表
     */
    public void lazyLoad() {
        // The empty-view hint is set right after the request is sent; `EmptyWrapper` shows it
        // whenever the wrapped list is empty.
        switch (type) {
            case 0:
                commentList();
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
     * Requests one page of 10 comments for the topic code `tcode` with `CType` "1". The result is
     * merged into `commentList`, which the `CommentExpandAdapter` built in `initView` holds.
     */
    private void commentList() {
        Map<String, String> params = new HashMap<>();
        params.put("FCode", tcode);
        params.put("PageSize", "10");
        params.put("PageIndex", page + "");
        params.put("CType", "1");
        MPresenterImpl commentlist = new MPresenterImpl<NewComment>(new MView<NewComment>() {
            @Override
            public void refreshData(NewComment newComment) {
                LogUtils.i(newComment.getData().size() + "");
                // On refresh, the earlier pages are dropped before adding this one; on load more,
                // the page is appended after the groups already shown.
                if (isRefresh) {
                    commentList.clear();
                }
                commentList.addAll(newComment.getData());
                commentExpandAdapter.notifyDataSetChanged();
                /* 不显示分组指示器 */
                expandableListView.setGroupIndicator(null);
                //循环将列表设置为展开
                for (int i = 0; i < commentList.size(); i++) {
                    expandableListView.expandGroup(i);
                }
                //拦截分组点击，使分组保持展开
                expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                        return true;
                    }
                });
            }

            @Override
            public void showLoadFailMsg(String msg) {
                // For example, if `page` was 2, pull-up makes it 3, and a failure here sets it
                // back to 2. On refresh `page` is already 1 and is left alone.
                if (!isRefresh) {
                    page--;
                }
            }

            @Override
            public void onCompleted() {
                // Both finishes are called because the callback does not check which gesture
                // started the load.
                smartJp.finishRefresh();
                smartJp.finishLoadMore();
            }

            @Override
            public void onSart() {

            }
        });

        commentlist.loadData(NewComment.class, "http://api-dev.photoapp.example/api/Comment/getCommentNew", params);
    }


    private void getRewardList() {
        MPresenterImpl topicRewardList = new MPresenterImpl<RewardListBean>(new MView<RewardListBean>() {
            @Override
            public void refreshData(RewardListBean rewardListBean) {
                if (isRefresh) {
                    rewardList.clear();
                }
                rewardList.addAll(rewardListBean.getData());
                emptyWrapper.notifyDataSetChanged();

            }

            @Override
            public void showLoadFailMsg(String msg) {
                if (!isRefresh) {
                    page--;
                }
                // An exact match on this server message turns pull-up off until the next refresh
                // turns it back on.
                if (msg.equals("没有更多数据")) {
                    smartJp.setEnableLoadMore(false);
                }
            }

            @Override
            public void onCompleted() {
                // Ends only the indicator for the gesture that started this load, as recorded in
                // `isRefresh`.
                if (isRefresh) {
                    smartJp.finishRefresh();

                } else {
                    smartJp.finishLoadMore();
                }
            }

            @Override
            public void onSart() {

            }

        });
        // The parameter keys here are spelled `pageIndex`/`pageSize`, unlike the
        // `PageIndex`/`PageSize` keys the other two requests send.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("TCode", tcode);
        params.put("pageIndex", page + "");
        params.put("pageSize", "10");
        topicRewardList.loadData(RewardListBean.class, "http://api-dev.photoapp.example/api/getTopicRewardList", params);

    }

    private void buyedList() {

        Map<String, String> params = new HashMap<>();
        params.put("TCode", tcode);
        // `PCode` is added only when the constructor found exactly one photo.
        if (!TextUtils.isEmpty(pcode))
            params.put("PCode", pcode);
        params.put("PageSize", "10");
        params.put("PageIndex", page + "");
        MPresenterImpl buyed = new MPresenterImpl<BeanCommentList>(new MView<BeanCommentList>() {
            @Override
            public void refreshData(BeanCommentList beanCommentList) {
                if (isRefresh) {
                    datas.clear();
                }
                datas.addAll(beanCommentList.getData());
                emptyWrapper.notifyDataSetChanged();
            }

            @Override
            public void showLoadFailMsg(String msg) {
                if (!isRefresh) {
                    page--;
                }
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
            public void onSart() {

            }

        });
        buyed.loadData(BeanCommentList.class, "http://api-dev.photoapp.example/api/getTopicBuyerList", params);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_dz_del) {
            dismiss();
        }
    }

    /**
     * One adapter serves both RecyclerView types. `convert` casts each row by the dialog's `type`,
     * so the list given to the constructor must match that type: `rewardList` for 1 and `datas`
     * for 2.
     */
    class MyAdapter1 extends CommonAdapter {
        public MyAdapter1(Context context, int layoutId, List datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, Object _item, int position) {
            switch (type) {
                case 1:
                    final RewardListBean.DataBean item = (RewardListBean.DataBean) _item;
                    holder.setText(R.id.date, APP.timet(item.getCreateDate()));
                    holder.setText(R.id.comment, "打赏了" + item.getMoney() + "元巨款");
                    holder.setTextColor(R.id.comment, mContext.getResources().getColor(R.color.FF8100));
                    holder.setText(R.id.name, item.getNickName());
                    Glide.with(mContext).load(item.getUserHead()).into((ImageView) holder.getView(R.id.head));
                    // Visibility is reset to visible on every bind, because a recycled holder may
                    // have been hidden by an earlier row with no cert type.
                    holder.setVisible(R.id.huiyuan_img, true);
                    // Cert types "C", "B" and "A" each choose an icon. Any other value, including
                    // null, hides the icon; calling `equals` on the constant keeps a null value
                    // from throwing.
                    if ("C".equals(item.getUc_certtype())) {
                        holder.setImageResource(R.id.huiyuan_img, R.mipmap.putonghuiyuan);
                    } else if ("B".equals(item.getUc_certtype())) {
                        holder.setImageResource(R.id.huiyuan_img, R.mipmap.gaojihuiyuan);
                    } else if ("A".equals(item.getUc_certtype())) {
                        holder.setImageResource(R.id.huiyuan_img, R.mipmap.zuanshihuiyuan);
                    } else
                        holder.setVisible(R.id.huiyuan_img, false);
                    // Tapping the avatar opens `MasterHpageActivity` with that row's user code.
                    // `item` is final so the listener can capture it.
                    holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterHpageActivity.start(mContext, item.getUCode());
                        }
                    });
                    break;
                case 2:
                    // Same row layout as the reward case. The date comes from `getCreate_time`,
                    // and the comment text is a fixed purchase message instead of an amount.
                    final BeanCommentList.DataBean item1 = (BeanCommentList.DataBean) _item;
                    holder.setText(R.id.date, APP.timet(item1.getCreate_time()));
                    holder.setText(R.id.comment, "购买了作者的图片");
                    holder.setTextColor(R.id.comment, mContext.getResources().getColor(R.color.FF8100));
                    holder.setText(R.id.name, item1.getNickName());
                    Glide.with(mContext).load(item1.getUserHead()).into((ImageView) holder.getView(R.id.head));
                    holder.setVisible(R.id.huiyuan_img, true);
                    if ("C".equals(item1.getUc_certtype())) {
                        holder.setImageResource(R.id.huiyuan_img, R.mipmap.putonghuiyuan);
                    } else if ("B".equals(item1.getUc_certtype())) {
                        holder.setImageResource(R.id.huiyuan_img, R.mipmap.gaojihuiyuan);
                    } else if ("A".equals(item1.getUc_certtype())) {
                        holder.setImageResource(R.id.huiyuan_img, R.mipmap.zuanshihuiyuan);
                    } else
                        holder.setVisible(R.id.huiyuan_img, false);

                    holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MasterHpageActivity.start(mContext, item1.getUCode());
                        }
                    });
                    break;
            }
        }
    }

    private void initExpandableListView() {
    }

}
