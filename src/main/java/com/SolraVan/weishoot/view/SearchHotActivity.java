/*
 * Shows one of two lists, chosen by the "searchType" intent extra. "Hot" loads paged hot search
 * keywords through OkGo; any other value loads recommended users through OkHttpUtils; with no
 * extra, nothing is loaded. Both loaders share page and isRefresh. A refresh resets page to 1 and
 * rebuilds the adapter, while load-more, wired only for hot keywords, bumps page and appends.
 * Tapping a hot keyword posts it as a String on the default EventBus and closes the screen.
 * Tapping a recommended user opens that user's MasterHpageActivity through the inner Recomendclass
 * adapter.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.SearchHotAdapter;
import com.SolraVan.weishoot.bean.NewSearchHotBean;
import com.SolraVan.weishoot.bean.RecomendPeople;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class SearchHotActivity extends BaseActivity {
    /**
     * Adapter for the recommended-user list; a new one is built on every refresh response.
     */
    Recomendclass recomendclass;

    private RecyclerView recyclerView;
    private SearchHotAdapter searchHotAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * One-based page for hot keywords; the recommended-user request sends no page.
     */
    private int page = 1;
    /**
     * True means the next request's response replaces the list and rebuilds the adapter; false
     * means it appends. It starts true so the first response builds the adapter.
     */
    private boolean isRefresh = true;


    /**
     * Backing list for recomendclass; it is cleared and refilled on each refresh response before
     * the adapter is set.
     */
    private List<RecomendPeople.DataBean> recomendList = new ArrayList<>();
    /**
     * Swapped for the server's own list on each hot-keyword refresh; later load-more rows are
     * appended to whichever list the current adapter was built with.
     */
    private List<NewSearchHotBean.DataBean> list = new ArrayList<>();

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_search_hot, null);
    }

    @Override
    protected void init() {
        super.init();
        recyclerView = (RecyclerView) findViewById(R.id.rv_tab_headline);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout = findViewById(R.id.smart_fragment_headline);

        // Tested for null first, since getStringExtra returns null when the extra is absent.
        if (getIntent().getStringExtra("searchType") != null) {
            if (getIntent().getStringExtra("searchType").equals("Hot")) {
                titlelayout.setTitle("精彩热搜");
                getHot();
                smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        // page and isRefresh are set before getHot because getHot copies both when
                        // it sends the request.
                        page++;
                        isRefresh = false;
                        getHot();
                        // Ends the indicator as soon as the request is sent, not when the response
                        // arrives.
                        smartRefreshLayout.finishLoadMore();
                    }
                });
                smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        page = 1;
                        isRefresh = true;
                        getHot();
                        smartRefreshLayout.finishRefresh();
                    }
                });
            } else {
                titlelayout.setTitle("人气搜索榜单");
                smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        // Resets the shared state and reloads the whole recommended list; this
                        // branch has no load-more.
                        page = 1;
                        isRefresh = true;
                        getHotRenqi();
                        smartRefreshLayout.finishRefresh();
                    }
                });
                getHotRenqi();
            }
        }

    }

    private void getHotRenqi() {
        APP.mApp.showDialog(this);
        OkHttpUtils
                .post()
                .url("http://api.photoshare.example/api/getRecommandUser")
                .addParams("UCode", APP.getUcode(this))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        APP.mApp.dismissDialog();

                    }

                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        APP.mApp.dismissDialog();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        APP.mApp.dismissDialog();
                        try {
                            Gson gson = new Gson();
                            RecomendPeople recomendPeople = gson.fromJson(response, RecomendPeople.class);
                            if (recomendPeople.getCode() == 200) {
                                // Nothing on this screen sets isRefresh to false, so every
                                // response here takes the rebuild path.
                                if (isRefresh) {
                                    // Clears and refills recomendList from the response, then
                                    // attaches a new adapter built over it.
                                    recomendclass = new Recomendclass(SearchHotActivity.this, R.layout.item_hot_renqi, recomendList);
                                    recomendList.clear();
                                    recomendList.addAll(recomendPeople.getData());
                                    recyclerView.setAdapter(recomendclass);
                                } else {
                                    recomendList.addAll(recomendPeople.getData());
                                    recomendclass.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


    }

    /**
     * Gives back the load-more increment of a failed request, but only for a load-more and only
     * while page still equals the page that request sent. For example, a load-more sends page 3
     * and fails, so page drops to 2; if a refresh had already reset page to 1, then 1 is not 3 and
     * page stays at 1.
     */
    private void rollbackPage(boolean refresh, int requestPage) {
        if (!refresh && page == requestPage) {
            page--;
        }
    }

    private void getHot() {
        APP.mApp.showDialog(this);
        // Both values are copied at send time, so the callback acts on this request's mode and
        // page even if a later pull changes the fields before it returns.
        final boolean refresh = isRefresh;
        final int requestPage = page;

        OkGo.<String>post("http://api.photoshare.example/api/getHotSearchKeyWord")
                .tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .params("page", page)
                .params("pageSize", 15)
                .execute(new com.lzy.okgo.callback.StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            NewSearchHotBean newSearchHotBean = gson.fromJson(response.body(), NewSearchHotBean.class);
                            if (newSearchHotBean.getCode() == 200) {
                                // On refresh, the server's list replaces list, and a new adapter
                                // with its click handler is attached.
                                if (refresh) {
                                    list.clear();
                                    list = newSearchHotBean.getData();
                                    searchHotAdapter = new SearchHotAdapter(SearchHotActivity.this, list, 2);
                                    searchHotAdapter.setOnItemClick(new SearchHotAdapter.OnItemClick() {
                                        @Override
                                        public void onItemClick(View v, int position, NewSearchHotBean.DataBean dataBean) {
                                            // The keyword is posted as a bare String event for
                                            // String subscribers, and then this screen closes.
                                            EventBus.getDefault().post(dataBean.getKeyWord());
                                            finish();
                                        }
                                    });
                                    recyclerView.setAdapter(searchHotAdapter);
                                } else {
                                    // Appends into the list and redraws through the adapter from
                                    // an earlier refresh response.
                                    list.addAll(newSearchHotBean.getData());
                                    searchHotAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A non-200 code or an unsuccessful HTTP response gives the page
                                // back, just as onError does.
                                rollbackPage(refresh, requestPage);
                            }
                        } else {
                            rollbackPage(refresh, requestPage);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        rollbackPage(refresh, requestPage);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Runs after success or error, so the dialog closes whatever the outcome.
                        APP.mApp.dismissDialog();
                    }
                });
    }


    /**
     * Binds one recommended user per row: avatar through Glide, nickname and intro text, a master
     * badge, and a click that opens that user's home page by uCode.
     */
    class Recomendclass extends CommonAdapter<RecomendPeople.DataBean> {

        public Recomendclass(Context context, int layoutId, List<RecomendPeople.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final RecomendPeople.DataBean dataBean, int position) {
            Glide.with(SearchHotActivity.this)
                    .load(dataBean.getUserHead())
                    .into((ImageView) holder.getView(R.id.tapicl_tx));
            // Putting the literal first lets a null isFamous be handled; null or any value other
            // than "1" hides the badge.
            if ("1".equals(dataBean.getIsFamous())) {
                holder.setVisible(R.id.theme_master_img, true);
            } else {
                holder.setVisible(R.id.theme_master_img, false);
            }

            holder.setText(R.id.tapiclname, dataBean.getNickName());
            holder.setText(R.id.intrduce, dataBean.getIntro());
            // The listener is set again on each bind, so a recycled row opens the user now bound
            // to it, not an earlier one.
            holder.getView(R.id.lin_recommend).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterHpageActivity.start(mContext, dataBean.getUCode());
                }
            });
        }
    }
}
