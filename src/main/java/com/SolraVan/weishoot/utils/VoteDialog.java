/*
 * Runs the vote dialog for a live room, with the host's instance methods above the divider and the
 * viewers' static ballot methods below it. The host instance switches between a vote list, a vote
 * detail page, an edit form and a send-settings page by changing which panel is visible. The text
 * on the shared bottom button records which action the next tap will perform. Each server call
 * posts form parameters through OkGo, parses the JSON reply with Gson and acts only when the
 * reply's code is 200. Sending a vote broadcasts a VoteMessage through ChatroomKit and may start a
 * local timer that ends the vote later; after a vote ends, the code checks whether any vote is
 * still running and hides the room's vote entry if none is. The static methods share the static
 * dialog and chooseCount fields; they fetch or receive a running vote, show a ballot with a
 * countdown, and submit the chosen option positions.
 */
package com.SolraVan.weishoot.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.adapter.DialogVoteAdapter;
import com.SolraVan.weishoot.adapter.LiveVoteAdapter;
import com.SolraVan.weishoot.adapter.UserVoteAdapter;
import com.SolraVan.weishoot.adapter.VoteDialogDetail1Adapter;
import com.SolraVan.weishoot.adapter.VoteDialogDetailAdapter;
import com.SolraVan.weishoot.bean.CreateVoteBean;
import com.SolraVan.weishoot.bean.EditVoteBean;
import com.SolraVan.weishoot.bean.LivingVoteBean;
import com.SolraVan.weishoot.bean.LivingVoteDataBean;
import com.SolraVan.weishoot.bean.SendVoteBean;
import com.SolraVan.weishoot.bean.UserVoteBean;
import com.SolraVan.weishoot.bean.VoteDetailBean;
import com.SolraVan.weishoot.bean.VoteListBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.rongcloud.ChatroomKit;
import com.SolraVan.weishoot.rongcloud.rcmessage.VoteMessage;
import com.SolraVan.weishoot.view.PushActivity;
import com.SolraVan.weishoot.view.VoteActivity;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.suke.widget.SwitchButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * All host panels live in one layout: lin_vote_first (list), lin_vote_dialog_detail,
 * lin_vote_dialog_edit and lin_vote_last (send settings). Only the panel the user is on is made
 * VISIBLE. The static methods after the divider never read instance fields; they build their own
 * dialogs for viewers.
 */
public class VoteDialog extends Dialog implements DialogInterface.OnDismissListener {
    /**
     * Holds the viewer ballot most recently built by showVote(Context, DataBean). A later call
     * uses it to dismiss the ballot already on screen before replacing it, and the ballot's close
     * button also dismisses through this field.
     */
    public static Dialog dialog;
    /**
     * Holds the largest number of options a voter may pick; it is sent as choseNum. The plus and
     * minus buttons keep it between 1 and 5, initEditView resets it to 1, and opening an existing
     * vote for editing loads it from getVoteChoseNum.
     */
    private int count = 1;//计数器
    private RecyclerView recyclerViewDialogVote;
    private LinearLayout linearLayoutFirst;
    private LinearLayout linearLayoutLast;
    private LinearLayout linearLayoutVoteDetail;
    private LinearLayout linearLayoutVoteEdit;
    private RecyclerView recyclerViewDetail;
    private TextView textViewNext;
    private List<VoteListBean.DataBean> voteList;
    private DialogVoteAdapter voteAdapter;
    private Context context;
    private TextView textViewDetailTitle;
    /**
     * Holds the id of the vote the host last opened from the list. sendVote, delVote, editVote and
     * the refresh button all send this value, so a list tap or the edit button must set it before
     * any of them runs.
     */
    private int voteId;
    private String liveId;
    private String uCode;
    private VoteDialogDetailAdapter voteDialogDetailAdapter;
    private TextView textViewEmpty;
    private List<VoteDetailBean.DataBean.VoteOptionBean> detailList;
    private TextView textViewEdit;
    private TextView textView;
    private EditText editTextTitle;
    private TextView textViewDelVote;
    private LinearLayout linearLayoutTongJi;
    private LinearLayout linearLayoutRefresh;
    private TextView textViewTongji;
    /**
     * These are parallel lists: index i of list is option slot i+1, and index i of editList is
     * that slot's text field. The add, delete and plus handlers, createVote and editVote all walk
     * the two lists by the same index. Both lists must therefore hold the five slots in the same
     * order; initView and initEditView fill them that way.
     */
    private List<View> list = new ArrayList<>();
    private List<EditText> editList = new ArrayList<>();
    private LinearLayout linAddVote;
    private LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5;
    private EditText editText1, editText2, editText3, editText4, editText5;
    private ImageView imageView1, imageView2, imageView3, imageView4, imageView5;
    private TextView textViewMax, textViewMin;
    private TextView textViewCount;
    /**
     * Set to "first" or "voteDetail" when the edit form opens; the form's back button uses it to
     * return either to the list or to the detail page.
     */
    private String isFrom;
    /**
     * True when the list's create button opened the form and false when the detail page's edit
     * link opened it. The "确认保存" tap uses it to choose createVote or editVote.
     */
    private boolean isCreate;
    /**
     * Holds the run time of the vote in seconds. The "all" duration choice stores 0, and sendVote
     * then starts no local end timer and adds no map entry.
     */
    private int duration = 30;//投票时长
    /**
     * Set to 1 while the reward switch is on and 0 when it is off; it is sent as isReward together
     * with rewardNum.
     */
    private int isReward = 1;//是否奖励图贝
    /**
     * Starts at 10 and changes only through the radio group; it is sent even when isReward is 0.
     */
    private int rewardNum = 10;//悬赏个数
    /**
     * A scratch count reused by the plus handler, where it counts visible slots, and by
     * createVote, where it counts non-empty option fields.
     */
    int canChoose = 0;
    /**
     * Holds the last reply loaded by initDetail. The edit link copies it into the form, and the
     * back buttons read its status to choose the bottom label, where status 2 gives "再次推送".
     */
    private VoteDetailBean.DataBean dataBean;
    private int endFlag = 0;
    /**
     * Holds the record id of the running vote most recently sent or opened; sendVote and
     * getLivingVote set it. A tap on a label containing "结束投票" passes it to showEndDia. Because
     * the field is static, all instances share this value.
     */
    public static int VoteRecordId;
    /**
     * Maps a sent vote's duration in seconds to its record id, so the timer started in sendVote
     * can find the record to end. A second send with the same duration replaces the earlier id.
     * endVote removes every entry whose value matches the record it ended.
     */
    Map<Integer, Integer> map = new HashMap<>();
    /**
     * Drives the countdown shown on the detail page for a running vote. Both detail loaders cancel
     * it before creating a new one, and the detail back button and onDismiss also cancel it, so
     * its ticks stop writing to the bottom button once the user leaves.
     */
    CountDownTimer timer;

