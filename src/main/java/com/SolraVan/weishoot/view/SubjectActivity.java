/*
 * Shows topics for picking or browsing in three lists: rewarded topics, recent topics or search
 * results, and paged recommended topics. Each list is filled by its own asynchronous POST request
 * and shown in its own RecyclerView. The "isAll" intent extra sets the mode in init: with "1" the
 * screen browses all topics, pages with load-more and opens a detail screen on tap; otherwise it
 * returns the tapped topic to the caller through setResult and finish. A pull-to-refresh, started
 * automatically in init, clears all three lists and issues the requests again. A keyword search,
 * run on the Enter key or on refresh in pick mode, replaces the recent list, and the shared
 * searchShown flag keeps late recent-topic responses out of the search results.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.CreateTalk;
import com.SolraVan.weishoot.bean.NearTalkBean;
import com.SolraVan.weishoot.bean.SearchSub;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class SubjectActivity extends BaseActivity {


    @BindView(R.id.head_back)
    ImageView headBack;
    @BindView(R.id.to_search)
    EditText toSearch;
    @BindView(R.id.toprel)
    RelativeLayout toprel;
    @BindView(R.id.fans_rv)
    RecyclerView fansRv;
    @BindView(R.id.smart_fanslist)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.rv3)
    RecyclerView rv3;
    @BindView(R.id.lin1)
    LinearLayout lin1;
    @BindView(R.id.lin2)
    LinearLayout lin2;
    @BindView(R.id.lin3)
    LinearLayout lin3;
    @BindView(R.id.lin_all_talk)
    LinearLayout lin_all_talk;
    @BindView(R.id.text_talk_rule)
    TextView text_talk_rule;
    @BindView(R.id.search_talk_empty)
    RelativeLayout search_empty;
    @BindView(R.id.text_empty_talk)
    TextView textEmptyTalk;


    /**
     * Wraps myAdaapter so that fansRv shows the empty layout when talkList has no items; because
     * this wrapper is the adapter set on fansRv, changes to talkList are notified through it.
     */
    EmptyWrapper emptyWrapper;

    private List<SearchSub.DataBean> latestBeans = new ArrayList<>();
    private List<SearchSub.DataBean> recomendBeans = new ArrayList<>();
    // "1" when browsing all topics, "0" when picking a topic to return as the result
    String isAll = "";
    // True once search results fill nearList; recent topics are then not appended to it
    private boolean searchShown = false;
    /**
     * Page sent only by getTuiTalk; it is reset to 1 on refresh and incremented on each load-more,
     * while the other requests always send page 1.
     */
    int page = 1;

    @Override
    protected View setBodyView() {
        // Supplies the content view to BaseActivity, inflated without a parent.
        return layoutInflater.inflate(R.layout.activity_at_frend, null);
    }


    @Override
    protected void init() {
        super.init();

        // Hides the base title bar; this screen uses its own header views.
        titlelayout.setVisibility(View.GONE);
        // Checking for null first avoids calling equals on a missing extra; no extra or any value
        // other than "1" selects pick mode, where load-more is off and the search box is shown.
        if (getIntent().getStringExtra("isAll") == null || !getIntent().getStringExtra("isAll").equals("1")) {
            isAll = "0";
            smartRefreshLayout.setEnableLoadMore(false);
            toSearch.setVisibility(View.VISIBLE);
        } else {
            // Browse mode shows the all-topics header, hides the recent list and its header, and
            // enables load-more so getTuiTalk can page through recommendations.
            isAll = "1";
            lin_all_talk.setVisibility(View.VISIBLE);
            rv2.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            // Opens the topic rules page in WebViewActivity.
            text_talk_rule.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    WebViewActivity.toThisActivity(SubjectActivity.this, "http://www.photoapp.example/userGuideDetail.html?Ugcode=3802E9FC-A386-4AF3-827E-B5DA11C5F824");
                }
            });
            smartRefreshLayout.setEnableLoadMore(true);

        }

        fansRv.setLayoutManager(new LinearLayoutManager(this));
        rv2.setLayoutManager(new LinearLayoutManager(this));
        rv3.setLayoutManager(new LinearLayoutManager(this));
        // The first data load comes from this automatic refresh, which runs onRefresh in
        // refreshListener.
        smartRefreshLayout.autoRefresh();
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        // Each adapter holds a list field directly, so adding to or clearing that list and then
        // notifying updates the view; assigning a new list to the field would leave the adapter on
        // the old one.
        myAdaapter = new MyAdaapter(mContext, R.layout.sub_item, talkList);
        myAdaapter2 = new MyAdaapter2(mContext, R.layout.sub_item1, nearList);
        myAdaapter3 = new MyAdaapter3(mContext, R.layout.sub_item1_recommed, recommList);
        emptyWrapper = new EmptyWrapper(myAdaapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        fansRv.setAdapter(emptyWrapper);
        rv2.setAdapter(myAdaapter2);
        rv3.setAdapter(myAdaapter3);
        // On Enter key-down this hides the keyboard. A user who is not logged in is sent to
        // LoginActivity, empty text only shows a toast asking for a keyword, and any other text
        // starts a search. Returning false lets the EditText handle the key as well.
        toSearch.setOnKeyListener(new View.OnKeyListener() {
            @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    if (APP.mApp.getLoginIfo() == null) {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        LogUtils.i("00000");
                        if (toSearch.getText().toString().equals("")) {
                            ToastUtil.getInstance()._short(mContext, "请输入要搜索的关键字");
                        } else {
                            getSearchTalk(toSearch.getText().toString());
                        }


                    }

                }
                return false;
            }


        });

        // Tapping the empty-search panel opens topic creation with the typed text as the topic
        // name.
        search_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateTalkActivity.start(SubjectActivity.this, toSearch.getText().toString());
            }
        });
    }

    /**
     * Both modes reset page to 1 and empty all three lists, notifying their adapters, before
     * requesting again, so the responses append to empty lists and no old rows are repeated.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(@NonNull RefreshLayout refreshLayout) {


            if (isAll.equals("1")) {

                page = 1;
                talkList.clear();
                nearList.clear();
                recommList.clear();
                emptyWrapper.notifyDataSetChanged();
                myAdaapter2.notifyDataSetChanged();
                myAdaapter3.notifyDataSetChanged();

                getTopTalk();
                getNearTalk();
                getTuiTalk();
            } else {
                page = 1;
                // Clearing the flag lets recent topics fill nearList again until a new search
                // result arrives.
                searchShown = false;
                talkList.clear();
                nearList.clear();
                recommList.clear();
                emptyWrapper.notifyDataSetChanged();
                myAdaapter2.notifyDataSetChanged();
                myAdaapter3.notifyDataSetChanged();

                getTopTalk();
                getNearTalk();
                getTuiTalk();

                // Unlike the Enter path, this call makes no check on empty text, so the current
                // box content is sent as it is.
                getSearchTalk(toSearch.getText().toString());

            }
            // The indicator ends right away; the requests above finish asynchronously after it.
            smartRefreshLayout.finishRefresh();
        }
    };
    /**
     * Advances page in both modes but fetches only in browse mode, where load-more is enabled; for
     * example, the second load-more after a refresh requests page 3 and appends it to recommList.
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            page++;
            if (isAll.equals("1")) {
                getTuiTalk();
            }
            smartRefreshLayout.finishLoadMore();


        }
    };

    /**
     * talkList feeds fansRv through emptyWrapper, nearList feeds rv2 with recent topics or search
     * results, and recommList feeds rv3.
     */
    private List<TalkBean.DataBean> talkList = new ArrayList<>();
    private List<NearTalkBean.DataBean.DataListBean> nearList = new ArrayList<>();
    private List<NearTalkBean.DataBean.DataListBean> searchList = new ArrayList<>();
    private List<NearTalkBean.DataBean.DataListBean> recommList = new ArrayList<>();
    MyAdaapter myAdaapter;
    MyAdaapter2 myAdaapter2;
    MyAdaapter3 myAdaapter3;

    /**
     * Requests the first 10 rewarded topics with talkStatus 0 and appends them to talkList; an
     * empty or missing list hides the lin1 header and fansRv. A non-200 code or an HTTP failure
     * leaves the views unchanged, and any exception inside the callback is caught and ignored.
     */
    private void getTopTalk() {
        OkGo.<String>post("http://api-dev.photoapp.example/api/getRewardTopicTalkTag")
                .tag(this)
                .params("talkStatus", 0)
                .params("page", 1)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                TalkBean bean1 = new Gson().fromJson(response.body(), TalkBean.class);
                                if (bean1.getCode() == 200) {
                                    if (bean1.getData() != null && bean1.getData().size() > 0) {
                                        lin1.setVisibility(View.VISIBLE);
                                        fansRv.setVisibility(View.VISIBLE);
                                        talkList.addAll(bean1.getData());
                                        emptyWrapper.notifyDataSetChanged();
                                    } else {
                                        lin1.setVisibility(View.GONE);
                                        fansRv.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                    }
                });

    }

    /**
     * Requests page 1, with 10 items, of topics for the user's uCode and appends them to nearList
     * for rv2.
     */
    private void getNearTalk() {

        OkGo.<String>post("http://api-dev.photoapp.example/api/getLastPartakeTalkTag")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .params("page", 1)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                NearTalkBean bean1 = new Gson().fromJson(response.body(), NearTalkBean.class);

                                if (bean1.getCode() == 200 && bean1.getData() != null && bean1.getData().getDataList() != null) {
                                    // Skips the append when the list is empty or search results
                                    // are already shown. Because this request races with
                                    // getSearchTalk, a response that arrives after the search
                                    // results cannot be mixed into them.
                                    if (bean1.getData().getDataList().size() > 0 && !searchShown) {
                                        nearList.addAll(bean1.getData().getDataList());
                                        myAdaapter2.notifyDataSetChanged();
                                    }

                                }
                            }
                        } catch (Exception e) {
                        }

                    }


                });
    }

    /**
     * Shows the app's progress dialog and posts the keyword for page 1, with 10 results; onFinish
     * hides the dialog after success or failure. A non-empty result sets searchShown, replaces
     * nearList and changes the layout so only rv2 is visible. An empty result hides the refresh
     * layout and rv2 and shows the empty panel with the typed text, and tapping that panel leads
     * to topic creation.
     */
    private void getSearchTalk(String talkName) {
        APP.mApp.showDialog(this);
        OkGo.<String>post("https://api-dev.photoapp.example/api/getSearchTopicTalkTag")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .params("page", 1)
                .params("keyWord", talkName)
                .params("pageSize", 10)
                .params("sortType", -1)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                NearTalkBean bean1 = new Gson().fromJson(response.body(), NearTalkBean.class);

                                if (bean1.getCode() == 200 && bean1.getData() != null && bean1.getData().getDataList() != null) {
                                    if (bean1.getData().getDataList().size() > 0) {
                                        // Set before nearList is filled, so a later getNearTalk
                                        // response skips its append.
                                        searchShown = true;
                                        // Drops any recent topics already loaded, so only the
                                        // matches remain.
                                        nearList.clear();
                                        nearList.addAll(bean1.getData().getDataList());
                                        myAdaapter2.notifyDataSetChanged();
                                        lin1.setVisibility(View.GONE);
                                        lin2.setVisibility(View.GONE);
                                        lin3.setVisibility(View.GONE);
                                        fansRv.setVisibility(View.GONE);
                                        rv2.setVisibility(View.VISIBLE);
                                        rv3.setVisibility(View.GONE);
                                        smartRefreshLayout.setVisibility(View.VISIBLE);
                                        search_empty.setVisibility(View.GONE);

                                    } else {

                                        smartRefreshLayout.setVisibility(View.GONE);
                                        rv2.setVisibility(View.GONE);
                                        search_empty.setVisibility(View.VISIBLE);
                                        textEmptyTalk.setText(toSearch.getText().toString());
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


    /**
     * Requests 10 recommended topics for the current page and appends any non-empty result to
     * recommList. After a refresh page is 1 and the list starts empty, and each load-more adds the
     * next page.
     */
    private void getTuiTalk() {

        OkGo.<String>post("http://api-dev.photoapp.example/api/getRecommendTalkTag")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .params("page", page)
                .params("pageSize", 10)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                NearTalkBean bean1 = new Gson().fromJson(response.body(), NearTalkBean.class);
                                if (bean1.getCode() == 200 && bean1.getData() != null && bean1.getData().getDataList() != null) {
                                    if (bean1.getData().getDataList().size() > 0) {
                                        recommList.addAll(bean1.getData().getDataList());
                                        myAdaapter3.notifyDataSetChanged();
                                    }

                                }
                            }
                        } catch (Exception e) {
                        }

                    }
                });
    }


    /**
     * Creates a topic named by the search text. On success it returns a TalkBean.DataBean with
     * that title and the new topic code under AT_RESULT2 and finishes; the dialog is dismissed in
     * onFinish in every case.
     */
    private void createTalk() {

        APP.mApp.showDialog(this);
        OkGo.<String>post("http://api-dev.photoapp.example/api/addTopicTalk")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .params("text", toSearch.getText().toString())
                .params("IsRecommand", 0)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            CreateTalk createTalk = new Gson().fromJson(response.body(), CreateTalk.class);
                            if (createTalk.getCode() == 200 && createTalk.getData() != null) {
                                Intent in = new Intent();
                                TalkBean.DataBean databean = new TalkBean.DataBean();
                                databean.setTalkTitle(toSearch.getText().toString());
                                databean.setTalkCode(createTalk.getData().getTTCode());

                                in.putExtra("result", databean);
                                setResult(SendPictureActivity.AT_RESULT2, in);
                                finish();
                            }

                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        APP.mApp.dismissDialog();
                    }
                });
    }

    /**
     * Closes the screen; the View argument is ignored.
     */
    public void finish(View view) {

        finish();

    }


    /**
     * Binds rewarded topics: the title wrapped in '#', the participant count with the days left on
     * the reward, and the cover loaded with Glide. In pick mode a tap returns this bean as the
     * "result" extra with AT_RESULT2; in browse mode it opens SquareDetailActivity with the topic
     * code.
     */
    class MyAdaapter extends CommonAdapter<TalkBean.DataBean> {

        public MyAdaapter(Context context, int layoutId, List<TalkBean.DataBean> datas) {
            super(context, layoutId, datas);

        }

        @Override
        protected void convert(ViewHolder holder, final TalkBean.DataBean dataBean, int position) {
            holder.setText(R.id.huati, "#" + dataBean.getTalkTitle() + "#");
            holder.setText(R.id.renshu, dataBean.getUserCount() + "人参与"
                    + "  ·  奖励还有" + dataBean.getTalkRemainDay() + "天结束"
            );
            RoundedImageView head = holder.itemView.findViewById(R.id.head);
            Glide.with(SubjectActivity.this).load(dataBean.getTalkCover()).into(head);
            // Set again on every bind so the listener captures this row's dataBean, not that of a
            // recycled row.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAll.equals("0")) {
                        Intent in = new Intent();
                        in.putExtra("result", dataBean);
                        setResult(SendPictureActivity.AT_RESULT2, in);
                        finish();
                    } else {
                        SquareDetailActivity.toThis(SubjectActivity.this, dataBean.getTalkCode());
                    }
                }
            });

        }
    }


    /**
     * Binds recent-topic or search-result rows with only the title and participant count. In pick
     * mode a tap copies the title and code into a new TalkBean.DataBean, so the caller gets the
     * same result type from every list.
     */
    class MyAdaapter2 extends CommonAdapter<NearTalkBean.DataBean.DataListBean> {

        public MyAdaapter2(Context context, int layoutId, List<NearTalkBean.DataBean.DataListBean> datas) {
            super(context, layoutId, datas);

        }

        @Override
        protected void convert(ViewHolder holder, final NearTalkBean.DataBean.DataListBean dataBean, int position) {
            holder.setText(R.id.huati, "#" + dataBean.getTalkTitle() + "#");

            holder.setText(R.id.renshu, dataBean.getUserCount() + "人参与"
            );

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAll.equals("0")) {
                        Intent in = new Intent();
                        TalkBean.DataBean databean = new TalkBean.DataBean();
                        databean.setTalkTitle(dataBean.getTalkTitle());
                        databean.setTalkCode(dataBean.getTalkCode());
                        in.putExtra("result", databean);
                        setResult(SendPictureActivity.AT_RESULT2, in);
                        finish();
                    } else {
                        SquareDetailActivity.toThis(SubjectActivity.this, dataBean.getTalkCode());
                    }

                }
            });


        }
    }

    /**
     * Uses the same binding and tap handling as MyAdaapter2, for recommended topics in rv3 with
     * its own row layout.
     */
    class MyAdaapter3 extends CommonAdapter<NearTalkBean.DataBean.DataListBean> {

        public MyAdaapter3(Context context, int layoutId, List<NearTalkBean.DataBean.DataListBean> datas) {
            super(context, layoutId, datas);

        }

        @Override
        protected void convert(ViewHolder holder, final NearTalkBean.DataBean.DataListBean dataBean, int position) {
            holder.setText(R.id.huati, "#" + dataBean.getTalkTitle() + "#");

            holder.setText(R.id.renshu, dataBean.getUserCount() + "人参与"
            );

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isAll.equals("0")) {
                        Intent in = new Intent();

                        TalkBean.DataBean databean = new TalkBean.DataBean();
                        databean.setTalkTitle(dataBean.getTalkTitle());
                        databean.setTalkCode(dataBean.getTalkCode());
                        in.putExtra("result", databean);
                        setResult(SendPictureActivity.AT_RESULT2, in);
                        finish();
                    } else {
                        SquareDetailActivity.toThis(SubjectActivity.this, dataBean.getTalkCode());
                    }

                }
            });


        }
    }
}
