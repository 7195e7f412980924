/*
 * Loads a task list from the server into a RecyclerView and lets the user change a task's target
 * or flip a switch, posting each change back to the server. requestTask fills the shared misson
 * list through getTaskList, and MtTaskAdapter renders that same list object. Tapping an editable
 * row opens dialogshow. Its confirm button and the switch listener both call liveTaskOperate. That
 * method posts type "4" with taskId and demandNum, or type "3" with rpTask. The row's callback and
 * the dialog dismissal run only after the server answers with code 200.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.MyTaskBean;
import com.SolraVan.weishoot.fragment.FragmentTab;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.suke.widget.SwitchButton;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LiveTaskActivity extends BaseActivity {
    private SwitchButton switchButton;
    private RecyclerView recyclerViewYi;
    /**
     * Backing list for the adapter, which was built on this same object, so getTaskList clears and
     * refills it in place instead of assigning a new list.
     */
    private List<MyTaskBean.DataBean.MissionBean> misson = new ArrayList<>();
    MtTaskAdapter adapter;
    /**
     * One-shot guard set by getTaskList just before it changes the switch from code, so the
     * listener skips one request and resets the flag.
     */
    boolean isChange=false;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_vote_task, null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("直播任务");
        switchButton = findViewById(R.id.swb_vote_task);
        recyclerViewYi = findViewById(R.id.recycler_task);
        recyclerViewYi.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MtTaskAdapter(mContext, R.layout.mytask_item, misson);
        recyclerViewYi.setAdapter(adapter);
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // A programmatic change from getTaskList consumes the flag here and sends nothing.
                if (isChange){
                    isChange=false;
                    return;
                }


                // Passing a null Bean makes liveTaskOperate send type "3" with rpTask taken from
                // the switch state after the toggle; no dialog or callback is involved.
                liveTaskOperate( mContext,null,null,"3",null,null);

            }
        });
    }

    @Override
    protected void requestTask() {
        getTaskList();
    }

    class MtTaskAdapter extends CommonAdapter<MyTaskBean.DataBean.MissionBean> {

        public MtTaskAdapter(Context context, int layoutId, List<MyTaskBean.DataBean.MissionBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, MyTaskBean.DataBean.MissionBean Bean, int position) {
            // The target count is shown only for tasks the user may edit (isAllowChange not 0).
            if (Bean.getIsAllowChange()==0){
                holder.setVisible(R.id.num_tv,false);
            }else {
                holder.setVisible(R.id.num_tv,true);
            }
            holder.setText(R.id.text, Bean.getTaskTitle());
            // A reward type of 1 gets one unit label, and every other value gets the second label.
            holder.setText(R.id.addtubei, "+" + Bean.getTaskRewardPrice() + (Bean.getTaskRewardType()==1?"图贝":"元"));
            // Mode 0 shows a plain count. Any other mode stores seconds and shows whole minutes by
            // integer division, for example 150 becomes "2分钟".
            holder.setText(R.id.num_tv, Bean.getTaskMode()== 0? Bean.getTaskDemandCount() + "次":Bean.getTaskDemandCount()/60 +"分钟");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only editable rows react to a tap. For other rows the listener does nothing.
                    if (1==Bean.getIsAllowChange()){
                        dialogshow(mContext, Bean, new FragmentTab.OnSuccess() {
                            @Override
                            public void onsuccess(String demandNum) {
                                // Non-zero modes hold seconds, so the typed minutes are scaled:
                                // "15" is stored as 900 and redisplayed as 900/60 = 15.
                                // Non-numeric input throws here inside liveTaskOperate's try
                                // block, so the dialog stays open and no toast appears.
                                if (Bean.getTaskMode()!=0){
                                    Bean.setTaskDemandCount(Integer.parseInt(demandNum)*60);
                                }else {
                                    Bean.setTaskDemandCount(Integer.parseInt(demandNum));
                                }

                                holder.setText(R.id.num_tv, Bean.getTaskMode()== 0? Bean.getTaskDemandCount() + "次":Bean.getTaskDemandCount()/60 + "分钟");
                            }
                        });
                    }

                }
            });

        }
    }

    /**
     * Builds the edit dialog. The hint, unit and limit labels follow taskMode. The limit label is
     * only display text, and the trimmed input is sent as typed.
     */
    public void dialogshow(Context context, MyTaskBean.DataBean.MissionBean Bean, FragmentTab.OnSuccess onSuccess) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_task_dialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(context).setView(view).setCancelable(true).create();
        EditText task_edit = view.findViewById(R.id.task_edit);
        task_edit.setHint(Bean.getTaskMode()==0 ?"达成次数":"达成分钟");

        TextView danwei = view.findViewById(R.id.danwei);
        TextView limit = view.findViewById(R.id.limit);

        danwei.setText( Bean.getTaskMode()==0? "次" :"分钟" );
        limit.setText(Bean.getTaskMode()==0 ?"不可超过10次":"不可超过30分钟");

        view.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The dialog and the callback are handed to liveTaskOperate so it can close the
                // dialog and update the row only after a code-200 reply.
                liveTaskOperate( context,task_edit.getText().toString().trim(),Bean,"4",dialog,onSuccess);
            }
        });
        dialog.show();
    }

    /**
     * Shows the app-wide loading dialog, posts the operation, and on success parses code and msg
     * from the JSON body. Dialog and onSuccess may be null, as they are for the switch path.
     */
    private void liveTaskOperate( Context context,  String demandNum,MyTaskBean.DataBean.MissionBean Bean,String type,AlertDialog dialog,FragmentTab.OnSuccess onSuccess) {
        APP.mApp.showDialog(context);
         PostRequest putRequest = OkGo.<String>post("http://api.photo-app.example/api/liveTaskOperate").tag(this)
                .params("uCode", APP.getUcode(context))
                .params("type", type);
        // A non-null Bean means a target edit. demandNum goes out in the units the user typed
        // (minutes or count), not the stored seconds.
        if (Bean!=null){
            putRequest
                    .params("taskId", Bean.getTaskId()+"")
                    .params("demandNum", demandNum);
        }else {
            // A checked switch sends "0" and an unchecked switch sends "1".
            putRequest.params("rpTask", switchButton.isChecked()?"0":"1");
        }

        putRequest .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        try {
                            if (response.isSuccessful()) {


                                String body = response.body();
                                org.json.JSONObject jsonObject = new org.json.JSONObject(body);
                                // The callback runs before the dialog is dismissed, so the row
                                // shows the new value even if dismissal fails.
                                if(jsonObject.getInt("code")==200){
                                    if(onSuccess!=null){
                                        onSuccess.onsuccess(demandNum);
                                    }
                                    if (dialog!=null){
                                        dialog.dismiss();
                                    }

                                }
                                // The server message is shown for every parsed reply, whether the
                                // code is 200 or not.
                                ToastUtils.showToast(context,jsonObject.getString("msg"));

                            }
                        } catch (Exception e) {
                            // A non-JSON body, or a missing code or msg field, ends here after the
                            // loading dialog has already been dismissed.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // On a network error only the loading dialog closes. The edit dialog stays
                        // open for another try.
                        APP.mApp.dismissDialog();
                    }
                });
    }


    /**
     * Fetches the task list with the user's uCode and refreshes the shared list and the switch
     * state.
     */
    private void getTaskList() {
        APP.mApp.showDialog(this);

        PostRequest request = OkGo.<String>post("http://api.photo-app.example/api/getLiveTaskList")
                .tag(this).params("uCode", APP.getUcode(this)) ;

        request.
                execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        try {
                            if (response.isSuccessful()) {
                                Gson gson = new Gson();
                                LogUtils.e(response.body());
                                MyTaskBean taskBean = gson.fromJson(response.body(), MyTaskBean.class);
                                if (taskBean.getCode() == 200) {
                                    if (null != taskBean.getData()) {
                                        // A missing or empty mission array leaves the current rows
                                        // and the switch unchanged.
                                        if ( null != taskBean.getData().getMission()
                                                && taskBean.getData().getMission().size() > 0) {
                                            misson.clear();
                                            misson.addAll(taskBean.getData().getMission());
                                            // isComplete 1 turns the switch on. isChange is raised
                                            // first so this change does not post a type "3"
                                            // request.
                                            if (taskBean.getData().getIsComplete()==1){
                                                isChange=true;
                                                switchButton.setChecked(true);
                                            }
                                            adapter.notifyDataSetChanged();
                                        }

                                    }

                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                    }
                });

    }


}
