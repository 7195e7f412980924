/*
 * A bottom sheet that pages through a user list fetched from the server for the code passed to the
 * constructor, and shows it in a RecyclerView. The constructor pins the window to the bottom and
 * reads the current user's code from preferences. onCreate inflates the layout, and initView asks
 * for page 1. Each pull-up advances pageindex and asks for the next page. loadGoodUsers parses the
 * reply with Gson; the first success builds the adapter, and later ones pass the new page to it.
 * Tapping an item opens MasterHpageActivity, except when the tap lands on the dia_good_gz view.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.DialogGoodListAdapter;
import com.SolraVan.weishoot.bean.BeanGoodsList;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

import okhttp3.Call;

public class Dialog_Bottom_dzllist extends Dialog implements View.OnClickListener {
    private Activity context;
    /**
     * Base host; endpoint paths such as path_list are appended to it when a request is built.
     */
    private String path="https://api.photoapp.example";
    private String path_list="/api/getGoodUsers";
    /**
     * The code given by the caller, sent as the FCode parameter of every list request.
     */
    private String Tcode;
    private Handler handler =new Handler();
    private SmartRefreshLayout smartRefreshLayout;
    private BeanGoodsList goodsList;
    private DialogGoodListAdapter dialogGoodListAdapter;
    private RecyclerView rv;
    private String pathguanzhu="/api/attentionOption";
    /**
     * Read from preferences under "Ucode", or an empty string when none is stored; sent as UCode
     * and passed on to the profile screen.
     */
    private String ucode;
    /**
     * One-based page number. Load-more raises it before each request and lowers it again if that
     * request or its parsing fails, so the next pull asks for the same page again.
     */
    private int pageindex=1;
    /**
     * Holds only the items of the most recent page, not the accumulated list.
     */
    private List<BeanGoodsList.DataBean> data;

    public Dialog_Bottom_dzllist(Activity context, String code) {
        super(context, R.style.BottomDialogStyle);
        // The window is set up in the constructor, before onCreate inflates any content.
        Window window = getWindow();
        //去除dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        //宽度铺满屏幕，底部居中显示
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
        // Preferences are read once, so a user code saved after the dialog is built is not seen.
        ucode = (String) SharedPreferencesUtils.getParam(context,"Ucode","");
        Tcode=code;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_dz_list);
        initView();
    }

    private void initView() {
        ImageView del = (ImageView) findViewById(R.id.dialog_dz_del);
        TextView gznum = (TextView) findViewById(R.id.dialog_dz_count);
         rv = (RecyclerView) findViewById(R.id.dialog_dz_rv);
         smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_dzlist);
         // Only pull-up loading is enabled; pull-down refresh is switched off, so page 1 is only
         // loaded once.
         smartRefreshLayout.setEnableLoadMore(true);
         smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // finishLoadMore runs right after the request is queued, so the footer closes
                // before the reply arrives.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: after page 1 has loaded, the first pull sends PageIndex=2. If
                        // that fails, pageindex drops back to 1.
                        pageindex++;
                        loadGoodUsers(0);
                        smartRefreshLayout.finishLoadMore();
                    }
                });
            }
        });
        del.setOnClickListener(this);
        // Status 1 marks the first load; a failure then leaves pageindex at 1 instead of lowering
        // it.
        loadGoodUsers(1);
    }
    /**
     * status 0 means a load-more request, and only that case rolls pageindex back on error. Each
     * request asks for 10 items.
     */
    private void loadGoodUsers(final int status) {
        // The loading dialog is dismissed in both callbacks, before any parsing.
        APP.mApp.showDialog(context);
        OkHttpUtils.post()
                .url(path+path_list)
                .addParams("tokenkey","")
                .addParams("FCode",Tcode)
                .addParams("PageIndex",pageindex+"")
                .addParams("PageSize","10")
                .addParams("UCode",ucode)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();
                        if (status==0){
                            pageindex--;
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        try {
                            Gson gson = new Gson();
                            // Malformed JSON, or a null result whose getData call then throws,
                            // falls through to the catch below.
                            goodsList = gson.fromJson(response, BeanGoodsList.class);
                            data = goodsList.getData();
                            // The first success creates the layout manager and adapter and
                            // attaches the click listener; later pages go to setData instead.
                            if (dialogGoodListAdapter==null){
                                rv.setLayoutManager(new LinearLayoutManager(context));
                                dialogGoodListAdapter = new DialogGoodListAdapter(context,data);
                                dialogGoodListAdapter.setOnItemClicklistener(listener);
                                rv.setAdapter(dialogGoodListAdapter);
                            }else {
                                dialogGoodListAdapter.setData(goodsList.getData(),false);
                                dialogGoodListAdapter.notifyDataSetChanged();

                            }
                        } catch (Exception e) {
                            // A parse failure counts as a failed load-more, just like a network
                            // error.
                            if (status==0){
                                pageindex--;
                            }
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();
                            e.printStackTrace(new PrintWriter(sw, true));
                            Log.e("这是json错误信息", sw.toString());
                        }
                    }
                });




    }

    /**
     * Taps on any view other than dia_good_gz open the tapped user's page with TUcode, nikename
     * and the viewer's Ucode. Taps on dia_good_gz do nothing here.
     */
    DialogGoodListAdapter.OnitemClickListener listener=new DialogGoodListAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int postion, BeanGoodsList.DataBean datas) {
            if (v.getId()!=R.id.dia_good_gz){
                Intent intent = new Intent(context, MasterHpageActivity.class);
                intent.putExtra("TUcode", datas.getUCode());
                intent.putExtra("nikename", datas.getNickName());
                intent.putExtra("Ucode", ucode);
                context.startActivity(intent);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the close button is routed here.
        switch (v.getId()){
            case R.id.dialog_dz_del:
                dismiss();
                break;
        }
    }

}
