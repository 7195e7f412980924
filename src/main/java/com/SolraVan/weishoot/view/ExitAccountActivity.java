/*
 * Runs the account-cancellation screen. On a button press it fetches the user's points and
 * available cash. If the cash is above zero, the screen switches to a list of unmet conditions and
 * the button changes to "完成", which closes the activity on the next press. Otherwise a user with a
 * bound phone number is sent to ExitCodeActivity for code verification; a user without one gets a
 * confirmation dialog. Confirming calls the logoff service, and a "200" result opens
 * ExitSuccessActivity.
 */
package com.SolraVan.weishoot.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.utils.SharedPreferencesUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanMoneycount;
import com.SolraVan.weishoot.interfa.APP;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.PrintWriter;
import java.io.StringWriter;

import okhttp3.Call;

public class ExitAccountActivity extends BaseActivity {


    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.tv_unpass)
    TextView tvUnpass;
    @BindView(R.id.tv_pass)
    TextView tvPass;
    @BindView(R.id.tv_3)
    TextView tv3;
    @BindView(R.id.tv33)
    TextView tv33;
    /**
     * tubei and money hold the values from the most recent balance response, as strings; only
     * money is used in the decision below.
     */
    private String tubei="";
    private String money="";

    @Override
    protected void init() {
        titlelayout.setTitle("账号注销");
    }

    @Override
    protected void requestTask() {

    }

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_exit_account, null);
    }

    @OnClick({R.id.button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button:
                if (button.getText().equals("完成")) {
                    this.finish();
                } else {
                    getUserMoneycount();

                }
                break;
        }
    }
    private void getUserMoneycount() {

        OkHttpUtils
                .post()
                .url("https://api-dev.photo-app.example/api/getIntegrationRecord")
                .addParams("UCode",  (String) SharedPreferencesUtils.getParam(this,"Ucode",""))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ExitAccountActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        try {
                            Gson gson = new Gson();
                            BeanMoneycount moneyCountBean = gson.fromJson(response, BeanMoneycount.class);

                            // If the response has no data object, this throws. The catch below
                            // only logs the error, so the user sees no change on screen.
                            tubei = moneyCountBean.getData().getIntegration()+"";
                            money = moneyCountBean.getData().getAvailableCash()+"";
                            // For example, an available cash of 12.5 becomes "12.5" and parses to
                            // 12.5 > 0, so the condition rows are shown. A value of 0 becomes "0"
                            // and falls through to the cancellation path. A non-numeric value
                            // throws NumberFormatException, which ends in the same logging catch.
                            if (!money.equals("") &&
                                    Float.parseFloat(money ) > 0
                                   ) {
                                tv3.setVisibility(View.GONE);
                                tv33.setVisibility(View.GONE);
                                tv4.setVisibility(View.GONE);
                                tvPass.setVisibility(View.VISIBLE);
                                tvUnpass.setVisibility(View.VISIBLE);

                                tvTitleContent.setText("需满足以下条件，才能注销当前账号");
                                button.setText("完成");
                            } else {

                                // A non-empty bound phone number routes the user to SMS
                                // verification. A null or empty number skips verification and goes
                                // straight to the confirmation dialog.
                                String phone = APP.mApp.getLoginIfo().getTelephone();
                                if (phone!=null && !phone.equals("")){
                                    startActivity(mContext, ExitCodeActivity.class);
                                }else {
                                    showDeleteDialog();
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            StringWriter sw = new StringWriter();
                            PrintWriter pw = new PrintWriter(sw, true);
                            e.printStackTrace(pw);
                            Log.e("这是json错误信息", sw.toString());
                        }
                    }
                });

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this line, so anything the base class runs inside
        // super.onCreate cannot use them.
        ButterKnife.bind(this);
    }
    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提示");
        builder.setMessage("注销后账号无法找回，是否确定注销？");
        // A null listener means "取消" just closes the dialog without calling exitAccount.
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitAccount();
            }
        });
        builder.show();
    }
    /**
     * This uses APP.getUcode rather than reading the preference directly as getUserMoneycount
     * does.
     */
    private void exitAccount() {
        OkHttpUtils
                .post()
                .url("https://api-dev.photo-app.example/api/logoff")
                .addParams("UCode", APP.getUcode(mContext))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(ExitAccountActivity.this, "注销失败，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response, int id) {
                        try {

                            Gson gson = new Gson();
                            BeanLogin beanLogin = gson.fromJson(response, BeanLogin.class);
                            String code = beanLogin.getCode();
                            // Only the string "200" counts as success. A missing code makes equals
                            // throw, and the catch shows the same failure toast as any other code.
                            if (code.equals("200")) {
                                startActivity(new Intent(mContext,ExitSuccessActivity.class));
                                finish();
                            } else {
                                Toast.makeText(ExitAccountActivity.this, "注销失败，请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(ExitAccountActivity.this, "注销失败，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }
}
