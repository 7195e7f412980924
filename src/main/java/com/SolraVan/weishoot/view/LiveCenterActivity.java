/*
 * Builds the live-center screen. The title bar's right action opens OpenLiveActivity, and the
 * header shows the logged-in user's avatar, nickname and introduction from APP's login info.
 * Clicks on the rows and icons go through onClick, which opens other screens. getInfo() then
 * fetches a short list with OkGo, parses it with Gson and attaches a GuanFangAdapter to the
 * RecyclerView only when the reply carries data. A progress dialog is shown before the request and
 * dismissed on success or on error.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.GuanFangAdapter;
import com.SolraVan.weishoot.bean.GuanFangBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class LiveCenterActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView textViewName, textViewQian, textViewDesc;
    private LinearLayout liveRule, official;
    private ImageView imageViewData, imageViewIncome, imageViewSet, imageViewVote, imageViewTask;
    private AnimationImage animationImage;
    private GuanFangAdapter adapter;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_live_center, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("直播中心");
        titlelayout.setRightIconVis();
        titlelayout.setRightTitle();
        // The right title text gets an image background as well as its label.
        titlelayout.right_title.setBackgroundResource(R.mipmap.live_open);
        titlelayout.setRightTitleDesc("开播");
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(LiveCenterActivity.this, OpenLiveActivity.class));
            }
        });
        animationImage = (AnimationImage) findViewById(R.id.live_center_head);
        // The avatar and nickname come straight from the stored login info, with no request.
        Glide.with(this).load(APP.mApp.getLoginIfo().getUserHead()).into(animationImage);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_live_center);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        textViewName = (TextView) findViewById(R.id.live_center_name);
        textViewName.setText(APP.mApp.getLoginIfo().getNickName());
        textViewQian = (TextView) findViewById(R.id.live_center_qianming);
        // A null introduction leaves the text view as laid out, and an empty one gets a fixed
        // placeholder sentence. Any other value is shown as it is.
        if (APP.mApp.getLoginIfo().getIntroduction() != null) {
            if (APP.mApp.getLoginIfo().getIntroduction().equals("")) {
                textViewQian.setText("有趣的图片尽在微摄...");
            } else {
                textViewQian.setText(APP.mApp.getLoginIfo().getIntroduction());
            }
        }
        textViewDesc = (TextView) findViewById(R.id.live_center_desc);
        liveRule = (LinearLayout) findViewById(R.id.live_center_live_rule);
        official = (LinearLayout) findViewById(R.id.live_center_official);
        imageViewData = (ImageView) findViewById(R.id.live_center_data);
        imageViewIncome = (ImageView) findViewById(R.id.live_center_income);
        imageViewSet = (ImageView) findViewById(R.id.live_center_set);
        imageViewVote = (ImageView) findViewById(R.id.live_center_vote);
        imageViewTask = (ImageView) findViewById(R.id.live_center_task);
        // This activity is the listener for all seven views. onClick picks the target screen by
        // view id, and ids with no case fall to default and do nothing.
        liveRule.setOnClickListener(this);
        official.setOnClickListener(this);
        imageViewData.setOnClickListener(this);
        imageViewIncome.setOnClickListener(this);
        imageViewSet.setOnClickListener(this);
        imageViewVote.setOnClickListener(this);
        imageViewTask.setOnClickListener(this);
        // The list is filled last, once the header and listeners are in place.
        getInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.live_center_official:
                startActivity(this, GuanFangActivity.class);
                break;
            case R.id.live_center_income:
                startActivity(this, LiveInComeActivity.class);
                break;
            case R.id.live_center_set:
                startActivity(this, LiveSetActivity.class);
                break;
            case R.id.live_center_vote:
                startActivity(this,VoteActivity.class);
                break;
            case R.id.live_center_task:
                startActivity(this, LiveTaskActivity.class);
                break;
            case R.id.live_center_data:
                startActivity(this, LiveDataActivity.class);
                break;
            default:
                break;
        }
    }

    private void getInfo() {
        APP.mApp.showDialog(this);
        // Asks for page 1 with a page size of 3 for type 9. Tagging the request with this activity
        // lets OkGo find it by tag.
        PostRequest postRequest = OkGo.post("http://api.example/api/getLiveInformation")
                .tag(this)
                .params("type", 9)
                .params("page", 1)
                .params("pageSize", 3);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The dialog is closed before parsing, so it goes away even when the reply is
                // unusable.
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    GuanFangBean bean = new Gson().fromJson(response.body(), GuanFangBean.class);
                    // The adapter is set only for a code of 200 with at least one entry. Otherwise
                    // the RecyclerView has no adapter and shows nothing.
                    if (bean.getCode() == 200 && bean.getData() != null && bean.getData().size() > 0) {
                        adapter = new GuanFangAdapter(LiveCenterActivity.this, bean.getData());
                        recyclerView.setAdapter(adapter);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                // The base handling runs first, and then the dialog is closed so a failed request
                // does not leave it open.
                super.onError(response);
                APP.mApp.dismissDialog();
            }
        });
    }
}
