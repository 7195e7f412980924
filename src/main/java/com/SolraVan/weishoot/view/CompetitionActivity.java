/*
 * Shows a paged list of competitions that can be filtered by type and deadline status, plus a
 * pager of today's items fetched from a second endpoint. onCreate builds the views, and initView
 * starts both loads; on first launch a two-step highlight guide is shown once, gated by a
 * shared-preferences flag. The fields index, isCove, type, key and isRefrush are shared state:
 * every filter change, refresh, load-more and pin toggle sets them and then calls getCompetition.
 * That callback replaces or extends compList on the main-thread handler, and finishPending rolls
 * the page back when a load-more fails. Launched with searchResult "1", the same class acts as a
 * search-results screen driven by the key extra.
 */
package com.SolraVan.weishoot.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.CompetitionCGAdapter;
import com.SolraVan.weishoot.adapter.CompetitionJRAdapter;
import com.SolraVan.weishoot.bean.BeanCompetition;
import com.SolraVan.weishoot.bean.CompetitionJrBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zaaach.toprightmenu.MenuItem;
import com.zaaach.toprightmenu.TopRightMenu;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.interfaces.HighLightInterface;
import zhy.com.highlight.position.OnBottomPosCallback;
import zhy.com.highlight.position.OnRightPosCallback;
import zhy.com.highlight.shape.RectLightShape;

/**
 * A single onClick serves the search entry, back, history and both filter bars, switching on the
 * clicked view's id.
 */
