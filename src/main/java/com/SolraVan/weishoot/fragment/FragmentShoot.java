/*
 * Shows photography-place search results for a keyword, paged by page number with load-more. A
 * sticky EventSearch resets page to 1 and isRefresh to true before calling initData1, and
 * load-more increments page and sets isRefresh to false. The response callback reads isRefresh to
 * choose between replacing the rows with a new adapter and appending to them. A failed load-more
 * moves page back, so the same page is requested on the next try. EventBus registration runs in
 * onCreate and ends in onDestroy.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PhotoAdapter;
import com.SolraVan.weishoot.adapter.SearchShootAdapter;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.bean.EventSearch;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.bean.SearchShootBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.DialogLoad;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment摄影位置
 */

public class FragmentShoot extends Fragment{
    private View rootView;
    private TextView textViewEmpty;
    private List<GetTopicTypeBean.DataBean> topicList;
    private DialogLoad dialogLoad;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private SearchShootAdapter photoAdapter;
    /**
     * Rows shown by photoAdapter. A non-empty first page replaces this reference with the
     * response's list before setUpAdapter builds the adapter.
     */
    List<SearchShootBean.DataBean> list=new ArrayList<>();
    private String key; //搜索关键字
    private String type; //类型
    private String createDate;
    private Handler handler = new Handler();
    /**
     * Page number sent to the server, starting at 1. The load-more listener, the event handler and
     * the error callback all share it.
     */
    private int page=1;
    /**
     * True for a new search and false for load-more. The callbacks read it when they run.
     */
    private boolean isRefresh = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the same layout and view ids as FragmentSearchTab.
        rootView = inflater.inflate(R.layout.fragment_search_tab, null);
        initView(rootView);
        return rootView;
    }

    private void initView(View view) {
        dialogLoad = new DialogLoad(getActivity(), R.style.dialog);

        recyclerView = view.findViewById(R.id.search_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        smartRefreshLayout = view.findViewById(R.id.search_smart);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadMore(true);

        textViewEmpty = view.findViewById(R.id.text_shoot_empty);
        // The empty text stays hidden until a search comes back with nothing.
        textViewEmpty.setVisibility(View.GONE);
    }
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            if (key != null && !key.equals("")) {
                page++;
                isRefresh=false;
                initData1(key, type);

            }
            // Runs even when no keyword has arrived, so the load-more indicator always stops. It
            // is called as soon as the request is queued.
            smartRefreshLayout.finishLoadMore();
        }
    };



    /**
     * Each call requests 10 rows of the current page for the keyword, and both callbacks dismiss
     * the loading dialog.
     */
    public void initData1(String key, String type) {

        APP.mApp.showDialog(getActivity());
        OkHttpUtils.post()
                .url("https://api_dev7.photoshare.example/api/getSearchPhotograph")
                .addParams("ucode", APP.getUcode(getActivity()))
                .addParams("keyWord", key)
                .addParams("page",page+"")
                .addParams("PageSize", "10")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                APP.mApp.dismissDialog();
                // Example: load-more moves page from 2 to 3, and if that request fails page goes
                // back to 2, so the next load-more asks for 3 again. A failed new search keeps
                // page at 1.
                if (!isRefresh) {
                    page--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                APP.mApp.dismissDialog();
                try {

                    SearchShootBean bean = new Gson().fromJson(response, SearchShootBean.class);
                    if (bean.getData() != null) {
                        // A new search first clears the old rows and notifies any existing
                        // adapter, so an empty result leaves a blank list with the empty text and
                        // returns before any adapter is built.
                        if (isRefresh) {
                            list.clear();
                            if (photoAdapter != null) {
                                photoAdapter.notifyDataSetChanged();
                            }
                            if(bean.getData().size()!=0){
                                textViewEmpty.setVisibility(View.GONE);
                            }else {
                                textViewEmpty.setVisibility(View.VISIBLE);
                                return;
                            }
                            list = bean.getData();

                            setUpAdapter();
                        } else {
                            // Appending builds photoAdapter here when no earlier non-empty first
                            // page has built it.
                            textViewEmpty.setVisibility(View.GONE);
                            list.addAll(bean.getData());
                            if (photoAdapter == null) {
                                setUpAdapter();
                            }
                            photoAdapter.notifyDataSetChanged();

                        }
                    } else {
                        // Null data shows the empty text only on a new search; on load-more the
                        // current rows stay.
                        if (isRefresh) {
                            textViewEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {

                }
            }
        });

    }

    /**
     * Builds photoAdapter over list with a click listener that opens the shoot's page, and sets it
     * on recyclerView.
     */
    private void setUpAdapter() {
        photoAdapter = new SearchShootAdapter(getContext(), list);
        photoAdapter.setOnItemClicklistener(new SearchShootAdapter.OnitemClickListener() {
            @Override
            public void onItemclick(View view, int position, SearchShootBean.DataBean dataBean) {
                switch (view.getId()){
                    default:
                        // Every tap opens the shoot's web page from the URL prefix and its SCode.
                        WebViewActivity.toThisActivity(getContext(),"https://photoshare.example/shootNumberDetailsPublishWeb.html?SCode=", dataBean.getSCode(),null,1);
                        break;
                }
            }
        });
        recyclerView.setAdapter(photoAdapter);
    }

    /**
     * Sticky, so it also receives the latest EventSearch posted before registration. Null or empty
     * messages are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventMsg(EventSearch event) {
        if(event.getMessage()!=null&&!event.getMessage().equals("")){
            key = event.getMessage();
            page=1;isRefresh = true;
            initData1(key, type);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * Parses the same way as FragmentSearchTab.timet but formats only to the minute. Example: "60"
     * becomes new Date(60000).
     */
    public String timet(String time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
        Long.valueOf(time);
        int seconds = Integer.parseInt(time);
        return sdf.format(new Date(seconds * 1000L));

    }

    /**
     * Opens a shoot page from its SCode and also passes the whole PhotoAdapter row.
     */
    private PhotoAdapter.OnitemClickListener listener = new PhotoAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanShoot.DataBean dataBean) {
            switch (view.getId()){
                default:
                    WebViewActivity.toThisActivity(getContext(),"https://photoshare.example/shootNumberDetailsPublishWeb.html?SCode=", dataBean.getSCode(),dataBean,1);
                    break;
            }
        }
    };

}
