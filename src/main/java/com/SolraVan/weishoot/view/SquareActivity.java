/*
 * Builds the topic square screen: a swipeable pager of reward topics above a pull-to-refresh photo
 * feed. Both are loaded by POST requests through OkGo and parsed with Gson. init wires the views
 * and listeners, then calls getTopTalk and getTalkPic; a successful topic response replaces
 * talkList, refreshes the pager and asks for the first photo page again. getTalkPic shares page
 * and isFresh with the refresh and load-more listeners: a refresh rebuilds talkss from scratch
 * behind a header item and installs a new MultipleTalkAdapter, while a load-more appends rows to
 * the same talkss. Photos are grouped seven at a time into rows of two, three and two, and the
 * topic pager wraps around by reporting a huge page count.
 */
package com.SolraVan.weishoot.view;

import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.MultipleTalkAdapter;
import com.SolraVan.weishoot.bean.Talk;
import com.SolraVan.weishoot.bean.TalkBean;
import com.SolraVan.weishoot.bean.TalkPicBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.utils.RecyclerItemDecoration;
import com.SolraVan.weishoot.utils.WrapContentHeightViewPager;
import com.bumptech.glide.Glide;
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

public class SquareActivity extends BaseActivity {

    private WrapContentHeightViewPager viewPager;
    private MyAdapter adapter;
    /**
     * Reward topics shown by the pager and handed to the feed adapter; getTopTalk replaces the
     * whole list object rather than filling it.
     */
    private List<TalkBean.DataBean> talkList = new ArrayList<>();
    private List<Integer> imgList = new ArrayList<>();
    private TextView textViewRule;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Page number of the photo feed that has last loaded successfully, starting at 1; a load-more
     * asks for page + 1 and a refresh asks for page.
     */
    int page = 1;
    /**
     * Read by getTalkPic when a request is sent: true rebuilds the feed, false appends to it.
     */
    boolean isFresh = true;
    private RecyclerView recyclerView;
    private MultipleTalkAdapter multipleTalkAdapter;
    /**
     * Photos of the last refreshed first page; appended pages are not added here.
     */
    List<TalkPicBean.DataBean.DataListBean> picList = new ArrayList<>();
    /**
     * Rows backing the feed RecyclerView: a header item first, then the rows built from each block
     * of photos, in order.
     */
    List<Talk> talkss = new ArrayList<>();
    private LinearLayout linYouJiang;
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_square, null);
    }

    @Override
    protected void init() {
        // The base init runs first so the inherited title layout is ready before it is configured
        // below.
        super.init();
        titlelayout.setTitle("话题广场");
        titlelayout.setRightTitleDesc("全部话题");
        // The right title's background is removed and its text is drawn in opaque gray (ARGB
        // FF999999).
        titlelayout.getRightTitle().setBackground(null);
        titlelayout.getRightTitle().setTextColor(Color.parseColor("#FF999999"));
        viewPager = findViewById(R.id.top_talk_vp);
        textViewRule = findViewById(R.id.talk_rule);
        smartRefreshLayout = findViewById(R.id.smart_rf);
        linYouJiang = findViewById(R.id.lin_youjaing);


        adapter = new MyAdapter();
        // Pages are laid out with a 20 pixel gap; with an offscreen limit of 2, two pages on each
        // side of the current one stay built.
        viewPager.setPageMargin(20);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(adapter);
        textViewRule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.toThisActivity(SquareActivity.this,"http://www.photoapp.example/userGuideDetail.html?Ugcode=3802E9FC-A386-4AF3-827E-B5DA11C5F824");
            }
        });
        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
            @Override
            public void onClick(View view) {
                // The right title opens the subject list with the extra isAll set to the string
                // "1".
                Intent intent = new Intent(SquareActivity.this,SubjectActivity.class);
                intent.putExtra("isAll","1");
                startActivity(intent);
            }
        });
        imgList.add(R.mipmap.didian);
        imgList.add(R.mipmap.shijian);
        imgList.add(R.mipmap.changjing);
        imgList.add(R.mipmap.zidingyi);
        imgList.add(R.mipmap.texing);
        recyclerView = findViewById(R.id.talk_recycle);
        // Rows are spaced by the shared item decoration; the feed is a single vertical list whose
        // row layouts come from MultipleTalkAdapter.
        recyclerView.addItemDecoration(new RecyclerItemDecoration(5, 2));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off, so the list does not dispatch nested scroll events to
        // its parent layouts.
        recyclerView.setNestedScrollingEnabled(false);
        // Topics and the first photo page are requested side by side; if topics arrive with data,
        // getTopTalk asks for the photo page again.
        getTopTalk();
        getTalkPic();
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The topic request and the first photo page are both requested here; getTopTalk's
                // success path may request the first photo page again.
                page = 1;
                isFresh = true;
                getTopTalk();
                getTalkPic();
                // The refresh indicator is closed as soon as the requests are sent, not when their
                // responses come back.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is raised only when the next page arrives. The load-more footer is
                // closed right away, not when the response arrives.
                isFresh = false;
                getTalkPic();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    /**
     * Asks for up to ten reward topics (page 1, talkStatus 0) and, on a 200 code, either shows the
     * topic section with them or hides it when the list is null or empty.
     */
    private void getTopTalk() {
        OkGo.<String>post("http://api.photoapp.example/api/getRewardTopicTalkTag").tag(this)
                .params("talkStatus", 0)
                .params("page", 1)
                .params("pageSize", 10).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    if (response.isSuccessful()) {
                        // Any exception thrown inside this block, such as a Gson parse failure, is
                        // caught below.
                        TalkBean talkBean = new Gson().fromJson(response.body(), TalkBean.class);
                        if (talkBean.getCode() == 200) {
                            if (talkBean.getData() != null && talkBean.getData().size() > 0){
                                linYouJiang.setVisibility(View.VISIBLE);
                                // The pager adapter reads talkList on each call; its page count
                                // changes with the list, so the pager is told.
                                talkList = talkBean.getData();
                                adapter.notifyDataSetChanged();
                                // Rebuilding the feed passes the talkList now in the field to a
                                // new MultipleTalkAdapter, so the feed sees these topics.
                                getTalkPic();
                            } else {
                                linYouJiang.setVisibility(View.GONE);
                            }
                        }
                    }
                } catch (Exception e) {
                    // On a failed parse the photo feed is still requested, so the feed does not
                    // depend on topics arriving.
                    getTalkPic();
                }
            }
        });
    }

    /**
     * Requests one page of 14 photos and turns it into feed rows, either replacing the feed or
     * appending to it depending on isFresh at send time.
     */
    private void getTalkPic() {
        // The mode and target page are captured now because the listeners may change isFresh and
        // page before the response arrives.
        final boolean fresh = isFresh;
        // Example: with page 2, a refresh asks for page 2 again and a load-more asks for page 3.
        final int reqPage = fresh ? page : page + 1;
        OkGo.<String>post("http://api.photoapp.example/api/getRewardTopicPhotoList").tag(this)
                .params("page", reqPage)
                .params("pageSize", 14)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // An append is dropped when page has moved since it was sent; for example,
                        // a load-more sent at page 3 asks for 4, but if a refresh reset page to 1
                        // meanwhile, 1 != 3 and the rows are not appended.
                        if (!fresh && page != reqPage - 1) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            TalkPicBean talkBean = new Gson().fromJson(response.body(), TalkPicBean.class);
                            if (talkBean.getCode() == 200 && talkBean.getData() != null) {
                                // The load-more footer stays enabled only while the server reports
                                // more pages.
                                if (!talkBean.getData().isHasMore()) {
                                    smartRefreshLayout.setEnableLoadMore(false);
                                } else {
                                    smartRefreshLayout.setEnableLoadMore(true);
                                }
                                // The page number moves only after a successful response, so a
                                // failed load-more leaves page unchanged and the next one asks for
                                // the same page.
                                page = reqPage;
                                // isFresh, as read when the request was sent, picks between
                                // rebuilding the feed from scratch and appending to it. It is set
                                // by the refresh and load-more listeners before each request.
                                if (fresh) {
                                    // The old list object is emptied before the field is pointed
                                    // at the response's list.
                                    picList.clear();
                                    picList = talkBean.getData().getDataList();
                                    // One extra block is always counted: 10 photos give 10 / 7 + 1
                                    // = 2 blocks (indices 0-6 and 7-9); 14 photos give 3 blocks,
                                    // and the third adds no rows because every index is out of
                                    // range.
                                    int blockCount  = picList.size() / 7 +1;
                                    talkss.clear();
                                    // A header item of type 1001 always leads the feed, before any
                                    // photo row.
                                    Talk talk0 = new Talk();
                                    talk0.setType(1001);
                                    talkss.add(talk0);

                                    // Each block of seven photos is split into rows of 2, 3 and 2
                                    for (int i = 0; i < blockCount; i++) {
                                        List<String> photoUrls1 = new ArrayList<>();
                                        List<String> photoUrls2 = new ArrayList<>();
                                        List<String> photoUrls3 = new ArrayList<>();
                                        List<String> tTypes1 = new ArrayList<>();
                                        List<String> tTypes2 = new ArrayList<>();
                                        List<String> tTypes3 = new ArrayList<>();
                                        List<String> tCodes1 = new ArrayList<>();
                                        List<String> tCodes2 = new ArrayList<>();
                                        List<String> tCodes3 = new ArrayList<>();
                                        List<String> pCodes1 = new ArrayList<>();
                                        List<String> pCodes2 = new ArrayList<>();
                                        List<String> pCodes3 = new ArrayList<>();
                                        // Each row Talk carries four parallel lists, one entry per
                                        // photo: its URL, its tType as text, its tCode and its
                                        // pCode.
                                        Talk talk1 = new Talk();
                                        Talk talk2 = new Talk();
                                        Talk talk3 = new Talk();
                                        // This local list shadows the field and gathers only this
                                        // block's rows before they are appended to the field.
                                        List<Talk> talkss = new ArrayList<>();
                                        for (int j = 0; j < 7; j++) {
                                            if (j == 0 || j == 1) {
                                                // k is the photo's index in the page; for block i =
                                                // 1 and slot j = 3, k = 10.
                                                int k = i * 7 + j;
                                                if (k < picList.size()) {
                                                    if (picList.get(k) != null){
                                                        photoUrls1.add(picList.get(k).getPhotoUrl());
                                                        tTypes1.add("" + picList.get(k).getTType());
                                                        tCodes1.add(picList.get(k).getTCode());
                                                        pCodes1.add(picList.get(k).getPCode());
                                                        // The row is given its lists and its type only once
                                                        // it has a non-null photo, so a row whose photos are
                                                        // all null or out of range is left unset.
                                                        talk1.setList(photoUrls1);
                                                        talk1.settType(tTypes1);
                                                        talk1.settCode(tCodes1);
                                                        talk1.setpCode(pCodes1);
                                                        // Row types 0, 1 and 2 mark the first two-photo row,
                                                        // the three-photo row and the last two-photo row of
                                                        // a block.
                                                        talk1.setType(0);
                                                    }
                                                }
                                            }
                                            if (j == 2 || j == 3 || j == 4) {
                                                int k = i * 7 + j;
                                                if (k < picList.size()) {
                                                    if (picList.get(k) != null){
                                                        photoUrls2.add(picList.get(k).getPhotoUrl());
                                                        tTypes2.add("" + picList.get(k).getTType());
                                                        tCodes2.add(picList.get(k).getTCode());
                                                        pCodes2.add(picList.get(k).getPCode());
                                                        talk2.setList(photoUrls2);
                                                        talk2.settType(tTypes2);
                                                        talk2.settCode(tCodes2);
                                                        talk2.setpCode(pCodes2);
                                                        talk2.setType(1);
                                                    }
                                                }
                                            }
                                            if (j == 5 || j == 6) {
                                                int k = i * 7 + j;
                                                if (k < picList.size()) {
                                                    if (picList.get(k) != null){
                                                        photoUrls3.add(picList.get(k).getPhotoUrl());
                                                        tTypes3.add("" + picList.get(k).getTType());
                                                        tCodes3.add(picList.get(k).getTCode());
                                                        pCodes3.add(picList.get(k).getPCode());
                                                        talk3.setList(photoUrls3);
                                                        talk3.settType(tTypes3);
                                                        talk3.settCode(tCodes3);
                                                        talk3.setpCode(pCodes3);
                                                        talk3.setType(2);
                                                    }
                                                }
                                            }
                                        }
                                        // A row is added only if it received at least one photo;
                                        // null entries are skipped, so a row can hold fewer photos
                                        // than its slot count.
                                        if (talk1.getList() != null && talk1.getList().size()>0){
                                            talkss.add(talk1);
                                        }
                                        if (talk2.getList() != null && talk2.getList().size()>0){
                                            talkss.add(talk2);
                                        }
                                        if (talk3.getList() != null && talk3.getList().size()>0){
                                            talkss.add(talk3);
                                        }

                                        // Rows join the feed in block order, each block
                                        // contributing its first, middle and last row in that
                                        // order.
                                        SquareActivity.this.talkss.addAll(talkss);
                                    }
                                    // A new adapter is built on each successful refresh, over the
                                    // shared talkss list and the current talkList.
                                    multipleTalkAdapter = new MultipleTalkAdapter(SquareActivity.this, SquareActivity.this.talkss, talkList);
                                    recyclerView.setAdapter(multipleTalkAdapter);

                                } else {
                                    // Appended pages are laid out from the response's own list,
                                    // starting their 2-3-2 pattern at its first photo, and add no
                                    // header.
                                    int blockCount = talkBean.getData().getDataList().size() / 7 + 1;
                                    for (int i = 0; i < blockCount; i++) {
                                        List<String> photoUrls1 = new ArrayList<>();
                                        List<String> photoUrls2 = new ArrayList<>();
                                        List<String> photoUrls3 = new ArrayList<>();
                                        List<String> tTypes1 = new ArrayList<>();
                                        List<String> tTypes2 = new ArrayList<>();
                                        List<String> tTypes3 = new ArrayList<>();
                                        List<String> tCodes1 = new ArrayList<>();
                                        List<String> tCodes2 = new ArrayList<>();
                                        List<String> tCodes3 = new ArrayList<>();
                                        List<String> pCodes1 = new ArrayList<>();
                                        List<String> pCodes2 = new ArrayList<>();
                                        List<String> pCodes3 = new ArrayList<>();
                                        Talk talk1 = new Talk();
                                        Talk talk2 = new Talk();
                                        Talk talk3 = new Talk();
                                        List<Talk> talkss = new ArrayList<>();
                                        for (int j = 0; j < 7; j++) {
                                            if (j == 0 || j == 1) {
                                                int k = i * 7 + j;
                                                if (k < talkBean.getData().getDataList().size()) {
                                                    if (talkBean.getData().getDataList().get(k) != null){
                                                        photoUrls1.add(talkBean.getData().getDataList().get(k).getPhotoUrl());
                                                        tTypes1.add("" + talkBean.getData().getDataList().get(k).getTType());
                                                        tCodes1.add(talkBean.getData().getDataList().get(k).getTCode());
                                                        pCodes1.add(talkBean.getData().getDataList().get(k).getPCode());
                                                        talk1.setList(photoUrls1);
                                                        talk1.settType(tTypes1);
                                                        talk1.settCode(tCodes1);
                                                        talk1.setpCode(pCodes1);
                                                        talk1.setType(0);
                                                    }
                                                }
                                            }
                                            if (j == 2 || j == 3 || j == 4) {
                                                int k = i * 7 + j;
                                                if (k < talkBean.getData().getDataList().size()) {
                                                    if (talkBean.getData().getDataList().get(k) != null){
                                                        photoUrls2.add(talkBean.getData().getDataList().get(k).getPhotoUrl());
                                                        tTypes2.add("" + talkBean.getData().getDataList().get(k).getTType());
                                                        tCodes2.add(talkBean.getData().getDataList().get(k).getTCode());
                                                        pCodes2.add(talkBean.getData().getDataList().get(k).getPCode());
                                                        talk2.setList(photoUrls2);
                                                        talk2.settType(tTypes2);
                                                        talk2.settCode(tCodes2);
                                                        talk2.setpCode(pCodes2);
                                                        talk2.setType(1);
                                                    }
                                                }
                                            }
                                            if (j == 5 || j == 6) {
                                                int k = i * 7 + j;
                                                if (k < talkBean.getData().getDataList().size()) {
                                                    if (talkBean.getData().getDataList().get(k) != null){
                                                        photoUrls3.add(talkBean.getData().getDataList().get(k).getPhotoUrl());
                                                        tTypes3.add("" + talkBean.getData().getDataList().get(k).getTType());
                                                        tCodes3.add(talkBean.getData().getDataList().get(k).getTCode());
                                                        pCodes3.add(talkBean.getData().getDataList().get(k).getPCode());
                                                        talk3.setList(photoUrls3);
                                                        talk3.settType(tTypes3);
                                                        talk3.settCode(tCodes3);
                                                        talk3.setpCode(pCodes3);
                                                        talk3.setType(2);
                                                    }
                                                }
                                            }
                                        }
                                        if (talk1.getList() != null && talk1.getList().size()>0){
                                            talkss.add(talk1);
                                        }
                                        if (talk2.getList() != null && talk2.getList().size()>0){
                                            talkss.add(talk2);
                                        }
                                        if (talk3.getList() != null && talk3.getList().size()>0){
                                            talkss.add(talk3);
                                        }

                                        // New rows go onto the end of the same talkss list the
                                        // adapter was built over.
                                        SquareActivity.this.talkss.addAll(talkss);
                                    }
                                    // The adapter is null until a refresh has succeeded, in which
                                    // case the rows are stored but not shown until the next
                                    // rebuild.
                                    if (multipleTalkAdapter != null) {
                                        multipleTalkAdapter.notifyDataSetChanged();

                                    }
                                }

                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                });
    }

    /**
     * Pager adapter for the reward topics; each page is a fresh view inflated from the item layout
     * and filled from talkList.
     */
    class MyAdapter extends PagerAdapter {
        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged drop and rebuild every built
            // page, so pages never keep data from the old talkList.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Zero or one topic gives the real count; more topics report Integer.MAX_VALUE so the
            // pager can be swiped on without reaching an end.
            if (talkList.size() <= 1){
                return talkList.size();
            } else {
                return Integer.MAX_VALUE;
            }

        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = LayoutInflater.from(SquareActivity.this).inflate(R.layout.talk_reward_item, null);
            if (talkList.size()>0) {
                TalkBean.DataBean dataBean = null;
                if (talkList.size() == 1){
                    dataBean = talkList.get(position);
                } else {
                    // Positions wrap around the list: with 3 topics, position 7 shows topic 7 % 3
                    // = 1.
                    dataBean = talkList.get(position % talkList.size());
                }

                ImageView talkCover = view.findViewById(R.id.talk_cover);
                TextView talkName = view.findViewById(R.id.talk_name);
                TextView talkPrice = view.findViewById(R.id.talk_price);
                TextView talkPeople = view.findViewById(R.id.talk_people);
                TextView talkDay = view.findViewById(R.id.talk_day);
                Glide.with(SquareActivity.this).load(dataBean.getTalkCover()).into(talkCover);
                talkName.setText("#" + dataBean.getTalkTitle() + "#");
                // Reward type 1 shows the price in one reward unit; every other type shows it in
                // yuan.
                if (dataBean.getTalkRewardType() == 1){
                    talkPrice.setText("奖励" + dataBean.getTalkRewardPrice() + "图贝");
                } else{
                    talkPrice.setText("奖励" + dataBean.getTalkRewardPrice() + "元");
                }
                talkPeople.setText("" + dataBean.getUserCount());
                talkDay.setText("" + dataBean.getTalkRemainDay());
                // The page view is attached to the container before it is returned, as
                // PagerAdapter requires.
                container.addView(view);
                // An effectively final copy is needed for the click listener below; clicking opens
                // the topic detail for this topic's code.
                TalkBean.DataBean finalDataBean = dataBean;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SquareDetailActivity.toThis(SquareActivity.this, finalDataBean.getTalkCode());
                    }
                });
            }
            // The returned key is the view itself, which isViewFromObject and destroyItem rely on.
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key given back here is the view returned by instantiateItem, so it can be
            // removed directly.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        public float getPageWidth(int position) {
            // Each page takes the pager's full width.
            return 1f;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    @Override
    protected void onStop() {
        super.onStop();

    }
}
