/*
 * Shows a paged list of circle search results, fetched by POSTing a form with type "2" and
 * rendered through SearchCircleAdapter. A sticky EventBus event supplies the keyword and starts a
 * first-page load. The two sort tabs and the popup entries change orderType and reload from page
 * 1, and load-more asks for the next page. page, isRefresh and orderType are shared by all these
 * entry points; initData1 reads them when it sends, and the OkHttp callbacks post back through
 * handler so the list and views change only on the main thread. A refresh answer replaces the list
 * and the adapter, and a load-more answer appends to it.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import org.greenrobot.eventbus.ThreadMode;

public class FragmentSearchArt extends Fragment {


    private RecyclerView rv;
    /**
     * Built when the fragment is constructed; it carries list updates out of the OkHttp background
     * callbacks.
     */
    private Handler handler = new Handler();
    /**
     * Starts empty, and each refresh answer replaces it with the list it handed to the new
     * adapter, so the click listener reads items at the same positions the adapter shows.
     */
    private List<SearchCircleBean.DataBean> list;
    private SearchCircleAdapter adapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * 1-based page sent to the server, ten items per page; load-more raises it, and every new
     * keyword or sort choice puts it back to 1.
     */
    private int page = 1;
    /**
     * True means the next answer replaces the list, false means it is appended.
     */
    private boolean isRefresh = true;
    private TextView textViewLeft, textViewRight;
    private LinearLayout linearLayoutLeft, linearLayoutRight;
    /**
     * Sent as orderType: the left tab sets 0 and the right tab sets 1.
     */
    private int orderType = 0;
    /**
     * Last non-empty keyword from the event; while it is null, initData1 returns at once and
     * load-more sends nothing.
     */
    private String key, type;
    private TextView textViewEmpty;
    /**
     * Overlay made visible while the sort popup is open and hidden again by popListener.
     */
    View pop;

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
        // Only load-more is enabled; pull-to-refresh is off, so new first pages come only from the
        // event or the sort controls.
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(false);
        textViewLeft = view.findViewById(R.id.text_left);
        textViewRight = view.findViewById(R.id.text_right);
        textViewLeft.setText("人数最多");
        textViewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen tab takes the highlight colour and the other goes back to the plain
                // one.
                textViewLeft.setTextColor(Color.parseColor("#C9AA79"));
                textViewRight.setTextColor(Color.parseColor("#333333"));
                // Page 1 in refresh mode, so the newly ordered results replace the old list
                // instead of being appended.
                orderType = 0;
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
                orderType = 1;
                isRefresh = true;
                page = 1;
                initData1(key);
            }
        });
        pop = view.findViewById(R.id.pop_search);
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
            // Called whether or not a request went out, so the load-more indicator never stays
            // open.
            smartRefreshLayout.finishLoadMore();
        }
    };

    /**
     * Sticky, so a keyword posted before this fragment registered is delivered on registration;
     * MAIN keeps the field changes on the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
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
        // onCreateView has built the views.
        EventBus.getDefault().register(this);
    }

    /**
     * Sends the current orderType and page. Callers set page and isRefresh before calling, and the
     * response branch is chosen from isRefresh as it was when the request was made.
     */
    public void initData1(String keyW) {
        if (keyW == null) {
            return;
        }
        final boolean refresh = isRefresh;
        // Captured so that late callbacks can tell whether another action has moved page since
        // this request was sent.
        final int reqPage = page;
        // One loading dialog per request; each of the two callbacks dismisses it.
        APP.mApp.showDialog(getActivity());
        OkHttpClient client = new OkHttpClient();
        // PageSize is fixed at "10"; type "2" is what separates these results from
        // FragmentSearchCircle's, which sends "1".
        FormBody body = new FormBody.Builder()
                .add("uCode",APP.getUcode(getActivity()))
                .add("keyWord", keyW)
                .add("orderType", orderType + "")
                .add("PageSize", "10")
                .add("page", page + "")
                .add("type", "2")
                .build();
        Request request = new Request.Builder()
                .url("https://api-dev.example/api/getSearchCircle")
                .post(body)
                .build();
        // enqueue returns at once and runs the callbacks on an OkHttp worker thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure the dialog closes, a failed load-more gives its page back, and the list
                // on screen stays as it was.
                APP.mApp.dismissDialog();
                if (!refresh) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Only the page this request raised is given back; e.g. a failed
                            // page-3 load-more with page still 3 sets it to 2, so the next pull
                            // asks for 3 again, but if a tab has reset page to 1 in the meantime
                            // it stays 1.
                            if (page == reqPage) {
                                page--;
                            }
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    // Reading the body as a string also closes it.
                    String responst = response.body().string();
                    final SearchCircleBean searchCircleBean = new Gson().fromJson(responst, SearchCircleBean.class);
                    // With no data array the list, the empty text and page all stay as they were.
                    if (searchCircleBean.getData() != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!refresh) {
                                    // Drops an out-of-date page; e.g. a page-3 answer arriving
                                    // after a tab reset page to 1 would otherwise be appended to
                                    // the new first page.
                                    if (page != reqPage) {
                                        return;
                                    }
                                    // Appends to the same list that was handed to the adapter on
                                    // the last refresh, then redraws it.
                                    list.addAll(searchCircleBean.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // Empties the old list before the field is pointed at the new
                                    // one.
                                    list.clear();
                                    if (searchCircleBean.getData().size()==0){
                                        textViewEmpty.setVisibility(View.VISIBLE);
                                    }else {
                                        textViewEmpty.setVisibility(View.GONE);
                                    }
                                    // From here, list is the response's own list, the one that the
                                    // new adapter and the click listener share.
                                    list = searchCircleBean.getData();
                                    adapter = new SearchCircleAdapter(getActivity(), list, 2);
                                    adapter.setOnItemClicklistener(listener);
                                    adapter.notifyDataSetChanged();
                                    // Setting a fresh adapter redraws the whole list and replaces
                                    // the one that came before it.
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
     * Looks the item up in list by position instead of using the data argument, so it relies on
     * list matching what the adapter shows.
     */
    SearchCircleAdapter.OnitemClickListener listener = new SearchCircleAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v1, int position, SearchCircleBean.DataBean data) {
            v1.getId();
            Intent intent=new Intent(getActivity(), CircleParticularsActivity.class);
            intent.putExtra("ccode",list.get(position).getCCode());
            startActivity(intent);
        }
    };

    /**
     * Opens a three-entry sort popup below view, highlighting the entry whose text equals sortName
     * (none if nothing matches). Choosing an entry sets orderType, reloads from page 1 in refresh
     * mode, copies the entry's text onto the right tab and closes the popup.
     */
    private void showRightPop(View view, String sortName) {
        View popView = View.inflate(getActivity(), R.layout.bank_sort_pop, null);
        final TextView textView1 = (TextView) popView.findViewById(R.id.bank_sort1);
        final TextView textView2 = (TextView) popView.findViewById(R.id.bank_sort2);
        final TextView textView3 = (TextView) popView.findViewById(R.id.bank_sort3);
        textView1.setText("默认排序");
        textView2.setText("作品数最多");
        textView3.setText("人数最多");
        if (sortName.equals(textView1.getText().toString())) {
            textView1.setTextColor(Color.parseColor("#C9AA79"));
        } else if (sortName.equals(textView2.getText().toString())) {
            textView2.setTextColor(Color.parseColor("#C9AA79"));
        } else if (sortName.equals(textView3.getText().toString())) {
            textView3.setTextColor(Color.parseColor("#C9AA79"));
        }
        final PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The overlay appears together with the popup; popListener hides it on every kind of
        // dismiss.
        pop.setVisibility(View.VISIBLE);
        popWindow.setOnDismissListener(new popListener());
        // Focusable, so the popup takes key input and the back key closes it.
        popWindow.setFocusable(true);
        popView.setBackgroundDrawable(new ColorDrawable(0));
        // 设置PopupWindow是否能响应外部点击事件
        popWindow.setOutsideTouchable(true);
        // 要为popWindow设置一个背景才有效
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.bank_sort1:
                        textViewRight.setText(textView1.getText().toString());
                        orderType = 1;
                        isRefresh = true;
                        page = 1;
                        initData1(key);
                        break;
                    case R.id.bank_sort2:
                        orderType = 1;
                        isRefresh = true;
                        page = 1;
                        initData1(key);
                        textViewRight.setText(textView2.getText().toString());
                        break;
                    case R.id.bank_sort3:
                        orderType = 0;
                        isRefresh = true;
                        page = 1;
                        initData1(key);
                        textViewRight.setText(textView3.getText().toString());
                        break;
                }
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        textView1.setOnClickListener(onClickListener);
        textView2.setOnClickListener(onClickListener);
        textView3.setOnClickListener(onClickListener);

        // Anchored directly below the view that was passed in.
        popWindow.showAsDropDown(view);
    }

    public class popListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            pop.setVisibility(View.GONE);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registration took place, so tearing down never tries to remove a
        // subscriber EventBus does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}
