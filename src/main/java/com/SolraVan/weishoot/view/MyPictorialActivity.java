/*
 * Shows the signed-in user's pictorial items in a two-column grid, paged by creation date inside a
 * pull-to-refresh layout. Refresh and load-more both call getPictoriallist, which posts to the
 * personal-data endpoint and appends each returned page to list, the same list the adapter was
 * built on. The fields createDate and isRefresh are shared by those listeners and the response
 * callback: createDate is the cursor for the next page, and isRefresh decides whether an empty
 * page shows the empty view. A title toggle shows or hides a bottom management bar.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyPictorialAdapter;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.RecyclerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class MyPictorialActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private TextView textEmpty;
    private ImageView emptyImage;
    private LinearLayout inClude;
    private LinearLayout linEmpty;
    /**
     * Paging cursor. An empty value means start from the first page. After each non-empty page it
     * holds the CreateDate of that page's last item, so the next load-more continues after it.
     */
    private String createDate = "";
    private String Ucode;
    /**
     * True for a pull-to-refresh request and false for load-more. Only an empty result on refresh
     * switches to the empty view.
     */
    boolean isRefresh = true;
    MyPictorialAdapter adapter;
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout lin_pictorial_bottom;
    private TextView textBack;
    private TextView textDel;
    private ImageView backImage;
    private TextView rightTitle;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pictorial);
        initView();
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smart_my_pictorial);
        backImage = findViewById(R.id.pictorial_back);
        rightTitle = findViewById(R.id.text_pictorial_right_title);
        textBack = findViewById(R.id.text_bottom_back);
        textDel = findViewById(R.id.text_bottom_del);
        backImage.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        textBack.setOnClickListener(this);
        textDel.setOnClickListener(this);
        recyclerView = findViewById(R.id.recycler_my_pictorial);
        textEmpty = findViewById(R.id.empty_text_desc);
        emptyImage = findViewById(R.id.empty_image_btn);
        emptyImage.setOnClickListener(this);
        inClude = findViewById(R.id.include_empty);
        inClude.setVisibility(View.GONE);
        linEmpty = findViewById(R.id.lin_empty);
        linEmpty.setVisibility(View.GONE);
        lin_pictorial_bottom = findViewById(R.id.lin_pictorial_bottom);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Clearing the list and the cursor before the request makes the new first page
                // replace the old data instead of being appended to it.
                isRefresh = true;
                list.clear();
                adapter.notifyDataSetChanged();
                createDate = "";
                getPictoriallist(createDate);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getPictoriallist(createDate);
            }
        });
        recyclerView.addItemDecoration(new RecyclerItemDecoration(5, 2));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MyPictorialAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // This must come after the adapter is set, because the refresh listener it triggers calls
        // adapter.notifyDataSetChanged.
        smartRefreshLayout.autoRefresh();
    }

    /**
     * Replaces the grid area with the empty state. It hides the management bar and shows the
     * included empty layout with a slogan and an image; clicking the image opens
     * PictorialActivity1.
     */
    private void emptyView() {
        lin_pictorial_bottom.setVisibility(View.GONE);
        inClude.setVisibility(View.VISIBLE);
        textEmpty.setText("“怀旧是一种态度，画报是一种趋势”");
        emptyImage.setBackgroundResource(R.mipmap.empty_pictorial);
    }

    private void getPictoriallist(String date) {
        // The user code comes from shared preferences, with "1" as the default. The same value is
        // sent as both CurrentUCode and UCode, so the request asks for the viewer's own items, 10
        // per page, with Type 5.
        Ucode = (String) SharedPreferencesUtils.getParam(MyPictorialActivity.this, "Ucode", "1");
        OkHttpUtils.post().url("http://api-dev.photo-app.example/api/getPersonalData")
                .addParams("CurrentUCode", Ucode)
                .addParams("UCode", Ucode)
                .addParams("PageSize", "10")
                .addParams("CreateDate", APP.timet(date))
                .addParams("Type", "5")
                .addParams("originalType", "0")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            BeanTopicList beanTopicList = GsonTools.getObj(response, BeanTopicList.class);
                            // A response whose code is not 200 changes nothing. A parse failure or
                            // a null body is caught below and only printed.
                            if (beanTopicList.getCode() == 200) {
                                if (beanTopicList.getData() != null && beanTopicList.getData().size() > 0) {
                                    inClude.setVisibility(View.GONE);
                                    // Example: a page of 10 items moves the cursor to the 10th
                                    // item's CreateDate, which the next load-more sends as
                                    // CreateDate.
                                    createDate = beanTopicList.getData().get(beanTopicList.getData().size() - 1).getCreateDate();
                                    list.addAll(beanTopicList.getData());
                                    adapter.notifyDataSetChanged();
                                } else {
                                    // During load-more an empty page just means there are no more
                                    // items, so the existing grid stays and the empty layout stays
                                    // hidden.
                                    if (isRefresh) {
                                        emptyView();
                                    } else {
                                        inClude.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pictorial_back:
                this.finish();
                break;
            case R.id.text_pictorial_right_title:
                // Enters management mode: shows the bottom bar, turns the title orange and shows a
                // selection count of 0 out of 9.
                lin_pictorial_bottom.setVisibility(View.VISIBLE);
                rightTitle.setTextColor(Color.parseColor("#FFFF8833"));
                rightTitle.setText("已选0/9");
                break;
            case R.id.text_bottom_back:
                // Leaves management mode, restoring the grey title and its original label.
                lin_pictorial_bottom.setVisibility(View.GONE);
                rightTitle.setTextColor(Color.parseColor("#FF666666"));
                rightTitle.setText("管理");
                break;
            case R.id.text_bottom_del:
                break;
            case R.id.empty_image_btn:
                startActivity(new Intent(this, PictorialActivity1.class));
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }
}
