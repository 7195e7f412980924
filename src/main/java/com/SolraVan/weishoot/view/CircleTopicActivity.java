/*
 * Shows the circles of one topic type, ten per page, and lets the user join a circle or open it.
 * initView reads the user code from shared preferences and the topic code and name from the
 * launching intent, then loads the first page through circle(). circle() posts them with the page
 * number held in pageIndex, which is shared with the listeners. Its callback builds the adapter on
 * the first reply and later hands each page over with a flag chosen by the caller. Refresh and a
 * successful join reset pageIndex to 1 and reload, and load more raises it.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CircleTopicAdapter;
import com.SolraVan.weishoot.bean.BeanCircleJoin;
import com.SolraVan.weishoot.bean.BeanTopicPas;
import com.SolraVan.weishoot.event.Event_CircleRefresh;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import io.rong.imkit.RongIM;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/*
*圈子_专题页面
* */
public class CircleTopicActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Base address; path_pas and pathjoin are appended to it to form the two request URLs.
     */
    private String path = "https://api_dev7.example";
    private String path_pas = "/api/getCirclesByType";
    private String ctcode;
    private BeanTopicPas topicCircle;
    private RecyclerView rv;
    private ImageView back;
    private CircleTopicAdapter adapter;
    private String ucode;
    /**
     * Created with the activity on the main thread, so runnables posted to it from network
     * callbacks run on the UI thread.
     */
    private Handler handler = new Handler();
    private String pathjoin = "/api/joinCircle";
    private BeanCircleJoin joimcircle;
    private List<BeanTopicPas.DataBean> list=new ArrayList<>();
    /**
     * One-based page sent as PageIndex; reset to 1 by refresh and by a successful join, raised by
     * load more.
     */
    private int pageIndex=1;
    /**
     * The page list from the latest reply; on the first reply the adapter is built on this list.
     */
    private List<BeanTopicPas.DataBean> data;
    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Returns null because the layout is set directly with setContentView in onCreate.
     */
    @Override
    protected View setBodyView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circletopic);
        // setContentView must come before initView, whose findViewById calls need the inflated
        // layout.
        setWindow();
        initView();
    }

    private void initView() {
        smartRefreshLayout = findViewById(R.id.smart_circle_topic);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        //获取ucode
        ucode = (String) SharedPreferencesUtils.getParam(CircleTopicActivity.this, "Ucode", "");
        //接收传过来的code，name
        Intent intent = getIntent();
        ctcode = intent.getStringExtra("ctcode");
        String cname = intent.getStringExtra("cname");
        rv = findViewById(R.id.cir_topic_rv);
        back = findViewById(R.id.cir_topic_back);
        TextView  title = findViewById(R.id.cir_topic_name);
        title.setText(cname);
        back.setOnClickListener(this);

        // The first load passes 1, the same flag a refresh uses.
        circle(ctcode,1);
    }

    //请求接口
    private void circle(String ctype,int up) {
        // ctype is the topic code, and up picks the adapter flag: 1 (first load, refresh, after a
        // join) passes true, 0 (load more) passes false. The page sent is whatever pageIndex holds
        // when the call runs.
        APP.mApp.showDialog(CircleTopicActivity.this);
        OkHttpUtils.post().url(path+path_pas)
                .addParams("UCode",ucode)
                .addParams("CType",ctype)
                .addParams("PageIndex",""+pageIndex)
                .addParams("PageSize","10")
                .build()
                .execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // On error only the dialog is closed; the list and pageIndex are left as they are.
                APP.mApp.dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                APP.mApp.dismissDialog();
                try {
                    Gson gson = new Gson();
                    topicCircle = gson.fromJson(response, BeanTopicPas.class);
                    data = topicCircle.getData();
                    // A reply without data leaves the list unchanged.
                    if(topicCircle.getData()!=null) {
                        // The first reply with data builds the adapter whatever up is, so the
                        // layout manager and adapter are set only once.
                        if (adapter == null) {
                            adapter = new CircleTopicAdapter(CircleTopicActivity.this, data);
                            adapter.setOnItemClicklistener(listener);
                            rv.setLayoutManager(new LinearLayoutManager(CircleTopicActivity.this));
                            rv.setAdapter(adapter);

                        } else

                        if(up == 0){
                            adapter.setData(topicCircle.getData(),false);
                            adapter.notifyDataSetChanged();
                        }else if(up == 1){
                            adapter.setData(topicCircle.getData(),true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StringWriter errors = new StringWriter();
                    e.printStackTrace(new PrintWriter(errors, true));
                    Log.e("这是json错误信息",errors.toString());
                }

            }
        });
    }

    //item接口回调
    CircleTopicAdapter.OnitemClickListener listener = new CircleTopicAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanTopicPas.DataBean bean) {
            //加入圈子
            if (view.getId()==R.id.item_topic_join){
                // Exists "0" sends a join request; any other value opens the group chat, with
                // CCode as the group id and CName as the title.
                if(bean.getExists().equals("0")){
                    joinCircle(bean);
                    // The refresh event is posted as soon as the join request is queued, before
                    // the server answers.
                    EventBus.getDefault().post(new Event_CircleRefresh(0));
                }else {
                    RongIM.getInstance().startGroupChat(CircleTopicActivity.this,bean.getCCode(),bean.getCName());

                }
            }else {
                Intent yintent=new Intent(CircleTopicActivity.this, CircleParticularsActivity.class);
                yintent.putExtra("ccode",bean.getCCode());
                startActivity(yintent);
            }
        }
    };

    /**
     * Uses its own OkHttpClient and sends the circle code and the user code. OkHttp runs these
     * callbacks off the main thread, so the reload is routed through handler.
     */
    private void joinCircle(BeanTopicPas.DataBean bean) {
        APP.mApp.showDialog(CircleTopicActivity.this);
        String cCode = bean.getCCode();
        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder()
                .add("CCode", cCode)
                .add("UCodes", ucode)
                .build();

        Request request = new Request.Builder()
                .url(path + pathjoin)
                .post(formBody).build();
        Call call = client.newCall(request);

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                APP.mApp.dismissDialog();
                ToastUtil.getInstance()._short(CircleTopicActivity.this,e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                APP.mApp.dismissDialog();
                // Only a successful status has its body read and parsed; any other response is
                // just closed, with no message shown.
                if (response.isSuccessful()){
                    String string = response.body().string();
                    Gson gson = new Gson();
                    joimcircle = gson.fromJson(string, BeanCircleJoin.class);
                    ToastUtil.getInstance()._short(CircleTopicActivity.this,joimcircle.getMsg());
                    // Moves the reload to the main thread, because circle() shows a dialog and
                    // touches the RecyclerView.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            pageIndex=1;
                            circle(ctcode,1);
                            ToastUtil.getInstance()._short(CircleTopicActivity.this,"加入圈子成功");
                        }
                    });

                } else {
                    response.close();
                }
            }
        });
    }
    OnRefreshListener refreshListener=new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // Starts a page-1 reload; finishRefresh runs right after the request is queued, so the
            // indicator stops before the data arrives.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pageIndex=1;
                    circle(ctcode,1);

                    smartRefreshLayout.finishRefresh();
                }
            });

        }
    };
    OnLoadMoreListener LoadMoreListener=new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    circle(ctcode,0);
                    smartRefreshLayout.finishLoadMore();
                }
            });
            // This runs before the posted runnable, which waits in the main queue until onLoadMore
            // returns, so from page 1 the request asks for page 2.
            pageIndex++;
        }
    };


    @Override
    public void onClick(View v) {
        // Back arrow closes the screen.
        if (v.getId()==R.id.cir_topic_back){
            finish();
        }
    }

    //沉浸式
    private void setWindow() {
        // From Lollipop on, the layout extends under a transparent status bar with the light
        // status bar flag; earlier versions get fullscreen layout with stable insets.
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        getSupportActionBar().hide();
    }

    /**
     * Left empty because setup runs from onCreate.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void requestTask() {

    }
}
