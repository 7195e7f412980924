/*
 * Runs a search screen with three areas that the listeners show and hide: a saved-history panel, a
 * scrolling discovery area, and a six-tab result pager. The discovery area holds hot keywords, up
 * to four recommended users, hot circles and a paged topic feed, all requested in onCreate. A
 * search can start from the Enter key, the search text button, a history row, a hot keyword or a
 * posted String event. Each one hides the other areas, shows the tabs and posts a sticky
 * EventSearch with the keyword and a type. The result fragments receive it through EventBus, not
 * through direct calls. Typed keywords are saved through RecordsDao and listed newest first.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.HotCircleAdapter;
import com.SolraVan.weishoot.adapter.MyFragmentPagerAdapter;
import com.SolraVan.weishoot.adapter.SearchHotAdapter;
import com.SolraVan.weishoot.adapter.SearchRecordsAdapter;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.EventSearch;
import com.SolraVan.weishoot.bean.NewSearchHotBean;
import com.SolraVan.weishoot.bean.NewSearchhHotCircleBean;
import com.SolraVan.weishoot.bean.RecomendPeople;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.fragment.FragmentSearchArt;
import com.SolraVan.weishoot.fragment.FragmentSearchCircle;
import com.SolraVan.weishoot.fragment.FragmentSearchPic;
import com.SolraVan.weishoot.fragment.FragmentSearchSquare;
import com.SolraVan.weishoot.fragment.FragmentSearchTab;
import com.SolraVan.weishoot.fragment.FragmentShoot;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.fragment.FragmentUser;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.RecordsDao;
import com.SolraVan.weishoot.utils.keyboardWatcher;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as the click listener for the clear-history, search and "more" buttons registered in
 * initView. It also acts as the keyboard toggle listener, which switches whether the search field
 * can take focus.
 */
public class NewSearchActivity extends BaseActivity implements View.OnClickListener, keyboardWatcher.OnKeyboardToggleListener {


