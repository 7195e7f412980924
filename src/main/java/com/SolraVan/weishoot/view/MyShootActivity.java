/*
 * Lists the user's photography-number posts in a vertical list, fetched 10 at a time with a
 * creation-date cursor. The class plugs into BaseActivity's template: setBodyView supplies the
 * content layout, and init configures the title bar, the refresh layout and the adapter, then
 * loads the first page. getPhotoTopicList is the only loader. Refresh and load-more differ only in
 * isRefresh and in whether createDate is reset, and the response callback uses them to replace or
 * extend list, which is the list given to the adapter. A static flag lets another screen ask for a
 * reload the next time this one starts.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PhotoAdapter;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 我的摄影号
 */

public class MyShootActivity extends BaseActivity {

    PhotoAdapter photoAdapter;
    private String path = "http://api-dev.photo-app.example";
    private String pathPersonalData = "/api/getPersonalData";

    private DialogLoad dialogLoad;
    /**
     * Cursor for the next page. An empty value requests from the start; otherwise it holds the
     * CreateDate of the last post received.
     */
    private String createDate = "";
    private String Ucode;
    private RecyclerView rv;
    private SmartRefreshLayout smartRefreshLayout;
    List<BeanShoot.DataBean> list = new ArrayList<>();
    /**
     * The user whose posts are loaded. It is empty until the first fetch, which fills it with the
     * signed-in user's code.
     */
    private String thisUcode = "";
    private boolean isRefresh = true;
    private RelativeLayout relativeLayoutEmpty;
    //是否刷新
    public static boolean isRefresh2 = false;

    @Override
    protected View setBodyView() {
        // Supplies the body layout whose views init looks up by id.
        return layoutInflater.inflate(R.layout.fragment_tab_headline, null);
    }

    @Override
    protected void init() {
        super.init();
        dialogLoad = new DialogLoad(this, R.style.dialog);
        relativeLayoutEmpty = findViewById(R.id.rel_empty);
        titlelayout.setTitle("我的摄影号");
        titlelayout.setRightTitleDesc("摄影号规则");
        // Clears the right title view's background so it shows as plain orange text.
        titlelayout.right_title.setBackground(null);
        titlelayout.right_title.setTextSize(16);
        titlelayout.right_title.setTextColor(getResources().getColor(R.color.FF8100));
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toThisActivity(MyShootActivity.this,"http://www.photo-app.example/userGuideDetail.html?Ugcode=69A0DB5D-033B-421D-A7EB-69C298E357A3");
            }
        });

        rv = findViewById(R.id.rv_tab_headline);
        smartRefreshLayout = findViewById(R.id.smart_fragment_headline);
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
        rv.setLayoutManager(new LinearLayoutManager(this));
        photoAdapter = new PhotoAdapter(this, list);
        photoAdapter.setOnItemClicklistener(listener);
        rv.setAdapter(photoAdapter);
        getPhotoTopicList();
    }

    private PhotoAdapter.OnitemClickListener listener = new PhotoAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanShoot.DataBean dataBean) {
            switch (view.getId()) {
                // The switch has only a default branch, so a click on any view of an item opens
                // the detail web page for that item's SCode.
                default:
                    LogUtils.i(GsonTools.toJson(dataBean));
                    WebViewActivity.toThisActivity(MyShootActivity.this,"https://photo-app.example/shootNumberDetailsPublishWeb.html?SCode=",dataBean.getSCode(),dataBean,1);
                    break;
            }
        }
    };

    private void getPhotoTopicList() {
        Ucode = APP.getUcode(mContext);
        // Filled only while empty, so later fetches keep the same target user even if APP.getUcode
        // returns a different code.
        if (thisUcode == null || thisUcode.equals("")) {
            thisUcode = Ucode;
        }
        // The loading dialog is dismissed in both onError and onResponse, and again in onDestroy.
        dialogLoad.show();
        OkHttpUtils.post().url(path + pathPersonalData)
                .addParams("CurrentUCode", Ucode)
                .addParams("UCode", thisUcode)
                .addParams("PageSize", "10")
                .addParams("CreateDate", APP.timet(createDate))
                .addParams("Type", "2")
                .addParams("Version", "2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogLoad.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialogLoad.dismiss();
                        try {
                            BeanShoot beanShoot = GsonTools.getObj(response, BeanShoot.class);
                            LogUtils.i(response);
                            // The list is cleared only when the response arrives. On refresh, the
                            // old posts stay visible until the new page replaces them.
                            if (isRefresh) {
                                list.clear();
                            }
                            if (beanShoot.getData() != null && beanShoot.getData().size() > 0) {
                                createDate = beanShoot.getData().get(beanShoot.getData().size() - 1).getCreateDate();
                                list.addAll(beanShoot.getData());
                                smartRefreshLayout.setVisibility(View.VISIBLE);
                                relativeLayoutEmpty.setVisibility(View.GONE);
                            } else {
                                // An empty page on refresh means the user has no posts, so the
                                // list is hidden and the empty layout shown. An empty page on
                                // load-more only marks the end, so the list stays visible.
                                if (isRefresh) {
                                    smartRefreshLayout.setVisibility(View.GONE);
                                    relativeLayoutEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    smartRefreshLayout.setVisibility(View.VISIBLE);
                                    relativeLayoutEmpty.setVisibility(View.GONE);
                                }
                            }
                            photoAdapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAfter(int id) {
                        // Runs after either callback, so the refresh and load-more indicators stop
                        // in every outcome.
                        super.onAfter(id);
                        smartRefreshLayout.finishLoadMore();
                        smartRefreshLayout.finishRefresh();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Example: with isRefresh2 true, returning to this screen sets the flag to false, resets
        // the cursor and reloads page one. A second onStart then does nothing.
        if (isRefresh2) {
            isRefresh2 = false;
            isRefresh = true;
            createDate = "";
            getPhotoTopicList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from outliving the activity while a request is still
        // pending.
        if (dialogLoad != null) {
            dialogLoad.dismiss();
        }
    }
}
