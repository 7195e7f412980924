/*
 * Builds a topic landing screen: a looping pager of "-1" entries, a two-row horizontal grid for
 * "-2", horizontal strips for "-3", "-4" and "-5", and a paged two-column staggered feed below.
 * init wires the views, then sends five getTopTalk requests and one talkNewList request. Each
 * response writes its own list field and swaps in an adapter or changes section visibility.
 * Pull-to-refresh resets page to 1 and isFresh to true, then repeats all six requests; load-more
 * increments page and appends. page and isFresh are shared by the two listeners and the feed
 * callback, which clears isFresh when a first page finishes and steps page back when an append
 * brings nothing.
 */
package com.SolraVan.weishoot.view;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.HotTalkAdapter;
import com.SolraVan.weishoot.adapter.JoinOrSubAdapter;
import com.SolraVan.weishoot.adapter.TalkNewAdapter;
import com.SolraVan.weishoot.bean.RecommendTalkBean;
import com.SolraVan.weishoot.bean.TalkWordBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.WrapContentHeightViewPager;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The publish button and the five "all" links all route their clicks through onClick below.
 */
public class SquareNewActivity extends BaseActivity implements View.OnClickListener{

    private WrapContentHeightViewPager viewPager;
    private CoordinatorLayout coordinator;
    /**
     * MyAdapter reads the list field directly, so each time list is replaced the pager must be
     * notified to show it.
     */
    MyAdapter adapter;

    private TextView talk_pub;
    private LinearLayout lin_join, lin_sub, lin_manage;

    private RecyclerView recyclerViewHot, recyclerViewJoin, recyclerViewNew, recyclerViewSubscribe, recyclerViewManage;

    /**
     * Backs the looping pager; the other four lists each back one strip. Responses replace these
     * lists wholesale rather than appending.
     */
    private List<RecommendTalkBean.DataBean.DataListBean> list = new ArrayList<>();
    private List<RecommendTalkBean.DataBean.DataListBean> hotList = new ArrayList<>();
    private List<RecommendTalkBean.DataBean.DataListBean> joinList = new ArrayList<>();
    private List<RecommendTalkBean.DataBean.DataListBean> manageList = new ArrayList<>();
    private List<RecommendTalkBean.DataBean.DataListBean> subList = new ArrayList<>();

    private HotTalkAdapter hotTalkAdapter;
    private JoinOrSubAdapter joinOrSubAdapter;
    private LinearLayout linAllJoin, linAllManage, linAllRecommend, linAllHot, lin_all_sub;

    private LinearLayout linNoSub, linNoJoin;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * One-based feed page. Load-more increments it, and the feed callback decrements it again when
     * that append loads nothing.
     */
    int page = 1;
    /**
     * Read when a feed request is sent. True makes its response rebuild the adapter; false makes
     * it append to the current list.
     */
    boolean isFresh = true;

    /**
     * After a fresh load this is the same list object the TalkNewAdapter holds, so in-place
     * appends and clears show up once the adapter is notified.
     */
    private List<TalkWordBean.DataBean.DataListBean> talkNewList = new ArrayList<>();
    private TalkNewAdapter talkNewAdapter;

    /**
     * Public and static so other screens can set it; onResume here only resets it.
     */
    public static boolean isChange = false;
    @Override
    protected View setBodyView() {
        // The view is inflated with no parent, so its root layout params are not applied at
        // inflation time.
        return layoutInflater.inflate(R.layout.activity_newsquare, null);
    }

