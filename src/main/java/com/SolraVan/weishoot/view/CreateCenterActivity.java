/*
 * Builds the creator centre screen, which shows the signed-in user's creator statistics and a
 * rotating top banner of ads. init binds the views, makes this activity the click listener for
 * every navigation row, and starts two independent requests. getUserData uses OkGo on a request
 * tagged with this activity, behind a loading dialog, and fills the statistics views. getADV uses
 * a raw OkHttp call whose callback runs off the main thread, stores the ad payload in data, and
 * posts setBanner to the main-thread handler. onDestroy closes the dialog, cancels the tagged
 * request, and blocks or drops any late banner work.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanADV;
import com.SolraVan.weishoot.bean.CreateCenterBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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
import okhttp3.Response;

/*
创作者中心页
* */
public class CreateCenterActivity extends BaseActivity implements View.OnClickListener, OnBannerListener {
    /**
     * Created on the thread that builds the activity, which is the main thread, so runnables
     * posted from OkHttp's worker thread run where views can be touched.
     */
    private Handler handler = new Handler();
    /**
     * Set in onDestroy. The OkHttp ad call is never cancelled, so a response can still post a
     * runnable after destruction, and the runnable checks this flag before touching the banner.
     */
    private boolean destroyed;
    private RelativeLayout rel_create_my, pic_say, rel_create_tutoutiao, rel_create_shoot, rel_create_pic_bank,
            rel_create_my_board, rel_create_great, rel_create_paihang;
    private TextView textViewPaiMing, textViewName, textViewReDu, textViewClick, textViewZan,
            textViewPub;
    /**
     * Receives the creator data item from getUserData, and the views read it at index 0.
     */
    private List<CreateCenterBean.DataBean> list = new ArrayList<>();
    private AnimationImage animationImage;
    private DialogLoad dialogLoad;
    private Banner banner;
    /**
     * Ad payload written on OkHttp's callback thread and read on the main thread by setBanner and
     * OnBannerClick. It is null until a response with data arrives.
     */
    private BeanADV.DataBean data;
    private List<String> pathList;
    private List<ImageView> imageViewList;
    private LinearLayout linearLayoutBillboard;
    private RelativeLayout relRecommend, relGreat;
    private ImageView imageViewHelp;
    /**
     * Image URLs in the same order as c_topbanner, so a banner position indexes both lists.
     */
    private ArrayList<String> list_path;

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("创作中心");
        animationImage = (AnimationImage) findViewById(R.id.image_center_head);
        textViewPaiMing = (TextView) findViewById(R.id.text_center_paiming);
        textViewName = (TextView) findViewById(R.id.text_center_name);
        textViewReDu = (TextView) findViewById(R.id.text_center_redu);
        textViewClick = (TextView) findViewById(R.id.text_center_click);
        textViewZan = (TextView) findViewById(R.id.text_center_zan);
        textViewPub = (TextView) findViewById(R.id.text_center_pub);
        banner = (Banner) findViewById(R.id.create_banner);
        rel_create_my = (RelativeLayout) findViewById(R.id.rel_create_my);
        pic_say = (RelativeLayout) findViewById(R.id.pic_say);
        rel_create_tutoutiao = (RelativeLayout) findViewById(R.id.rel_create_tutoutiao);
        rel_create_shoot = (RelativeLayout) findViewById(R.id.rel_create_shoot);
        rel_create_pic_bank = (RelativeLayout) findViewById(R.id.rel_create_pic_bank);

