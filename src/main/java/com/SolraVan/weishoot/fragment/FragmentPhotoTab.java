/*
 * Shows a feed of shoot items in a vertical list, paged by a CreateDate cursor rather than a page
 * number. Each request sends the cursor, a page size of 10 and a TId. The TId is "-1" when type is
 * "0" and the tid argument otherwise. The reply's items are appended to list and the cursor moves
 * to the last item's time. getData(2) builds a fresh PhotoAdapter on that list for the first load
 * and for refresh, while getData(1) only notifies the existing adapter for load-more.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PhotoAdapter;
import com.SolraVan.weishoot.bean.BeanShoot;
import com.SolraVan.weishoot.view.PhotoActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/*
*这是分类里面 推荐页面
*/
public class FragmentPhotoTab extends Fragment {

    private View v;
    private String path = "https://api.photoapp.example";
    private String pathphoto = "/api/getShootList";
    private RecyclerView rv;
    /**
     * Created with the fragment, so it posts to that thread's looper. getPhotoTopicList uses it to
     * move from the OkHttp thread back to update the view.
     */
    private Handler handler = new Handler();
    private PhotoAdapter photoAdapter;
    private List<BeanShoot.DataBean> data;
    /**
     * Paging cursor: empty for the first page and after refresh, otherwise the formatted time of
     * the last item received, as produced by timet.
     */
    private String createDate = "";
    /**
     * Collects every page received, and each PhotoAdapter is constructed with this list.
     */
    private List<BeanShoot.DataBean> list = new ArrayList<>();
    LinearLayout more;
    TextView look_more;
    /**
     * Defaults to "0" when there are no arguments. "0" selects TId "-1" and shows the link to more
     * items.
     */
    String type = "0";
    private String tid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        v = inflater.inflate(R.layout.fragment_photo, null);
        initView();
        return v;
    }


    private SmartRefreshLayout smartPhoto;

    private void initView() {
        Bundle arguments = getArguments();
        if (arguments != null) {

            //这里是 分类获取过来的Tid
            tid = arguments.getString("tid");
            type = arguments.getString("type");

        }
//        可以下拉刷新框
        smartPhoto = v.findViewById(R.id.smart_photo);
        setRefreshAndLoadMore();

        rv = v.findViewById(R.id.photo_rv);


// 这是跟多的新页面
        more = v.findViewById(R.id.more);
        look_more = v.findViewById(R.id.look_more);

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));


        // Only type "0" makes the link to PhotoActivity visible; for other types it keeps the
        // visibility set in the layout.
        if ("0".equals(type)) {
            more.setVisibility(View.VISIBLE);
        }


        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                Intent intent = new Intent(getActivity(), PhotoActivity.class);

                startActivity(intent);


            }
        });


        // 刷新后数据的获取
        getData(2);
    }


    private void setRefreshAndLoadMore() {
        smartPhoto.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // The new Handler uses the looper of the thread running this callback, so getData
                // runs on a later pass of that loop. The indicator is finished right after the
                // request is sent, not when it returns.
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //更新UI，should run in main thread
                        getData(1);
                        refreshlayout.finishLoadMore();
                    }
                });

            }

            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // Resetting the cursor makes the next request start again from the first page of
                // items. list is not cleared here, so the new items are appended after those
                // already held.
                createDate = "";
                final Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //更新UI，should run in main thread
                        getData(2);
                        refreshlayout.finishRefresh();
                    }
                });

            }
        });
    }

