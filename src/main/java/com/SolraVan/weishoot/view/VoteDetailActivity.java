/*
 * Shows one vote's title, date, status and records, and lets the user delete the vote or open it
 * for editing. start passes the vote id as a string extra, which init parses. getData then fetches
 * the vote and, according to its status, sets up the title bar button, the bottom button's text
 * and the record list. onClick picks its action from the bottom button's text, so that string must
 * match between getData's status branch and onClick. Deleting runs from showDelDia to delVote,
 * which on success sets VoteActivity.fresh so the list screen reloads when it is shown again.
 */
package com.SolraVan.weishoot.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.VoteDetailAdapter;
import com.SolraVan.weishoot.bean.EditVoteBean;
import com.SolraVan.weishoot.bean.VoteDetailBean;
import com.SolraVan.weishoot.customview.TitleLayout;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class VoteDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView textViewTitle,textViewDate,textViewStatus,textViewDel;
    /**
     * Static so another screen can request a reload; onResume then calls getData once and clears
     * the flag.
     */
    public static boolean fresh=false;
    private LinearLayout linearLayoutEmpty,linVoteDetail;
    /**
     * Parsed from the string extra in init; a missing or non-numeric extra makes Integer.parseInt
     * throw there.
     */
    private int voteId;
    private RecyclerView recyclerView;
    /**
     * Holds only the single vote from the last reply and is replaced, not cleared, on each load.
     */
    private List<VoteDetailBean.DataBean> list=new ArrayList<>();
    private VoteDetailAdapter adapter;
    /**
     * The last loaded vote, passed to the edit screen from onClick; it stays null until a load
     * succeeds.
     */
    private VoteDetailBean.DataBean dataBean;
    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_vote_detail,null);
    }

    @Override
    protected void init() {
        super.init();
        voteId=Integer.parseInt(getIntent().getStringExtra("voteId"));
        titlelayout.setTitle("投票详情");
        textViewTitle=findViewById(R.id.detail_vote_title);
        textViewDate=findViewById(R.id.detail_vote_date);
        textViewStatus=findViewById(R.id.detail_vote_status);
        linearLayoutEmpty=findViewById(R.id.lin_empty_vote);
        recyclerView=findViewById(R.id.recycler_vote_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        linVoteDetail=findViewById(R.id.lin_vote_detail);
        linVoteDetail.setOnClickListener(this);
        // Stays disabled until getData finds status 0; this activity's onClick has no branch for
        // this view's id.
        linVoteDetail.setEnabled(false);
        textViewDel=findViewById(R.id.text_del_vote);
        textViewDel.setOnClickListener(this);
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fresh){
            getData();
            fresh=false;
        }
    }

    /**
     * The id travels as a string and init turns it back into an int, so callers must pass a
     * numeric string.
     */
    public static void start(Context context,String voteId){
        Intent intent=new Intent(context,VoteDetailActivity.class);
        intent.putExtra("voteId",voteId);
        context.startActivity(intent);
    }
    /**
     * A failed request dismisses the loading dialog and shows a toast, and non-200 codes show the
     * HTTP message, not the body's.
     */
    private void getData(){
        APP.mApp.showDialog(VoteDetailActivity.this);
        OkGo.<String>post("http://api.example/api/getLiveVoteRecordList").tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .params("voteId",voteId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            Gson gson = new Gson();
                            VoteDetailBean voteDetailBean = gson.fromJson(response.body(), VoteDetailBean.class);
                            if(voteDetailBean.getCode()==200) {
                                if (voteDetailBean.getData()!=null){
                                    // A new one-element list on each load; the record adapter
                                    // below reads its rows from this element.
                                    list=new ArrayList<>();
                                    list.add(voteDetailBean.getData());
                                    dataBean=voteDetailBean.getData();
                                    textViewTitle.setText(voteDetailBean.getData().getVoteTitle());
                                    textViewDate.setText(voteDetailBean.getData().getCreateDate());
                                    // Status 0 (not started) adds a delete action to the title bar
                                    // and turns the bottom button into an edit button. Status 1
                                    // and any other value hide the title button and make the
                                    // bottom button delete instead.
                                    if (voteDetailBean.getData().getStatus()==0){
                                        textViewStatus.setText("未开始");
                                        linVoteDetail.setEnabled(true);
                                        titlelayout.setRightTitle();
                                        titlelayout.setRightTitleDesc("删除");
                                        // The title button is restyled as plain dark text with no
                                        // background for the delete action.
                                        titlelayout.getRightTitle().setTextColor(Color.parseColor("#FF333333"));
                                        titlelayout.getRightTitle().setBackground(null);
                                        titlelayout.setRightTextListener(new TitleLayout.RightTextViewClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                showDelDia();
                                            }
                                        });
                                        textViewDel.setText("编辑投票");

                                    }else if (voteDetailBean.getData().getStatus()==1){
                                        textViewStatus.setText("进行中");
                                        linVoteDetail.setEnabled(false);
                                        titlelayout.getRightTitle().setVisibility(View.GONE);
                                        textViewDel.setText("删除此次投票");
                                    }else{
                                        textViewStatus.setText("已结束");
                                        linVoteDetail.setEnabled(false);
                                        titlelayout.getRightTitle().setVisibility(View.GONE);
                                        textViewDel.setText("删除此次投票");
                                    }
                                    // A null or empty record list shows the empty view in place of
                                    // the record list.
                                    if (voteDetailBean.getData().getRecordList()!=null&&voteDetailBean.getData().getRecordList().size()!=0){
                                        linearLayoutEmpty.setVisibility(View.GONE);
                                        recyclerView.setVisibility(View.VISIBLE);
                                        adapter=new VoteDetailAdapter(VoteDetailActivity.this,list.get(0).getRecordList());
                                        adapter.setOnItemClick(new VoteDetailAdapter.ItemClick() {
                                            @Override
                                            public void onItemClick(View view, int pos) {
                                                // Reads from the reply captured by this callback,
                                                // which is the same record list the adapter was
                                                // built from, so pos indexes the tapped row.
                                                LiveVoteDetailActivity.start(VoteDetailActivity.this,""+voteDetailBean.getData().getRecordList().get(pos).getVoteRecordId());
                                            }
                                        });
                                        recyclerView.setAdapter(adapter);

                                    }else{
                                        linearLayoutEmpty.setVisibility(View.VISIBLE);
                                        recyclerView.setVisibility(View.GONE);
                                    }
                                }
                            }else{
                                ToastUtils.showToast(VoteDetailActivity.this,response.message(),false);
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(VoteDetailActivity.this,"网络异常，请稍后重试",false);
                    }
                });
    }
    private void delVote(){
        APP.mApp.showDialog(VoteDetailActivity.this);
        // Sends operateType 1 with the vote id parsed in init; the reply is read as an
        // EditVoteBean.
        OkGo.<String>post("http://api.example/api/liveVoteOperate").tag(this)
                .isMultipart(true)
                .params("uCode", APP.getUcode(this))
                .params("operateType",1)
                .params("voteId",voteId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            Gson gson=new Gson();
                            EditVoteBean editVoteBean=gson.fromJson(response.body(),EditVoteBean.class);
                            if (editVoteBean.getCode()==200){
                                ToastUtils.showToast(VoteDetailActivity.this,editVoteBean.getMsg(),true);
                                // Marks the list screen so its next onResume reloads page 1 with
                                // the all-votes flag kept as it was.
                                VoteActivity.fresh=true;
                                finish();
                            }else{
                                // Unlike getData, a non-200 code here shows the message from the
                                // reply body.
                                ToastUtils.showToast(VoteDetailActivity.this,editVoteBean.getMsg(),false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(VoteDetailActivity.this,"网络异常，请稍后重试",false);
                    }
                });
    }
    /**
     * Confirm dismisses the dialog before sending the delete. On success finish() closes the
     * screen, and on failure the dialog can be opened again for another try.
     */
    private void showDelDia(){
        final Dialog dialog = new Dialog(this, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        // full width, centered
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Match-parent width together with the zeroed decor padding lets the dialog span the
        // screen edge to edge.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView textView=window.findViewById(R.id.text_give_up);
        TextView textViewGiveUp=window.findViewById(R.id.give_up);
        TextView textViewGoOn=window.findViewById(R.id.go_on);
        textView.setText("您确定删除本投票和全部投票记录吗？");
        textViewGiveUp.setText("返回");
        textViewGoOn.setText("确定");
        textViewGiveUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        textViewGoOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                delVote();
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.text_del_vote:
                // The button's label, set in getData, decides the action. The delete label opens
                // the confirm dialog; any other text opens the edit screen with mode "1" and
                // dataBean, which is still null if no load has succeeded.
                if (textViewDel.getText().toString().equals("删除此次投票")){
                    showDelDia();
                }else{
                    CreateVoteActivity.start(VoteDetailActivity.this,"1",dataBean);
                }
                break;
        }
    }
}
