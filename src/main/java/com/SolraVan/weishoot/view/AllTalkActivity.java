/*
 * Shows topic categories in one list and the topics of the selected category in another, with a
 * keyword search that swaps in a results panel. On creation, initView wires the views and calls
 * getType, whose response builds the category list, picks the starting category id tid and calls
 * getTypeList. Taps on a category, pull-to-refresh and load-more call getTypeList again, and also
 * getSearchTalk while the search panel is shown. The shared page counter and the isFresh and
 * searchFresh flags decide whether a response replaces or extends a list, so they must be set
 * before each request. The Back key closes the search panel before it closes the screen.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.TalkTypeItemAdapter;
import com.SolraVan.weishoot.adapter.TalkTypeListAdapter;
import com.SolraVan.weishoot.bean.RecommendTalkBean;
import com.SolraVan.weishoot.bean.TalkTypeBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps both lists' state in fields that the network callbacks read when a response arrives, so a
 * response follows the flag values current at arrival, not at request time.
 */
public class AllTalkActivity extends BaseActivity {
    private ImageView imageViewBack;
    private RecyclerView recyclerViewType;
    private RecyclerView recyclerViewTypeDetail;
    private List<TalkTypeBean.DataBean.ClassListBean> typeList = new ArrayList<>();
    private TalkTypeListAdapter talkTypeListAdapter;
    /**
     * Class id of the selected category; stays 0 until getType picks one, and getTypeList receives
     * it as text.
     */
    private int tid;
    /**
     * One-based page number sent by both getTypeList and getSearchTalk; load-more increments it
     * and every restart sets it back to 1.
     */
    private int page = 1;
    private SmartRefreshLayout smartRefreshLayout;
    private TalkTypeItemAdapter talkTypeItemAdapter;
    private TextView emptyText;
    /**
     * True when the next category response should replace typeItemList and build a new adapter;
     * false makes it append to the current list.
     */
    private boolean isFresh = true;
    private LinearLayout linAllData, linSearchNoData;
    private EditText editText;
    /**
     * Category id passed in by start(Context, String), kept as text and empty when the screen
     * opens without one; the value "-3" selects its own empty-list message.
     */
    private String type = "";
    /**
     * Topics of the selected category; a fresh first page swaps in the response's list object with
     * a new adapter over it, and later pages append to it.
     */
    private List<RecommendTalkBean.DataBean.DataListBean> typeItemList = new ArrayList<>();
    private LinearLayout linSearch, linTalkRule;
    private RecyclerView recyclerViewSearch;
    private int searchPage;
    /**
     * Same replace-or-append role as isFresh, applied to search responses.
     */
    private boolean searchFresh = true;
    /**
     * Search results; replaced by the response's list on a fresh page and extended on later pages.
     */
    private List<RecommendTalkBean.DataBean.DataListBean> searchList = new ArrayList<>();
    TalkTypeItemAdapter searchAdapter;
    private LinearLayout textViewCreateTalk;
    private TextView textViewNoDesc;
    private TextView text_work,top_create_talk;

