/*
 * Shows a two-column grid of competition entries for one camp, fetched page by page through an
 * MPresenter and kept in dataBeans, which both the adapter and the admin actions read. init builds
 * the request parameters from the CampID and Type keys plus the login UCode. lazyLoad and
 * pull-to-refresh reset to page 1, load-more advances PageIndex, and myPost sends the current
 * page. refreshData replaces or appends rows depending on isRefrush, and onCompleted stops the
 * matching indicator. Each cell supports liking, opening a detail screen and, for admins, a
 * long-press popup that deletes an entry or toggles its isRuWei flag through direct HTTP posts.
 */
package com.SolraVan.weishoot.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.bean.BeanTopicList;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.PhotoCompetion;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.utils.RecyclerItemDecoration;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.PhotoCompetitionActivity;
import com.SolraVan.weishoot.view.PicDetailActivity;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class PhotoCompetionFragment extends BaseFragment implements MView<PhotoCompetion> {

    @BindView(R.id.common_recycle)
    RecyclerView commonRecycle;
    @BindView(R.id.common_refresh)
    SmartRefreshLayout commonRefresh;

    /**
     * The adapter reads dataBeans directly; emptyWrapper wraps it to show the empty layout when
     * there are no rows, and it is the one notified after each list change.
     */
    MyAdapter commonAdapter;
    EmptyWrapper emptyWrapper;
    private MPresenter<PhotoCompetion> mPresenter;
    /**
     * True when the pending request is a first load or refresh: refreshData then replaces the
     * list, and setHeadFooterState ends the refresh header instead of the load-more footer.
     */
    private boolean isRefrush = true;
    /**
     * 1-based page number sent as PageIndex; refresh and lazyLoad set it to 1 and each load-more
     * adds one.
     */
    private int PageIndex = 1;


    private List<PhotoCompetion.DataBean> dataBeans = new ArrayList<>();

    /**
     * Request parameters kept across requests: init fills the fixed ones, and myPost overwrites
     * only PageIndex before each load.
     */
    private LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();

    /**
     * Stores Type and CampID as arguments; init reads the same two keys from the bundle it is
     * given.
     */
    public static PhotoCompetionFragment newInstance(String type, String campID) {
        PhotoCompetionFragment photoCompetionFragment = new PhotoCompetionFragment();
        Bundle args = new Bundle();
        args.putString("Type", type);
        args.putString("CampID", campID);

        photoCompetionFragment.setArguments(args);
        return photoCompetionFragment;
    }

    @Override
    protected void init(Bundle bundle) {

        // 创建一个网格布局管理器
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        commonRecycle.addItemDecoration(new RecyclerItemDecoration(13, 2));
        // 设置布局管理器
        commonRecycle.setLayoutManager(manager);
        // 设置adapter
        commonAdapter = new MyAdapter(mContext, R.layout.item_photo_competion, dataBeans);
        // Setting the wrapper rather than the inner adapter on the RecyclerView is what lets the
        // empty layout appear when dataBeans is empty.
        emptyWrapper = new EmptyWrapper<>(commonAdapter);
        emptyWrapper.setEmptyView(R.layout.emptylayout);
        commonRecycle.setAdapter(emptyWrapper);
        commonRefresh.setEnableLoadMore(true);

        commonRefresh.setOnRefreshListener(refreshListener);
        commonRefresh.setOnLoadMoreListener(LoadMoreListener);

        //传递请求的参数
        mPresenter = new MPresenterImpl<>(this);
        linkedHashMap.put("CampID", bundle.getString("CampID"));
        linkedHashMap.put("Type", bundle.getString("Type"));
        // Each request asks for 20 entries.
        linkedHashMap.put("PageSize", "20");
        LogUtils.i(linkedHashMap.get("CampID") + " " + linkedHashMap.get("Type"));
        // UCode is added only if a user is logged in when init runs; nothing in this class updates
        // it later, so a login afterwards does not change the parameters.
        if (APP.mApp.getLoginIfo() != null) {

            linkedHashMap.put("UCode", APP.mApp.getLoginIfo().getUCode());

        }

    }

    /**
     * 下拉刷新
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            isRefrush = true;
            PageIndex = 1;
            myPost();

        }
    };
    /**
     * 上拉加载
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            isRefrush = false;
            // Incremented before myPost, so the request carries the next page; for example, the
            // first load-more after a refresh asks for page 2.
            PageIndex++;
            myPost();
        }
    };

    @Override
    protected int getResRootViewId() {
        return R.layout.common_recycleview;
    }


    @Override
    public void lazyLoad() {

        // The first lazy load behaves like a refresh: page 1, with the list replaced.
        isRefrush = true;
        PageIndex = 1;
        myPost();
    }

    private void myPost() {
        // Parameters are strings, so the page number is converted; put replaces the previous
        // PageIndex rather than adding a key.
        linkedHashMap.put("PageIndex", PageIndex + "");
        mPresenter.loadData(PhotoCompetion.class, "http://api-dev.example/api/getCampTopicNew", linkedHashMap);
    }

    @Override
    public void onCompleted() {
        // Ends whichever indicator the finished request started, chosen by isRefrush.
        setHeadFooterState();
    }

    @Override
    public void onSart() {

    }

    @Override
    public void refreshData(PhotoCompetion bean) {
        // On refresh the old rows are dropped first; on load-more the new page is appended, so two
        // full pages of 20 give 40 rows.
        if (isRefrush) {
            dataBeans.clear();
        }
        dataBeans.addAll(bean.getData());
        emptyWrapper.notifyDataSetChanged();

    }

    @Override
    public void showLoadFailMsg(String msg) {

    }

    /**
     * 让刷新和加载更多结束加载
     */
    private void setHeadFooterState() {

        if (isRefrush) {

            commonRefresh.finishRefresh();

        } else {

            commonRefresh.finishLoadMore();

        }
    }

    /**
     * Binds one entry per grid cell and attaches its click and long-click handlers; each listener
     * captures the entry and position passed to convert.
     */
    private class MyAdapter extends CommonAdapter<PhotoCompetion.DataBean> {
        public MyAdapter(Context context, int layoutId, List<PhotoCompetion.DataBean> datas) {
            super(context, layoutId, datas);
        }

        public void refresh() {
            notifyDataSetChanged();

        }

        @Override
        protected void convert(ViewHolder holder, final PhotoCompetion.DataBean photoDataBean, final int position) {
            Glide.with(mContext).load(photoDataBean.getUserHead()).into((ImageView) holder.getView(R.id.item_photo_head));

            List<BeanTopicList.DataBean.PhotolistBean> photolistBeans = photoDataBean.getPhotolist();
            //判断是否设置了日签模式
            int hpage_mode = ((PhotoCompetitionActivity) getActivity()).campType;
            // In mode 1 the image takes full width with wrap-content height, and tv_hpage, which
            // otherwise shows the photo count, is hidden.
            if (hpage_mode == 1) {
                //重新设置大图布局的宽高
                RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                holder.getView(R.id.item_competion_img).setLayoutParams(param);
                holder.setVisible(R.id.tv_hpage, false);
            }


            //有图片时加载第一张
            if (photolistBeans != null && photolistBeans.size() > 0) {
                // Only the first photo of an entry is shown in the cell.
                GlideImageLoader.displayImage(mContext, (ImageView) holder.getView(R.id.item_competion_img), photoDataBean.getPhotolist().get(0).getImgName());
            }


            holder.setText(R.id.item_competion_nikename, photoDataBean.getNickName());

            // tv_hpage shows how many photos the entry holds.
            holder.setText(R.id.tv_hpage, "" + photoDataBean.getPhotolist().size());
            final ImageView imageViewZan = (ImageView) holder.getView(R.id.item_competion_dainzan);

            // isGood "0" picks the plain icon; any other value shows the liked icon.
            if (photoDataBean.getIsGood().equals("0")) {
                imageViewZan.setImageResource(R.mipmap.dianzan);
            } else {
                imageViewZan.setImageResource(R.mipmap.dianzan1);
            }


            // Comparing from the literal side means a null isRuWei simply hides the badge.
            if ("1".equals(photoDataBean.getIsRuWei())) {

                holder.setVisible(R.id.photo_already_ruwei, true);
            } else {

                holder.setVisible(R.id.photo_already_ruwei, false);

            }

            holder.getView(R.id.item_competion_img).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Copies the entry's fields into the BeanTopicList.DataBean type that
                    // PicDetailActivity.toThis takes; the photo list object itself is handed over,
                    // not copied.
                    BeanTopicList.DataBean dataBean = new BeanTopicList.DataBean();
                    dataBean.setNickName(photoDataBean.getNickName());
                    dataBean.setTCode(photoDataBean.getTCode());
                    dataBean.setUCode(photoDataBean.getUCode());
                    dataBean.setCreateDate(photoDataBean.getCreateDate());
                    dataBean.setIsGood(photoDataBean.getIsGood());
                    dataBean.setIsAttention(photoDataBean.getIsAttention());
                    dataBean.setUserHead(photoDataBean.getUserHead());
                    dataBean.setGoodCount(photoDataBean.getGoodCount());
                    dataBean.setPhotolist(photoDataBean.getPhotolist());
                    dataBean.setCreateFrom(photoDataBean.getCreateFrom());
                    dataBean.setCommentCount(photoDataBean.getCommentCount());
                    dataBean.setVipType(photoDataBean.getVipType());
                    dataBean.setIsCele(photoDataBean.getIsCele());
                    dataBean.setPrice(photoDataBean.getPrice());
                    dataBean.setIsOnlyMoney(photoDataBean.getIsOnlyMoney());
                    dataBean.setTType(photoDataBean.getTType());
                    PicDetailActivity.toThis(mContext, dataBean);

                }
            });
            holder.getView(R.id.item_competion_dainzan).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Liking needs a login: without one the login screen opens and no request is
                    // sent.
                    if (APP.mApp.getLoginIfo() == null) {
                        LoginActivity.start(mContext);
                        return;
                    }
                    // Sends the entry's TCode as FCode, the current user's UCode, the entry
                    // owner's UCode as TUCode, and GType fixed at 1.
                    OkHttpUtils.post().url("http://api-dev.example/api/zan")
                            .addParams("FCode", photoDataBean.getTCode())
                            .addParams("UCode", APP.mApp.getLoginIfo().getUCode())
                            .addParams("TUCode", photoDataBean.getUCode())
                            .addParams("GType", "1")
                            .build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            ToastUtils.showToast(mContext, "点赞失败" + e.getMessage());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.i(response);
                            try {


                                JSONObject jsonObject = new JSONObject(response);
                                // Code "200" updates both the icon and the in-memory entry, so a
                                // later rebind still shows it liked; "-1" only shows the 已点赞
                                // toast, and other codes change nothing.
                                if (jsonObject.getString("code").equals("200")) {
                                    imageViewZan.setImageResource(R.mipmap.dianzan1);
                                    photoDataBean.setIsGood("1");
                                } else if (jsonObject.getString("code").equals("-1")) {
                                    ToastUtils.showToast(mContext, "已点赞");
                                }
                            } catch (Exception e) {
                                // Malformed JSON or a missing code field ends up here and is only
                                // printed.
                                e.printStackTrace();
                            }

                        }
                    });
                }
            });
            holder.getView(R.id.rel_com).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The popup opens only for a logged-in user whose isAdmin is "1"; the listener
                    // returns true in every case, so the long press is consumed.
                    if (APP.mApp.getLoginIfo() != null) {
                        if (APP.mApp.getLoginIfo().getIsAdmin().equals("1")) {
                            // position is the one captured at bind time and indexes dataBeans
                            // directly.
                            showPopwindow(dataBeans.get(position), position, view);
                        }
                    }

                    return true;
                }
            });
            // Same admin long-press rule as the container above, attached to the image as well.
            holder.getView(R.id.item_competion_img).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    if (APP.mApp.getLoginIfo() != null) {
                        if (APP.mApp.getLoginIfo().getIsAdmin().equals("1")) {
                            showPopwindow(dataBeans.get(position), position, view);
                        }
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Builds a full-screen popup anchored to the bottom of the window with three actions for one
     * entry: delete, toggle isRuWei, or cancel; index is the entry's position in dataBeans and is
     * used only by delete.
     */
    private void showPopwindow(final PhotoCompetion.DataBean competion, final int index, View parent) {
        View popview = View.inflate(getActivity(), R.layout.pop_layout, null);
        final LinearLayout linearLayout = popview.findViewById(R.id.content_competition);

        linearLayout.setVisibility(View.VISIBLE);

        TextView delRuWei_tv = popview.findViewById(R.id.competition_set_recommend);
        TextView pop_delComp_tv = popview.findViewById(R.id.competition_pop_del);
        TextView cancel_tv = popview.findViewById(R.id.competition_cancel);

        // The button label follows the current flag: isRuWei "0" offers 设置入围, any other value
        // offers 取消入围.
        if(competion.getIsRuWei().equals("0")){
            delRuWei_tv.setText("设置入围");
        }else{
            delRuWei_tv.setText("取消入围");
        }


        final PopupWindow popWindow = new PopupWindow(popview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popWindow.setAnimationStyle(R.style.anim_menu_bottombar);
        // The window is dimmed to half opacity while the popup shows; popListener restores full
        // opacity on every dismissal, whichever path closes it.
        backgroundAlpha(0.5f); //透明度
        popWindow.setOnDismissListener(new popListener()); //pop关闭监听

        popWindow.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popview.setBackgroundDrawable(dw);                      //pop内容布局颜色
        popWindow.setOutsideTouchable(true);                    //点击pop以外区域隐藏pop窗口

        // A non-null background together with outside-touchable lets a touch outside the content
        // dismiss the popup.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.competition_pop_del:
                        delCom(competion, index);
                        break;
                    case R.id.competition_set_recommend:
                        setRecommend(competion);

                        break;
                    case R.id.competition_cancel:
                        popWindow.dismiss();

                        break;
                }
                // The popup closes after any action; the isShowing check avoids a second dismiss
                // when cancel has already closed it.
                if (popWindow.isShowing()) {
                    popWindow.dismiss();
                }
            }
        };
        delRuWei_tv.setOnClickListener(click);
        cancel_tv.setOnClickListener(click);
        pop_delComp_tv.setOnClickListener(click);

        //控制弹窗位置 包括如何相对已设置的View
        popWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Removes by position only; the caller has to notify the adapter afterwards, as delCom does.
     */
    public void removeData(int index) {
        dataBeans.remove(index);

    }

    private void delCom(final PhotoCompetion.DataBean competion, final int index) {
        // Deletes the entry's topic on the server, sending the current user's UCode and the
        // entry's TCode as multipart form data.
        OkGo.<String>post("https://api-dev.example/api/delTopic")
                .tag(this)
                .isMultipart(true)//强制使用 multipart/form-data 表单上传
                .params("UCode", APP.getUcode(getActivity()))
                .params("TCode", competion.getTCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            //解析
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);
                            LogUtils.i(response.body());
                            // Only code 200 removes the row locally; any other code, or an
                            // unsuccessful HTTP response, just shows the returned message and
                            // leaves the list as it was.
                            if (userBean.getCode() == 200) {

                                removeData(index);
                                ToastUtil.getInstance()._short(getActivity(), userBean.getMsg());
                                emptyWrapper.notifyDataSetChanged();
                            } else {

                                ToastUtil.getInstance()._short(getActivity(), userBean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(getActivity(), response.message());
                        }
                    }

                });
    }



    /**
     * 设置入围OR取消
     * @param competion 要切换入围状态的作品
     */
    public void setRecommend(final PhotoCompetion.DataBean competion){

        // The request carries only UCode and TCode, with no target state; the local flag is
        // flipped after a successful reply.
        OkGo.<String>post("http://api-dev.example/api/setCampTopicRuWei")
                .tag(this)
                .isMultipart(true)//强制使用 multipart/form-data 表单上传
                .params("UCode", APP.getUcode(getActivity()))
                .params("TCode",competion.getTCode())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Returns early when the fragment is no longer attached, since the toasts
                        // and activity calls below need an activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            //解析
                            UserBean userBean = new Gson().fromJson(response.body(), UserBean.class);

                            // On success the host's allRefresh runs and the local flag flips, "1"
                            // to "0" and any other value to "1", so the badge and the popup label
                            // change without waiting for a reload.
                            if (userBean.getCode() == 200) {

                                ((PhotoCompetitionActivity)getActivity()).allRefresh();
                            ToastUtil.getInstance()._short(getActivity(), userBean.getMsg());

                            if(competion.getIsRuWei().equals("1")){
                                competion.setIsRuWei("0");
                            }else{
                                competion.setIsRuWei("1");
                            }
                                emptyWrapper.notifyDataSetChanged();
                            } else {

                                ToastUtil.getInstance()._short(getActivity(), userBean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(getActivity(), response.message());
                        }
                    }

                });
    }

    // 设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        // Sets alpha on the whole activity window, so the dimming covers everything behind the
        // popup; 1.0f restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    // 设置pop关闭监听，用于在pop关闭时，恢复屏幕透明度
    public class popListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1.0f);
        }
    }

}
