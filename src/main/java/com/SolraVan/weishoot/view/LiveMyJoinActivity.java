/*
 * Lists photo-live broadcasts in one of three modes chosen by intent extras: "type" "1" or "2" for
 * broadcasts the user started or joined, "key" for a search screen, and "IsRecommend" for today's
 * recommendations. Every mode funnels into initData, which posts the paging cursor together with
 * the type, the search key and the recommend flag; flag 0 replaces the list contents and flag 1
 * appends. The list is only cleared and refilled, never reassigned, so it stays the same object
 * handed to MyAdapter2, and EmptyWrapper is the adapter that gets notified. The search views are
 * bound by ButterKnife in onCreate.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.PhotoLiveBeanList;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class LiveMyJoinActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private TextView textView;
    /**
     * Paging cursor shared by refresh, load-more and search; each resets or advances it before
     * calling initData.
     */
    private int pageIndex = 1;
    private List<PhotoLiveBeanList.DataBean> list = new ArrayList<>();
    private MyAdapter2 commonAdapte2;
    /**
     * Sent as the Type parameter: 1 for started, 2 for joined, and 0 for the search and
     * recommendation modes.
     */
    private int type;
    private EmptyWrapper emptyWrapper;
    private SmartRefreshLayout smartRefreshLayout;
    private String uCode;
    @BindView(R.id.search_live_list)
    EditText searchLiveList;
    @BindView(R.id.search_live_put)
    TextView searchLivePut;
    @BindView(R.id.search_live_relative)
    RelativeLayout searchLiveRelative;
    /**
     * Search text sent as Key; it stays empty until the user submits a non-empty search.
     */
    private String key = "";
    /**
     * Sent as IsRecommend; it is "0" unless the intent supplies another value.
     */
    private String IsRecommend = "0";

    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activity_live_join, null);
    }

    @Override
    protected void init() {
        uCode = APP.getUcode(mContext);
        textView = findViewById(R.id.text_title);
        recyclerView = findViewById(R.id.live_join_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout = findViewById(R.id.live_join_smart);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With pages 1 and 2 shown, for example, the next request is PageIndex 3 and its
                // rows are appended.
                pageIndex++;
                initData(pageIndex, 1);
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and the wrapper notified before the request, so stale rows
                // disappear at once.
                list.clear();
                emptyWrapper.notifyDataSetChanged();
                pageIndex = 1;
                initData(pageIndex, 0);
                // Closed right after the request is issued, not when its response arrives.
                smartRefreshLayout.finishRefresh();
            }
        });

        commonAdapte2 = new MyAdapter2(this, R.layout.photo_live_item, list);
        // Wraps MyAdapter2 so the emptylayout view can be shown when the list has no rows.
        emptyWrapper = new EmptyWrapper<>(commonAdapte2);
        emptyWrapper.setEmptyView(R.layout.emptylayout);

        recyclerView.setAdapter(emptyWrapper);

        // Each recognised type value sets both titles and loads page 1; any other value leaves
        // type at 0 and loads nothing here.
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equals("2")) {
                titlelayout.setTitle("我参加的图直播");
                textView.setText("我参加的图直播");
                type = 2;
                initData(pageIndex, 0);
            }
        }
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equals("1")) {
                titlelayout.setTitle("我发起的图直播");
                textView.setText("我发起的图直播");
                type = 1;
                initData(pageIndex, 0);
            }
        }
        // Only the presence of the key extra is checked; its value is not read. Search mode
        // disables pull-to-refresh, hides the title bar, shows the search row and waits for user
        // input instead of loading.
        if (getIntent().getStringExtra("key") != null) {
            //搜索
            smartRefreshLayout.setEnableRefresh(false);
            titlelayout.setVisibility(View.GONE);
            type = 0;
            searchLiveRelative.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        }
        // Checked after the other extras, so it sets type to 0 and loads page 1 with the recommend
        // value taken from the intent.
        if (getIntent().getStringExtra("IsRecommend") != null) {
            IsRecommend = getIntent().getStringExtra("IsRecommend");
            LogUtils.i(IsRecommend);
            type = 0;
            textView.setVisibility(View.GONE);
            titlelayout.setTitle("今日图直播推荐");
            initData(pageIndex, 0);
        }
        searchLiveList.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter, so one press triggers one search;
                // returning false still lets the EditText handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(LiveMyJoinActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    key = searchLiveList.getText().toString();
                    // A search always restarts at page 1 and replaces the current rows; an empty
                    // key only shows a toast.
                    if (!TextUtils.isEmpty(key)) {
                        pageIndex = 1;
                        initData(pageIndex, 0);
                    } else {
                        ToastUtils.showToast(mContext, "请输入关键字");
                    }
                }
                return false;
            }
        });
        searchLivePut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                key = searchLiveList.getText().toString();
                if (!TextUtils.isEmpty(key)) {
                    pageIndex = 1;
                    initData(pageIndex, 0);
                } else {
                    ToastUtils.showToast(mContext, "请输入关键字");
                }
            }
        });
    }

    /**
     * The pageIndex parameter shadows the field; callers pass the field's current value. Flag 0
     * replaces the rows and 1 appends.
     */
    private void initData(int pageIndex, final int flag) {
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api.photo-live.example/api/getBroadcastList")
                .tag(this)
                .isMultipart(true)
                .params("PageIndex", pageIndex)
                .params("PageSize", "10")
                .params("UCode", uCode)
                .params("Type", type)
                .params("Key", key)
                .params("IsRecommend", IsRecommend)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            PhotoLiveBeanList bean = new Gson().fromJson(response.body(), PhotoLiveBeanList.class);
                            // A non-200 code or null data shows the server's message and keeps the
                            // current rows.
                            if (bean.getCode() == 200 && bean.getData() != null) {
                                if (flag == 0) {
                                    list.clear();
                                }
                                list.addAll(bean.getData());
                                emptyWrapper.notifyDataSetChanged();
                            } else {
                                ToastUtils.showToast(mContext, bean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * Fills each photo_live_item with the cover image through GlideImageLoader, the title, the
     * description, the photo count and the view count; tapping a row opens PhotoliveDetailActivity
     * with that item's BPId.
     */
    class MyAdapter2 extends CommonAdapter<PhotoLiveBeanList.DataBean> {
        public MyAdapter2(Context context, int layoutId, List<PhotoLiveBeanList.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PhotoLiveBeanList.DataBean dataBean, int position) {
            ImageView imageView = holder.getView(R.id.photo_live_2);
            GlideImageLoader.displayImage(LiveMyJoinActivity.this, imageView, dataBean.getCoverImg());
            holder.setText(R.id.photo_live_title, dataBean.getTitle());
            holder.setText(R.id.photo_live_describe, dataBean.getDescribe());
            holder.setText(R.id.photo_live_photos_count, "直播图片" + dataBean.getPhotos_count() + "张");
            holder.setText(R.id.photo_live_ClickNum, dataBean.getClickNum() + "人浏览");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoliveDetailActivity.goThis(LiveMyJoinActivity.this, dataBean.getBPId());
                }
            });
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView search fields through LiveMyJoinActivity_ViewBinding after the base
        // class's onCreate has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void requestTask() {

    }
}
