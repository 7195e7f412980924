/*
 * Lists user accounts that match a search keyword, ten per page, with two sort tabs and load-more
 * paging. The keyword arrives in a sticky EventBus event. The event, the tab taps and the
 * load-more listener each set page, isRefresh and sortType, then call initData1. initData1 posts
 * the search form and, back on the main thread, either replaces the list with a new adapter
 * (refresh) or appends to it (load-more). Tapping a row opens MasterHpageActivity for that
 * account.
 */
package com.SolraVan.weishoot.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.SearchAccountAdapter;
import com.SolraVan.weishoot.bean.EventSearch;
import com.SolraVan.weishoot.bean.SearchAccountBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FragmentUser extends Fragment {
    /**
     * Built with no arguments, it is bound to the thread that creates the fragment, and it is used
     * to move OkHttp callbacks back to that thread.
     */
    private Handler handler = new Handler();
    private RecyclerView rv;
    private List<SearchAccountBean.DataBean> list;
    private SearchAccountAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page number sent to the server. isRefresh decides whether the next reply replaces
     * the list (true) or is appended to it (false).
     */
    private int page = 1;
    private boolean isRefresh = true;
    private TextView textViewLeft, textViewRight;
    /**
     * 0 for the left tab and 1 for the right tab, sent to the server as a string.
     */
    private int sortType = 0;
    /**
     * The last non-empty keyword received; the tabs and load-more reuse it.
     */
    private String key, type;
    private TextView textViewEmpty;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_circle, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        list = new ArrayList<>();
        rv = view.findViewById(R.id.recycler_search);
        rv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        textViewLeft = view.findViewById(R.id.text_left);
        textViewRight = view.findViewById(R.id.text_right);
        // Switching tabs restarts the current search at page 1 with the new sort. If no keyword
        // has arrived yet, initData1 returns without a request.
        textViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewLeft.setTextColor(Color.parseColor("#C9AA79"));
                textViewRight.setTextColor(Color.parseColor("#333333"));
                sortType = 0;
                isRefresh = true;
                page = 1;
                initData1(key);
            }
        });
        textViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewLeft.setTextColor(Color.parseColor("#333333"));
                textViewRight.setTextColor(Color.parseColor("#C9AA79"));
                sortType = 1;
                isRefresh = true;
                page = 1;
                initData1(key);
            }
        });
        smartRefreshLayout = view.findViewById(R.id.smart_search);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        smartRefreshLayout.setEnableLoadMore(true);
        // Pull-to-refresh is off, so new result sets come only from events and tab taps.
        smartRefreshLayout.setEnableRefresh(false);
        textViewEmpty = view.findViewById(R.id.search_empty_text);
    }

    /**
     * Sticky delivery means a search posted before this fragment registered still reaches it when
     * it registers. Null or empty messages are ignored, so the previous results stay.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void getEventMsg(EventSearch eventOpMessage) {
        if (eventOpMessage.getMessage() != null && !eventOpMessage.getMessage().equals("")) {
            key = eventOpMessage.getMessage();
            type = eventOpMessage.getType();
            isRefresh = true;
            page = 1;
            initData1(key);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and kept until onDestroy, so events are received as long as the
        // fragment instance exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Sends uCode, keyWord, a fixed PageSize of 10, page and sortType as a form POST, with a new
     * OkHttpClient for each call. A null key returns before the loading dialog is shown.
     */
    public void initData1(String key) {
        if (key == null) {
            return;
        }
        APP.mApp.showDialog(getActivity());
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("uCode", APP.getUcode(getActivity()))
                .add("keyWord", key)
                .add("PageSize", "10")
                .add("page", "" + page)
                .add("sortType", "" + sortType)
                .build();
        Request request = new Request.Builder()
                .url("https://api-dev.photo-app.example/api/getSearchUser")
                .post(body).build();
        Call call = client.newCall(request);
        // OkHttp runs these callbacks on a background thread, so every change to the list, the
        // adapter or the views is posted to handler.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                APP.mApp.dismissDialog();
                // A failed load-more gives its page back, so the next one asks for the same page.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!isRefresh) {
                            page--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                APP.mApp.dismissDialog();
                // On a non-success status the body is closed and the shown list is left unchanged.
                if (response.isSuccessful()) {
                    String s = response.body().string();
                    Gson gson = new Gson();
                    final SearchAccountBean searchAccountBean = gson.fromJson(s, SearchAccountBean.class);
                    // A reply without data changes nothing on screen.
                    if (searchAccountBean.getData() != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Load-more mode: the new page is appended to the current list and
                                // the existing adapter is notified.
                                if (!isRefresh) {
                                    list.addAll(searchAccountBean.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Refresh mode: the empty-text view is shown only when the
                                    // result is empty. The list field is then reassigned to the
                                    // reply's list, and a new adapter with the click listener is
                                    // set on the RecyclerView.
                                    list.clear();
                                    if (searchAccountBean.getData().size()==0){
                                        textViewEmpty.setVisibility(View.VISIBLE);
                                    }else{textViewEmpty.setVisibility(View.GONE);}
                                    list = searchAccountBean.getData();
                                    adapter = new SearchAccountAdapter(getActivity(), list);
                                    adapter.setOnItemClicklistener(listener);
                                    adapter.notifyDataSetChanged();
                                    rv.setAdapter(adapter);
                                }
                            }
                        });
                    }
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * When a list is shown, each pull asks for the next page in append mode; for example, after
     * page 3 it requests page 4 with isRefresh false.
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            if (key != null && !key.equals("")) {
                // With no list shown yet (the first answer failed or had no data), it asks for the
                // first page again in refresh mode.
                page = adapter == null ? 1 : page + 1;
                isRefresh = adapter == null;
                initData1(key);
            }
            // Ended with or without a keyword, so a pull before any search leaves no indicator
            // that blocks later load-mores.
            smartRefreshLayout.finishLoadMore();
        }
    };
    /**
     * Opens the profile page of the tapped account using its UCode and key.
     */
    SearchAccountAdapter.OnitemClickListener listener = new SearchAccountAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int pos, SearchAccountBean.DataBean data) {
            view.getId();
            MasterHpageActivity.start(getContext(), data.getUCode(), data.getKey());
        }
    };
}
