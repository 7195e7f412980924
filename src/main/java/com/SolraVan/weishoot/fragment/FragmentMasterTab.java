/*
 * Shows a paged list of entries fetched by POST from the getBigShot endpoint. Each request sends
 * the page number, a page size of 10, a type taken from the "tid" argument and the stored user
 * code. onCreateView inflates the layout, and initData reads the stored user code and the
 * argument, wires pull-to-refresh and load-more, and requests page 1 through getMaster1. Later
 * pages and refreshes go through getMaster. Both append parsed entries to the one list the adapter
 * reads, and tapping an entry opens MasterHpageActivity for that entry's user.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MasterAdapter;
import com.SolraVan.weishoot.bean.BeanMasterOld;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 摄影大咖公用
 * fragment
 */
public class FragmentMasterTab extends Fragment {
    private Handler handler = new Handler();
    private String path = "https://api.host.example";
    private String pathMaster = "/api/getBigShot";
    private BeanMasterOld beanMastferOld;
    private MasterAdapter adapter;
    private RecyclerView rv;
    /**
     * 1-based page number sent as PageIndex. Refresh resets it to 1, load-more increments it
     * before requesting, and a failed load-more decrements it back.
     */
    private int pageindex = 1;
    /**
     * The adapter is built over this same list object, so a clear or addAll here changes what it
     * shows once notified.
     */
    private List<BeanMasterOld.DataBean> list = new ArrayList<>();
    private View v;
    private String Ucode;
    private SmartRefreshLayout smartRefreshLayout;
    private boolean isVisible;
    /**
     * Holds the "tid" argument and is sent as the Type parameter; it is not a page number.
     */
    private String mPageindex;
    private Bundle arguments;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in the field v because initData looks up its child views from it.
        v = View.inflate(getActivity(), R.layout.fragment_master_tab, null);
        initData();
        return v;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
        } else {
            isVisible = false;
        }
    }

    private void initData() {
        // Falls back to an empty string when nothing is stored under "Ucode"; the value is sent as
        // UCode and passed on in item clicks.
        Ucode = (String) SharedPreferencesUtils.getParam(getActivity(), "Ucode", "");
        // Needs the fragment to be created with arguments; without them getArguments() returns
        // null and this line throws.
        mPageindex = getArguments().getString("tid");
        Bundle arguments = this.arguments;

        smartRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.smart_fragment_master);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        rv = (RecyclerView) v.findViewById(R.id.rv_master);
        // The first page goes through getMaster1, which creates the adapter. getMaster creates it
        // too when this first response never arrived.
        getMaster1(pageindex);
        if (isVisible) {
        }

    }

    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            // Empties the rows immediately so stale entries vanish before page 1 returns. The
            // adapter can still be null here if the first request failed.
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            pageindex = 1;
            getMaster(pageindex, 1);
            // Called right after the request is queued, not when it completes, so the dialog from
            // showDialog is what stays up while loading.
            smartRefreshLayout.finishRefresh();

        }
    };
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            // Example: after the first page, pageindex goes from 1 to 2. If that request errors,
            // onError with mode 0 returns it to 1, so the next load-more asks for page 2 again.
            pageindex++;
            getMaster(pageindex, 0);
            Log.e("这是分页数", "" + pageindex);
            smartRefreshLayout.finishLoadMore();


        }
    };

    /**
     * 网络请求完善json解析
     *
     * @param page
     */
    private void getMaster(int page, final int updateMode) {
        // updateMode: 0 appends the page and notifies, 1 also hands this page to
        // adapter.setData(..., true). Any other value appends to the list without notifying.
        APP.mApp.showDialog(getActivity());
        OkHttpUtils.post()
                .url(path + pathMaster)
                .addParams("PageIndex", "" + page)
                .addParams("PageSize", "10")
                .addParams("Type", mPageindex)
                .addParams("UCode", Ucode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Only load-more (mode 0) rolls back; refresh always uses page 1, so it
                        // has nothing to undo.
                        if (updateMode == 0) {
                            pageindex--;
                        }
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("摄影大咖的数据————" + mPageindex, response);
                        try {
                            Gson gson = new Gson();
                            beanMastferOld = gson.fromJson(response, BeanMasterOld.class);
                            // A response whose data is null appends nothing, but still reaches the
                            // adapter creation and notification below.
                            if (beanMastferOld.getData()!=null) {
                                list.addAll(beanMastferOld.getData());
                                                }
                            // The adapter is missing when getMaster1's response failed or could
                            // not be parsed, so the first successful page creates it here.
                            if (adapter == null) {
                                setUpAdapter();
                            }
                            if (updateMode == 0) {
                                adapter.notifyDataSetChanged();
                            } else if (updateMode == 1) {
                                adapter.setData(beanMastferOld.getData(),true);
                                adapter.notifyDataSetChanged();

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            String str = sw.toString();
                            Log.e("这是json错误信息", str);
                        }
                        // Sits after the catch block so the dialog closes after both a successful
                        // parse and a parse failure.
                        APP.mApp.dismissDialog();


                    }
                });

    }

    /**
     * 网络请求完善json解析
     *
     * @param page
     */
    private void getMaster1(int page) {
        APP.mApp.showDialog(getActivity());
        OkHttpUtils.post()
                .url(path + pathMaster)
                .addParams("PageIndex", "" + page)
                .addParams("PageSize", "10")
                .addParams("Type", mPageindex)
                .addParams("UCode", Ucode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure no adapter is created and the list stays empty until a
                        // refresh or load-more succeeds.
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Gson gson = new Gson();
                            // Any exception from parsing, or from reading data on a null result,
                            // lands in the catch below. setUpAdapter is then skipped, leaving
                            // adapter null for getMaster to create.
                            beanMastferOld = gson.fromJson(response, BeanMasterOld.class);
                            if (beanMastferOld.getData()!=null) {
                                list.addAll(beanMastferOld.getData());
                            }
                            // Creates the adapter without checking for an existing one, unlike
                            // getMaster, which reuses it.
                            setUpAdapter();
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            String str = sw.toString();
                            Log.e("这是json错误信息", str);
                        }
                        APP.mApp.dismissDialog();


                    }
                });

    }

    /**
     * Builds the adapter over the shared list, with the item click listener, and sets it on rv.
     */
    private void setUpAdapter() {
        // Passing the shared list by reference is what lets getMaster's later addAll and clear
        // calls show up after notifyDataSetChanged.
        adapter = new MasterAdapter(getActivity(), list);
        adapter.setOnItemClicklistener(listener);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }

    MasterAdapter.OnitemClickListener listener = new MasterAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int position, BeanMasterOld.DataBean data) {
            int id = v.getId();

            // "TUcode" carries the tapped entry's user code and "Ucode" the viewer's own stored
            // code.
            Intent masterIntent = new Intent(getActivity(), MasterHpageActivity.class);
            masterIntent.putExtra("TUcode", data.getUCode());
            masterIntent.putExtra("Ucode", Ucode);
            masterIntent.putExtra("nikename", data.getNickName());
            startActivity(masterIntent);
        }
    };
}
