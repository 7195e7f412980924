/*
 * Runs the photo-live home screen: a looping carousel of recommended broadcasts, a horizontal list
 * of live anchors, and a paged vertical list of all broadcasts inside one scroll view with
 * pull-to-refresh and load-more. refreshAct drives both lists: mPresenter fetches recommended page
 * 1 into dataBeanList1 for the carousel, and load() asks mPresenter2 for the page held in hashMap2
 * and fills dataBeanList2. The shared fields isRefrush and page decide whether a response replaces
 * or extends the list. init must run before the first load, because it builds the adapters and the
 * fixed parameters in hashMap2. EventBus events and onStart keep an unread-apply badge current.
 * Admins can long-press a row to recommend or delete a broadcast, and each successful action
 * triggers a full refresh.
 */
package com.SolraVan.weishoot.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.MPresenter;
import cc.shinichi.library.tool.MPresenterImpl;
import cc.shinichi.library.tool.MView;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import com.SolraVan.weishoot.Base.BaseFragment;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveAdapter;
import com.SolraVan.weishoot.bean.CheckCountBean;
import com.SolraVan.weishoot.bean.JPushMsgBean;
import com.SolraVan.weishoot.bean.LiveIListBean;
import com.SolraVan.weishoot.bean.PhotoLiveBeanList;
import com.SolraVan.weishoot.bean.ToTOpBean;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.GlideImageLoader;
import com.SolraVan.weishoot.view.LiveMineActivity;
import com.SolraVan.weishoot.view.LiveMyJoinActivity;
import com.SolraVan.weishoot.view.LiveRecommendActivity;
import com.SolraVan.weishoot.view.LiveSendActivityActivity;
import com.SolraVan.weishoot.view.LoginActivity;
import com.SolraVan.weishoot.view.PhotoliveDetailActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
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
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PhotoLiveFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.home_title_lin)
    LinearLayout homeTitleLin;
    @BindView(R.id.rela_msg)
    RelativeLayout relativeLayout;
    @BindView(R.id.msg_count)
    TextView msgCount;
    @BindView(R.id.photolive_viewpager_tj)
    ViewPager photoliveViewpagerTj;
    @BindView(R.id.photo_live_mine)
    TextView photoLiveMine;
    @BindView(R.id.photo_live_publish)
    ImageView photoLivePublish;
    @BindView(R.id.photo_live_wanfa)
    TextView photoLiveWanfa;
    @BindView(R.id.photolive_recycle)
    RecyclerView photoliveRecycle;
    @BindView(R.id.fragment_photo_live_scrollview)
    NestedScrollView nestedScrollView;
    @BindView(R.id.smart_rf)
    SmartRefreshLayout smartRf;
    private MyAdapter adapter;
    private EmptyWrapper emptyWrapper2;
    /**
     * Source for the carousel, filled only by mPresenter. It is read by position modulo its size,
     * so it must be non-empty before any page is bound.
     */
    private List<PhotoLiveBeanList.DataBean> dataBeanList1 = new ArrayList<>();
    /**
     * Passed by reference to MyAdapter2, so mPresenter2 changes it in place and then notifies
     * emptyWrapper2 rather than handing over a new list.
     */
    private List<PhotoLiveBeanList.DataBean> dataBeanList2 = new ArrayList<>();
    /**
     * True after refreshAct and false after a load-more gesture. mPresenter2 clears dataBeanList2
     * only when this is true, so a load-more response is appended.
     */
    private boolean isRefrush = true;
    /**
     * One-based page index. refreshAct resets it to 1, load-more increments it, and load() copies
     * it into hashMap2 before each request.
     */
    private int page = 1;
    private TextView anchorAll;
    @BindView(R.id.anchor_recycler)
    RecyclerView recyclerViewAnchor;
    private LiveAdapter adapterLive;
    @BindView(R.id.live_ing)
    TextView live_ing;
    private String isAdmin;
    private String uCode;
    /**
     * Parameters that persist across all-broadcast requests. PageSize and UCode are set once in
     * init, and only PageIndex changes, overwritten on every load().
     */
    private LinkedHashMap hashMap2 = new LinkedHashMap<>();
    @BindView(R.id.photo_live_et)
    EditText photoLiveEt;
    private List<LiveIListBean.DataBean> liveList = new ArrayList<>();
    private boolean isFirst = true;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in init so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    private void setPublishButtonBackground() {
        photoLivePublish.setBackgroundResource(R.mipmap.photo_live_publish);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registration is needed for getUnShow and getTopMes to receive JPushMsgBean and ToTOpBean
        // events.
        EventBus.getDefault().register(this);
        smartRf.setOnRefreshListener(refreshListener);
        smartRf.setEnableLoadMore(true);
        smartRf.setOnLoadMoreListener(LoadMoreListener);

        photoLiveMine.setOnClickListener(this);
        photoLivePublish.setOnClickListener(this);
        photoLiveEt.setOnClickListener(this);

        adapter = new MyAdapter();
        recyclerViewAnchor.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Sets a 20-pixel gap between carousel pages. Keeping two offscreen pages on each side
        // lets neighbouring pages stay built while swiping.
        photoliveViewpagerTj.setPageMargin(20);
        photoliveViewpagerTj.setOffscreenPageLimit(2);
        photoliveViewpagerTj.setAdapter(adapter);


        MyAdapter2 adapter2 = new MyAdapter2(getContext(), R.layout.photo_live_item, dataBeanList2);
        emptyWrapper2 = new EmptyWrapper(adapter2);
        emptyWrapper2.setEmptyView(R.layout.emptylayout);
        // Vertical scrolling is disabled and nested scrolling is switched off so the outer
        // NestedScrollView scrolls the whole page. The list then lays out all its rows at full
        // height instead of scrolling on its own.
        photoliveRecycle.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        photoliveRecycle.setNestedScrollingEnabled(false);
        photoliveRecycle.setHasFixedSize(true);
        photoliveRecycle.setFocusable(false);
        photoliveRecycle.setAdapter(emptyWrapper2);
        // UCode is read here only once, so a later login does not change the all-broadcast
        // requests until the fragment is rebuilt.
        hashMap2.put("PageSize", "10");
        hashMap2.put("UCode", APP.getUcode(getContext()));

        anchorAll = (TextView) find(R.id.anchor_all);
        anchorAll.setOnClickListener(this);


        // Without login info, isAdmin stays null and MyAdapter2 never attaches the admin
        // long-press menu. uCode also stays null for the count, delete and recommend requests.
        if (APP.mApp.getLoginIfo() != null) {
            isAdmin = APP.mApp.getLoginIfo().getIsAdmin();
            uCode = APP.mApp.getLoginIfo().getUCode();
        }

        // The stored countMsg flag, which defaults to false, decides whether the unread badge
        // starts visible. The server count is fetched later in onStart.
        if ((Boolean) SharedPreferencesUtils.getParam(getActivity(), "countMsg", false) != null &&
                (Boolean) SharedPreferencesUtils.getParam(getActivity(), "countMsg", false)) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        setPublishButtonBackground();
    }
    @Override
    public void lazyLoad() {
        // The first time the fragment becomes visible, both lists are loaded through the same path
        // as pull-to-refresh.
        refreshAct();
    }

    @Subscribe
    public void getUnShow(JPushMsgBean jPushMsgBean) {
        // A state-2 push refreshes the badge only when countMsg is enabled and hides it otherwise.
        // Every other state always fetches the count.
        if (jPushMsgBean.getState() == 2) {
            if ((Boolean) SharedPreferencesUtils.getParam(getActivity(), "countMsg", false)) {
                getCheckCount();
            } else {
                relativeLayout.setVisibility(View.GONE);
            }
            return;
        }
        getCheckCount();
    }

    @Subscribe
    public void getTopMes(ToTOpBean toTOpBean) {
        // Only events for target 2 react. autoRefresh fires refreshListener, so the page returns
        // to the top and then reloads through refreshAct.
        if (toTOpBean.getWhere() == 2) {
            //滚动到顶部并刷新
            nestedScrollView.scrollTo(0, 0);
            smartRf.autoRefresh();
        }
    }

    /**
     * Posts the user code as multipart and shows the badge with the count when it is above zero,
     * hiding it otherwise. The dialog is dismissed on both success and error. A body that fails to
     * parse is swallowed, so the badge keeps its previous state.
     */
    private void getCheckCount() {
        APP.mApp.showDialog(getActivity());
        OkGo.<String>post("http://api.photolive.example/api/getBroadcastApplyTotal")
                .tag(this)
                .isMultipart(true)
                .params("UCode", uCode)
                .execute(new StringCallback() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            try {
                                CheckCountBean bean = new Gson().fromJson(response.body(), CheckCountBean.class);
                                if (bean.getCode() == 200) {
                                    if (bean.getData().getNum() > 0) {
                                        //显示未读条数
                                        relativeLayout.setVisibility(View.VISIBLE);
                                        // Concatenating with an empty string turns the count into
                                        // text for setText.
                                        msgCount.setText(bean.getData().getNum() + "");
                                    } else {
                                        relativeLayout.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception ex) {

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });
    }


    private void getLiveInfo() {
        OkGo.<String>post("http://api.photolive.example/api/getPushOrdinaryLiving")
                .tag(this)
                .params("uCode", APP.getUcode(mContext))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("LiveInfo", response.body());
                        isFirst = false;
                        LiveIListBean bean = new Gson().fromJson(response.body(), LiveIListBean.class);
                        if (bean.getCode() == 200) {
                            if (bean.getData() != null) {
                                if (bean.getData().size() > 0) {
                                    //有数据
                                    live_ing.setVisibility(View.GONE);
                                    recyclerViewAnchor.setVisibility(View.VISIBLE);
                                    APP.mApp.dismissDialog();

                                    adapterLive = new LiveAdapter(getActivity(), bean.getData(), 1);
                                    recyclerViewAnchor.setAdapter(adapterLive);
                                } else {
                                    if (isRefrush) {
                                        recyclerViewAnchor.setVisibility(View.GONE);
                                        live_ing.setText("暂无数据");
                                        live_ing.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                //没数据
                                if (isRefrush) {
                                    recyclerViewAnchor.setVisibility(View.GONE);
                                    live_ing.setText("暂无数据");
                                    live_ing.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {
                        super.onStart(request);
                        if (isFirst) {
                            live_ing.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Requests page `page` of all broadcasts. Because hashMap2 is reused, only PageIndex changes
     * between calls; for example, after two load-more gestures it sends PageIndex "3".
     */
    private void load() {
        hashMap2.put("PageIndex", "" + page);
        mPresenter2.loadData(PhotoLiveBeanList.class, "http://api.photolive.example/api/getBroadcastList", hashMap2);
    }

    /**
     * isPublishAct is raised elsewhere to ask for a reload when this screen returns. It is cleared
     * before refreshAct so the reload happens once per raise.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (isPublishAct) {
            isPublishAct = false;
            refreshAct();
        }

        // Refreshes the unread badge each time the fragment starts, but only when countMsg is
        // enabled.
        if ((Boolean) SharedPreferencesUtils.getParam(getActivity(), "countMsg", false)) {
            getCheckCount();
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Static, so the flag is shared by every instance of this fragment and survives recreation of
     * any one of them.
     */
    public static boolean isPublishAct = false;

    /**
     * Resets paging, then issues two independent requests to the same endpoint. The first uses a
     * fresh map with IsRecommend "1" for the carousel, and the second uses hashMap2 page 1 for the
     * full list. Whichever presenter completes first ends the refresh indicator.
     */
    public void refreshAct() {
        isRefrush = true;
        page = 1;
        //刷新接口
        LinkedHashMap<String, String> hashMap = new LinkedHashMap<>();
        hashMap.put("PageIndex", "1");
        hashMap.put("PageSize", "10");
        //1为推荐直播
        hashMap.put("IsRecommend", "1");
        hashMap.put("UCode", APP.getUcode(getContext()));
        mPresenter.loadData(PhotoLiveBeanList.class, "http://api.photolive.example/api/getBroadcastList", hashMap);
        load();
        setPublishButtonBackground();
    }


    /**
     * Handles the views registered in init: anchor_all, photo_live_mine, photo_live_et and
     * photo_live_publish.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.anchor_all:
                startActivity(new Intent(getContext(), LiveRecommendActivity.class));
                break;
            case R.id.photo_live_mine:
                startActivity(new Intent(getActivity(), LiveMineActivity.class));
                break;
            case R.id.photo_live_et:
                Intent intent = new Intent(getContext(), LiveMyJoinActivity.class);
                intent.putExtra("key", "1");
                startActivity(intent);
                break;
            // Publishing requires login, so without login info the user is sent to the login
            // screen instead.
            case R.id.photo_live_publish:
                if (APP.mApp.getLoginIfo() != null) {
                    startActivity(new Intent(getActivity(), LiveSendActivityActivity.class));
                } else {
                    LoginActivity.start(getActivity());
                }

                break;
        }
    }

    /**
     * Bound through ButterKnife, separate from the listeners that init sets by hand.
     */
    @OnClick({R.id.photo_live_all, R.id.photo_live_wanfa})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo_live_all:
                Intent intent2 = new Intent(getContext(), LiveMyJoinActivity.class);
                intent2.putExtra("IsRecommend", "1");
                startActivity(intent2);
                break;
            case R.id.photo_live_wanfa:
                WebViewActivity.toThisActivity(getContext(), "http://www.photolive.example/tuzhiboh5_rule.html");
                break;
        }
    }

    /**
     * Makes the carousel appear endless by reporting Integer.MAX_VALUE pages and mapping each
     * position onto dataBeanList1 with a modulo. For example, with 3 items, position 3001 shows
     * item 1.
     */
    class MyAdapter extends PagerAdapter {
        private PopupWindow popupWindow;

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public float getPageWidth(int position) {
            return 1f;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The page view is always inflated. It is bound and added to the container only when
            // dataBeanList1 has items.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.photo_live_tj_item, null);
            if (dataBeanList1.size() > 0) {
                PhotoLiveBeanList.DataBean dataBean = dataBeanList1.get(position % (dataBeanList1.size()));
                ImageView photo = (ImageView) view.findViewById(R.id.photo_live_);
                TextView photoName = (TextView) view.findViewById(R.id.photo_name);
                Glide.with(getActivity()).load(dataBean.getCoverImg()).into(photo);
                photoName.setText(dataBean.getTitle());
                container.addView(view);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening detail passes the broadcast's BPId captured for this page.
                        PhotoliveDetailActivity.goThis(getContext(), dataBean.getBPId());
                    }
                });
            }
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Returning POSITION_NONE makes notifyDataSetChanged rebuild every live page, so new
         * carousel data replaces pages bound to old items.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * Binds one broadcast row: cover, title, description, photo count, click count, and a
     * recommended badge when getIsRecommend is "1".
     */
    class MyAdapter2 extends CommonAdapter<PhotoLiveBeanList.DataBean> {
        public MyAdapter2(Context context, int layoutId, List<PhotoLiveBeanList.DataBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, PhotoLiveBeanList.DataBean dataBean, int position) {
            ImageView photo = holder.getView(R.id.photo_live_2);
            GlideImageLoader.displayImage(getActivity(), photo, dataBean.getCoverImg());
            holder.setText(R.id.photo_live_title, dataBean.getTitle());
            holder.setText(R.id.photo_live_describe, dataBean.getDescribe());
            holder.setText(R.id.photo_live_photos_count, "直播图片" + dataBean.getPhotos_count() + "张");
            holder.setText(R.id.photo_live_ClickNum, dataBean.getClickNum() + "次");
            // equals is called on the server value, so a row whose IsRecommend is null would throw
            // here.
            if (dataBean.getIsRecommend().equals("1")) {
                holder.getView(R.id.photo_live_tuijain).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.photo_live_tuijain).setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PhotoliveDetailActivity.goThis(getContext(), dataBean.getBPId());
                }
            });
            // The long-press menu is attached only when isAdmin is "1". Returning false reports
            // the long click as not consumed.
            if (isAdmin != null) {
                if (isAdmin.equals("1")) {
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            showPopwindow(dataBean.getBPId(), dataBean.getIsRecommend());
                            return false;
                        }
                    });
                }
            }

        }
    }

    /**
     * 弹框让背景颜色变暗
     *
     * @param bgAlpha 透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(params);
    }

    /**
     * 活动pop列表
     */
    private void showPopwindow(String activityBPId, String isRecommend) {
        // 加载弹窗布局
        View view = View.inflate(getActivity(), R.layout.pop_layout, null);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.content);
        content.setVisibility(View.VISIBLE);
        TextView tv_set_recommend = (TextView) view.findViewById(R.id.set_recommend);
        TextView tv_del = (TextView) view.findViewById(R.id.pop_del);
        TextView tv_cancel = (TextView) view.findViewById(R.id.cancel);
        //isRecommend 为 1 表示已推荐
        if (isRecommend.equals("1")) {
            tv_set_recommend.setText("取消推荐");
        } else {
            tv_set_recommend.setText("设为推荐");
        }

        final PopupWindow window = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT,

                LinearLayout.LayoutParams.MATCH_PARENT);

        // 设置动画效果

        window.setAnimationStyle(R.style.anim_menu_bottombar);
        // Dimming happens before the popup is shown. The dismiss listener restores it, so every
        // way of closing the popup undoes the dim.
        backgroundAlpha(0.5f);

        //添加pop窗口关闭事件
        window.setOnDismissListener(new popupDismissListener());
        window.setFocusable(true);
        window.setOutsideTouchable(true);

        // Giving the popup a background, together with outside-touchable and focusable, lets a
        // touch outside or the back key dismiss it.
        window.setBackgroundDrawable(new BitmapDrawable());
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.set_recommend:
                        //推荐
                        setRecommend(activityBPId);
                        break;
                    case R.id.pop_del:
                        //删除
                        delActivity(activityBPId);
                        break;
                    case R.id.cancel:
                        //取消
                        window.dismiss();
                        break;
                }
                // After recommend or delete, the popup is closed here. Cancel has already
                // dismissed it, so the isShowing check avoids a second dismiss.
                if (window.isShowing()) {
                    window.dismiss();
                }
            }
        };
        tv_set_recommend.setOnClickListener(onClickListener);
        tv_del.setOnClickListener(onClickListener);
        tv_cancel.setOnClickListener(onClickListener);

        // Anchored to the activity's photo_frag view at the bottom centre. That view must exist in
        // the hosting activity's layout.
        window.showAtLocation((View) getActivity().findViewById(R.id.photo_frag),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 删除活动
     *
     * @param activityBPId
     */
    private void delActivity(String activityBPId) {
        OkGo.<String>post("http://api.photolive.example/api/delBroadcast")
                .isMultipart(true)
                .tag(this)
                .params("UCode", uCode)
                .params("BPId", activityBPId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                            if (bean.getCode() == 200) {
                                ToastUtil.getInstance()._short(getActivity(), bean.getMsg());
                                refreshAct();
                            } else {
                                ToastUtil.getInstance()._short(getActivity(), bean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(getActivity(), response.message());
                        }
                    }
                });
    }


    /**
     * 推荐
     */
    private void setRecommend(String BPId) {
        OkGo.<String>post("http://api.photolive.example/api/setBroadcastRecommend")
                .isMultipart(true)
                .tag(this)
                .params("UCode", uCode)
                .params("BPId", BPId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (response.isSuccessful()) {
                            UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                            if (bean.getCode() == 200) {
                                ToastUtil.getInstance()._short(getActivity(), bean.getMsg());
                                refreshAct();
                            } else {
                                ToastUtil.getInstance()._short(getActivity(), bean.getMsg());
                            }
                        } else {
                            ToastUtil.getInstance()._short(getActivity(), response.message());
                        }
                    }
                });
    }

    /**
     * Restores full window opacity whenever the admin popup closes.
     */
    public class popupDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            backgroundAlpha(1f);
        }
    }

    /**
     * Pull-to-refresh reloads the carousel and the first page of the full list.
     */
    OnRefreshListener refreshListener = new OnRefreshListener() {
        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            refreshAct();
        }
    };
    /**
     * Load-more clears isRefrush before requesting, so mPresenter2 appends the next page. For
     * example, page goes from 1 to 2 and ten more rows are added to dataBeanList2.
     */
    OnLoadMoreListener LoadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            isRefrush = false;
            page++;
            load();
        }
    };


    //推荐的直播
    MPresenter<PhotoLiveBeanList> mPresenter = new MPresenterImpl<PhotoLiveBeanList>(new MView<PhotoLiveBeanList>() {
        @Override
        public void onSart() {

        }

        @Override
        public void onCompleted() {
            // Both finish calls are made because this callback does not know whether a refresh or
            // a load-more gesture started the request.
            smartRf.finishRefresh();
            smartRf.finishLoadMore();
        }

        @Override
        public void showLoadFailMsg(String errorMsg) {
        }

        @Override
        public void refreshData(PhotoLiveBeanList photoLiveList) {

            //刷新数据
            dataBeanList1.clear();
            dataBeanList1.addAll(photoLiveList.getData());
            // Jumps to a position that is a multiple of the item count, so the first item shows
            // with plenty of room to swipe left. For example, with 4 items it moves to position
            // 4000, and 4000 % 4 = 0.
            photoliveViewpagerTj.setCurrentItem(1000 * dataBeanList1.size());
            adapter.notifyDataSetChanged();
        }
    });

    //其他所有的直播
    MPresenter<PhotoLiveBeanList> mPresenter2 = new MPresenterImpl<PhotoLiveBeanList>(new MView<PhotoLiveBeanList>() {
        @Override
        public void onSart() {

        }

        @Override
        public void onCompleted() {
            smartRf.finishRefresh();
            smartRf.finishLoadMore();
        }

        @Override
        public void showLoadFailMsg(String errorMsg) {
        }

        @Override
        public void refreshData(PhotoLiveBeanList photoLiveList) {
            //刷新数据
            if (isRefrush) {
                dataBeanList2.clear();
            }
            dataBeanList2.addAll(photoLiveList.getData());
            emptyWrapper2.notifyDataSetChanged();
        }
    });

    @Override
    protected int getResRootViewId() {
        return R.layout.fragment_photo_live;
    }
}
