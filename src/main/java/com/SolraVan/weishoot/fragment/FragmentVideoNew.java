/*
 * Shows a two-column grid of short videos loaded page by page from the server, with
 * pull-to-refresh and load-more. Both gestures set the shared page counter and isrefresh flag,
 * then call httpRequest. Its callback reads that flag to either replace or append to the shared
 * videos list behind the adapter. Setup runs in init, and the first fetch comes from lazyLoad.
 * Jzvd playback is released on pause, when the fragment is hidden, when a row holding the current
 * player detaches, or when the "videofragment" channel fires. Menu actions call http and then edit
 * the list in place.
 */
package com.SolraVan.weishoot.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.AnimationImage;
import cc.shinichi.library.utils.MyLiveData;

import cn.jzvd.Jzvd;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.VideoInfo;
import com.SolraVan.weishoot.bean.VideoList;
import com.SolraVan.weishoot.bean.VisitBean;
import com.SolraVan.weishoot.customview.MyJzvdStd;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_web;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.MasterHpageActivity;
import com.SolraVan.weishoot.view.PubVideoActivity;
import com.SolraVan.weishoot.view.ReportActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class FragmentVideoNew extends BaseFragment {


    @BindView(R.id.comment_rv)
    RecyclerView commentRv;

    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;
    /**
     * Not bound from the layout: it is taken from the inflated empty view in init. The request
     * callbacks switch its text between a loading message and a no-content message.
     */
    TextView emptyTv;

    LinearLayoutManager linearLayoutManager;
    /**
     * Page number of the next request, starting at 1. Load-more raises it before fetching, refresh
     * resets it, and a failed load-more rolls it back.
     */
    int page = 1;
    /**
     * Decides in refreshData whether the list is cleared before new items are added. It is
     * separate from the "isrefresh" argument, which only enables the pull gesture.
     */
    boolean isrefresh = true;
    /**
     * Backing list shared with VideoAdapter. Every change to it is followed by
     * emptyWrapper.notifyDataSetChanged so the grid and the empty view stay in step.
     */
    private List<VideoList.DataBean> videos = new ArrayList<>();

    String ucode;
    int type;
    /**
     * Only the value 1 adds the recommendation filter to requests; any other value sends no
     * filter.
     */
    int IsRecommend = 0;

    /**
     * Arguments are read back in init under the same keys. Here isrefresh only decides whether
     * pull-to-refresh is enabled.
     */
    public static Fragment newInstance(String ucode, boolean isrefresh, int type, int IsRecommend) {
        FragmentVideoNew fragment = new FragmentVideoNew();
        Bundle args = new Bundle();
        args.putString("ucode", ucode);
        args.putBoolean("isrefresh", isrefresh);
        args.putInt("type", type);
        args.putInt("IsRecommend", IsRecommend);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_video;
    }

    @Override
    protected void init(Bundle bundle) {
        ucode = bundle.getString("ucode");
        type = bundle.getInt("type");
        IsRecommend = bundle.getInt("IsRecommend");
        if (bundle.getBoolean("isrefresh")) {
            smartJp.setEnableRefresh(true);
        } else {
            smartJp.setEnableRefresh(false);
        }
        smartJp.setEnableLoadMore(true);
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incrementing first means the request asks for the next page. If it fails,
                // showLoadFailMsg undoes the step: a failed page 3 drops back to 2, so the next
                // load-more asks for 3 again.
                isrefresh = false;
                page++;
                httpRequest();
            }
        });
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 with isrefresh true makes refreshData clear the list before
                // adding the fresh page.
                isrefresh = true;
                page = 1;
                httpRequest();
            }
        });
        commentRv.setLayoutManager(new GridLayoutManager(getContext(), 2));

        VideoAdapter mAdapter = new VideoAdapter(getContext(), R.layout.videolist_item_new, videos);
        // The wrapper shows the empty view instead of rows while videos is empty, so it must be
        // the adapter the RecyclerView holds.
        emptyWrapper = new EmptyWrapper<>(mAdapter);

        View inflate = LayoutInflater.from(mContext).inflate(R.layout.emptylayout, null);
        // Match-parent params let the empty view fill the list area rather than wrap its text.
        inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyTv = inflate.findViewById(R.id.empty_tv);

        emptyWrapper.setEmptyView(inflate);
        commentRv.setAdapter(emptyWrapper);

        commentRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Playback stops only when the row leaving the screen holds a player whose data
                // source contains the URL now playing. Rows without a player, or other players,
                // are ignored.
                Jzvd jzVideoPlayer = view.findViewById(R.id.videoplayer);
                if (jzVideoPlayer != null && Jzvd.CURRENT_JZVD != null && jzVideoPlayer.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    Jzvd currentJzvd = Jzvd.CURRENT_JZVD;
                    // keep playing when the current player is in fullscreen
                    if (currentJzvd != null && currentJzvd.screen != 1) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // No fetch starts here; lazyLoad issues the first request.
        page = 1;

        // Observed with the activity as lifecycle owner. The posted value is ignored, and any
        // message on this channel stops all playback.
        MyLiveData.get().getChannel("videofragment", String.class).observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                Jzvd.releaseAllVideos();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is swiped out of view, nothing keeps playing in the background.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void httpRequest() {
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("pageSize", "10");
        params.put("type", type + "");
        // The recommendation filter is sent only when it is on. Otherwise the parameter is left
        // out entirely.
        if (IsRecommend == 1) {
            params.put("IsRecommend", IsRecommend + "");
        }
        if (!TextUtils.isEmpty(ucode)) {
            params.put("UCode", ucode);
        }
        // The current user's code is sent on every request, whether or not a specific user's list
        // is requested.
        params.put("CurrentUCode", APP.getUcode(getContext()));
        MPresenter mPresenter = new MPresenterImpl<>(new MView<VideoList>() {

            @Override
            public void onSart() {
                // The text is visible only while the list is empty, so it shows during the first
                // load.
                emptyTv.setText("加载中...");
            }

            @Override
            public void onCompleted() {
                // Both indicators are finished on every request, since the callback doesn't know
                // which gesture started it.
                smartJp.finishRefresh();
                smartJp.finishLoadMore();
                emptyTv.setText("暂时没有内容");
            }

            @Override
            public void showLoadFailMsg(String err) {
                // The page > 1 guard keeps the counter at least 1, and refresh failures leave it
                // untouched.
                if (!isrefresh && page > 1) {
                    page--;
                }
            }

            @SuppressLint("StaticFieldLeak")
            @Override
            public void refreshData(VideoList videoList) {
                // A refresh replaces the contents, and load-more appends. For example, a refresh
                // returning 10 items leaves 10, and the next page of 10 makes 20.
                if (isrefresh)
                    videos.clear();
                videos.addAll(videoList.getData());
                emptyWrapper.notifyDataSetChanged();
            }

        });
        String url = "";
        // A non-empty user code selects that user's own list. Otherwise the public list is
        // requested, newest VId first.
        if (!TextUtils.isEmpty(ucode)) {
            url = "/api/getMyVlogVideoList";
        } else {
            params.put("order", "VId DESC");
            url = "/api/getVlogVideoList";
        }
        mPresenter.loadData(VideoList.class, "http://api.photoshare.example" + url, params);
    }

    /**
     * Binds each video entry to a grid cell, with taps opening the creator's page or the video
     * details.
     */
    class VideoAdapter extends CommonAdapter<VideoList.DataBean> {

        public VideoAdapter(Context context, int layoutId, List<VideoList.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final VideoList.DataBean dataBean, int position) {
            RoundedImageView coverImg = holder.getView(R.id.video_cover);
            AnimationImage headImg = holder.getView(R.id.video_head);
            TextView durationtv = holder.getView(R.id.video_time);
            TextView isrecommond = holder.getView(R.id.video_is_recommend);
            TextView videotitle = holder.getView(R.id.video_nickname);
            TextView videoCntent = holder.getView(R.id.video_title);
            TextView videoclicks = holder.getView(R.id.video_clicks);

            videotitle.setText(dataBean.getNickName());
            videoCntent.setText(dataBean.getTitle());
            videoclicks.setText(dataBean.getClicks() + "次播放");
            Glide.with(getContext()).load(dataBean.getCoverURL()).into(coverImg);
            Glide.with(getContext()).load(dataBean.getUserHead()).into(headImg);
            // Only the exact text "00:00" hides the duration label; any other value is shown
            // as-is.
            if (dataBean.getDuration().equals("00:00")) {
                durationtv.setVisibility(View.GONE);
            } else {
                durationtv.setVisibility(View.VISIBLE);
                durationtv.setText(dataBean.getDuration());
            }
            // Only the string "1" shows the recommended badge.
            if (dataBean.getIsRecommend().equals("1")) {
                isrecommond.setVisibility(View.VISIBLE);
            } else {
                isrecommond.setVisibility(View.GONE);
            }

            holder.setOnClickListener(R.id.video_user_info, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MasterHpageActivity.start(getContext(), dataBean.getCreateUCode());
                }
            });
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visit is posted without waiting, and the detail screen opens at once.
                    videoClick(dataBean.getVId());
                    VideoDetailsActivity.tothis(getContext(), dataBean.getVId());
                }
            });
        }
    }

    /**
     * Runs synchronously and blocks the calling thread. On a non-successful status or any
     * exception it returns the empty VideoInfo created at the start, not null.
     */
    public static VideoInfo getVideoInfo(String vid) {
        VideoInfo info = new VideoInfo();
        OkHttpClient client = new OkHttpClient();
        FormBody body = new FormBody.Builder().add("videoId", vid).build();
        Request build = new Request.Builder().url("http://api.photoshare.example/api/getVideoPlayInfo").post(body).build();
        try {
            Response response = client.newCall(build).execute();
            if (response.isSuccessful()) {
                String string = response.body().string();
                Log.e("视频信息", string);
                info = GsonTools.getObj(string, VideoInfo.class);
            } else {
                response.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen stops any playing video, whatever row it is in.
        Jzvd.releaseAllVideos();
    }

    /**
     * Posts the VId and reads the response code without using it. Failures, including parse
     * errors, are silently ignored. Tagging the request with this fragment lets it be cancelled by
     * tag.
     */
    private void videoClick(String VId) {
        OkGo.<String>post("http://api.photoshare.example")//
                .tag(this)//
                .params("VId", VId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                new Gson().fromJson(response.body(), VisitBean.class).getCode();
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    /**
     * onScrolled records the visible range. On each scroll-state change, the first fully visible
     * player is found and either started or paused.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {

        /**
         * visibleCount is last minus first visible position: with items 2 to 5 visible it is 3.
         * Positions come from the adapter, while the loop indexes attached children from 0.
         */
        private int firstVisibleItem = 0, lastVisibleItem = 0, visibleCount = 0;
        private Context context;

        public AutoPlayScrollListener(Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            // Auto-play runs only when scrolling settles, but the pause pass runs after it on
            // every state change, idle included.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            }
            autoPlayVideo(recyclerView, VideoTagEnum.TAG_PAUSE_VIDEO);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            /**
             * 在拖动过程中，记录第一个和最后一个可见item的索引
             */
            super.onScrolled(recyclerView, dx, dy);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so the grid also updates these
            // counts. Other managers leave the previous values.
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
                // 获取可见的第一个view
                firstVisibleItem = llm.findFirstVisibleItemPosition();

                // 获取可见的最后一个view
                lastVisibleItem = llm.findLastVisibleItemPosition();

                // 总共可见的数目
                visibleCount = lastVisibleItem - firstVisibleItem;
            }
        }

        /**
         * 利用Rect判断子项中的播放器是否完全可见，并处理第一个完全可见的播放器。
         */
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum tag) {

            for (int i = 0; i < visibleCount; i++) {
                if (recyclerView == null || recyclerView.getChildAt(i) == null
                        || recyclerView.getChildAt(i).findViewById(R.id.videoplayer) == null) {
                    continue;
                }

                MyJzvdStd player = ((MyJzvdStd) recyclerView.getChildAt(i).findViewById(R.id.videoplayer));

                Rect rect = new Rect();
                player.getLocalVisibleRect(rect);
                int videoItemHeight = player.getHeight();
                // The player counts as fully visible when its visible rectangle spans from 0 to
                // its full height. Only the first such player is handled, then the loop stops.
                if (rect.top == 0 && rect.bottom == videoItemHeight) {
                    handleVideo(tag, player);
                    return;
                }
            }

        }

        /**
         * 处理视频
         */
        private void handleVideo(VideoTagEnum tag, MyJzvdStd player) {

            // Raw player state numbers gate each action. Auto-play calls startVideo unless the
            // state is 5, and the pause pass simulates a tap on the start button unless the state
            // is 6.
            switch (tag) {
                case TAG_AUTO_PLAY_VIDEO:
                    if (player.state != 5) {
                        player.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (player.state != 6) {
                        player.startButton.performClick();
                    }
                    break;
                default:
                    break;
            }

        }

        private enum VideoTagEnum {
            /**
             * 自动播放
             */
            TAG_AUTO_PLAY_VIDEO,
            /**
             * 暂停视频
             */
            TAG_PAUSE_VIDEO
        }
    }

    /**
     * Builds the per-video menu from the login state. An admin gets delete and recommend, and the
     * owner (matching UCode) gets delete and edit. Other logged-in users get report. Share appears
     * in every case only when status is "1".
     */
    private void showPop(VideoList.DataBean dataBean, View view) {
        View contentView = View.inflate(mContext, R.layout.video_content, null);

        TextView recomend = contentView.findViewById(R.id.video_recomend);
        TextView share = contentView.findViewById(R.id.video_share);
        TextView jubao = contentView.findViewById(R.id.video_jubao);
        TextView del = contentView.findViewById(R.id.video_del);
        TextView cancel = contentView.findViewById(R.id.video_cancel);
        TextView edit = contentView.findViewById(R.id.video_edit);

        BeanLogin.DataBean loginIfo = APP.getInstance().getLoginIfo();
        if (loginIfo != null) {
            if ("1".equals(loginIfo.getIsAdmin())) {
                del.setVisibility(View.VISIBLE);
                recomend.setVisibility(View.VISIBLE);
                if (dataBean.getStatus().equals("1")) {
                    share.setVisibility(View.VISIBLE);
                } else {
                    share.setVisibility(View.GONE);
                }
            } else if (TextUtils.equals(loginIfo.getUCode(), dataBean.getUCode())) {
                del.setVisibility(View.VISIBLE);
                edit.setVisibility(View.VISIBLE);
                if (dataBean.getStatus().equals("1")) {
                    share.setVisibility(View.VISIBLE);
                } else {
                    share.setVisibility(View.GONE);
                }
            } else {
                if (dataBean.getStatus().equals("1")) {
                    share.setVisibility(View.VISIBLE);
                } else {
                    share.setVisibility(View.GONE);
                }
                jubao.setVisibility(View.VISIBLE);
            }
        } else {
            if (dataBean.getStatus().equals("1")) {
                share.setVisibility(View.VISIBLE);
            } else {
                share.setVisibility(View.GONE);
            }
        }


        final PopupWindow popWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // The activity window is dimmed to half alpha while the popup shows. The dismiss listener
        // restores full alpha however the popup closes.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        if ("1".equals(dataBean.getIsRecommend())) {
            recomend.setText("取消推荐");
        } else {
            recomend.setText("设为推荐");
        }
        popWindow.setFocusable(true);
        contentView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popWindow.setOutsideTouchable(true);
        // A background drawable together with outside touch makes a tap outside the popup dismiss
        // it.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener l = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.video_recomend:
                        http(dataBean, "/api/setVlogVideoRecommand", new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String data) {
                                // Success flips the local flag instead of refetching. A newly
                                // recommended video is also moved to the top: an item at index 4
                                // ends up at index 0.
                                if ("1".equals(dataBean.getIsRecommend())) {
                                    dataBean.setIsRecommend("0");
                                } else {
                                    dataBean.setIsRecommend("1");
                                    videos.remove(dataBean);
                                    videos.add(0, dataBean);
                                }
                                emptyWrapper.notifyDataSetChanged();
                                ToastUtils.showToast(mContext, "设置推荐成功");
                            }
                        });
                        popWindow.dismiss();
                        break;
                    case R.id.video_share:
                        new Dialog_Bottom_web(mContext, "https://photoshare.example/shortVideoShareH5.html?vid=" + dataBean.getVId(), dataBean.getTitle()).show();
                        popWindow.dismiss();
                        break;
                    case R.id.video_jubao:
                        Intent it = new Intent(mContext, ReportActivity.class);
                        it.putExtra("code", dataBean.getVId());
                        // codeType "1" is passed to the report screen along with the video id.
                        it.putExtra("codeType", "1");
                        startActivity(it);
                        popWindow.dismiss();
                        break;
                    case R.id.video_del:
                        // Delete goes through a confirmation dialog, and the request is sent only
                        // after the confirm button is tapped.
                        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialogStyle1);
                        dialog.setContentView(R.layout.dialog_give_up);
                        Window window = dialog.getWindow();
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.gravity = Gravity.CENTER;
                        window.setAttributes(lp);
                        TextView tv = window.findViewById(R.id.text_give_up);
                        TextView give_up = window.findViewById(R.id.give_up);
                        TextView go_on = window.findViewById(R.id.go_on);

                        tv.setText("您确定删除本视频吗？");
                        give_up.setText("返回");
                        go_on.setText("确定");

                        give_up.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        go_on.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                http(dataBean, "/api/deleteVlogVideo", new FragmentTab.OnSuccess() {
                                    @Override
                                    public void onsuccess(String data) {
                                        // The item is removed locally only after the server
                                        // reports success, so a failed delete leaves the grid
                                        // unchanged.
                                        videos.remove(dataBean);
                                        emptyWrapper.notifyDataSetChanged();
                                        ToastUtils.showToast(mContext, "删除成功");
                                        popWindow.dismiss();
                                    }
                                });
                            }

                        });
                        dialog.show();
                        break;
                    case R.id.video_edit:
                        Intent intent = new Intent(getContext(), PubVideoActivity.class);
                        intent.putExtra("editVideo", dataBean);
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
                // Runs after every branch, cancel included. For delete, the popup closes while the
                // confirmation dialog stays open.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }

            }
        };
        recomend.setOnClickListener(l);
        share.setOnClickListener(l);
        jubao.setOnClickListener(l);
        del.setOnClickListener(l);
        cancel.setOnClickListener(l);
        edit.setOnClickListener(l);
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Created in init and used by the request and menu callbacks. Those callbacks assume init has
     * already run.
     */
    EmptyWrapper emptyWrapper;

    /**
     * Posts the video id with the current user's code. onSuccess runs only when the JSON code is
     * 200, and the server's msg is toasted for any parsed reply. Network errors toast the
     * exception message, and parse errors are only printed.
     */
    private void http(VideoList.DataBean dataBean, String path, FragmentTab.OnSuccess onSuccess) {
        OkHttpUtils.post().url("https://api.photoshare.example" + path)//
                .addParams("VId", dataBean.getVId())//
                .addParams("UCode", APP.getUcode(getContext())).build()
                .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        ToastUtils.showToast(mContext, e.getMessage());
                    }

                    @Override
                    public void onResponse(String string, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            if (jsonObject.getInt("code") == 200) {
                                onSuccess.onsuccess("");
                            }
                            ToastUtils.showToast(mContext, jsonObject.getString("msg"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void lazyLoad() {
        // Acts as a refresh: page 1 with isrefresh true, so the list is replaced.
        page = 1;
        isrefresh = true;
        httpRequest();
    }
}
