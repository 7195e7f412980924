/*
 * Collects a demand post (title, content, reward kind and price) and posts it to the server when
 * the publish view is tapped, after checks run in a fixed order. The reward kind comes from a
 * two-entry picker whose choice is mapped into the type field, and both the checks and the request
 * read that field. A server code of 200 toasts the server message, posts a true Boolean on the
 * EventBus and closes the screen; any other outcome leaves the screen open.
 */
package com.SolraVan.weishoot.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.UserBean;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.utils.SinglePickerView;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BankCreateNeedActivity extends BaseActivity {

    private TextView typeChoose;
    private LinearLayout linearLayoutChoose;
    private EditText editTextTitle;
    private EditText editTextContent;
    private EditText editTextPrice;
    /**
     * Picker entries. initView adds both entries, and the picker handler maps them by exact text
     * to type 1 and type 2.
     */
    private List<String> Taglist = new ArrayList<>();
    public   SinglePickerView mSinglePickerView;
    private TextView textViewPub;
    /**
     * Reward kind. It stays -1 until the picker returns an entry, then becomes 1 for 图贝 or 2 for
     * 现金; any other picker text keeps the previous value.
     */
    private   int type=-1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_need);
        initView();
    }

    private void initView() {
        Taglist.add("图贝");
        Taglist.add("现金");

        editTextContent = findViewById(R.id.need_edit_content);
        editTextTitle = findViewById(R.id.need_edit_title);
        editTextPrice = findViewById(R.id.need_edit_price);
        typeChoose = findViewById(R.id.need_choose_type);
        linearLayoutChoose = findViewById(R.id.need_choose);
        linearLayoutChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap, over the same Taglist.
                mSinglePickerView = new SinglePickerView(BankCreateNeedActivity.this, new SinglePickerView.ResultHandler() {
                    @Override
                    public void handle(String s) {
                        typeChoose.setText(s);
                        if (typeChoose.getText().toString().equals("图贝")) {
                            type=1;
                        } else if (typeChoose.getText().toString().equals("现金")) {
                            type=2;
                        }

                    }
                },Taglist);
                mSinglePickerView.show();
            }
        });
        textViewPub = findViewById(R.id.need_pub);
        textViewPub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order title, content, kind, price. The first one that fails
                // shows its toast and returns, so nothing is sent.
                if (editTextTitle.getText()==null||editTextTitle.getText().toString().equals("")){
                    ToastUtils.showToast(BankCreateNeedActivity.this,"请输入标题",false);
                    return;
                }
                if (editTextContent.getText()==null||editTextContent.getText().toString().equals("")){
                    ToastUtils.showToast(BankCreateNeedActivity.this,"请输入内容",false);
                    return;
                }
                // In this class type only ever holds -1, 1 or 2, so this passes exactly when an
                // entry has been picked.
                if (type==0||type==1||type==2){

                } else {
                    ToastUtils.showToast(BankCreateNeedActivity.this,"请选择悬赏方式",false);
                    return;
                }
                // Both kinds need a non-empty price, but the allowed range depends on the kind.
                if (type==1||type==2){
                    if (editTextPrice.getText()==null||editTextPrice.getText().toString().equals("")){
                        ToastUtils.showToast(BankCreateNeedActivity.this,"请输入价格",false);
                        return;
                    }else {

                        if (type==1){
                            // A 图贝 price must lie in 200..100000 inclusive. For example, 150 stops
                            // with the too-small toast, 100000 passes, and 100001 stops with the
                            // too-large toast.
                            if (Integer.parseInt(editTextPrice.getText().toString())>100000){
                                ToastUtils.showToast(BankCreateNeedActivity.this,"售卖图贝偏大",false);
                                return;

                            }
                            if (Integer.parseInt(editTextPrice.getText().toString())<200){
                                ToastUtils.showToast(BankCreateNeedActivity.this,"售卖图贝偏小",false);
                                return;

                            }

                            if (!editTextPrice.getText().toString().equals("")&&!editTextPrice.getText().toString().equals("")){
                                // Once the price passes, the field loses its cursor and touch
                                // focus, and no code in this activity restores them.
                                editTextPrice.setCursorVisible(false);
                                editTextPrice.setFocusableInTouchMode(false);
                                editTextPrice.clearFocus();
                            }
                        } else {

                            // A 现金 price must lie in 2..1000 inclusive. For example, 1 stops with
                            // the too-small toast, 1000 passes, and 1001 stops with the too-large
                            // toast.
                            if (Integer.parseInt(editTextPrice.getText().toString())>1000){
                                ToastUtils.showToast(BankCreateNeedActivity.this,"售卖现金偏大",false);
                                return;

                            }
                            if (Integer.parseInt(editTextPrice.getText().toString())<2){
                                ToastUtils.showToast(BankCreateNeedActivity.this,"售卖现金偏小",false);
                                return;

                            }

                                editTextPrice.setCursorVisible(false);
                                editTextPrice.setFocusableInTouchMode(false);
                                editTextPrice.clearFocus();
                        }


                    }
                }

                createNeed();
            }
        });
    }

    /**
     * Sends the form. rPrice goes as the raw field text and rType as the chosen kind. The dialog
     * shown here is dismissed in onSuccess or onError.
     */
    private void createNeed() {
        APP.mApp.showDialog(BankCreateNeedActivity.this);
        // The parameters are read from the views at call time, so they match the values that were
        // just checked.
        OkGo.<String>post("https://api.photo-service.example/api/putPhotoDemand")
                .tag(this)
                .params("uCode", APP.getUcode(this))
                .params("title", editTextTitle.getText().toString())
                .params("content", editTextContent.getText().toString())
                .params("rType", type)
                .params("rPrice", editTextPrice.getText().toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        dismissDilog();
                        if (response.isSuccessful()){
                            UserBean userBean=new Gson().fromJson(response.body(),UserBean.class);
                            // Only code 200 gives feedback: it toasts the server message, posts
                            // true for any Boolean subscriber and finishes the activity. Any other
                            // code, or a response that is not successful, only closes the dialog.
                            if (userBean.getCode()==200){
                                 ToastUtils.showToast(BankCreateNeedActivity.this,userBean.getMsg(),true);
                                EventBus.getDefault().post(true);
                              finish();
                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissDilog();
                        ToastUtils.showToast(BankCreateNeedActivity.this,"网络请求失败",false);
                    }
                });
    }


}
