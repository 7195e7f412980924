/*
 * Shows a paged feed of topic posts created by one user, given by the "thisUcode" argument or,
 * failing that, the logged-in user. init wires a Tab1Adapter over a shared list, enables load-more
 * and subscribes to a MyLiveData channel that reloads from page one; lazyLoad and load-more both
 * go through getList, which builds the request parameters and hands them to MPresenterImpl. The
 * isrefresh and page fields carry state from each call to its callbacks: a reload clears the list
 * before adding, load-more appends and steps page back on failure. Taps on rows are dispatched by
 * view id to profile, campaign, share, delete or detail screens.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentTushuo extends BaseFragment {
    Unbinder unbinder;
    @BindView(R.id.comment_rv)
    RecyclerView recycle;
    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartRefresh;
    Tab1Adapter tab1Adapter;
    /**
     * Shared with the adapter, which reads it after notifyData.
     */
    private List<BeanTopicList.DataBean> list = new ArrayList<>();
    /**
     * True while the pending request should replace the list, false while it should append.
     */
    boolean isrefresh = true;
    /**
     * One-based page number sent with each request.
     */
    int page = 1;
    private String thisUcode="";

    @Override
    protected void init(Bundle savedInstanceState) {
        // getString yields null when the key is absent; getList treats null the same as empty.
        thisUcode=getArguments()!=null?getArguments().getString("thisUcode"):"";

        tab1Adapter = new Tab1Adapter(getContext(), list,100);
        tab1Adapter.setOnItemClicklistener(listener);
        recycle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycle.setAdapter(tab1Adapter.getAdapter());
        smartRefresh.setEnableLoadMore(true);
        // Pull-to-refresh is switched off here, so the refresh listener below stays idle while
        // this setting holds.
        smartRefresh.setEnableRefresh(false);
        smartRefresh.setOnRefreshListener(refreshLayout -> {
            lazyLoad();
            smartRefresh.finishRefresh();
        });
        smartRefresh.setOnLoadMoreListener(refreshLayout -> {
            isrefresh = false;
            // The page is advanced before the request; showLoadFailMsg steps it back on failure,
            // so page 2 failing returns to 1 and the next load-more asks for 2 again.
            page = page + 1;
            getList(null, "0", "0", 10);
            // finishLoadMore runs as soon as the request is issued, without waiting for its
            // result.
            smartRefresh.finishLoadMore();
        });

        // Any value posted on this channel reloads from page one while the fragment's lifecycle is
        // active.
        MyLiveData.get().getChannel("sMasterHpageActivity.tartps").observe(this, it -> lazyLoad());
    }
    private Tab1Adapter.OnitemClickListener listener=new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View v, int index, BeanTopicList.DataBean topicList) {
            LogUtils.i(""+v.getId());
            // Child views of a row are matched by id; any id not listed opens the detail screen.
            switch (v.getId()){
                case R.id.tapiclname:
                case R.id.tapicl_tx:
                    MasterHpageActivity.start(mContext,topicList.getUCode());
                    break;
                case R.id.text_top_camp:
                    WebViewActivity.toThisActivity(mContext,"http://photo-app.example/matchNewH5details.html?cid=",topicList.getCampID());
                    break;
                case R.id.homefoot_share:
                    new Dialog_Bottom_Home(getActivity(),topicList).show();
                    break;
                case R.id.theme_del:
                    // Deleting needs a logged-in user; otherwise the login screen opens and
                    // nothing is removed.
                    if (APP.mApp.getLoginIfo() != null) {
                        FragmentTab.dialogDelTheme(mContext, topicList, s -> {
                            ToastUtils.showToast(mContext, "删除成功", true);
                            // Removes the row at the tapped index only once the delete callback
                            // fires.
                            tab1Adapter.removeData(index);
                        });
                    } else {
                        startActivity(new Intent(mContext, LoginActivity.class));
                    }
                    break;

                default:
                    PicDetailActivity.toThis(mContext,topicList);
                    break;
            }
        }
    };
    /**
     * Stores the user code under "thisUcode", the key init reads back.
     */
    public static FragmentTushuo newInstance(String thisUcode){
        FragmentTushuo f=new FragmentTushuo();
        Bundle b=new Bundle();
        b.putString("thisUcode",thisUcode);
        f.setArguments(b);
        return f;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.recyclerview_base;
    }

    @Override
    public void lazyLoad() {
        // Resets to the first page and replace mode, so the next response overwrites the list.
        isrefresh = true;
        page = 1;
        getList(null, "0", "0", 10);
    }

    /**
     * Builds form parameters from its arguments and the current page, then loads asynchronously;
     * lazyLoad's call (null, "0", "0", 10) sends IsRecommend=0, isBest=0, page, pageSize=10, UCode
     * and CreateUCode, but no TId or isTop. A fallback user code is written back to thisUcode, so
     * later pages reuse it.
     */
    private void getList(String tid, String isTop, String isRecommend, int pageSize) {
        if(thisUcode==null||thisUcode.equals("")) {
            // no user given: fall back to the logged-in user
            thisUcode = APP.getUcode(mContext);
        }
        Log.e("当前主题Ucode：",thisUcode);
        String url = "http://api.photo-app.example/api/getTopicTuShuoList";
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(tid)) map.put("TId", tid);
        if (!TextUtils.isEmpty(isRecommend)) map.put("IsRecommend", isRecommend);
        // isTop is sent under the key isBest; only the value "1" also adds isTop=1.
        if (!TextUtils.isEmpty(isTop)) map.put("isBest", isTop);
        if ("1".equals(isTop)) map.put("isTop", "1");
        map.put("page", "" + page);
        map.put("pageSize", "" + pageSize);
        // UCode is always the logged-in user, while CreateUCode selects whose topics are listed.
        map.put("UCode", APP.getUcode(mContext));
        map.put("CreateUCode", thisUcode);
        MPresenterImpl<BeanTopicList> presenter = new MPresenterImpl<BeanTopicList>(new MView<BeanTopicList>() {
            @Override
            public void onSart() {

            }

            @Override
            public void refreshData(BeanTopicList data) {
                // Replaces the adapter's loading text after each successful response.
                tab1Adapter.setLoadIngText("暂时没有内容");
                // Only a reload empties the list first; load-more responses go after the existing
                // rows.
                if (isrefresh)
                    list.clear();
                list.addAll(data.getData());
                tab1Adapter.notifyData();
            }

            @Override
            public void showLoadFailMsg(final String msg) {
                // The page > 1 check keeps page at least 1, so a failed reload leaves it at 1.
                if (!isrefresh && page > 1)
                    page = page - 1;
            }

            @Override
            public void onCompleted() {

            }
        });
        presenter.loadData(BeanTopicList.class, url, map);

    }


}
