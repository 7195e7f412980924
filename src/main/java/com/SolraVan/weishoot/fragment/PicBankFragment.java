/*
 * Shows one category of a picture bank as a two-column staggered grid that loads ten items per
 * page through pull-to-refresh and load-more. The category id comes from the "type" argument and
 * is sent as PTId with each request. page is the shared cursor: refresh and lazyLoad reset it to
 * 1, and load-more increments it. getBanklist's callbacks pass each result into the adapter and
 * stop the matching spinner. The fragment also listens for TcodeBean events on the default
 * EventBus; it registers in init and unregisters in onDestroyView.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.FragBankAdapter;
import com.SolraVan.weishoot.bean.BeanBanklist;
import com.SolraVan.weishoot.bean.TcodeBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.BankActivity2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PicBankFragment extends BaseFragment {

    private FragBankAdapter adapterList;
    String type;

    /**
     * Stores the category id under "type", the key init reads from the bundle it receives.
     */
    public static PicBankFragment newInstance(String type) {
        PicBankFragment fragment=new PicBankFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);

        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.common_recycle)
    RecyclerView rv;
    @BindView(R.id.common_refresh)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * A 1-based page cursor shared by the refresh, load-more and failure paths.
     */
    private int page = 1;

    BankActivity2 bankActivity2;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a BankActivity2; attaching to any other activity type throws
        // ClassCastException here.
        bankActivity2 = (BankActivity2) getActivity();
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.common_recycleview;
    }

    @Override
    protected void init(Bundle bundle) {
        type = bundle.getString("type");
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        adapterList = new FragBankAdapter(mContext);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapterList);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);


        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getBanklist(type,true);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the request. showLoadFailMsg steps it back on failure,
                // so the next load-more asks for the same page again.
                page++;
                getBanklist(type,false);
            }
        });
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber is
        // registered twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void lazyLoad() {

        page = 1;
        getBanklist(type,true);

    }

    /**
     * Removes the first item whose pCode equals the event's pcode. Returning right after remove
     * stops the loop from iterating a list it just changed. If nothing matches, the list is left
     * as it is.
     */
    @Subscribe
    public void delete(TcodeBean databean) {
        for (BeanBanklist.DataBean bean : adapterList.getList()) {
            if (bean.getPCode().equals(databean.getPcode())) {
                adapterList.remove(bean);
                return;

            }
        }
    }


    /**
     * Type is fixed at "1" and PageSize at "10", and the current page, user code and category are
     * added. isRefresh is captured by the callbacks below.
     */
    private void getBanklist(String type,boolean isRefresh) {
        LogUtils.i(page + "   " + isRefresh);
        Map map = new HashMap();
        map.put("Type", "1");
        map.put("PageSize", "10");
        map.put("Page", page + "");
        map.put("UCode", APP.getUcode(mContext));
        map.put("PTId", type);
        new MPresenterImpl<BeanBanklist>(new MView<BeanBanklist>() {
            @Override
            public void onSart() {
            }

            @Override
            public void onCompleted() {
                // Stops only the indicator that started this request.
                if (isRefresh) {
                    smartRefreshLayout.finishRefresh();
                } else {
                    smartRefreshLayout.finishLoadMore();
                }

            }

            @Override
            public void refreshData(BeanBanklist result) {

                adapterList.setData(result.getData(), isRefresh);
                // A refresh redraws the whole list. An append notifies only the new tail: adding
                // 10 items to 20 gives a list of 30, so the inserted range starts at 30 - 10 = 20
                // and covers 10 positions.
                if (isRefresh) adapterList.notifyDataSetChanged();
                else
                    adapterList.notifyItemRangeInserted(adapterList.getList().size() - result.getData().size(), result.getData().size());
            }

            @Override
            public void showLoadFailMsg(String s) {
                // Only a failed load-more rolls the page back, and the page > 1 check keeps the
                // cursor from going below 1.
                if (!isRefresh && page > 1) page--;
                LogUtils.i(s);
            }
        }).loadData(BeanBanklist.class, "http://api-dev.example/api/getPicBankList", map);
    }

}
