/*
 * Lets the user pick topic tags from a three-column grid and submit the selection. initView wires
 * the submit button and calls getTopicTypeList, which reads the stored user code and posts to
 * getAllTopicType. It appends the returned tags to list and installs a LabelAdapterNew whose
 * select callback stores the chosen ids string in mTids. Tapping label_put runs putTids, which
 * needs mTids and posts UCode and TId to addTopicTag with OkGo. When the server answers code 200,
 * the screen closes and PrettyPicRefresh(1) is posted on EventBus. Ucode is set in
 * getTopicTypeList and reused by putTids.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LabelAdapter;
import com.SolraVan.weishoot.adapter.LabelAdapterNew;
import com.SolraVan.weishoot.bean.AddTagBean;
import com.SolraVan.weishoot.bean.BeanLabel;
import com.SolraVan.weishoot.event.PrettyPicRefresh;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LabelActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rv;
    /**
     * Base URL; pathTop and pathadd are appended to it for the two requests.
     */
    private  String path="https://api.app.example";
    private String pathTop="/api/getAllTopicType";
    private String pathadd="/api/addTopicTag";
    private Handler handler=new Handler();
    private List<BeanLabel.DataBean> list=new ArrayList<>();
    private LabelAdapter labelAdapter;
    private LabelAdapterNew labelAdapterNew;
    private String Ucode;
    private TextView put;
    /**
     * Selected tag ids exactly as the adapter reports them, as one string; it stays null until the
     * first select callback, and while null, putTids refuses to submit.
     */
    private String mTids;
    private int[]tids;
    LabelAdapter.OnitemClickListener listener = new LabelAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position) {
            view.getId();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        setWindow();
       initView();
    }
    private void initView() {
        rv=findViewById(R.id.rv_label);
        put=findViewById(R.id.label_put);
        put.setOnClickListener(this);
        // The fetch starts at once, and the grid has no adapter until the response arrives.
        getTopicTypeList();

    }

    private void getTopicTypeList() {

        // Stored in the field so putTids sends the same user code; it defaults to an empty string
        // when nothing is saved.
        Ucode = (String) SharedPreferencesUtils.getParam(LabelActivity.this, "Ucode", "");

        OkHttpUtils.post()
                .url(path+pathTop)
                .addParams("UCode",Ucode)
                .addParams("Type","4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure only shows a toast, leaving the grid empty with no
                        // automatic retry.
                        ToastUtil.getInstance()._short(LabelActivity.this, "加载失败，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Gson gson=new Gson();
                            BeanLabel beanLabel = gson.fromJson(response, BeanLabel.class);
                            List<BeanLabel.DataBean> data = beanLabel.getData();
                            // When data is null the grid is never set up, so the screen stays
                            // blank without a message.
                            if (beanLabel.getData()!=null) {
                                list.addAll(data);
                                if (null == labelAdapter) {
                                    // Builds a three-column grid and hands the shared list to the
                                    // adapter; the true argument is passed to setData as given.
                                    labelAdapterNew=new LabelAdapterNew(LabelActivity.this);
                                    GridLayoutManager gridLayoutManager = new GridLayoutManager(LabelActivity.this, 3);
                                    rv.setLayoutManager(gridLayoutManager);
                                    labelAdapterNew.setData(list,true);
                                    rv.setAdapter(labelAdapterNew);
                                    labelAdapterNew.setOnClick(new LabelAdapterNew.OnClick() {
                                        @Override
                                        public void select(String seltids) {
                                            Log.e("选中的tid", String.valueOf(seltids));
                                            // Each selection change replaces mTids with the
                                            // adapter's latest string, so only the most recent
                                            // report is submitted.
                                            mTids=seltids;
                                        }
                                    });
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                            Writer writer = new StringWriter();
                            PrintWriter printWriter = new PrintWriter(writer, true);
                            e.printStackTrace(printWriter);

                            Log.e("这是json错误信息", writer.toString());
                            ToastUtil.getInstance()._short(LabelActivity.this, "加载失败，请重试");
                        }
                    }

                });
    }

    private void setAdapter(List<BeanLabel.DataBean> list) {
        labelAdapterNew=new LabelAdapterNew(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rv.setLayoutManager(gridLayoutManager);
        labelAdapterNew.setData(list,true);
        rv.setAdapter(labelAdapterNew);
        labelAdapterNew.setOnClick(new LabelAdapterNew.OnClick() {
            @Override
            public void select(String seltids) {
                Log.e("选中的tid", seltids);
            }
        });
    }


    private void setWindow() {
        View decorView = getWindow().getDecorView();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
        ActionBar ab = getSupportActionBar();
        ab.hide();
    }


    @Override
    public void onClick(View v) {
        // Only the submit button is routed here; any other view id is ignored.
        switch (v.getId()){
            case R.id.label_put:
                putTids();
                break;
        }

    }
    private void putTids() {
        if (mTids == null) {
            ToastUtil.getInstance()._short(this, "请选择感兴趣的标签");
            return;
        }
        // The request is tagged with this activity, which lets OkGo cancel it by tag.
        OkGo.<String>post(path+pathadd)
                .tag(this)
                .params("UCode",Ucode)
                .params("TId",mTids)

                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson=new Gson();
                        AddTagBean addTagBean;
                        try {
                            // Any parse exception is turned into null so that a single branch
                            // below handles every unreadable body.
                            addTagBean = gson.fromJson(response.body(), AddTagBean.class);
                        } catch (Exception e) {
                            addTagBean = null;
                        }
                        if (addTagBean == null) {
                            ToastUtil.getInstance()._short(LabelActivity.this, "提交失败，请重试");
                            return;
                        }
                        // On success the activity finishes first, then PrettyPicRefresh(1) is
                        // posted for whatever EventBus subscribers are listening.
                        if (addTagBean.getCode() == 200) {
                            LabelActivity.this.finish();
                            EventBus.getDefault().post(new PrettyPicRefresh(1));

                        }
                        // Shown for every parsed reply, success or not, so the server's message
                        // explains a rejection as well as confirming a save.
                        ToastUtil.getInstance()._short(LabelActivity.this,addTagBean.getMsg());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Transport or HTTP failures keep the screen open so the user can submit
                        // again.
                        ToastUtil.getInstance()._short(LabelActivity.this, "提交失败，请重试");
                    }
                });

    }
}