    private EditText searchEdit;
    private ViewPager vp;
    private LinearLayout linearLayoutSearchTab;
    private TabLayout tabLayout;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles are in the same order as the fragments added in setViewpager, and both go to
     * MyFragmentPagerAdapter, so title i labels fragment i.
     */
    private String[] tabTitles = {"图片", "主题", "摄影号", "用户", "圈子", "艺术馆"};
    private RecyclerView recordsListLv;
    private SearchRecordsAdapter recordsAdapter;
    /**
     * History rows as displayed, always rebuilt from tempList in reverse by reversedList. It is
     * handed to the records adapter in initData, and the code only clears and refills it; it never
     * reassigns it.
     */
    private List<String> searchRecordsList;
    private TextView clearAllRecordsTv;
    private RelativeLayout searchRecordsLl;
    private RecordsDao recordsDao;
    /**
     * Working copy of the history, either in the order RecordsDao returns it or as the matches for
     * the current text. New keywords are appended at the end, and reversedList turns this list
     * into the displayed order.
     */
    private List<String> tempList;
    private NestedScrollView scrollView;
    private RecyclerView recyclerViewHot, recyclerViewHotRenqi, recyclerViewHotCircle,recyclerViewHotTopic;
    private SearchHotAdapter searchHotAdapter;
    private MyFragmentPagerAdapter tabAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private ImageView imageView;
    private LinearLayout linearLayoutRenQi,linearLayoutMoreCircle,linearLayoutHot;
    /**
     * Adapter for the recommended-user grid; it is created in getHotRenqi once a response with
     * code 200 arrives.
     */
    Recomendclass recomendclass ;
    private TextView searchTxt;
    public  LinearLayout linearLayoutSearch;
    public View searchPopView;
    FragmentSearchPic fragmentSearchPic;
    FragmentSearchTab fragmentSearchTab;
    FragmentSearchCircle fragmentSearchCircle;
    FragmentSearchSquare fragmentSearchSquare;
    FragmentSearchArt fragmentSearchArt;
    FragmentUser fragmentUser;
    FragmentShoot fragmentShoot;
    /**
     * Search category attached to EventSearch posts from the search button, the Enter key, history
     * rows and hot keywords; getEvent always sends "0" instead. Because the field is static, one
     * value is shared by every instance of this activity.
     */
    public   static String type="0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initData must run before initListener because the listeners read recordsDao, tempList
        // and recordsAdapter. The four requests come last because their callbacks fill
        // RecyclerViews found in initView. getHotTopic(1, "") loads the first topic page with an
        // empty date cursor.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_search);
        // Registers getEvent for String events. The matching unregister in onDestroy stops the bus
        // from keeping a reference to this activity after it is destroyed.
        EventBus.getDefault().register(this);
        initView();
        initData();
        initListener();
        getHotTopic(1,"");
        getHot();
        getHotCircle();
        getHotRenqi();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        imageView = findViewById(R.id.search_back);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        searchPopView = findViewById(R.id.search_pop_view);
        smartRefreshLayout = findViewById(R.id.smart_new_search);
        // Only pull-up loading is used. Each load-more requests the next topic page using the date
        // cursor in time and closes the footer at once. The new rows are appended later, when
        // getHotTopic's response arrives. Until the first topic response sets time, the cursor is
        // still empty.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getHotTopic(0,time);
                smartRefreshLayout.finishLoadMore();
            }
        });
        searchTxt = findViewById(R.id.search_cancel);
        searchEdit = findViewById(R.id.search_et);
        // The field starts non-focusable, so the focus listener and the history panel do not react
        // at launch. The touch listener makes it focusable on the first touch.
        searchEdit.setFocusable(false);
        linearLayoutSearchTab = findViewById(R.id.lin_search_tab);
        // The result tabs and the history panel start hidden, so only the discovery area shows
        // until a search or a focus change.
        linearLayoutSearchTab.setVisibility(View.GONE);
        tabLayout = findViewById(R.id.search_tab);
        searchRecordsLl = findViewById(R.id.rel_search_content);
        searchRecordsLl.setVisibility(View.GONE);
        vp = findViewById(R.id.search_vp);
        recordsListLv = findViewById(R.id.search_records_lv);
        recordsListLv.setLayoutManager(new LinearLayoutManager(this));
        clearAllRecordsTv = findViewById(R.id.clear_all_records_tv);
        clearAllRecordsTv.setOnClickListener(this);
        searchTxt.setOnClickListener(this);

        // Must run after tabLayout and vp are assigned above, since setViewpager attaches the
        // adapter and links the tabs to the pager.
        setViewpager();
        scrollView = findViewById(R.id.search_scroll);
        recyclerViewHot = findViewById(R.id.search_hot_recycler);
        // Nested scrolling is turned off on all four lists inside the NestedScrollView so the
        // outer scroll view handles scrolling instead of each list.
        recyclerViewHot.setNestedScrollingEnabled(false);
        recyclerViewHot.setHasFixedSize(true);
        recyclerViewHotRenqi = findViewById(R.id.search_hot_renqi_recycler);
        recyclerViewHotRenqi.setNestedScrollingEnabled(false);
        recyclerViewHotRenqi.setHasFixedSize(true);
        recyclerViewHotCircle = findViewById(R.id.search_hot_circle_recycler);
        recyclerViewHotCircle.setNestedScrollingEnabled(false);
        recyclerViewHotCircle.setHasFixedSize(true);
        recyclerViewHotTopic = findViewById(R.id.search_hot_topic_recycler);
        recyclerViewHotTopic.setNestedScrollingEnabled(false);
        recyclerViewHotTopic.setHasFixedSize(true);
        recyclerViewHot.setLayoutManager(new LinearLayoutManager(this));
        // Recommended users use a two-column grid; with the four-row cap in Recomendclass, four
        // users fill two rows.
        recyclerViewHotRenqi.setLayoutManager(new GridLayoutManager(this,2));

        // Hot circles scroll sideways in a single horizontal row.
        recyclerViewHotCircle.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        recyclerViewHotTopic.setLayoutManager(new LinearLayoutManager(this));

        linearLayoutRenQi = findViewById(R.id.lin_search_renqi);
        linearLayoutMoreCircle = findViewById(R.id.lin_search_more_circle);
        linearLayoutHot = findViewById(R.id.lin_search_hot);
        linearLayoutRenQi.setOnClickListener(this);
        linearLayoutMoreCircle.setOnClickListener(this);
        linearLayoutHot.setOnClickListener(this);
        KeyboardUtils.showSoftInput(searchEdit);
    }

    private void initListener() {
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only ACTION_DOWN is handled, so one Enter press starts one search. Returning
                // false lets the EditText still process the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER  //当 enter 键按下 是
                        && event.getAction() == KeyEvent.ACTION_DOWN) {

                    // Enter searches need a logged-in user. Otherwise LoginActivity opens and no
                    // keyword is saved or posted.
                    if (APP.mApp.getLoginIfo() != null) {

                        if (searchEdit.getText() != null && !searchEdit.getText().toString().equals("")) {
                            String string = searchEdit.getText().toString();
                            // The keyword is added to tempList only if storage does not already
                            // hold it, but addRecords is still called either way.
                            if (!recordsDao.isHasRecord(string)) {
                                tempList.add(string);
                            }
                            recordsDao.addRecords(string);
                            searchRecordsLl.setVisibility(View.GONE);
                            smartRefreshLayout.setVisibility(View.GONE);
                            linearLayoutSearchTab.setVisibility(View.VISIBLE);
                            // A sticky post keeps this EventSearch on the bus, so a sticky
                            // subscriber that registers later still gets the latest keyword and
                            // type.
                            EventBus.getDefault().postSticky(new EventSearch(searchEdit.getText().toString(),type));
                        } else {
                            ToastUtil.getInstance()._short(NewSearchActivity.this, "请输入要搜索的关键字");
                        }

                    } else {
                        startActivity(new Intent(NewSearchActivity.this, LoginActivity.class));
                    }

                }
                return false;
            }

        });


        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit replaces tempList with the stored records that querySimlarRecord
                // matches against the current text. It then reverses them for display and hides
                // the panel when nothing matches. Clearing the text runs the same query with an
                // empty string.
                String string = searchEdit.getText().toString();
                tempList.clear();
                tempList.addAll(recordsDao.querySimlarRecord(string));
                reversedList();
                checkRecordsSize();
                recordsAdapter.notifyDataSetChanged();
            }
        });

        searchEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Makes the field focusable again after the keyboard callbacks turned that off,
                // then requests focus so the focus listener runs. Returning false keeps the
                // EditText's normal touch handling, such as cursor placement.
                searchEdit.setFocusable(true);
                searchEdit.setFocusableInTouchMode(true);
                searchEdit.requestFocus();
                return false;
            }
        });

        searchEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus changes nothing; only gaining focus decides which area to show.
                if (hasFocus) {
                    if (searchRecordsList != null && searchRecordsList.size() > 0) {
                        searchRecordsLl.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setVisibility(View.GONE);
                    } else {
                        searchRecordsLl.setVisibility(View.GONE);
                        // With no history to show, the discovery area stays hidden while results
                        // are on screen, so focusing the field after a search does not cover the
                        // tabs.
                        if (linearLayoutSearchTab.getVisibility() == View.VISIBLE) {
                            smartRefreshLayout.setVisibility(View.GONE);
                        } else {
                            smartRefreshLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });


    }

    private void setViewpager() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets a custom bold text view, and onTabUnselected removes it,
                // so only the current tab is bold.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.custom_tab_layout_text);
                }
                // custom_tab_layout_text must contain a TextView with the id android.R.id.text1,
                // because this lookup expects one.
                TextView textView = (TextView) tab.getCustomView().findViewById(android.R.id.text1);
                textView.setTextColor(tabLayout.getTabTextColors());
                textView.setTypeface(Typeface.DEFAULT_BOLD);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        fragmentSearchPic = new FragmentSearchPic();
        fragmentSearchTab = new FragmentSearchTab();
        fragmentShoot = new FragmentShoot();
        fragmentUser = new FragmentUser();
        fragmentSearchCircle = new FragmentSearchCircle();
        fragmentSearchArt = new FragmentSearchArt();
        fragments.add(fragmentSearchPic);
        fragments.add(fragmentSearchTab);
        fragments.add(fragmentShoot);
        fragments.add(fragmentUser);
        fragments.add(fragmentSearchCircle);
        fragments.add(fragmentSearchArt);
        tabAdapter = new MyFragmentPagerAdapter(fragments, tabTitles, getSupportFragmentManager());
        vp.setAdapter(tabAdapter);
        // With six pages, a limit of five off-screen pages keeps every result fragment alive
        // whichever tab is showing.
        vp.setOffscreenPageLimit(5);
        // The tabs are created from the adapter's titles, so their order follows tabTitles.
        tabLayout.setupWithViewPager(vp);
        tabLayout.getTabAt(0).select();

    }

    private void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("mTabStrip");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        int left = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, leftDip, Resources.getSystem().getDisplayMetrics());
        int right = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, rightDip, Resources.getSystem().getDisplayMetrics());

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(30, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }

    }


    private void initData() {
        // History is loaded once here, and reversedList makes the newest record the first row. For
        // example, tempList [a, b, c] displays as c, b, a.
        recordsDao = new RecordsDao(this);
        searchRecordsList = new ArrayList<>();
        tempList = new ArrayList<>();
        tempList.addAll(recordsDao.getRecordsList());
        reversedList();
        recordsAdapter = new SearchRecordsAdapter(this, searchRecordsList);
        // listener is a field with an initializer, so it is already set when onCreate reaches this
        // line.
        recordsAdapter.setOnItemClicklistener(listener);
        recordsListLv.setAdapter(recordsAdapter);


    }

    /**
     * Receives any String posted on the default bus, on the posting thread because of the default
     * thread mode. A non-empty label starts a search with type "0". It does not save the label to
     * history, fill the search field or hide the history panel.
     */
    @Subscribe
    public void getEvent(String lable) {
        if (lable != null && !lable.equals("")) {
            smartRefreshLayout.setVisibility(View.GONE);
            linearLayoutSearchTab.setVisibility(View.VISIBLE);
            EventBus.getDefault().postSticky(new EventSearch(lable,"0"));
        }
    }

    private void checkRecordsSize() {
        // An empty list hides the history panel, and any rows show it.
        if (searchRecordsList.size() == 0) {
            searchRecordsLl.setVisibility(View.GONE);
        } else {
            searchRecordsLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Row callbacks from the history list. The delete icon removes that keyword from storage and
     * from the displayed list. Any other view in the row searches the row's keyword, without a
     * login check and without saving it again.
     */
    SearchRecordsAdapter.OnitemClickListener listener = new SearchRecordsAdapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int position, String string) {
            switch (v.getId()) {
                case R.id.search_content_del:
                    // position indexes the displayed, newest-first list, so the same index serves
                    // both the storage delete and the removal.
                    recordsDao.deleteOneRecords(searchRecordsList.get(position));
                    searchRecordsList.remove(position);
                    recordsAdapter.notifyDataSetChanged();
                    break;
                default:
                    searchEdit.setText(string);
                    searchRecordsLl.setVisibility(View.GONE);
                    linearLayoutSearchTab.setVisibility(View.VISIBLE);
                    EventBus.getDefault().postSticky(new EventSearch(string,type));

                    break;
            }
        }
    };

    /**
     * Fills the displayed list from the end of tempList backwards. For example, [x, y] becomes [y,
     * x], and an empty tempList empties the display.
     */
    private void reversedList() {
        searchRecordsList.clear();
        for (int i = tempList.size() - 1; i >= 0; i--) {
            searchRecordsList.add(tempList.get(i));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear_all_records_tv:
                // Clears both in-memory lists and storage, then hides the panel directly instead
                // of calling checkRecordsSize.
                tempList.clear();
                reversedList();
                recordsDao.deleteAllRecords();
                recordsAdapter.notifyDataSetChanged();
                searchRecordsLl.setVisibility(View.GONE);
                break;
            case R.id.search_cancel:
                // Runs the same steps as the Enter key handler but skips the login check.
                if (searchEdit.getText() != null && !searchEdit.getText().toString().equals("")) {
                    String string = searchEdit.getText().toString();
                    if (!recordsDao.isHasRecord(string)) {
                        tempList.add(string);
                    }
                    recordsDao.addRecords(string);
                    searchRecordsLl.setVisibility(View.GONE);
                    smartRefreshLayout.setVisibility(View.GONE);
                    linearLayoutSearchTab.setVisibility(View.VISIBLE);
                    EventBus.getDefault().postSticky(new EventSearch(searchEdit.getText().toString(),type));
                } else {
                    ToastUtil.getInstance()._short(NewSearchActivity.this, "请输入要搜索的关键字");
                }
                break;
            case R.id.lin_search_renqi:   //跳转人气关键词详情
                // The "searchType" extra tells SearchHotActivity which list to open: "RenQi" here,
                // "Hot" for the hot keyword header below.
                Intent intent = new Intent(this, SearchHotActivity.class);
                intent.putExtra("searchType", "RenQi");
                startActivity(intent);


                break;
            case R.id.lin_search_more_circle:
                startActivity(new Intent(NewSearchActivity.this, HotActivity.class));
                break;
            case R.id.lin_search_hot:
                Intent intent1 = new Intent(this, SearchHotActivity.class);
                intent1.putExtra("searchType", "Hot");
                startActivity(intent1);

                break;
        }
    }

    private void getHot() {

        // Requests the first page of five hot keywords as multipart form data. The request is
        // tagged with this activity so OkGo can cancel it by tag.
        PostRequest request = OkGo.<String>post("http://api-dev7.photoshare.example/api/getHotSearchKeyWord") //
                .tag(this)//
                .isMultipart(true)//
                .params("uCode", APP.getUcode(this))
                .params("page",1)
                .params("pageSize",5);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                if (response.isSuccessful()) {
                        NewSearchHotBean bean = new Gson().fromJson(response.body(),NewSearchHotBean.class);
                        // The adapter is built only when the parsed body carries code 200; any
                        // other code leaves the hot list without an adapter.
                        if (bean.getCode()==200){
                         searchHotAdapter =new SearchHotAdapter(NewSearchActivity.this, bean.getData(),1);
                        searchHotAdapter.setOnItemClick(new SearchHotAdapter.OnItemClick() {
                            @Override
                            public void onItemClick(View view, int postion, NewSearchHotBean.DataBean bean1) {

                                // The keyword's type picks the result page: "1" goes to page 1,
                                // "2" to 2, "3" to 3, "5" to 4, and anything else to page 1. The
                                // tab indicator is moved separately with setScrollPosition.
                                if(bean.getData().get(postion).getType().equals("1")){

                                    vp.setCurrentItem(1);
                                    tabLayout.setScrollPosition(0, 0, true);
                                }else if(bean.getData().get(postion).getType().equals("2")){
                                    vp.setCurrentItem(2);
                                    tabLayout.setScrollPosition(1, 0, true);
                                }else if(bean.getData().get(postion).getType().equals("3")){
                                    vp.setCurrentItem(3);
                                    tabLayout.setScrollPosition(2, 0, true);
                                }else if(bean.getData().get(postion).getType().equals("5")){
                                    vp.setCurrentItem(4);
                                    tabLayout.setScrollPosition(3, 0, true);

                                }else{
                                    vp.setCurrentItem(1);
                                    tabLayout.setScrollPosition(0, 0, true);
                                }

                                searchEdit.setText(bean1.getKeyWord());
                                // The posted event carries the static type field, not the
                                // keyword's own type, while the page was already chosen above.
                                EventBus.getDefault().postSticky(new EventSearch(bean.getData().get(postion).getKeyWord(),type));
                                smartRefreshLayout.setVisibility(View.GONE);
                                searchRecordsLl.setVisibility(View.GONE);
                                linearLayoutSearchTab.setVisibility(View.VISIBLE);
                            }
                        });
                        recyclerViewHot.setAdapter(searchHotAdapter);
                        }

                }

            }

        });
    }

    private void getHotRenqi(){

        // Uses OkHttpUtils instead of OkGo, so this request carries no activity tag. A failure
        // only logs the exception message.
        OkHttpUtils.post()
                .url("http://api-dev7.photoshare.example/api/getRecommandUser")
                .addParams("UCode", APP.getUcode(this)).build()

                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("RenQiError:",e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Gson gson = new Gson();
                            Log.e("RenQi:",response);
                            RecomendPeople recomendPeople = gson.fromJson(response,RecomendPeople.class);
                            if (recomendPeople.getCode() == 200) {
                                recomendclass = new Recomendclass(NewSearchActivity.this, R.layout.recomend_item, recomendList);
                                // Math.min keeps subList inside the response's size. For example,
                                // 7 users add entries 0 to 3, and 2 users add both. Any parse or
                                // null error inside the try is only printed.
                                recomendList.addAll(recomendPeople.getData().subList(0, Math.min(4, recomendPeople.getData().size())));

                                recyclerViewHotRenqi.setAdapter(recomendclass);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });


    }

    @Override
    public void onKeyboardShown(int keyboardSize) {
        searchEdit.setFocusable(true);
    }

    @Override
    public void onKeyboardClosed() {
        searchEdit.setFocusable(false);
    }
    private void getHotCircle(){
        // Requests the first page of five hot circles with the same multipart, tagged form as
        // getHot.
        PostRequest request = OkGo.<String>post("http://api-dev7.photoshare.example/api/getHotSearchCircle") //
                .tag(this)//
                .isMultipart(true)//
                .params("uCode", APP.getUcode(this))
                .params("page",1)
                .params("pageSize",5);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    NewSearchhHotCircleBean bean = new Gson().fromJson(response.body(),NewSearchhHotCircleBean.class);
                    // A code other than 200 or null data leaves the circle row without an adapter.
                    if (bean.getCode()==200 && bean.getData()!=null){
                        HotCircleAdapter hotCircleAdapter =new HotCircleAdapter(bean.getData(), NewSearchActivity.this);
                        recyclerViewHotCircle.setAdapter(hotCircleAdapter);
                    }
                }
            }

        });
    }


    /**
     * Backing list for Recomendclass. Rows are appended to it after the adapter is constructed and
     * before the adapter is attached.
     */
    private List<RecomendPeople.DataBean> recomendList = new ArrayList<>();
    /**
     * Binds recommended users into recomend_item rows: avatar, badge, nickname and intro. Tapping
     * a row opens that user's page.
     */
    class Recomendclass extends CommonAdapter<RecomendPeople.DataBean> {
        public Recomendclass(Context context, int layoutId, List<RecomendPeople.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final RecomendPeople.DataBean dataBean, int position) {
            //实现view里的事件
            Glide.with(NewSearchActivity.this).load(dataBean.getUserHead()).into((ImageView) holder.getView(R.id.tapicl_tx));

            // Only the value "1" shows the badge; any other value, including null, hides it. That
            // also resets the badge on a recycled row.
            if ("1".equals(dataBean.getIsFamous())){//是否大咖并金的颜色
                holder.setVisible(R.id.theme_master_img,true);
            }else {
                holder.setVisible(R.id.theme_master_img,false);
            }
           holder.setText(R.id.tapiclname,dataBean.getNickName());
            holder.setText(R.id.intrduce,dataBean.getIntro());

            holder.getView(R.id.lin_recommend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterHpageActivity.start(mContext, dataBean.getUCode());
                }
            });


        }

        @Override
        public int getItemCount() {
            // Caps visible rows at four whatever the list size; for example, a list of 6 shows 4.
            return Math.min(4, super.getItemCount());
        }
    }
    private DialogLoad dialogLoad;
    /**
     * Paging cursor: the create date of the last topic received. The next load-more sends it as
     * CreateDate, and an empty value requests the first page.
     */
    private String time = "";
    /**
     * flag 1 replaces the topic list and builds a new adapter; any other flag appends to the
     * current list. Each request asks for 10 topics with TId "-1" and IsRecommend "0".
     */
    private void getHotTopic(final int flag,String CreateDate) {
        // Each call shows its own dialog, and both callbacks dismiss this local one rather than
        // the field. Overlapping requests therefore each close their own dialog, while dialogLoad
        // only points at the latest.
        final DialogLoad loading = new DialogLoad(NewSearchActivity.this);
        dialogLoad = loading;
        dialogLoad.show();
        PostRequest request = OkGo.<String>post("http://api-dev7.photoshare.example/api/getTopicList") //
                .tag(this)//
                .isMultipart(true)
                .headers("version", "7.3")
                .params("CurrentUCode", APP.getUcode(this))
                .params("CreateDate",CreateDate)
                .params("PageSize", 10)
                .params("TId", "-1")
                .params("IsRecommend","0")
        ;

        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                loading.dismiss();
            }

            @Override
            public void onSuccess(Response<String> response) {
                loading.dismiss();
                try {

                    Log.e("Topic",response.body());
                    BeanTopicList topicList = GsonTools.getObj(response.body(), BeanTopicList.class);
                    // An empty or null page changes nothing, so time keeps its value and the next
                    // load-more sends the same cursor.
                    if (topicList.getData() != null&&topicList.getData().size()>0) {
                        // When the last item has a TAId, its create date is used as it stands.
                        // Otherwise the create date is read as whole seconds since the epoch and
                        // formatted by timet. For example, "90" becomes 90000 ms, shown in the
                        // device's time zone.
                        if (topicList.getData().get(topicList.getData().size()-1).getTAId()!=null){
                            time = topicList.getData().get(topicList.getData().size()-1).getCreateDate();
                        }else{

                            time= timet(topicList.getData().get(topicList.getData().size()-1).getCreateDate());
                        }
                        if (flag == 1) {
                            // On the first page, beanlist becomes the response's list, and the new
                            // adapter is given that list.
                            beanlist.clear();
                            beanlist = topicList.getData();
                            adapter = new Tab1Adapter(NewSearchActivity.this, beanlist, 0);
                            adapter.setOnItemClicklistener(listener1);
                            recyclerViewHotTopic.setAdapter(adapter);
                        } else {
                            beanlist.addAll(topicList.getData());
                            // Later pages append to beanlist, and notifyData on the adapter
                            // refreshes the rows.
                            adapter.notifyData();
                        }
                    }
                } catch (Exception e) {
                    // The full stack trace is also written into a string so that Log.e records it
                    // in one entry.
                    e.printStackTrace();
                    StringWriter sw = new StringWriter();
                    PrintWriter pw = new PrintWriter(sw, true);
                    e.printStackTrace(pw);
                    Log.e("这是json错误信息", sw.toString());

                }
            }

        });
    }
    /**
     * Formats a string of whole seconds since the epoch as "yyyy-MM-dd HH:mm:ss" in the default
     * time zone. The multiplication by 1000L is done in long arithmetic, so it cannot overflow an
     * int. Text that is not an int-range number throws NumberFormatException, which the try in
     * getHotTopic catches.
     */
    public static String timet(String time) {
        SimpleDateFormat sdr = null;
        sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long.valueOf(time);
        int seconds = Integer.parseInt(time);
        return sdr.format(new Date(seconds * 1000L));
    }
    private Tab1Adapter adapter;
    private List<BeanTopicList.DataBean> beanlist =  new ArrayList<>();
    /**
     * Row callbacks from the topic feed, dispatched on the id of the view that was tapped inside
     * the row.
     */
    private Tab1Adapter.OnitemClickListener listener1 = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int position, final BeanTopicList.DataBean bean) {
            switch (v.getId()) {
                case R.id.theme_del://delete
                    if (APP.mApp.getLoginIfo() != null) {
                        // Deleting needs a login. Only the success callback removes the row, using
                        // the position captured when it was tapped.
                        FragmentTab.dialogDelTheme(NewSearchActivity.this, bean, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String code) {
                                ToastUtils.showToast(NewSearchActivity.this, "删除成功", true);
                                adapter.removeData(position);
                            }
                        });
                    } else {
                        startActivity(new Intent(NewSearchActivity.this, LoginActivity.class));
                    }

                    break;
                case R.id.text_top_camp:
                    LogUtils.i("" + bean.getCampID());

                    // Opens the campaign page in the web view, with the topic's CampID appended to
                    // the base address.
                    WebViewActivity.toThisActivity(NewSearchActivity.this,
                            "http://photoshare.example/matchNewH5details.html?cid=",
                            bean.getCampID()
                    );

                    break;
                case R.id.tapicl_tx:
                case R.id.tapiclname:
                    MasterHpageActivity.start(NewSearchActivity.this, bean.getUCode());
                    break;

                case R.id.homefoot_share:

                    showPopwindow(bean, position, v);
                    break;

                default:

                    // Only OriginalType "0" opens ZhuanPicDetailActivity; null and every other
                    // value open PicDetailActivity.
                    if (bean.getOriginalType() != null && bean.getOriginalType().equals("0")) {
                        ZhuanPicDetailActivity.toThis(NewSearchActivity.this, bean);
                    } else {
                        PicDetailActivity.toThis(NewSearchActivity.this, bean);
                    }

                    break;
            }
        }
    };

    /**
     * Dims the whole activity window while the share popup is up; 1 restores full opacity.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }

    public class popListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            // Runs on every dismissal, whether from a button, an outside touch or the back key, so
            // the dimming never stays behind.
            backgroundAlpha(1);
        }

    }
    private void showPopwindow(final BeanTopicList.DataBean  dataBean, final int position,View view1){

        View popview = View.inflate(NewSearchActivity.this, R.layout.pop_layout, null);
        LinearLayout contentZhuanfa = popview.findViewById(R.id.content_zhuanfa);
        contentZhuanfa.setVisibility(View.VISIBLE);
        TextView zhuan_zhuanfa =  popview.findViewById(R.id.zhuan_zhuanfa);
        TextView zhuan_fenxiang =  popview.findViewById(R.id.zhuan_fenxiang);
        TextView zhuan_cancel =  popview.findViewById(R.id.zhuan_cancel);
        // The popup covers the whole screen, and its layout places the buttons.
        PopupWindow popupWindow = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);

        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popListener());
        // Being focusable and outside-touchable with a background drawable lets the back key or a
        // touch outside close the popup.
        popupWindow.setFocusable(true);
        popview.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());


        // Forward is offered only for topics with PhotoNewsVersion 0 whose TType is not "6".
        if (dataBean.getPhotoNewsVersion() == 0 && !dataBean.getTType().equals("6")) {
            zhuan_zhuanfa.setVisibility(View.VISIBLE);
        } else {
            zhuan_zhuanfa.setVisibility(View.GONE);
        }

        View.OnClickListener listener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.zhuan_cancel:
                        popupWindow.dismiss();
                        break;
                    case R.id.zhuan_zhuanfa:
                        // Forwarding needs a login, and the ZhuanActivity launch also checks
                        // PhotoNewsVersion 0 again before passing the topic as the "dataBean"
                        // extra.
                        if (APP.mApp.getLoginIfo() != null) {
                            if (dataBean.getPhotoNewsVersion() == 0) {
                                Intent intent = new Intent(NewSearchActivity.this, ZhuanActivity.class);
                                intent.putExtra("dataBean", dataBean);
                                startActivity(intent);
                                popupWindow.dismiss();
                            }
                        } else {
                            LoginActivity.start(NewSearchActivity.this);
                        }
                        break;
                    case R.id.zhuan_fenxiang:

                        // A null or "1" OriginalType shares this topic itself. Otherwise the
                        // shared link is built from the original topic's UCode and TCode.
                        if (dataBean.getOriginalType() == null || dataBean.getOriginalType().equals("1")) {
                            Dialog_Bottom_Home dialog_bottom_home = new Dialog_Bottom_Home(NewSearchActivity.this, dataBean);
                            dialog_bottom_home.show();
                        } else {
                            // A TopicStatus of 0 lets the original be shared; any other status
                            // shows a toast saying the original topic was deleted.
                            if (dataBean.getOriginalTopic().getTopicStatus() == 0) {
                                Dialog_Bottom_web dialog_bottom_web
                                        = new Dialog_Bottom_web(NewSearchActivity.this,
                                        "https://pc.photoshare.example/SharePage?u="
                                                + dataBean.getOriginalTopic().getUCode() + "&t=" + dataBean.getOriginalTopic().getTCode()
                                        ,
                                        "来自" + dataBean.getNickName() + "的【光影】精彩图片分享");
                                dialog_bottom_web.show();
                            } else {
                                ToastUtils.showToast(NewSearchActivity.this, "原主题已删除", false);
                            }
                        }
                        popupWindow.dismiss();
                        break;
                }
                // Closes the popup after any button, including the forward tap that opened login
                // instead of ZhuanActivity.
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }

            }
        };
        zhuan_zhuanfa.setOnClickListener(listener);
        zhuan_fenxiang.setOnClickListener(listener);
        zhuan_cancel.setOnClickListener(listener);
        // Anchors the popup at the bottom centre of the window that contains the tapped share
        // view.
        popupWindow.showAtLocation(view1, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
