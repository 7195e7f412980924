/*
 * Shows a paged list of users related to one user and lets the viewer search it. initView reads
 * the intent extras, sets fansType, the header and the adapter, then loads page 1. Pull-to-refresh
 * and load-more then call getFansList when the search box is empty, or getSearchList otherwise;
 * both share pageindex and the list that backs the adapter. A flag of 1 marks a first page: it
 * shows a progress dialog and replaces the list, while any other flag appends. Type "3" turns the
 * screen into a picker that returns the tapped entry as its result.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.FansListAdapter;
import com.SolraVan.weishoot.bean.BeanFansList;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 粉丝 关注列表
 */
public class FansListActivity extends BaseActivity {

    private RecyclerView rv;

    private FansListAdapter adapter;

    private Handler handler=new Handler();


    @BindView(R.id.to_search)
    EditText toSearch;
    @BindView(R.id.toprel)
    LinearLayout toprel;

    /**
     * 1-based page number sent with each request. Refresh and search reset it to 1, load-more
     * raises it, and a failed later-page request lowers it back.
     */
    private int pageindex=1;
    /**
     * Base URL, joined with one of the two endpoint paths below for each request.
     */
    private String path="https://backend.example";
    private String pathfans="/api/getFriendOrFansByUCode";
    private String searchUser="/api/getSearchRelationUser";


    /**
     * Rows bound to the adapter. A first-page response replaces its contents; any later page is
     * appended.
     */
    List<BeanFansList.DataBean> list=new ArrayList<>();
    List<BeanFansList.DataBean> listSearch=new ArrayList<>();

    @BindView(R.id.text_search)
    TextView textSearch;
    /**
     * Set from the type extra in initView: "2" and "3" give 1, and "1" gives 2. It is sent as the
     * type field of both requests.
     */
    private int fansType=1;//1 为关注 2为粉丝

    /**
     * The ucode extra, naming the user whose list is shown. It is compared with the signed-in
     * user's code to decide whether the search bar appears.
     */
    private String  Ucode;
    private String type;

