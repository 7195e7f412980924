/*
 * Shows one photo-live event identified by BPId. getDetail posts BPId and the user's UCode; a
 * successful reply is kept in photoLiveDetail, and showDetail fills in the cover, creator, dates
 * and counts. Two FragmentLiveDetail pages (types 0 and 1) list the photos, and a pull to refresh
 * reloads the detail and both pages together. onViewClicked handles taps on the floating menu, the
 * bottom bar, the creator avatar and the share text, and does nothing until a detail has loaded.
 * Requests are tagged with the activity and cancelled in onDestroy.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import cc.shinichi.library.bean.DetailPhotoList;
import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveDetailAdapter;
import com.SolraVan.weishoot.bean.PhotoLiveDetail;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.fragment.FragmentLiveDetail;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.AnimationImage;
import com.bumptech.glide.Glide;
import com.ddz.floatingactionbutton.FloatingActionButton;
import com.ddz.floatingactionbutton.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片直播活动详情：封面、标题、时间、图片数和访问数，分页显示活动图片；发起人可管理活动
 */
public class PhotoliveDetailActivity extends BaseActivity {

    /** 最近打开的活动，上传图片后回到详情时没有带 BPId */
    private static String lastBPId;

    ImageView photoDetailCover;
    TextView photoLivePic;
    TextView photoLiveFang;
    TextView photoLiveDate;
    TextView photoDetailTitle;
    TabLayout photoLiveTab;
    ViewPager photoLiveDetailViewpager;
    SmartRefreshLayout photoLiveSmartrefreshlayout;
    FloatingActionButton floatErwemaBtn;
    FloatingActionButton floatMemberBtn;
    FloatingActionButton floatSubmitBtn;
    FloatingActionButton floatTopicBtn;
    FloatingActionButton floatSetBtn;
    FloatingActionButton floatDeleteBtn;
    FloatingActionMenu fab1;
    TextView detailBootomCancle;
    TextView detailBootomTopic;
    LinearLayout detailBootomLin;
    AnimationImage publishLiveHead;
    TextView publishLiveNickname;
    TextView liveDetailShareTv;

    /**
     * Event id used by every request here and passed on to the invite, member and upload screens.
     */
    private String bPId;
    /**
     * Last successful detail reply. It stays null until one arrives, and both onViewClicked and
     * isCreator check it.
     */
    private PhotoLiveDetail photoLiveDetail;
    /**
     * The list index matches the pager position, which the share case relies on to pick the
     * current tab's photos.
     */
    private List<FragmentLiveDetail> fragments = new ArrayList<>();
    private String[] titles = {"最新", "最热"};

