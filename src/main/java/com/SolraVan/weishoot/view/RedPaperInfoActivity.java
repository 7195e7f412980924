/*
 * Shows the signed-in user's red-packet history in one of two modes: received ("GET") or sent
 * ("SEND"). The list is paged from the server into a RecyclerView that does not scroll. The type
 * field picks which request runs, page holds the page to ask for, and list collects the rows of
 * every loaded page for the adapter. A refresh or a mode switch clears list and starts again at
 * page 1 with flag 0, which builds a new adapter. Load-more raises page and passes flag 1, which
 * only notifies the existing adapter. Apart from its initial value, type changes only in the
 * bottom dialog opened from the more icon.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.RedPaperInfoAdapter;
import com.SolraVan.weishoot.bean.RedPacketInfoBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class RedPaperInfoActivity extends BaseActivity implements View.OnClickListener {
    private ImageView backImage;
    private ImageView moreImage;
    /**
     * Page number for the next request; a refresh or a switch to received sets it back to 1, the
     * first page.
     */
    private int page = 1;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private TextView name, contentTuBei, contentGet, contentGreat;
    private RedPaperInfoAdapter adapter;
    private Dialog dialog;
    private AnimationImage animationImage;
    /**
     * Only the exact string "GET" selects received packets; any other value selects sent ones. It
     * starts as "GET" to match the first load made in initView.
     */
    private String type = "GET";
    private RedPacketInfoBean bean;
    /**
     * The adapter receives this list when it is created. Later pages are appended here and shown
     * with notifyDataSetChanged, so clear() must come before every first-page load or pages would
     * repeat.
     */
    private List<RedPacketInfoBean.DataBeanX.DataBean> list = new ArrayList<>();
    /**
     * One panel per mode: llInfoContent holds the received totals, llInfoSend the sent count; each
     * load shows one and hides the other.
     */
    private LinearLayout llInfoContent, llInfoSend;
    private TextView sendCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_paper_info);
        // Sets up the immersive status bar before initView looks up and wires the views.
        ImmersionBar.with(this).init();
        initView();
    }

    private void initView() {
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.red_info_smart);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments page before the call so the request asks for the following page; flag
                // 1 tells the callback to extend the current adapter instead of replacing it.
                page++;
                if(type.equals("GET")){
                    redPacketGet(page,1);
                }else{
                    redPacketSend(page,1);
                }
                // Ends the loading indicator as soon as the request is issued; the rows arrive
                // later through the request callback.
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging and empties the rows so page 1 replaces what is shown rather than
                // adding to it; flag 0 makes the callback create a fresh adapter.
                page = 1;
                list.clear();
                if(type.equals("GET")){
                    redPacketGet(page,0);
                }else{
                    redPacketSend(page,0);
                }
                smartRefreshLayout.finishRefresh();
            }
        });
        moreImage = (ImageView) findViewById(R.id.red_paper_right_more);
        moreImage.setVisibility(View.VISIBLE);
        backImage = (ImageView) findViewById(R.id.red_paper_back);
        moreImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        name = (TextView) findViewById(R.id.paper_name);
        animationImage = (AnimationImage) findViewById(R.id.paper_info_image);
        contentTuBei = (TextView) findViewById(R.id.info_tubei_content);
        contentGet = (TextView) findViewById(R.id.info_get_content);
        contentGreat = (TextView) findViewById(R.id.info_great_content);

        backImage = (ImageView) findViewById(R.id.red_paper_back);
        moreImage = (ImageView) findViewById(R.id.red_paper_right_more);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_info);
        // The manager refuses vertical scrolling and nested scrolling is turned off, so the
        // RecyclerView never takes scroll gestures itself.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        llInfoContent = (LinearLayout) findViewById(R.id.ll_info_content);
        llInfoSend = (LinearLayout) findViewById(R.id.ll_info_send);
        sendCount = (TextView) findViewById(R.id.info_send_content);

        // First load is received packets, page 1, flag 0 so an adapter gets created; this agrees
        // with the initial type "GET".
        redPacketGet(1, 0);
    }

    /**
     * Bottom dialog for switching mode. Choosing received resets page and list itself and loads
     * directly. Choosing sent only sets type and calls autoRefresh, and the onRefresh listener
     * then sets page to 1, clears list and calls redPacketSend with flag 0.
     */
    public void showRedDia() {
        dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.pop_red_paper_info);
        Window window = dialog.getWindow();
        // Removes the default decor padding, then uses full width and bottom gravity so the dialog
        // sits across the bottom of the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        window.setAttributes(layoutParams);
        TextView textViewGet = (TextView) window.findViewById(R.id.pop_red_get);
        TextView textViewSend = (TextView) window.findViewById(R.id.pop_red_send);
        TextView textViewCancel = (TextView) window.findViewById(R.id.pop_red_cancel);
        textViewGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                list.clear();
                type="GET";
                redPacketGet(1, 0);
                dialog.dismiss();
            }
        });
        textViewSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                list.clear();
                // type must change before autoRefresh because onRefresh reads it to choose which
                // request to send.
                type="SEND";
                smartRefreshLayout.autoRefresh();
                dialog.dismiss();
            }
        });
        textViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    //获得红包
    private void redPacketGet(int page, int flag) {
        // Loads one page of received packets. A progress dialog opens first and is closed again in
        // onFinish. flag 0 builds a new adapter; any other flag only notifies the existing one, so
        // an earlier flag-0 load must already have set adapter.
        APP.mApp.showDialog(this);
        // Form-encoded POST tagged with this activity; the user code comes from the stored login
        // info and page is sent as a decimal string.
        PostRequest<String> postRequest = OkGo.<String>post("http://api-dev.app.example/api/redPacketMyGet")
                .tag(this)
                .isMultipart(false)
                .params("UCode", APP.mApp.getLoginIfo().getUCode())
                .params("page", page + "");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    // Rows are added only when HTTP succeeds, the body parses and code is 200; any
                    // other outcome leaves list and views untouched, and exceptions thrown while
                    // parsing or binding are caught and dropped.
                    if (response.isSuccessful()) {
                        RedPacketInfoBean bean = new Gson().fromJson(response.body(), RedPacketInfoBean.class);
                        if (bean.getCode() == 200) {
                            dismissDilog();
                            // Appends rather than replaces so earlier pages stay visible; the
                            // callers clear list before a first page.
                            list.addAll(bean.getData().getData());
                            llInfoContent.setVisibility(View.VISIBLE);
                            llInfoSend.setVisibility(View.GONE);

                            Glide.with(RedPaperInfoActivity.this).load(APP.mApp.getLoginIfo().getUserHead())
                                    .into(animationImage);
                            // Header shows the nickname plus a "received in total" label, and the
                            // three totals fill the received panel.
                            name.setText(APP.mApp.getLoginIfo().getNickName() + "共收到");
                            contentTuBei.setText(bean.getData().getTotalNum());
                            contentGet.setText(bean.getData().getTotal() + "");
                            contentGreat.setText(bean.getData().getTotalMax());

                            // flag 0 creates a new adapter in mode "0" for received rows over
                            // list; otherwise the current adapter redraws with the appended rows.
                            if (flag == 0) {
                                adapter = new RedPaperInfoAdapter(RedPaperInfoActivity.this, list, "0");
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                // Called when the request ends, including failures, so the progress dialog closes
                // even when the success branch did not run.
                dismissDilog();
            }
        });
    }

    //发出的红包
    private void redPacketSend(int page, final int flag) {
        // Same flow as redPacketGet but for sent packets: it shows llInfoSend instead of
        // llInfoContent, writes the total to sendCount and creates the adapter in mode "1".
        APP.mApp.showDialog(this);
        PostRequest<String> postRequest = OkGo.<String>post("http://api-dev.app.example/api/redPacketMySend")
                .tag(this)
                .isMultipart(false)
                .params("UCode", APP.mApp.getLoginIfo().getUCode())
                .params("page", page + "");
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (response.isSuccessful()) {
                        RedPacketInfoBean bean = new Gson().fromJson(response.body(), RedPacketInfoBean.class);
                        if (bean.getCode() == 200) {
                            dismissDilog();
                            list.addAll(bean.getData().getData());

                            llInfoContent.setVisibility(View.GONE);
                            llInfoSend.setVisibility(View.VISIBLE);

                            Glide.with(RedPaperInfoActivity.this).load(APP.mApp.getLoginIfo().getUserHead())
                                    .into(animationImage);
                            // Sent mode uses a "sent in total" label and fills only the count and
                            // total fields.
                            name.setText(APP.mApp.getLoginIfo().getNickName() + "共发出");
                            contentTuBei.setText(bean.getData().getTotalNum() + "");
                            sendCount.setText(bean.getData().getTotal() + "");
                            if (flag == 0) {
                                adapter = new RedPaperInfoAdapter(RedPaperInfoActivity.this, list, "1");
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onFinish() {
                dismissDilog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The back icon closes the screen; the more icon opens the mode dialog.
        switch (v.getId()) {
            case R.id.red_paper_back://返回
                finish();

                break;
            case R.id.red_paper_right_more:
                showRedDia();
                break;
        }
    }
}
