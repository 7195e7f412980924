/*
 * Shows a paged list of match entries for the user code and type passed in as fragment arguments,
 * fetched from getMyMatch by a multipart POST of uCode, type, page and a page size of 10.
 * Pull-to-refresh sets page to 1 and isFresh to true, so the success handler replaces the list and
 * builds a new CampNewAdapter. Load-more increments page and sets isFresh to false, so the handler
 * appends to the existing list instead. A non-empty refresh shows the refresh layout and an empty
 * one shows rel_empty in its place. A failed request rolls page back by one.
 */
package com.SolraVan.weishoot.view;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanCampNew;
import com.SolraVan.weishoot.fragment.FragmentMainMine;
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

public class FragmentCampNew extends BaseFragment {

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_tab_headline;
    }


    private DialogLoad dialogLoad;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private CampNewAdapter campNewAdapter;
    private RelativeLayout relativeLayout;

    /**
     * Next page to request, starting at 1; raised by load-more, reset by refresh, and lowered
     * again when a load-more request fails.
     */
    private int page = 1;             //页数
    /**
     * Chooses how getData's success handler applies a result: true replaces the list, false
     * appends to it.
     */
    private boolean isFresh;            //是否刷新
    /**
     * After the first non-empty refresh this refers to the list parsed from the response, which
     * the adapter also holds, so later appends reach the adapter's data.
     */
    private List<BeanCampNew.DataBean> list = new ArrayList<>();
    private String thisUcode = "";
    private String type = "";

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without arguments both values become empty strings, and Integer.parseInt("") throws
        // NumberFormatException when type is later parsed, so instances should come from
        // newInstance.
        thisUcode = getArguments() != null ? getArguments().getString("thisUcode"): "";
        type = getArguments() != null ? getArguments().getString("type"): "";
        initView(mView);
    }

    @Override
    public void lazyLoad() {
        // Forces replace mode so the lazily triggered load rebuilds the list from the current
        // page.
        isFresh = true;
        getData(Integer.parseInt(type));
    }

    /**
     * Stores both values under the keys that init reads back, so they survive fragment recreation.
     */
    public static FragmentCampNew newInstance(String ucode, String type) {

        Bundle args = new Bundle();
        args.putString("thisUcode", ucode);
        args.putString("type", type);
        FragmentCampNew fragment = new FragmentCampNew();
        fragment.setArguments(args);
        return fragment;
    }

    private void initView(View view) {
        dialogLoad = new DialogLoad(getActivity());

        smartRefreshLayout = view.findViewById(R.id.smart_fragment_headline);

        recyclerView = view.findViewById(R.id.rv_tab_headline);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // campNewAdapter is still null at this point; the adapter is created once a refresh
        // returns a non-empty page.
        recyclerView.setAdapter(campNewAdapter);
        /** 显示数据为空时提示图 */
        relativeLayout = view.findViewById(R.id.rel_empty);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isFresh = true;
                page = 1;
                getData(Integer.parseInt(type));
                // This runs right after the request is sent, so the pull indicator closes at once
                // while the loading dialog shows progress.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isFresh = false;
                // For example, after pages 1 and 2 have loaded, this requests page 3 with isFresh
                // false, so its rows are appended.
                page+=1;
                getData(Integer.parseInt(type));
                smartRefreshLayout.finishLoadMore();
            }
        });

        // Initial load; page is 1 and isFresh is false here unless lazyLoad has already run.
        getData(Integer.parseInt(type));
    }


    private void getData(int type) {
        dialogLoad.show();
        OkGo.<String>post("http://api-dev.example/api/getMyMatch")
                .tag(this)
                .isMultipart(true)
                .params("uCode",thisUcode)
                .params("type",type)
                .params("page",""+page)
                .params("pageSize","10")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Closed before any checks so the dialog goes away even when the body is
                        // rejected or reports an error code.
                        if (dialogLoad.isShowing()) {
                            dialogLoad.dismiss();
                        }

                        if (!response.isSuccessful()){
                            return;
                        }

                        BeanCampNew beanCampNew = new Gson().fromJson(response.body(), BeanCampNew.class);


                        if (beanCampNew.getCode() == 200) {

                            // Only type 2 has its raw body logged.
                            if (type == 2){
                                Log.e("CampData", response.body());
                            }
                            if (isFresh) {
                                if (beanCampNew.getData() != null && beanCampNew.getData().size() > 0) {

                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    relativeLayout.setVisibility(View.GONE);
                                    list.clear();
                                    // Points the field at the response's own list; clear() above
                                    // empties the previous list object first.
                                    list = beanCampNew.getData();
                                    // The adapter is rebuilt on every non-empty refresh and
                                    // receives the request type.
                                    campNewAdapter=new CampNewAdapter(getContext(),list,type);
                                    recyclerView.setAdapter(campNewAdapter);
                                    campNewAdapter.notifyDataSetChanged();
                                } else {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    relativeLayout.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // Appends only when the page has rows and an adapter exists; an
                                // empty page leaves the list as it was.
                                if (beanCampNew.getData() != null && beanCampNew.getData().size() > 0 && campNewAdapter != null) {
                                    list.addAll(beanCampNew.getData());
                                    campNewAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ToastUtil.getInstance()._short(getContext(),beanCampNew.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        if (dialogLoad.isShowing()) {
                            dialogLoad.dismiss();
                        }
                        // Undoes the load-more increment, so if page 3 fails page returns to 2 and
                        // the next load-more asks for page 3 again; a refresh at page 1 is left
                        // alone.
                        if (!isFresh && page > 1) {
                            page -= 1;
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sets a static flag on FragmentMainMine every time this fragment resumes.
        FragmentMainMine.matchInfo = true;
    }
}
