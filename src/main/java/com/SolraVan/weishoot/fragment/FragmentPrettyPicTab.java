/*
 * Shows one tab of recommended topics in a two-column grid, loaded page by page from the
 * getTopicList endpoint. init reads the tab id and the stored user code, asks for the first page
 * and installs a load-more listener; pull-to-refresh is turned off. Each successful response
 * creates the adapter on first use or passes later pages to it. It also stores the last item's
 * creation time in mCreateDate, which the next request sends as its paging cursor.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.prettypic.FragmentPrettyPicAdapter;
import com.SolraVan.weishoot.bean.GetTopicTypeBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class FragmentPrettyPicTab extends BaseFragment {
    @BindView(R.id.pretty_tab_fragment_list)
    RecyclerView prettyTabFragmentList;
    @BindView(R.id.pretty_tab_fragment_refresh_layout)
    SmartRefreshLayout prettyTabFragmentRefreshLayout;
    /**
     * Tab id, read from the Bundle under "tid" and sent as TId with every request.
     */
    private String mTid;
    private String mUcode;
    private FragmentPrettyPicAdapter fragmentPrettyPicAdapter;
    /**
     * Chooses how getData hands a page to an existing adapter: 1 calls setData with true, 2 with
     * false. It starts at 0 and only load-more sets it, to 2. The first response never reaches the
     * switch because the adapter is still null then.
     */
    private int mFlag;
    /**
     * Paging cursor holding the formatted creation time of the last item received. It stays null
     * until the first non-empty page arrives.
     */
    private String mCreateDate;

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_fragment_pretty_pic_tab;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mTid = savedInstanceState.getString("tid");
        mUcode = (String) SharedPreferencesUtils.getParam(getActivity(), "Ucode", "");
        getData();
        setRefreshLoadMore();
    }

    @Override
    public void lazyLoad() {

    }

    private void setRefreshLoadMore() {
        prettyTabFragmentRefreshLayout.setEnableRefresh(false);
        prettyTabFragmentRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                mFlag = 2;
                // getData is posted to the Handler's looper. finishLoadMore runs as soon as the
                // request is queued, not when its response arrives.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                        refreshlayout.finishLoadMore();//加载完成
                    }
                });
            }
        });
    }

    private void getData() {

        // PageSize is fixed at 10 and IsBest at 1. tag(this) groups the request under this
        // fragment in OkGo.
        OkGo.<String>post("http://api.photoapp.example/api/getTopicList")
                .tag(this)
                .params("CurrentUCode", mUcode)
                .params("CreateDate", mCreateDate)
                .params("PageSize", "10")
                .params("TId", mTid)
                .params("IsBest", "1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("精品推荐标签下的列表数据", response.body());
                        Gson gson = new Gson();
                        // The body is parsed twice: first only for code and msg, then as
                        // BeanTopicList when code is 200. Any other code shows msg through tip.
                        GetTopicTypeBean error = gson.fromJson(response.body(), GetTopicTypeBean.class);
                        if (error.getCode() == 200) {
                            BeanTopicList beanTopicList = gson.fromJson(response.body(), BeanTopicList.class);
                            // A missing or empty data list leaves both the cursor and the adapter
                            // unchanged.
                            if (beanTopicList.getData() != null && !beanTopicList.getData().isEmpty()) {
                                // The cursor comes from the last element of this page, so the next
                                // request continues after it.
                                mCreateDate = timet(beanTopicList.getData().get(beanTopicList.getData().size() - 1).getCreateDate());
                                if (fragmentPrettyPicAdapter == null) {
                                    setAdapter(beanTopicList.getData());
                                } else {
                                    switch (mFlag) {
                                        case 1:
                                            fragmentPrettyPicAdapter.setData(beanTopicList.getData(), true);
                                            fragmentPrettyPicAdapter.notifyDataSetChanged();
                                            break;
                                        case 2:
                                            fragmentPrettyPicAdapter.setData(beanTopicList.getData(), false);
                                            fragmentPrettyPicAdapter.notifyDataSetChanged();
                                            break;
                                    }
                                }
                            }
                        } else {
                            tip(error.getMsg());
                        }
                    }
                });
    }

    private void setAdapter(List<BeanTopicList.DataBean> data) {
        fragmentPrettyPicAdapter = new FragmentPrettyPicAdapter(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        prettyTabFragmentList.setLayoutManager(gridLayoutManager);
        fragmentPrettyPicAdapter.setData(data, true);
        prettyTabFragmentList.setAdapter(fragmentPrettyPicAdapter);
    }

    /**
     * Treats timeStamp as whole seconds since the epoch, converts it to milliseconds and formats
     * it in the device's default time zone. The format has two spaces between date and time. For
     * example, "60" gives 60000 ms, which is 1970-01-01  00:01:00 in UTC. Integer.parseInt throws
     * NumberFormatException for non-numeric text or values outside int range.
     */
    public static String timet(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");//选择格式
        Long.valueOf(timeStamp);
        int seconds = Integer.parseInt(timeStamp);
        Date date = new Date(seconds * 1000L);
        return simpleDateFormat.format(date);//传递一个毫秒值
    }
}
