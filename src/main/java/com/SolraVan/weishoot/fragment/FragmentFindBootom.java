/*
 * Shows one of two paged feeds, chosen by the position stored through start. Position 0 is a
 * vertical list of photo-live items, and position 1 is a two-column video grid. Pull-to-refresh
 * resets page to 1 and replaces the rows, while load-more increments page and appends. The
 * isrefresh flag is set when a request starts and read in its callbacks to decide whether to clear
 * the list and which indicator to finish. A tap on an item opens the matching detail screen.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.Base.httpProcessor.HttpCallBack;
import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.bean.PhotoLiveBeanList;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GridSpacingItemDecoration;
import com.SolraVan.weishoot.view.PhotoliveDetailActivity;
import com.SolraVan.weishoot.view.PushActivity;
import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentFindBootom extends BaseFragment {
    PhotoLiveAdapter photoLiveAdapter;
    VideoAdapter videoAdapter;

    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;
    /**
     * isrefresh is read when a response arrives, not when the request is sent. If a second request
     * starts before the first completes, the first result follows the second one's mode.
     */
    boolean isrefresh;

    private int position;
    private int page = 1;// 设置初始化页面

    /**
     * start puts position into the arguments Bundle under "position".
     */
    public static FragmentFindBootom start(int position) {
        FragmentFindBootom fragmentFindBootom = new FragmentFindBootom();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragmentFindBootom.setArguments(bundle);
        return fragmentFindBootom;
    }

    private List<PhotoLiveBeanList.DataBean> photoList = new ArrayList<>();
    private List<LiveIListBean.DataBean> videoList = new ArrayList<>();


    @Override
    protected int getResRootViewId() {
        return R.layout.recyclerview_base1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // position is read from the Bundle that init receives, using the key "position". If the
        // key is absent, the current field value is the default.
        position = savedInstanceState.getInt("position", position);
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                isrefresh = true;
                page = 1;
                httpreques();
            }
        });
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isrefresh = false;
                // Each load-more advances one page, so after two load-mores page is 3.
                page += 1;
                httpreques();
            }
        });

        // Only 0 and 1 get a layout manager and adapter. The grid uses 2 columns with 15 dp
        // spacing converted to pixels.
        switch (position) {
            case 0:
                photoLiveAdapter = new PhotoLiveAdapter(getContext(), R.layout.photo_live_item2, photoList);
                commentRv.setLayoutManager(new LinearLayoutManager(mContext));
                commentRv.setAdapter(photoLiveAdapter);
                break;
            case 1:
                videoAdapter = new VideoAdapter(getContext(), R.layout.video_item, videoList);
                commentRv.setLayoutManager(new GridLayoutManager(mContext, 2));
                commentRv.addItemDecoration(new GridSpacingItemDecoration(2, APP.dpToPx(mContext, 15), true));
                commentRv.setAdapter(videoAdapter);
                break;
        }
        // The first request runs with isrefresh still false. It therefore appends to the empty
        // list and calls finishLoadMore.
        httpreques();
    }

    /**
     * This does the same as a pull-to-refresh, but without the gesture.
     */
    public void httprequesRefresh() {
        isrefresh = true;
        page = 1;
        httpreques();
    }

    public void httpreques() {
        switch (position) {
            // The photo-live request uses PageSize/PageIndex with IsRecommend "1". The video
            // request below uses pageSize/page and also passes the user code as post's second
            // argument.
            case 0: {
                Map<String, String> body = new HashMap<>();
                body.put("PageSize", "10");
                body.put("UCode", APP.getUcode(getContext()));
                body.put("PageIndex", page + "");
                body.put("IsRecommend", "1");
                HttpHelper.obtain().post("http://api-dev.photoapp.example/api/getBroadcastList", "", body, new HttpCallBack<PhotoLiveBeanList>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(PhotoLiveBeanList photoLiveBeanList) {
                        // The list is cleared only on refresh, so a load-more for page 2 adds up
                        // to 10 rows after the existing ones.
                        if (isrefresh) {
                            photoList.clear();
                        }
                        photoList.addAll(photoLiveBeanList.getData());
                        photoLiveAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        // onComplete ends whichever indicator matches the current mode.
                        if (isrefresh) {
                            smartJp.finishRefresh();
                        } else {
                            smartJp.finishLoadMore();
                        }
                    }
                });
                break;
            }
            default: {
                Map<String, String> body = new HashMap<>();
                body.put("pageSize", "10");
                body.put("uCode", APP.getUcode(getContext()));
                body.put("page", page + "");
                HttpHelper.obtain().post("http://api-dev.photoapp.example/api/getPushOrdinaryVideo", APP.getUcode(getContext()), body, new HttpCallBack<LiveIListBean>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(LiveIListBean liveIListBean) {
                        LogUtils.e(liveIListBean.getData().toString());
                        if (isrefresh) {
                            videoList.clear();
                        }
                        videoList.addAll(liveIListBean.getData());
                        videoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onComplete() {
                        if (isrefresh) {
                            smartJp.finishRefresh();
                        } else {
                            smartJp.finishLoadMore();
                        }
                    }
                });
                break;
            }
        }
    }

    @Override
    public void lazyLoad() {

    }


    /**
     * PhotoLiveAdapter is an inner class, so it can use the fragment's getContext when opening the
     * detail screen.
     */
    public class PhotoLiveAdapter extends CommonAdapter<PhotoLiveBeanList.DataBean> {

        public PhotoLiveAdapter(Context context, int layoutId, List<PhotoLiveBeanList.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final PhotoLiveBeanList.DataBean dataBean, int position) {
            Glide.with(mView)
                    .load(dataBean.getCoverImg())
                    .placeholder(R.drawable.gliddefault_img)
                    .into((ImageView) holder.getView(R.id.photo_live_2));
            holder.setText(R.id.photo_live_title, dataBean.getTitle());
            holder.setText(R.id.photo_live_describe, dataBean.getDescribe());
            // The count is placed inside the fixed label, so 12 photos gives "直播图片12张".
            holder.setText(R.id.photo_live_photos_count, "直播图片" + dataBean.getPhotos_count() + "张");
            holder.setText(R.id.photo_live_ClickNum, dataBean.getClickNum() + "次");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail screen is opened with the item's BPId.
                    PhotoliveDetailActivity.goThis(getContext(), dataBean.getBPId());

                }
            });

        }
    }

    /**
     * 视频
     */
    public static class VideoAdapter extends CommonAdapter<LiveIListBean.DataBean> {


        public VideoAdapter(Context context, int layoutId, List<LiveIListBean.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final LiveIListBean.DataBean liveBean, int position) {

            // The cover and the avatar load with separate placeholders, so a missing image never
            // leaves its ImageView blank.
            Glide.with(mContext)
                    .load(liveBean.getCover())
                    .placeholder(R.drawable.gliddefault_img)
                    .into((ImageView) holder.getView(R.id.item_video_item_bg));
            Glide.with(mContext)
                    .load(liveBean.getHeadUrl())
                    .placeholder(R.mipmap.default_head)
                    .into((ImageView) holder.getView(R.id.head));
            holder.setText(R.id.nickname, liveBean.getUserName());
            holder.setText(R.id.video_time_tv, liveBean.getDuration());
            holder.setText(R.id.title, liveBean.getTitle());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // PushActivity receives the whole bean, not an id.
                    PushActivity.start(mContext, liveBean);

                }
            });

        }
    }

}
