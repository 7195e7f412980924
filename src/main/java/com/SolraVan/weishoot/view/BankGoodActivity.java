/*
 * Lists the user's collected photos in a two-column grid with refresh and paging, and offers a
 * manage mode for removing selected photos from the collection. getData fetches a page and either
 * replaces the adapter or appends to its list, then shows or hides the empty hint and the manage
 * title depending on whether items came back. The manage title puts the adapter into check mode
 * and shows the bottom bar; that bar's buttons either leave the mode or send the selection through
 * getCollection, which reloads page one on success. All click listeners set here route to onClick.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.BankGoodAdapter;
import com.SolraVan.weishoot.bean.BankGoodBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BankGoodActivity extends BaseActivity implements View.OnClickListener, BankGoodAdapter.onCheckListener {
    private TextView title, rightTitle, textBack, textDel,textEmpty;
    private ImageView backImage,emptyImage;
    private RecyclerView recyclerView;
    private LinearLayout lin_pictorial_bottom,linEmpty,inClude;
    private BankGoodAdapter bankGoodAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * True for the first load and for refreshes, false after a load-more. getData reads it to
     * choose between replacing and appending, and between showing the empty hint or not.
     */
    boolean isRefresh = true;
    public static int selectCount;
    /**
     * The next page to fetch. Refresh and a successful removal reset it to 1, and load-more raises
     * it before the request.
     */
    private int page=1;
    private List<BankGoodBean.DataBean> list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pictorial);
        initView();
    }
    private void initView() {
        title=findViewById(R.id.text_pictorial_title);
        title.setText("精品收藏");
        smartRefreshLayout=findViewById(R.id.smart_my_pictorial);
        backImage=findViewById(R.id.pictorial_back);
        rightTitle=findViewById(R.id.text_pictorial_right_title);
        // The manage title starts hidden. getData shows it only in the same callback that has an
        // adapter ready, so the manage click always finds one.
        rightTitle.setVisibility(View.GONE);
        rightTitle.setText("管理");
        rightTitle.setTextColor(Color.parseColor("#ff666666"));
        textBack=findViewById(R.id.text_bottom_back);
        textBack.setText("取消管理");
        textBack.setBackgroundColor(Color.parseColor("#C9AA79"));
        textDel=findViewById(R.id.text_bottom_del);
        textDel.setText("取消收藏");
        textDel.setTextColor(Color.parseColor("#CAAA79"));
        backImage.setOnClickListener(this);
        rightTitle.setOnClickListener(this);
        textBack.setOnClickListener(this);
        textBack.setOnClickListener(this);
        textDel.setOnClickListener(this);
        recyclerView=findViewById(R.id.recycler_my_pictorial);
        recyclerView.setLayoutManager(new GridLayoutManager(this,2));
        textEmpty=findViewById(R.id.empty_text_desc);
        emptyImage=findViewById(R.id.empty_image_btn);
        emptyImage.setOnClickListener(this);
        inClude=findViewById(R.id.include_empty);
        // Both empty containers stay hidden; getData shows the text_empty_shoucang view as the
        // empty state instead.
        inClude.setVisibility(View.GONE);
        linEmpty=findViewById(R.id.lin_empty);
        linEmpty.setVisibility(View.GONE);
        lin_pictorial_bottom=findViewById(R.id.lin_pictorial_bottom);
        // The first load starts before the listeners are attached. isRefresh starts true, so that
        // load builds the adapter.
        getData();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isRefresh=true;
                page=1;
                getData();
                // finishRefresh runs right after the request is queued, so the indicator closes
                // before any data arrives; load-more below does the same.
                smartRefreshLayout.finishRefresh();

            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh=false;
                page++;
                getData();
                smartRefreshLayout.finishLoadMore();
            }
        });

    }

    //type, 1=>收藏列表，2=>批量取消收藏
    private void getData(){
        APP.mApp.showDialog(BankGoodActivity.this);
        OkGo.<String>post("https://api.photo-service.example/api/getMyCollectPhoto")
                .tag(this)
                .isMultipart(true)
                .params("type", 1)
                .params("uCode", APP.getUcode(BankGoodActivity.this))
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                       APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            BankGoodBean bankGoodBean =new Gson().fromJson(response.body(),BankGoodBean.class);
                            if (bankGoodBean.getCode()==200){
                                // Any 200 response hides the bottom bar, so a reload after a
                                // removal also hides it.
                                lin_pictorial_bottom.setVisibility(View.GONE);
                                if (bankGoodBean.getData()!=null&&bankGoodBean.getData().size()>0){
                                    recyclerView.setVisibility(View.VISIBLE);
                                    findViewById(R.id.text_empty_shoucang).setVisibility(View.GONE);
                                    rightTitle.setVisibility(View.VISIBLE);
                                    // Refresh, or a load-more before any adapter exists, builds a
                                    // new adapter with this activity as its listener. list.clear()
                                    // first empties the old list object, then list points at the
                                    // response list that the new adapter holds.
                                    if (isRefresh||bankGoodAdapter==null){
                                        list.clear();
                                        list=bankGoodBean.getData();
                                        bankGoodAdapter=new BankGoodAdapter(BankGoodActivity.this,list);
                                        bankGoodAdapter.setListener(BankGoodActivity.this);
                                        recyclerView.setAdapter(bankGoodAdapter);
                                    }else {
                                        // Load-more appends to the list the adapter already holds,
                                        // and the notifyDataSetChanged below covers both paths.
                                        list.addAll(bankGoodBean.getData());
                                    }
                                    bankGoodAdapter.notifyDataSetChanged();
                                }else {
                                    // An empty page on refresh means there are no collections, so
                                    // the grid and manage title hide and the empty hint shows. An
                                    // empty page on load-more only hides the hint and keeps the
                                    // current items.
                                    if (isRefresh){
                                        recyclerView.setVisibility(View.GONE);
                                        rightTitle.setVisibility(View.GONE);
                                        findViewById(R.id.text_empty_shoucang).setVisibility(View.VISIBLE);
                                    }else {
                                        findViewById(R.id.text_empty_shoucang).setVisibility(View.GONE);
                                    }
                                }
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
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pictorial_back:
                finish();
                break;
            case R.id.text_pictorial_right_title:
                lin_pictorial_bottom.setVisibility(View.VISIBLE);
                // Enters manage mode: the adapter shows its check state, the bottom bar appears,
                // and the title shows a count starting at 0.
                bankGoodAdapter.showCheck(true);
                rightTitle.setTextColor(Color.parseColor("#CAAA79"));
                rightTitle.setText("已选0张");
                break;
            case R.id.text_bottom_back:
                lin_pictorial_bottom.setVisibility(View.GONE);
                // Leaves manage mode and restores the manage label and its grey colour.
                bankGoodAdapter.showCheck(false);
                rightTitle.setTextColor(Color.parseColor("#FF666666"));
                rightTitle.setText("管理");
                break;
            case R.id.text_bottom_del:
                getCollection();
                break;
            case R.id.empty_image_btn:
                startActivity(new Intent(BankGoodActivity.this,PictorialActivity1.class));
                break;
        }
    }

    @Override
    public void onCheck(HashMap<Integer, Boolean> map) {

    }
    /**
     * Writes the selection count into the title. For example, 3 gives 已选3张, the same pattern as
     * the 0 text set when manage mode starts.
     */
    public void setRightTitle(int count){
        rightTitle.setText("已选"+count+"张");
    }

    private void getCollection(){
        // The selection string comes from the adapter. If it is null or empty, nothing is
        // selected, so a toast is shown and no request is sent.
        String pCode=bankGoodAdapter.getUCode();
        if (pCode==null||pCode.equals("")){
            ToastUtils.showToast(BankGoodActivity.this, "请选择需要删除的图片", false);
            return;
        }else {
            // The first character is dropped before logging and sending, so a six-character string
            // goes out as its last five characters.
            Log.e("PCode",pCode.substring(1,pCode.length()));
            Log.e("UCode",APP.getUcode(BankGoodActivity.this));
            APP.mApp.showDialog(BankGoodActivity.this);
            OkGo.<String>post("https://api.photo-service.example/api/photoCollection")
                    .tag(this)
                    .isMultipart(true)
                    .params("type", 2)
                    .params("uCode", APP.getUcode(BankGoodActivity.this))
                    .params("pCode", pCode.substring(1,pCode.length()))
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            APP.mApp.dismissDialog();
                            if (response.isSuccessful()) {
                                BankGoodBean bankGoodBean=new Gson().fromJson(response.body(),BankGoodBean.class);
                                if (bankGoodBean.getCode()==200){
                                    ToastUtils.showToast(BankGoodActivity.this, bankGoodBean.getMsg(), true);
                                    // On code 200 the list reloads from page 1 as a refresh, and
                                    // the title goes back to the manage label. Any other code only
                                    // closes the dialog.
                                    isRefresh=true;
                                    page=1;
                                    getData();
                                    rightTitle.setText("管理");
                        }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            APP.mApp.dismissDialog();
                            ToastUtils.showToast(BankGoodActivity.this, "网络异常，请稍后重试", false);
                        }
                    });
        }
    }
}
