/*
 * Shows a horizontal strip of featured topics above a tabbed pager of topic categories, with
 * pull-to-refresh. After the window setup, initView reads the stored user code and starts two
 * requests. getList posts to the topic list endpoint and hands the parsed items to the main thread
 * through the shared handler, which fills list and sets a new horizontal adapter. getTopicTypeList
 * fetches the categories and passes them to setTabAndViewPager, which builds the tab titles and
 * ids. A refresh, by pull or through EventBus, first clears mList and mTidList, because
 * setTabAndViewPager only appends to them.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PPAdapter;
import com.SolraVan.weishoot.adapter.TabFragmentAdapter;
import com.SolraVan.weishoot.bean.BeanLabel;
import com.SolraVan.weishoot.event.PrettyPicRefresh;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

//美图
public class PrettypicturesActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager pretty_vp;
    private AppBarLayout mAppBarLayout;
    private CollapsingToolbarLayout mCollapsingToolbarLayout;
    private DialogLoad dialogLoad;
    /**
     * Both request URLs are this base plus a path field, for example path + pathmeitu for the
     * topic list.
     */
    private String path = "https://api.example";
    private String pathmeitu = "/api/getTopicList";
    private Handler handler = new Handler();
    /**
     * Only getList writes here. A first page (empty date) replaces the items, and a later one is
     * appended.
     */
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    private RecyclerView rv;
    private TextView quanbu;
    private TextView tv_tab;
    private SmartRefreshLayout smartRefreshLayout;
    private TabFragmentAdapter tabFragmentAdapter;
    /**
     * Kept parallel to mTidList: index i of each comes from the same category entry, so a title
     * and its id always share a position.
     */
    private List<String> mList = new ArrayList<>();
    private List<String> mTidList = new ArrayList<>();
    private TabLayout mTab;
    /**
     * Read once in initView and sent by getList; getTopicTypeList reads the preference again into
     * Ucode on every call.
     */
    private String ucode;
    private String Ucode;
    /**
     * Replaced by the parsed category list on each successful category response.
     */
    private List<BeanLabel.DataBean> data = new ArrayList<>();
    private ImageView back;
    private String pathmeituType="/api/getAllTopicType";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prettypictures);
        // Created before initView, because initView's two requests show this dialog at once.
        dialogLoad=new DialogLoad(this,R.style.dialog);
        setWindow();
        initView();
    }

    private void initView() {
        // Falls back to an empty string when no code has been stored, and that empty value is sent
        // as the user code.
        ucode = (String) SharedPreferencesUtils.getParam(this, "Ucode", "");
        back = findViewById(R.id.set_back);
        Log.e("用户code",ucode);
        rv = findViewById(R.id.pp_rv);
        quanbu = findViewById(R.id.pp_jrjx);
        mTab = findViewById(R.id.pp_tab);
        // This listener is attached before the tabs exist. The selected tab's text is bold, and an
        // unselected tab goes back to the default typeface.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { //选中了tab的逻辑
                // The custom layout is set only the first time a tab is touched here; its text
                // view is looked up by android.R.id.text1.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = tab.getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(mTab.getTabTextColors());
                tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { //未选中tab的逻辑
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = tab.getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { //这里是当你选中此tab的时候再次点击此tab的逻辑代码

            }
        });

        pretty_vp = findViewById(R.id.pretty_vp);
        smartRefreshLayout = findViewById(R.id.pretty_pic_refresh_layout);
        // Load-more is off, so the only gesture is pull-to-refresh. Every shown call to getList
        // passes an empty date, so each load is a first page.
        smartRefreshLayout.setEnableLoadMore(false);
        mAppBarLayout = findViewById(R.id.appbar_layout);
        mCollapsingToolbarLayout = findViewById(R.id.collapsingToolbar);

        quanbu.setOnClickListener(this);

        // From Lollipop on, the app bar draws no outline shadow and the collapsing toolbar uses
        // its bounds as its outline.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mAppBarLayout.setOutlineProvider(null);
            mCollapsingToolbarLayout.setOutlineProvider(ViewOutlineProvider.BOUNDS);
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both requests share dialogLoad, so whichever response comes back first dismisses it.
        getList("");
        getTopicTypeList();
        setRefresh();
        // Paired with the unregister in onDestroy, so refresh events reach this screen only while
        // it exists.
        EventBus.getDefault().register(this);
    }
    //刷新页面
    private void setRefresh() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                // The runnable is queued on the main thread, so the clear and both requests run on
                // a later turn of the message loop.
                Handler handler = new Handler();
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // setTabAndViewPager appends to these lists, so they must be emptied
                        // before getTopicTypeList, or every refresh would duplicate the tabs.
                        mList.clear();
                        mTidList.clear();
                        getTopicTypeList();
                        getList("");
                        // The spinner stops as soon as both requests are queued, without waiting
                        // for their responses.
                        smartRefreshLayout.finishRefresh();
                    }
                });
            }
        });
    }

    /**
     * Appends each category's name and id to the lists, then builds a new adapter on them. For
     * example, three categories yield three titles, three ids and three tabs.
     */
    private void setTabAndViewPager(List<BeanLabel.DataBean> data) {
        for (int i = 0; i < data.size(); i++) {
            BeanLabel.DataBean dataBean = data.get(i);
            mList.add(dataBean.getTCName());
            // The id is turned into a string by concatenating an empty string.
            mTidList.add(dataBean.getTId() + "");
        }
        tabFragmentAdapter = new TabFragmentAdapter(mTidList, getSupportFragmentManager(), this, 5);
        tabFragmentAdapter.setmTab(mList);
        pretty_vp.setAdapter(tabFragmentAdapter);
        // Links the tabs to the new adapter, so the pages and the tabs stay in step.
        mTab.setupWithViewPager(pretty_vp);
        // Adds one more listener on each call. Unlike the listener in initView, this one also sets
        // an unselected tab's text size to 14.
        mTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) { //选中了tab的逻辑
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = tab.getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextColor(mTab.getTabTextColors());
                tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) { //未选中tab的逻辑
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                TextView tabTextView = tab.getCustomView().findViewById(android.R.id.text1);
                tabTextView.setTextSize(14);
                tabTextView.setTypeface(Typeface.DEFAULT);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) { //这里是当你选中此tab的时候再次点击此tab的逻辑代码

            }
        });
    }


    /**
     * The date goes out as CreateDate. An empty date marks a first page, and the handler then
     * replaces list instead of appending to it. The page size, TId and IsBest values are fixed.
     */
    private void getList(String date) {
        dialogLoad.show();
        // Each call builds a new client and sends one form-encoded POST.
        OkHttpClient okHttpClient=new OkHttpClient();
        FormBody body=new FormBody.Builder()
                .add("CurrentUCode", ucode)
                .add("CreateDate", date)
                .add("PageSize", "10")
                .add("TId","-11")
                .add("IsBest","1")
                .build();
        Request request=new Request.Builder()
                .url(path+pathmeitu)
                .post(body)
                .build();

        Call call=okHttpClient.newCall(request);
        // enqueue delivers these callbacks off the main thread, which is why the list and the
        // views are changed only inside handler.post.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                dialogLoad.dismiss();
                ToastUtil.getInstance()._short(PrettypicturesActivity.this,"获取列表失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                dialogLoad.dismiss();
                if (response.isSuccessful()){
                    // The body can be read only once, so the string is kept for both the log and
                    // the Gson parse.
                    String result=response.body().string();
                    Gson gson=new Gson();
                    LogUtils.i(result);
                    BeanTopicList beanTopicList=gson.fromJson(result,BeanTopicList.class);
                    List<BeanTopicList.DataBean> data=beanTopicList.getData();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A null data field leaves the list unchanged, but the adapter is
                            // still rebuilt. The list is changed here, on the main thread.
                            if (data != null) {
                                if (date.isEmpty()) {
                                    list.clear();
                                }
                                list.addAll(data);
                            }
                            // A new layout manager and a new adapter are set on every response,
                            // instead of notifying the old adapter.
                            LinearLayoutManager manager=new LinearLayoutManager(PrettypicturesActivity.this);
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rv.setLayoutManager(manager);
                            PPAdapter adapter=new PPAdapter(PrettypicturesActivity.this,list);
                            rv.setAdapter(adapter);
                        }
                    });
                } else {
                    // An unsuccessful response is closed without being read, and the user gets no
                    // message.
                    response.close();
                }
            }
        });
    }

    //美图分类请求
    private void getTopicTypeList() {
        // The dialog is shown here and dismissed by either callback.
        dialogLoad.show();
        //获取用户Ucode
        Ucode = (String) SharedPreferencesUtils.getParam(PrettypicturesActivity.this, "Ucode", "");
        //分类标签的请求
        OkHttpUtils.post()
                .url(path + pathmeituType)
                .addParams("UCode", Ucode)
                .addParams("Type", "4")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dialogLoad.dismiss();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        dialogLoad.dismiss();
                        // A parse failure, or a missing data field that breaks setTabAndViewPager,
                        // lands in the catch. It is logged, and the tabs built so far stay as they
                        // are.
                        try {
                            Gson gson = new Gson();
                            BeanLabel beanLabel = gson.fromJson(response, BeanLabel.class);
                            data = beanLabel.getData();
                            setTabAndViewPager(beanLabel.getData());
                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter errors = new StringWriter();
                            e.printStackTrace(new PrintWriter(errors, true));
                            Log.e("这是json错误信息", errors.toString());
                        }
                    }
                });
    }

    //状态栏透明
    private void setWindow()
    {
        //获取View
        View decorView = getWindow().getDecorView();
        // From Lollipop on, the layout extends under a transparent status bar with dark icons.
        // Older versions only get a full-screen, stable layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //布局全屏，并显示浅色状态栏
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }
        // The layout's own back button and title replace the action bar.
        getSupportActionBar().hide();
    }

    @Override
    public void onClick(View v) {
        // Only the pp_jrjx view is given this listener, so the check matches only that view.
        if (v.getId()==R.id.pp_jrjx){
            startActivity(new Intent(PrettypicturesActivity.this, ChoicenessActivity.class));
        }
    }
    //刷新页面
    @Subscribe
    public void refresh(PrettyPicRefresh prettyPicRefresh){
        // Type 1 clears only the title and id lists. The tabs already shown stay until the next
        // category response rebuilds them, and other types are ignored.
        int refreshType=prettyPicRefresh.getRefresh();
        if (refreshType==1){
            mList.clear();
            mTidList.clear();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
