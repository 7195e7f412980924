/*
 * Shows a paged list of works for one demand, fetched by POST with the demand id, a type and a
 * page number, ten items per page. init reads the arguments, binds the views and loads page one.
 * Load-more raises page and calls getIsPub again with isReFresh false, so the results are appended
 * instead of replacing the list. Each reply is parsed into one of two bean shapes, chosen by
 * whether the uCode argument matches APP.getUcode, and shown through the matching adapter. An
 * empty first page shows a text placeholder whose message depends on type.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.IsPubAdapter;
import com.SolraVan.weishoot.adapter.UnPubAdapter;
import com.SolraVan.weishoot.bean.IsPubBean;
import com.SolraVan.weishoot.bean.UnPubBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class FragmentNeedWorks extends BaseFragment {


    /**
     * Filled from the arguments in init. It is sent as a request parameter and also picks the
     * empty-state message: 0 gives one text and any other value gives the second.
     */
    private int type;
    /**
     * Only used to pick the parsing branch in onSuccess, because the request itself sends
     * APP.getUcode. It must be non-null, since onSuccess calls uCode.equals on it, so the fragment
     * should be built through newInstance.
     */
    private String uCode;
    private int dTid;
    private TextView textViewEmpty;

    /**
     * Stores the three values under the same keys that init reads back, so they survive the system
     * re-creating the fragment.
     */
    public static FragmentNeedWorks newInstance(int type, String uCode, int dTid) {

        Bundle args = new Bundle();
        FragmentNeedWorks fragment = new FragmentNeedWorks();
        args.putInt("type",type);
        args.putString("uCode",uCode);
        args.putInt("dTid",dTid);
        fragment.setArguments(args);
        return fragment;
    }

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    /**
     * One-based page number sent to the server. It is raised before each load-more request and
     * reset to 1 on refresh.
     */
    private int page = 1;
    /**
     * True while the next reply should replace the list and rebuild the adapter, and false while
     * it should be appended.
     */
    private boolean isReFresh = true;
    private IsPubAdapter isPubAdapter;
    private UnPubAdapter unPubAdapter;
    private List<IsPubBean.DataBean.DataListBean> listIsPub = new ArrayList<>();
    private List<UnPubBean.DataBean.DataListBean> listUnPub = new ArrayList<>();

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_recy;
    }

    @Override
    public void lazyLoad() {

    }

    @Override
    protected void init(Bundle bundle) {

        if (getArguments() != null) {
            type = getArguments().getInt("type");
            uCode = getArguments().getString("uCode");
            dTid = getArguments().getInt("dTid");
        }

        smartRefreshLayout = find(R.id.fragment_smart);
        recyclerView = find(R.id.fragment_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        textViewEmpty = find(R.id.tex_empty_works);
        getIsPub();
        // Pull-to-refresh is switched off, so after this first call new pages come from load-more.
        // The refresh listener below would still reset to page 1 and replace the list if refresh
        // fires.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                isReFresh = false;
                page++;
                getIsPub();
                // The load-more indicator is closed right after the request is sent, not when the
                // reply arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                isReFresh = true;
                getIsPub();
                smartRefreshLayout.finishRefresh();
            }
        });
    }


    private void getIsPub() {
        // Paired with dismissDialog in onFinish, which OkGo calls after either success or error.
        APP.mApp.showDialog(getActivity());
        OkGo.<String>post("https://api.photoapp.example/api/getPhotoDemandWorksList")
                .tag(this)
                .params("uCode", APP.getUcode(getActivity()))
                .params("dTid", dTid)
                .params("type",type)
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A matching code selects IsPubBean and IsPubAdapter, and any other code
                        // selects UnPubBean and UnPubAdapter. Both branches then follow the same
                        // steps.
                        if (uCode.equals(APP.getUcode(getActivity()))){

                            if (response.isSuccessful()){
                                IsPubBean isPubBean = new Gson().fromJson(response.body(), IsPubBean.class);
                                // Only code 200 is handled. Other codes and unsuccessful responses
                                // leave the list, the adapter and the placeholder as they were.
                                if (isPubBean.getCode() == 200){
                                    if (isReFresh){
                                        listIsPub.clear();
                                        if (isPubBean.getData().getDataList() != null && isPubBean.getData().getDataList().size() > 0){
                                            textViewEmpty.setVisibility(View.GONE);
                                            // The list field is replaced by the reply's list and a
                                            // new adapter is built on it, so later load-more pages
                                            // are added to that same list object before
                                            // notifyDataSetChanged.
                                            listIsPub = isPubBean.getData().getDataList();
                                            isPubAdapter = new IsPubAdapter(getActivity(),listIsPub);
                                            recyclerView.setAdapter(isPubAdapter);
                                        }else {
                                            textViewEmpty.setVisibility(View.VISIBLE);
                                            if (type == 0){
                                                textViewEmpty.setText("暂无作品，快发布你的作品吧");
                                            }else {
                                                textViewEmpty.setText("暂无采纳，快发布你的作品吧");
                                            }

                                        }
                                    }else {
                                        // If the first page was empty, no adapter exists yet, so
                                        // later pages are not shown here while page keeps rising.
                                        // A null data list is skipped as well.
                                        if (isPubAdapter != null && isPubBean.getData().getDataList() != null){
                                            listIsPub.addAll(isPubBean.getData().getDataList());
                                            isPubAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }else {

                            if (response.isSuccessful()){
                                UnPubBean unPubBean = new Gson().fromJson(response.body(), UnPubBean.class);
                                if (unPubBean.getCode() == 200){
                                    if (isReFresh){
                                        listUnPub.clear();
                                        if (unPubBean.getData().getDataList() != null && unPubBean.getData().getDataList().size() > 0){
                                            textViewEmpty.setVisibility(View.GONE);
                                            listUnPub = unPubBean.getData().getDataList();
                                            unPubAdapter = new UnPubAdapter(getActivity(),listUnPub);
                                            recyclerView.setAdapter(unPubAdapter);
                                        }else {
                                            if (type == 0){
                                                textViewEmpty.setText("暂无作品，快发布你的作品吧");
                                            }else {
                                                textViewEmpty.setText("暂无采纳，快发布你的作品吧");
                                            }
                                            textViewEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        if (unPubAdapter != null && unPubBean.getData().getDataList() != null){
                                            listUnPub.addAll(unPubBean.getData().getDataList());
                                            unPubAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                    }
                });
    }
}
