/*
 * Shows recommended backgrounds in a two-column grid, eight per page, with pull-to-refresh and
 * load-more. The list is created once and handed to UserBgAdapter in initView. getData then clears
 * it on refresh or appends to it on load-more, and calls notifyData. The first request is made
 * from lazyLoad, and isFresh tells the callback whether to replace or append. The host activity
 * must be a SkinActivity, because the adapter is built with a cast to it.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.UserBgAdapter;
import com.SolraVan.weishoot.bean.OfficialBgBean;
import com.SolraVan.weishoot.view.SkinActivity;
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

/*
*主页官方背景设置
*
*/
public class FragmentOfficialBg extends BaseFragment {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private RelativeLayout relativeLayout;
    private UserBgAdapter userBgAdapter;
    /**
     * Shared with userBgAdapter for the life of the fragment. It is cleared and refilled in place
     * rather than reassigned, so the adapter keeps seeing it.
     */
    private List<OfficialBgBean.DataBean> list = new ArrayList<>();
    private int page = 1;
    /**
     * Set before each request: true for refresh and for the first load, false for load-more.
     */
    boolean isFresh = true;

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_tab_headline;
    }


    @Override
    protected void init(Bundle bundle) {
        initView(mView);
    }

    private void initView(View v) {

        smartRefreshLayout = v.findViewById(R.id.smart_fragment_headline);
        recyclerView = v.findViewById(R.id.rv_tab_headline);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        userBgAdapter = new UserBgAdapter((SkinActivity)getActivity(),list);
        recyclerView.setAdapter(userBgAdapter);
        relativeLayout = mView.findViewById(R.id.rel_empty);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isFresh = true;
                page =1;
                getData(page);
                // The refresh indicator closes as soon as the request is sent, and the reply
                // updates the list later.
                smartRefreshLayout.finishRefresh();

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isFresh = false;
                page++;
                getData(page);
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Lets the host ask the grid to redraw. It does nothing until initView has built the adapter.
     */
    public void refreshState(){
        if (userBgAdapter != null){
            userBgAdapter.notifyData();
        }
    }

    @Override
    public void lazyLoad() {
        // page starts at 1 and isFresh at true, so this first call fills the grid from scratch.
        getData(page);
    }

    private void getData(int page) {

        OkGo.<String>post("https://api.photoapp.example/api/getUserBackgroundList")
                .tag(this)
                .params("IsRecommand",1)
                .params("page", page)
                .params("pageSize", 8)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()){
                            OfficialBgBean officialBgBean = new Gson().fromJson(response.body(), OfficialBgBean.class);
                            if (officialBgBean.getCode() == 200){
                                if (isFresh){
                                    list.clear();
                                    // An empty or missing first page hides the grid and shows the
                                    // rel_empty placeholder, and a non-empty one reverses both
                                    // views.
                                    if (officialBgBean.getData() == null || officialBgBean.getData().size() == 0){

                                        relativeLayout.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }else {
                                        relativeLayout.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        list.addAll(officialBgBean.getData());
                                        userBgAdapter.notifyData();
                                    }

                                }else {
                                    // A load-more page that is null or empty leaves the list
                                    // unchanged, though page stays advanced.
                                    if (officialBgBean.getData() != null&&officialBgBean.getData().size()>0){
                                        list.addAll(officialBgBean.getData());
                                        userBgAdapter.notifyData();
                                    }
                                }
                            }
                        }
                    }
                });
    }
}
