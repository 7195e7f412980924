/*
 * Shows one vote record, fetched by voteRecordId, and lets the user delete it after confirming.
 * start is the entry point: it puts the id into the Intent as a string, and init parses it to an
 * int before getData posts it. getData fills the title, date, status and choice mode, and either
 * shows the options list with a summed vote total or an empty placeholder. Deleting goes through
 * showDelDia, whose confirm button calls delVote. delVote posts operateType 1, raises
 * VoteDetailActivity.fresh and closes this screen after a code-200 reply.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.LiveVoteDetailAdapter;
import com.SolraVan.weishoot.bean.LiveVoteDetailBean;
import com.SolraVan.weishoot.bean.VoteCaoBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

public class LiveVoteDetailActivity extends BaseActivity {

    private TextView textViewTitle;
    private TextView textViewDate;
    private TextView textViewStatus;
    private LinearLayout linearLayoutEmpty;
    private RecyclerView recyclerView;
    /**
     * Parsed once in init and sent with both the detail and the delete request.
     */
    private int voteRecordId;
    private LiveVoteDetailAdapter adapter;
    private LinearLayout linVoteDetail;
    private TextView textViewVoteRecord;
    private TextView textViewAllCount;
    private TextView textViewDel;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_vote_detail,null);
    }

    @Override
    protected void init() {
        super.init();
        // The extra must hold a decimal string as put by start. A missing or non-numeric value
        // makes Integer.parseInt throw here, before any view is set up.
        voteRecordId = Integer.parseInt(getIntent().getStringExtra("voteRecordId"));
        titlelayout.setTitle("投票详情");
        textViewTitle = findViewById(R.id.detail_vote_title);
        textViewDate = findViewById(R.id.detail_vote_date);
        textViewStatus = findViewById(R.id.detail_vote_status);
        linearLayoutEmpty = findViewById(R.id.lin_empty_vote);
        recyclerView = findViewById(R.id.recycler_vote_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        linVoteDetail = findViewById(R.id.lin_vote_detail);
        textViewVoteRecord = findViewById(R.id.text_vote_record);
        textViewAllCount = findViewById(R.id.text_all_count);
        textViewDel = findViewById(R.id.text_del_vote);
        textViewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelDia();
            }
        });

        // The detail request is sent only after every view field is bound, because its callback
        // writes to them.
        getData();
    }

    /**
     * Launches this screen with the record id carried as a string extra, which init expects.
     */
    public static void start(Context context,String voteRecordId){
        Intent intent = new Intent(context,LiveVoteDetailActivity.class);
        intent.putExtra("voteRecordId",voteRecordId);
        context.startActivity(intent);
    }

    /**
     * Sends the delete as a multipart post with operateType 1. The screen closes only on code 200,
     * and every other outcome stays here with a toast.
     */
    private void delVote(){
        APP.mApp.showDialog(this);
        PostRequest voteManage = OkGo.<String>post("http://api.photo-app.example/api/liveVoteOperate").tag(this)
                .isMultipart(true).params("uCode", APP.getUcode(this))
                .params("operateType", 1).params("voteRecordId",voteRecordId);
        voteManage.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                APP.mApp.dismissDialog();
                ToastUtils.showToast(LiveVoteDetailActivity.this,"网络错误，请稍后重试",false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    String body = response.body();
                    VoteCaoBean voteCaoBean = gson.fromJson(body, VoteCaoBean.class);
                    if (voteCaoBean.getCode() == 200) {
                        ToastUtils.showToast(LiveVoteDetailActivity.this,voteCaoBean.getMsg(),true);
                        // Sets the static VoteDetailActivity.fresh flag before finishing, then
                        // this screen closes.
                        VoteDetailActivity.fresh = true;
                        finish();
                    }else {
                        ToastUtils.showToast(LiveVoteDetailActivity.this,voteCaoBean.getMsg(),false);
                    }
                }
            }
        });
    }

    /**
     * Builds a full-width centred confirmation dialog from the shared give-up layout, relabelling
     * its text and its two buttons for deletion.
     */
    private void showDelDia() {
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        //去除padding属性
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView textView = window.findViewById(R.id.text_give_up);
        TextView giveUp = window.findViewById(R.id.give_up);
        TextView goOn = window.findViewById(R.id.go_on);
        textView.setText("您确定删除本次投票结果吗？");
        giveUp.setText("返回");
        goOn.setText("确定");
        // This button only closes the dialog.
        giveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        goOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog is dismissed before the request so the loading dialog from
                // delVote is not shown beneath it.
                dialog.dismiss();
                delVote();
            }
        });
        dialog.show();
    }


    /**
     * Fetches the vote detail as a multipart post and fills the header fields and option list.
     * Error responses and non-200 codes only toast.
     */
    private void getData() {
        APP.mApp.showDialog(this);
        PostRequest request = OkGo.<String>post("http://api.photo-app.example/api/getLiveVoteDetail").tag(this)
                .isMultipart(true).params("uCode", APP.getUcode(this))
                .params("voteRecordId",voteRecordId);
        request.execute(new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                APP.mApp.dismissDialog();
                ToastUtils.showToast(LiveVoteDetailActivity.this,"网络错误，请稍后重试",false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    Gson gson = new Gson();
                    String body = response.body();
                    LiveVoteDetailBean voteDetailBean = gson.fromJson(body, LiveVoteDetailBean.class);
                    if (voteDetailBean.getCode() == 200) {
                        if (voteDetailBean.getData() != null){
                            textViewTitle.setText(voteDetailBean.getData().getTitle());
                            textViewDate.setText(voteDetailBean.getData().getCreateDate());
                            // Status 0 and 1 get their own labels, and every other value is shown
                            // as ended.
                            if (voteDetailBean.getData().getStatus() == 0){
                                textViewStatus.setText("未开始");
                            }else if (voteDetailBean.getData().getStatus() == 1){
                                textViewStatus.setText("进行中");
                            }else {
                                textViewStatus.setText("已结束");
                            }
                            // A voteChoseNum of 1 is labelled single choice, and any other value
                            // multiple choice.
                            if (voteDetailBean.getData().getVoteChoseNum() == 1){
                                textViewVoteRecord.setText("投票选项(单选)");
                            }else {
                                textViewVoteRecord.setText("投票选项(多选)");
                            }
                            // A null or empty option list shows the empty placeholder and hides
                            // the list. The total-count view is left as it is.
                            if (voteDetailBean.getData().getVoteOption() == null || voteDetailBean.getData().getVoteOption().size() == 0){
                                linearLayoutEmpty.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }else {
                                // The total is the sum of every option's choseCount, for example
                                // 3, 5 and 2 give "10票".
                                int count = 0;
                                for (int i = 0; i < voteDetailBean.getData().getVoteOption().size(); i++){
                                    count += voteDetailBean.getData().getVoteOption().get(i).getChoseCount();
                                }
                                textViewAllCount.setVisibility(View.VISIBLE);
                                textViewAllCount.setText(count+"票");
                                linearLayoutEmpty.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                                // A new adapter is created on every successful load rather than
                                // updating an existing one.
                                adapter = new LiveVoteDetailAdapter(LiveVoteDetailActivity.this,voteDetailBean.getData().getVoteOption());
                                recyclerView.setAdapter(adapter);
                            }

                        }else {
                            // A 200 reply without data only shows the server message and leaves
                            // the views unfilled.
                            ToastUtils.showToast(LiveVoteDetailActivity.this,voteDetailBean.getMsg(),false);
                        }

                    }else {
                        ToastUtils.showToast(LiveVoteDetailActivity.this,voteDetailBean.getMsg(),false);
                    }
                }
            }
        });
    }
}
