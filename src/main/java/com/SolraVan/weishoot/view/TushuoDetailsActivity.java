/*
 * Shows a paged list of topic posts in one of two layouts, picked by the "type" extra. Type 0 is a
 * full-screen vertical pager that snaps to one item at a time, and any other type is a two-column
 * staggered grid. The start overloads pack the tid, flags, TCode and title into the intent, and
 * logic reads them back into fields. getList builds its query from those fields and the current
 * page, then merges the results into the shared list that both adapters read. Pull-to-refresh
 * resets to page 1 and clears TCode. Load-more moves to the next page and steps back one page if
 * the request fails.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PagerSnapHelperAdapter;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//图说详情
public class TushuoDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerview_vertical)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.lin_main)
    FrameLayout lin_main;

    @BindView(R.id.chankan_more)
    ImageView chankan_more;
    /**
     * Grid adapter, created only when type is not 0.
     */
    MyAdapter adapter;
    /**
     * Decides whether the next getList replaces the list (true) or appends to it (false).
     */
    boolean isrefresh = true;
    /**
     * Sent as a filter until the first pull-to-refresh sets it to null.
     */
    String TCode;
    String mTid;
    /**
     * Pager adapter for type 0, created only after the RecyclerView has been laid out.
     */
    PagerSnapHelperAdapter mMyadapter;
    /**
     * 0 selects the snapping pager, and any other value selects the grid.
     */
    private int type = 0;

    /**
     * The same list instance backs whichever adapter is set, so changing it in place and calling
     * notifyDataSetChanged is enough to update the view.
     */
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    boolean isBest;
    private boolean isMine;

    /**
     * Puts no "type" extra, so the screen opens in pager mode (type 0).
     */
    public static void start(Context context, String tid, boolean isBest, boolean isRecommend) {
        Intent intent = new Intent(context, TushuoDetailsActivity.class);
        intent.putExtra("isBest", isBest);
        intent.putExtra("IsRecommend", isRecommend);
        intent.putExtra("tid", tid);
        context.startActivity(intent);

    }

    /**
     * The title is used as the page title only in grid mode, which any non-zero type selects.
     */
    public static void start(Context context, String tid, int type, String title, boolean isBest, boolean isRecommend) {
        Intent intent = new Intent(context, TushuoDetailsActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("type", type);
        intent.putExtra("title", title);
        intent.putExtra("isBest", isBest);
        intent.putExtra("IsRecommend", isRecommend);
        context.startActivity(intent);
    }

    /**
     * Opens pager mode filtered by TCode.
     */
    public static void start(Context context, String tid, boolean isBest, boolean isRecommend, String TCode) {
        Intent intent = new Intent(context, TushuoDetailsActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("isBest", isBest);
        intent.putExtra("IsRecommend", isRecommend);
        intent.putExtra("TCode", TCode);
        context.startActivity(intent);
    }


    /**
     * Leaves isBest and IsRecommend unset, so both read as false. isMine adds a creator filter set
     * to the current user.
     */
    public static void start(Context context, String tid, int type, String TCode, boolean isMine) {
        Intent intent = new Intent(context, TushuoDetailsActivity.class);
        intent.putExtra("tid", tid);
        intent.putExtra("type", type);
        intent.putExtra("isMine", isMine);
        intent.putExtra("TCode", TCode);
        context.startActivity(intent);


    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_tushuo_details, null);
    }

    /**
     * Missing extras read as 0, false or null. In type 0 the first fetch waits for layout inside
     * initUI. In grid mode it starts at once.
     */
    private void logic(Intent intent) {
        type = intent.getIntExtra("type", 0);
        mTid = intent.getStringExtra("tid");
        TCode = intent.getStringExtra("TCode");
        isBest = intent.getBooleanExtra("isBest", false);
        IsRecommend = intent.getBooleanExtra("IsRecommend", false);
        isMine = intent.getBooleanExtra("isMine", false);
        if (type == 0) {
            // Pager mode hides the title bar and sets up the status bar with ImmersionBar, then
            // lets a tap on the root frame or the back view close the screen.
            ImmersionBar.with(this).init();
            titlelayout.setVisibility(View.GONE);
            lin_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            showKnownTipView();
            findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            initUI();
        } else {
            findViewById(R.id.lin_back).setVisibility(View.GONE);
            chankan_more.setVisibility(View.GONE);
            initUi2();
            // This is null when the screen was started by an overload that does not pass a title.
            titlelayout.setTitle(getIntent().getStringExtra("title"));
            getList();
        }

    }

    /**
     * Shows a tip overlay only once: the first call stores a non-empty preference value, so later
     * calls find it set and skip the overlay. A tap on the overlay removes it from lin_main.
     */
    public void showKnownTipView() {
        String tushuoDetails = (String) SharedPreferencesUtils.getParam(mContext, "tushuoDetails", "");
        if (TextUtils.isEmpty(tushuoDetails)) {
            SharedPreferencesUtils.setParam(mContext, "tushuoDetails", "tushuoDetails");
            View view = LayoutInflater.from(mContext).inflate(R.layout.know_tushuo_details, null);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            lin_main.addView(view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    lin_main.setVisibility(View.VISIBLE);
                    lin_main.removeView(view);
                }
            });

        }
    }

    /**
     * The page number is 1-based. Refresh resets it to 1 and load-more increments it.
     */
    int page = 1;
    boolean IsRecommend = false;

    @Override
    protected void init() {
        logic(getIntent());
        smartRefresh.setEnableLoadMore(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting TCode to null means a refresh drops the TCode filter and fetches the
                // wider list.
                TCode = null;
                isrefresh = true;
                page = 1;
                getList();
            }
        });
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isrefresh = false;
                page++;
                getList();
            }
        });
    }

    /**
     * Example: a refresh with isBest set, a tid and type 1 sends TId, page=1, pageSize=20,
     * isBest=1, isTop=1, orderType=2 and UCode.
     */
    private void getList() {
        Map<String, String> map = new HashMap<>();
        if (null != mTid)
            map.put("TId", mTid);
        map.put("page", page + "");
        // Keeps this request's replace-or-append choice even if isrefresh changes before the
        // response arrives. onCompleted, by contrast, reads isrefresh when it runs.
        final boolean clearList = isrefresh;
        map.put("pageSize", "20");
        if (isBest) {
            map.put("isBest", "1");
            map.put("isTop", "1");
        }
        if (IsRecommend) {
            map.put("IsRecommend", "1");
        }
        if (null != TCode) {
            map.put("TCode", TCode);
        }
        if (type != 0) {
            map.put("orderType", "2");
        }
        map.put("UCode", APP.getUcode(mContext));
        if (isMine) {
            map.put("CreateUCode", APP.getUcode(mContext));
        }
        MPresenterImpl<BeanTopicList> mPresenter = new MPresenterImpl<BeanTopicList>(new MView<BeanTopicList>() {
            @Override
            public void onSart() {
            }

            @Override
            public void onCompleted() {
                // Closes whichever indicator, refresh or load-more, matches the current mode.
                if (isrefresh) {
                    smartRefresh.finishRefresh();
                } else {
                    smartRefresh.finishLoadMore();
                }
            }

            @Override
            public void showLoadFailMsg(String errorMsg) {
                // After a failed load-more the page goes back one step, so the next attempt asks
                // for the same page again. The page > 1 check keeps it at 1 or above.
                if (!clearList && page > 1) {
                    page--;
                }
                // The include view is shown in place of the list only when nothing has loaded yet,
                // so a failure on a later page keeps the items already shown.
                if (list.size() == 0) {
                    ((ImageView) findViewById(R.id.back)).setImageResource(R.drawable.back);
                    findViewById(R.id.include).setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void refreshData(BeanTopicList beanTushuoList) {
                // A refresh replaces the contents, and a load-more appends to them.
                if (clearList) {
                    list.clear();
                }
                List<BeanTopicList.DataBean> data = beanTushuoList.getData();
                list.addAll(data);
                findViewById(R.id.include).setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // Only pager mode binds the "see more" view, because grid mode hides it. Its
                // listener is set again on each response.
                if (type == 0) {
                    mMyadapter.notifyDataSetChanged();
                    chankan_more.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The first loaded item decides where "see more" leads.
                            BeanTopicList.DataBean dataBean = list.isEmpty() ? null : list.get(0);
                            // With no items, the tap does nothing unless the screen was opened
                            // with isMine and without isBest, because that path needs no item.
                            if (dataBean == null && (isBest || !isMine)) {
                                return;
                            }
                            // This opens a grid of the first item's type code, titled with its
                            // type title and with the isBest filter on.
                            if (isBest)
                                TushuoDetailsActivity.start(mContext, dataBean.getTypeCode(), 1, dataBean.getTypeTitle(), true, false);
                            else if (isMine) {
                                // This opens a grid of the current user's own posts, with no tid
                                // and no TCode.
                                TushuoDetailsActivity.start(mContext, null, 1, null, true);

                            } else {

                                // This opens a grid of the first item's type code without the
                                // isBest or recommend filters.
                                TushuoDetailsActivity.start(mContext, dataBean.getTypeCode(), 1, dataBean.getTypeTitle(), false, false);
                            }
                        }
                    });

                } else
                    adapter.notifyDataSetChanged();
            }
        });
        mPresenter.loadData(BeanTopicList.class, "http://api-dev7.example/api/getTopicTuShuoList", map);
    }

    private void initUi2() {
        adapter = new MyAdapter(mContext, R.layout.find_pic_item, list);
        mRecyclerView.setAdapter(adapter);
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
        // Gives 10dp spacing between the two columns.
        int i = APP.dpToPx(mContext, 10);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(2, i, true);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setLayoutManager(mStaggeredGridLayoutManager);
    }

    /**
     * The pager adapter needs the RecyclerView's measured width and height. It is therefore
     * created in a global-layout callback that removes itself on its first run, then fetches the
     * first page. The PagerSnapHelper subclass only logs the snap target and snap view before
     * returning the base results.
     */
    public void initUI() {
        mRecyclerView.setNestedScrollingEnabled(false);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper() {
            @Override
            public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
                int targetSnapPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
                LogUtils.e(targetSnapPosition + "");
                return targetSnapPosition;
            }

            @Nullable
            @Override
            public View findSnapView(RecyclerView.LayoutManager layoutManager) {
                View snapView = super.findSnapView(layoutManager);
                LogUtils.e(snapView + "");
                return snapView;
            }
        };
        pagerSnapHelper.attachToRecyclerView(mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Builds older than JELLY_BEAN only have the removeGlobalOnLayoutListener method.
                if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    mRecyclerView.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                } else {
                    mRecyclerView.getViewTreeObserver()
                            .removeOnGlobalLayoutListener(this);
                }
                mRecyclerView.getViewTreeObserver()
                        .removeOnGlobalLayoutListener(this);
                // The null check makes sure only one pager adapter is ever created.
                if (mMyadapter == null) {
                    mMyadapter = new PagerSnapHelperAdapter(TushuoDetailsActivity.this, list, mRecyclerView.getWidth(), mRecyclerView.getHeight());
                    mRecyclerView.setAdapter(mMyadapter);
                }
                getList();
            }
        });
    }

    /**
     * Binds each grid cell to its post. A tap opens this screen in pager mode, using the item's
     * type code as the tid and its TCode as the filter.
     */
    class MyAdapter extends CommonAdapter<BeanTopicList.DataBean> {


        public MyAdapter(Context context, int layoutId, List<BeanTopicList.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, BeanTopicList.DataBean dataBean, int position) {
            // Uses the first entry of the photo list as the cover image.
            Glide.with(mContext)
                    .load(dataBean.getPhotolist().get(0).getImgName())
                    .placeholder(R.mipmap.default_img)
                    .into((ImageView) holder.getView(R.id.item_find_image));
            Glide.with(mContext).
                    load(dataBean.getUserHead())
                    .placeholder(R.mipmap.default_head)
                    .into((ImageView) holder.getView(R.id.item_find_head));
            holder.setText(R.id.item_find_name, dataBean.getNickName());

            holder.setText(R.id.item_find_desc, dataBean.getNewsTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TushuoDetailsActivity.start(mContext, dataBean.getTypeCode(), false, false, dataBean.getTCode());
                }
            });
        }
    }
}
