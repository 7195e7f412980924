/*
 * Shows a paged, pull-to-refresh list of short videos and autoplays the first fully visible player
 * once scrolling stops. init wires the refresh and load-more listeners, an adapter wrapped in an
 * EmptyWrapper, and a scroll listener; lazyLoad and those listeners set the shared page and
 * isrefresh fields before httpRequest, whose callback either replaces or appends to the videos
 * list. Each row's menu (showPop) enables actions from the login role and the video status, and
 * calls http to delete a video or toggle its recommendation, then edits videos in place. All
 * playback is released when the fragment pauses or is hidden, when the row holding the current
 * player detaches, or when a message arrives on the "videofragment" channel.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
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
import com.SolraVan.weishoot.view.VideoActivity;
import com.SolraVan.weishoot.view.VideoDetailsActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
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

public class FragmentVideo extends BaseFragment {

    @BindView(R.id.smart_jp)
    SmartRefreshLayout smartJp;
    @BindView(R.id.comment_rv)
    RecyclerView commentRv;
    @BindView(R.id.more)
    LinearLayout more;
    /**
     * Backing list handed to VideoAdapter by reference; every change to it here is followed by
     * emptyWrapper.notifyDataSetChanged so the rows and the empty view stay in step with its
     * contents.
     */
    private List<VideoList.DataBean> videos = new ArrayList<>();
    String ucode;
    int type;
    LinearLayoutManager linearLayoutManager;
    /**
     * Packs the arguments that init reads back: a null or empty ucode selects the general feed and
     * a non-empty one selects that user's videos, isRefresh enables pull-to-refresh, and
     * isRecommend equal to 1 adds a recommendation filter to each request.
     */
    public static Fragment newInstance(@Nullable String ucode, boolean isRefresh, int type, int isRecommend) {
        FragmentVideo videoFragment = new FragmentVideo();
        Bundle bundle = new Bundle();
        bundle.putString("ucode", ucode);
        bundle.putBoolean("isrefresh", isRefresh);
        bundle.putInt("type",type);
        bundle.putInt("IsRecommend",isRecommend);
        videoFragment.setArguments(bundle);
        return videoFragment;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.recyclerview_base;
    }

    /**
     * One-based page number sent with each request; load-more increments it before requesting and
     * refresh resets it to 1, so after two load-mores it is 3 and the third page of 10 is asked
     * for.
     */
    int page = 1;
    EmptyWrapper emptyWrapper;
    TextView emptyTv;
    /**
     * Tells refreshData whether to clear videos before adding the response; whichever path
     * triggers a request sets it first.
     */
    boolean isrefresh = true;
    int IsRecommend = 0;

    @Override
    protected void init(Bundle bundle) {
        ucode = bundle.getString("ucode");
        type = bundle.getInt("type");
        IsRecommend = bundle.getInt("IsRecommend");
        // Pull-to-refresh follows the argument, while load-more is enabled unconditionally a few
        // lines below.
        if (bundle.getBoolean("isrefresh")) {
            smartJp.setEnableRefresh(true);
        }else {
            smartJp.setEnableRefresh(false);
        }
        // The "more" entry appears only on the general list (no user code) that also allows
        // refreshing, and opens VideoActivity with an empty code.
        if ((ucode == null || ucode.equals("")) && bundle.getBoolean("isrefresh")) {
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    VideoActivity.to(getContext(),"",true);
                }
            });
        }
        smartJp.setEnableLoadMore(true);
        smartJp.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Append mode plus the next page number, so the response is added after the rows
                // already shown.
                isrefresh = false;
                page++;
                httpRequest();
            }
        });
        smartJp.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Replace mode from page 1, so the response discards the current rows.
                isrefresh = true;
                page = 1;
                httpRequest();
            }
        });
        linearLayoutManager = new LinearLayoutManager(getContext());
        commentRv.setLayoutManager(linearLayoutManager);
        // The EmptyWrapper shows the inflated empty layout when the adapter has no items; emptyTv
        // is kept so the request callbacks can switch its text between loading and no-content
        // messages.
        emptyWrapper = new EmptyWrapper<VideoList.DataBean>(new VideoAdapter(getContext(),R.layout.videolist_item, videos));
        View view= LayoutInflater.from(mContext).inflate(R.layout.emptylayout,null);
        // Inflated without a parent, so layout params are set explicitly to let the empty view
        // fill the list.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        emptyTv = view.findViewById(R.id.empty_tv);
        emptyWrapper.setEmptyView(view);
        commentRv.setAdapter(emptyWrapper);

        //监听子视图与Recycleview的附着和分离
        commentRv.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            //当有子视图view和Recycleview流离的时候调用，这时候找到正在播放视频的holer判断是否需要释放。
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Releases playback only when the detached row's player holds the URL that is
                // currently playing and that player is not fullscreen, so a video opened
                // fullscreen keeps playing after its row scrolls away.
                Jzvd jzvd = view.findViewById(R.id.videoplayer);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        // Only resets the counter; the first request is made from lazyLoad.
        page = 1;

        // Observed with the activity as lifecycle owner; any value posted on the channel stops all
        // playback and the string itself is ignored.
        MyLiveData.get().getChannel("videofragment",String.class).observe(getActivity(), new Observer<String>() {
            @Override
            public void onChanged(@Nullable String s) {
                Jzvd.releaseAllVideos();
            }
        });

        // Autoplay and pause of the players are driven by this listener's scroll-state callbacks.
        commentRv.addOnScrollListener(new AutoPlayScrollListener(getContext()));

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Stops all playback as soon as the fragment is reported not visible to the user.
        if (!isVisibleToUser) {
            Jzvd.releaseAllVideos();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds the form for one page and sends it through a new presenter. Example: general feed,
     * type 2, page 1 sends page=1, pageSize=10, type=2, CurrentUCode and order "VId DESC" to
     * getVlogVideoList; with a ucode it adds UCode, uses getMyVlogVideoList and sends no order.
     */
    public void httpRequest() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", "10");
        params.put("type", type + "");
        // The recommendation filter is sent only when the argument was 1; any other value leaves
        // the parameter out.
        if (IsRecommend == 1) {
            params.put("IsRecommend", IsRecommend + "");
        }
        if (!TextUtils.isEmpty(ucode)) {
            params.put("UCode", ucode);
        }
        params.put("CurrentUCode", APP.getUcode(getContext()));
        // onSart and onCompleted only change the empty view's text, which is visible just while
        // the list is empty; onCompleted also ends both the refresh and the load-more animations,
        // whichever is running.
        MPresenter mPresenter = new MPresenterImpl(new MView<VideoList>() {
            @Override
            public void onSart() {
                emptyTv.setText("加载中...");

            }

            @Override
            public void onCompleted() {
                smartJp.finishRefresh();
                smartJp.finishLoadMore();
                emptyTv.setText("暂时没有内容");
            }

            @SuppressLint("StaticFieldLeak")
            @Override
            public void refreshData(VideoList basebean) {
                // In refresh mode the old rows are dropped before the new page is added; in
                // load-more mode the page is appended.
                if (isrefresh) {
                    videos.clear();
                }
                videos.addAll(basebean.getData());
                emptyWrapper.notifyDataSetChanged();
            }

            @Override
            public void showLoadFailMsg(String iError) {

            }

        });
        String path = "/api/getVlogVideoList";
        if (!TextUtils.isEmpty(ucode)) {
            path = "/api/getMyVlogVideoList";
        } else {
            params.put("order", "VId DESC");
        }
        // The request target is the fixed host joined with whichever path was chosen above.
        mPresenter.loadData(VideoList.class, "http://api.photo-app.example" + path, params);

    }

    /**
     * Blocking request made with execute(), so it has to run off the main thread. It returns the
     * freshly built empty VideoInfo when the status is not successful or the call throws, and
     * otherwise the object GsonTools parsed from the body.
     */
    public static VideoInfo getVideoInfo(String code) {

        VideoInfo videoInfo = new VideoInfo();

        OkHttpClient client = new OkHttpClient();//实例化一个okhttp
        FormBody body = new FormBody.Builder()//创建是一个表单类型
                .add("videoId", code)
                .build();
        Request request = new Request.Builder()
                .url("http://api.photo-app.example/api/getVideoPlayInfo")
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {//如果请求成功了

                String responseData = response.body().string();//返回的json数据

                Log.e("视频信息", responseData);

                videoInfo = GsonTools.getObj(responseData, VideoInfo.class);

            }
            // Closes the response after the body has been read to a string.
            response.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return videoInfo;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing on pause stops a playing video from continuing while the fragment is in the
        // background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void lazyLoad() {
        // Starts again from the first page in replace mode.
        page = 1;
        isrefresh = true;
        httpRequest();
    }
    /**
     * 上报视频点击
     *
     * @param VId
     */
    private void videoClick(String VId) {

        OkGo.<String>post("http://api.photo-app.example")//
                .tag(this)//
                .params("VId", VId)//
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                VisitBean visitBean = gson.fromJson(response.body(), VisitBean.class);
                                visitBean.getCode();
                            }
                        } catch (Exception e) {

                        }
                    }
                });
    }
    /**
     * Binds each DataBean to a videolist_item row: player, cover, avatar, nickname and the click
     * targets.
     */
    class VideoAdapter extends CommonAdapter<VideoList.DataBean> {
        public VideoAdapter(Context context, int layoutId, List<VideoList.DataBean> datas) {
            super(context, layoutId, datas);
        }
        @Override
        protected void convert(ViewHolder holder,final VideoList.DataBean dataBean, int position) {
            // The player receives the bean first and is then set up with an empty URL and the
            // title in normal screen mode.
            MyJzvdStd myjst = (MyJzvdStd) holder.getView(R.id.videoplayer);
            myjst.setDataBean(dataBean);
            myjst.setUp(""
                    , dataBean.getTitle(), Jzvd.SCREEN_NORMAL);
            // The cover image is loaded into the player's poster view, so it shows before playback
            // starts.
            Glide.with(myjst.getContext()).load(dataBean.getCoverURL()).into(myjst.posterImageView);

            Glide.with(myjst.getContext()).load(dataBean.getUserHead()).into((ImageView) holder.getView(R.id.head));
            holder.setText(R.id.nickname, dataBean.getNickName());

            // The row's menu button opens the action popup for this bean.
            holder.setOnClickListener(R.id.more_admin, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showPop(dataBean, view);
                }
            });
            // Tapping the row reports the click, then opens the details screen for the same video
            // id.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    videoClick(dataBean.getVId());
                    VideoDetailsActivity.tothis(getContext(),dataBean.getVId());
                }
            });
            // Nickname and avatar both open the author's home page for the bean's user code.
            holder.setOnClickListener(R.id.nickname, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MasterHpageActivity.start(mContext,dataBean.getUCode());
                }
            });
            holder.setOnClickListener(R.id.head, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MasterHpageActivity.start(mContext,dataBean.getUCode());
                }
            });
        }
    }

    /**
     * Builds a full-screen action popup whose items are enabled by role. Example: a logged-in
     * non-admin on their own video with status "1" gets delete, edit and share; on someone else's
     * video, share (when status is "1") and report; an admin gets delete and recommend; with no
     * login, the code enables only share, and only when status is "1".
     */
    private void showPop(VideoList.DataBean dataBean, View view) {
        View inflate = View.inflate(mContext, R.layout.video_content, null);
        TextView recomend = inflate.findViewById(R.id.video_recomend);
        TextView share = inflate.findViewById(R.id.video_share);
        TextView jubao = inflate.findViewById(R.id.video_jubao);
        TextView delete = inflate.findViewById(R.id.video_del);
        TextView cancel = inflate.findViewById(R.id.video_cancel);
        TextView edti = inflate.findViewById(R.id.video_edit);

        BeanLogin.DataBean loginIfo = APP.getInstance().getLoginIfo();
        if (loginIfo != null) {
            //先以管理员为第一级别
            if ("1".equals(loginIfo.getIsAdmin())) {
                delete.setVisibility(View.VISIBLE);
                recomend.setVisibility(View.VISIBLE);
                //管理员必须是审核通过的才可以
                if (dataBean.getStatus().equals("1")) {
                    share.setVisibility(View.VISIBLE);
                }else {
                    share.setVisibility(View.GONE);
                }
            } else {//不是管理员 分两个级别
                //级别最高为自己，可以删除编辑，
                if (TextUtils.equals(loginIfo.getUCode(), dataBean.getUCode())) {
                    delete.setVisibility(View.VISIBLE);
                    edti.setVisibility(View.VISIBLE);
                    if (dataBean.getStatus().equals("1")) {
                        share.setVisibility(View.VISIBLE);
                    }else {
                        share.setVisibility(View.GONE);
                    }
                } else {
                    //普通用户
                    if (dataBean.getStatus().equals("1")) {
                        share.setVisibility(View.VISIBLE);
                    }else {
                        share.setVisibility(View.GONE);
                    }
                    jubao.setVisibility(View.VISIBLE);
                }
            }
        } else {
            if (dataBean.getStatus().equals("1")) {
                share.setVisibility(View.VISIBLE);
            }else {
                share.setVisibility(View.GONE);
            }
        }
        // The popup covers the whole window; the activity window is dimmed to alpha 0.5 and the
        // dismiss listener restores it to 1.
        final PopupWindow popWindow = new PopupWindow(inflate, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // 设置整个PopupWindow的弹出弹入动画。
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        WindowManager.LayoutParams lp;
        lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp;
                lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        // The recommend label shows the opposite of the current state, so it reads as the action
        // the tap will take.
        if ("1".equals(dataBean.getIsRecommend())) {
            recomend.setText("取消推荐");
        } else {
            recomend.setText("设为推荐");
        }
        // Focus, outside touch and a background drawable together let a tap outside the content
        // dismiss the popup.
        popWindow.setFocusable(true);
        inflate.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置点击窗口外边窗口消失
        popWindow.setOutsideTouchable(true);
        // 设置此参数获得焦点，否则无法点击，使其他控件可以解析到OnTouch事件
        popWindow.setBackgroundDrawable(new BitmapDrawable());

        // One listener serves all six items. Cancel matches no case and is handled by the dismiss
        // check at the end; for delete that check closes the popup right after the confirmation
        // dialog is shown.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //删除，编辑，举报，推荐，分享
                switch (view.getId()) {
                    case R.id.video_del:
                        // Confirmation dialog is stretched to full width and centred, with the
                        // decor padding removed so it reaches the screen edges.
                        final Dialog dialog = new Dialog(getContext(), R.style.BottomDialogStyle1);
                        dialog.setContentView(R.layout.dialog_give_up);
                        Window window = dialog.getWindow();
                        //去掉dialog四个边的空隙
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        WindowManager.LayoutParams lp = window.getAttributes();
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.gravity = Gravity.CENTER;
                        window.setAttributes(lp);
                        TextView text_give_up = (TextView) window.findViewById(R.id.text_give_up);
                        TextView give_up = (TextView) window.findViewById(R.id.give_up);
                        TextView go_on = (TextView) window.findViewById(R.id.go_on);
                        text_give_up.setText("您确定删除本视频吗？");
                        give_up.setText("返回");
                        go_on.setText("确定");
                        give_up.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                        go_on.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // On a code-200 reply the bean is removed from videos and the list
                                // redrawn; if the request fails the dialog stays open.
                                http(dataBean, "/api/deleteVlogVideo", new FragmentTab.OnSuccess() {
                                    @Override
                                    public void onsuccess(String msg) {
                                        videos.remove(dataBean);
                                        emptyWrapper.notifyDataSetChanged();
                                        ToastUtils.showToast(mContext, "删除成功");
                                        dialog.dismiss();
                                        popWindow.dismiss();
                                    }
                                });
                            }
                        });
                        dialog.show();
                        break;
                    case R.id.video_edit:
                        // Passes the bean itself as an extra, which requires it to be Serializable
                        // or Parcelable for this putExtra overload.
                        Intent intent = new Intent(getContext(), PubVideoActivity.class);
                        intent.putExtra("editVideo", dataBean);
                        startActivity(intent);
                        break;
                    case R.id.video_jubao:
                        // Report screen gets the video id with code type "1".
                        Intent intent1 = new Intent(mContext, ReportActivity.class);
                        intent1.putExtra("code", dataBean.getVId());
                        intent1.putExtra("codeType", "1");
                        startActivity(intent1);
                        popWindow.dismiss();
                        break;
                    case R.id.video_recomend:
                        // On success the flag flips: "1" becomes "0" and the row stays put, while
                        // "0" becomes "1" and the row moves to the top, so a bean at index 4 ends
                        // up at index 0. The popup is dismissed without waiting for the reply.
                        http(dataBean, "/api/setVlogVideoRecommand", new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String msg) {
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
                        // Opens a bottom web dialog on the share page for this video id, with the
                        // title.
                        Dialog_Bottom_web dialog_bottom_web = new Dialog_Bottom_web(mContext, "https://share.photo-app.example/shortVideoShareH5.html?vid=" + dataBean.getVId(), dataBean.getTitle());
                        dialog_bottom_web.show();
                        popWindow.dismiss();

                        break;
                }
                //弹出框的消失

                if (popWindow.isShowing()) {
                    popWindow.dismiss();

                }
            }
        };
        recomend.setOnClickListener(onClickListener);
        share.setOnClickListener(onClickListener);
        jubao.setOnClickListener(onClickListener);
        delete.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);
        edti.setOnClickListener(onClickListener);
        popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Posts the video id and the current user code to the given path. onSuccess runs only when the
     * JSON code is 200, and the server's msg is toasted in either case; a network error toasts the
     * exception message, and a malformed body is only printed.
     */
    private void http(VideoList.DataBean dataBean, String url, final FragmentTab.OnSuccess onSuccess) {
        OkHttpUtils.post().url("https://api.photo-app.example" + url).addParams("VId", dataBean.getVId()).addParams("UCode", APP.getUcode(getContext())).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                ToastUtils.showToast(mContext, e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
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

    /**
     * Stores the visible range on each scroll; when scrolling goes idle it starts the first fully
     * visible player, and on any other state it pauses that player.
     */
    private static class AutoPlayScrollListener extends RecyclerView.OnScrollListener {
        private enum VideoTagEnum {
            TAG_AUTO_PLAY_VIDEO, TAG_PAUSE_VIDEO
        }

        private int firstVisibleItem = 0;
        private int lastVisibleItem = 0;
        private int visibleCount = 0;

        private Context context;

        public AutoPlayScrollListener(@NonNull Context context) {
            this.context = context;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_AUTO_PLAY_VIDEO);
            } else {
                autoPlayVideo(recyclerView, VideoTagEnum.TAG_PAUSE_VIDEO);
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                lastVisibleItem = linearManager.findLastVisibleItemPosition();
                // Inclusive count of visible positions, e.g. first 3 and last 5 give 3.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
            }
        }

        /**
         * 找到第一个完全可见的视频，按 tag 自动播放或暂停它。
         *
         * @param recyclerView
         * @param tag
         */
        private void autoPlayVideo(RecyclerView recyclerView, VideoTagEnum tag) {
            // Walks attached child views by index from 0, which follows on-screen order rather
            // than adapter position, and stops at the first player that is fully visible.
            for (int i = 0; i < visibleCount; i++) {
                // Children without a player view, such as the empty layout, are skipped.
                if (recyclerView == null || recyclerView.getChildAt(i) == null || recyclerView.getChildAt(i).findViewById(R.id.videoplayer) == null) {
                    continue;
                }
                MyJzvdStd jzvdStd = recyclerView.getChildAt(i).findViewById(R.id.videoplayer);
                Rect rect = new Rect();
                jzvdStd.getLocalVisibleRect(rect);
                int videoHeight = jzvdStd.getHeight();
                // A player counts as fully visible only if its local visible rect runs from 0 to
                // its whole height; a 600-pixel player with 100 pixels cut off at the top has top
                // 100 and is skipped.
                if (rect.top == 0 && rect.bottom == videoHeight) {
                    handleVideo(tag, jzvdStd);
                    break;
                }

            }
        }

        /**
         * Play starts the video unless it is already playing; pause clicks the start button unless
         * the state is already paused, leaving the toggle to the player's own click handling.
         */
        private void handleVideo(VideoTagEnum tag, MyJzvdStd jzvdStd) {
            switch (tag) {
                case TAG_AUTO_PLAY_VIDEO:
                    if (jzvdStd.state != Jzvd.STATE_PLAYING) {
                        jzvdStd.startVideo();
                    }
                    break;
                case TAG_PAUSE_VIDEO:
                    if (jzvdStd.state != Jzvd.STATE_PAUSE) {
                        jzvdStd.startButton.performClick();
                    }
                    break;
            }
        }
    }

}
