/*
 * Shows pictorial topics as swipeable tabs, with one FragmentPictorial1 page per topic. init takes
 * the topic list from the "idList" intent extra, or fetches it through getTopList when that extra
 * is absent. Both paths fill the parallel strings and listCid lists and size titles before
 * setViewpager builds the pages. The network callback fills those lists on an OkHttp worker thread
 * and posts setViewpager to the main thread through handler, so the pager is built on the UI
 * thread and after the data is present.
 */
package com.SolraVan.weishoot.view;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.SolraVan.weishoot.fragment.FragmentPictorial1;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.CustomViewPager;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

//画报，按话题分类展示
public class PictorialActivity1 extends BaseActivity implements View.OnClickListener {
    private CustomViewPager viewPager;
    private TabLayout tableLayout;
    private List<String> strings = new ArrayList<>();
    private String[] titles;
    private List<GetTopicTypeBean.DataBean> list = new ArrayList<>();
    /**
     * Created while the activity is constructed on the main thread, so Runnables posted from
     * network callbacks run on the UI thread.
     */
    private Handler handler = new Handler();
    private List<String> listCid = new ArrayList<>();
    private FragmentPictorial1 fragmentPictorial;
    private MyFragmentPagerAdapter adapter;
    private List<Fragment> fragments = new ArrayList<>();
    private Bundle bundle;
    private Button refreshFree;
    private Button refreshVip;
    private RecyclerView vipRecycler;
    private RecyclerView freeRecycler;
    private LinearLayout goToFree;
    private LinearLayout goToVip;
    private DialogLoad dialogLoad;
    /**
     * Overwritten in init by the "cid" extra, which leaves it null when the caller sent none.
     */
    public String mCampID = "";

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("画报");
        titlelayout.setRightTitleDesc("我的VIP");
        // Without a login this opens LoginActivity and returns; otherwise it opens the VIP web
        // page with the user's ucode appended as a query parameter.
        titlelayout.setRightTextListener(v -> {
            if (APP.getInstance().getLoginIfo() == null) {
                LoginActivity.start(mContext);
                return;
            }
            WebViewActivity.toThisActivity(mContext, "http://www.photo-app.example/hbVip.html?ucode=" + APP.getUcode(mContext));
        });
        tableLayout = (TabLayout) findViewById(R.id.tableLayout);
        freeRecycler = (RecyclerView) findViewById(R.id.recycler_free);
        vipRecycler = (RecyclerView) findViewById(R.id.recycler_vip);
        goToFree = (LinearLayout) findViewById(R.id.ll_goto_all_free);
        goToVip = (LinearLayout) findViewById(R.id.ll_goto_all_vip);
        viewPager = (CustomViewPager) findViewById(R.id.pal_vp);
        // PictorialGoodActivity and PopActivity start this screen with no extras, so list is null
        // there and the topics are fetched; a caller that passes the list skips the request.
        list = (List<GetTopicTypeBean.DataBean>) getIntent().getSerializableExtra("idList");
        mCampID = getIntent().getStringExtra("cid");
        if (list == null) {
            getTopList();
        } else {
            for (int i = 0; i < list.size(); i++) {
                strings.add(list.get(i).getTCName());
                listCid.add(list.get(i).getTId() + "");
            }
            // titles is only sized here and setViewpager copies strings into it, so it must be
            // created after strings is filled and before setViewpager runs.
            titles = new String[strings.size()];
            setViewpager();
        }
    }


    private void getTopList() {
        dialogLoad = new DialogLoad(this, R.style.dialog);
        dialogLoad.show();
        OkHttpClient okHttpClient = new OkHttpClient();
        // UCode falls back to "" when no code is stored, so the request is still sent.
        FormBody requestBody = new FormBody.Builder().add("UCode", (String) SharedPreferencesUtils.getParam(this, "Ucode", "")).add("Type", "7").build();
        Request request = new Request.Builder().url("http://api_dev7.photo-app.example/api/getAllTopicType")
                .addHeader("version", "7").post(requestBody).build();
        okHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                dialogLoad.dismiss();
                ToastUtil.getInstance()._short(PictorialActivity1.this, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a 2xx response is parsed; the lists are filled on this worker thread and
                // only the view work is posted to the UI thread.
                if (response.isSuccessful()) {
                    String s = response.body().string();
                    GetTopicTypeBean bean = new Gson().fromJson(s, GetTopicTypeBean.class);
                    list = new ArrayList<>();
                    list.addAll(bean.getData());
                    for (int i = 0; i < list.size(); i++) {
                        strings.add(list.get(i).getTCName());
                        listCid.add(list.get(i).getTId() + "");
                    }
                    titles = new String[strings.size()];
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialogLoad.dismiss();
                            setViewpager();
                        }
                    });
                } else {
                    // The body is never read on this path, so the response is closed here before
                    // the failure is reported.
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            dialogLoad.dismiss();
                            ToastUtil.getInstance()._short(PictorialActivity1.this, "加载失败");
                        }
                    });
                }
            }
        });
    }

    //初始化Viewpager
    private void setViewpager() {
        // With three topics, three fragments are built, each receiving its topic id and name as
        // the "typeId" and "typeName" arguments, and titles gets the three names in the same order
        // so tab i labels page i.
        for (int i = 0; i < strings.size(); i++) {
            bundle = new Bundle();
            fragmentPictorial = new FragmentPictorial1();
            bundle.putString("typeId", String.valueOf(list.get(i).getTId()));
            bundle.putString("typeName", list.get(i).getTCName());
            fragmentPictorial.setArguments(bundle);
            fragments.add(fragmentPictorial);
        }
        strings.toArray(titles);
        adapter = new MyFragmentPagerAdapter(fragments, titles, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        tableLayout.setupWithViewPager(viewPager);

    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_particulars1, null);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // bundle holds only the arguments of the last fragment built in setViewpager, and stays
        // null when no page was built.
        if (bundle != null) {
            bundle.clear();
        }
    }
}
