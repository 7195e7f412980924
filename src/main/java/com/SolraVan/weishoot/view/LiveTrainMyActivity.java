/*
 * Builds the user's training profile screen from the stored login data and routes taps on its menu
 * rows to other activities. The work happens in onCreate. It sizes the header background to a 16:9
 * box of the screen width and loads the background and avatar images through Glide. It then fills
 * the name and introduction and registers this activity as the click listener for six views.
 * onClick maps four of those view ids to activities through the base class's startActivity helper.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveTrainRecordAdapter;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.VideoCacheActivity;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;

public class LiveTrainMyActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView recyclerView;
    private LiveTrainRecordAdapter adapter;
    private ImageView imageViewBack;
    private ImageView imageBg;
    private TextView textViewDesc;
    private TextView textViewName;
    private AnimationImage animationImage;
    private LinearLayout linearLayoutGift;
    private LinearLayout linearLayoutClass;
    private LinearLayout linearLayoutProgress;
    private LinearLayout linearLayoutMySub;
    private LinearLayout linearLayoutCache;
    private RelativeLayout relativeLayoutRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_train_my);
        // Immersive status-bar styling is applied right after the content view is set.
        ImmersionBar.with(this).init();
        // The login record is read once and used for every profile field below. A null record
        // would make the later getter calls throw.
        BeanLogin.DataBean user = APP.mApp.getLoginIfo();
        imageBg = findViewById(R.id.train_image_bg);
        adapter = new LiveTrainRecordAdapter(this);
        imageViewBack = findViewById(R.id.train_back);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button only closes this screen.
                finish();
            }
        });
        recyclerView = findViewById(R.id.recycler_record);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // The record list scrolls horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        imageBg.setMaxWidth(width);
        // Caps the header height at 16:9 of the screen width, for example 1080 px wide gives
        // 1080*9/16 = 607 px.
        int height = width * 9 / 16;
        imageBg.setMaxHeight(height);
        textViewDesc = findViewById(R.id.my_train_desc);
        textViewName = findViewById(R.id.my_train_name);
        animationImage = findViewById(R.id.my_train_head);
        // The background is requested only when a non-empty path exists. Otherwise the image keeps
        // its layout default.
        if (user.getBackgroundPath() != null && !user.getBackgroundPath().equals("")){
            Glide.with(this).asBitmap().load(APP.mApp.getLoginIfo().getBackgroundPath()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    imageBg.setImageBitmap(resource);
                }
            });
        }
        Glide.with(this).load(user.getUserHead()).into(animationImage);
        textViewName.setText(user.getNickName());
        // A null introduction leaves the layout's default text. An empty one shows the fixed
        // placeholder, and anything else is shown as is.
        if (user.getIntroduction() != null){
            if (user.getIntroduction().equals("")){
                textViewDesc.setText("有趣的图片尽在微摄...");
            }else {
                textViewDesc.setText(user.getIntroduction());
            }
        }
        linearLayoutGift = findViewById(R.id.lin_my_train_gift);
        linearLayoutClass = findViewById(R.id.lin_my_train_class);
        linearLayoutProgress = findViewById(R.id.lin_my_train_progress);
        linearLayoutMySub = findViewById(R.id.lin_my_train_sub);
        linearLayoutCache = findViewById(R.id.lin_my_train_cache);
        relativeLayoutRecord = findViewById(R.id.rel_my_train_record);

        linearLayoutGift.setOnClickListener(this);
        linearLayoutClass.setOnClickListener(this);
        linearLayoutProgress.setOnClickListener(this);
        linearLayoutMySub.setOnClickListener(this);
        linearLayoutCache.setOnClickListener(this);
        relativeLayoutRecord.setOnClickListener(this);
    }

    /**
     * Each case opens one screen. A tap on any other registered view matches no case and does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_my_train_gift:
                startActivity(this, GiftRecordActivity.class);
                break;
            case R.id.lin_my_train_class:
                startActivity(this, BuyClassActivity.class);
                break;
            case R.id.lin_my_train_sub:
                startActivity(this, MySubscribeActivity.class);
                break;
            case R.id.lin_my_train_cache:
                startActivity(this, VideoCacheActivity.class);
                break;
        }
    }

    private void getRecord() {}
}