    /**
     * Opens the screen with no preselected category, so getType selects the first entry of the
     * combined list.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AllTalkActivity.class);
        context.startActivity(intent);
    }

    /**
     * type must be a decimal class id, because getType parses it with Integer.parseInt; a value
     * that fails to parse throws inside getType's try block after the category adapter is set, so
     * the first topic page is not loaded and category taps are not wired.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, AllTalkActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_talk);
        initView();
    }

    private void initView() {
        text_work = findViewById(R.id.text_work);
        // A non-empty extra also changes the hint text shown in text_work.
        if (getIntent().getStringExtra("type") != null && !"".equals(getIntent().getStringExtra("type"))) {
            type = getIntent().getStringExtra("type");
            text_work.setText("点击话题查看详情");
        }
        linTalkRule = findViewById(R.id.lin_talk_rule);
        // Opens the topic rules page in the in-app web view.
        linTalkRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toThisActivity(AllTalkActivity.this, "http://www.photoapp.example/userGuideDetail.html?Ugcode=DFA2AB26-7602-46FC-8E7D-360D11C147FC");
            }
        });
        imageViewBack = findViewById(R.id.head_back);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        emptyText = findViewById(R.id.empty_tv);
        editText = findViewById(R.id.talk_search);
        // The filter is installed before any typing, so every character entered passes
        // setEmojiFilter's checks.
        setEmojiFilter(editText);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts once per Enter press by reacting only to ACTION_DOWN; the listener returns
                // false for every key, leaving the event to the default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Hides the keyboard using the focused view's window token before the login
                    // check.
                    imm.hideSoftInputFromWindow(AllTalkActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Searching needs a logged-in user; otherwise the login screen opens and no
                    // request is sent.
                    if (APP.mApp.getLoginIfo() == null) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        LogUtils.i("00000");
                        // An empty keyword shows a toast and sends nothing.
                        if (editText.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(mContext, "请输入要搜索的关键字");
                        } else {
                            // The search request sends page, not searchPage, so resetting page
                            // here is what restarts search paging. It also restarts paging for the
                            // category list, so that list reloads its first page too.
                            page = 1;
                            isFresh = true;
                            getTypeList(tid + "");
                            // searchFresh true and an emptied searchList make the first search
                            // response replace the results and their adapter.
                            searchList.clear();
                            searchFresh = true;
                            searchPage = 1;
                            getSearchTalk(editText.getText().toString());
                        }
                    }
                }
                return false;
            }
        });
        recyclerViewType = findViewById(R.id.recycle_type);
        recyclerViewType.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewTypeDetail = findViewById(R.id.recycler_type_detail);
        recyclerViewTypeDetail.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout = findViewById(R.id.smart_type_list);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Loads the next page of the category list and, while the search panel is shown,
                // of the search results too; both requests send the same incremented page.
                page++;
                isFresh = false;
                getTypeList(tid + "");
                if (linSearch.getVisibility() == View.VISIBLE) {
                    searchFresh = false;
                    getSearchTalk(editText.getText().toString());
                }
                // Ends the loading indicator at once, before either response arrives; the progress
                // dialog shown by the request methods covers the wait.
                smartRefreshLayout.finishLoadMore();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 for the category list and, if the search
                // panel is visible, for the search with the current text.
                page = 1;
                isFresh = true;
                // typeItemList is emptied now; the fresh response then replaces it with a new list
                // object.
                typeItemList.clear();
                if (linSearch.getVisibility() == View.VISIBLE) {
                    searchList.clear();
                    searchFresh = true;
                    searchPage = 1;
                    getSearchTalk(editText.getText().toString());
                }

                getTypeList(tid + "");
                smartRefreshLayout.finishRefresh();
            }
        });

        // linAllData and linSearch are toggled as a pair: getSearchTalk shows the search panel and
        // hides the category panel, and onKeyDown does the reverse.
        linAllData = findViewById(R.id.lin_all_talk);
        linSearch = findViewById(R.id.lin_search_result);
        linSearchNoData = findViewById(R.id.lin_search_no);
        recyclerViewSearch = findViewById(R.id.recycler_talk_search);
        recyclerViewSearch.setLayoutManager(new LinearLayoutManager(this));
        textViewNoDesc = findViewById(R.id.talk_search_empty_title);
        textViewCreateTalk = findViewById(R.id.text_create_talk);
        textViewCreateTalk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches start CreateTalkActivity with the typed keyword as the proposed
                // topic; when SendPictureActivity.isSendPic is set this screen also finishes, so
                // returning from topic creation skips it.
                if(SendPictureActivity.isSendPic){
                    CreateTalkActivity.start(AllTalkActivity.this, editText.getText().toString());
                    finish();
                }else {
                    CreateTalkActivity.start(AllTalkActivity.this,editText.getText().toString());
                }
            }
        });
        top_create_talk=findViewById(R.id.top_create_talk);
        top_create_talk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts topic creation without a preset keyword.
                CreateTalkActivity.start(mContext);
            }
        });

        // Category loading starts last, after every view its callbacks touch has been found.
        getType();
    }

    /**
     * Installs one InputFilter that rejects an entire insertion instead of trimming it: returning
     * an empty string drops the typed or pasted text, and returning null keeps it unchanged.
     */
    private void setEmojiFilter(EditText editText) {
//创建过滤emojEdit
        editText.setFilters(new InputFilter[]{new InputFilter() {
            //表情包正则表达式
            Pattern emojiPattern = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
            String specialChars = "[#]";//特殊字符
            Pattern specialPattern = Pattern.compile(specialChars);

            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int dstart, int dend) {
                // A '#' anywhere in the inserted text rejects all of it, so pasting "a#b" inserts
                // nothing.
                Matcher specialMatcher = specialPattern.matcher(charSequence);
                if (specialMatcher.find()) {
                    //特殊字符
                    return "";
                }
                // The surrogate-pair ranges in the pattern match code points U+1F000 to U+1F7FF
                // and the last range matches U+2600 to U+27FF; find() rejects the insertion if any
                // one character of it matches.
                Matcher emojiMatcher = emojiPattern.matcher(charSequence);
                if (emojiMatcher.find()) {
                    //表情
                    return "";
                }
                // Only an insertion equal to a single space is caught here; longer text containing
                // spaces passes this check.
                if (charSequence.equals(" ")) {
                    //空格
                    return "";
                }

                // Caps the field at 15 characters: the room left is 15 minus the length after
                // removing the replaced range dend-dstart; with 13 characters and nothing
                // selected, inserting 3 gives 2 < 3 and all 3 are rejected, while inserting 2 is
                // accepted.
                if (15 - (spanned.length() - (dend - dstart)) < end - start) {
                    //长度超过15字符，不允许输入
                    return "";
                }
                return null;
            }
        }});
    }


    //获取所有话题类别
    private void getType() {
        // Runs once per creation; the response puts indexList entries ahead of classList entries
        // in typeList, which this method only appends to.
        OkGo.<String>post("https://api-dev.photoapp.example/api/topicTalkClass")
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
//话题类型
                                TalkTypeBean typeBean = new Gson().fromJson(response.body(), TalkTypeBean.class);
                                if (typeBean.getCode() == 200) {
//显示话题列表
                                    if (typeBean.getData().getIndexList() != null && typeBean.getData().getIndexList().size() > 0) {
//获取首页的推荐列表，重新放到全部的话题类型中去
                                        for (int i = 0; i < typeBean.getData().getIndexList().size(); i++) {
                                            // Index entries are copied into new ClassListBean
                                            // objects carrying only id and name, so both sources
                                            // share one item type in the category adapter.
                                            TalkTypeBean.DataBean.ClassListBean classListBean = new TalkTypeBean.DataBean.ClassListBean();
                                            classListBean.setClassId(typeBean.getData().getIndexList().get(i).getClassId());
                                            classListBean.setClassName(typeBean.getData().getIndexList().get(i).getClassName());
                                            typeList.add(classListBean);
                                        }
                                    }
                                    // The adapter, the starting tid and the first topic request
                                    // all depend on classList being non-empty; with index entries
                                    // alone nothing is shown.
                                    if (typeBean.getData().getClassList() != null && typeBean.getData().getClassList().size() > 0) {
                                        typeList.addAll(typeBean.getData().getClassList());
                                        talkTypeListAdapter = new TalkTypeListAdapter(AllTalkActivity.this, typeList);
                                        recyclerViewType.setAdapter(talkTypeListAdapter);
                                        typeItemList.clear();

                                        if (type != null && !"".equals(type)) {
//从首页推荐点击传过来的type标志
                                            for (int i = 0; i < typeList.size(); i++) {
                                                // The loop does not stop at a match, so an id found
                                                // twice, for example in both the index and class
                                                // entries, selects the later position; with no match
                                                // tid keeps its earlier value, 0 on first load.
                                                if (typeList.get(i).getClassId() == Integer.parseInt(type)) {
                                                    tid = typeList.get(i).getClassId();
                                                    talkTypeListAdapter.selectedPosition = i;
                                                }
                                            }
                                        } else {
                                            // Without a passed type the first entry is chosen; it
                                            // exists because classList was just added as
                                            // non-empty.
                                            tid = typeList.get(0).getClassId();
                                        }
                                        getTypeList(tid + "");
                                        talkTypeListAdapter.setOnItemClick(new TalkTypeListAdapter.OnItemClick() {
                                            @Override
                                            public void onItemClick(View view, int position, TalkTypeBean.DataBean.ClassListBean item) {
                                                // Redraws the previously selected row, moves
                                                // selectedPosition, then redraws the new row, so
                                                // only the two affected rows rebind.
                                                talkTypeListAdapter.notifyItemChanged(talkTypeListAdapter.selectedPosition);
                                                talkTypeListAdapter.selectedPosition = position;
                                                talkTypeListAdapter.notifyItemChanged(talkTypeListAdapter.selectedPosition);
                                                tid = item.getClassId();
                                                // Switching category restarts paging and clears the
                                                // current topics before the request.
                                                page = 1;
                                                isFresh = true;
                                                typeItemList.clear();
                                                getTypeList(tid + "");
                                            }
                                        });
                                    }
                                }

                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }
                });
    }

    //获取话题列表
    private void getTypeList(String tid) {
        // The progress dialog shown here is dismissed in onFinish, which OkGo runs after either
        // success or failure.
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api-dev.photoapp.example/api/topicTalkClassData")
                .tag(this)
                .headers("ucode", APP.getUcode(this))
                .params("classId", tid)
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                RecommendTalkBean bean = new Gson().fromJson(response.body(), RecommendTalkBean.class);
                                if (bean.getCode() == 200) {
                                    if (bean.getData() != null) {
                                        if (bean.getData().getDataList() != null) {
                                            // On a fresh page a non-empty list replaces
                                            // typeItemList and gets a new adapter, while an empty
                                            // list shows the empty panel with a message chosen by
                                            // type.
                                            if (isFresh) {
                                                if (bean.getData().getDataList().size() > 0) {
                                                    recyclerViewTypeDetail.setVisibility(View.VISIBLE);
                                                    findViewById(R.id.lin_talk_type_empty).setVisibility(View.GONE);
                                                    typeItemList = bean.getData().getDataList();
                                                    talkTypeItemAdapter = new TalkTypeItemAdapter(AllTalkActivity.this, typeItemList);
                                                    recyclerViewTypeDetail.setAdapter(talkTypeItemAdapter);
                                                } else {
                                                    // The "-3" category gets its own empty message about
                                                    // the user's topics; every other category shows the
                                                    // generic one.
                                                    if (type.equals("-3")) {
                                                        emptyText.setText("您还没有参与任何话题\n快参与或创建一个试试吧");
                                                    } else {
                                                        emptyText.setText("暂时没有内容");
                                                    }
                                                    findViewById(R.id.lin_talk_type_empty).setVisibility(View.VISIBLE);
                                                    recyclerViewTypeDetail.setVisibility(View.GONE);
                                                }
                                            } else {
                                                // Later pages append to the list the adapter was
                                                // built over and then ask it to refresh; an empty
                                                // later page adds nothing and leaves the view as it
                                                // was.
                                                typeItemList.addAll(bean.getData().getDataList());
                                                if (talkTypeItemAdapter != null) {
                                                    talkTypeItemAdapter.notifyData();
                                                }
                                            }
                                        } else {
                                            // A missing data list shows the empty panel whatever
                                            // the page number.
                                            findViewById(R.id.lin_talk_type_empty).setVisibility(View.VISIBLE);
                                            recyclerViewTypeDetail.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.getStackTrace();
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                    }
                });
    }


    //获取话题搜索
    private void getSearchTalk(String text) {
        // Switches to the search panel before sending, so the panel appears even when the request
        // fails.
        APP.mApp.showDialog(this);
        linAllData.setVisibility(View.GONE);
        linSearch.setVisibility(View.VISIBLE);
        OkGo.<String>post("https://api-dev.photoapp.example/api/getSearchTopicTalkTag")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .params("page", page)
                .params("keyWord", text)
                .params("pageSize", 10)
                .params("sortType", -1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                RecommendTalkBean bean = new Gson().fromJson(response.body(), RecommendTalkBean.class);
                                if (bean.getCode() == 200) {
                                    if (bean.getData() != null) {
                                        // Every 200 response with data first shows the results
                                        // list and hides the no-result panel; the isExists check
                                        // below may show that panel again.
                                        linSearchNoData.setVisibility(View.GONE);
                                        recyclerViewSearch.setVisibility(View.VISIBLE);
                                        if (searchFresh) {
                                            if (bean.getData().getIsExists() != null) {
                                                // isExists "1" hides the no-result panel; any other
                                                // value shows it with the keyword highlighted, and a
                                                // null value skips the whole first-page update.
                                                if (bean.getData().getIsExists().equals("1")) {
                                                    //存在
                                                    linSearchNoData.setVisibility(View.GONE);
                                                } else {
                                                    //不存在
                                                    linSearchNoData.setVisibility(View.VISIBLE);
                                                    textViewNoDesc.setText("没有找到与“" + editText.getText().toString() + "”相关的话题");
                                                    SpannableString stringBuilder = new SpannableString(textViewNoDesc.getText());
                                                    // Colours from index 5 to length-5, which spans the
                                                    // quoted keyword: the message has six characters
                                                    // before the keyword and six after, so for "cat" the
                                                    // length is 15 and the span 5 to 10 covers the
                                                    // opening quote, cat and the closing quote.
                                                    stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), 5, stringBuilder.length() - 5,
                                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                                    textViewNoDesc.setText(stringBuilder);
                                                }
                                                // A first page with no items leaves searchList and
                                                // searchAdapter as they were.
                                                if (bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                                    searchList = bean.getData().getDataList();
                                                    searchAdapter = new TalkTypeItemAdapter(AllTalkActivity.this, searchList);
                                                    recyclerViewSearch.setAdapter(searchAdapter);
                                                }
                                            }
                                        } else {
                                            // Later search pages append to searchList and refresh
                                            // searchAdapter only when it exists; a page with no
                                            // items changes nothing.
                                            if (bean.getData().getDataList() != null && bean.getData().getDataList().size() > 0) {
                                                searchList.addAll(bean.getData().getDataList());
                                                if (searchAdapter != null) {
                                                    searchAdapter.notifyData();
                                                }
                                            }
                                        }
                                    } else {
                                        // Null data hides the results list and shows the no-result
                                        // panel, whichever page was requested.
                                        linSearchNoData.setVisibility(View.VISIBLE);
                                        recyclerViewSearch.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                    }
                });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                break;
            case KeyEvent.KEYCODE_BACK:
                // While the search panel is shown, Back returns to the category panel and clears
                // the keyword; returning here without calling super keeps the default Back
                // handling from closing the screen.
                if (linAllData.getVisibility() != View.VISIBLE) {
                    linSearch.setVisibility(View.GONE);
                    linAllData.setVisibility(View.VISIBLE);
                    editText.setText("");
                    return false;
                }
                break;
            case KeyEvent.KEYCODE_MENU:
                break;
        }
        // Home, Menu, other keys, and Back while the category panel is visible all go to the
        // default handling.
        return super.onKeyDown(keyCode, event);
    }
}
