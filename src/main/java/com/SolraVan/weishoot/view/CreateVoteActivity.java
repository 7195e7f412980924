/*
 * Runs a form for creating a new vote or editing an existing one: a title, up to five option rows
 * that can be shown or hidden, and a counter for how many options a voter may pick. init() finds
 * the views, puts the five rows and their edit fields into two index-matched lists, and in edit
 * mode fills them from the passed vote data. onClick() handles row add and delete, the counter
 * buttons and the save button. The two lists, the counter and the visible-row count are shared by
 * every handler. On save, createVote() or editVote() checks the input and posts it, then closes
 * the screen if the server replies with code 200.
 */
package com.SolraVan.weishoot.view;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.EditVoteBean;
import com.SolraVan.weishoot.bean.SendVoteBean;
import com.SolraVan.weishoot.bean.VoteDetailBean;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class CreateVoteActivity extends BaseActivity implements View.OnClickListener {


    private TextView textViewCount;
    private TextView textViewPubVote;
    private EditText editText, editText1, editText2, editText3, editText4, editText5;
    private ImageView imageViewAdd, imageView1, imageView2, imageView3, imageView4, imageView5;
    private TextView textViewMax, textViewMin;
    /**
     * linAddVote is the tap target that reveals another option row; it is hidden whenever all five
     * rows are visible.
     */
    private LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linAddVote, linVoteCount;
    /**
     * The five option rows in screen order; index i here and in editList refer to the same row,
     * and every loop relies on that pairing.
     */
    private List<View> list = new ArrayList<>();
    private List<EditText> editList = new ArrayList<>();
    /**
     * Number of options a voter may pick, always mirrored in textViewCount; the plus and minus
     * handlers keep it between 1 and 5.
     */
    private int count = 1;
    /**
     * This goes down on each row delete and up on each row add. It starts at 1, and in edit mode
     * it is set to the number of rows shown after prefilling.
     */
    int shownOptionCount = 1;
    /**
     * Scratch counter reused by the plus handler and both save methods; it holds visible rows in
     * one and filled fields in the others.
     */
    int canChoose = 0;
    private VoteDetailBean.DataBean dataBean;
    /**
     * Id of the vote being edited, sent by editVote(); it stays 0 when creating.
     */
    private int voteId;

    @Override
    protected View setBodyView() {
        // The form layout is inflated with no parent and returned as the screen body.
        return layoutInflater.inflate(R.layout.activity_create_vote, null);
    }

    @Override
    protected void init() {


        super.init();
        textViewCount = findViewById(R.id.text_max_vote);
        textViewPubVote = findViewById(R.id.text_btn_pub_vote);
        editText = findViewById(R.id.edit_vote_title);
        imageViewAdd = findViewById(R.id.image_vote_add);
        textViewMax = findViewById(R.id.text_max);
        textViewMin = findViewById(R.id.text_min);
        linAddVote = findViewById(R.id.lin_add_vote);
        linVoteCount = findViewById(R.id.lin_vote_count);

        linearLayout1 = findViewById(R.id.lin_del_vote1);
        linearLayout2 = findViewById(R.id.lin_del_vote2);
        linearLayout3 = findViewById(R.id.lin_del_vote3);
        linearLayout4 = findViewById(R.id.lin_del_vote4);
        linearLayout5 = findViewById(R.id.lin_del_vote5);

        imageView1 = findViewById(R.id.image_del_vote1);
        imageView2 = findViewById(R.id.image_del_vote2);
        imageView3 = findViewById(R.id.image_del_vote3);
        imageView4 = findViewById(R.id.image_del_vote4);
        imageView5 = findViewById(R.id.image_del_vote5);

        editText1 = findViewById(R.id.edit_item_add1);
        editText2 = findViewById(R.id.edit_item_add2);
        editText3 = findViewById(R.id.edit_item_add3);
        editText4 = findViewById(R.id.edit_item_add4);
        editText5 = findViewById(R.id.edit_item_add5);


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

        textViewPubVote.setOnClickListener(this);
        textViewMax.setOnClickListener(this);
        textViewMin.setOnClickListener(this);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        linAddVote.setOnClickListener(this);
        linVoteCount.setOnClickListener(this);

        // Edit mode only when the extra is exactly "1"; start() passes any other value, or none,
        // to open an empty form.
        if (getIntent().getStringExtra("VoteEdit") != null && getIntent().getStringExtra("VoteEdit").equals("1")) {
            shownOptionCount = 1;
            // This title text is compared again on save to decide between the create and edit
            // requests.
            titlelayout.setTitle("编辑投票");
            // The extra is read and cast twice; a missing extra skips prefilling and leaves the
            // title unset.
            if (null != (VoteDetailBean.DataBean) getIntent().getSerializableExtra("VoteDateBean")) {
                dataBean = (VoteDetailBean.DataBean) getIntent().getSerializableExtra("VoteDateBean");
                if (null != dataBean) {
                    voteId = dataBean.getVoteId();
                    editText.setText(dataBean.getVoteTitle());
                    // With no options, only the title and voteId are filled, and count stays 1.
                    if (dataBean.getVoteOption() != null && dataBean.getVoteOption().size() > 0) {
                        // The stored number of allowed picks is restored before the rows, so the
                        // counter shows it at once.
                        count = dataBean.getVoteChoseNum();
                        textViewCount.setText(count + "");

                        // Exactly five stored options fill every row, so adding is turned off.
                        if (dataBean.getVoteOption().size() == 5) {
                            linAddVote.setVisibility(View.GONE);
                        } else {
                            linAddVote.setVisibility(View.VISIBLE);
                        }


                        // Option i is placed in row i+1. An option whose text is an empty string
                        // leaves its row untouched, and indexes above 4 match no branch, so only
                        // the first five are used.
                        for (int i = 0; i < dataBean.getVoteOption().size(); i++) {
                            if (i == 0 && dataBean.getVoteOption().get(i) != null) {
                                if (!dataBean.getVoteOption().get(i).getOption().equals("")) {
                                    linearLayout1.setVisibility(View.VISIBLE);
                                    editText1.setText(dataBean.getVoteOption().get(i).getOption());
                                    editText1.setVisibility(View.VISIBLE);
                                }

                            }
                            if (i == 1 && dataBean.getVoteOption().get(i) != null) {
                                if (!dataBean.getVoteOption().get(i).getOption().equals("")) {
                                    linearLayout2.setVisibility(View.VISIBLE);
                                    editText2.setText(dataBean.getVoteOption().get(i).getOption());
                                    editText2.setVisibility(View.VISIBLE);
                                }

                            }

                            if (i == 2 && dataBean.getVoteOption().get(i) != null) {
                                if (!dataBean.getVoteOption().get(i).getOption().equals("")) {
                                    linearLayout3.setVisibility(View.VISIBLE);
                                    editText3.setText(dataBean.getVoteOption().get(i).getOption());
                                    editText3.setVisibility(View.VISIBLE);
                                }

                            }

                            if (i == 3 && dataBean.getVoteOption().get(i) != null) {
                                if (!dataBean.getVoteOption().get(i).getOption().equals("")) {
                                    linearLayout4.setVisibility(View.VISIBLE);
                                    editText4.setText(dataBean.getVoteOption().get(i).getOption());
                                    editText4.setVisibility(View.VISIBLE);
                                }

                            }

                            if (i == 4 && dataBean.getVoteOption().get(i) != null) {
                                if (!dataBean.getVoteOption().get(i).getOption().equals("")) {
                                    linearLayout5.setVisibility(View.VISIBLE);
                                    editText5.setText(dataBean.getVoteOption().get(i).getOption());
                                    editText5.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                        // Recounted from the rows' actual visibility rather than the option list
                        // size, so skipped empty options are not counted.
                        shownOptionCount = 0;
                        for (View row : list) {
                            if (row.getVisibility() == View.VISIBLE) {
                                shownOptionCount++;
                            }
                        }


                    }


                }
            }
        } else {
            shownOptionCount = 1;
            titlelayout.setTitle("新建投票");
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Opens the form. Pass "1" as type with the vote data to edit; the bean travels as a
     * Serializable extra.
     */
    public static void start(Context context, String type, VoteDetailBean.DataBean voteDetailBean) {
        Intent intent = new Intent(context, CreateVoteActivity.class);
        intent.putExtra("VoteEdit", type);
        intent.putExtra("VoteDateBean", voteDetailBean);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // The five delete cases differ only in which row and field they touch.
        switch (view.getId()) {
            case R.id.image_del_vote1:
                // Deleting a row can leave fewer rows than allowed picks. For example, with 3 rows
                // and 3 picks, deleting one gives 2 rows, the label 3 is greater than 2, and count
                // drops to 2.
                shownOptionCount--;
                // Reads the counter back from its label, so the label must always hold a plain
                // integer.
                if (Integer.parseInt(textViewCount.getText().toString()) > shownOptionCount) {
                    count = shownOptionCount;
                    textViewCount.setText(shownOptionCount + "");
                }
                linearLayout1.setVisibility(View.GONE);
                // The hidden field is cleared because the save methods count filled fields across
                // all five, hidden or not.
                if (editText1.getText() != null && !editText1.getText().toString().equals("")) {
                    editText1.setText("");
                }
                // After a delete at least one row is hidden, so adding becomes possible again.
                linAddVote.setVisibility(View.VISIBLE);

                // Renumbers the hints of the visible rows from 1 in screen order. For example, if
                // rows 1, 3 and 4 remain, they read options 1, 2 and 3.
                int k1 = 1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getVisibility() == View.VISIBLE) {
                        editList.get(i).setHint("输入选项" + k1 + "(10字内)");
                        k1++;
                    }
                }


                break;
            case R.id.image_del_vote2:

                shownOptionCount--;
                if (Integer.parseInt(textViewCount.getText().toString()) > shownOptionCount) {
                    count = shownOptionCount;
                    textViewCount.setText(shownOptionCount + "");
                }
                linearLayout2.setVisibility(View.GONE);
                if (editText2.getText() != null && !editText2.getText().toString().equals("")) {
                    editText2.setText("");
                }
                linAddVote.setVisibility(View.VISIBLE);

                int k2 = 1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getVisibility() == View.VISIBLE) {
                        editList.get(i).setHint("输入选项" + k2 + "(10字内)");
                        k2++;
                    }
                }

                break;
            case R.id.image_del_vote3:
                shownOptionCount--;

                if (Integer.parseInt(textViewCount.getText().toString()) > shownOptionCount) {
                    count = shownOptionCount;
                    textViewCount.setText(shownOptionCount + "");
                }
                linearLayout3.setVisibility(View.GONE);
                if (editText3.getText() != null && !editText3.getText().toString().equals("")) {
                    editText3.setText("");
                }
                linAddVote.setVisibility(View.VISIBLE);
                int k3 = 1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getVisibility() == View.VISIBLE) {
                        editList.get(i).setHint("输入选项" + k3 + "(10字内)");
                        k3++;
                    }
                }
                break;
            case R.id.image_del_vote4:
                shownOptionCount--;

                if (Integer.parseInt(textViewCount.getText().toString()) > shownOptionCount) {
                    count = shownOptionCount;
                    textViewCount.setText(shownOptionCount + "");
                }

                linearLayout4.setVisibility(View.GONE);
                if (editText4.getText() != null && !editText4.getText().toString().equals("")) {
                    editText4.setText("");
                }
                linAddVote.setVisibility(View.VISIBLE);
                int k4 = 1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getVisibility() == View.VISIBLE) {
                        editList.get(i).setHint("输入选项" + k4 + "(10字内)");
                        k4++;
                    }
                }
                break;
            case R.id.image_del_vote5:
                shownOptionCount--;

                if (Integer.parseInt(textViewCount.getText().toString()) > shownOptionCount) {
                    count = shownOptionCount;
                    textViewCount.setText(shownOptionCount + "");
                }

                linearLayout5.setVisibility(View.GONE);
                if (editText5.getText() != null && !editText5.getText().toString().equals("")) {
                    editText5.setText("");
                }
                linAddVote.setVisibility(View.VISIBLE);
                int k5 = 1;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getVisibility() == View.VISIBLE) {
                        editList.get(i).setHint("输入选项" + k5 + "(10字内)");
                        k5++;
                    }
                }
                break;
            case R.id.lin_add_vote:

                // The first hidden row from the top is revealed, so a row deleted in the middle is
                // reused before the ones below it.
                shownOptionCount++;

                // add counts the visible rows passed before the first hidden one, so its hint
                // number is one more than that count.
                int add = 1;
                for (int j = 0; j < list.size(); j++) {
                    if (list.get(j).getVisibility() == View.GONE) {
                        list.get(j).setVisibility(View.VISIBLE);
                        editList.get(j).setHint("输入选项" + add + "(10字内)");

                        // After the new row is shown, all visible hints are renumbered. ki ends
                        // one past the visible count, so ki of 6 means all five rows are visible
                        // and the add control is hidden.
                        int ki = 1;
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getVisibility() == View.VISIBLE) {
                                editList.get(i).setHint("输入选项" + ki + "(10字内)");
                                ki++;
                            }
                        }
                        if (ki > list.size()) {
                            linAddVote.setVisibility(View.GONE);
                        }
                        // Only one row is revealed per tap.
                        break;
                    } else {
                        add++;
                        // four rows already shown: the one added now is the last
                        if (add == 5) {
                            linAddVote.setVisibility(View.GONE);
                        }
                    }

                }
                break;
            case R.id.text_max:

                // Counts the visible rows, so picks can never exceed the rows on screen. For
                // example, with 3 rows and count 3, the tap is refused.
                canChoose = 0;

                for (int i = 0; i < list.size(); i++) {

                    if (list.get(i).getVisibility() == View.VISIBLE) {
                        canChoose++;
                    }
                }

                if (count >= canChoose) {
                    ToastUtils.showToast(this, "可选项不能超过选项数", false);
                    return;
                }
                // Checked after the row limit, which already blocks this case whenever five rows
                // are visible.
                if (count == 5) {
                    ToastUtils.showToast(this, "最多可选5条");
                    return;
                }
                count += 1;
                textViewCount.setText(count + "");
                break;
            case R.id.text_min:

                // The lower bound is 1; count never reaches zero through this button.
                if (count == 1) {
                    ToastUtils.showToast(this, "最少选择1条");
                    return;
                }
                count -= 1;
                textViewCount.setText(count + "");
                break;

            case R.id.text_btn_pub_vote:
                // The save button acts only while its text equals this label; any other text makes
                // the tap do nothing.
                if (textViewPubVote.getText().toString().equals("确认保存")) {

                    if (titlelayout.getTitle().equals("新建投票")) {
                        createVote();
                    } else {
                        editVote();
                    }

                }
                break;
        }


    }


    /**
     * Sends the edited vote. The title must be non-empty, at least two of the five fields must
     * hold text, and count must not exceed that number. Then every visible row must be filled. Any
     * failed check shows a message and sends nothing.
     */
    private void editVote() {
        if (editText.getText() == null || editText.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入投票标题", false);
            return;
        } else {
            canChoose = 0;
            // Scans all five fields, including those in hidden rows, which the delete handlers
            // clear.
            for (int j = 0; j < editList.size(); j++) {

                if (editList.get(j).getText() != null && !editList.get(j).getText().toString().equals("")) {
                    canChoose += 1;
                }
            }
            if (canChoose < 2) {

                ToastUtils.showToast(this, "投票选项不能少于2条", false);
                return;
            }
            if (count > canChoose) {
                ToastUtils.showToast(this, "可选项不能超过选项数", false);
                return;
            } else {
                // Only visible rows are collected, in screen order. A visible but empty row aborts
                // the save, even if two other options are filled.
                List<String> options = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getVisibility() == View.VISIBLE) {
                        if (editList.get(i).getText() == null || editList.get(i).getText().toString().equals("")) {
                            ToastUtils.showToast(this, "投票选项不能为空", false);
                            return;
                        }
                        options.add(editList.get(i).getText().toString());
                    }
                }
                Gson gson = new Gson();
                // Each visible option becomes one array entry, commas included.
                String gsonString = gson.toJson(options);


                Log.e("voteData", gson.toJson(gsonString));
                try {
                    // The progress dialog opened here is closed in both callbacks.
                    APP.mApp.showDialog(CreateVoteActivity.this);
                    // The multipart form carries the vote id, the user code from APP, the title,
                    // the number of allowed picks and the JSON array of options.
                    OkGo.<String>post("https://api-dev.votes.example/api/modifyVoteOptions")
                            .tag(this)
                            .isMultipart(true)
                            .params("voteId", voteId)
                            .params("uCode", APP.getUcode(this))
                            .params("title", editText.getText().toString())
                            .params("choseNum", count)
                            .params("options", gsonString)
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    APP.mApp.dismissDialog();
                                    // A reply that is not successful only closes the dialog, with
                                    // no message.
                                    if (response.isSuccessful()) {
                                        EditVoteBean editVoteBean = new Gson().fromJson(response.body(), EditVoteBean.class);
                                        if (editVoteBean.getCode() == 200) {
                                            ToastUtils.showToast(CreateVoteActivity.this, editVoteBean.getMsg(), true);
                                            // Raises VoteActivity's static fresh flag before the
                                            // screen closes.
                                            VoteActivity.fresh = true;
                                            finish();
                                        } else {
                                            ToastUtils.showToast(CreateVoteActivity.this, editVoteBean.getMsg(), false);
                                        }


                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    APP.mApp.dismissDialog();
                                    // The HTTP response message is shown as the error text.
                                    ToastUtils.showToast(CreateVoteActivity.this, response.message(), true);

                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }

    /**
     * Same checks as editVote(), sending a new vote with no vote id to a different endpoint.
     */
    private void createVote() {
        if (editText.getText() == null || editText.getText().toString().equals("")) {
            ToastUtils.showToast(this, "请输入投票标题", false);
            return;
        } else {
            canChoose = 0;
            // As in editVote(), filled fields are counted across all five rows, visible or not.
            for (int j = 0; j < editList.size(); j++) {

                if (editList.get(j).getText() != null && !editList.get(j).getText().toString().equals("")) {
                    canChoose += 1;
                }
            }
            if (canChoose < 2) {

                ToastUtils.showToast(this, "投票选项不能少于2条", false);
                return;
            }
            if (count > canChoose) {
                ToastUtils.showToast(this, "可选项不能超过选项数", false);
                return;
            } else {
                List<String> options = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).getVisibility() == View.VISIBLE) {
                        if (editList.get(i).getText() == null || editList.get(i).getText().toString().equals("")) {
                            ToastUtils.showToast(this, "投票选项不能为空", false);
                            return;
                        }
                        options.add(editList.get(i).getText().toString());
                    }
                }

                Gson gson = new Gson();
                // Each visible option becomes one array entry here as well, commas included.
                String gsonString = gson.toJson(options);


                Log.e("voteData", gson.toJson(gsonString));
                try {
                    // Shown here and closed in both callbacks below.
                    APP.mApp.showDialog(CreateVoteActivity.this);
                    // Posts the title, user code, allowed picks and options as a multipart form.
                    OkGo.<String>post("https://api-dev.votes.example/api/addLiveVote")
                            .tag(this)
                            .isMultipart(true)
                            .params("title", editText.getText().toString())
                            .params("uCode", APP.getUcode(this))
                            .params("choseNum", count)
                            .params("options", gsonString)
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    APP.mApp.dismissDialog();
                                    // A reply that is not successful closes the dialog without a
                                    // message.
                                    if (response.isSuccessful()) {
                                        SendVoteBean sendVoteBean = new Gson().fromJson(response.body(), SendVoteBean.class);
                                        if (sendVoteBean.getCode() == 200) {
                                            ToastUtils.showToast(CreateVoteActivity.this, sendVoteBean.getMsg(), true);
                                            // Raises the same static flag as a saved edit before
                                            // this screen closes.
                                            VoteActivity.fresh = true;

                                            finish();
                                        } else {
                                            ToastUtils.showToast(CreateVoteActivity.this, sendVoteBean.getMsg(), false);
                                        }

                                    }

                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    APP.mApp.dismissDialog();
                                    // Shows the HTTP response message as the error text.
                                    ToastUtils.showToast(CreateVoteActivity.this, response.message(), true);

                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }
    }
}
