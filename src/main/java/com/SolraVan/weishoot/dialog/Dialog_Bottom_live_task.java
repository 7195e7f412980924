/*
 * A dialog that lists live-room missions with their progress and a per-row action button. It sits
 * at the bottom in portrait and on the right edge in landscape. Progress for some task ids adds
 * the counts held in the DataBean3 passed in to the server's completed count, capped at the
 * demand. The row button takes one of three paths. An incomplete mission is published on the
 * "Mission" channel and the dialog closes. A completed but unclaimed mission posts a claim
 * request, and on success the row is marked claimed and redrawn. A claimed mission just closes the
 * dialog.
 */
package com.SolraVan.weishoot.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.MyLiveData;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.MyTaskBean;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.bumptech.glide.Glide;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class Dialog_Bottom_live_task extends Dialog {
    Context context;
    /**
     * The constructor replaces this empty list with the caller's list itself, so rows and the
     * caller share the same mission objects.
     */
    private List<MyTaskBean.DataBean.MissionBean>mMisson = new ArrayList<>();
    TextView canHongbaoTv;
    ImageView dialogDzDel;
    RecyclerView recyclerTask;
    MyAdapter adapter;
    private int mSecond;
    /**
     * Supplies the live id for claim requests and the counts that convert adds on top of server
     * progress.
     */
    MyTaskBean.DataBean3 mDataBean3;


    /**
     * Orientation is read once here; the placement does not follow a later rotation while the
     * dialog exists.
     */
    public Dialog_Bottom_live_task(Context context,List<MyTaskBean.DataBean.MissionBean>mMisson, MyTaskBean.DataBean3 info) {
        super(context, R.style.BottomDialogStyle);
        this.context = context;
        mDataBean3 = info;
        this.mMisson = mMisson;
        Window window = getWindow();
        //去除dialog默认的padding
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //竖屏时底部铺满，横屏时靠右铺满高度
        int screenType = context.getResources().getConfiguration().orientation;
        // Portrait: full width at the bottom. Landscape: content width, full height, right edge.
        // Any other orientation value keeps the style's default layout.
        if(screenType == Configuration.ORIENTATION_PORTRAIT){
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }else if(screenType == Configuration.ORIENTATION_LANDSCAPE){
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.gravity = Gravity.RIGHT;
        }
        window.setAttributes(layoutParams);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_task);
        canHongbaoTv=  findViewById(R.id.can_hongbao_tv);
        dialogDzDel = findViewById(R.id.dialog_dz_del);
        recyclerTask = findViewById(R.id.recycler_task);
        recyclerTask.setLayoutManager(new LinearLayoutManager(getContext()));
        dialogDzDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // With a null list no adapter is attached, so the dialog opens with an empty list and only
        // the close button works.
        if (mMisson == null)
            return;

        // Rows use live_task_list_item; convert fills each one.
        adapter = new MyAdapter(getContext(),R.layout.live_task_list_item, mMisson);
        recyclerTask.setAdapter(adapter);
    }


    public void setSecond(int second){
        mSecond = second;
    }


    class MyAdapter extends CommonAdapter<MyTaskBean.DataBean.MissionBean>{

        public MyAdapter(Context context, int layoutId, List<MyTaskBean.DataBean.MissionBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(final ViewHolder holder, final MyTaskBean.DataBean.MissionBean missionBean, int position) {
            holder.setText(R.id.text,missionBean.getTaskTitle());
            holder.setText(R.id.addtubei,"+"+missionBean.getTaskRewardPrice()+((missionBean.getTaskRewardType() ==1)?"图贝":"元"));

            // Ids 8 and 11 show completeCount out of 1, and id 12 shows isComplete out of 1. Ids
            // 1, 9 and 10 add the DataBean3 counts. Any other id leaves progress_tv unset.
            switch(missionBean.getTaskId()){
                case 8:{
                    holder.setText(R.id.progress_tv,"完成"+missionBean.getCompleteCount() + "/1");
                    break;
                }
                case 1:{
                    //秒数换算为分钟显示进度
                    long mission_second = missionBean.getCompleteCount();
                    // Seconds are floored to minutes separately. Example: 150 s from the server
                    // plus 100 s from the DataBean3, with a 600 s demand, gives 2 + 1 = 3 and
                    // shows 3/10.
                    long serverMinutes = mission_second/60;
                    long sessionMinutes = mDataBean3.getmSecond()/60;

                    long demandMinutes = missionBean.getTaskDemandCount()/60;

                    long doneMinutes = serverMinutes+sessionMinutes;
                    // The cap keeps the shown count from exceeding the demand once the mission is
                    // met.
                    if( doneMinutes > demandMinutes)
                        doneMinutes = demandMinutes;
                    holder.setText(R.id.progress_tv,"完成"+doneMinutes+"/"+demandMinutes);
                    break;
                }
                case 12:{
                    holder.setText(R.id.progress_tv,"完成"+missionBean.getIsComplete() + "/1");
                    break;
                }
                case 11:{
                    holder.setText(R.id.progress_tv,"完成"+missionBean.getCompleteCount() + "/1");
                    break;
                }
                case 9:{ //点赞数
                    // Example: server count 3 plus 4 from the DataBean3, with a demand of 5, gives
                    // 7, which is capped to 5/5.
                    int  likeNum = missionBean.getCompleteCount()+mDataBean3.getLikeNum();
                    int demandCount = missionBean.getTaskDemandCount();
                    if (likeNum > demandCount)
                        likeNum = demandCount;
                    holder.setText(R.id.progress_tv,"完成"+likeNum + "/" + demandCount);

                    break;
                }
                case 10:{ //消息数量
                    int  msgMun = missionBean.getCompleteCount()+mDataBean3.getMsgMun();
                    int demandCount = missionBean.getTaskDemandCount();
                    if (msgMun > demandCount)
                        msgMun = demandCount;
                    holder.setText(R.id.progress_tv,"完成"+msgMun + "/" + demandCount);
                    break;
                }
                default:
                    break;
            }


            // isComplete 0 gives the outlined "do task" button. Otherwise isGetReward 0 gives the
            // filled "claim" button, and any other value gives a plain grey "claimed" label.
            if(missionBean.getIsComplete() == 0){ //未符合条件
                holder.setText(R.id.go,"做任务");
                holder.getView(R.id.go).setBackgroundResource(R.drawable.yellow_round_bian);
                holder.setTextColor(R.id.go,context.getResources().getColor(R.color.FF8100));
            } else {
                if(missionBean.getIsGetReward() == 0){
                    holder.setText(R.id.go,"领奖励");
                    holder.getView(R.id.go).setBackgroundResource(R.drawable.yellow_round_sold);
                    holder.setTextColor(R.id.go,context.getResources().getColor(R.color.white));
                }else {
                    holder.getView(R.id.go).setBackground(null);
                    holder.setTextColor(R.id.go,Color.parseColor("#999999"));
                    holder.setText(R.id.go,"已领取");
                }
            }

            // The placeholder shows while the icon loads, or stays if it fails to load.
            Glide.with(mContext).load(missionBean.getTaskIcon()).placeholder(R.mipmap.default_img).into((ImageView) holder.getView(R.id.img));

            holder.setOnClickListener(R.id.go, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Incomplete missions are handed to whatever observes the "Mission" channel,
                    // and then the dialog closes below.
                    if (missionBean.getIsComplete() == 0){
                        MyLiveData.get().getChannel("Mission", MyTaskBean.DataBean.MissionBean.class).setValue(missionBean);
                    } else {
                        if (missionBean.getIsGetReward() == 0){
                            // The early return keeps the dialog open, so the row redrawn after a
                            // successful claim stays visible.
                            missionReceive(APP.getUcode(mContext), mDataBean3.getLiveId(), missionBean.getTaskId(), new FragmentTab.OnSuccess() {
                                @Override
                                public void onsuccess(String response) {
                                    // This changes the shared bean in place, so the caller's list
                                    // sees the claim too. The row is redrawn as "claimed".
                                    missionBean.setIsGetReward(1);
                                    notifyDataSetChanged();
                                }
                            });

                            return;

                        }
                    }
                    dismiss();
                }


            });
        }

        /**
         * Only code 200 counts as success, and the callback gets "1" rather than the response.
         * Other codes toast the server's msg. Network errors toast a failure notice; parse errors
         * are silent.
         */
        private void missionReceive(String ucode, String liveId,int taskId, final FragmentTab.OnSuccess onSuccess){
            // Sends the user code, live id and task id. On a network error the user sees a toast
            // and nothing else changes.
            OkHttpUtils.post().url("https://api.photoapp.example/api/liveMissionReceive")
                    .addParams("uCode",ucode)
                    .addParams("liveId",liveId)
                    .addParams("taskId",taskId+"")
                    .build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToast(mContext,"领取失败，请检查网络后重试");
                }
                @Override
                public void onResponse(String response, int id) {
                    try {

                        JSONObject object =  new JSONObject(response);
                        if (object.getInt("code") == 200){
                            onSuccess.onsuccess("1");
                        }else {
                            ToastUtils.showToast(mContext,object.getString("msg"));
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            });
        }

    }


}
