/*
 * Shows the user's art galleries in two lists: created ones in a horizontal row and joined ones in
 * a vertical paged list, each wrapped so an empty placeholder text appears when it has no rows.
 * Pull-to-refresh and any message on the "MyArtMusumActivity" channel both reset paging and call
 * httprequest. httprequest loads the created list through a fresh presenter and then calls
 * getJoinArtCircle for the joined list. Load-more only advances the joined list, using pageindex
 * and isRefresh, which all three entry points share. The title button and the create button open
 * JpActivity with the same CType and a different marker extra.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanJPCircle;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

//我的艺术馆 页面
public class MyArtMusumActivity extends BaseActivity {


    @BindView(R.id.circle_create_tv)
    TextView circleCreateTv;
    @BindView(R.id.circle_creat_rv)
    RecyclerView circleCreatRv;
    @BindView(R.id.circle_join_rv)
    RecyclerView circleJoinRv;
    @BindView(R.id.smart_circle)
    SmartRefreshLayout smartRefreshLayout;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_my_art_musum, null);
    }


    /**
     * createdCircles holds created circles, shown in a horizontal row. joinedCircles holds joined circles, which
     * load page by page.
     */
    List<BeanJPCircle.DataBean> createdCircles = new ArrayList<>();
    List<BeanJPCircle.DataBean> joinedCircles = new ArrayList<>();

    /**
     * Both adapters are nested classes of ArtActivity and are only ever shown through the
     * EmptyWrappers below.
     */
    ArtActivity.MyAdapter1 createdAdapter;
    ArtActivity.Myadapter2 joinedAdapter;
    /**
     * emptyWrapper1 wraps createdAdapter and emptyWrapper2 wraps joinedAdapter; changes are
     * announced on the wrapper so it can switch between rows and the empty view.
     */
    EmptyWrapper emptyWrapper1;
    EmptyWrapper emptyWrapper2;

    @Override
    protected void init() {
        titlelayout.setTitle("我的艺术馆");
        // The right title text opens JpActivity with the "MyApply" marker.
        titlelayout.setRightTitleDesc("已申请");
        titlelayout.right_title.setBackground(null);

        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, JpActivity.class);
                intent.putExtra("CType", "540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC");
                intent.putExtra("MyApply", "MyApply");
                startActivity(intent);
            }
        });

        titlelayout.right_title.setTextColor(ContextCompat.getColor(mContext, R.color.FF8100));

        createdAdapter = new ArtActivity.MyAdapter1(mContext, R.layout.art_my_item, createdCircles);

        // The ONRefresh callback lets the joined-list adapter ask this screen to redraw through
        // emptyWrapper2, so the empty view also updates.
        joinedAdapter = new ArtActivity.Myadapter2(mContext, R.layout.art_rc_item, joinedCircles, new ArtActivity.ONRefresh() {
            @Override
            public void onRefresh() {
                emptyWrapper2.notifyDataSetChanged();
            }
        });

        // Each wrapper gets its own inflated empty view with its own text, because one view can
        // have only one parent.
        View view = LayoutInflater.from(mContext).inflate(R.layout.emptylayout, null);

        // MATCH_PARENT makes the placeholder fill the list area instead of wrapping its text.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        TextView tv = view.findViewById(R.id.empty_tv);
        tv.setText("您还没有创建艺术馆");
        view.setLayoutParams(params);


        View view1 = LayoutInflater.from(mContext).inflate(R.layout.emptylayout, null);

        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        TextView tv1 = view1.findViewById(R.id.empty_tv);
        tv1.setText("您还没有加入艺术馆");

        view1.setLayoutParams(params1);


        emptyWrapper1 = new EmptyWrapper(createdAdapter);
        emptyWrapper2 = new EmptyWrapper(joinedAdapter);

        emptyWrapper1.setEmptyView(view);
        emptyWrapper2.setEmptyView(view1);
        // The created list scrolls horizontally and the joined list vertically.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.HORIZONTAL);
        circleCreatRv.setLayoutManager(manager);

        circleJoinRv.setLayoutManager(new LinearLayoutManager(mContext));
        circleCreatRv.setAdapter(emptyWrapper1);
        circleJoinRv.setAdapter(emptyWrapper2);

        smartRefreshLayout.autoRefresh();

        smartRefreshLayout.setOnRefreshListener(refreshListener);

        // Any String sent on this channel reloads both lists from page 1, just like
        // pull-to-refresh; the value itself is ignored.
        MyLiveData.get().getChannel("MyArtMusumActivity", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                pageindex = 1;
                isRefresh = true;
                httprequest();
            }
        });


        // Load-more pages only the joined list; the created list is always fetched as page 1.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                isRefresh = false;
                pageindex = pageindex + 1;
                getJoinArtCircle();
            }
        });
    }


    /**
     * When true, the next joined-circle response replaces joinedCircles instead of appending.
     */
    boolean isRefresh = false;
    /**
     * One-based page of the joined list, sent as PageIndex with a fixed PageSize of 10.
     */
    int pageindex = 1;
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Resetting to page 1 with isRefresh true makes the joined response replace the list
            // instead of appending to it.
            pageindex = 1;
            isRefresh = true;
            httprequest();
        }
    };

    /**
     * Posts form parameters for the current pageindex; the response is cleared first or appended
     * according to isRefresh.
     */
    private void getJoinArtCircle() {

        OkHttpUtils
                .post()
                .url("http://api-dev.photoapp.example/api/getMyJoinCircles")
                .addParams("UCode", APP.getUcode(mContext))
                .addParams("PageIndex", pageindex + "")
                .addParams("PageSize", "10")
                .addParams("CType", "540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // onAfter runs after both success and error, so the load-more footer
                        // always stops; it is also called for refresh-started requests.
                        smartRefreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed load-more undoes its increment, e.g. pageindex 3 back to 2;
                        // after a refresh it stays at 1.
                        if (!isRefresh) {
                            pageindex = pageindex - 1;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A non-"200" code, null data or a parse failure leaves joinedCircles unchanged;
                        // exceptions are only logged.
                        try {
                            LogUtils.i(response);
                            BeanJPCircle beanJPCircle = new Gson().fromJson(response, BeanJPCircle.class);
                            if (beanJPCircle.getCode().equals("200")) {
                                if (beanJPCircle.getData() != null) {

                                    if (isRefresh) {
                                        joinedCircles.clear();
                                    }
                                    joinedCircles.addAll(beanJPCircle.getData());

                                    emptyWrapper2.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * The created list is always requested as page 1 with size 10, and getJoinArtCircle is then
     * called with the pageindex the caller has set.
     */
    private void httprequest() {

        Map<String, String> params = new HashMap<>();
        params.put("CType", "540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC");
        params.put("UCode", APP.getUcode(mContext));
        params.put("PageIndex", "1");
        params.put("PageSize", "10");

        // A new presenter is built per call. onSart empties createdCircles so each load replaces it.
        MPresenterImpl<BeanJPCircle> mPresenter = new MPresenterImpl<>(new MView<BeanJPCircle>() {
            @Override
            public void onSart() {
                createdCircles.clear();
                emptyWrapper1.notifyDataSetChanged();
            }

            @Override
            public void onCompleted() {

                // The refresh header is stopped only by the created-list request; the joined
                // request stops the footer instead.
                smartRefreshLayout.finishRefresh();

            }

            @Override
            public void showLoadFailMsg(String msg) {

            }

            // Appends to createdCircles, which onSart has just emptied for this load.
            @Override
            public void refreshData(BeanJPCircle beanJPCircle) {
                createdCircles.addAll(beanJPCircle.getData());
                emptyWrapper1.notifyDataSetChanged();
            }
        });

        mPresenter.loadData(BeanJPCircle.class, "http://api-dev.photoapp.example/api/getMyCreateCircles", params);

        // The joined-list request is sent straight after the created-list request, without waiting
        // for it to finish.
        getJoinArtCircle();
    }


    /**
     * The create button opens JpActivity with the "create" marker and the same CType.
     */
    @OnClick(R.id.circle_create_tv)
    public void onViewClicked() {
        Intent intent = new Intent(mContext, JpActivity.class);
        intent.putExtra("CType", "540C8B1C-AE6B-4619-9A0D-EC3D8FB263AC");
        intent.putExtra("create", "create");
        startActivity(intent);
    }
}