        rel_create_my_board = (RelativeLayout) findViewById(R.id.rel_create_my_board);
        rel_create_great = (RelativeLayout) findViewById(R.id.rel_create_great);
        rel_create_paihang = (RelativeLayout) findViewById(R.id.rel_create_paihang);
        imageViewHelp = (ImageView) findViewById(R.id.image_bangzhu);
        linearLayoutBillboard = (LinearLayout) findViewById(R.id.lin_billboard);
        rel_create_my.setOnClickListener(this);
        pic_say.setOnClickListener(this);
        rel_create_tutoutiao.setOnClickListener(this);
        rel_create_shoot.setOnClickListener(this);
        rel_create_pic_bank.setOnClickListener(this);
        rel_create_my_board.setOnClickListener(this);
        rel_create_great.setOnClickListener(this);
        rel_create_paihang.setOnClickListener(this);
        imageViewHelp.setOnClickListener(this);
        linearLayoutBillboard.setOnClickListener(this);
        pathList = new ArrayList<>();
        imageViewList = new ArrayList<>();
        // The two requests run in parallel and neither depends on the other's result.
        getUserData();
        getADV();
    }

    @Override
    protected View setBodyView() {
        return View.inflate(this, R.layout.activity_create_center, null);
    }

    @Override
    public void onClick(View view) {
        // Each row opens one screen. rel_create_paihang and lin_billboard both lead to
        // RankActivity.
        switch (view.getId()) {
            case R.id.pic_say:
                startActivity(new Intent(mContext, PicSayActivity.class));
                break;

            case R.id.rel_create_my:
                // Passes the current user's own code, so the opened home page is the user's own.
                MasterHpageActivity.start(this, APP.getUcode(this));
                break;
            case R.id.rel_create_tutoutiao:
                startActivity(this, MyVideoActivity.class);
                break;
            case R.id.rel_create_shoot:
                startActivity(new Intent(this, MyShootActivity.class));
                break;
            case R.id.rel_create_pic_bank:
                startActivity(new Intent(this, MyBankActivity.class));
                break;
            case R.id.rel_create_my_board:
                startActivity(new Intent(this, MyPictorialActivity.class));
                break;
            case R.id.rel_create_great:
                startActivity(new Intent(this, MyTuiJianActivity.class));
                break;

            case R.id.rel_create_paihang:
                startActivity(new Intent(this, RankActivity.class));
                break;
            case R.id.image_bangzhu:
                // The help icon opens a fixed guide page in the in-app WebView.
                WebViewActivity.toThisActivity(this, "http://www.photoshare.example/userGuideDetail.html?Ugcode=" + "1C3091B3-10DF-4B24-A68E-C0CD8BF97C74");
                break;
            case R.id.lin_billboard:
                startActivity(new Intent(this, RankActivity.class));
                break;

        }
    }

    @Override
    public void OnBannerClick(int position) {
        if (APP.mApp.getLoginIfo() == null) {
            LoginActivity.start(this);
            return;
        }

        WebViewActivity.toThisActivity(this, data.getC_topbanner().get(position).getALink());


    }

    /**
     * Posts the form field Type=CreateCenter with a version header. Parsing happens on the
     * callback thread, and only the view work is moved to the main thread.
     */
    private void getADV() {

        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder().add("Type", "CreateCenter").build();
        Request.Builder builder = new Request.Builder().url("http://api_dev7.photoshare.example/api/getADs")
                .header("version", "7.0").post(requestBody);
        Request request = builder.build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            // Network failures are ignored, and the banner stays unconfigured.
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Parse errors are caught and printed. The finally block closes the response on
                // every path, including the early return below.
                try {
                    if (response.isSuccessful()) {
                        String jsonData = response.body().string();

                        Gson gson = new Gson();
                        BeanADV beanADV = gson.fromJson(jsonData, BeanADV.class);
                        // A response without data returns without posting anything, so the banner
                        // is left as it was.
                        if (beanADV.getData() == null) {
                            return;
                        }
                        data = beanADV.getData();
                        // Banner views must be changed on the main thread, so this work goes
                        // through the handler.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed) {
                                    return;
                                }
                                data.getHomebanner2();
                                setBanner();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    response.close();
                }
            }
        });


    }

    /**
     * Does nothing unless data holds a non-empty c_topbanner, so an empty ad list leaves the
     * banner blank. For example, three ads give three URLs in list_path and a banner that rotates
     * every 3000 ms.
     */
    private void setBanner() {
        if (data != null&&data.getC_topbanner() != null&&data.getC_topbanner().size()>0) {
            list_path=new ArrayList<>();
            for(int i=0;i<data.getC_topbanner().size();i++){

                list_path.add(data.getC_topbanner().get(i).getAImage());
            }


            //设置样式，里面有很多种样式可以自己都看看效果
            banner.setBannerStyle(BannerConfig.NOT_INDICATOR);
            //设置图片加载器
            banner.setImageLoader(new MyLoader());
            //设置图片网址或地址的集合
            banner.setImages(list_path);
            //设置轮播的动画效果，内含多种特效，可点入方法内逐一体验使用。
            banner.setBannerAnimation(Transformer.Default);
            //设置轮播间隔时间

            banner.setDelayTime(3000);
            // A single image is shown without auto-play. Two or more images rotate.
            if(data.getC_topbanner().size()>1) {
                //设置是否为自动轮播
                banner.isAutoPlay(true);
            }else{
                banner.isAutoPlay(false);
            }
            //设置指示器的位置和样式
            banner.setIndicatorGravity(BannerConfig.CENTER).setBannerStyle(1)
                    .setOnBannerListener(this).start();
        }
    }

    /**
     * Glide loads each path, given as a URL string from list_path, into the view the banner
     * supplies for that page.
     */
    private class MyLoader implements ImageLoaderInterface {

        @Override
        public void displayImage(Context context, Object path, View imageView) {
            Glide.with(context).load((String) path).into((ImageView) imageView);

        }

        @Override
        public View createImageView(Context context) {
            return null;
        }
    }

    /**
     * Sends the user's code. The tag(this) call lets onDestroy cancel the request through
     * cancelTag.
     */
    private void getUserData() {
        // The dialog cannot be dismissed by an outside touch. It closes in onSuccess, onError or
        // in onDestroy.
        dialogLoad = new DialogLoad(this, R.style.dialog);
        dialogLoad.setCanceledOnTouchOutside(false);
        dialogLoad.show();
        OkGo.<String>post("http://api_dev7.photoshare.example/api/getUserCreaterCenterInfo").tag(this).params("UCode", APP.getUcode(this)).
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        // The dialog is dismissed before the success check, so it closes for every
                        // response that reaches this callback.
                        dialogLoad.dismiss();
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            CreateCenterBean createCenterBean = gson.fromJson(response.body(), CreateCenterBean.class);
                            // The views change only when the server code is 200 and data is
                            // present.
                            if (createCenterBean.getCode() == 200 && createCenterBean.getData() != null) {
                                list.add(createCenterBean.getData());
                                if (list != null && list.size() > 0) {
                                    textViewName.setText(list.get(0).getRankInfo().getNickName());

                                    // Ranks above 99 are shown as "99+". For example, "120" shows
                                    // "99+", "57" shows "57", and a null rank skips the parse and
                                    // is passed to setText as null. A non-numeric rank makes
                                    // parseInt throw.
                                    if (list.get(0).getRankInfo().getROW_NUMBER() != null &&
                                            Integer.parseInt(list.get(0).getRankInfo().getROW_NUMBER()) > 99) {
                                        textViewPaiMing.setText("99+");
                                    } else {
                                        textViewPaiMing.setText(list.get(0).getRankInfo().getROW_NUMBER());
                                    }
                                    Glide.with(CreateCenterActivity.this).load(list.get(0).getRankInfo().getUserHead()).into(animationImage);
                                    // Appending "" turns each value into text before setText
                                    // receives it.
                                    textViewClick.setText(list.get(0).getClicks() + "");
                                    textViewZan.setText(list.get(0).getZan() + "");
                                    textViewPub.setText(list.get(0).getCreateCount() + "");
                                    textViewReDu.setText(list.get(0).getRankInfo().getTotal() + "");

                                }
                            }
                        }

                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                        dialogLoad.dismiss();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here covers the case where the activity ends before either OkGo
        // callback runs.
        super.onDestroy();
        if (dialogLoad != null) {
            dialogLoad.dismiss();
        }
        // Cancels only the OkGo request tagged with this activity. The OkHttp ad call is not
        // affected, which is why the destroyed flag exists.
        OkGo.getInstance().cancelTag(this);
        destroyed = true;
        // Removes banner runnables already queued. Runnables posted later are stopped by the
        // destroyed flag set just above.
        handler.removeCallbacksAndMessages(null);
    }
}