//推荐页面数据请求
    private void getData(final int flag) {

        // Version "2" and PageSize "10" go with every request, and TId is added below depending on
        // type.
        PostRequest postRequest = OkGo.<String>post(path + pathphoto)
                .tag(this)
                .params("PageSize", "10")
                .params("CreateDate", createDate)
                .params("Version", "2");
        if ("0".equals(type)) {
            postRequest.params("TId", "-1");
        } else {
            postRequest.params("TId", tid);
        }
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.e("摄影号数据", response.body());

                BeanShoot beanShoot = new Gson().fromJson(response.body(), BeanShoot.class);
                // An empty or missing data list changes nothing, so the cursor stays where it was
                // and the next load-more sends the same request again.
                if (beanShoot.getData() != null && !beanShoot.getData().isEmpty()) {

                    data = beanShoot.getData();

                    list.addAll(data);
                    // The last item's CreateDate is passed through timet and becomes the cursor
                    // sent with the next request. For example, with three items the third item's
                    // time is used.
                    createDate = timet(beanShoot.getData().get(beanShoot.getData().size() - 1).getCreateDate());


                    // flag 1 comes from load-more and flag 2 from the first load and refresh. Any
                    // other value only appends to list and moves the cursor.
                    if (flag == 1) {
                        if (photoAdapter != null) {
                            photoAdapter.notifyDataSetChanged();
                        }
                    } else if (flag == 2) {


                        photoAdapter = new PhotoAdapter(getActivity(), list);
                        photoAdapter.setOnItemClicklistener(listener);
                        rv.setAdapter(photoAdapter);
                        // After the adapter is built on list, setData is also given this page's
                        // items with true.
                        photoAdapter.setData(beanShoot.getData(), true);
                        photoAdapter.notifyDataSetChanged();
                    }


                }
            }
        });

    }


    /**
     * Every tap, whatever view inside the item was clicked, opens the detail web page for that
     * item, passing the page URL prefix, its SCode, the bean and 1.
     */
    private PhotoAdapter.OnitemClickListener listener = new PhotoAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanShoot.DataBean bean) {
            switch (view.getId()) {

            }

            WebViewActivity.toThisActivity(getContext(), "https://www.photoapp.example/shootNumberDetailsPublishWeb.html?SCode=", bean.getSCode(), bean, 1);


        }
    };


    /**
     * Sends the same request as getData through OkHttp directly, without the Version field. On a
     * reply with data it appends the items, moves the cursor and installs a new adapter. Its
     * callbacks run on an OkHttp background thread, so the adapter work is posted to handler, and
     * a failed call is ignored.
     */
    private void getPhotoTopicList(String createDate) {
        OkHttpClient okHttpClient = new OkHttpClient();
        Log.e("这是摄影号参数", tid);
        FormBody.Builder build = new FormBody.Builder();
        if ("0".equals(type)) {
            build.add("TId", "-1")
                    .add("PageSize", "10").add("CreateDate", createDate);
        } else {

            build.add("TId", tid)
                    .add("PageSize", "10").add("CreateDate", createDate);
        }

        FormBody formBody = build.build();

        Request request = new Request.Builder().url(path + pathphoto).post(formBody).build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String json = response.body().string();
                    BeanShoot beanShoot = new Gson().fromJson(json, BeanShoot.class);
                    if (beanShoot.getData() != null) {

                        data = beanShoot.getData();

                        Log.e("摄影号数据", data.get(0).getISCollect() + "");
                        list.addAll(data);
                        FragmentPhotoTab.this.createDate = timet(beanShoot.getData().get(beanShoot.getData().size() - 1).getCreateDate());

                        handler.post(new Runnable() {
                            @Override
                            public void run() {


                                photoAdapter = new PhotoAdapter(getActivity(), list);
                                photoAdapter.setOnItemClicklistener(listener);

                                rv.setAdapter(photoAdapter);

                            }
                        });


                    }
                }
            }
        });
    }


    /*
    * 时间戳转换为时间
    * */
    public String timet(String time) {
        // Integer.parseInt throws NumberFormatException for input that is not numeric or is beyond
        // int range. For example, "90" gives 90 * 1000L = 90000 ms after the epoch, which is
        // formatted with two spaces between the date and the time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        Long.valueOf(time);
        //这个比较特殊，因为数据的时间戳是10位，而我们平时使用的一般是13位，所以我们需要转换单位
        int seconds = Integer.parseInt(time);
        // Multiplying by 1000L does the arithmetic in long, so converting seconds to milliseconds
        // cannot overflow.
        //时间戳转换成字符串
        return format.format(new Date(seconds * 1000L));
    }



}
