/*
 * Shows a user's items of Type "5" in a two-column grid with pull-to-refresh and load-more, paging
 * by a CreateDate cursor. lazyLoad and refresh clear the cursor and set isRefresh, while load-more
 * passes the current cursor. getPictoriallist's response clears list on refresh, appends the page
 * and moves the cursor to the last item's CreateDate before notifying PictGoodAdapter, which
 * shares list.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PictGoodAdapter;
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

public class FragmentMinePictorialTab extends BaseFragment {

    private RecyclerView rv;

    private SmartRefreshLayout smartRefreshLayout;
    private String Ucode;
    private String path = "http://api.example";
    private String pathPersonalData = "/api/getPersonalData";
    /**
     * Starts as null; lazyLoad and refresh set it to "" before their first request, and each
     * non-empty page replaces it with its last item's CreateDate.
     */
    private String createDate;
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    PictGoodAdapter adapter;
    private String thisUcode = "";

    /**
     * Read when the response arrives, deciding whether the new page replaces or extends list.
     */
    boolean isRefresh = true;

    /**
     * Stores the target user code in the arguments Bundle for init to read back.
     */
    public static FragmentMinePictorialTab newInstance(String thisUcode) {
        FragmentMinePictorialTab fragmentTab1 = new FragmentMinePictorialTab();
        Bundle bundle = new Bundle();
        bundle.putString("thisUcode", thisUcode);
        fragmentTab1.setArguments(bundle);
        return fragmentTab1;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_mine_tab;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
            // Missing arguments give an empty code, later replaced by the current user's code.
            thisUcode = (getArguments() != null ? getArguments().getString("thisUcode") : "");

        initView(mView);
    }

    @Override
    public void lazyLoad() {
        LogUtils.i("FragmentMinePictorialTab");
        isRefresh = true;
        createDate = "";
        getPictoriallist(createDate);

    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_mine_theme);
        // Refresh restarts from the first page by clearing the cursor and marking the next
        // response as a replacement.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                createDate = "";
                getPictoriallist(createDate);
            }
        });
        // Load-more keeps the current cursor and appends, so rows older than the last loaded one
        // are fetched.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getPictoriallist(createDate);
            }
        });
        rv = view.findViewById(R.id.rv_mine_tab);
        SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smart_pico_good);
        rv.addItemDecoration(new RecyclerItemDecoration(5, 2));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        rv.setLayoutManager(layoutManager);
        adapter = new PictGoodAdapter(getContext(), list);
        rv.setAdapter(adapter.getAdapter());
    }

    /**
     * The createdate parameter is only sent in the request; the callback updates the createDate
     * field directly.
     */
    private void getPictoriallist(String createdate) {
        // Reads the signed-in user code, defaulting to "1" when none is stored.
        Ucode = (String) SharedPreferencesUtils.getParam(getActivity(), "Ucode", "1");
        if (thisUcode == null || thisUcode.equals("")) {
            thisUcode = Ucode;
        }
        OkHttpUtils.post().url(path + pathPersonalData).addParams("CurrentUCode", Ucode).addParams("UCode", thisUcode).addParams("PageSize", "10").addParams("CreateDate", APP.timet(createdate)).addParams("Type", "5"   ).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    LogUtils.i(s);
                    BeanTopicList beanTopicList = GsonTools.getObj(s, BeanTopicList.class);
                    // A null parse returns before clearing, so the current rows stay and no notify
                    // happens; onAfter still stops the indicators.
                    if (beanTopicList == null) {
                        return;
                    }
                    if (isRefresh) {
                        list.clear();
                    }
                    if (beanTopicList.getData() != null && beanTopicList.getData().size() > 0) {
                        // Advances the cursor only when the page has rows, so an empty load-more
                        // leaves it where it was.
                        createDate = beanTopicList.getData().get(beanTopicList.getData().size() - 1).getCreateDate();
                        list.addAll(beanTopicList.getData());
                    }
                    adapter.notifyData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter(int i) {
                super.onAfter(i);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }
}
