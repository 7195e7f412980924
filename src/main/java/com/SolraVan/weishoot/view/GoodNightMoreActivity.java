/*
 * Shows good-night greeting cards: an optional ad banner, a horizontal row of the newest cards and
 * a three-column grid of the whole category. requestTask() starts the ad request and two list
 * requests. The shared getList() helper refills a given list and adapter, and a counter of pending
 * list requests hides the progress bar once both have answered. Tapping a card in either list
 * opens MakeGoodNightActivity with that card. Every request carries this activity as its tag and
 * is cancelled in onDestroy.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.PicBoardBean;
import cc.shinichi.library.tool.GsonTools;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.PictorialAdapter;
import com.SolraVan.weishoot.bean.BeanADV;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更多晚安问候：顶部广告，最新问候图和全部问候画报，点击进入制作
 */
public class GoodNightMoreActivity extends BaseActivity {

    /**
     * These four views are not assigned in this class and must be set before init() runs.
     */
    Banner banner;
    RecyclerView recycleClazz;
    ProgressBar progressBar;
    RecyclerView recycleSubclazz;

    private List<PicBoardBean.DataBean> newestList = new ArrayList<>();
    private List<PicBoardBean.DataBean> allList = new ArrayList<>();
    private PictorialAdapter newestAdapter;
    private PictorialAdapter allAdapter;
    /**
     * Number of list requests still waiting for a callback.
     */
    private int pendingLists;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_good_night_more, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("晚安问候");
        // Hidden until getADV() returns at least one ad.
        banner.setVisibility(View.GONE);
        recycleClazz.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        newestAdapter = new PictorialAdapter(mContext, newestList, 1);
        // Each click reads from the list behind its own adapter, so the position matches the card
        // drawn.
        newestAdapter.setOnItemClicklistener((view, pos) -> MakeGoodNightActivity.toThis(mContext, newestList.get(pos)));
        recycleClazz.setAdapter(newestAdapter);
        recycleSubclazz.setLayoutManager(new GridLayoutManager(mContext, 3));
        allAdapter = new PictorialAdapter(mContext, allList, -4);
        allAdapter.setOnItemClicklistener((view, pos) -> MakeGoodNightActivity.toThis(mContext, allList.get(pos)));
        recycleSubclazz.setAdapter(allAdapter);
    }

    @Override
    protected void requestTask() {
        super.requestTask();
        getADV();
        // Shown for the two list requests only. getADV() does not touch it.
        progressBar.setVisibility(View.VISIBLE);
        Map<String, String> newest = new HashMap<>();
        newest.put("page", "1");
        newest.put("pageSize", "9");
        // Newest cards: the first page of nine.
        getList("https://api.photo-service.example/api/getNewestCoverGreet", newest, newestList, newestAdapter);
        Map<String, String> all = new HashMap<>();
        // The same -4 is passed to allAdapter in init().
        all.put("TId", "-4");
        all.put("PageIndex", "1");
        all.put("PageSize", "30");
        getList("https://api.photo-service.example/api/getSomeTypeCoverTpl", all, allList, allAdapter);
    }

    private void getADV() {
        OkGo.<String>post("http://api.photo-service.example/api/getADs")
                .tag(this)
                .headers("version", "7.0")
                .params("Type", "GoodNight")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!response.isSuccessful()) return;
                        try {
                            BeanADV beanADV = GsonTools.getObj(response.body(), BeanADV.class);
                            // The banner stays hidden when the response has no data or an empty
                            // PictorialTop list.
                            if (beanADV.getData() != null && beanADV.getData().getPictorialTop() != null
                                    && beanADV.getData().getPictorialTop().size() > 0) {
                                banner.setVisibility(View.VISIBLE);
                                FragmentTab.setBanner(mContext, banner, beanADV.getData().getPictorialTop());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void getList(String url, Map<String, String> params, final List<PicBoardBean.DataBean> list, final PictorialAdapter adapter) {
        // UCode is added to every list request, and the caller's map supplies the rest of the
        // parameters.
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(this)
                .params("UCode", APP.getUcode(mContext));
        for (Map.Entry<String, String> entry : params.entrySet()) {
            request.params(entry.getKey(), entry.getValue());
        }
        // Counted before sending. Each request's callback decrements once, on success or error.
        pendingLists++;
        request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Decremented before the success check, so a failed or unparsable response
                        // still counts as finished. With two requests, the bar hides on the second
                        // callback.
                        if (--pendingLists <= 0) progressBar.setVisibility(View.GONE);
                        if (!response.isSuccessful()) return;
                        try {
                            PicBoardBean bean = GsonTools.getObj(response.body(), PicBoardBean.class);
                            // Replaces rather than appends, since each list loads a single page.
                            list.clear();
                            // Cleared before checking data, so a null data field empties the list.
                            if (bean.getData() != null) list.addAll(bean.getData());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Matching decrement on failure, so an error does not leave the progress
                        // bar showing.
                        if (--pendingLists <= 0) progressBar.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending ad and list requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }
}