    /**
     * Casts the context to PushActivity, so this dialog can only be built from that activity;
     * sendVote and hindUserVote later toggle that activity's liveVote view. The window is set to
     * full width, with no decor padding and centred vertically, before onCreate inflates the
     * content.
     */
    public VoteDialog(@NonNull Context context, String liveId, String uCode) {
        super(context, R.style.BottomDialogStyle1);
        this.context = context;
        this.liveId = liveId;
        this.uCode = uCode;
        pushActivity = (PushActivity) context;
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);
    }

    PushActivity pushActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the layout before initView runs, because the findViewById calls there need the
        // content in place. initData then requests the vote list to fill the first panel.
        setContentView(R.layout.dialog_create_vote);
        initView();
        initData();
    }

    /**
     * Looks up every panel and control once and attaches all listeners; nothing here makes a
     * request. The listeners move between panels only by changing visibility, so each one hides
     * the panel it leaves and shows the panel it opens.
     */
    private void initView() {
        textViewNext = (TextView) findViewById(R.id.dialog_vote_next);
        // Starts the bottom button hidden because the list panel has its own create button. The
        // button is shown when the detail, edit or settings panel opens.
        textViewNext.setVisibility(View.GONE);
        linearLayoutFirst = (LinearLayout) findViewById(R.id.lin_vote_first);
        linearLayoutLast = (LinearLayout) findViewById(R.id.lin_vote_last);
        linearLayoutVoteDetail = (LinearLayout) findViewById(R.id.lin_vote_dialog_detail);
        linearLayoutVoteEdit = (LinearLayout) findViewById(R.id.lin_vote_dialog_edit);
        linearLayoutFirst.setVisibility(View.VISIBLE);
        TextView createTextView = (TextView) findViewById(R.id.vote_first_create);
        recyclerViewDialogVote = (RecyclerView) findViewById(R.id.recycler_vote_first);
        recyclerViewDialogVote.setLayoutManager(new LinearLayoutManager(context));
        textViewEmpty = (TextView) findViewById(R.id.text_no_vote);
        //新建投票
        createTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the form as a new vote opened from the list and hides the delete link,
                // which applies only to saved votes. The bottom button is labelled "确认保存" so the
                // next tap runs createVote. initEditView runs last so the form opens blank with
                // one slot.
                isFrom = "first";
                isCreate = true;
                textView.setText("新建投票");
                textViewDelVote.setVisibility(View.GONE);
                linearLayoutFirst.setVisibility(View.GONE);
                linearLayoutVoteEdit.setVisibility(View.VISIBLE);
                textViewNext.setVisibility(View.VISIBLE);
                textViewNext.setText("确认保存");
                initEditView();
            }
        });
        //详情页
        recyclerViewDetail = (RecyclerView) findViewById(R.id.recycler_dialog_vote_detail);
        textViewDetailTitle = (TextView) findViewById(R.id.vote_detail_title);
        recyclerViewDetail.setLayoutManager(new LinearLayoutManager(context));
        RelativeLayout layout = findViewById(R.id.vote_detail_back);
        linearLayoutTongJi = findViewById(R.id.vote_detail_tongji);
        linearLayoutRefresh = findViewById(R.id.lin_vote_refresh);
        textViewTongji = findViewById(R.id.text_tongji_left);
        // Returns to the list and cancels the detail countdown, so its ticks stop rewriting the
        // bottom button, which the list keeps hidden.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textViewNext.setVisibility(View.GONE);
                linearLayoutVoteDetail.setVisibility(View.GONE);
                linearLayoutFirst.setVisibility(View.VISIBLE);
                linearLayoutLast.setVisibility(View.GONE);
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            }
        });
        textViewEdit = (TextView) findViewById(R.id.vote_detail_edit);
        textViewEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit form for the vote in dataBean. initEditView clears the form
                // first; then the title is filled in and locked, count is taken from
                // getVoteChoseNum, and each non-empty option i is shown in slot i+1. With five
                // options the add button is hidden because no slot is free; for example, three
                // options fill slots 1 to 3 and keep the add button visible.
                isFrom = "voteDetail";
                isCreate = false;
                textView.setText("编辑投票");
                linearLayoutVoteDetail.setVisibility(View.GONE);
                linearLayoutVoteEdit.setVisibility(View.VISIBLE);
                textViewDelVote.setVisibility(View.VISIBLE);
                textViewNext.setVisibility(View.VISIBLE);
                textViewNext.setText("确认保存");
                initEditView();
                if (dataBean != null) {
                    voteId = dataBean.getVoteId();
                    editTextTitle.setText(dataBean.getVoteTitle());
                    editTextTitle.setEnabled(false);
                    if (dataBean.getVoteOption() != null && dataBean.getVoteOption().size() > 0) {
                        count = dataBean.getVoteChoseNum();
                        textViewCount.setText("" + count);
                        if (dataBean.getVoteOption().size() == 5) {
                            linAddVote.setVisibility(View.GONE);
                        } else {
                            linAddVote.setVisibility(View.VISIBLE);
                        }

                        // Slot i+1 is filled only when option i and its text are present. An
                        // absent option leaves the slot as initEditView set it, which is hidden
                        // for slots 2 to 5.
                        for (int i = 0; i < dataBean.getVoteOption().size(); i++) {
                            if (i == 0 && dataBean.getVoteOption().get(i) != null && !dataBean.getVoteOption().get(i).getOption().equals("")) {
                                linearLayout1.setVisibility(View.VISIBLE);
                                editText1.setText(dataBean.getVoteOption().get(i).getOption());
                                editText1.setVisibility(View.VISIBLE);
                            }
                            if (i == 1 && dataBean.getVoteOption().get(i) != null && !dataBean.getVoteOption().get(i).getOption().equals("")) {
                                linearLayout2.setVisibility(View.VISIBLE);
                                editText2.setText(dataBean.getVoteOption().get(i).getOption());
                                editText2.setVisibility(View.VISIBLE);
                            }
                            if (i == 2 && dataBean.getVoteOption().get(i) != null && !dataBean.getVoteOption().get(i).getOption().equals("")) {
                                linearLayout3.setVisibility(View.VISIBLE);
                                editText3.setText(dataBean.getVoteOption().get(i).getOption());
                                editText3.setVisibility(View.VISIBLE);
                            }
                            if (i == 3 && dataBean.getVoteOption().get(i) != null && !dataBean.getVoteOption().get(i).getOption().equals("")) {
                                linearLayout4.setVisibility(View.VISIBLE);
                                editText4.setText(dataBean.getVoteOption().get(i).getOption());
                                editText4.setVisibility(View.VISIBLE);
                            }
                            if (i == 4 && dataBean.getVoteOption().get(i) != null && !dataBean.getVoteOption().get(i).getOption().equals("")) {
                                linearLayout5.setVisibility(View.VISIBLE);
                                editText5.setText(dataBean.getVoteOption().get(i).getOption());
                                editText5.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }
        });
        //刷新
        linearLayoutRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reloads the running vote's live figures using the voteId stored when the vote
                // was opened from the list.
                getLivingVote(voteId, liveId);
            }
        });
        //编辑投票返回
        RelativeLayout relativeLayoutVoteBack = (RelativeLayout) findViewById(R.id.vote_edit_back);
        relativeLayoutVoteBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the form was opened from the list, this hides the bottom button again. When
                // it was opened from the detail page, the button is shown and labelled "再次推送" for
                // status 2 and "下一步" otherwise.
                if (isFrom.equals("first")) {
                    linearLayoutVoteEdit.setVisibility(View.GONE);
                    linearLayoutFirst.setVisibility(View.VISIBLE);
                    textViewNext.setVisibility(View.GONE);
                }
                if (isFrom.equals("voteDetail")) {
                    linearLayoutVoteEdit.setVisibility(View.GONE);
                    linearLayoutVoteDetail.setVisibility(View.VISIBLE);
                    textViewNext.setVisibility(View.VISIBLE);
                    if (dataBean != null && dataBean.getStatus() == 2) {
                        textViewNext.setText("再次推送");
                    } else {
                        textViewNext.setText("下一步");
                    }
                }
            }
        });
        //编辑投票
        textView = findViewById(R.id.text_vote_edit_title);
        editTextTitle = (EditText) findViewById(R.id.edit_vote_title);
        textViewDelVote = findViewById(R.id.text_vote_edit_del);
        // Rebuilds both lists with slots 1 to 5 in order; initEditView rebuilds them the same way
        // each time the form opens.
        list = new ArrayList<>();
        editList = new ArrayList<>();
        linAddVote = findViewById(R.id.lin_add_vote);
        linearLayout1 = findViewById(R.id.lin_del_vote1);
        linearLayout2 = findViewById(R.id.lin_del_vote2);
        linearLayout3 = findViewById(R.id.lin_del_vote3);
        linearLayout4 = findViewById(R.id.lin_del_vote4);
        linearLayout5 = findViewById(R.id.lin_del_vote5);
        editText1 = findViewById(R.id.edit_item_add1);
        editText2 = findViewById(R.id.edit_item_add2);
        editText3 = findViewById(R.id.edit_item_add3);
        editText4 = findViewById(R.id.edit_item_add4);
        editText5 = findViewById(R.id.edit_item_add5);
        imageView1 = findViewById(R.id.image_del_vote1);
        imageView2 = findViewById(R.id.image_del_vote2);
        imageView3 = findViewById(R.id.image_del_vote3);
        imageView4 = findViewById(R.id.image_del_vote4);
        imageView5 = findViewById(R.id.image_del_vote5);
        // Leaves slot 1 visible, so a fresh form always offers at least one option field.
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.GONE);
        linearLayout4.setVisibility(View.GONE);
        linearLayout5.setVisibility(View.GONE);
        textViewMax = findViewById(R.id.text_max);
        textViewMin = findViewById(R.id.text_min);
        textViewCount = findViewById(R.id.text_max_vote);
        list.add(linearLayout1);
        list.add(linearLayout2);
        list.add(linearLayout3);
        list.add(linearLayout4);
        list.add(linearLayout5);
        editList.add(editText1);
        editList.add(editText2);
        editList.add(editText3);
        editList.add(editText4);
        editList.add(editText5);
        // Handles the add, delete, plus, minus and delete-vote controls in one listener, branching
        // on the id of the clicked view.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Reveals the first hidden slot and then numbers the hints of all visible
                    // slots 1, 2, 3 in screen order. voteCount counts the visible slots passed
                    // before the first hidden one. When slots 1 to 4 are visible it reaches 4, the
                    // add button is hidden, and the loop goes on to reveal slot 5. For example,
                    // with slots 1 and 2 visible, i=0 and i=1 raise voteCount to 2; at i=2 the
                    // hidden slot 3 appears with hint 3 and the loop breaks.
                    case R.id.lin_add_vote:
                        int voteCount = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getVisibility() == View.GONE) {
                                list.get(i).setVisibility(View.VISIBLE);
                                editList.get(i).setHint("输入选项" + (voteCount + 1) + "(10字内)");
                                int j1 = 1;
                                for (int j = 0; j < list.size(); j++) {
                                    if (list.get(j).getVisibility() == View.VISIBLE) {
                                        editList.get(j).setHint("输入选项" + j1 + "(10字内)");
                                        j1++;
                                    }
                                }
                                break;
                            } else {
                                voteCount++;
                            }
                            // 前四项都已显示时隐藏添加按钮，继续显示第五项
                            if (voteCount == 4) {
                                linAddVote.setVisibility(View.GONE);
                            }
                        }
                        break;
                    // Hides the icon's slot and empties its text, so createVote, which counts
                    // non-empty text over all five fields, does not count a hidden slot. The add
                    // button reappears because a slot is now free. The remaining visible hints are
                    // renumbered from 1; for example, deleting slot 2 of three leaves hints 1 and
                    // 2.
                    case R.id.image_del_vote1:
                        linearLayout1.setVisibility(View.GONE);
                        if (editText1.getText() != null && !editText1.getText().toString().equals("")) {
                            editText1.setText("");
                        }
                        linAddVote.setVisibility(View.VISIBLE);
                        int j1 = 1;
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getVisibility() == View.VISIBLE) {
                                editList.get(j).setHint("输入选项" + j1 + "(10字内)");
                                j1++;
                            }
                        }
                        break;
                    case R.id.image_del_vote2:
                        linearLayout2.setVisibility(View.GONE);
                        if (editText2.getText() != null && !editText2.getText().toString().equals("")) {
                            editText2.setText("");
                        }
                        linAddVote.setVisibility(View.VISIBLE);
                        int j2 = 1;
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getVisibility() == View.VISIBLE) {
                                editList.get(j).setHint("输入选项" + j2 + "(10字内)");
                                j2++;
                            }
                        }
                        break;
                    case R.id.image_del_vote3:
                        linearLayout3.setVisibility(View.GONE);
                        if (editText3.getText() != null && !editText3.getText().toString().equals("")) {
                            editText3.setText("");
                        }
                        linAddVote.setVisibility(View.VISIBLE);
                        int j3 = 1;
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getVisibility() == View.VISIBLE) {
                                editList.get(j).setHint("输入选项" + j3 + "(10字内)");
                                j3++;
                            }
                        }
                        break;
                    case R.id.image_del_vote4:
                        linearLayout4.setVisibility(View.GONE);
                        if (editText4.getText() != null && !editText4.getText().toString().equals("")) {
                            editText4.setText("");
                        }
                        linAddVote.setVisibility(View.VISIBLE);
                        int j4 = 1;
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getVisibility() == View.VISIBLE) {
                                editList.get(j).setHint("输入选项" + j4 + "(10字内)");
                                j4++;
                            }
                        }
                        break;
                    case R.id.image_del_vote5:
                        linearLayout5.setVisibility(View.GONE);
                        if (editText5.getText() != null && !editText5.getText().toString().equals("")) {
                            editText5.setText("");
                        }
                        linAddVote.setVisibility(View.VISIBLE);
                        int j5 = 1;
                        for (int j = 0; j < list.size(); j++) {
                            if (list.get(j).getVisibility() == View.VISIBLE) {
                                editList.get(j).setHint("输入选项" + j5 + "(10字内)");
                                j5++;
                            }
                        }
                        break;
                    // Counts the visible slots into canChoose. If count already equals that
                    // number, the first toast is shown; otherwise, if count is 5, the second toast
                    // is shown; otherwise count goes up by one. For example, with three visible
                    // slots and count 2, a tap gives 3, and the next tap shows the first toast.
                    case R.id.text_max:
                        canChoose = 0;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getVisibility() == View.VISIBLE) {
                                canChoose += 1;
                            }
                        }
                        if (count == canChoose) {
                            ToastUtils.showToast(context, "可选项不能超过选项数", false);
                        } else {
                            if (count == 5) {
                                ToastUtils.showToast(context, "最多可选5条");
                            } else {
                                count++;
                                textViewCount.setText("" + count);
                            }
                        }

                        break;
                    // Keeps count at 1 or above; at 1 a toast is shown instead of decrementing.
                    case R.id.text_min:
                        if (count == 1) {
                            ToastUtils.showToast(context, "最少选择1条");
                        } else {
                            count--;
                            textViewCount.setText("" + count);
                        }

                        break;
                    // Opens a confirmation prompt; delVote runs only if the prompt is confirmed.
                    case R.id.text_vote_edit_del:
                        showDelDia();
                        break;
                }
            }
        };
        imageView1.setOnClickListener(listener);
        imageView2.setOnClickListener(listener);
        imageView3.setOnClickListener(listener);
        imageView4.setOnClickListener(listener);
        imageView5.setOnClickListener(listener);
        linAddVote.setOnClickListener(listener);
        textViewMax.setOnClickListener(listener);
        textViewMin.setOnClickListener(listener);
        textViewDelVote.setOnClickListener(listener);
        /**
         * vote_last_layout
         */
        RelativeLayout layoutBack = (RelativeLayout) findViewById(R.id.vote_last_back);
        SwitchButton switchButton = (SwitchButton) findViewById(R.id.vote_last_switch);
        TextView textViewTu = findViewById(R.id.vote_last_tubei);
        RadioGroup radioGroup = findViewById(R.id.vote_last_rg);
        LinearLayout linearLayout = findViewById(R.id.lin_vote_time);
        TextView textViewTime = findViewById(R.id.vote_last_time);
        ImageView imageView = findViewById(R.id.vote_second_down);
        LinearLayout linearLayoutDown = findViewById(R.id.lin_choose_time);
        TextView time_30 = findViewById(R.id.time_30);
        TextView time_60 = findViewById(R.id.time_60);
        TextView time_180 = findViewById(R.id.time_180);
        TextView time_600 = findViewById(R.id.time_600);
        TextView time_all = findViewById(R.id.time_all);
        // Stores the chosen duration in seconds, closes the dropdown, restores the down arrow and
        // copies the chosen label into the closed field. The "all" choice stores 0.
        View.OnClickListener durationListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.time_30:
                        duration = 30;
                        linearLayout.setVisibility(View.GONE);
                        imageView.setBackgroundResource(R.mipmap.vote_down);
                        textViewTime.setText(time_30.getText());
                        break;
                    case R.id.time_60:
                        duration = 60;
                        linearLayout.setVisibility(View.GONE);
                        imageView.setBackgroundResource(R.mipmap.vote_down);
                        textViewTime.setText(time_60.getText());
                        break;
                    case R.id.time_180:
                        duration = 180;
                        linearLayout.setVisibility(View.GONE);
                        imageView.setBackgroundResource(R.mipmap.vote_down);
                        textViewTime.setText(time_180.getText());
                        break;
                    case R.id.time_600:
                        duration = 600;
                        linearLayout.setVisibility(View.GONE);
                        imageView.setBackgroundResource(R.mipmap.vote_down);
                        textViewTime.setText(time_600.getText());
                        break;
                    case R.id.time_all:
                        duration = 0;
                        linearLayout.setVisibility(View.GONE);
                        imageView.setBackgroundResource(R.mipmap.vote_down);
                        textViewTime.setText(time_all.getText());
                        break;
                }
            }
        };
        time_30.setOnClickListener(durationListener);
        time_60.setOnClickListener(durationListener);
        time_180.setOnClickListener(durationListener);
        time_600.setOnClickListener(durationListener);
        time_all.setOnClickListener(durationListener);
        imageView.setBackgroundResource(R.mipmap.vote_down);
        // Toggles the option list open or closed and swaps the arrow image between down and up.
        linearLayoutDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (linearLayout.getVisibility() == View.VISIBLE) {
                    linearLayout.setVisibility(View.GONE);
                    imageView.setBackgroundResource(R.mipmap.vote_down);
                } else {
                    linearLayout.setVisibility(View.VISIBLE);
                    imageView.setBackgroundResource(R.mipmap.vote_up);
                }
            }
        });
        // Turning the reward off sets isReward to 0 and hides the amount choices; rewardNum keeps
        // its last value and is still sent.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    isReward = 1;
                    textViewTu.setVisibility(View.VISIBLE);
                    radioGroup.setVisibility(View.VISIBLE);
                } else {
                    isReward = 0;
                    textViewTu.setVisibility(View.GONE);
                    radioGroup.setVisibility(View.GONE);
                }
            }
        });
        //点击返回
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns from settings to the detail page and restores the label the detail page
                // uses: "再次推送" for status 2 and "下一步" otherwise. The status is read from dataBean,
                // which initDetail sets.
                linearLayoutLast.setVisibility(View.GONE);
                linearLayoutVoteDetail.setVisibility(View.VISIBLE);
                if (dataBean.getStatus() == 2) {
                    textViewNext.setText("再次推送");
                } else {
                    textViewNext.setText("下一步");
                }
            }
        });
        // Maps the four radio buttons to reward amounts of 10, 50, 100 or 200.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_10:
                        rewardNum = 10;
                        break;
                    case R.id.rb_50:
                        rewardNum = 50;
                        break;
                    case R.id.rb_100:
                        rewardNum = 100;
                        break;
                    case R.id.rb_200:
                        rewardNum = 200;
                        break;
                }
            }
        });
        ImageView imageViewClose = (ImageView) findViewById(R.id.dialog_vote_close);
        // Uses the button's label as the state of the host flow, checking it in the order below on
        // each tap. "下一步" on the detail page opens settings and changes the label to "发起投票". It
        // returns at once so the "发起投票" check further down cannot also fire in the same tap.
        // "确认保存" saves the form, "发起投票" sends the vote, and "再次推送" on the detail page reopens
        // settings. Any label containing "结束投票", including a countdown label such as "结束投票(12s)",
        // asks to end VoteRecordId.
        textViewNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textViewNext.getText().toString().equals("下一步") && linearLayoutVoteDetail.getVisibility() == View.VISIBLE) {
                    textViewNext.setText("发起投票");
                    linearLayoutVoteDetail.setVisibility(View.GONE);
                    linearLayoutLast.setVisibility(View.VISIBLE);
                    return;
                }
                // If the list is still showing, the tap opens the detail page labelled "下一步". None
                // of the later checks match that label, so nothing else runs on this tap.
                if (linearLayoutFirst.getVisibility() == View.VISIBLE) {
                    textViewNext.setText("下一步");
                    textViewNext.setVisibility(View.VISIBLE);
                    linearLayoutFirst.setVisibility(View.GONE);
                    linearLayoutVoteDetail.setVisibility(View.VISIBLE);
                }
                // Chooses the save path from isCreate: createVote for a new vote, editVote for the
                // vote in voteId.
                if (textViewNext.getText().toString().equals("确认保存")) {
                    if (isCreate) {
                        createVote(context);
                    } else {
                        editVote(context);
                    }
                }
                if (textViewNext.getText().toString().equals("发起投票")) {
                    // With the reward switched on, an amount of 0 is refused before any request is
                    // made.
                    if (isReward == 1 && rewardNum == 0) {
                        ToastUtils.showToast(context, "请选择奖励图贝数量", false);
                        return;
                    }
                    sendVote(context);
                }
                if (textViewNext.getText().toString().equals("再次推送") && linearLayoutVoteDetail.getVisibility() == View.VISIBLE) {
                    textViewNext.setText("发起投票");
                    linearLayoutVoteDetail.setVisibility(View.GONE);
                    linearLayoutLast.setVisibility(View.VISIBLE);
                    return;
                }
                // Uses contains rather than equals so that both the plain label and the ticking
                // "结束投票(Ns)" label reach the end confirmation.
                if (textViewNext.getText().toString().contains("结束投票")) {
                    showEndDia(VoteRecordId);
                }
            }
        });
        //关闭详情弹框
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Loads a vote that is not running and opens the detail page with its edit link, hiding the
     * statistics and refresh rows. The reply is kept in dataBean, which the edit link and the back
     * buttons read. The bottom label follows the status: 0 gives "下一步"; 1 gives a countdown, or a
     * plain "结束投票" when no end date comes back; 2 gives "再次推送".
     */
    private void initDetail(int voteId) {
        // Shows the shared progress dialog before the request; both callbacks dismiss it first, so
        // it closes whether the call succeeds or fails.
        APP.mApp.showDialog(context);
        //开启详情
        PostRequest<String> request = OkGo.<String>post("http://api-dev.vote-host.example/api/getLiveVoteRecordList")
                .tag(this)
                .isMultipart(true)
                .params("uCode", uCode)
                .params("voteId", voteId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    // Switches the panels as soon as the HTTP call succeeds, before the reply's
                    // code is checked. A non-200 reply therefore still lands on the detail page
                    // and then shows a toast.
                    linearLayoutFirst.setVisibility(View.GONE);
                    linearLayoutVoteDetail.setVisibility(View.VISIBLE);
                    textViewNext.setVisibility(View.VISIBLE);
                    linearLayoutTongJi.setVisibility(View.GONE);
                    linearLayoutRefresh.setVisibility(View.GONE);
                    textViewEdit.setVisibility(View.VISIBLE);
                    VoteDetailBean detailBean = new Gson().fromJson(response.body(), VoteDetailBean.class);
                    if (detailBean.getCode() == 200) {
                        if (detailBean.getData() != null) {
                            dataBean = detailBean.getData();
                            textViewDetailTitle.setText(detailBean.getData().getVoteTitle());
                            if (detailBean.getData().getVoteOption() != null && detailBean.getData().getVoteOption().size() > 0) {
                                detailList = new ArrayList<>();
                                detailList = detailBean.getData().getVoteOption();
                                // Replaces the adapter only when the vote has options; with none,
                                // the list keeps its previous adapter.
                                voteDialogDetailAdapter = new VoteDialogDetailAdapter(context, detailList);
                                recyclerViewDetail.setAdapter(voteDialogDetailAdapter);
                            }


                            if (dataBean.getStatus() == 0) {
                                textViewNext.setText("下一步");
                            } else {

                                if (dataBean.getStatus() == 1) {
                                    // Cancels any earlier countdown first, so two timers never
                                    // write to the same button.
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    if (dataBean.getEndDate() != null && !dataBean.getEndDate().equals("")) {
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            // Formats and then parses the current time to drop its
                                            // milliseconds, so both dates are compared at whole
                                            // seconds. LiveVoteAdapter.getTime receives the end
                                            // date first. The code cuts the last character from
                                            // its result and parses the rest as seconds, so a
                                            // result such as "45s" becomes 45 and a 45000 ms
                                            // countdown. A result that is not a number throws
                                            // NumberFormatException, which the ParseException
                                            // catch does not handle.
                                            Date date = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                                            String time = LiveVoteAdapter.getTime(simpleDateFormat.parse(dataBean.getEndDate()), date);
                                            int milliTime = Integer.parseInt(time.substring(0, time.length() - 1)) * 1000;
                                            // Ticks once a second and writes the remaining whole
                                            // seconds into the label, for example "结束投票(44s)". At
                                            // zero the label becomes "再次推送", so the next tap
                                            // reopens the settings panel.
                                            timer = new CountDownTimer(milliTime, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    long s = millisUntilFinished / 1000;
                                                    Log.e("再次点击倒计时", s + "秒");
                                                    textViewNext.setText("结束投票("+s+"s)");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    textViewNext.setText("再次推送");
                                                }
                                            };
                                            timer.start();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        textViewNext.setText("结束投票");
                                    }
                                }
                                if (dataBean.getStatus() == 2) {
                                    textViewNext.setText("再次推送");
                                }

                            }
                        }
                    } else {
                        ToastUtils.showToast(context, response.message(), false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                APP.mApp.dismissDialog();
                ToastUtils.showToast(context, "网络异常，请稍后重试", false);
            }
        });
    }

    /**
     * Requests the first page of up to 10 of the host's votes, with voteStatus -1, and fills the
     * list panel. When the data list is empty, the empty-text view is shown instead. editVote and
     * createVote call this again after a save, which installs a new adapter.
     */
    private void initData() {
        APP.mApp.showDialog(context);
        // 投票列表
        PostRequest<String> request = OkGo.<String>post("http://api-dev.vote-host.example/api/getLiveVoteList").tag(this)
                .isMultipart(true)
                .params("voteStatus", -1)
                .params("uCode", uCode)
                .params("page", 1)
                .params("pageSize", 10);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                // On a failed HTTP status only the response message is shown. A 200 HTTP reply
                // whose code is not 200 leaves the list unchanged.
                if (response.isSuccessful()) {
                    VoteListBean voteListBean = new Gson().fromJson(response.body(), VoteListBean.class);
                    if (voteListBean.getCode() == 200) {
                        if (voteListBean.getData() != null) {
                            if (voteListBean.getData().size() == 0) {
                                textViewEmpty.setVisibility(View.VISIBLE);
                                recyclerViewDialogVote.setVisibility(View.GONE);
                            } else {
                                textViewEmpty.setVisibility(View.GONE);
                                recyclerViewDialogVote.setVisibility(View.VISIBLE);
                                voteList = new ArrayList<>();
                                voteList = voteListBean.getData();
                                voteAdapter = new DialogVoteAdapter(context, voteList);
                                recyclerViewDialogVote.setAdapter(voteAdapter);
                                // Stores the tapped vote's id, then opens the live view through
                                // getLivingVote when its status is 1, and the editable detail
                                // through initDetail otherwise.
                                voteAdapter.setItemClickListener(new DialogVoteAdapter.OnItemClick() {
                                    @Override
                                    public void onClick(View view, VoteListBean.DataBean dataBean) {
                                        voteId = dataBean.getVoteId();
                                        if (dataBean.getVoteStatus() == 1) {
                                            getLivingVote(voteId, liveId);
                                        } else {
                                            initDetail(dataBean.getVoteId());
                                        }
                                    }
                                });
                            }
                        }
                    }
                } else {
                    ToastUtils.showToast(context, response.message(), false);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                APP.mApp.dismissDialog();
            }
        });
    }

    /**
     * Loads a running vote with its tallies. Unlike initDetail, it shows the statistics and
     * refresh rows, hides the edit link, uses VoteDialogDetail1Adapter and leaves dataBean
     * unchanged. The countdown and label rules match initDetail.
     */
    private void getLivingVote(int voteId, String liveId) {
        APP.mApp.showDialog(context);
        //进行中的投票详情
        PostRequest<String> request = OkGo.<String>post("http://api-dev.vote-host.example/api/getLivingVoteDetail")
                .tag(this)
                .params("uCode", uCode)
                .params("liveId", liveId)
                .params("voteId", voteId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    linearLayoutFirst.setVisibility(View.GONE);
                    linearLayoutVoteDetail.setVisibility(View.VISIBLE);
                    textViewNext.setVisibility(View.VISIBLE);
                    linearLayoutTongJi.setVisibility(View.VISIBLE);
                    linearLayoutRefresh.setVisibility(View.VISIBLE);
                    textViewEdit.setVisibility(View.GONE);
                    LivingVoteDataBean livingVoteDataBean = new Gson().fromJson(response.body(), LivingVoteDataBean.class);
                    if (livingVoteDataBean.getCode() == 200) {
                        List<LivingVoteDataBean.DataBean.VoteOptionBean> voteOption;
                        if (livingVoteDataBean.getData() != null) {
                            voteOption = new ArrayList<>();
                            voteOption = livingVoteDataBean.getData().getVoteOption();
                            textViewDetailTitle.setText(livingVoteDataBean.getData().getTitle());
                            // Stores the record id in the static VoteRecordId, which a tap on a
                            // "结束投票" label passes to showEndDia. The summary says single choice
                            // when getVoteChoseNum is 1 and multiple choice for any other value.
                            VoteRecordId = livingVoteDataBean.getData().getVoteRecordId();
                            if (livingVoteDataBean.getData().getVoteChoseNum() == 1) {
                                textViewTongji.setText("共有" + livingVoteDataBean.getData().getVoteOptionCount() + "条选项(单选)");
                            } else {
                                textViewTongji.setText("共有" + livingVoteDataBean.getData().getVoteOptionCount() + "条选项(多选)");
                            }
                            // Only a non-empty option list replaces the adapter.
                            if (voteOption.size() > 0) {
                                VoteDialogDetail1Adapter adapter = new VoteDialogDetail1Adapter(context, voteOption);
                                recyclerViewDetail.setAdapter(adapter);
                            }

                            if (livingVoteDataBean.getData().getStatus() == 0) {
                                textViewNext.setText("下一步");
                            } else {
                                // Builds the same countdown as initDetail: it cancels the old
                                // timer, computes the seconds from now to the end date at
                                // whole-second precision, shows them on the label, and sets the
                                // label to "再次推送" at zero.
                                if (livingVoteDataBean.getData().getStatus() == 1) {
                                    if (timer != null) {
                                        timer.cancel();
                                        timer = null;
                                    }
                                    if (livingVoteDataBean.getData().getEndDate() != null && !livingVoteDataBean.getData().getEndDate().equals("")) {
                                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                        try {
                                            Date date = simpleDateFormat.parse(livingVoteDataBean.getData().getEndDate());
                                            Date date1 = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                                            String time = LiveVoteAdapter.getTime(date, date1);
                                            int milliTime = Integer.parseInt(time.substring(0, time.length() - 1)) * 1000;

                                            timer = new CountDownTimer(milliTime, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    long s = millisUntilFinished / 1000;
                                                    Log.e("再次点击倒计时", s + "秒");
                                                    textViewNext.setText("结束投票("+s+"s)");
                                                }

                                                @Override
                                                public void onFinish() {
                                                    textViewNext.setText("再次推送");
                                                }
                                            };
                                            timer.start();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                    } else {
                                        textViewNext.setText("结束投票");
                                    }
                                }
                                if (livingVoteDataBean.getData().getStatus() == 2) {
                                    textViewNext.setText("再次推送");
                                }

                            }
                        }
                    } else {
                        ToastUtils.showToast(context, livingVoteDataBean.getMsg(), false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                APP.mApp.dismissDialog();
                ToastUtils.showToast(context, response.message(), false);
            }
        });
    }

    /**
     * Resets the edit form to a blank, unlocked title with one visible empty slot, re-enables the
     * delete icons, the add button and the plus and minus buttons, and sets count back to 1. A
     * caller that loads an existing vote must call this first and fill the form afterwards, as the
     * edit link does; otherwise this reset would wipe the loaded values.
     */
    private void initEditView() {
        list = new ArrayList<>();
        editList = new ArrayList<>();
        linearLayout1.setVisibility(View.VISIBLE);
        linearLayout2.setVisibility(View.GONE);
        linearLayout3.setVisibility(View.GONE);
        linearLayout4.setVisibility(View.GONE);
        linearLayout5.setVisibility(View.GONE);
        editTextTitle.setText("");
        editText1.setText("");
        editText2.setText("");
        editText3.setText("");
        editText4.setText("");
        editText5.setText("");
        editTextTitle.setEnabled(true);
        editText1.setEnabled(true);
        editText1.setEnabled(true);
        editText1.setEnabled(true);
        editText1.setEnabled(true);
        editText1.setEnabled(true);
        imageView1.setVisibility(View.VISIBLE);
        imageView1.setEnabled(true);
        imageView2.setVisibility(View.VISIBLE);
        imageView2.setEnabled(true);
        imageView3.setVisibility(View.VISIBLE);
        imageView3.setEnabled(true);
        imageView4.setVisibility(View.VISIBLE);
        imageView4.setEnabled(true);
        imageView5.setVisibility(View.VISIBLE);
        imageView5.setEnabled(true);
        linAddVote.setVisibility(View.VISIBLE);
        linAddVote.setEnabled(true);
        textViewMax.setEnabled(true);
        textViewMin.setEnabled(true);
        count = 1;
        textViewCount.setText("" + count);
        list.add(linearLayout1);
        list.add(linearLayout2);
        list.add(linearLayout3);
        list.add(linearLayout4);
        list.add(linearLayout5);
        editList.add(editText1);
        editList.add(editText2);
        editList.add(editText3);
        editList.add(editText4);
        editList.add(editText5);
    }

    /**
     * Saves changes to the vote in voteId. A title is required, and every visible slot must hold
     * text; otherwise a toast is shown and nothing is sent. Visible texts are collected in slot
     * order and sent as a JSON array, for example ["Red","Blue"], together with count as choseNum.
     * Unlike createVote, it applies no two-option minimum and does not compare count with the
     * number of options.
     */
    private void editVote(Context context) {
        if (editTextTitle.getText() != null && !editTextTitle.getText().toString().equals("")) {
            List<String> options = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getVisibility() == View.VISIBLE) {
                    if (editList.get(i).getText() != null && !editList.get(i).getText().toString().equals("")) {
                        options.add(editList.get(i).getText().toString());
                    } else {
                        ToastUtils.showToast(context, "投票选项不能为空", false);
                        return;
                    }
                }
            }
            Gson gson = new Gson();
            String voteData = gson.toJson(options);
            Log.e("voteData", gson.toJson(voteData));
            try {
                APP.mApp.showDialog(context);
                PostRequest<String> request = OkGo.<String>post("https://api-dev.vote-host.example/api/modifyVoteOptions").tag(this)
                        .isMultipart(true)
                        .params("voteId", voteId)
                        .params("uCode", uCode)
                        .params("title", editTextTitle.getText().toString())
                        .params("choseNum", count)
                        .params("options", voteData);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            EditVoteBean editVoteBean = new Gson().fromJson(response.body(), EditVoteBean.class);
                            if (editVoteBean.getCode() == 200) {
                                ToastUtils.showToast(context, editVoteBean.getMsg(), true);
                                // On success, sets VoteActivity.fresh so that activity knows to
                                // refresh, returns to the list with the bottom button hidden and
                                // labelled "下一步", and reloads the list through initData.
                                VoteActivity.fresh = true;
                                linearLayoutVoteEdit.setVisibility(View.GONE);
                                linearLayoutFirst.setVisibility(View.VISIBLE);
                                textViewNext.setText("下一步");
                                textViewNext.setVisibility(View.GONE);
                                initData();
                            } else {
                                ToastUtils.showToast(context, editVoteBean.getMsg(), false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(context, response.message(), true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(context, "请输入投票标题", false);
        }
    }

    /**
     * Creates a new vote. It requires a title, at least two non-empty fields counted over all
     * five, and a count no larger than that number. For example, with text in slots 1 and 3 and
     * count 3, canChoose is 2 and the second toast stops the save.
     */
    private void createVote(Context context) {
        if (editTextTitle.getText() != null && !editTextTitle.getText().toString().equals("")) {
            canChoose = 0;
            // Counts all five fields without checking visibility. This works because hidden slots
            // are emptied by their delete icon and by initEditView.
            for (int i = 0; i < editList.size(); i++) {
                if (editList.get(i).getText() != null && !editList.get(i).getText().toString().equals("")) {
                    canChoose += 1;
                }
            }
            if (canChoose < 2) {
                ToastUtils.showToast(context, "投票选项不能少于2条", false);
                return;
            }
            if (count > canChoose) {
                ToastUtils.showToast(context, "可选项不能超过选项数", false);
                return;
            }
            // After the counts pass, every visible slot must still hold text. The texts are posted
            // in slot order as a JSON array with the title and choseNum.
            List<String> options = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getVisibility() == View.VISIBLE) {
                    if (editList.get(i).getText() != null && !editList.get(i).getText().toString().equals("")) {
                        options.add(editList.get(i).getText().toString());
                    } else {
                        ToastUtils.showToast(context, "投票选项不能为空", false);
                        return;
                    }
                }
            }
            Gson gson = new Gson();
            String voteData = gson.toJson(options);
            Log.e("voteData", gson.toJson(voteData));
            try {
                APP.mApp.showDialog(context);
                PostRequest<String> request = OkGo.<String>post("https://api-dev.vote-host.example/api/addLiveVote")
                        .tag(this)
                        .isMultipart(true)
                        .params("title", editTextTitle.getText().toString())
                        .params("uCode", uCode)
                        .params("choseNum", count)
                        .params("options", voteData);
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        APP.mApp.dismissDialog();
                        if (response.isSuccessful()) {
                            SendVoteBean sendVoteBean = new Gson().fromJson(response.body(), SendVoteBean.class);
                            if (sendVoteBean.getCode() == 200) {
                                ToastUtils.showToast(context, sendVoteBean.getMsg(), true);
                                VoteActivity.fresh = true;
                                linearLayoutVoteEdit.setVisibility(View.GONE);
                                linearLayoutFirst.setVisibility(View.VISIBLE);
                                textViewNext.setText("下一步");
                                textViewNext.setVisibility(View.GONE);
                                initData();
                            } else {
                                ToastUtils.showToast(context, sendVoteBean.getMsg(), false);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        APP.mApp.dismissDialog();
                        ToastUtils.showToast(context, response.message(), true);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(context, "请输入投票标题", false);
        }
    }

    /**
     * Starts the vote in voteId with the chosen duration, reward flag and reward amount. On a 200
     * reply the dialog closes, VoteRecordId takes the new record id, the room's vote entry on
     * PushActivity is shown, and a VoteMessage carrying the vote id is broadcast through
     * ChatroomKit.
     */
    private void sendVote(Context context) {
        APP.mApp.showDialog(context);
        //投票发起
        PostRequest<String> request = OkGo.<String>post("http://api-dev.vote-host.example/api/putLiveVote")
                .tag(this)
                .isMultipart(true)
                .params("voteId", voteId)
                .params("uCode", uCode)
                .params("duration", duration)
                .params("isReward", isReward)
                .params("rewardNum", rewardNum);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    CreateVoteBean createVoteBean = new Gson().fromJson(response.body(), CreateVoteBean.class);
                    // Calls dismiss() before reading the reply data. The rest of this callback
                    // only uses fields and the activity, so closing the dialog first does not stop
                    // the broadcast or the timer.
                    if (createVoteBean.getCode() == 200) {
                        ToastUtils.showToast(context, createVoteBean.getMsg(), true);
                        dismiss();
                        if (createVoteBean.getData() != null) {
                            VoteRecordId = createVoteBean.getData().getVoteRecordId();
                            // Records a timed vote under its duration so the timer below can look
                            // up the record to end; a duration of 0 is never recorded.
                            if (duration != 0) {
                                //结束投票集合
                                endFlag++;
                                map.put(duration, VoteRecordId);
                            }
                            Log.e("VoteRecordId", "" + VoteRecordId);
                            pushActivity.liveVote.setVisibility(View.VISIBLE);
                            VoteMessage message = new VoteMessage();
                            message.setContent("" + createVoteBean.getData().getVoteId());
                            ChatroomKit.sendMessage(message);
                            // Builds a local timer of duration seconds, so 60 gives 60000 ms.
                            // Because it is a local variable and not the timer field, onDismiss
                            // and the back button do not cancel it, and it keeps running after the
                            // dismiss() above. When it finishes, each map entry whose key equals
                            // the duration, here 60, is ended through endVote with flag 0, which
                            // shows no success toast.
                            if (duration != 0) {
                                int time = duration * 1000;
                                CountDownTimer timer = new CountDownTimer(time, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        long s = millisUntilFinished / 1000;
                                        Log.e("发起后倒计时", s + "秒");
                                    }

                                    @Override
                                    public void onFinish() {
                                       for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
                                            // Unboxes the Integer key, so this is a numeric
                                            // comparison rather than a reference check.
                                            if (entry.getKey() == time / 1000) {
                                                    endVote(context, entry.getValue(),0);
                                            }
                                        }
                                    }
                                };
                                timer.start();
                            }
                        }
                    } else {
                        ToastUtils.showToast(context, createVoteBean.getMsg(), false);
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                APP.mApp.dismissDialog();
                ToastUtils.showToast(context, "网络异常，请稍后重试", false);
            }
        });
    }

    /**
     * 结束投票
     *
     * @param flag         1为点击结束，0为倒计时结束
     */
    private void endVote(Context context, int voteRecordId, int flag) {
        // Posts operateType 0 for the record. Once the HTTP call succeeds, the dialog is dismissed
        // before the reply's code is checked. On code 200, map entries holding this record id are
        // removed, a toast appears only when flag is 1, and hindUserVote then checks whether any
        // vote is still running.
        Log.e("倒计时voteRecordId", "" + voteRecordId);
        PostRequest<String> request = OkGo.<String>post("http://api-dev.vote-host.example/api/liveVoteOperate").tag(this)
                .isMultipart(true)
                .params("uCode", uCode)
                .params("operateType", 0)
                .params("voteRecordId", voteRecordId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                dismiss();
                if (response.isSuccessful()) {
                    EditVoteBean editVoteBean = new Gson().fromJson(response.body(), EditVoteBean.class);
                    if (editVoteBean.getCode() == 200) {
                        // Removes entries through the iterator, which avoids the
                        // ConcurrentModificationException that removing from the map inside the
                        // loop would raise. item.getValue() is unboxed, so the comparison is
                        // numeric.
                        for (Iterator<Map.Entry<Integer, Integer>> it = map.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<Integer, Integer> item = it.next();
                            if (item.getValue()==voteRecordId) {
                                it.remove();
                            }
                        }
                        //发送结束投票
                        if (flag==1){
                            ToastUtils.showToast(context, editVoteBean.getMsg(), true);
                        }
                        hindUserVote();
                    } else {
                        ToastUtils.showToast(context, editVoteBean.getMsg(), false);
                    }
                }
            }
        });
    }

    /**
     * Builds a separate confirmation dialog, full width and centred. Its back button only closes
     * the prompt; its confirm button closes the prompt and then calls delVote.
     */
    private void showDelDia() {
        Dialog dialog = new Dialog(context, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView textView = (TextView) window.findViewById(R.id.text_give_up);
        TextView deny = (TextView) window.findViewById(R.id.give_up);
        TextView agree = (TextView) window.findViewById(R.id.go_on);
        textView.setText("您确定删除本投票和全部投票记录吗？");
        deny.setText("返回");
        agree.setText("确定");
        deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                delVote();
            }
        });
        dialog.show();
    }

    /**
     * Uses the same confirmation layout as showDelDia. Confirming ends the given record with flag
     * 1, so endVote shows its success toast.
     */
    private void showEndDia(int voteRecordId) {
        Dialog dialog = new Dialog(context, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.dialog_give_up);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        TextView textView = (TextView) window.findViewById(R.id.text_give_up);
        TextView deny = (TextView) window.findViewById(R.id.give_up);
        TextView agree = (TextView) window.findViewById(R.id.go_on);
        textView.setText("您确定立即结束正在进行中的投票吗？");
        deny.setText("返回");
        agree.setText("确定");
        deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                endVote(context,voteRecordId,1);
            }
        });
        dialog.show();
    }

    /**
     * Posts operateType 1 with voteId to the same address that endVote calls with operateType 0
     * and a record id. On code 200 it shows a toast and closes the dialog without reloading the
     * list.
     */
    private void delVote() {
        APP.mApp.showDialog(context);
        PostRequest<String> request = OkGo.<String>post("http://api-dev.vote-host.example/api/liveVoteOperate").tag(this)
                .isMultipart(true)
                .params("uCode", uCode)
                .params("operateType", 1)
                .params("voteId", voteId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    EditVoteBean editVoteBean = new Gson().fromJson(response.body(), EditVoteBean.class);
                    if (editVoteBean.getCode() == 200) {
                        ToastUtils.showToast(context, editVoteBean.getMsg(), true);
                        dismiss();
                    } else {
                        ToastUtils.showToast(context, editVoteBean.getMsg(), false);
                    }
                }
            }
        });
    }

    /**
     * Cancels the detail countdown and resets the static chooseCount used by the viewer ballot.
     * The local timers created in sendVote are out of its reach and keep running.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        chooseCount = 0;
    }

    /**
     * Requests the host's votes with voteStatus 1. If the reply lists none, the room's vote entry
     * is hidden and a VoteMessage with empty content is broadcast. If any remain, nothing changes.
     */
    private void hindUserVote() {
        PostRequest<String> request = OkGo.<String>post("http://api-dev.vote-host.example/api/getLiveVoteList").tag(this)
                .isMultipart(true)
                .params("voteStatus", 1)
                .params("uCode", uCode);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    VoteListBean voteListBean = new Gson().fromJson(response.body(), VoteListBean.class);
                    if (voteListBean.getCode() == 200) {
                        // Treats a null data list the same as an empty one: both mean no vote is
                        // running.
                        if (voteListBean.getData() == null || voteListBean.getData().size() == 0) {
                            pushActivity.liveVote.setVisibility(View.GONE);
                            VoteMessage message = new VoteMessage();
                            message.setContent("");
                            ChatroomKit.sendMessage(message);
                        }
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


//--------------------------------------------------------------------------分割线--------------------------------------------------------------------------

    public static void showVote(Context context, LivingVoteBean.DataBean dataBean) {

        // Dismisses the previous ballot held in the static dialog before building a new one.
        // chooseCount restarts at 0 because it counts selections on the new ballot only.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        chooseCount = 0;
        dialog = new Dialog(context, R.style.BottomDialogStyle1);
        // Keeps a reference to this ballot even after the static field points to a later one. The
        // countdown below therefore closes the ballot it was made for, never a newer one.
        Dialog shownDialog = dialog;
        dialog.setContentView(R.layout.yonghu_vote);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER_VERTICAL;
        window.setAttributes(lp);

        ImageView imageView = window.findViewById(R.id.dialog_vote_close);
        TextView textViewTitle = (TextView) window.findViewById(R.id.text_yonghu_vote_title);
        TextView textVote = window.findViewById(R.id.dialog_vote);
        //时间
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // For status 1, starts a countdown from now to the end date and shows the remaining
        // seconds on the vote button; at zero the button is disabled and marked ended, and the
        // ballot closes. Status 2 shows the ended state at once. Any other status leaves the
        // button as the layout defines it.
        if (dataBean.getStatus() == 1) {
            textVote.setBackgroundResource(R.drawable.yell_shape_vote);
            textViewTitle.setEnabled(true);
            try {
                // Computes the remaining seconds the same way as the host countdown: the current
                // time is cut to whole seconds, and getTime's result, minus its last character, is
                // parsed as seconds.
                Date date = simpleDateFormat.parse(simpleDateFormat.format(new Date()));
                String time = LiveVoteAdapter.getTime(simpleDateFormat.parse(dataBean.getEndDate()), date);
                int milliTime = Integer.parseInt(time.substring(0, time.length() - 1)) * 1000;

                new CountDownTimer(milliTime, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        long s = millisUntilFinished / 1000;
                        Log.e("发起后倒计时", s + "秒");
                        textVote.setText("投票(" + s + "秒后结束)");
                    }

                    @Override
                    public void onFinish() {
                        textVote.setText("投票已结束");
                        textVote.setBackgroundResource(R.drawable.yell_shape_vote1);
                        textVote.setEnabled(false);
                        cancel();
                        shownDialog.dismiss();
                    }
                }.start();

            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        if (dataBean.getStatus() == 2) {
            textVote.setEnabled(false);
            textVote.setText("投票已结束");
            textVote.setBackgroundResource(R.drawable.yell_shape_vote1);
        }
        String showStr = null;
        // Appends a marker to the title: single choice gives Title(单选), and multiple choice gives
        // Title(多选N), where N is getVoteChoseNum, for example Title(多选3).
        if (dataBean.getVoteChoseNum() == 1) {
            showStr = dataBean.getTitle() + "(" + "单选" + ")";

        } else {
            showStr = dataBean.getTitle() + "(" + "多选" + dataBean.getVoteChoseNum() + ")";
        }
        SpannableString titleSpUserVote = new SpannableString(showStr);
        // Colours the last four characters, which covers all of "(单选)"; for "(多选3)" the colour
        // starts after the opening bracket.
        titleSpUserVote.setSpan(new ForegroundColorSpan(Color.parseColor("#FFC9AA79")), titleSpUserVote.length() - 4, titleSpUserVote.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewTitle.setText(titleSpUserVote);
        RecyclerView recyclerView = (RecyclerView) window.findViewById(R.id.recycler_dialog_vote_detail);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        UserVoteAdapter adapter = new UserVoteAdapter(context, dataBean.getVoteOption(), dataBean.getVoteChoseNum());
        adapter.setOnItemClick(new UserVoteAdapter.OnItemClick() {
            @Override
            public void itemClick(View view, int position) {

                // For single choice, one index is kept in adapter.selectPosition, and both the old
                // and the new row are refreshed so the old mark clears. For multiple choice, the
                // option's select flag is flipped and chooseCount is kept within getVoteChoseNum.
                // For example, with a limit of 2 and two options picked, a third tap raises
                // chooseCount to 3; it is set back to 2, a toast is shown and the option stays
                // unselected.
                if (dataBean.getVoteChoseNum() == 1) {
                    adapter.notifyItemChanged(adapter.selectPosition);
                    adapter.selectPosition = position;
                    adapter.notifyItemChanged(adapter.selectPosition);
                } else {
                    if (dataBean.getVoteOption().get(position).isSelect()) {
                        chooseCount--;
                        dataBean.getVoteOption().get(position).setSelect(false);
                    } else {
                        chooseCount++;
                        if (chooseCount > dataBean.getVoteChoseNum()) {
                            chooseCount--;
                            ToastUtils.showToast(context, "已达最多可选项");
                            return;
                        }
                        dataBean.getVoteOption().get(position).setSelect(true);
                    }
                    adapter.notifyItemChanged(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        textVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignores taps once the ballot shows it has ended.
                if (textVote.getText().toString().equals("投票已结束")) {
                    textVote.setEnabled(false);
                    return;
                }
                // For single choice, sends the position of the selected option; a selectPosition
                // of -1 means nothing has been picked. For multiple choice, it collects the
                // positions of all flagged options in list order. In both cases the list is turned
                // into JSON, the ballot closes, and userVote posts the choices with the record id.
                if (dataBean.getVoteChoseNum() == 1) {
                    if (adapter.selectPosition == -1) {
                        ToastUtils.showToast(context, "请选择选项后在进行投票", false);
                    } else {

                        List<UserVoteBean> choiceValueList = new ArrayList<>();
                        UserVoteBean bean = new UserVoteBean(dataBean.getVoteOption().get(adapter.selectPosition).getPosition());
                        choiceValueList.add(bean);
                        Gson gson = new Gson();
                        dialog.dismiss();
                        userVote(context, gson.toJson(choiceValueList), dataBean.getVoteRecordId());
                    }
                } else {
                    List<UserVoteBean> choiceValueList = new ArrayList<>();
                    for (int i = 0; i < dataBean.getVoteOption().size(); i++) {
                        if (dataBean.getVoteOption().get(i).isSelect()) {
                            UserVoteBean bean = new UserVoteBean(dataBean.getVoteOption().get(i).getPosition());
                            choiceValueList.add(bean);
                        }
                    }
                    if (choiceValueList.size() == 0) {
                        ToastUtils.showToast(context, "请选择选项后在进行投票", false);
                    } else {
                        Gson gson = new Gson();
                        dialog.dismiss();
                        userVote(context, gson.toJson(choiceValueList), dataBean.getVoteRecordId());
                    }

                }
            }
        });
        dialog.show();
    }

    /**
     * Counts the options ticked on the open multiple-choice ballot. It is static because showVote
     * is static, and it is reset each time a ballot is built.
     */
    static int chooseCount;

    /**
     * Fetches a running vote by id and copies its end date, creation date, status, choice limit,
     * title, record id and each option's text and position into a LivingVoteBean.DataBean. It then
     * shows that data with the overload above. Selection flags are not copied, so every option
     * starts as a new VoteOptionBean leaves it. A non-200 reply shows nothing.
     */
    public static void showVote(Context context, String uCode, String voteId, String liveId) {
        PostRequest<String> request = OkGo.<String>post("http://api-dev.vote-host.example/api/getLivingVoteDetail")
                .tag(context)
                .params("uCode", uCode)
                .params("liveId", liveId)
                .params("voteId", voteId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                if (response.isSuccessful()) {
                    LivingVoteDataBean livingVoteDataBean = new Gson().fromJson(response.body(), LivingVoteDataBean.class);
                    if (livingVoteDataBean.getCode() == 200) {
                        if (livingVoteDataBean.getData() != null) {
                            LivingVoteBean.DataBean dataBean = new LivingVoteBean.DataBean();
                            dataBean.setEndDate(livingVoteDataBean.getData().getEndDate());
                            dataBean.setCreateDate(livingVoteDataBean.getData().getCreateDate());
                            dataBean.setStatus(livingVoteDataBean.getData().getStatus());
                            dataBean.setVoteChoseNum(livingVoteDataBean.getData().getVoteChoseNum());
                            dataBean.setTitle(livingVoteDataBean.getData().getTitle());
                            dataBean.setVoteRecordId(livingVoteDataBean.getData().getVoteRecordId());
                            List<LivingVoteBean.DataBean.VoteOptionBean> voteOption = new ArrayList<>();
                            // Converts each option between the two bean types. Only the option
                            // text and position are carried over, and the position is what the
                            // ballot later sends as the choice.
                            for (int i = 0; i < livingVoteDataBean.getData().getVoteOption().size(); i++) {
                                LivingVoteBean.DataBean.VoteOptionBean voteOptionBean = new LivingVoteBean.DataBean.VoteOptionBean();
                                voteOptionBean.setOption(livingVoteDataBean.getData().getVoteOption().get(i).getOption());
                                voteOptionBean.setPosition(livingVoteDataBean.getData().getVoteOption().get(i).getPosition());
                                voteOption.add(voteOptionBean);
                            }
                            dataBean.setVoteOption(voteOption);
                            showVote(context, dataBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the viewer's choices for the record. The uCode sent comes from APP.getUcode(context),
     * the viewer's own code, not from a caller argument. A 200 reply shows the server's message; a
     * network error shows the response message.
     */
    public static void userVote(Context context, String choiceValue, int voteRecordId) {
        APP.mApp.showDialog(context);
        PostRequest<String> request = OkGo.<String>post("http://api-dev.vote-host.example/api/putLiveVoteChoice")
                .tag(context)
                .isMultipart(true)
                .params("uCode", APP.getUcode(context))
                .params("choiceValue", choiceValue)
                .params("voteRecordId", voteRecordId);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                APP.mApp.dismissDialog();
                if (response.isSuccessful()) {
                    EditVoteBean editVoteBean = new Gson().fromJson(response.body(), EditVoteBean.class);
                    if (editVoteBean.getCode() == 200) {
                        ToastUtils.showToast(context, editVoteBean.getMsg());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtils.showToast(context, response.message());
            }
        });
    }

    /**
     * Lists the running votes passed in. Tapping an item's vote text closes this list and opens
     * that vote's ballot through showVote, using the item at the tapped position.
     */
    public static void showLivingVoteDia(Context context, List<LivingVoteBean.DataBean> voteList) {
        Dialog dialog = new Dialog(context, R.style.BottomDialogStyle1);
        dialog.setContentView(R.layout.pop_living_vote);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sizes the sheet by orientation: in portrait it is full width, 459 dp tall converted to
        // pixels by APP.dpToPx, at the bottom; in landscape it uses content width and full height
        // at the bottom right.
        int orientation = context.getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = APP.dpToPx(context, 459);
            lp.gravity = Gravity.BOTTOM;
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        }
        RecyclerView recyclerView = (RecyclerView) window.findViewById(R.id.recycler_living_vote);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        LiveVoteAdapter adapter = new LiveVoteAdapter(context, voteList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClick((view, position) -> {
            switch (view.getId()) {
                case R.id.item_text_vote:
                    dialog.dismiss();
                    showVote(context, voteList.get(position));
                    break;
            }
        });

        ImageView imageView = window.findViewById(R.id.img_living_vote_close);
        imageView.setOnClickListener(v -> {
            dialog.dismiss();
        });
        dialog.show();
    }

}