    @Override
    protected void init() {
        // titlelayout and layoutInflater are inherited from BaseActivity rather than declared
        // here.
        super.init();

        titlelayout.setTitle("话题");

        titlelayout.setRightIconVis();
        titlelayout.getRightImg().setImageResource(R.mipmap.talk_search);
        titlelayout.setOnRightImgOnClickListener(new TitleLayout.OnRightViewClickListener() {
            @Override
            public void onClick(View view) {
                // Same target and classId as the recommend "all" link.
                AllTalkActivity.start(SquareNewActivity.this, "-1");
            }
        });
        coordinator = findViewById(R.id.coordinator);

        smartRefreshLayout = findViewById(R.id.smart_talk);

        lin_join = findViewById(R.id.lin_join);
        lin_sub = findViewById(R.id.lin_sub);
        lin_manage = findViewById(R.id.lin_manage);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isFresh = true;
                // With list now empty, getCount still returns Integer.MAX_VALUE, and the pages
                // stay unfilled until the "-1" response arrives.
                list = new ArrayList<RecommendTalkBean.DataBean.DataListBean>();
                hotList = new ArrayList<RecommendTalkBean.DataBean.DataListBean>();
                joinList = new ArrayList<RecommendTalkBean.DataBean.DataListBean>();
                subList = new ArrayList<RecommendTalkBean.DataBean.DataListBean>();
                adapter.notifyDataSetChanged();
                // Cleared in place rather than replaced, so the adapter sharing this object sees
                // an empty feed when notified.
                talkNewList.clear();
                if (talkNewAdapter != null){
                    talkNewAdapter.notifyDataSetChanged();
                }

                // The five section requests run independently. Each touches only its own section,
                // so they may complete in any order.
                getTopTalk("-1");
                getTopTalk("-2");
                getTopTalk("-3");
                getTopTalk("-4");
                getTopTalk("-5");

                talkNewList();
                // Called at once, so the refresh indicator ends before any response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Wait until a pending first page has finished before loading the next one.
                if (isFresh) {
                    smartRefreshLayout.finishLoadMore();
                    return;
                }
                // Example: after page 1 loads, page is 1 and isFresh is false; load-more asks for
                // page 2 and appends. If that append brings nothing, the callback sets page back
                // to 1.
                page++;
                isFresh = false;
                talkNewList();
                // Ends the load-more indicator immediately, not when the response arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });

        talk_pub = findViewById(R.id.talk_pub);
        talk_pub.setOnClickListener(this);
        linNoSub = findViewById(R.id.lin_no_subscribe);
        linNoJoin = findViewById(R.id.lin_no_join);

        linAllRecommend = findViewById(R.id.lin_all_recommend);
        linAllHot = findViewById(R.id.lin_all_hot);
        linAllJoin = findViewById(R.id.lin_all_join);
        linAllManage = findViewById(R.id.lin_all_manage);
        lin_all_sub = findViewById(R.id.lin_all_sub);

        lin_all_sub.setOnClickListener(this);
        linAllManage.setOnClickListener(this);
        linAllRecommend.setOnClickListener(this);
        linAllHot.setOnClickListener(this);
        linAllJoin.setOnClickListener(this);

        recyclerViewHot = findViewById(R.id.recycler_hot_talk);
        // Two rows that scroll horizontally; items fill column by column.
        recyclerViewHot.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.HORIZONTAL, false));

        recyclerViewJoin = findViewById(R.id.recycler_join);
        recyclerViewSubscribe = findViewById(R.id.recycler_subscribe);
        recyclerViewManage = findViewById(R.id.recycler_manage);

        LinearLayoutManager linearLayoutManagerJoin = new LinearLayoutManager(this);
        linearLayoutManagerJoin.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager linearLayoutManagerSub = new LinearLayoutManager(this);
        linearLayoutManagerSub.setOrientation(RecyclerView.HORIZONTAL);
        LinearLayoutManager linearLayoutManagerManage = new LinearLayoutManager(this);
        linearLayoutManagerManage.setOrientation(RecyclerView.HORIZONTAL);

        recyclerViewJoin.setLayoutManager(linearLayoutManagerJoin);
        recyclerViewSubscribe.setLayoutManager(linearLayoutManagerSub);
        recyclerViewManage.setLayoutManager(linearLayoutManagerManage);

        recyclerViewNew = findViewById(R.id.recycler_talk_new);
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items between
        // columns by itself; the scroll listener below does the reassignment instead.
        final StaggeredGridLayoutManager staggered = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        staggered.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerViewNew.setLayoutManager(staggered);

        ((DefaultItemAnimator) recyclerViewNew.getItemAnimator()).setSupportsChangeAnimations(false);
        ((SimpleItemAnimator) recyclerViewNew.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerViewNew.getItemAnimator().setChangeDuration(0);	//改变Item引起的刷新闪烁修复

        //底下代码是滑动时的连带刷新
        recyclerViewNew.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll callback, making the manager recompute which column each
                // item sits in on the next layout.
                staggered.invalidateSpanAssignments();
            }
        });

        viewPager = findViewById(R.id.top_talk_vp);
        adapter = new MyAdapter();
        // The margin is in pixels. The offscreen limit keeps two pages on each side attached while
        // swiping.
        viewPager.setPageMargin(20);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        // A non-null, non-empty ucode shows the subscribe section, the manage link and the join
        // section; otherwise they are hidden. A later "-3" response that carries a non-empty list
        // sets lin_join visible again regardless of this check.
        if (APP.getUcode(this) != null && !"".equals(APP.getUcode(this))){
            lin_sub.setVisibility(View.VISIBLE);
            linAllManage.setVisibility(View.VISIBLE);
            lin_join.setVisibility(View.VISIBLE);
        }else {
            lin_sub.setVisibility(View.GONE);
            linAllManage.setVisibility(View.GONE);
            lin_join.setVisibility(View.GONE);
        }
        getTopTalk("-1");
        getTopTalk("-2");
        getTopTalk("-3");
        getTopTalk("-4");
        getTopTalk("-5");

        talkNewList();
    }

    /**
     * Fetches the first page of ten entries for one section chosen by classId ("-1" to "-5") and
     * routes the result to that section. HTTP failure shows a toast. Any exception while parsing
     * or updating views is logged and dropped. Each call shows the shared loading dialog and
     * dismisses it in onFinish, so with several calls in flight the first to finish dismisses it.
     */
    private void getTopTalk(final String classId) {
        APP.mApp.showDialog(this);
        // The ucode header is sent even when the check in init found it missing or empty.
        OkGo.<String>post("https://api-dev.example/api/topicTalkClassData")
                .tag(this)
                .headers("ucode",APP.getUcode(this))
                .params("classId", classId)
                .params("page", 1)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {

                                RecommendTalkBean infoBean = new Gson().fromJson(response.body(), RecommendTalkBean.class);
                                // 200 is the success code inside the JSON body, separate from the
                                // HTTP status checked above. Any other body code, or null data,
                                // leaves every section unchanged.
                                if (infoBean.getCode() == 200 && infoBean.getData() != null) {
                                    if (infoBean.getData().getDataList()!= null && infoBean.getData().getDataList().size() > 0) {
                                        switch (classId) {
                                            case "-1":
                                                list = infoBean.getData().getDataList();
                                                if (list != null && list.size() > 0) {
                                                    adapter.notifyDataSetChanged();
                                                    if (list.size() > 1){
                                                        // Starts deep inside the huge page range so the user
                                                        // can swipe both ways. Because the start is a
                                                        // multiple of the size, position % size gives 0 and
                                                        // the first entry shows first. Example: 4 entries
                                                        // open at item 4000, and 4000 % 4 = 0.
                                                        viewPager.setCurrentItem(1000*list.size());
                                                    }
                                                }
                                                break;

                                            case "-2":
                                                hotList = infoBean.getData().getDataList();
                                                if (hotList != null && hotList.size() > 0) {
                                                    // A new adapter is built for every response, so no
                                                    // old adapter needs notifying.
                                                    hotTalkAdapter = new HotTalkAdapter(SquareNewActivity.this, hotList);
                                                    recyclerViewHot.setAdapter(hotTalkAdapter);
                                                }
                                                break;

                                            case "-3":
                                                joinList = infoBean.getData().getDataList();
                                                if (joinList != null && joinList.size() > 0) {
                                                    lin_join.setVisibility(View.VISIBLE);
                                                    linNoJoin.setVisibility(View.GONE);
                                                    recyclerViewJoin.setVisibility(View.VISIBLE);
                                                    // The one joinOrSubAdapter field is reassigned by
                                                    // the "-3", "-4" and "-5" branches and ends up
                                                    // holding whichever was built last.
                                                    joinOrSubAdapter = new JoinOrSubAdapter(SquareNewActivity.this, joinList);
                                                    recyclerViewJoin.setAdapter(joinOrSubAdapter);
                                                }else {
                                                    lin_join.setVisibility(View.VISIBLE);
                                                }
                                                break;

                                            case "-4":
                                                manageList = infoBean.getData().getDataList();
                                                if (manageList != null && manageList.size() > 0) {
                                                    lin_manage.setVisibility(View.VISIBLE);
                                                    joinOrSubAdapter = new JoinOrSubAdapter(SquareNewActivity.this, manageList);
                                                    recyclerViewManage.setAdapter(joinOrSubAdapter);
                                                }else {
                                                    // An empty manage list hides the whole manage
                                                    // section instead of showing a hint.
                                                    lin_manage.setVisibility(View.GONE);
                                                }
                                                break;

                                            case "-5":
                                                subList = infoBean.getData().getDataList();
                                                if (subList != null && subList.size() > 0) {
                                                    linNoSub.setVisibility(View.GONE);
                                                    recyclerViewSubscribe.setVisibility(View.VISIBLE);
                                                    joinOrSubAdapter = new JoinOrSubAdapter(SquareNewActivity.this, subList);
                                                    recyclerViewSubscribe.setAdapter(joinOrSubAdapter);
                                                }else {
                                                    recyclerViewSubscribe.setVisibility(View.GONE);
                                                    linNoSub.setVisibility(View.VISIBLE);
                                                }
                                                break;
                                        }
                                    }else {
                                        // Empty or missing list: "-1" and "-2" keep their previous
                                        // contents, "-3" and "-5" show their empty hints, and "-4"
                                        // is hidden.
                                        switch (classId) {
                                            case "-3":
                                                recyclerViewJoin.setVisibility(View.GONE);
                                                linNoJoin.setVisibility(View.VISIBLE);
                                                break;
                                            case "-4":
                                                lin_manage.setVisibility(View.GONE);
                                                break;

                                            case "-5":
                                                recyclerViewSubscribe.setVisibility(View.GONE);
                                                linNoSub.setVisibility(View.VISIBLE);
                                                break;
                                        }

                                    }
                                }

                            } else {
                                ToastUtils.showToast(SquareNewActivity.this, "数据失败");
                            }

                        } catch (Exception e) {
                            // A null or malformed body throws inside the try (Gson returns null
                            // for an empty body) and ends up here with no user-visible message.
                            Log.e("数据异常", "话题首页分类" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after both success and error, so the dialog is dismissed
                        // either way.
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * Loads one page of the "new" feed. Whether it replaces or appends depends on isFresh at the
     * moment the request is sent.
     */
    private void talkNewList() {
        APP.mApp.showDialog(this);
        // Captured when the request is sent because the listeners may change isFresh and page
        // before the response arrives. The callback decides between replace and append from these
        // copies, not from the live fields.
        final boolean fresh = isFresh;
        final int requestPage = page;
        OkGo.<String>post("https://api-dev.example/api/getTopicTalkWorkList")
                .tag(this)
                .headers("ucode",APP.getUcode(this))
                .params("dataType", "0")
                .params("page", requestPage)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    // Set once an append response carries a data list, even an empty one. That
                    // stops onFinish from stepping page back.
                    private boolean loaded;

                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {

                                TalkWordBean talkWordBean = new Gson().fromJson(response.body(), TalkWordBean.class);
                                if (talkWordBean.getCode() == 200) {
                                    // A fresh page replaces the list object and builds a new
                                    // adapter around it, so later appends to talkNewList reach
                                    // that adapter.
                                    if (fresh){
                                        if (talkWordBean.getData()!= null && talkWordBean.getData().getDataList() != null){
                                            talkNewList = talkWordBean.getData().getDataList();
                                            talkNewAdapter = new TalkNewAdapter(SquareNewActivity.this, talkNewList);
                                            recyclerViewNew.setAdapter(talkNewAdapter);
                                        }

                                    } else {
                                        if (talkWordBean.getData()!= null && talkWordBean.getData().getDataList() != null){
                                            // Example: 10 items shown and 10 arrive, so start is
                                            // 10 and positions 10 to 19 are announced as inserted.
                                            int start = talkNewList.size();
                                            talkNewList.addAll(talkWordBean.getData().getDataList());
                                            loaded = true;
                                            if (talkNewAdapter != null){
                                                talkNewAdapter.notifyItemRangeInserted(start, talkWordBean.getData().getDataList().size());
                                            }
                                        }
                                    }

                                }

                            }

                        } catch (Exception e) {
                            Log.e("数据异常", "话题首页话题动态" + e.getMessage());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                        // A fresh request that finishes while isFresh is still set clears it, even
                        // after a failure, which unblocks load-more. An append that brought no
                        // data list rolls page back so the next load-more retries the same page.
                        // Example: page 3 fails, page returns to 2, and the next load-more asks
                        // for 3 again. The page == requestPage check skips the rollback once a
                        // refresh or another load-more has moved page.
                        if (fresh && isFresh) {
                            isFresh = false;
                        } else if (!fresh && !loaded && page == requestPage) {
                            page--;
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is reloaded on resume. The flag is only cleared.
        if (isChange){
            isChange = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        APP.mApp.dismissDialog();
        // Cancels every request tagged with this activity in getTopTalk and talkNewList, so their
        // callbacks do not run against the destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the dialog is dismissed here. Requests keep running while the activity is stopped.
        APP.mApp.dismissDialog();
    }

    @Override
    public void onClick(View v) {
        // Each clickable id maps to the classId passed to AllTalkActivity. The publish button and
        // lin_all_sub both open "-5".
        switch (v.getId()){
            case R.id.talk_pub:
                AllTalkActivity.start(this, "-5");
                break;
            case R.id.lin_all_join:
                AllTalkActivity.start(this, "-3");
                break;
            case R.id.lin_all_manage:
                AllTalkActivity.start(this, "-4");
                break;
            case R.id.lin_all_recommend:
                AllTalkActivity.start(this, "-1");
                break;
            case R.id.lin_all_hot:
                AllTalkActivity.start(this, "-2");
                break;
            case R.id.lin_all_sub:
                AllTalkActivity.start(this, "-5");
                break;
        }
    }

    /**
     * Gives the pager an endless-looking sequence of pages over list, or a single page when list
     * has one entry.
     */
    class MyAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Looping applies only when list has more than one entry. An empty list also reports
            // Integer.MAX_VALUE, and those pages stay unfilled.
            if(list.size() == 1){
                return list.size();
            }else {
                return Integer.MAX_VALUE;
            }

        }

        @Override
        public float getPageWidth(int position) {
            //返回页面的缩放比例
            return 1f;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The page view itself is the key object (see isViewFromObject), so removing it
            // detaches the page.
            container.removeView((View) object);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_talk_recomerd, container,false);
            if (list.size() > 0){
                RecommendTalkBean.DataBean.DataListBean dataBean;
                if (list.size()== 1){
                    dataBean = list.get(position);
                }else {
                    // Maps the huge position back into the list. Example: 3 entries and position
                    // 3001 give index 1.
                    dataBean = list.get(position % list.size());
                }
                RoundedImageView talkCover = view.findViewById(R.id.talk_cover);
                AnimationImage headTalk = view.findViewById(R.id.head_talk);
                TextView talkContent = view.findViewById(R.id.talk_content);
                TextView talkHot = view.findViewById(R.id.talk_hot);
                TextView talkName = view.findViewById(R.id.talk_nickname);

                talkName.setText(dataBean.getNickName());
                Glide.with(mContext).load(dataBean.getTalkCover()).error(R.mipmap.bg_recommend).fallback(R.mipmap.bg_recommend).into(talkCover);
                Glide.with(mContext).load(dataBean.getUserHead()).error(R.mipmap.default_head).into(headTalk);
                talkContent.setText("#"+dataBean.getTalkTitle());
                talkHot.setText("热度"+dataBean.getTalkClout());

                container.addView(view);

                view.findViewById(R.id.lin_talk_bottom).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The author link acts only when the entry has a non-null, non-empty
                        // anchor code.
                        if (dataBean.getAnchorUCode()!= null && !dataBean.getAnchorUCode().equals("")){
                            MasterHpageActivity.start(mContext,dataBean.getAnchorUCode());
                        }

                    }
                });

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SquareDetailActivity.toThis(mContext,dataBean.getTalkCode());
                    }
                });
            }


            return view;
        }

        /**
         * Every live page is destroyed and rebuilt on each notifyDataSetChanged, reloading its
         * images through Glide.
         */
        @Override
        public int getItemPosition(Object object) {
            //解决PagerAdapter.notifyDataSetChanged()页面不刷新的问题
            return POSITION_NONE;
        }
    }
}
