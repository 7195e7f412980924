/*
 * Shows an anchor's center screen with a title bar, a grid of image and panel buttons, and a
 * live-stats panel filled from the server. The right-side title text opens the live-start screen,
 * and the image and panel clicks go through one onClick switch that opens a screen for each id.
 * Each time the screen starts, getData posts a request carrying the user's ucode header. The JSON
 * reply is parsed with Gson and either fills the count, time and gift-money views or swaps the
 * stats panel for an empty hint. The views it writes to are the fields found in init.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.SolraVan.weishoot.Base.AnchorCenterBean;
import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

//主播中心页面
public class AnchorCenterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Written only by getData's response callback; a later reply that lacks a value leaves the
     * earlier text in place.
     */
    private TextView textViewCount,textViewTime,textViewMoney;
    private LinearLayout liveHttp,liveData;
    private ImageView picLive,videoLive,goods,toupiao,fanli,setFg,liwu,renwu,tongzhi,yuyue,tuijian;

    @Override
    protected View setBodyView() {
        // Inflated with a null parent, so no parent supplies layout params for the root view here.
        return layoutInflater.inflate(R.layout.activity_anchor_center, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("主播中心");
        titlelayout.setRightTitle();
        titlelayout.right_title.setText("开播");
        titlelayout.right_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same target as the video-live image in onClick, so both entry points open the
                // same screen.
                startActivity(new Intent(AnchorCenterActivity.this, OpenLiveActivity.class));
            }
        });

        // Each view is looked up once here and kept in a field for the click handler and the
        // network callback.
        textViewCount=(TextView)findViewById(R.id.center_live_count);
        textViewTime=(TextView)findViewById(R.id.center_live_time);
        textViewMoney=(TextView)findViewById(R.id.center_live_money);
        liveHttp=(LinearLayout)findViewById(R.id.lin_live_http);
        liveData=(LinearLayout)findViewById(R.id.lin_live_data);
        picLive=(ImageView) findViewById(R.id.image_pic_live);
        videoLive=(ImageView)findViewById(R.id.image_video_live);
        goods=(ImageView)findViewById(R.id.image_shoop_manager);
        toupiao=(ImageView)findViewById(R.id.image_vote_manager);
        fanli=(ImageView)findViewById(R.id.image_fanli);
        setFg=(ImageView)findViewById(R.id.image_set_fg);
        liwu=(ImageView) findViewById(R.id.image_liwu);
        renwu=(ImageView) findViewById(R.id.image_live_rw);
        tongzhi=(ImageView)findViewById(R.id.image_live_tz);
        yuyue=(ImageView)findViewById(R.id.image_live_yy);
        tuijian=(ImageView)findViewById(R.id.image_tuijian);


        // Every listener below is this activity, so the single switch in onClick decides where
        // each tap goes.
        fanli.setOnClickListener(this);
        setFg.setOnClickListener(this);
        liwu.setOnClickListener(this);
        renwu.setOnClickListener(this);
        tongzhi.setOnClickListener(this);
        yuyue.setOnClickListener(this);
        tuijian.setOnClickListener(this);

        liveHttp.setOnClickListener(this);
        liveData.setOnClickListener(this);
        picLive.setOnClickListener(this);
        videoLive.setOnClickListener(this);
        goods.setOnClickListener(this);
        toupiao.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than in init reloads the stats every time the screen becomes
        // visible again, for example after returning from the live-start screen.
        getData();
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id; an id with no matching case falls through the switch and nothing
        // happens.
        switch (v.getId()){
            //图播
            case R.id.image_pic_live:
                startActivity(new Intent(AnchorCenterActivity.this,LiveSendActivityActivity.class));
                break;
            //开播
            case R.id.image_video_live:
                startActivity(new Intent(AnchorCenterActivity.this,OpenLiveActivity.class));
                break;
            //商品管理
            case R.id.image_shoop_manager:
                startActivity(new Intent(AnchorCenterActivity.this,GoodsManageActivity.class));
                break;
            //投票管理
            case R.id.image_vote_manager:
                startActivity(new Intent(AnchorCenterActivity.this,VoteActivity.class));
                break;

            //直播话数
            case R.id.lin_live_data:
                // This is the two-argument startActivity taking a class, not the framework
                // overload taking an Intent.
                startActivity(AnchorCenterActivity.this,LiveCountActivity.class);
                break;
            //主播返利
            case R.id.image_fanli:
                startActivity(new Intent(AnchorCenterActivity.this,LiveTrainMyActivity.class));
                break;
            //礼物
            case R.id.image_liwu:
                startActivity(new Intent(AnchorCenterActivity.this,LiveInComeActivity.class));
                break;
            //任务
            case R.id.image_live_rw:
                startActivity(new Intent(AnchorCenterActivity.this,LiveTaskActivity.class));
                break;
            //通知
            case R.id.image_live_tz:
                break;
            //预约
            case R.id.image_live_yy:
                startActivity(new Intent(AnchorCenterActivity.this, TeachHomeActivity.class));
                break;
            //推荐
            case R.id.image_tuijian:
                startActivity(AnchorCenterActivity.this, CompetitionActivity.class);
                break;
        }

    }

    //获取数据
    private void getData(){
        // A POST whose only payload is the ucode header; the reply body is handled as a plain
        // string and parsed by hand in onResponse.
        OkHttpUtils
                .post()
                .url("https://api.example/api/getLiveCount")
                .addHeader("ucode", APP.getUcode(AnchorCenterActivity.this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On a request error the stats panel is hidden and the empty hint shown,
                        // so old numbers do not stay visible.
                        findViewById(R.id.text_center_empty).setVisibility(View.VISIBLE);
                        findViewById(R.id.lin_live_data1).setVisibility(View.GONE);

                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Gson gson=new Gson();
                        // The reply is mapped onto AnchorCenterBean, and its code field decides
                        // which branch runs below.
                        AnchorCenterBean anchorCenterBean=gson.fromJson(response,AnchorCenterBean.class);
                        // A non-200 code or a failed request shows the empty hint. A 200 with null data leaves
                        // both views as they were.
                        if(anchorCenterBean.getCode()==200){
                            if(anchorCenterBean.getData()!=null){
                                findViewById(R.id.text_center_empty).setVisibility(View.GONE);
                                findViewById(R.id.lin_live_data1).setVisibility(View.VISIBLE);
                                // A liveCount of 12 shows as "12场"; the time value is wrapped as
                                // "(共计：<liveTime>)" with no formatting of its own.
                                textViewCount.setText(anchorCenterBean.getData().getLiveCount()+"场");
                                textViewTime.setText("(共计："+anchorCenterBean.getData().getLiveTime()+")");

                                if(anchorCenterBean.getData().getPresentCount()!=null){
                                    // str starts empty so each present part is appended in turn:
                                    // currency 5 and cash 3 give "图贝  5     现金  3"; cash alone
                                    // gives the cash part with its leading spaces; neither leaves
                                    // textViewMoney unchanged.
                                    String str="";
                                    if(anchorCenterBean.getData().getPresentCount().getCurrency()!=null){
                                        str="图贝  "+anchorCenterBean.getData().getPresentCount().getCurrency().getCount();
                                        textViewMoney.setText(str);
                                    }

                                    if(anchorCenterBean.getData().getPresentCount().getCash()!=null){
                                        str+="     现金  "+anchorCenterBean.getData().getPresentCount().getCash().getCount();
                                        // setText runs again after the append so the view shows
                                        // the combined string, not only the currency part set
                                        // earlier.
                                        textViewMoney.setText(str);
                                    }
                                }

                            }
                        }else {
                            findViewById(R.id.text_center_empty).setVisibility(View.VISIBLE);
                            findViewById(R.id.lin_live_data1).setVisibility(View.GONE);
                        }
                    }
                });
    }
}