public class CompetitionActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rv2;
    private ImageView back;
    /**
     * Base address that getTodayComp joins with pathtoday to build its request URL.
     */
    private String path = "http://api.contest.example";
    private String pathtoday = "/api/getTask";
    private TextView ago;
    /**
     * Backing list handed to the adapter in initView; it is only cleared and appended to, never
     * replaced, so the wrapper's notify calls reflect its contents.
     */
    private List<BeanCompetition.DataBean> compList = new ArrayList<>();
    private CompetitionCGAdapter competitionCGAdapter;
    private SmartRefreshLayout smart_rf;
    private ViewPager viewPager;
    /**
     * True means the next list response replaces compList and ends the refresh animation; false
     * means it appends and ends load-more. The response callback reads this field when the
     * response arrives, so callers set it before calling getCompetition.
     */
    boolean isRefrush = true;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler();
    /**
     * The load-more listener increments this before requesting, and finishPending decrements it
     * again if that request fails.
     */
    private int index = 1;//比赛分页从1开始
    private int isCove = 0;//0代表全部 1代表未截止 2代表结束
    /**
     * Sent as the Type form field; the type menu sets it to the tapped position, 0 to 4.
     */
    private int type = 0;
    /**
     * Empty means no keyword filter; search mode replaces it with the key extra.
     */
    private String key = "";
    private String mCreateDate = "";
    private ImageView imageView;
    private LinearLayout ll_select_competition;
    private LinearLayout ll_screen;
    private TextView text_type;
    private TextView text_cover;
    /**
     * Wraps the list adapter and shows the emptylayout view when there are no items, which is why
     * updates are notified on the wrapper.
     */
    EmptyWrapper emptyWrapper;
    private EditText competition_et;
    private TextView search_competition;
    private LinearLayout competition;
    private LinearLayout ll_title_saishi;
    private LinearLayout titleBar;
    HighLight mHightLight;//高亮引导层


    /**
     * setContentView must come before setWindow and initView because both look views up in that
     * layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_competition);
        setWindow();
        initView();
        // Defaults to false, so the guide appears only on the first launch; the flag is stored
        // before the guide is shown, so it is never repeated, even if the guide is closed early.
        boolean isShow = (boolean) SharedPreferencesUtils.getParam(mContext,"CompetitionActivity",false);
        if(!isShow) {
            SharedPreferencesUtils.setParam(mContext,"CompetitionActivity",true);


            showNextTipViewOnCreated();
        }
    }

    /**
     * Base-class hook left empty; setup happens in onCreate and initView.
     */
    @Override
    protected void init() {

    }


    /**
     * Base-class hook left empty; the requests are started from initView and the listeners
     * instead.
     */
    @Override
    protected void requestTask() {

    }

    /**
     * Returns no body view; this screen sets its content directly with setContentView in onCreate.
     */
    @Override
    protected View setBodyView() {
        return null;
    }

    /**
     * The highlights are added inside onLayouted, so the target views have been laid out and their
     * positions can be measured. enableNext shows the search tip and then the category tip one at
     * a time, and autoRemove(false) keeps the layer until clickKnown or remove closes it.
     */
    public void showNextTipViewOnCreated() {


        mHightLight = new HighLight(mContext)
                .autoRemove(false)
                .enableNext()
                .setOnLayoutCallback(new HighLightInterface.OnLayoutCallback() {
                    @Override
                    public void onLayouted() {
                        mHightLight
                                .addHighLight(R.id.search_competition, R.layout.knowe_competition_list, new OnBottomPosCallback(45), new RectLightShape())

                                .addHighLight(R.id.ll_select_competition, R.layout.knowe_fenlei_list, new OnRightPosCallback(1.0f), new RectLightShape());


                        mHightLight.show();
                    }
                });

    }

    /**
     * While the guide is showing and another step remains, this advances to it; otherwise it
     * removes the layer. It relies on showNextTipViewOnCreated having run, since mHightLight is
     * assigned only there.
     */
    public void clickKnown(View view) {
        if (mHightLight.isShowing() && mHightLight.isNext()) {
            mHightLight.next();

        } else {
            remove(null);

        }
    }

    /**
     * The view argument is ignored, which lets clickKnown call this with null.
     */
    public void remove(View view) {
        mHightLight.remove();
    }

    /**
     * Looks up the views, attaches every listener and adapter, starts both requests, and switches
     * to search-result mode when the intent asks for it.
     */
    private void initView() {
        competition = (LinearLayout) findViewById(R.id.competition);
        ll_title_saishi = (LinearLayout) findViewById(R.id.ll_title_saishi);
        titleBar = (LinearLayout) findViewById(R.id.aaa);
        text_type = (TextView) findViewById(R.id.text_type);
        text_cover = (TextView) findViewById(R.id.text_cover);
        viewPager = findViewById(R.id.comp_vp);
        search_competition = findViewById(R.id.search_competition);
        competition_et = findViewById(R.id.competition_et);
        search_competition.setOnClickListener(this);
        rv2 = findViewById(R.id.cmp_rv2);
        ago = findViewById(R.id.cmp_ago);
        ago.setOnClickListener(this);
        smart_rf = findViewById(R.id.smart_rf);
        // Load-more is enabled, and autoRefresh starts a refresh whose listener reloads page 1.
        smart_rf.setEnableLoadMore(true);
        smart_rf.autoRefresh();
        smart_rf.setOnRefreshListener(refreshListener);
        smart_rf.setOnLoadMoreListener(LoadMoreListener);
        back = findViewById(R.id.cmp_back);
        // Pages are spaced 20 px apart, and up to three pages on each side of the current one stay
        // alive.
        viewPager.setPageMargin(20);
        viewPager.setOffscreenPageLimit(3);


        back.setOnClickListener(this);
        // Loads today's pager on its own, independent of the paged list and its filters.
        getTodayComp();
        competitionCGAdapter = new CompetitionCGAdapter(this, compList);
        // Vertical scrolling is switched off so the list scrolls together with its outer container
        // instead of by itself.
        rv2.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        emptyWrapper = new EmptyWrapper(competitionCGAdapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        rv2.setNestedScrollingEnabled(false);//设置滑动不卡顿
        rv2.setHasFixedSize(true);
        rv2.setFocusable(false);//把焦点从中间抢走，这个就不会默认定位到中间
        rv2.setAdapter(emptyWrapper);
        competitionCGAdapter.setOnItemClickListener(new CompetitionCGAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the detail page in WebViewActivity, passing the base detail URL and the
                // tapped item's CId; the other two arguments are passed through as given.
                WebViewActivity.toThisActivity(CompetitionActivity.this, "http://contest.example/matchNewH5details.html?cid=", compList.get(position).getCId(), null, 9);
            }
        });


        competitionCGAdapter.setOnItemLongClickListener(new CompetitionCGAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(int position) {
                // Only a logged-in user whose IsAdmin value equals "1" gets the pin menu; with no
                // login info the long press does nothing.
                if (APP.mApp.getLoginIfo() != null)
                    if (APP.mApp.getLoginIfo().getIsAdmin().equals("1")) {//0不是管理员，1是管理员
                        // The competition root view is only the anchor for placing the popup at
                        // the bottom of the screen.
                        showPopwindow(compList.get(position), position, competition);
                    }
            }
        });

        ll_select_competition = (LinearLayout) findViewById(R.id.ll_select_competition);
        ll_screen = (LinearLayout) findViewById(R.id.ll_screen);
        ll_select_competition.setOnClickListener(this);
        ll_screen.setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.image_up);
        // Search-result mode hides the normal title bar and both filter bars, shows the alternate
        // title with its own back button, and loads page 1 with status 0, type 0 and the passed
        // key. isRefrush still holds its initial true here, so the response replaces the list.
        if (getIntent().getStringExtra("searchResult") != null) {
            if (getIntent().getStringExtra("searchResult").equals("1")) {
                //显示赛事结果
                ImageView back = (ImageView) findViewById(R.id.sendg_back);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                key = getIntent().getStringExtra("key");
                index = 1;
                ll_title_saishi.setVisibility(View.VISIBLE);
                titleBar.setVisibility(View.GONE);
                ll_select_competition.setVisibility(View.GONE);
                ll_screen.setVisibility(View.GONE);
                getCompetition(index, 0, 0, key);
            }
        }
        // On the keyboard's search action, an empty box only shows a toast; otherwise a new
        // instance of this activity opens in search mode with the typed text as key. Returning
        // false lets the default editor handling continue.
        competition_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (competition_et.getText().toString().equals("")) {
                        ToastUtil.getInstance()._short(CompetitionActivity.this, "搜索内容不能为空");
                    } else {
                        Intent intent = new Intent(CompetitionActivity.this, CompetitionActivity.class);
                        intent.putExtra("searchResult", "1");
                        intent.putExtra("key", competition_et.getText().toString());
                        startActivity(intent);
                    }
                }

                return false;
            }
        });
    }


    /**
     * Restores full window opacity when the popup closes, undoing the dimming that showPopwindow
     * applies.
     */
    public class popListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {

            backgroundAlpha(1f);
        }
    }

    /**
     * Builds the full-screen admin popup, with the delete entry hidden, and shows it at the bottom
     * center of the anchor's window.
     */
    private void showPopwindow(BeanCompetition.DataBean item, int position, View v) {
        View inflate = View.inflate(this, R.layout.pop_layout, null);
        LinearLayout content_competition = inflate.findViewById(R.id.content_competition);
        content_competition.setVisibility(View.VISIBLE);
        TextView competition_set_recommend = inflate.findViewById(R.id.competition_set_recommend);
        TextView competition_pop_del = inflate.findViewById(R.id.competition_pop_del);
        competition_pop_del.setVisibility(View.GONE);
        TextView competition_cancel = inflate.findViewById(R.id.competition_cancel);
        // An IsTop value of "0" shows the set-pin label; any other value shows the cancel-pin
        // label.
        if (item.getIsTop().equals("0")) {
            competition_set_recommend.setText("设为置顶");
        } else {
            competition_set_recommend.setText("取消置顶");
        }


        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dims the window to half opacity while the popup is open; popListener sets it back to 1.
        backgroundAlpha(0.5f);
        popupWindow.setOnDismissListener(new popListener());

        // Being focusable and touchable outside means a back press or an outside tap dismisses the
        // popup.
        popupWindow.setFocusable(true);
        inflate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));//要为popWindow设置一个背景才有效
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // One listener handles both buttons; after either branch it dismisses the popup if it is
        // still open, so choosing pin also closes it while the request runs.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {

                    case R.id.competition_set_recommend:
                        setRecommend(item);
                        break;

                    case R.id.competition_cancel:
                        popupWindow.dismiss();
                        break;
                }
                if (popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
            }
        };
        competition_set_recommend.setOnClickListener(listener);
        competition_cancel.setOnClickListener(listener);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Sends a multipart POST with the user code and the item's CId, tagged with this activity. On
     * code 200 it toasts the message, flips IsTop locally ("1" becomes "0", anything else becomes
     * "1"), and reloads page 1 with the current filters, which replaces the list. Any other code
     * shows the server message, and an HTTP failure shows the response message.
     */
    public void setRecommend(BeanCompetition.DataBean item) {
        OkGo.<String>post("http://api.contest.example/api/setCampIsTop")
                .tag(this)
                .isMultipart(true)
                .params("UCode", APP.getUcode(this))
                .params("CampId", item.getCId())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            UserBean resultBean = gson.fromJson(response.body(), UserBean.class);
                            if (resultBean.getCode() == 200) {
                                ToastUtil.getInstance()._short(CompetitionActivity.this, resultBean.getMsg());
                                if (item.getIsTop().equals("1")) {
                                    item.setIsTop("0");
                                } else {
                                    item.setIsTop("1");
                                }
                                index = 1;
                                isRefrush = true;
                                getCompetition(index, isCove, type, key);
                            } else {
                                ToastUtil.getInstance()._short(CompetitionActivity.this, resultBean.getMsg());
                            }

                        } else {
                            ToastUtil.getInstance()._short(CompetitionActivity.this, response.message());
                        }
                    }

                });
    }

    /**
     * Sets the alpha of the whole activity window, where 1 is fully opaque and 0.5 is half
     * transparent.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * On Lollipop and later it requests dark status-bar icons over a transparent status bar; on
     * older versions it only sets the stable layout flag. In both cases the support action bar is
     * hidden.
     */
    private void setWindow() {
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
        getSupportActionBar().hide();
    }


    /**
     * The search entry, back and history cases act right away; the two filter cases build a
     * drop-down menu and only reload the list when an entry is picked.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_competition:
                startActivity(new Intent(this, CompetitionInfoActivity.class));
                break;


            case R.id.cmp_back:
                finish();
                break;
            case R.id.cmp_ago:
                startActivity(new Intent(this, CompetitionAgoActivity.class));

                break;
            // The arrow is switched to the up icon when the menu opens, and getCompetition's
            // response handler sets it back to down.
            case R.id.ll_select_competition: {
                imageView.setBackgroundResource(R.mipmap.up);
                TopRightMenu topRightMenu = new TopRightMenu(mContext);

                List<MenuItem> menuItems2 = new ArrayList<>();

                menuItems2.add(new MenuItem("全部赛事"));
                menuItems2.add(new MenuItem("常规赛事"));
                menuItems2.add(new MenuItem("普通收费赛事"));
                menuItems2.add(new MenuItem("精品收费赛事"));
                menuItems2.add(new MenuItem("画报赛事"));

                topRightMenu
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .dimBackground(true)
                        .needAnimationStyle(true)
                        .showIcon(false)
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                        .addMenuList(menuItems2)
                        .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {

                                // Each position becomes the new type, the page returns to 1, the
                                // label is updated, and refresh mode replaces the list. For
                                // example, tapping item 3 sets type 3 and requests page 1 with the
                                // current isCove and key.
                                switch (position) {
                                    case 0:
                                        type = 0;
                                        index = 1;
                                        text_type.setText("全部赛事");
                                        isRefrush = true;
                                        getCompetition(index, isCove, type, key);
                                        break;
                                    case 1:
                                        type = 1;
                                        index = 1;
                                        text_type.setText("常规赛事");
                                        isRefrush = true;
                                        getCompetition(index, isCove, type, key);
                                        break;
                                    case 2:
                                        type = 2;
                                        index = 1;
                                        text_type.setText("普通收费赛事");
                                        isRefrush = true;
                                        getCompetition(index, isCove, type, key);
                                        break;
                                    case 3:
                                        type = 3;
                                        index = 1;
                                        text_type.setText("精品收费赛事");
                                        isRefrush = true;
                                        getCompetition(index, isCove, type, key);
                                        break;
                                    case 4:
                                        type = 4;
                                        index = 1;
                                        text_type.setText("画报赛事");
                                        isRefrush = true;
                                        getCompetition(index, isCove, type, key);
                                        break;
                                }
                            }
                        })
                        .showAsDropDown(ll_select_competition, 40, 0);
                break;
            }
            // The deadline-status menu; the tapped position becomes isCove, using the 0, 1, 2
            // meanings given on that field.
            case R.id.ll_screen: {
                TopRightMenu topRightMenu = new TopRightMenu(mContext);

                List<MenuItem> menuItems = new ArrayList<>();

                menuItems.add(new MenuItem("全部赛事"));
                menuItems.add(new MenuItem("未截止赛事"));
                menuItems.add(new MenuItem("已截止赛事"));

                topRightMenu
                        .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
                        .dimBackground(true)
                        .needAnimationStyle(true)
                        .showIcon(false)
                        .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                        .addMenuList(menuItems)
                        .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {

                                // As with the type menu, this resets the page to 1 and uses
                                // refresh mode, keeping the current type and key.
                                switch (position) {
                                    case 0:
                                        isCove = 0;
                                        index = 1;
                                        text_cover.setText("全部赛事");
                                        isRefrush = true;
                                        getCompetition(index, isCove, type, key);
                                        break;
                                    case 1:
                                        isCove = 1;
                                        index = 1;
                                        text_cover.setText("未截止赛事");
                                        isRefrush = true;
                                        getCompetition(index, isCove, type, key);
                                        break;
                                    case 2:
                                        isCove = 2;
                                        index = 1;
                                        text_cover.setText("已截止赛事");
                                        isRefrush = true;
                                        getCompetition(index, isCove, type, key);
                                        break;

                                }
                            }
                        })
                        .showAsDropDown(ll_screen, 0, 40);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Pull-to-refresh always restarts at page 1 in replace mode, keeping the current filters.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshlayout) {
            index = 1;
            isRefrush = true;
            getCompetition(index, isCove, type, key);
        }
    };

    /**
     * The page number is raised before the request. For example, index 2 becomes 3; if page 3
     * fails, finishPending brings it back to 2, so the next pull asks for page 3 again.
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
            index++;
            isRefrush = false;
            getCompetition(index, isCove, type, key);
        }
    };

    /**
     * Sends an empty form POST with a fresh client; the callback runs off the main thread, so only
     * parsing happens there, and the pager changes are posted to handler.
     */
    private void getTodayComp() {
        final OkHttpClient client = new OkHttpClient();
        //3.构建RequestBody
        FormBody body = new FormBody.Builder()
                .build();
        //4.构建Request
        final Request request = new Request.Builder()
                .url(path + pathtoday)
                .post(body)
                .build();
        //5.将Request封装为Call
        Call call = client.newCall(request);
        //6.执行Call

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                ToastUtil.getInstance()._short(CompetitionActivity.this, "获取列表失败");
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final okhttp3.Response response) throws IOException {
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it.
                    String string = response.body().string();
                    LogUtils.i(string + " ---------------");
                    Gson gson = new Gson();
                    CompetitionJrBean compTodayBean = gson.fromJson(string, CompetitionJrBean.class);
                    final List<CompetitionJrBean.DataBean> compTodayList = compTodayBean.getData();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Null data hides the pager entirely instead of showing an empty
                            // adapter.
                            if (compTodayList != null)
                                viewPager.setAdapter(new CompetitionJRAdapter(CompetitionActivity.this, compTodayList));
                            else
                                viewPager.setVisibility(View.GONE);
                        }
                    });
                } else {
                    // A non-success status only closes the response; the pager is left as it was.
                    response.close();
                }
            }
        });
    }

    /**
     * The parameters shadow the fields of the same names, and every caller passes those fields.
     * The loading dialog opens here and is closed at the start of both callbacks.
     */
    public void getCompetition(int index, int overstatus, int type, String key) {
        APP.mApp.showDialog(this);
        // Each request asks for 10 items per page; for example, page 3 sends PageIndex "3",
        // together with the status, type and key as strings, and a version header.
        final OkHttpClient client = new OkHttpClient();
        //3.构建RequestBody
        FormBody body = new FormBody.Builder()
                .add("PageSize", "10")
                .add("PageIndex", index + "")
                .add("IsOver", overstatus + "")
                .add("Type", type + "")//0全部，1常规赛事 ，2普通收费赛事，3精品收费赛事
                .add("Key", key)
                .build();
        //4.构建Request
        final Request request = new Request.Builder()
                .url("http://api.contest.example/api/getListCamp")
                .addHeader("version", "7.1")
                .post(body)
                .build();
        //5.将Request封装为Call
        Call call = client.newCall(request);
        //6.执行Call

        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // A network failure closes the dialog and stops the pending spinner; for a
                // load-more, it also rolls the page number back.
                APP.mApp.dismissDialog();
                ToastUtil.getInstance()._short(CompetitionActivity.this, "获取列表失败");
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        finishPending();
                    }
                });
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull final okhttp3.Response response) throws IOException {
                // The dialog is closed before parsing, so every response path dismisses it.
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    String string = response.body().string();
                    LogUtils.i(string + " ---------------");
                    Gson gson = new Gson();
                    final BeanCompetition bean = gson.fromJson(string, BeanCompetition.class);
                    // data is read here on the callback thread, and the posted runnable appends
                    // that same reference.
                    List<BeanCompetition.DataBean> data = bean.getData();
                    // The list that the adapter shows changes on the main thread only.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                    // Code 200 with null data means no more items. In refresh mode the list is
                    // cleared, so the empty view appears; in load-more mode it is left unchanged.
                    // Otherwise the same clear or finish step runs, then any non-null data is
                    // appended. For example, a refresh returning 10 items followed by a page-2
                    // load of 4 leaves 14.
                    if (bean.getCode() == 200 && bean.getData() == null) {
                        if (isRefrush) {
                            compList.clear();
                            smart_rf.finishRefresh();
                        } else {
                            smart_rf.finishLoadMore();
                        }
                    } else {
                        if (isRefrush) {
                            compList.clear();
                            smart_rf.finishRefresh();
                        } else {
                            smart_rf.finishLoadMore();
                        }
                        if (data != null) {
                            compList.addAll(data);
                        }
                    }
                            // Puts the type-menu arrow back to its down state after any parsed
                            // response.
                            imageView.setBackgroundResource(R.mipmap.down);
                            // Notifying the wrapper rather than the inner adapter lets it switch
                            // between the list and the empty view.
                            emptyWrapper.notifyDataSetChanged();

                        }
                    });
                } else {
                    // A non-success status closes the response and runs the same spinner-stop and
                    // page rollback as a network failure.
                    response.close();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            finishPending();
                        }
                    });
                }
            }
        });
    }

    /**
     * Stops whichever animation the current mode started. After a failed load-more it also
     * decrements index, so the next load-more asks for the same page again.
     */
    private void finishPending() {
        if (isRefrush) {
            smart_rf.finishRefresh();
        } else {
            smart_rf.finishLoadMore();
            index--;
        }
    }

}
