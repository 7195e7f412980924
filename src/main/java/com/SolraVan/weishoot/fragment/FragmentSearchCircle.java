/*
 * Shows a paged list of circle search results, fetched by POSTing a form with type "1" and
 * rendered through SearchCircleAdapter. A sticky EventBus event supplies the keyword and starts a
 * first-page load. Two tabs switch orderType and reload from page 1, and load-more asks for the
 * next page. page, isRefresh and orderType are shared across these entry points. The OkHttp
 * callbacks post back through handler and read isRefresh as it stands when they run, then either
 * replace the list and adapter or append to the list. Tapping an item opens
 * CircleParticularsActivity through start1.
 */
package com.SolraVan.weishoot.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.SearchCircleAdapter;
import com.SolraVan.weishoot.bean.EventSearch;
import com.SolraVan.weishoot.bean.SearchCircleBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.CircleParticularsActivity;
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

public class FragmentSearchCircle extends Fragment {
    private RecyclerView rv;
    private Handler handler = new Handler();
    private List<SearchCircleBean.DataBean> list;
    private SearchCircleAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page sent to the server with ten items per page; reset to 1 by every new keyword or
     * tab choice.
     */
    private int page = 1;
    /**
     * Read by the callbacks when they run, not when the request is sent, so whichever call set it
     * last decides between replace and append.
     */
    private boolean isRefresh = true;
    private TextView textViewLeft, textViewRight;
    /**
     * Sent as orderType: the left tab sets 0 and the right tab sets 1.
     */
    private int orderType = 0;
    /**
     * Last non-empty keyword; while it is null, initData1 sends nothing.
     */
    private String key, type;
    private TextView textViewEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_circle, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        list = new ArrayList<>();
        rv = view.findViewById(R.id.recycler_search);
        rv.setLayoutManager(new LinearLayoutManager(view.getContext()));
        smartRefreshLayout = view.findViewById(R.id.smart_search);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
        textViewLeft = view.findViewById(R.id.text_left);
        textViewRight = view.findViewById(R.id.text_right);
        textViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewLeft.setText("人数最多");
                textViewLeft.setTextColor(Color.parseColor("#C9AA79"));
                textViewRight.setTextColor(Color.parseColor("#333333"));
                // Page 1 in refresh mode, so the newly ordered results replace the old list.
                orderType = 0;
                isRefresh = true;
                page = 1;
                initData1(key);
            }
        });
        // The left tab shows its label from the start, not only after the first tap.
        textViewLeft.setText("人数最多");
        textViewRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewLeft.setTextColor(Color.parseColor("#333333"));
                textViewRight.setTextColor(Color.parseColor("#C9AA79"));
                orderType = 1;
                isRefresh = true;
                page = 1;
                initData1(key);
            }
        });
        textViewEmpty = view.findViewById(R.id.search_empty_text);
    }

    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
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
     * With no thread mode given, EventBus runs this on the posting thread, or on the registering
     * thread when a sticky event is delivered at registration.
     */
    @Subscribe(sticky = true)
    public void getEventMsg(EventSearch eventMsg) {
        if (eventMsg.getMessage() != null && !eventMsg.getMessage().equals("")) {
            key = eventMsg.getMessage();
            isRefresh = true;
            page = 1;
            initData1(key);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here can deliver a sticky keyword at once and send the first request before
        // onCreateView runs.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends the keyword with orderType and page as they are at call time; callers set page and
     * isRefresh first.
     */
    public void initData1(String keyW) {
        if (keyW == null) {
            return;
        }
        APP.mApp.showDialog(getActivity());
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("uCode", APP.getUcode(getActivity()))
                .add("keyWord", keyW)
                .add("orderType", orderType + "")
                .add("PageSize", "10")
                .add("page", page + "")
                .add("type", "1")
                .build();
        Request request = new Request.Builder()
                .url("https://api-dev.example/api/getSearchCircle")
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                APP.mApp.dismissDialog();
                // A failed load-more gives its page back, so the next one asks for the same page.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The check uses isRefresh as it is when this runs, so a tab tap or a new
                        // keyword after the request leaves page as it was.
                        if (!isRefresh) {
                            page--;
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    // Reading the body as a string also closes it.
                    String responst = response.body().string();
                    // Logs the whole raw response at error level under the tag SearchCircle.
                    Log.e("SearchCircle", responst);
                    final SearchCircleBean searchCircleBean = new Gson().fromJson(responst, SearchCircleBean.class);
                    // With no data array, the list and the empty text stay as they were.
                    if (searchCircleBean.getData() != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!isRefresh) {
                                    // Appends to the list handed to the adapter on the last
                                    // refresh, then redraws it.
                                    list.addAll(searchCircleBean.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    list.clear();
                                    if (searchCircleBean.getData().size() == 0) {
                                        textViewEmpty.setVisibility(View.VISIBLE);
                                    } else {
                                        textViewEmpty.setVisibility(View.GONE);
                                    }
                                    // From here, list is the response's own list, the one that the
                                    // new adapter and the click listener share.
                                    list = searchCircleBean.getData();
                                    adapter = new SearchCircleAdapter(getActivity(), list, 1);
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

    SearchCircleAdapter.OnitemClickListener listener = new SearchCircleAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v1, int position, SearchCircleBean.DataBean data) {
            v1.getId();
            // Passes the tapped item's code and key to start1, reading both from list by position.
            CircleParticularsActivity.start1(getContext(), list.get(position).getCCode(), list.get(position).getKey());
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registration took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
