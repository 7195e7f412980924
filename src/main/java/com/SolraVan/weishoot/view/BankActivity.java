/*
 * Builds the photo-bank home screen from three independent requests: getADV fetches banner
 * entries, getNewPoint fetches a guide topic line and its link, and getList fetches today's
 * content list. initView starts all three once, and a pull-to-refresh starts them again. Results
 * are kept in fields that click handlers read later: data backs both the banner images and
 * OnBannerClick, and pointUrl backs the new-user guide entry. getADV runs on a plain OkHttp thread
 * and hands the banner setup to the main thread through handler, while the other two update views
 * directly from their callbacks.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.NewBankAdapter;
import com.SolraVan.weishoot.bean.BankNewPointBean;
import com.SolraVan.weishoot.bean.BeanADV;
import com.SolraVan.weishoot.bean.NewBankBean;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class BankActivity extends BaseActivity implements View.OnClickListener, OnBannerListener {
    private Banner banner;
    /**
     * Banner entries from the last successful getADV. The field is written before setBanner is
     * posted and is read again by OnBannerClick, so positions there index the same list.
     */
    private BeanADV.DataBean data;
    private ImageView back;
    private ImageView bankMy;
    private TextView etSearch;
    private TextView textViewBankInfo;//更新话题显示
    private LinearLayout linNewHand;
    private LinearLayout linDaKa;
    private LinearLayout linPicMarket;
    private LinearLayout linPubNeed;
    private LinearLayout linShoot;
    private LinearLayout linToday;
    private ArrayList<String> list_path;
    private NewBankAdapter newBankAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerViewToday;//今日内容
    private int page = 1;

    /**
     * Redirect link of the first guide topic. It stays null until getNewPoint succeeds with a
     * non-empty list, and the guide entry ignores taps until then.
     */
    private String pointUrl;

    /**
     * Created while the activity is constructed on the main thread, so anything posted to it runs
     * on the main thread.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank);
        initView();
    }

    private void initView() {
        banner = findViewById(R.id.bank_banner);
        back = findViewById(R.id.bank_back);
        bankMy = findViewById(R.id.bank_my);
        etSearch = findViewById(R.id.et_search);
        linNewHand = findViewById(R.id.lin_bank_new_hand);
        linDaKa = findViewById(R.id.lin_bank_daka);
        linShoot = findViewById(R.id.lin_bank_shoot);
        linPicMarket = findViewById(R.id.lin_bank_pic_market);
        linPubNeed = findViewById(R.id.lin_bank_pub_need);
        textViewBankInfo = findViewById(R.id.text_bank_info);
        smartRefreshLayout = findViewById(R.id.bank_smart);
        // Only pull-to-refresh is enabled; the today list has no load-more.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setEnableLoadMore(false);
        recyclerViewToday = findViewById(R.id.recycle_today);
        recyclerViewToday.setNestedScrollingEnabled(false);
        recyclerViewToday.setHasFixedSize(true);
        recyclerViewToday.setLayoutManager(new LinearLayoutManager(this));


        back.setOnClickListener(this);
        bankMy.setOnClickListener(this);
        linPubNeed.setOnClickListener(this);
        linNewHand.setOnClickListener(this);
        linPicMarket.setOnClickListener(this);
        linDaKa.setOnClickListener(this);
        linShoot.setOnClickListener(this);
        etSearch.setOnClickListener(this);

        // The three requests run in parallel and can finish in any order. Each one touches only
        // its own views and fields.
        getADV();
        getList();
        getNewPoint();
    }

    /**
     * 获取新手指引更新话题
     */
    private void getNewPoint() {

        OkGo.<String>post("http://api-dev.photo.example/api/getPhotoBankInformation")
                .tag(this)
                .isMultipart(true)
                .params("type", 6)//底部话题显示
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            BankNewPointBean pointBean = gson.fromJson(response.body(), BankNewPointBean.class);
                            // Only the first topic is used. A non-200 code or an empty list keeps
                            // whatever text and link were shown before.
                            if (pointBean.getCode() == 200 && pointBean.getData() != null && !pointBean.getData().isEmpty()) {
                                textViewBankInfo.setText(pointBean.getData().get(0).getTitle());
                                pointUrl = pointBean.getData().get(0).getRedirect_url();
                            }
                        }
                    }
                });

    }

    /**
     * 加载今日内容
     */
    private void getList() {

        // The progress dialog is dismissed first thing in onSuccess, before the body is parsed, so
        // a parse failure still closes it.
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api-dev.photo.example/api/getPhotoBankIndex")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        try {
                            if (response.isSuccessful()) {

                                Gson gson = new Gson();
                                NewBankBean bankBean = gson.fromJson(response.body(), NewBankBean.class);
                                if (bankBean.getCode() == 200) {
                                    if (bankBean.getData() != null) {
                                        // Each successful load builds a new adapter over the full
                                        // returned list, replacing the old adapter rather than
                                        // appending to it.
                                        newBankAdapter = new NewBankAdapter(BankActivity.this, bankBean.getData());
                                        recyclerViewToday.setAdapter(newBankAdapter);
                                    }
                                } else {
                                    // The toast shows the HTTP response's status message, not a
                                    // text from the parsed body.
                                    ToastUtils.showToast(BankActivity.this, response.message());
                                }
                            }
                        } catch (Exception ignored) {

                        }
                    }
                });

    }

    /**
     * 获取广告数据
     */
    private void getADV() {
        // This request goes through plain OkHttp, sending Type=picbank and a version header, so it
        // is not tied to the activity's OkGo tag.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("Type", "picbank").build();
        Request request = new Request.Builder().url("http://api-dev.photo.example/api/getADs").header("version", "7.0").post(formBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {
            //请求成功后执行
            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // onResponse runs on an OkHttp worker thread. Only the parsed data is stored here,
                // and the view work in setBanner is posted to the main thread.
                try {
                    if (response.isSuccessful()) {
                        String string = response.body().string();
                        Gson gson = new Gson();
                        BeanADV beanADV = gson.fromJson(string, BeanADV.class);
                        if (beanADV.getData() != null) {
                            data = beanADV.getData();
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    setBanner();
                                }
                            });

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the response body even when reading or parsing
                    // throws.
                    response.close();
                }
            }

            //请求失败后执行
            @Override
            public void onFailure(Call call, IOException e) {

            }
        });
    }

    //设置轮播图
    private void setBanner() {
        // Nothing happens when data has no banner entries, so the banner keeps its previous state.
        if (data != null && data.getPicbankbanner() != null && data.getPicbankbanner().size() > 0) {
            list_path = new ArrayList<>();
            // Builds list_path in the same order as the entries, so banner position i maps back to
            // entry i in OnBannerClick.
            for (int i = 0; i < data.getPicbankbanner().size(); i++) {
                list_path.add(data.getPicbankbanner().get(i).getAImage());
            }
            //设置banner样式
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new MyLoader());
            //设置图片集合
            banner.setImages(list_path);
            //设置banner动画效果
            banner.setBannerAnimation(Transformer.Default);
            //设置轮播时间
            banner.setDelayTime(3000);
            // Autoplay is on only when there is something to rotate: with three images the banner
            // advances every 3000 ms, and with one image it stays still.
            if (data.getPicbankbanner().size() > 1) {
                banner.isAutoPlay(true);
            } else {
                banner.isAutoPlay(false);
            }
            //设置指示器位置（当banner模式中有指示器时）
            banner.setIndicatorGravity(BannerConfig.CENTER)
                    .setBannerStyle(1).setOnBannerListener(this).start();
        }
    }

    @Override
    public void OnBannerClick(int position) {
        // Banner links open only for a logged-in user. Otherwise the tap goes to the login screen,
        // and the link is not kept for later.
        if (APP.mApp.getLoginIfo() == null) {
            LoginActivity.start(this);
        } else {
            // data is non-null here because the banner is started only after setBanner has found
            // entries in it.
            WebViewActivity.toThisActivity(this, data.getPicbankbanner().get(position).getALink());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bank_back:
                finish();
                break;
            case R.id.bank_my:
                startActivity(this, NewMyBankActivity.class);
                break;

            case R.id.lin_bank_new_hand://新手引导
                // Ignored until getNewPoint has supplied a non-empty redirect link.
                if (pointUrl != null && !pointUrl.equals("")) {
                    WebViewActivity.toThisActivity(this, pointUrl);
                }
                break;

            case R.id.lin_bank_daka://图库打卡
                startActivity(this, BankDaKaActivity.class);
                break;

            case R.id.lin_bank_shoot://拍摄灵感
                startActivity(this, BankShootActivity.class);
                break;

            case R.id.lin_bank_pic_market:
                startActivity(this, BankTypeActivity.class);
                break;
            case R.id.lin_bank_pub_need:
                startActivity(this, BankPicNeedActivity.class);
                break;
            case R.id.et_search://搜素
                startActivity(new Intent(this, NewSearchActivity.class));
                break;
            default:
                break;
        }
    }




    /**
     * Banner image loader: Glide loads each path string into the view the banner supplies.
     */
    private class MyLoader implements ImageLoaderInterface {
        @Override
        public void displayImage(Context context, Object path, View imageView) {
            Glide.with(context).load((String) path).into((ImageView) imageView);
        }

        @Override
        public View createImageView(Context context) {
            // Returning null lets the banner create a plain ImageView itself, which is why
            // displayImage can cast the view to ImageView.
            return null;
        }
    }

    /**
     * Restarts all three loads. Because they are asynchronous, finishRefresh closes the indicator
     * before any reply arrives, and each callback updates its own section later.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            page = 1;
            getADV();
            getNewPoint();
            getList();
            smartRefreshLayout.finishRefresh();
        }
    };

    private List<NewBankBean.DataBean> list = new ArrayList<>();
}
