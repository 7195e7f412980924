/*
 * Shows a list of featured topics that loads in pages from a remote topic-list endpoint, with
 * pull-to-refresh and load-more driven by a SmartRefreshLayout. Both gestures call getTodayList,
 * which posts a form request on an OkHttp background thread; the result is handed back to the main
 * thread through a Handler, where it either replaces or extends the list the adapter displays.
 * Paging works by cursor: createDate holds the creation date of the last item received, and
 * refresh resets it. isRefresh records which gesture started the request.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PPAdapter;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ChoicenessActivity extends BaseActivity {
    /**
     * Created when the activity is constructed on the main thread, so posted runnables run there;
     * that is the only place the shared list and adapter are changed.
     */
    private Handler handler=new Handler();
    private String path="http://api-dev.example";
    private String pathtoday="/api/getTopicList";
    private String ucode;
    private RecyclerView rv;
    private PPAdapter ppAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The adapter is built on this same list instance, so the list must be changed in place (clear
     * and addAll) rather than replaced.
     */
    private List<BeanTopicList.DataBean>list=new ArrayList<>();
    private boolean isRefresh=true;                     //上拉加载和下拉刷新
    /**
     * Paging cursor: empty before the first page, then the CreateDate of the last item received,
     * passed through APP.timet as the CreateDate form field.
     */
    private String createDate= "";                       //时间戳

    @Override
    protected View setBodyView() {
        // Returns null; this activity sets its layout itself in onCreate.
        return null;
    }

    @Override
    protected void requestTask() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choicenes);
        setWindow();
        initView();
    }
    @Override
    protected void init() {

    }
    private void initView(){
        // Falls back to an empty user code when none is stored; it is sent as CurrentUCode on
        // every request.
        ucode=(String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        ImageView back=findViewById(R.id.choic_back);
        rv=findViewById(R.id.choic_rv);

        //返回
        findViewById(R.id.choic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //刷新加载
        smartRefreshLayout=findViewById(R.id.smartrefreshlayout);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);



        //列表
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rv.setLayoutManager(layoutManager);
        ppAdapter=new PPAdapter(this,list);
        rv.setAdapter(ppAdapter);

        // Fetches the first page directly; isRefresh and createDate still have their initial
        // values, so this acts as a refresh.
        getTodayList();
    }

    OnRefreshListener refreshListener=new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            // A refresh clears the cursor so the server returns the first page again, and the
            // returned data replaces the list.
            isRefresh=true;
            createDate="";
            getTodayList();
        }
    };
    OnLoadMoreListener LoadMoreListener=new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            // createDate is left as set by the last response, so the next page starts after the
            // last item already shown.
            isRefresh=false;
            getTodayList();
        }
    };
    //今日首页
    private void getTodayList(){
        OkHttpClient okHttpClient=new OkHttpClient();
        FormBody formBody=new FormBody.Builder()
                .add("CurrentUCode",ucode)
                .add("CreateDate", APP.timet(createDate))
                .add("PageSize","10")
                .add("TId","-11")  //标签id
                .add("IsBest","1")
                .build();
        Request request=new Request.Builder()
                .url(path+pathtoday)
                .post(formBody)
                .build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Both finish calls are made because the callback does not know which gesture
                // started the request.
                ToastUtil.getInstance()._short(ChoicenessActivity.this,"获取列表失败");
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }

            @Override
            public void onResponse(Call call, Response response){
                try {
                    if (response.isSuccessful()){
                        // Reading the body as a string consumes it, so only the unsuccessful
                        // branch closes the response explicitly.
                        final String str=response.body().string();

                        Gson gson=new Gson();
                        BeanTopicList beanTodayList=gson.fromJson(str,BeanTopicList.class);
                        final List<BeanTopicList.DataBean> data=beanTodayList.getData();
                        // If the page comes back empty, data.get(-1) throws; the catch swallows
                        // it, so the list and cursor stay as they were and only the spinners are
                        // stopped.
                        createDate=data.get(data.size()-1).getCreateDate();

                        // The flag is copied now because a later gesture could change isRefresh
                        // before the posted runnable runs.
                        final boolean refresh=isRefresh;
                        Runnable runnable=new Runnable() {
                            @Override
                            public void run() {
                                if (refresh){
                                    list.clear();
                                }
                                list.addAll(data);
                                ppAdapter.notifyDataSetChanged();
                            }
                        };
                        // The list is changed on the main thread because the adapter reads it
                        // there.
                        handler.post(runnable);
                    } else {
                        response.close();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Runs after success, failure or an exception, so the refresh or load-more
                // indicator is always ended.
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
            }
        });
    }

    private void setWindow(){
        View view=this.getWindow().getDecorView();
        // From API 21, content is laid out behind a transparent status bar with the
        // light-status-bar flag set; older versions get a stable full-screen layout without the
        // color change.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//>=5.0，21
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {//<5.0，20
            view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();
    }
}