    public static void goThis(Context context, String BPId) {
        Intent intent = new Intent(context, PhotoliveDetailActivity.class);
        intent.putExtra("BPId", BPId);
        // NEW_TASK is always set, so a context that is not an activity can launch this screen too.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_photolive_detail, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("图片直播");
        bPId = getIntent().getStringExtra("BPId");
        // An absent or empty extra falls back to the last opened event. For example, after opening
        // with "A", a later launch without an extra shows "A" again.
        if (bPId == null || bPId.equals("")) {
            bPId = lastBPId;
        }
        // The id is stored on every launch, so the next launch without an id reopens this event.
        lastBPId = bPId;
        // fab1 stays hidden until showDetail confirms that the user is the creator, and the bottom
        // bar stays hidden until the topic button opens it.
        fab1.setVisibility(View.GONE);
        detailBootomLin.setVisibility(View.GONE);
        // Types 0 and 1 line up with the two titles in order.
        fragments.add(FragmentLiveDetail.newInstance(bPId, 0));
        fragments.add(FragmentLiveDetail.newInstance(bPId, 1));
        photoLiveDetailViewpager.setAdapter(new LiveDetailAdapter(titles, fragments, getSupportFragmentManager()));
        photoLiveTab.setupWithViewPager(photoLiveDetailViewpager);
        photoLiveSmartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The detail and both pages reload side by side. In this class, finishRefresh is
                // called only from getDetail's callbacks.
                getDetail();
                for (FragmentLiveDetail fragment : fragments) {
                    fragment.refresh();
                }
            }
        });
    }

    @Override
    protected void requestTask() {
        super.requestTask();
        // The detail request is also issued from requestTask, not only on pull to refresh.
        getDetail();
    }

    /**
     * True only when a detail has loaded and the logged-in user's UCode equals the event
     * creator's; before a load it is false.
     */
    private boolean isCreator() {
        return photoLiveDetail != null && photoLiveDetail.getData() != null
                && APP.getUcode(mContext).equals(photoLiveDetail.getData().getCreateUCode());
    }

    //活动详情
    private void getDetail() {
        // Tagged with the activity so onDestroy can cancel it. A null bPId is sent as an empty
        // string.
        OkGo.<String>post("http://api.photolive.example/api/getBroadcastDetail")
                .tag(this)
                .isMultipart(true)
                .params("BPId", bPId == null ? "" : bPId)
                .params("UCode", APP.getUcode(mContext))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Called on every reply, successful or not, so the pull indicator stops
                        // either way.
                        photoLiveSmartrefreshlayout.finishRefresh();
                        // An unsuccessful response is ignored once the refresh has been stopped.
                        if (!response.isSuccessful()) return;
                        try {
                            PhotoLiveDetail detail = GsonTools.getObj(response.body(), PhotoLiveDetail.class);
                            // Only code 200 with data replaces photoLiveDetail. Any other reply
                            // keeps the previous detail and shows the server's msg.
                            if (detail.getCode() == 200 && detail.getData() != null) {
                                photoLiveDetail = detail;
                                showDetail(detail.getData());
                            } else {
                                ToastUtils.showToast(mContext, detail.getMsg());
                            }
                        } catch (Exception e) {
                            // Parse failures are only printed, and the screen keeps whatever it
                            // showed before.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        photoLiveSmartrefreshlayout.finishRefresh();
                    }
                });
    }

    private void showDetail(PhotoLiveDetail.DataBean data) {
        Glide.with(mContext).load(data.getCoverImg()).into(photoDetailCover);
        Glide.with(mContext).load(data.getUserHead()).into(publishLiveHead);
        photoDetailTitle.setText(data.getTitle());
        publishLiveNickname.setText(data.getNickName());
        // The start and end dates are each formatted by LiveSendActivityActivity.timet and joined
        // with " - ".
        photoLiveDate.setText(LiveSendActivityActivity.timet(data.getStartDate()) + " - " + LiveSendActivityActivity.timet(data.getEndDate()));
        photoLivePic.setText("图片 " + data.getPhotos_count());
        photoLiveFang.setText("访问 " + data.getClickNum());
        // Visibility is recomputed on each load from the fresh data, so the menu appears only once
        // the creator check passes.
        fab1.setVisibility(isCreator() ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        // Every action needs the loaded detail, so taps before the first successful load are
        // ignored.
        if (photoLiveDetail == null) return;
        PhotoLiveDetail.DataBean data = photoLiveDetail.getData();
        Intent intent;
        switch (view.getId()) {
            case R.id.float_erwema_btn://邀请摄影师
                intent = new Intent(mContext, ShareActivity.class);
                // The invite screen receives the event id under "CCode" with type "invite".
                intent.putExtra("CCode", bPId);
                intent.putExtra("type", "invite");
                startActivity(intent);
                break;
            case R.id.float_member_btn://成员
                intent = new Intent(mContext, LiveMembersActivity.class);
                intent.putExtra("BPId", bPId);
                startActivity(intent);
                break;
            case R.id.float_submit_btn://上传图片
                intent = new Intent(mContext, LiveSendPictureActivity.class);
                intent.putExtra("BPId", bPId);
                startActivity(intent);
                break;
            case R.id.float_topic_btn:
                detailBootomLin.setVisibility(View.VISIBLE);
                break;
            case R.id.detail_bootom_cancle:
                detailBootomLin.setVisibility(View.GONE);
                break;
            case R.id.detail_bootom_topic://活动介绍
                // The bar is hidden before the description screen opens, so it is closed when the
                // user comes back.
                detailBootomLin.setVisibility(View.GONE);
                intent = new Intent(mContext, LiveActivityDescActivity.class);
                intent.putExtra("describe", data.getDescribe());
                startActivity(intent);
                break;
            case R.id.float_set_btn://编辑活动
                intent = new Intent(mContext, LiveSendActivityActivity.class);
                // The whole detail reply is handed to the editing screen.
                intent.putExtra("photoLiveDetail", photoLiveDetail);
                startActivity(intent);
                break;
            case R.id.float_delete_btn:
                // Deletion runs only after the user confirms; the cancel button does nothing.
                new AlertDialog.Builder(mContext).setTitle("温馨提示").setMessage("确定删除该活动？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                delActivity();
                            }
                        })
                        .setNegativeButton("取消", null).show();
                break;
            case R.id.publish_live_head:
            case R.id.publish_live_nickname:
                // Both the avatar and the nickname open the creator's homepage, using the
                // creator's UCode.
                MasterHpageActivity.start(mContext, data.getCreateUCode());
                break;
            case R.id.live_detail_share_tv://生成长图
                // The current pager position picks the matching fragment, so the long picture uses
                // the tab being viewed.
                List<DetailPhotoList.DataBean> list = fragments.get(photoLiveDetailViewpager.getCurrentItem()).getPhotos();
                if (list.isEmpty()) {
                    ToastUtils.showToast(mContext, "暂无图片");
                    return;
                }
                intent = new Intent(mContext, LiveLongPicActivity.class);
                // The list is sent as a Serializable extra, so the list that getPhotos returns
                // must be of a Serializable type or this cast throws.
                intent.putExtra("list", (Serializable) list);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the delete request. The server's msg is shown for any successful response, and the
     * screen closes only on code 200.
     */
    private void delActivity() {
        OkGo.<String>post("http://api.photolive.example/api/delBroadcast")
                .isMultipart(true)
                .tag(this)
                .params("UCode", APP.getUcode(mContext))
                .params("BPId", bPId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (!response.isSuccessful()) return;
                        UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                        ToastUtils.showToast(mContext, bean.getMsg());
                        if (bean.getCode() == 200) {
                            finish();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any detail or delete request still tagged with this activity, so their callbacks
        // do not act on a destroyed screen.
        OkGo.getInstance().cancelTag(this);
    }
}
