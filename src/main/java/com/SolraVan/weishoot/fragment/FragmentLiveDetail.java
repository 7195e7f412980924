/*
 * Shows the photos of one photo-live broadcast in a three-column grid, fetched 30 per page.
 * newInstance stores BPId and type as arguments; init reads them, builds an inline adapter over
 * photos and turns off pull-to-refresh, so only load-more and refresh() fetch data. lazyLoad and
 * refresh reset to page 1, while load-more increments page before calling getPhotoList. A response
 * replaces the list for page 1 and appends to it otherwise. On a network error, the page counter
 * of a load-more is rolled back so the next attempt asks for the same page again.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.DetailPhotoList;
import cc.shinichi.library.tool.GsonTools;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片直播活动的一页图片（type 0 最新，1 最热）
 */
public class FragmentLiveDetail extends BaseFragment {

    private String bPId;
    private int type;
    /**
     * 1-based number of the page most recently requested.
     */
    private int page = 1;
    /**
     * getPhotos returns this same list, which the adapter reads; changes made through it show only
     * after the adapter is notified.
     */
    private List<DetailPhotoList.DataBean> photos = new ArrayList<>();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;
    private SmartRefreshLayout smartJp;

    public static FragmentLiveDetail newInstance(String BPId, int type) {
        FragmentLiveDetail fragment = new FragmentLiveDetail();
        Bundle bundle = new Bundle();
        bundle.putString("BPId", BPId);
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public List<DetailPhotoList.DataBean> getPhotos() {
        return photos;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.recyclerview_base1;
    }

    @Override
    protected void init(Bundle bundle) {
        bPId = bundle.getString("BPId");
        type = bundle.getInt("type");
        smartJp = find(R.id.smart_jp);
        RecyclerView rv = find(R.id.comment_rv);
        rv.setLayoutManager(new GridLayoutManager(mContext, 3));
        adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Each cell is as tall as a third of the grid's width, so cells are roughly
                // square: a 1080 px wide list gives 360 px tall cells.
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() / 3));
                return new RecyclerView.ViewHolder(imageView) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                Glide.with(mContext).load(photos.get(position).getImgUrl()).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return photos.size();
            }
        };
        rv.setAdapter(adapter);
        smartJp.setEnableRefresh(false);
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before the request so onError can step back if it fails.
                page++;
                getPhotoList();
            }
        });
    }

    @Override
    public void lazyLoad() {
        refresh();
    }

    public void refresh() {
        page = 1;
        // mView is null before the view exists; then only the page is reset, and the fetch is left
        // to a later call.
        if (mView != null) {
            getPhotoList();
        }
    }

    private void getPhotoList() {
        OkGo.<String>post("http://api.photolive.example/api/getBroadcastPhotoList")
                .tag(this)
                .isMultipart(true)
                .params("BPId", bPId == null ? "" : bPId)
                .params("Type", type + "")
                .params("PageIndex", page + "")
                .params("PageSize", "30")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The load-more spinner is stopped on every success, including a non-2xx
                        // response that is then ignored.
                        if (smartJp != null) smartJp.finishLoadMore();
                        if (!response.isSuccessful()) return;
                        try {
                            DetailPhotoList list = GsonTools.getObj(response.body(), DetailPhotoList.class);
                            // After pages 1 and 2 (60 photos), a refresh resets page to 1 and this
                            // clear leaves only the new 30.
                            if (page == 1) photos.clear();
                            // A null data list adds nothing, so a page-1 response without data
                            // leaves the grid empty.
                            if (list.getData() != null) photos.addAll(list.getData());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // If page 3 fails, page goes back to 2 so the next load-more asks for 3
                        // again; a failed page 1 stays at 1.
                        if (page > 1) page--;
                        if (smartJp != null) smartJp.finishLoadMore();
                    }
                });
    }
}