    private SmartRefreshLayout smartRefreshLayout;
    private String userType;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_fanslist,null);

    }

    @Override
    protected void init() {
        initView();
        toSearch.setOnKeyListener(new View.OnKeyListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so the matching key-up does not
                // send a second request. Returning false in every case leaves the key for the
                // EditText to handle as well.
                if(keyCode== KeyEvent.KEYCODE_ENTER&&event.getAction()==event.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(  getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    // Searching needs a signed-in user; without one, the login screen opens and
                    // nothing is requested.
                    if (APP.mApp.getLoginIfo()==null){
                         startActivity(new Intent(mContext,LoginActivity.class));
                    }else {
                        pageindex=1;
                        // Picker mode (type "3") always searches with fansType 1.
                        if (type.equals("3")){
                            fansType=1;
                        }
                        getSearchList(1,toSearch.getText().toString());
                    }
                    return false;
                }
                return false;
            }
        });

        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (APP.mApp.getLoginIfo()==null){
                    startActivity(new Intent(mContext,LoginActivity.class));
                }else {
                    pageindex=1;
                    if (type.equals("3")){
                        fansType=1;
                    }
                    getSearchList(1,toSearch.getText().toString());
                }



            }
        });
    }


    /**
     * Unfiltered load: a null key means no Key parameter is sent.
     */
    private void getFansList(int flag){
        getFansList(flag,null);
    }
    /**
     * Posts the keyword search for the current pageindex, 20 per page, with the shown user's code
     * in a ucode header.
     */
    private void getSearchList(final int flag,String etStr){
      OkHttpUtils.post().url(path +searchUser).addHeader("ucode",Ucode)
              .addParams("type",""+fansType)
              .addParams("keyWord",etStr)
              .addParams("page",""+pageindex)
                .addParams("pageSize","20")
                .build().execute(new StringCallback() {
          @Override
          public void onBefore(Request request, int id) {

              // Only first-page loads show the blocking dialog, while onAfter dismisses it in
              // every case.
              if (flag==1){
                  APP.getInstance().showDialog(mContext);
              }
          }

          @Override
          public void onAfter(int id) {
              APP.getInstance().dismissDialog();

          }

          @Override
          public void onError(Call call, Exception e, int id) {
              // Rolls back the page raised by load-more. For example, a failed page 3 leaves
              // pageindex at 2, so the next load-more asks for 3 again.
              if (flag!=1&&pageindex>1){
                  pageindex--;
              }
              Toast.makeText(mContext,"加载失败",Toast.LENGTH_SHORT).show();
          }

          @Override
          public void onResponse(String response, int id) {
              try {
                  LogUtils.i(response);
                  // Exceptions from parsing or appending are caught and only printed, and the
                  // adapter is notified only when the append succeeds.
                  BeanFansList beanFansList=new Gson().fromJson(response,BeanFansList.class);
                  if (flag==1){
                      list.clear();
                  }
                  list.addAll(beanFansList.getData());
                  adapter.notifyDataSetChanged();
              }catch (Exception e){
                  e.printStackTrace();
              }
          }
      });
    }
    /**
     * Same paging and callback handling as getSearchList, posted to the relation-list endpoint
     * with the page, fansType, the shown user's code and the signed-in user's code from
     * APP.getUcode. Key is added only when it is non-empty.
     */
    private void getFansList(final int flag,String key) {

        PostFormBuilder postFormBuilder=OkHttpUtils.post().url(path + pathfans).addParams("UCode", Ucode)
                .addParams("PageIndex", "" + pageindex)
                .addParams("PageSize", "20")
                .addParams("Type", "" + fansType)
                .addParams("CCode", "")
                .addParams("CurrentUCode", APP.getUcode(mContext));
                if (!TextUtils.isEmpty(key)){
                    postFormBuilder.addParams("Key", key);

                }
                postFormBuilder.build().execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (flag != 1 && pageindex > 1) {
                            pageindex--;
                        }
                        Toast.makeText(mContext, "加载失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onBefore(Request request, int id) {
                        if (flag == 1) {
                            APP.getInstance().showDialog(mContext);
                        }
                    }

                    @Override
                    public void onAfter(int id) {
                        APP.getInstance().dismissDialog();

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            LogUtils.i(response);
                            BeanFansList beanFansList = new Gson().fromJson(response, BeanFansList.class);
                            if (flag == 1) {
                                list.clear();
                            }
                            list.addAll(beanFansList.getData());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void initView() {

        // The intent must carry a "type" extra, because type.equals is called on it here and in
        // the listeners without a null check.
        Intent intent=getIntent();
         type=intent.getStringExtra("type");
        Ucode=intent.getStringExtra("ucode");
        userType=intent.getStringExtra("userType");
        smartRefreshLayout=findViewById(R.id.smart_fanslist);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);

        smartRefreshLayout.setOnRefreshListener(refreshListener);

        rv=findViewById(R.id.fans_rv);


        // Viewing one's own list shows the search bar in place of the title bar; type "3" does the
        // same below, whatever the codes are.
        if (TextUtils.equals(Ucode,APP.getUcode(this))){
            toprel.setVisibility(View.VISIBLE);
            titlelayout.setVisibility(View.GONE);

        }else {
            toprel.setVisibility(View.GONE);
        }
        // Any other type leaves fansType at its default of 1 and sets no title.
        if(type.equals("2")){
            titlelayout.setTitle("关注");
            fansType=1;

        }else if (type.equals("1")){
            titlelayout.setTitle("粉丝");
            fansType=2;

        }else if (type.equals("3")){
            titlelayout.setVisibility(View.GONE);
            toprel.setVisibility(View.VISIBLE);
            fansType=1;
        }


        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter=new FansListAdapter(this,list,type);
        adapter.setOnItemClicklistener(listener);

        rv.setAdapter(adapter);
        // Initial load: the first page, unfiltered, with the dialog.
        getFansList(1);
    }

    OnRefreshListener refreshListener=new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {

            // Posted to the handler, so the request starts after this refresh callback has
            // returned.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    pageindex=1;
                    if (TextUtils.isEmpty(toSearch.getText().toString())){
                        getFansList(1);
                    }else {
                        getSearchList(1,toSearch.getText().toString());
                    }

                    // The refresh indicator closes as soon as the request is queued, not when the
                    // response arrives.
                    smartRefreshLayout.finishRefresh();
                }
            });
        }
    };
    OnLoadMoreListener LoadMoreListener=new OnLoadMoreListener() {

        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(toSearch.getText().toString())){
                        getFansList(0);
                    }else {
                        getSearchList(0,toSearch.getText().toString());
                    }

                    smartRefreshLayout.finishLoadMore();
                }
            });
            // This runs before the posted Runnable, so the request already uses the next page;
            // from page 1 it asks for page 2.
            pageindex++;
        }
    };
    FansListAdapter.OnitemClickListener listener=new FansListAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanFansList.DataBean dataBean) {

            view.getId();
            // In picker mode, the tapped entry goes back to the caller under "result" with result
            // code SendPictureActivity.AT_RESULT. Otherwise that user's page opens, given the
            // tapped code, nickname and the shown list's Ucode.
            if ( type.equals("3")){
                Intent intent =new Intent();
                intent.putExtra("result",dataBean);
                setResult(SendPictureActivity.AT_RESULT,intent);
                finish();
            }else{
                Intent intent=new Intent(FansListActivity.this,MasterHpageActivity.class);
                intent.putExtra("TUcode",dataBean.getUCode());
                intent.putExtra("nikename",dataBean.getNickName());
                intent.putExtra("Ucode",Ucode);
                startActivity(intent);
            }

        }
    };

    /**
     * Takes a View so it fits a click-handler signature, and it only closes the screen.
     */
    public void finish(View view) {
        finish();
    }
}
