/*
 * Shows one of three message lists, system messages, interaction messages or messages that mention
 * the user, chosen by the "msg" extra passed to startActivity. Each mode has its own backing list
 * and adapter. init wires the chosen mode and loads page 1, pull-to-refresh clears that list and
 * reloads from page 1, and load-more moves the shared page counter forward and appends the next
 * page. In interaction mode, an item's button either opens a bottom comment bar, storing the codes
 * that sendComment later posts, or toggles following the sender. The back key closes that comment
 * bar before it leaves the screen.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.AtMeAdapter;
import com.SolraVan.weishoot.adapter.HuDongAdapter;
import com.SolraVan.weishoot.adapter.OfficialAdapter;
import com.SolraVan.weishoot.bean.AtMeBean;
import com.SolraVan.weishoot.bean.BeanAddComment;
import com.SolraVan.weishoot.bean.HuDongBean;
import com.SolraVan.weishoot.bean.JPushWeiBean;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.MsgTools;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 系统通知，互动消息，@我的
 */
public class OfficialActivity extends BaseActivity {

    /**
     * Created only in MSG_OFFICIAL mode, so this stays null in the other two modes and only the
     * official branches of the refresh switch touch it.
     */
    private OfficialAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * One page counter shared by all modes, starting at 1. Refresh resets it to 1 and load-more
     * increments it before the request. With pageSize 10, going from page 2 to page 3 asks the
     * server for the third block of ten.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Backs the system-message adapter; the system-message response is parsed with HuDongBean, so
     * it holds the same entry type as huDongList.
     */
    private List<HuDongBean.DataBeanXX> list;
    /**
     * Dimming overlay shown together with the comment bar; tapping it hides both.
     */
    private View viewBg;
    /**
     * These three values are matched against the "msg" extra in init, refresh and load-more; any
     * other value sets no adapter and loads nothing.
     */
    public static final String MSG_OFFICIAL = "official";
    public static final String MSG_HUDONG = "hudong";
    public static final String MSG_ATME = "wode";
    private LinearLayout lin_bottom_pl;
    private EditText edit_bottom;
    private TextView text_send_pl;
    private List<HuDongBean.DataBeanXX> huDongList = new ArrayList<>();
    private HuDongAdapter huDongAdapter;
    private AtMeAdapter atMeAdapter;
    private List<AtMeBean.DataBeanX> atMeList = new ArrayList<>();
    /**
     * Set to true on refresh and false on load-more, recording which kind of request ran last.
     */
    private boolean isFresh = true;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the caller pass a non-Activity context, which Android requires
     * for that case.
     */
    public static void startActivity(Context context, String msg) {
        Intent intent = new Intent(context, OfficialActivity.class);
        intent.putExtra("msg", msg);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected View setBodyView() {
        // Inflated with no parent root; the view is returned to the base class as this screen's
        // body.
        return layoutInflater.inflate(R.layout.activity_official, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void init() {
        super.init();
        smartRefreshLayout = findViewById(R.id.smart_jp);
        viewBg = findViewById(R.id.view_bg);
        // Dismissing through the overlay sends nothing and leaves the typed text in edit_bottom
        // for the next time the bar opens.
        viewBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewBg.setVisibility(View.GONE);
                lin_bottom_pl.setVisibility(View.GONE);
            }
        });
        list = new ArrayList<>();
        recyclerView = findViewById(R.id.comment_rv);
        // The overlay listener above reads lin_bottom_pl only when clicked, so assigning it here,
        // after setting that listener, is enough.
        lin_bottom_pl = findViewById(R.id.lin_bottom_pl);
        edit_bottom = findViewById(R.id.edit_bottom);
        text_send_pl = findViewById(R.id.text_send_pl);
        text_send_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses tCode and pCode as left by the most recent comment-button tap in
                // interaction mode.
                sendComment(tCode, pCode);
            }
        });
        // Stores false under "weiShootMsg" each time this screen is initialised.
        SharedPreferencesUtils.setParam(this, "weiShootMsg", false);
        // requireNonNull makes a missing divider drawable fail at once with a NullPointerException
        // rather than later during drawing; only the interaction and mention lists add this
        // divider.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(Objects.requireNonNull(this), LinearLayout.VERTICAL);
        dividerItemDecoration.setDrawable(Objects.requireNonNull(ContextCompat.getDrawable(this, R.drawable.recycler_item_lin)));

        // The null check is needed because a switch on a null String throws NullPointerException.
        if (getIntent().getStringExtra("msg") != null) {
            switch (getIntent().getStringExtra("msg")) {
                case MSG_OFFICIAL:
                    titlelayout.setTitle("系统消息");
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    adapter = new OfficialAdapter(this, list);
                    recyclerView.setAdapter(adapter.getAdapter());
                    initData(page);
                    break;
                case MSG_HUDONG:
                    titlelayout.setTitle("互动消息");
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.addItemDecoration(dividerItemDecoration);
                    huDongAdapter = new HuDongAdapter(this, huDongList);
                    huDongAdapter.setGzClick(new HuDongAdapter.itemClick() {
                        @Override
                        public void itemOnClick(View view, int position) {
                            // Only the item_hudong_gz view in a row is handled; clicks on other
                            // views in the row do nothing here.
                            if (view.getId() == R.id.item_hudong_gz) {
                                // A "Comment" jump type opens the reply bar; any other jump type
                                // is treated as a follow toggle for the sender.
                                if (huDongList.get(position).getJumpType().equals("Comment")) {
                                    viewBg.setVisibility(View.VISIBLE);
                                    lin_bottom_pl.setVisibility(View.VISIBLE);

                                    // Makes the field focusable and focused before forcing the
                                    // soft keyboard open, so typed input goes straight into the
                                    // comment box.
                                    edit_bottom.setFocusable(true);
                                    edit_bottom.requestFocus();
                                    edit_bottom.setFocusableInTouchMode(true);
                                    InputMethodManager inputMethodManager = (InputMethodManager) edit_bottom.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);

                                    // Maps the jump target type to the CType sent with the
                                    // comment: TopicDetail gives "1", StoryDetail "7", VideoDetail
                                    // "9", TopicTalk "11". Any other type leaves CType as it was,
                                    // which is null if no earlier tap set it.
                                    if (huDongList.get(position).getJumpJson().getData().getType().equals("TopicDetail")) {
                                        CType = "1";
                                    }
                                    if (huDongList.get(position).getJumpJson().getData().getType().equals("StoryDetail")) {
                                        CType = "7";
                                    }
                                    if (huDongList.get(position).getJumpJson().getData().getType().equals("VideoDetail")) {
                                        CType = "9";
                                    }
                                    if (huDongList.get(position).getJumpJson().getData().getType().equals("TopicTalk")) {
                                        CType = "11";
                                    }

                                    // The comment's FCode becomes the FCode request field and its
                                    // CCode becomes the PCode field when sendComment runs.
                                    tCode = huDongList.get(position).getJumpJson().getData().getComment().getFCode();
                                    pCode = huDongList.get(position).getJumpJson().getData().getComment().getCCode();
                                } else {
                                    // The callback receives the new attention state for this
                                    // sender.
                                    FragmentTab.guanzhu(mContext, huDongList.get(position).getSenderUserInfo().getUCode(), new FragmentTab.OnSuccess() {
                                        @Override
                                        public void onsuccess(String attention) {
                                            // Every row from the same sender is updated, not just
                                            // the tapped one. For example, if the sender appears
                                            // at positions 0 and 4, both rows get the new
                                            // attention value and the whole list is redrawn once.
                                            for (HuDongBean.DataBeanXX dataBeanXX : huDongList) {
                                                if (huDongList.get(position).getSenderUserInfo().getUCode().equals(dataBeanXX.getSenderUserInfo().getUCode())) {
                                                    dataBeanXX.getSenderUserInfo().setIsAttention(attention);
                                                }
                                            }
                                            huDongAdapter.getAdapter().notifyDataSetChanged();
                                        }
                                    });
                                }
                            }
                        }
                    });
                    recyclerView.setAdapter(huDongAdapter.getAdapter());
                    initHuDong(page);
                    break;
                case MSG_ATME:
                    titlelayout.setTitle("@我的");
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.addItemDecoration(dividerItemDecoration);
                    atMeAdapter = new AtMeAdapter(this, atMeList);
                    recyclerView.setAdapter(atMeAdapter.getAdapter());
                    initWde(page);
                    break;
            }
        }

        // Posted once per init, after the mode's first request has been started.
        EventBus.getDefault().post(new JPushWeiBean(true, 4));

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page returns to 1 and the list is cleared and redrawn before the request, so the
                // reply fills an empty list instead of being appended to old rows.
                page = 1;
                isFresh = true;
                if (getIntent().getStringExtra("msg") != null) {
                    switch (getIntent().getStringExtra("msg")) {
                        case MSG_OFFICIAL:
                            list.clear();
                            adapter.getAdapter().notifyDataSetChanged();
                            initData(page);
                            break;
                        case MSG_HUDONG:
                            huDongList.clear();
                            huDongAdapter.getAdapter().notifyDataSetChanged();
                            initHuDong(page);
                            break;
                        case MSG_ATME:
                            atMeList.clear();
                            atMeAdapter.getAdapter().notifyDataSetChanged();
                            initWde(page);
                            break;
                    }
                }
                // Ends the refresh animation right after the request starts; each request's
                // onFinish also calls finishRefresh when it completes.
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request and never rolled back: if page 3 comes back empty
                // or fails, the next load-more asks for page 4.
                page++;
                isFresh = false;
                if (getIntent().getStringExtra("msg") != null) {
                    switch (getIntent().getStringExtra("msg")) {
                        case MSG_OFFICIAL:
                            initData(page);
                            break;
                        case MSG_HUDONG:

                            initHuDong(page);
                            break;
                        case MSG_ATME:
                            initWde(page);
                            break;
                    }
                }
                smartRefreshLayout.finishLoadMore();
            }
        });

    }

    /**
     * 透明度0-1之间
     */
    public void backgroundAlpha(float bgAlpha) {
        // Changes only take effect once the modified attributes are written back with
        // setAttributes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * 加载系统消息
     */
    private void initData(int pageIndex) {
        // The dialog is dismissed in onSuccess, onError and onFinish, so it closes whichever way
        // the request ends.
        APP.mApp.showDialog(this);
        // tag(this) groups the request under this activity, letting OkGo cancel it by tag. Here
        // the page number is sent as a string.
        OkGo.<String>post("https://api.photo-app.example/api/getMessageSystem").tag(this)
                .isMultipart(false)
                .headers("version", "8.01")
                .params("page", pageIndex + "")
                .params("pageSize", "10")
                .params("UCode", APP.getUcode(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            APP.mApp.dismissDialog();
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                HuDongBean beans = gson.fromJson(response.body(), HuDongBean.class);
                                // Only a code-200 reply with a non-empty data list is appended; an
                                // empty page leaves the list unchanged and shows no message.
                                if (beans.getCode() == 200 && beans.getData() != null &&
                                        beans.getData().size() > 0) {
                                    list.addAll(beans.getData());
                                    adapter.getAdapter().notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.getInstance()._short(OfficialActivity.this, "数据加载失败");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        // Network errors show the response message as a toast.
                        ToastUtil.getInstance()._short(OfficialActivity.this, response.message());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * 互动消息
     */
    private void initHuDong(int pageIndex) {
        APP.mApp.showDialog(this);
        // The page is passed as an int here, whereas initData converts it to a string first.
        OkGo.<String>post("https://api.photo-app.example/api/getMessageCommunicate").tag(this)
                .params("page", pageIndex)
                .headers("version", "8.01")
                .params("pageSize", "10")
                .params("UCode", APP.getUcode(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                HuDongBean beans = gson.fromJson(response.body(), HuDongBean.class);
                                // As in initData, only non-empty code-200 pages are appended to
                                // huDongList.
                                if (beans.getCode() == 200 && beans.getData() != null && beans.getData().size() > 0) {
                                    huDongList.addAll(beans.getData());
                                    huDongAdapter.getAdapter().notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.getInstance()._short(OfficialActivity.this, "数据加载失败");
                        }
                    }

                    // There is no onError override; on failure only onFinish runs, which stops the
                    // refresh and load-more animations and closes the dialog.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * @我的消息
     */
    private void initWde(int pageIndex) {
        APP.mApp.showDialog(this);
        // Same request shape as initHuDong, but the reply is parsed into AtMeBean and appended to
        // atMeList.
        OkGo.<String>post("https://api.photo-app.example/api/getMessageAtMe").tag(this)
                .params("page", pageIndex)
                .headers("version", "8.01")
                .params("pageSize", "10")
                .params("UCode", APP.getUcode(this))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                AtMeBean beans = gson.fromJson(response.body(), AtMeBean.class);
                                // An empty or non-200 reply leaves atMeList unchanged.
                                if (beans.getCode() == 200 && beans.getData() != null && beans.getData().size() > 0) {
                                    atMeList.addAll(beans.getData());
                                    atMeAdapter.getAdapter().notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            ToastUtil.getInstance()._short(OfficialActivity.this, "数据加载失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        smartRefreshLayout.finishRefresh();
                        smartRefreshLayout.finishLoadMore();
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * Set by the interaction-mode comment button and read by sendComment; all three stay null
     * until the first such tap.
     */
    private String CType;
    private String tCode, pCode;

    /**
     * The text is sent exactly as typed, so an empty box posts an empty Contents value.
     */
    private void sendComment(String fcode, String pcode) {
        String comment = edit_bottom.getText().toString();
        Map<String, String> map = new HashMap<>();
        map.put("FCode", fcode);
        map.put("UCode", APP.getUcode(mContext));
        map.put("PCode", pcode);
        map.put("Contents", comment);
        map.put("CType", CType);
        // onSart shows the progress dialog and onCompleted closes it. Only refreshData, on
        // success, clears the text and hides the bar and overlay. showLoadFailMsg is empty, so a
        // failed post leaves the bar open with its text.
        new MPresenterImpl<BeanAddComment>(new MView<BeanAddComment>() {
            @Override
            public void showLoadFailMsg(String errorMsg) {

            }

            @Override
            public void onSart() {
                APP.mApp.showDialog(mContext);
                APP.mApp.showProgress("评论中");
            }

            @Override
            public void onCompleted() {
                APP.mApp.dismissDialog();
            }

            @Override
            public void refreshData(BeanAddComment result) {
                MsgTools.tip(mContext, "评论成功", true);
                edit_bottom.setText("");
                lin_bottom_pl.setVisibility(View.GONE);
                viewBg.setVisibility(View.GONE);
            }
        }).loadData(BeanAddComment.class, "https://api.photo-app.example/api/Comment/addComment", map);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While the comment bar is visible, Back only hides it and the overlay. Returning
                // without calling super keeps the activity open.
                if (lin_bottom_pl.getVisibility() == View.VISIBLE || lin_bottom_pl.getVisibility() == View.VISIBLE) {
                    lin_bottom_pl.setVisibility(View.GONE);
                    viewBg.setVisibility(View.GONE);
                    return false;
                }
                break;
            default:
                break;
        }
        // All other keys, and Back with the bar hidden, go to the default handling, which closes
        // the activity on Back.
        return super.onKeyDown(keyCode, event);
    }
}
