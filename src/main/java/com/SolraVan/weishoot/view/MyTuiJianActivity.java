/*
 * Shows recommended posts (request Type "7") from the personal-data endpoint in a two-column grid,
 * paged by the create date of the last loaded item. init sets up the title bar, refresh listeners
 * and adapter, then loads the first page. Pull-to-refresh clears the cursor and replaces the list,
 * while load-more reuses the cursor and appends. Tapping an item opens the original post's detail
 * screen, the repost detail screen, or a toast if the original was deleted.
 */
package com.SolraVan.weishoot.view;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MasterHpageAdapter;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.RecyclerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyTuiJianActivity extends BaseActivity {
    private String path = "http://api.photoshare.example";
    private String pathPersonalData = "/api/getPersonalData";
    private String Ucode;
    private RecyclerView rv;
    /**
     * Starts as null; the first load passes "" directly, and each later page passes the date
     * stored from the previous response.
     */
    private String createDate;
    private MasterHpageAdapter adapter;
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    private DialogLoad dialogLoad;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Code of the user whose posts are requested; filled from Ucode on the first fetch if still
     * empty.
     */
    private String thisUcode="";

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.fragment_mine_tab, null);
    }

    @Override
    protected void init() {
        super.init();
        dialogLoad = new DialogLoad(this, R.style.dialog);
        titlelayout.setTitle("精品推荐");
        titlelayout.setRightTitleDesc("推荐规则");
        titlelayout.right_title.setTextSize(16);
        titlelayout.right_title.setBackground(null);
        titlelayout.right_title.setTextColor(getResources().getColor(R.color.FF8100));
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the recommendation rules page in the in-app web view.
                WebViewActivity.toThisActivity(MyTuiJianActivity.this,"http://www.photoshare.example/userGuideDetail.html?Ugcode=E4FA3EA1-92CC-49DB-BC00-FEED7ACE3AA4 ");
            }
        });
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_mine_theme);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh clears the cursor and sets isRefresh, so the next response replaces
                // the grid contents.
                isRefresh = true;
                createDate="";
                getTuiJianList(createDate);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more sends the stored cursor, so the response is appended after the current
                // items.
                isRefresh = false;
                getTuiJianList(createDate);
            }
        });
        rv = findViewById(R.id.rv_mine_tab);
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_pico_good);
        rv.addItemDecoration(new RecyclerItemDecoration(5, 2));
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        rv.setLayoutManager(manager);
        adapter = new MasterHpageAdapter(this, list);
        rv.setAdapter(adapter);
        adapter.setOnItemClicklistener(listener);
        getTuiJianList("");
    }

    /**
     * Shared between the refresh listeners and the response callback; it decides whether the list
     * is cleared when a response arrives.
     */
    boolean isRefresh = true;
    private void getTuiJianList(String date) {
        // Read on every call, with a default of "1" when no code is stored.
        Ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "1");

        if (thisUcode==null || thisUcode.equals("")){
            thisUcode= Ucode;
        }
        dialogLoad.show();
        OkHttpUtils.post().url(path + pathPersonalData)
                .addParams("CurrentUCode", Ucode)
                .addParams("UCode", thisUcode)
                .addParams("PageSize", "10")
                .addParams("CreateDate", APP.timet(date))
                .addParams("Type", "7")
                .addParams("originalType", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogLoad.dismiss();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        dialogLoad.dismiss();
                        try {
                            LogUtils.i(response);
                            BeanTopicList topicList = GsonTools.getObj(response, BeanTopicList.class);
                            // Clearing happens only once the response has arrived, so the old
                            // items stay visible during a refresh.
                            if (isRefresh) {
                                list.clear();
                            }
                            if (topicList.getData() != null && topicList.getData().size() > 0) {
                                // The last item's create date becomes the cursor for the next
                                // load-more; an empty page leaves the cursor as it was.
                                createDate = topicList.getData().get(topicList.getData().size()-1).getCreateDate();
                                list.addAll(topicList.getData());
                            }
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A parse failure leaves the list untouched and shows a load-failed
                            // toast.
                            ToastUtils.showToast(mContext, "数据加载失败", false);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs after success or error, stopping the refresh and load-more
                        // indicators.
                        super.onAfter(id);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialogLoad != null) {
            dialogLoad.dismiss();
        }
    }

    MasterHpageAdapter.OnitemClickListener listener = new MasterHpageAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int position, BeanTopicList.DataBean bean) {
            // Only a default branch exists, so a tap anywhere in the item is routed by the post's
            // type.
            switch (v.getId()) {
                default:
                    // originalType "1" opens the post's own detail screen. For any other type, the
                    // original topic's status is checked: 0 opens the repost detail screen, and
                    // any other value shows a toast that the original was deleted.
                    if (bean.getOriginalType().equals("1")){
                        PicDetailActivity.toThis(mContext,bean);
                    }else{
                        if (bean.getOriginalTopic().getTopicStatus()==0){
                            ZhuanPicDetailActivity.toThis(mContext,bean);
                        }else{
                            ToastUtils.showToast(mContext, "原主题已删除",false);
                        }
                    }


                    break;
            }

        }
    };

}
