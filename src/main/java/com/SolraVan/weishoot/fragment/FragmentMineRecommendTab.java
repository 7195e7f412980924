/*
 * Fetches one user's posts from a personal-data endpoint and shows them in a two-column grid. The
 * target user code comes from the fragment arguments, and getMineData falls back to the stored
 * Ucode when it is empty. setUserVisibleHint and initView share the isVisible flag, so the request
 * runs once the tab is both visible and has a view, whichever happens last. Each response replaces
 * beanlist and binds a fresh adapter on the handler's thread.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MasterHpageAdapter;
import com.SolraVan.weishoot.utils.SharedPreferencesUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Shows one user's posts in a two-column grid. Data is fetched when the tab is visible and its view
 * exists.
 */
public class FragmentMineRecommendTab extends Fragment {
    private View v;
    /**
     * Base address; getMineData appends path_user to it to form the request URL.
     */
    private String path = "http://api.example";
    private String path_user = "/api/getPersonalData";
    private RecyclerView rv;
    private List<BeanTopicList.DataBean> beanlist = new ArrayList<>();
    private String createDate = "";
    private Handler handler = new Handler();
    private MasterHpageAdapter adapter;
    private String Ucode;
    /**
     * Pending-load flag, true only while the tab has been shown before its view existed; initView
     * acts on it and clears it.
     */
    private boolean isVisible = false;
    private String thisUcode = "";


    /**
     * Stores the user code under the "thisUcode" key that onCreate reads back.
     */
    public static FragmentMineRecommendTab newInstance(String thisUcode) {
        FragmentMineRecommendTab newFragment = new FragmentMineRecommendTab();
        Bundle bundle = new Bundle();
        bundle.putString("thisUcode", thisUcode);
        newFragment.setArguments(bundle);
        return newFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args == null) {
            thisUcode = Ucode;
        } else {
            thisUcode = args.getString("thisUcode");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = View.inflate(getActivity(), R.layout.fragment_mine_tab, null);
        initView();
        return v;
    }

    /**
     * Records visibility. A true hint that arrives after the view exists starts the request here;
     * otherwise loading is triggered in initView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && getView() != null) {
            isVisible = false;
            getMineData();
        } else if (isVisibleToUser) {
            isVisible = true;
        } else if (!isVisibleToUser) {
            isVisible = false;
        }
    }

    private void initView() {
        // Reads the stored current-user code with an empty-string default; it is sent as
        // CurrentUCode and serves as the fallback target in getMineData.
        Ucode = (String) SharedPreferencesUtils.getParam(getActivity(), "Ucode", "");
        rv = (RecyclerView) v.findViewById(R.id.rv_mine_tab);
        if (isVisible) {
            getMineData();
            isVisible = false;
        }
    }


    /**
     * 获取userMassage
     */
    private void getMineData() {
        // A null or empty target falls back to the current user, so the tab then lists the
        // viewer's own posts.
        if (thisUcode == null || thisUcode.equals("")) {
            thisUcode = Ucode;
        }
        // Requests a single page of ten items with an empty CreateDate and Type "4".
        OkHttpUtils.post()
                .url(path + path_user)
                .addParams("CurrentUCode", Ucode)
                .addParams("UCode", thisUcode)
                .addParams("PageSize", "10")
                .addParams("CreateDate", "")
                .addParams("Type", "4")
                .build()
                .execute(new StringCallback() {
                    // Errors are ignored, so the grid keeps whatever it showed before.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson = new Gson();
                        final BeanTopicList topicList = gson.fromJson(response, BeanTopicList.class);
                        // Replaces the previous contents, so repeated responses do not accumulate
                        // in beanlist.
                        beanlist.clear();
                        beanlist.addAll(topicList.getData());
                        // View work is posted to the handler instead of running in the callback,
                        // and each response installs a new adapter and a new two-column grid
                        // manager.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                adapter = new MasterHpageAdapter(getActivity(), beanlist);
                                rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                rv.setAdapter(adapter);
                            }
                        });

                    }
                });
    }


}
