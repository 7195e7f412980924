/*
 * Shows the comments for the item whose code arrives as the "tcode" extra, ten per page, and opens
 * a commenter's home page when their avatar is tapped. initview wires the refresh and load-more
 * listeners, reads the user code from shared preferences and loads the first page. commentList()
 * posts tcode and the shared pageindex with CType "1". Its callback builds the adapter on the
 * first reply and later hands each page over with a flag from the caller.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CommentListAdapter;
import com.SolraVan.weishoot.bean.BeanCommentList;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.Call;

public class CommentListActivity extends BaseActivity {
    private RecyclerView commrRv;
    private String tcode;
    private CommentListAdapter commentListAdapter;
    /**
     * One-based page sent as PageIndex; refresh resets it to 1, and load more raises it before
     * requesting.
     */
    private int pageindex=1;
    private String path="http://api_dev7.example";
    private String pathcomment="/api/Comment/getComment";
    private String ucode;
    private SmartRefreshLayout smartRefreshLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initview looks up its views.
        setContentView(R.layout.acticity_commentlist);
        setWindow();
        initview();
    }

    private void initview() {
        Intent intent = getIntent();
        tcode = intent.getStringExtra("tcode");

        commrRv = findViewById(R.id.commentlist_rv);
        ImageView back = findViewById(R.id.commentlist_back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });
        smartRefreshLayout=findViewById(R.id.smart_commlist);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        // The first load uses flag 1, the same as a refresh.
        commentList(1);

    }
    private void commentList(final int flag) {
        // flag 1 (first load, refresh) hands data to setData with true, and flag 0 (load more)
        // with false. The page sent is pageindex at call time.
        OkHttpUtils.post().url(path+pathcomment)
                .addParams("FCode",tcode)
                .addParams("PageIndex",""+pageindex)
                .addParams("PageSize","10")
                .addParams("CType","1")
                .build()
                .execute(new StringCallback() {
            // Failed requests show nothing, and a failed load more takes back its pageindex
            // increment.
            @Override
            public void onError(Call call, Exception e, int id) {
                if (flag == 0 && pageindex > 1) {
                    pageindex--;
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    Gson gson = new Gson();
                    BeanCommentList beanCommentList = gson.fromJson(response, BeanCommentList.class);
                    // The first reply builds the adapter whatever the flag is, so the layout
                    // manager and click listener are set only once.
                    if (commentListAdapter == null) {
                        commentListAdapter=new CommentListAdapter(CommentListActivity.this,
                                beanCommentList.getData());
                        commentListAdapter.setOnItemClicklistener(listenerComm);
                        commrRv.setLayoutManager(new LinearLayoutManager(CommentListActivity.this));
                        commrRv.setAdapter(commentListAdapter);
                    } else if(flag==0){
                        commentListAdapter.setData(beanCommentList.getData(),false);
                        commentListAdapter.notifyDataSetChanged();
                    }else {
                        commentListAdapter.setData(beanCommentList.getData(),true);
                        commentListAdapter.notifyDataSetChanged();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                    StringWriter errors = new StringWriter();
                    e.printStackTrace(new PrintWriter(errors, true));
                    Log.e("这是json错误信息",errors.toString());
                }

            }
        });
    }

    private void setWindow() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Same as the topic screen, but without the light status bar flag.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        getSupportActionBar().hide();
    }
     CommentListAdapter.OnitemClickListener listenerComm= new CommentListAdapter.OnitemClickListener() {
         @Override
         public void onItemclick(View view, int position, BeanCommentList.DataBean data) {
             // Only a tap on the avatar acts; it passes the commenter's code and nickname plus the
             // current user's code.
             if (view.getId()==R.id.home_pl_tx){
                 Intent iintent=new Intent(CommentListActivity.this, MasterHpageActivity.class);
                 iintent.putExtra("TUcode",data.getUCode());
                 iintent.putExtra("nikename",data.getNickName());
                 iintent.putExtra("Ucode",ucode);
                 startActivity(iintent);
             }
         }
     };
     OnRefreshListener refreshListener=new OnRefreshListener() {
         @Override
         public void onRefresh(RefreshLayout refreshlayout) {
             pageindex=1;
             // finishRefresh runs right after the request is queued, not when the reply arrives.
             commentList(1);

             smartRefreshLayout.finishRefresh();
         }
     };
     OnLoadMoreListener LoadMoreListener=new OnLoadMoreListener() {
         @Override
         public void onLoadMore(RefreshLayout refreshlayout) {
             // Raised before the request, so from page 1 the load asks for page 2; onError steps
             // it back if that request fails.
             pageindex++;
             commentList(0);
             smartRefreshLayout.finishLoadMore();
         }
     };

    /**
     * Left empty because setup runs from onCreate.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void requestTask() {

    }

    /**
     * Returns null because the layout is set with setContentView in onCreate.
     */
    @Override
    protected View setBodyView() {
        return null;
    }
}
