/*
 * Shows a two-column staggered grid of topics tagged with one mark, loaded page by page from a
 * server with pull-to-refresh and load-more. init reads the mark from the launching intent, sets
 * up the grid, adapter and listeners, then calls autoRefresh, which fires the refresh listener for
 * the first page. Both listeners set page and isRefresh before calling httprequest. The shared
 * callback reads isRefresh to decide whether to replace or extend listBeans and which loading
 * indicator to stop. The adapter holds the same list instance, so changing listBeans and notifying
 * the EmptyWrapper redraws the grid, with an empty layout when nothing is loaded.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import cc.shinichi.library.bean.BeanTopicList;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.Base.httpProcessor.HttpCallBack;
import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.MarkListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.SolraVan.weishoot.utils.GridSpacingItemDecoration;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MarkListActivity extends BaseActivity {

    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;

    /**
     * Sent as the request filter and shown as the title; init overwrites it with the intent extra,
     * which is null if the screen was started without that extra.
     */
    String mark = "";
    /**
     * Page index starting at 1. Refresh resets it and load-more increments it.
     */
    int page;
    EmptyWrapper emptyWrapper;
    /**
     * Tells the shared callback whether this response replaces the list or appends to it. A
     * refresh and a load-more both write it, so the last one started decides.
     */
    boolean isRefresh;
    /**
     * The adapter gets this same list instance, so it must be changed in place and never
     * reassigned.
     */
    List<MarkListBean.DataBean.DataListBean> listBeans = new ArrayList<>();

    /**
     * Starts this screen for one mark; init reads it back under the same "mark" key.
     */
    public static void tothis(Context context, String mark) {
        Intent intent = new Intent(context, MarkListActivity.class);
        intent.putExtra("mark", mark);
        context.startActivity(intent);
    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.recyclerview_base1, null);
    }

    @Override
    protected void init() {
        mark = getIntent().getStringExtra("mark");
        titlelayout.setTitle(mark);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
        // gaps after layout.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        // Spacing of 6dp, converted to pixels, for the same span count of 2 as the layout manager.
        commentRv.addItemDecoration(new GridSpacingItemDecoration(2, APP.dpToPx(mContext, 6), true));
        commentRv.setLayoutManager(layoutManager);
        smartJp.setEnableLoadMore(true);
        //刷新
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                isRefresh = true;
                httprequest();
            }
        });
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advances before requesting; e.g. once refresh has loaded page 1, the first
                // load-more asks for page 2.
                page++;
                isRefresh = false;
                httprequest();
            }
        });
        MyMarkAdapter adapter = new MyMarkAdapter(mContext, R.layout.item_mark_list, listBeans);
        // The wrapper shows the empty layout in place of the grid while listBeans has no items.
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        commentRv.setAdapter(emptyWrapper);
        smartJp.autoRefresh();
    }

    private void httprequest() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("mark", mark);
        params.put("page", page + "");
        // With 15 per page, page 3 covers items 31 to 45.
        params.put("pageSize", 15 + "");
        HttpHelper.obtain().post("http://api_dev7.example/api/getTopicMarkRelateList", APP.getUcode(mContext), params, new HttpCallBack<MarkListBean>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                // Stops whichever indicator started this request, so a pull or load-more spinner
                // does not stay visible.
                if (isRefresh) {
                    smartJp.finishRefresh();
                } else {
                    smartJp.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(MarkListBean bean) {
                // Refresh replaces the list and load-more appends. E.g. 30 items after two pages
                // become the 15 of a new page 1 on refresh.
                if (isRefresh) {
                    listBeans.clear();
                }
                listBeans.addAll(bean.getData().getDataList());
                // The RecyclerView's adapter is the wrapper, so the wrapper is the one notified.
                emptyWrapper.notifyDataSetChanged();

            }
        });
    }

    /**
     * Fills one topic card from a list entry and wires its two tap targets.
     */
    public static class MyMarkAdapter extends CommonAdapter<MarkListBean.DataBean.DataListBean> {
        private List<MarkListBean.DataBean.DataListBean> datas;

        public MyMarkAdapter(Context context, int layoutId, List<MarkListBean.DataBean.DataListBean> datas) {
            super(context, layoutId, datas);
            this.datas = datas;
        }

        @Override
        protected void convert(ViewHolder holder, MarkListBean.DataBean.DataListBean bean, int position) {
            RoundedImageView hotPhoto = (RoundedImageView) holder.getView(R.id.item_talk_hot_cover);
            AnimationImage headImage = (AnimationImage) holder.getView(R.id.item_talk_hot_head);
            TextView textView = (TextView) holder.getView(R.id.item_talk_hot_nickname);
            textView.setText(bean.getNickName());

            TextView hotDzCount = (TextView) holder.getView(R.id.item_talk_hot_dz_count);
            TextView hotPicCount = (TextView) holder.getView(R.id.item_talk_hot_pic_count);
            ImageView hotDzImg = (ImageView) holder.getView(R.id.item_talk_hot_dz_img);
            // Only isLike equal to 1 shows the red heart; any other value shows the white one.
            if (bean.getIsLike() == 1) {
                hotDzImg.setBackgroundResource(R.mipmap.red_xin);
            } else {
                hotDzImg.setBackgroundResource(R.mipmap.white_xin);
            }

            if (bean.getPhotoNum() != 0) {
                // Adds the unit, e.g. 3 becomes "3张". A count of 0 clears the text.
                hotPicCount.setText(bean.getPhotoNum() + "张");
            } else {
                hotPicCount.setText("");
            }
            // A null, empty or "0" like count shows a fixed label instead of a number.
            if (bean.getLikeCount() == null || "".equals(bean.getLikeCount()) || "0".equals(bean.getLikeCount())) {
                hotDzCount.setText("点赞");
            } else {
                hotDzCount.setText(bean.getLikeCount());
            }
            // The cover is loaded only when the photo info and its URL are present, and cleared
            // otherwise.
            if (bean.getPhotoInfo() != null && bean.getPhotoInfo().getImgUrl() != null) {
                Glide.with(mContext).load(bean.getPhotoInfo().getImgUrl()).into(hotPhoto);
            } else {
                Glide.with(mContext).clear(hotPhoto);
            }
            Glide.with(mContext).load(bean.getUserHead()).into(headImage);
            // Tapping the bottom bar opens the author's home page by user code; tapping anywhere
            // else on the card opens the picture detail.
            holder.setOnClickListener(R.id.item_talk_hot_bottom, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterHpageActivity.start(mContext, bean.getUCode());

                }
            });
            holder.itemView.setOnClickListener(v -> {
                // The detail screen gets a bean carrying only the topic code and the type, which
                // is converted to text.
                BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                dataBean.setTCode(bean.getTCode());
                dataBean.setTType(bean.getTType() + "");
                PicDetailActivity.toThis(mContext, dataBean);
            });
        }

    }

    /**
     * Left empty; data loads through the refresh listener set in init.
     */
    @Override
    protected void requestTask() {

    }

}
