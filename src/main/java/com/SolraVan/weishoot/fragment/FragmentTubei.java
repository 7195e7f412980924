/*
 * Shows a paged list of integration-record entries for the user whose Ucode is kept in shared
 * preferences, with a header count taken from the "tubei" argument. onCreateView inflates the
 * layout and initView wires the RecyclerView, adapter and refresh layout, then fires the first
 * request. getMoneyList posts to the records endpoint and adds the returned detail rows to the
 * list the adapter wraps, keeping the last row's CreateDate as the cursor for the next page.
 * Pull-to-refresh clears the cursor and replaces the rows, load-more keeps it and appends, and the
 * empty view shows only while no rows are loaded.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MoneyListAdapter;
import com.SolraVan.weishoot.bean.BeanMoneyList;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class FragmentTubei extends Fragment {
    /**
     * Joined with pathIntegrationRecord to form the request URL.
     */
    private String path = "https://api.photo-app.example";
    private String pathIntegrationRecord = "/api/getIntegrationRecordDetails";
    private View v;
    private TextView tb;
    private RecyclerView rv;
    private MoneyListAdapter adapter;
    /**
     * One list instance shared with the adapter; it is cleared and refilled in place, never
     * replaced, so the adapter sees each change after notifyDataSetChanged.
     */
    private List<BeanMoneyList.DataBean.DetailBean> list = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Bound to the Looper of the thread that constructs the fragment; both refresh listeners post
     * their work through it.
     */
    private Handler handler = new Handler();
    private String tubei;
    private RelativeLayout rlayoutEmpty;
    /**
     * Paging cursor: empty asks for the first page, otherwise it holds the CreateDate of the last
     * row received and is sent back to fetch the rows after it.
     */
    private String createDate = "";
    private String Ucode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.property_tubei, null);
        final Bundle arguments = getArguments();
        if (arguments != null) {
            tubei = arguments.getString("tubei");
        }
        initView();
        return v;
    }

    /**
     * Turns a Unix time in seconds, given as a decimal string, into formatted local date-time
     * text; for example "90" becomes 90 * 1000L = 90000 ms before formatting. The string must
     * parse as an int, otherwise NumberFormatException is thrown.
     */
    public static String timet(String time) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(time);
        int seconds = Integer.parseInt(time);
        // The 1000L literal makes the product a long, so large second counts do not overflow int.
        return format.format(new Date(seconds * 1000L));
    }

    /**
     * isClear 1 replaces the current rows with the response, any other value appends; the request
     * is asynchronous and only its callbacks touch the views.
     */
    private void getMoneyList(final int isClear) {
        OkHttpUtils.post()
                .url(path + pathIntegrationRecord)
                .addParams("UCode", Ucode)
                .addParams("Type", "0")
                .addParams("CreateDate", createDate)
                .addParams("InCome", "0")
                .addParams("PageSize", "")
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("FragmentTubei", "records request failed", e);
                // A failed request keeps any rows already shown and switches to the empty view
                // only when there are none.
                showEmptyIfNothingLoaded();
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    BeanMoneyList beanMoneyList = new Gson().fromJson(response, BeanMoneyList.class);
                    // A null data or detail field throws here and lands in the catch below,
                    // leaving the views as they were.
                    if (beanMoneyList.getData().getDetail().size() > 0) {
                        rlayoutEmpty.setVisibility(View.GONE);
                        rv.setVisibility(View.VISIBLE);
                        if (isClear == 1) {
                            list.clear();
                        }
                        list.addAll(beanMoneyList.getData().getDetail());
                        // The last row's CreateDate becomes the cursor; with three rows returned,
                        // the third row's date is sent on the next load-more.
                        createDate = beanMoneyList.getData().getDetail().get(beanMoneyList.getData().getDetail().size() - 1).getCreateDate();
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page during load-more keeps the earlier rows, because the empty
                        // view appears only when the list holds nothing.
                        showEmptyIfNothingLoaded();
                    }

                } catch (Exception e) {
                    // Parse failures are logged with their full stack trace and otherwise ignored.
                    e.printStackTrace();
                    StringWriter sw = new StringWriter();
                    e.printStackTrace(new PrintWriter(sw, true));
                    String str = sw.toString();
                    Log.e("这是json错误信息", str);
                }
            }
        });
    }

    private void showEmptyIfNothingLoaded() {
        if (list.size() <= 0) {
            rv.setVisibility(View.GONE);
            rlayoutEmpty.setVisibility(View.VISIBLE);
        }
    }
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Clearing the cursor first makes the request start from the first page, and
                    // isClear 1 drops the old rows.
                    createDate = "";
                    getMoneyList(1);
                    // finishRefresh runs right after the request is issued rather than after its
                    // response, so the spinner closes while data may still be arriving.
                    smartRefreshLayout.finishRefresh();
                }
            });
        }
    };
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The cursor is sent unchanged, so the rows after the last one received are
                    // appended.
                    getMoneyList(0);
                    smartRefreshLayout.finishLoadMore();
                }
            });
        }
    };

    private void initView() {
        // Read once here; with the empty default the request carries an empty UCode.
        Ucode = (String) SharedPreferencesUtils.getParam(getActivity(), "Ucode", "");
        rv = v.findViewById(R.id.tubei_rv);
        // The adapter wraps the shared list, so rows from earlier pages stay visible.
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MoneyListAdapter(getActivity(), list);
        rv.setAdapter(adapter);
        tb = v.findViewById(R.id.tubei_count);
        tb.setText(tubei);
        smartRefreshLayout = (SmartRefreshLayout) v.findViewById(R.id.smart_tubei);
        rlayoutEmpty = (RelativeLayout) v.findViewById(R.id.rel_empty);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        // Loads the first page as soon as the views are wired, using the empty cursor.
        getMoneyList(1);
        v.findViewById(R.id.e).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toThisActivity(getContext(), "http://www.photo-app.example/userGuideDetail.html?Ugcode=754D0594-0461-4FF7-B291-730E4F43948F");
            }
        });
    }
}
