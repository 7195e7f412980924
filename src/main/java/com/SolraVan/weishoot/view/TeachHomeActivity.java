/*
 * Shows one mentor's profile header and a paged list of that mentor's courses. onCreate binds the
 * views and wires pull-to-refresh and load-more on the SmartRefreshLayout. It then fires two
 * independent OkGo requests: getData fills the profile header and getClassList fills the list. The
 * page and isFresh fields carry the paging state from the refresh listeners to getClassList, which
 * copies them when it sends so each response is applied to the page that asked for it. A fresh
 * response swaps in a new ClassAdapter, while a load-more response appends to list and notifies
 * the current adapter.
 */
package com.SolraVan.weishoot.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.ClassAdapter;
import com.SolraVan.weishoot.bean.ClassBean;
import com.SolraVan.weishoot.bean.TeacherBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class TeachHomeActivity extends BaseActivity implements View.OnClickListener{

    private RecyclerView recyclerView;

    private ImageView imageBg,imageViewDaKa;
    private AnimationImage animationImage;
    private TextView textViewDesc,textViewEmpty,textViewTeachDesc;
    private TextView textViewName;

    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Stays null until the first non-empty fresh page arrives; load-more responses are appended
     * only while it is set.
     */
    private ClassAdapter adapter;

    /**
     * Next page to request, 1-based; refresh resets it to 1, load-more increments it, and
     * getClassList may roll it back.
     */
    private int page = 1;
    /**
     * True when the next response should replace the list rather than append to it.
     */
    private boolean isFresh = true;

    /**
     * Rows shown by the adapter. A fresh page replaces this reference with the response list, so
     * later appends go into that list.
     */
    private List< ClassBean.DataBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_home);
        ImmersionBar.with(this)
                .init();

        APP.mApp.getLoginIfo();

        imageBg = findViewById(R.id.train_image_bg);

        textViewTeachDesc = findViewById(R.id.teacher_desc);

        recyclerView = findViewById(R.id.recycler_record);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // adapter is still null at this point, so the list shows nothing until getClassList
        // attaches the adapter it builds from the first fresh page.
        recyclerView.setAdapter(adapter);

        //屏幕宽
        WindowManager wm = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int mScreenWidth = outMetrics.widthPixels;

        imageBg.setMaxWidth(mScreenWidth);
        // Caps the background at a 16:9 box of the screen width; the multiply runs before the
        // divide, so 1080 px gives 1080*9/16 = 607 px in integer math.
        imageBg.setMaxHeight(mScreenWidth * 9/16);

        textViewDesc = findViewById(R.id.my_train_desc);
        textViewName = findViewById(R.id.my_train_name);
        animationImage = findViewById(R.id.my_train_head);
        imageViewDaKa = findViewById(R.id.image_teacher_daka);

        textViewEmpty = findViewById(R.id.class_empty);

        smartRefreshLayout = findViewById(R.id.smart_class);

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request is made. An empty or failed page rolls
                // it back, so the next load-more asks for the same page again.
                page++;
                isFresh = false;
                getClassList();
                // Closes the load-more indicator at once; the request is still running and its
                // result arrives later in the callback.
                smartRefreshLayout.finishLoadMore();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page =1;
                isFresh = true;
                getClassList();
                // As with load-more, the indicator is closed without waiting for the response.
                smartRefreshLayout.finishRefresh();
            }
        });

        getData();
        getClassList();
    }

    @Override
    public void onClick(View view) {

    }

    /**
     * Loads the profile header. The blocking dialog shown first is dismissed in both onSuccess and
     * onError, so it closes whichever way the request ends.
     */
    private void getData(){
        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api-dev.photoapp.example/api/getMentorResume")
                .tag(this)
                .params("uCode","666666")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if(response.isSuccessful()){
                            TeacherBean teacherBean = new Gson().fromJson(response.body(), TeacherBean.class);
                            if(teacherBean.getCode() == 200){
                                if(teacherBean.getData() != null){
                                    // The background image comes from the logged-in user's stored
                                    // background path, not from the mentor response.
                                    Glide.with(TeachHomeActivity.this)
                                            .asBitmap()
                                            .load(APP.mApp.getLoginIfo().getBackgroundPath())
                                            .into(new SimpleTarget<Bitmap>() {
                                                @Override
                                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                                    imageBg.setImageBitmap(resource);
                                                }
                                            });

                                    Glide.with(TeachHomeActivity.this)
                                            .load(teacherBean.getData().getHeadUrl())
                                            .into(animationImage);

                                    textViewTeachDesc.setText(teacherBean.getData().getMentorProfile());

                                    textViewName.setText(teacherBean.getData().getUserName());

                                    // Builds the stats line; for example, 12 followers and 3
                                    // courses give "12人关注 · 3节课程".
                                    textViewDesc.setText(teacherBean.getData().getFollowCount() + "人关注 · " + teacherBean.getData().getCourseCount() + "节课程");

                                    // Only the value 1 shows the badge; any other value hides it
                                    // with GONE so it takes no space.
                                    if(teacherBean.getData().getIsFamous() == 1){
                                        imageViewDaKa.setVisibility(View.VISIBLE);
                                    }else{
                                        imageViewDaKa.setVisibility(View.GONE);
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

    /**
     * Requests one page of 10 courses of type 0 for the current page number. The response is
     * applied according to isFresh as it was when the request was sent.
     */
    private void getClassList(){
        // Snapshots the paging state at send time, because a refresh or another load-more can
        // change the fields before this response returns.
        final boolean fresh = isFresh;
        final int requestPage = page;
        OkGo.<String>post("http://api-dev.photoapp.example/api/getMentorCourseList")
                .tag(this)
                .params("uCode",APP.getUcode(this))
                .params("mentorUCode","666666")
                .params("courseType",0)
                .params("page",page)
                .params("pageSize",10)
                .execute(new StringCallback() {
                    // Set only when this load-more page was appended; each request gets its own
                    // callback object and so its own flag.
                    private boolean loaded;

                    @Override
                    public void onSuccess(Response<String> response) {
                        if(response.isSuccessful()){
                            ClassBean classBean = new Gson().fromJson(response.body(), ClassBean.class);
                            if(classBean.getCode() == 200){
                                if(classBean.getData() != null){
                                    if(fresh){
                                        if(classBean.getData().size()>0){
                                            smartRefreshLayout.setVisibility(View.VISIBLE);
                                            textViewEmpty.setVisibility(View.GONE);

                                            // Clearing first empties the list that the previous
                                            // adapter holds, before the reference is replaced and
                                            // a new adapter is attached.
                                            list.clear();
                                            list = classBean.getData();

                                            adapter = new ClassAdapter(TeachHomeActivity.this,list, 1);

                                            recyclerView.setAdapter(adapter);
                                        }else{
                                            // An empty first page hides the list and shows the
                                            // empty-state text instead.
                                            smartRefreshLayout.setVisibility(View.GONE);
                                            textViewEmpty.setVisibility(View.VISIBLE);
                                        }
                                    }else if(classBean.getData()!=null && classBean.getData().size()>0 && adapter!=null){
                                        list.addAll(classBean.getData());
                                        adapter.notifyDataSetChanged();
                                        loaded = true;
                                    }
                                }

                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after the request ends, on success or error. Rollback
                        // happens only while the field still equals the page this request sent. If
                        // page 2 was sent and came back empty, page returns to 1. If another
                        // load-more had already moved page to 3, page 3 is left alone.
                        if(!fresh && !loaded && page == requestPage){
                            page--;
                        }
                    }
                });
    }
}
