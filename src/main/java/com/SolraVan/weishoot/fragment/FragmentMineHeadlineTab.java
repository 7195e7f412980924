/*
 * Shows one user's topic posts in a pull-to-refresh list and pages through them with a date
 * cursor. lazyLoad and the refresh listener reset createDate and set isRefresh before calling
 * getTopiclist, while load-more keeps the cursor. The response clears beanlist when isRefresh is
 * set, appends the page and moves createDate to the last item's CreateDate. beanlist is shared
 * with Tab1Adapter, so item clicks, EventBus deletions and delete callbacks all act on the same
 * rows by position. onDestroyView cancels the fragment-tagged requests and undoes the EventBus
 * registration made in init.
 */
package com.SolraVan.weishoot.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.Tab1Adapter;
import com.SolraVan.weishoot.bean.BeanGuanzhu;
import com.SolraVan.weishoot.bean.BeanTopicZan;
import com.SolraVan.weishoot.bean.TcodeBean;
import com.SolraVan.weishoot.dialog.Dialog_Bottom_Home;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.MsgTools;
import com.SolraVan.weishoot.view.DialogLoad;
import com.SolraVan.weishoot.view.ImagePreview;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentMineHeadlineTab extends BaseFragment {

    /**
     * Loading dialog that guanzhu shows while its follow request runs and dismisses in either
     * callback.
     */
    private DialogLoad dialogLoad;
    private RecyclerView rv;
    /**
     * Base prefix joined with each path field below to build the request URLs.
     */
    private String path = "http://api.example";
    private String pathPersonalData = "/api/getPersonalData";
    //点赞
    private String pathzan = "/api/zan";
    //关注
    private String pathguanzhu = "/api/attentionOption";
    /**
     * Signed-in user code, assigned only in getTopiclist; dianzan and guanzhu reuse it, so it is
     * null until a list load has run.
     */
    private String Ucode;
    /**
     * Backing list handed to Tab1Adapter; rows appear only after adapter.notifyData is called.
     */
    private List<BeanTopicList.DataBean> beanlist = new ArrayList<>();
    private Tab1Adapter adapter;
    private List<BeanTopicList.DataBean.PhotolistBean> photolist;
    List<String> images;
    private ImageInfo imageInfo;
    private List<ImageInfo> imageInfoList;
    private Handler handler = new Handler();
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Paging cursor: an empty string asks for the first page, otherwise it holds the CreateDate of
     * the last loaded row, so a page ending with CreateDate X makes the next load-more send
     * APP.timet(X).
     */
    private String createDate = "";
    /**
     * User whose posts are listed; empty or null is replaced by Ucode in getTopiclist.
     */
    private String thisUcode = "";

    /**
     * Read when a response arrives, not when the request is sent, so it reflects whichever of
     * refresh or load-more was triggered last.
     */
    private boolean isRefresh = true;
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            isRefresh = true;
            createDate = "";
            getTopiclist();
        }
    };


    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            isRefresh = false;
            getTopiclist();
        }
    };

    /**
     * Stores the target user code in the arguments Bundle so init can read it back, including
     * after the fragment is recreated.
     */
    public static FragmentMineHeadlineTab newInstance(String thisUcode) {
        FragmentMineHeadlineTab fragmentTab1 = new FragmentMineHeadlineTab();
        Bundle bundle = new Bundle();
        bundle.putString("thisUcode", thisUcode);
        fragmentTab1.setArguments(bundle);
        return fragmentTab1;
    }

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_tab_headline;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // Needed for picDelFresh to receive TcodeBean events; the matching unregister is in
        // onDestroyView.
        EventBus.getDefault().register(this);
        dialogLoad = new DialogLoad(getActivity(), R.style.dialog);
        // Missing arguments give an empty code, which getTopiclist then swaps for the current
        // user's code.
        thisUcode = (getArguments() != null ? getArguments().getString("thisUcode") : "");
        initData(mView);
    }

    @Override
    public void lazyLoad() {
        LogUtils.i("FragmentMineHeadlineTab");
        createDate = "";
        isRefresh = true;
        getTopiclist();
    }

    /**
     * Removes each row whose first photo's PCode equals the event's pcode; rows with a null or
     * empty photo list are skipped.
     */
    @Subscribe
    public void picDelFresh(TcodeBean tcodeBean) {
        for (int i = 0; i < beanlist.size(); i++) {
            List<BeanTopicList.DataBean.PhotolistBean> photos = beanlist.get(i).getPhotolist();
            if (photos != null && !photos.isEmpty() && photos.get(0).getPCode().equals(tcodeBean.getPcode())) {
               adapter.removeData(i);
            }
        }
    }

    private void initData(View view) {
        getActivity().getIntent().getStringExtra("tid");
        smartRefreshLayout = view.findViewById(R.id.smart_fragment_headline);
        smartRefreshLayout.setEnableLoadMore(true);
        smartRefreshLayout.setOnRefreshListener(refreshListener);
        smartRefreshLayout.setOnLoadMoreListener(LoadMoreListener);
        rv = view.findViewById(R.id.rv_tab_headline);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new Tab1Adapter(getActivity(), beanlist, 0);
        adapter.setOnItemClicklistener(listener);
        rv.setAdapter(adapter.getAdapter());
    }

    /**
     * Routes a click by the id of the child view that was tapped: delete, share, or anything else
     * opens the detail screen.
     */
    private Tab1Adapter.OnitemClickListener listener = new Tab1Adapter.OnitemClickListener() {
        @Override
        public void onItemclick(View view, int position, BeanTopicList.DataBean dataBean) {
            int id = view.getId();
            if (id == R.id.theme_del) {
                FragmentTab.dialogDelTheme(getContext(), dataBean, new FragmentTab.OnSuccess() {
                    @Override
                    public void onsuccess(String tcode) {
                        ToastUtil.getInstance()._short(getContext(),"删除成功");
                        // Uses the position captured when the row was clicked, once the delete
                        // dialog reports success.
                        adapter.removeData(position);
                    }
                });
            } else if (id == R.id.homefoot_share) {
                Dialog_Bottom_Home dialog_bottom_home = new Dialog_Bottom_Home(getActivity(), dataBean);
                dialog_bottom_home.show();
            } else {
                PicDetailActivity.toThis(mContext, dataBean);
            }
        }
    };

    /**
     * Builds one ImageInfo per photo ImgName of the row at position and opens ImagePreview at
     * currentIndex; for a row with three photos and currentIndex 1 the preview starts on the
     * second image, and a null photo list gives an empty preview list.
     */
    private void setImg(int position, int currentIndex) {
        photolist = new ArrayList<>();
        if (beanlist.get(position).getPhotolist() != null) {
            photolist.addAll(beanlist.get(position).getPhotolist());
        }
        Log.e("这是列表", photolist.toString());
        images = new ArrayList<>();
        for (int i = 0; i < photolist.size(); i++) {
            images.add(photolist.get(i).getImgName());
        }
        imageInfoList = new ArrayList<>();
        for (String imageUrl : images) {
            imageInfo = new ImageInfo();
            imageInfo.setOriginUrl(imageUrl);
            imageInfoList.add(imageInfo);
        }
        ImagePreview.getInstance().setContext(getContext()).setIndex(currentIndex).setImageInfoList(imageInfoList).setShowDownButton(true).setLoadStrategy(ImagePreview.LoadStrategy.Default).setScaleLevel(1, 3, 8).setZoomTransitionDuration(500).setEnableClickClose(false).setEnableDragClose(true).setShowCloseButton(false).setCloseIconResId(R.drawable.ic_action_close).setShowDownButton(false).setDownIconResId(R.drawable.icon_download_new).setShowIndicator(true).setData(beanlist.get(position))
                .start();
    }


    private void getTopiclist() {
        // Falls back to "1" when no Ucode is stored.
        Ucode = (String) SharedPreferencesUtils.getParam(getActivity(), "Ucode", "1");
        // The fallback runs only while thisUcode is empty, so after the first load it keeps the
        // resolved code.
        if (thisUcode == null || thisUcode.equals("")) {
            thisUcode = Ucode;
        }
        // Requests 10 posts of Type "1" older than the cursor; tag(this) lets onDestroyView cancel
        // it.
        OkHttpUtils.post().url(path + pathPersonalData).addParams("CurrentUCode", Ucode).addParams("UCode", thisUcode).addParams("PageSize", "10").addParams("CreateDate", APP.timet(createDate)).addParams("Type", "1").addParams("originalType", "0").tag(this).build().execute(new StringCallback() {
            @Override
            public void onResponse(String s, int i) {
                try {
                    BeanTopicList beanTopicList = GsonTools.getObj(s, BeanTopicList.class);
                    // Clearing here instead of at request time keeps the old rows on screen until
                    // the new page arrives.
                    if (isRefresh) {
                        beanlist.clear();
                    }
                    if (beanTopicList.getData() != null && beanTopicList.getData().size() > 0) {
                        // Advances the cursor only when the page has rows, so an empty load-more
                        // leaves it where it was.
                        createDate = beanTopicList.getData().get(beanTopicList.getData().size() - 1).getCreateDate();
                        beanlist.addAll(beanTopicList.getData());
                    }
                    adapter.notifyData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Exception e, int i) {

            }

            // Ends both the refresh and load-more indicators, since the callback does not know
            // which one started the request.
            @Override
            public void onAfter(int i) {
                super.onAfter(i);
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the tagged requests from getTopiclist and dianzan; guanzhu's call goes through
        // its own client and carries no tag.
        OkHttpUtils.getInstance().cancelTag(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Posts a like with the current user, the post's TCode as FCode and its author as TUCode; a
     * response code of "200" shows a tip with the returned count, and parse failures are only
     * logged.
     */
    private void dianzan(int position, BeanTopicList.DataBean dataBean) {
        OkHttpUtils.post().url(path + pathzan).addParams("UCode", Ucode).addParams("FCode", dataBean.getTCode()).addParams("TUCode", dataBean.getUCode()).addParams("GType", "1").tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    BeanTopicZan beanTopicZan = new Gson().fromJson(s, BeanTopicZan.class);
                    if (beanTopicZan.getCode().equals("200")) {
                        MsgTools.tip(getActivity(), "点赞成功 +" + beanTopicZan.getData().getCount(), "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer, true));
                    Log.e("这是json错误信息", writer.toString());
                }
            }
        });
    }

    /**
     * Sends a follow request through a new OkHttpClient with the post author's UCode as FCode and
     * Ucode as PCode, showing dialogLoad until a callback dismisses it; the body is parsed into
     * BeanGuanzhu.
     */
    private void guanzhu(int position, BeanTopicList.DataBean dataBean) {
        dialogLoad.show();
        String TUCode = dataBean.getUCode();
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("tokenkey", "").add("FCode", TUCode).add("PCode", Ucode).build();
        final Request request = new Request.Builder().url(path + pathguanzhu).post(formBody).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (null != dialogLoad && dialogLoad.isShowing()) {
                    dialogLoad.dismiss();
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (null != dialogLoad && dialogLoad.isShowing()) {
                    dialogLoad.dismiss();
                }
                if (response.isSuccessful()) {
                    if (null != dialogLoad && dialogLoad.isShowing()) {
                        dialogLoad.dismiss();
                    }
                    // Reading the body with string() also closes the response.
                    String res = response.body().string();
                    BeanGuanzhu beanGuanzhu = new Gson().fromJson(res, BeanGuanzhu.class);
                } else {
                    // A non-success response body is never read, so it is closed here to release
                    // the connection.
                    response.close();
                }
            }
        });
    }
}
