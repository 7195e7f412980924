/*
 * Lists a user's entries of Type "2" in a pull-to-refresh list with date-cursor paging: refresh
 * and lazyLoad clear the cursor and set isRefresh, load-more keeps it. The response clears list
 * when refreshing, appends the page and stores the last item's CreateDate as the next cursor. list
 * is shared with PhotoAdapter, which sits inside an EmptyWrapper so an empty list shows the empty
 * layout. The static isRefresh2 flag lets other code ask for a first-page reload that runs on the
 * next onStart.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PhotoAdapter;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.WebViewActivity;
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

public class FragmentMinePhotoTab extends BaseFragment {
    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    private String Ucode;
    private String path = "http://api.example";
    private String pathphoto= "/api/getPersonalData";
    /**
     * Cursor for paging; empty means first page, otherwise the CreateDate of the last loaded
     * entry.
     */
    private String createDate = "";
    List<BeanShoot.DataBean> list = new ArrayList<>();
    PhotoAdapter photoAdapter;
    EmptyWrapper emptyWrapper ;
    private String thisUcode = "";
    private boolean isRefresh = true;
    /**
     * Static, so it is shared by every instance; the first instance to reach onStart after it is
     * set clears it and reloads.
     */
    public static boolean isRefresh2;

    public static FragmentMinePhotoTab newInstance(String thisUcode) {
        FragmentMinePhotoTab fragmentTab2 = new FragmentMinePhotoTab();
        Bundle bundle = new Bundle();
        bundle.putString("thisUcode", thisUcode);
        fragmentTab2.setArguments(bundle);

        return fragmentTab2;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_photo;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        thisUcode = getArguments()!=null ? getArguments().getString("thisUcode"):"";
        initView(mView);
    }

    @Override
    public void lazyLoad() {
        LogUtils.i("FragmentMinePhotoTab");
        createDate = "";
        isRefresh =true;
        getPhotoTopicList();
    }

    private void initView(View view) {
        rv = view.findViewById(R.id.photo_rv);
        smartRefreshLayout =  view.findViewById(R.id.smart_photo);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh = true;
                createDate = "";
                getPhotoTopicList();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getPhotoTopicList();
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        photoAdapter = new PhotoAdapter(getActivity(),list);
        photoAdapter.setOnItemClicklistener(listener);
        // The wrapper is what the RecyclerView holds, so change notifications must go to
        // emptyWrapper rather than photoAdapter.
        emptyWrapper = new EmptyWrapper<>(photoAdapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        rv.setAdapter(emptyWrapper);
    }

    private PhotoAdapter.OnitemClickListener listener=new PhotoAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanShoot.DataBean bean) {
            int id = view.getId();
            LogUtils.i(GsonTools.toJson(bean));
            // Opens the web detail page, passing the page address and the entry's SCode as
            // separate arguments along with the entry itself.
            WebViewActivity.toThisActivity(getContext(), "https://www.example/shootNumberDetailsPublishWeb.html?SCode=",bean.getSCode(),bean,1);
        }
    };

    private void getPhotoTopicList() {
        // Unlike the other tabs, the current user code comes from APP.getUcode here.
        Ucode = APP.getUcode(mContext);
        if (thisUcode == null || thisUcode.equals("")) {
            thisUcode = Ucode;
        }
        // Asks for 10 entries of Type "2" older than the cursor; this request carries no tag.
        OkHttpUtils.post()
                .url(path + pathphoto)
                .addParams("CurrentUCode", Ucode)
                .addParams("UCode", thisUcode)
                .addParams("PageSize", "10")
                .addParams("CreateDate", APP.timet(createDate))
                .addParams("Type", "2")
                .addParams("Version", "2")
                .addParams("originalType", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onResponse(String s, int i) {
                        try {
                            BeanShoot beanShoot = GsonTools.getObj(s, BeanShoot.class);
                            LogUtils.i(s);
                            // A null parse skips the clear, then getData throws and the catch
                            // shows the load-failure toast.
                            if (isRefresh && beanShoot != null){
                                list.clear();
                            }
                            if (beanShoot.getData() != null&&beanShoot.getData().size()>0) {
                                // Advances the cursor only when the page has rows, so an empty
                                // load-more leaves paging where it was.
                                createDate = beanShoot.getData().get(beanShoot.getData().size()-1).getCreateDate();
                                list.addAll(beanShoot.getData());
                            }
                            emptyWrapper.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtils.showToast(mContext, "加载失败");
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int i) {
                        e.printStackTrace();
                        ToastUtils.showToast(mContext, "加载失败");
                    }

                    @Override
                    public void onAfter(int i) {
                        super.onAfter(i);
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isRefresh2){
            isRefresh2 =false;
            isRefresh = true;
            createDate = "";
            getPhotoTopicList();
        }
    }
}
