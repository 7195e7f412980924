/*
 * Shows one person's works as a two-column staggered grid, loaded ten at a time from
 * getPersonalData and wrapped so an empty layout appears when the list has no rows. init reads the
 * "thisUcode" argument, builds the views and registers with EventBus. lazyLoad, pull-to-refresh
 * and load-more all call getTopiclist. The isRefresh flag set before each call tells the shared
 * callback whether to replace or append the list, and whether a failure should undo the page
 * increment. A TcodeBean event removes the matching entries from the grid.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.FragBankAdapter;
import com.SolraVan.weishoot.bean.BeanBanklist;
import com.SolraVan.weishoot.bean.TcodeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人作品列表Fragment
 */
public class FragmentMineBankTab extends BaseFragment {

    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    private String pathPersonalData = "/api/getPersonalData";
    private String path = "https://api.host.example";
    private String ucode;
    private boolean isRefresh = true;
    /**
     * Empty means "show the signed-in user"; getTopiclist fills it from preferences on its first
     * call.
     */
    private String thisUcode = "";
    private List<BeanBanklist.DataBean> list = new ArrayList<>();
    /**
     * This wrapper is the adapter actually set on rv, so every change notification goes to it
     * rather than to the inner FragBankAdapter.
     */
    EmptyWrapper emptyWrapper;
    private int PageIndex = 1;

    @Override
    protected int getResRootViewId() {
        return R.layout.activity_banklist;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Matches the key written by newInstance; a fragment created without arguments gets "".
        thisUcode = getArguments() == null ? "" : getArguments().getString("thisUcode");
        initView(mView);
        // Paired with the unregister in onDestroyView, so picDelFresh receives TcodeBean events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void lazyLoad() {
        LogUtils.i("FragmentMineBankTab");
        isRefresh = true;
        PageIndex = 1;
        getTopiclist();
    }


    public static FragmentMineBankTab newInstance(String thisUcode){
        FragmentMineBankTab fragment = new FragmentMineBankTab();
        Bundle bundle = new Bundle();
        bundle.putString("thisUcode",thisUcode);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Subscribe
    public void picDelFresh(TcodeBean tcodeBean) {
        // The i-- after remove keeps i on the element that shifted into the freed slot, so
        // adjacent matches are all removed. Example: PCodes [A, B, B, C] with event B removes
        // index 1, rechecks index 1 and removes the second B, leaving [A, C]. The wrapper is
        // notified once per removal.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getPCode().equals(tcodeBean.getPcode())){
                list.remove(i);
                i--;
                emptyWrapper.notifyDataSetChanged();
            }
        }
    }


    private void initView(View v) {
        rv = (RecyclerView) v.findViewById(R.id.banklist_rv);
        ImageView banklist_back = (ImageView) v.findViewById(R.id.banklist_back);
        TextView banklist_name = (TextView) v.findViewById(R.id.banklist_name);
        RelativeLayout re_bank = (RelativeLayout) v.findViewById(R.id.re_bank);
        smartRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.smart_photo);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        re_bank.setVisibility(View.GONE);
        //设置瀑布流布局
        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        FragBankAdapter fragBankAdapter = new FragBankAdapter(getActivity(), list);
        rv.setLayoutManager(layoutManager);

        // The empty view is shown by the wrapper when the wrapped list has no items, including
        // before the first response.
        emptyWrapper = new EmptyWrapper(fragBankAdapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        rv.setAdapter(emptyWrapper);
    }

    OnRefreshListener refreshListener = new OnRefreshListener() {

        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            isRefresh = true;
            PageIndex = 1;
            getTopiclist();
        }
    };
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            isRefresh = false;
            PageIndex++;
            getTopiclist();


        }
    };

    /**
     * 数据解析网络请求
     */
    private void getTopiclist() {
        // Falls back to "1" when no user code is stored.
        ucode = (String) SharedPreferencesUtils.getParam(getActivity(), "Ucode", "1");
        // Filled only once. Example: opened with no argument, the first call copies the stored
        // code, and every later page keeps asking for the viewer's own works.
        if (this.thisUcode == null || this.thisUcode.equals(""))
        {
            this.thisUcode = ucode;
        }
        // CurrentUCode is the viewer and UCode is the owner whose works are listed; Type and
        // originalType are fixed values for every page.
        OkHttpUtils.post().url(path + pathPersonalData)
                .addParams("CurrentUCode", ucode)
                .addParams("UCode", thisUcode)
                .addParams("PageSize", "10")
                .addParams("PageIndex", "" + PageIndex)
                .addParams("Type", "3")
                .addParams("originalType", "0")
                .build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                try {
                    LogUtils.i(response);
                    List<BeanBanklist.DataBean> beanBanklists = GsonTools.getObj(response, BeanBanklist.class).getData();

                    // The old rows are cleared only once the new page has arrived, so they stay
                    // visible while a refresh is in flight.
                    if (isRefresh) {
                        list.clear();

                    }
                    // A null or empty page appends nothing but still notifies below, which lets
                    // the empty view appear after a refresh returns no items.
                    if (beanBanklists != null && beanBanklists.size() > 0) {
                        list.addAll(beanBanklists);
                    }
                    emptyWrapper.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure on load-more undoes the increment. Example: page 3 fails,
                    // PageIndex returns to 2, and the next load-more requests 3 again. The
                    // PageIndex > 1 check keeps it from dropping below 1.
                    if (!isRefresh && PageIndex > 1) {
                        PageIndex--;
                    }
                }

            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Same rollback for a network error. A failed refresh leaves PageIndex at 1 and
                // the list untouched, since clearing happens only in onResponse.
                if (!isRefresh && PageIndex > 1) {
                    PageIndex--;
                }
            }
        });

    }
}
