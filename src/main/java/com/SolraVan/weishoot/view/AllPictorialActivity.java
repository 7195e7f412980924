/*
 * Shows a three-column grid of cover templates of one type, fetched from a server page by page,
 * and opens MakePictorialActivity for the cover that is tapped. init builds the grid and the
 * refresh and load-more handlers. If a typeId extra is present, init also sets the title and loads
 * page 1. initData posts the query and appends the returned covers to the shared list on the main
 * thread. The click handler reads from that same list by position. Refresh resets the page to 1
 * and empties the list, and load-more moves to the next page.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PictorialAdapter;
import com.SolraVan.weishoot.bean.PictorialIsVipBean;
import com.SolraVan.weishoot.bean.PictorialNumber;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//主要功能是展示 免费栏  vip栏 的所有封面，是一个总的列举界面
public class AllPictorialActivity extends BaseActivity {
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private PictorialAdapter adapter;
    /**
     * The adapter is wrapped so that emptylayout shows while the list is empty, which means change
     * notifications must go to the wrapper and not to the adapter.
     */
    EmptyWrapper emptyWrapper;
    private List<PicBoardBean.DataBean> list = new ArrayList<>();

    private String typeId = "";
    private Handler handler = new Handler();
    //默认进入时是在第一页数据
    private int index = 1;
    private String number;
    private List<PictorialIsVipBean.DataBean> vipList = new ArrayList<>();
    private List<PictorialNumber.DataBean> numberList = new ArrayList<>();

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_all_pictorial, null);
    }

    @Override
    protected void init() {
        super.init();
        recyclerView = findViewById(R.id.recycler_all);
        // The grid has three columns, so one page of 9 items fills three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new PictorialAdapter(this, list);
        adapter.setOnItemClicklistener(listener);

        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        recyclerView.setAdapter(emptyWrapper);

        smartRefreshLayout = findViewById(R.id.smart_all);

        //加载下一页
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // If page 2 is showing, this sends PageIndex "3", and the new items are appended
                // after the existing ones.
                index++;
                initData(index + "");

                emptyWrapper.notifyDataSetChanged();
                // The spinner stops as soon as the request is queued, so the new items show up
                // later, when the response arrives.
                smartRefreshLayout.finishLoadMore();
            }
        });
        //重新加载数据
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                index = 1;
                // The list is cleared before the request so that page 1 replaces the old content
                // instead of being added after it.
                list.clear();
                initData(index + "");

                smartRefreshLayout.finishRefresh();
            }
        });


        // Without a typeId extra, no request is sent and the grid shows the empty layout.
        if (getIntent().getStringExtra("typeId") != null) {
            typeId = getIntent().getStringExtra("typeId");
            // "-2" selects the free title, and any other id gets the VIP title.
            if (typeId.equals("-2")) {
                //免费专区
                titlelayout.setTitle("免费专区");
            } else {
                //vip专区
                titlelayout.setTitle("VIP专区");
            }
            initData(index + "");
        }

    }




    /**
     * The parameter hides the int field and is sent as the PageIndex form value.
     */
    private void initData(String index) {
        // The dialog is dismissed in both the failure and the response callback.
        APP.mApp.showDialog(this);
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("TId", typeId)
                .add("UCode", APP.getUcode(AllPictorialActivity.this))
                .add("PageIndex", index)
                .add("PageSize","9")
                .build();
        //到服务器端请求这一类型的画板信息
        Request request = new Request.Builder()
                .url("https://api.photo-app.example/api/getSomeTypeCoverTpl")
                .post(body)
                .build();
        // enqueue returns right away, and the callbacks run on an OkHttp background thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                APP.mApp.dismissDialog();
                // A network failure shows the exception's message and leaves the list unchanged.
                ToastUtil.getInstance()._short(AllPictorialActivity.this, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    // The body is read once and parsed with Gson, and a null data field means
                    // nothing is appended.
                    final PicBoardBean bean = new Gson().fromJson(response.body().string(), PicBoardBean.class);
                    if(bean.getData()!=null){

                        // Only the main thread may touch the RecyclerView, so the append and redraw
                        // are posted to the handler created along with the activity.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                list.addAll(bean.getData());
                                emptyWrapper.notifyDataSetChanged();
                            }
                        });
                    }
                } else {
                    // For a non-success status, the response is closed and its status message is
                    // shown.
                    response.close();
                    ToastUtil.getInstance()._short(AllPictorialActivity.this, response.message());
                }
            }
        });

    }


    private PictorialAdapter.OnitemClickListener listener = new PictorialAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position) {
            // Only taps on the cover image open the editor, and taps elsewhere in the item are
            // ignored.
            if (view.getId() == R.id.item_board_image) {
                getPictorialNumber(position);
            }
        }
    };

    public void getPictorialNumber(final int position) {
        //直接进入绘制界面
        Intent intent = new Intent(AllPictorialActivity.this, MakePictorialActivity.class);
        // position indexes the shared list directly, and the chosen cover's fields are handed to
        // MakePictorialActivity as extras.
        intent.putExtra("urlPng", list.get(position).getPicUrlpng());
        intent.putExtra("makeInfo", list.get(position).getMakeInfo());
        intent.putExtra("isVIP", list.get(position).getIsVip());
        intent.putExtra("APPMADE", list.get(position).getPicUrl());
        intent.putExtra("typeName", list.get(position).getCoverName());
        intent.putExtra("picName", list.get(position).getPicName());
        intent.putExtra("CPId", list.get(position).getCPId());
        // Joining the price with "" turns it into a String extra.
        intent.putExtra("price", "" + list.get(position).getPicPrice()
        );
        startActivity(intent);


    }

  
}
