/*
 * Shows a paged ranking list whose first three entries go to a fixed header and the rest to a
 * RecyclerView, with the ranking kind taken from the launching intent's "type" extra. Pull-down
 * refresh and load-more both lead into post(), which asks for one page of 15 and merges the reply
 * through a callback. The shared flags isRefresh and isFirst are set by whichever listener fired,
 * and they decide whether the list is replaced and whether the header is filled. commonList is the
 * same list the adapter renders, so the callback changes it in place and then notifies the
 * adapter. Tapping a header slot or a list row opens that user's page by UCode.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.CenterRankBean;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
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

public class ListOfPopularActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    MyAdapter adapter;
    /**
     * Backing list handed to MyAdapter in init(), so every clear, add and remove here shows up in
     * the list after notifyDataSetChanged().
     */
    List<CenterRankBean.DataBean> commonList=new ArrayList<>();
    /**
     * 1-based page number sent as PageIndex. It is reset to 1 on refresh, raised by one per
     * load-more and lowered again when a load-more fails, so the failed page is requested again
     * next time.
     */
    int index=1;
    /**
     * True while the next response should fill the header. It starts true for the first load and
     * is set true again by each pull-down.
     */
    boolean isFirst=true;
    /**
     * Chooses between replacing and appending in refreshData, and which finish call onCompleted
     * makes. It is set by whichever listener starts the request.
     */
    boolean isRefresh;
    /**
     * Ranking kind read from the intent and passed through unchanged as the Type parameter.
     */
    String type;
    @BindView(R.id.onesthead)
    ImageView onesthead;
    @BindView(R.id.onestnickname)
    TextView onestnickname;
    @BindView(R.id.onesthot)
    TextView onesthot;
    @BindView(R.id.twosthead)
    ImageView twosthead;
    @BindView(R.id.twostnickname)
    TextView twostnickname;
    @BindView(R.id.twosthot)
    TextView twosthot;
    @BindView(R.id.threesthead)
    ImageView threesthead;
    @BindView(R.id.threestnickname)
    TextView threestnickname;
    @BindView(R.id.threesthot)
    TextView threesthot;
    /**
     * Entries shown in header slots one to three, kept so the header click handler can open their
     * pages. Each is null when the first page had fewer entries.
     */
    CenterRankBean.DataBean oneBean;
    CenterRankBean.DataBean twoBean;
    CenterRankBean.DataBean threeBean;
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_earnings, null);
    }

    @Override
    protected void init() {
        super.init();
        type = getIntent().getStringExtra("type");
        titlelayout.setTitle(getIntent().getStringExtra("name"));
        // The only path to post() is the two listeners below, so the first page arrives through
        // the refresh listener.
        refresh.setEnableLoadMore(true);
        refresh.autoRefresh();

        refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-down restarts from page 1, replaces the list and refills the header with
                // the new top three.
                isFirst=true;
                isRefresh=true;
                index=1;
                post();
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page index advances before the request, so the second load-more after a
                // refresh asks for page 3. Its rows are appended after the existing ones without
                // touching the header.
                isRefresh=false;
                index = index + 1;
                post();
            }
        });
        adapter=new MyAdapter(mContext,R.layout.rank_item,commonList);
        recycleview.setLayoutManager(new LinearLayoutManager(mContext));
        recycleview.setAdapter(adapter);

    }
    private void post( ) {
        // Each call sends a fixed page size of 15, the user code from APP, the ranking type and
        // the current index as a string.
        Map<String, String> map = new HashMap<String, String>();
        map.put("PageSize", "15");
        map.put("UCode", APP.getUcode(mContext));
        map.put("Type", type);
        map.put("PageIndex", index + "");
        new MPresenterImpl<CenterRankBean>(new MView<CenterRankBean>() {
            @Override
            public void refreshData(CenterRankBean centerRankBean) {
                // A refresh drops the old rows before adding the new page, while a load-more keeps
                // them and appends.
                if (isRefresh)  {
                    commonList.clear();
                }
                commonList.addAll(centerRankBean.getData());
                // the top three entries go to the header instead of the list
                if (isFirst){
                    isFirst=false;
                    // Up to three remove(0) calls take ranks one to three in order, so a full
                    // page of 15 leaves 12 rows in the list. Missing ranks leave their slot null.
                    oneBean = commonList.isEmpty() ? null : commonList.remove(0);
                    twoBean = commonList.isEmpty() ? null : commonList.remove(0);
                    threeBean = commonList.isEmpty() ? null : commonList.remove(0);
                    if (oneBean != null) {
                    onestnickname.setText(oneBean.getNickName());
                    Glide.with(mContext).load(oneBean.getUserHead()).placeholder(R.mipmap.default_head).into(onesthead);
                    onesthot.setText(oneBean.getTotal());
                    }
                    if (twoBean != null) {
                    twostnickname.setText(twoBean.getNickName());
                    Glide.with(mContext).load(twoBean.getUserHead()).placeholder(R.mipmap.default_head).into(twosthead);
                    twosthot.setText(twoBean.getTotal());
                    }
                    if (threeBean != null) {
                    threestnickname.setText(threeBean.getNickName());
                    Glide.with(mContext).load(threeBean.getUserHead()).placeholder(R.mipmap.default_head).into(threesthead);
                    threesthot.setText(threeBean.getTotal());
                    }
                }
                // Notifies after both the append and any header removal, so the adapter sees the
                // final list state.
                adapter.notifyDataSetChanged();
            }
            @Override
            public void onCompleted(){
                // Ends whichever indicator started this request, judged by the shared isRefresh
                // flag.
                if (isRefresh) {
                    refresh.finishRefresh();
                } else {
                    refresh.finishLoadMore();
                }
            }
            @Override
            public void onSart() {

            }
            @Override
            public void showLoadFailMsg(String msg) {
                // Only a failed load-more rolls the page back. For example, a failed request for
                // page 4 puts index back to 3, so the next load-more asks for page 4 again. A
                // refresh restarts at 1 in any case.
                if (!isRefresh) {
                    index = index - 1;
                }
            }

        }).loadData(CenterRankBean.class, "http://api.example/api/getRankingListData", map);


    }
    /**
     * Binds each ranked entry of the shared list to a rank_item row.
     */
    class MyAdapter extends CommonAdapter<CenterRankBean.DataBean>{

        public MyAdapter(Context context, int layoutId, List<CenterRankBean.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final CenterRankBean.DataBean dataBean ,int position) {
            // Both branches set colors because rows are reused. Without the gray branch, a
            // recycled row could keep the highlight from an entry whose getSelf() was "1".
            if (TextUtils.equals(dataBean.getSelf(),"1")){
                holder.setTextColor(R.id.nickname,mContext.getResources().getColor(R.color.FF8100));
                holder.setTextColor(R.id.hot,mContext.getResources().getColor(R.color.FF8100));
            }else {
                holder.setTextColor(R.id.nickname,Color.parseColor("#999999"));
                holder.setTextColor(R.id.hot,Color.parseColor("#999999"));
            }
            holder.setText(R.id.nickname,dataBean.getNickName());
            Glide.with(mContext).load(dataBean.getUserHead()).placeholder(R.mipmap.default_head).into((ImageView) holder.getView(R.id.head));
            // The rank text comes from the entry's own row number, not the adapter position, so
            // after the top three move to the header the first row still shows the server's rank.
            holder.setText(R.id.rank,dataBean.getROW_NUMBER());
            holder.setText(R.id.hot,dataBean.getTotal());
            // Clicking the row's lin container opens the page for this entry's UCode. The listener
            // is set again on each bind, so it always points at the current entry.
            holder.setOnClickListener(R.id.lin, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterHpageActivity.start(mContext,dataBean.getUCode());
                }
            });
        }
    }

    /**
     * All three views of a header slot lead to the same user. Slots left null by a short first
     * page ignore clicks.
     */
    @OnClick({R.id.onesthead, R.id.onestnickname, R.id.onesthot, R.id.twosthead, R.id.twostnickname, R.id.twosthot, R.id.threesthead, R.id.threestnickname, R.id.threesthot})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.onesthead:
            case R.id.onestnickname:
            case R.id.onesthot:
                if (oneBean != null) {
                    MasterHpageActivity.start(mContext,oneBean.getUCode());
                }
                break;
            case R.id.twosthead:
            case R.id.twostnickname:
            case R.id.twosthot:
                if (twoBean != null) {
                    MasterHpageActivity.start(mContext,twoBean.getUCode());
                }
                break;
            case R.id.threesthead:
            case R.id.threestnickname:
            case R.id.threesthot:
                if (threeBean != null) {
                    MasterHpageActivity.start(mContext,threeBean.getUCode());
                }
                break;
        }
    }
}
