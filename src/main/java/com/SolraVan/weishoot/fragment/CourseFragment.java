/*
 * Shows one tab of a paged, pull-to-refresh list, either live streams or courses, picking both the
 * data source and the row layout from the integer index passed to newInstance. Refresh, load-more,
 * the static isLiveRefresh flag and lazyLoad all set page and isRefresh, then route through
 * lazyLoad to getLiveInfo or getPushLiveCourse. These requests post to a search or a non-search
 * endpoint depending on isSearch and keyWord. Responses are parsed with Gson into the list bound
 * for that index, cleared first on a refresh, and the change is announced through emptyWrapper so
 * the empty view appears or hides. MyAdapter.convert reads index again to cast each row item and
 * fill its views.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.CourseLiveBean;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.bean.LiveSearchBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.PushActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.List;

public class CourseFragment extends BaseFragment
{
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    /**
     * index picks the tab: 0 shows live streams from liveList, 1 shows live courses from
     * courseBeans and 2 shows video courses from courseBeans2. It also selects the row layout, the
     * request in lazyLoad and the branch in MyAdapter.convert.
     */
    private int index;

    /**
     * When true, every request uses its search endpoint and also sends keyWord.
     */
    private  boolean isSearch;
    EmptyWrapper emptyWrapper;
    List<LiveIListBean.DataBean> liveList = new ArrayList<>();
    List<CourseLiveBean.DataBean.DataListBean> courseBeans = new ArrayList<>();
    /**
     * Each instance fills only the list its index selects; the other two stay empty.
     */
    List<CourseLiveBean.DataBean.DataListBean> courseBeans2 = new ArrayList<>();

    private int page = 1;
    boolean isRefresh = true;
    private String       keyWord = "";

    /**
     * The flag is static, so it is shared by every CourseFragment. The first instance whose
     * onStart sees it true clears it and reloads, and later instances then find it false.
     */
    public  static boolean  isLiveRefresh;
    public static Fragment newInstance(int  index,boolean isSearch,String  keyWord) {
        CourseFragment courseFragment = new CourseFragment();
        Bundle                     bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putBoolean("isSearch", isSearch);
        bundle.putString("keyWord",keyWord);
        courseFragment.setArguments(bundle);
        return courseFragment;
    }
    @Override
    protected void init(Bundle bundle)
    {
        index=bundle.getInt("index");
        isSearch=bundle.getBoolean("isSearch");
        keyWord=bundle.getString("keyWord");
        // With auto load-more on, reaching the bottom of the list fires onLoadMore without a pull.
        smartRefresh.setEnableAutoLoadMore(true);
        smartRefresh.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                isRefresh = true;
                lazyLoad();
            }
        });

        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener()
        {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout)
            {
                page++;
                isRefresh = false;
                lazyLoad();
            }
        });

        recycleview.setLayoutManager(new LinearLayoutManager(getContext()));

        MyAdapter adapter = null;
        switch (index) {
            case 0:
                adapter = new MyAdapter(getContext(), R.layout.course_video_item, liveList);
                break;
            case 1:
                adapter = new MyAdapter(getContext(), R.layout.course_live_item, courseBeans);
                break;
            case 2:
                adapter = new MyAdapter(getContext(), R.layout.course_live_item, courseBeans2);
                break;
        }
        // The adapter is wrapped so the empty layout shows while the bound list has no items; list
        // changes must be notified on emptyWrapper, not on the inner adapter.
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        recycleview.setAdapter(emptyWrapper);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reload from page 1 when the flag was set while this fragment was not started.
        if (  isLiveRefresh)
        {
            isLiveRefresh = false;
            page = 1;
            isRefresh = true;
            lazyLoad();
        }
    }

    @Override
    public void lazyLoad() {
        // This uses the same index switch as init, so the response lands in the list that the
        // adapter was given.
        switch (index) {
            case 0:
                getLiveInfo();
                break;
            case 1:
                getPushLiveCourse(true);
                break;
            case 2:
                getPushLiveCourse(false);
                break;
        }
    }


    /**
     * 直播主界面的视频，搜索时的针对直播用户
     */
    private void getLiveInfo() {
        // The path is chosen by isSearch; page is 1-based and each request asks for 10 items.
        PostRequest postRequest = OkGo.<String>post("http://api.photoshare.example" + (isSearch?"/api/getSearchOrdinaryLive":"/api/getPushOrdinaryLiving")).tag(this)
                .params("uCode", APP.getUcode(mContext))
                .params("page", "" + page).params("pageSize", "10");
        if (isSearch){
            postRequest.params("keyWord", keyWord);
        }
        postRequest   .execute(new StringCallback() {
                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // the tab's view may be gone (the pager dropped the tab) before the answer came
                        if (smartRefresh == null) return;
                        smartRefresh.finishLoadMore();
                        smartRefresh.finishRefresh();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Only a failed load-more rolls page back, and never below 1: for example,
                        // a failed request for page 3 returns page to 2 so the next load-more
                        // retries page 3.
                        if (!isRefresh && page > 1) {
                            page--;
                        }
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("LiveInfo",keyWord+"  " + response.body());
                        try {
                            // Any parse or null error falls into the catch, which logs it and
                            // leaves liveList as it was.
                            Gson gson = new Gson();
                            // Search and non-search answers differ in shape: search items sit
                            // under data.dataList, while non-search items are data itself.
                            if (isSearch)
                            {
                                LiveSearchBean bean = gson.fromJson(response.body(), LiveSearchBean.class);
                                // Only a 200 code with at least one item changes liveList, so an
                                // empty answer leaves the current rows in place, even on a
                                // refresh.
                                if (bean.getCode() == 200&&bean.getData().getDataList()!=null&&bean.getData().getDataList().size()>0)
                                {
                                    if (isRefresh) {
                                        liveList.clear();
                                    }
                                    liveList.addAll(bean.getData().getDataList());
                                }

                            }else {
                                LiveIListBean bean = gson.fromJson(response.body(), LiveIListBean.class);
                                if (bean.getCode() == 200&&bean.getData()!=null&&bean.getData().size()>0)
                                {
                                    if (isRefresh) {
                                        liveList.clear();
                                    }
                                    liveList.addAll(bean.getData());
                                }
                            }
                            // The notify goes through the wrapper so it can switch between the
                            // rows and the empty layout.
                            emptyWrapper.notifyDataSetChanged();
                        } catch (Exception e) {
                            Log.e("LiveInfo", "failed to handle live list response", e);
                        }
                    }
                });
    }


    /**
     *
     * @param isLive 是否直播
     */
    private void getPushLiveCourse(final boolean isLive)
    {
        // Four endpoints are picked from isSearch and isLive: search or push, combined with live
        // or video course.
        PostRequest postRequest = OkGo.<String>post("http://api.photoshare.example" + (isSearch?(isLive?"/api/getSearchCourseLive":"/api/getSearchCourseVideo"):(isLive?"/api/getPushLiveCourse":"/api/getPushVideoCourse"))).tag(this)
                .params("uCode", APP.getUcode(mContext))
                .params("page", "" + page).params("pageSize", "10");
        if (isSearch)
        postRequest.params("keyWord", keyWord);
        postRequest.execute(new StringCallback()
        {
            @Override
            public void onFinish() {
                super.onFinish();
                if (smartRefresh == null) return;
                smartRefresh.finishLoadMore();
                smartRefresh.finishRefresh();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                if (!isRefresh && page > 1) {
                    page--;
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(response.body());
                try {
                    Gson    gson = new Gson();
                    CourseLiveBean    bean = gson.fromJson(response.body(), CourseLiveBean.class);
                    // As in getLiveInfo, the list changes and is redrawn only for a 200 code with
                    // a non-empty dataList.
                    if (bean.getCode() == 200&&bean.getData()!=null&&bean.getData().getDataList().size()>0) {
                        if (isRefresh) {
                            // isLive matches index 1 versus 2, so only the list this instance
                            // shows is cleared and filled.
                            if (isLive) {
                                courseBeans.clear();
                            } else {
                                courseBeans2.clear();
                            }
                        }
                        if (isLive) {
                            courseBeans.addAll(bean.getData().getDataList());
                        } else {
                            courseBeans2.addAll(bean.getData().getDataList());
                        }

                        emptyWrapper.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    Log.e("CourseInfo", "failed to handle course list response", e);
                }
            }
        });
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.course_fragment_layout;
    }

    /**
     * A raw CommonAdapter that serves all three tabs, binding each row with the layout chosen in
     * init.
     */
    class MyAdapter extends CommonAdapter {
        public MyAdapter(Context context, int layoutId, List datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, Object object, int position) {
            // The branch follows the fragment's index rather than the item, so each cast matches
            // the list passed to this adapter in init.
            switch (index) {
                case 0:
                    final     LiveIListBean.DataBean bean = (LiveIListBean.DataBean) object;
                    Glide.with(mContext).load(bean.getCover()).placeholder(R.drawable.gliddefault_img).into((ImageView) holder.getView(R.id.item_video_item_bg));
                    Glide.with(mContext).load(bean.getHeadUrl()).placeholder(R.mipmap.default_head).into((ImageView) holder.getView(R.id.head));
                    holder.setText(R.id.state, bean.getType() == 1 ? "直播中" : "精彩回放");
                    // Visibility is set both ways because row holders are recycled: type 1 shows
                    // the gif, viewer count and enter text, and any other type hides them.
                    holder.setVisible(R.id.image_live_gif, bean.getType() == 1);
                    holder.setVisible(R.id.current_online, bean.getType() == 1);

                    if (bean.getType() == 1) {
                        Glide.with(mContext).asGif().load(R.drawable.live).into((ImageView) holder.getView(R.id.image_live_gif));
                    }

                    holder.setText(R.id.title, bean.getTitle());
                    holder.setText(R.id.des, bean.getUserName());
                    holder.setVisible(R.id.enter_text, bean.getType() == 1);
                    holder.setText(R.id.current_online, bean.getTotalFormat() + "人观看");
                    // The listener is set again on every bind, so a recycled row opens
                    // PushActivity with the bean it currently shows.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PushActivity.start(mContext, bean);
                        }
                    });
                    break;
                case 1:
                case 2:
                    final     CourseLiveBean.DataBean.DataListBean courseBean = (CourseLiveBean.DataBean.DataListBean) object;

                    Glide.with(mContext).load(courseBean.getCourseCover()).placeholder(R.mipmap.default_img).into((ImageView) holder.getView(R.id.item_course_item_bg));
                    // The state view is shown only when course type and live status are both 1;
                    // cases 1 and 2 share this binding.
                    holder.setVisible(R.id.state, courseBean.getCourseType() == 1 && courseBean.getCourseLiveStatus() == 1);
                    holder.setText(R.id.nickname, courseBean.getUserName());
                    holder.setText(R.id.title, courseBean.getCourseTitle());
                    holder.setText(R.id.date, courseBean.getCreateDate());
                    break;
            }

        }
    }
}
