/*
 * Account and security settings screen that fills a verification label and a masked phone number
 * from the cached login data when it starts. Each tappable row goes through a single click handler
 * that opens another screen. The real-name verification rows first ask the server for stored
 * identity info, then open either a details screen or an entry screen depending on the reply. The
 * logout row asks for confirmation before clearing the session and returning to login.
 */
package com.SolraVan.weishoot.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.RealIdINfoBean;
import com.SolraVan.weishoot.interfa.APP;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class AccountSecurityActivity extends BaseActivity {

    @BindView(R.id.id_password)
    LinearLayout idPassword;
    @BindView(R.id.text_phone)
    TextView textPhone;
    @BindView(R.id.id_phone)
    LinearLayout idPhone;
    @BindView(R.id.text_weixin)
    TextView textWeixin;
    @BindView(R.id.id_weixin)
    LinearLayout idWeixin;
    @BindView(R.id.text_realname)
    TextView textRealname;
    @BindView(R.id.id_realname)
    LinearLayout idRealname;
    @BindView(R.id.text_email)
    TextView textEmail;
    @BindView(R.id.id_email)
    LinearLayout idEmail;
    @BindView(R.id.text_authentication)
    TextView textAuthentication;
    @BindView(R.id.real_name_authentication)
    LinearLayout realNameAuthentication;
    @BindView(R.id.id_live)
    LinearLayout idLive;

    @Override
    protected View setBodyView() {
        return layoutInflater.inflate(R.layout.activity_account_security,null);
    }

    @Override
    protected void init() {
        super.init();
        titlelayout.setTitle("账户与安全");
        // Login info may be null, in which case both labels keep their layout text.
        BeanLogin.DataBean bean=APP.mApp.getLoginIfo();
        if (bean!=null){
            try {
                // Only a check value of 1 changes the label; any other value leaves the layout's
                // text.
                if (bean.getIDCardCheck()==1){
                    textAuthentication.setText("已实名");
                }
                // Keeps the first three characters and everything from the eighth on, hiding the
                // four between, so 13812345678 becomes 138****5678. A number shorter than seven
                // characters throws, and the empty catch leaves the phone text as laid out.
                String text=bean.getTelephone().substring(0,3)+"****"+bean.getTelephone().substring(7,bean.getTelephone().length());
                textPhone.setText(text);
            }catch (Exception e){

            }

        }
    }

    /**
     * Every listed ID is routed here; a label and its row share a case, so tapping either one
     * opens the same screen.
     */
    @OnClick({
            R.id.id_password,
            R.id.text_phone,
            R.id.id_phone,
            R.id.text_weixin,
            R.id.id_weixin,
            R.id.text_realname,
            R.id.id_realname,
            R.id.text_email,
            R.id.id_email,
            R.id.text_authentication,
            R.id.real_name_authentication,
            R.id.id_live,
            R.id.lin_exit,
            R.id.id_exitLogin
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_password:
                 startActivity(new Intent(mContext,RepasswordActivity.class));
                break;
            case R.id.text_phone://跳转到绑定页面  手机号
            case R.id.id_phone:
                startActivity(new Intent(mContext,BindPhoneActivity.class));
                break;
            case R.id.text_weixin:
            case R.id.id_weixin:
               RenameActivity.toThis(mContext, RenameActivity.Type.WECHAT);
                break;
            case R.id.text_realname:
            case R.id.id_realname:
               RenameActivity.toThis(mContext, RenameActivity.Type.REALNAME);
                break;
            case R.id.text_email:
            case R.id.id_email:
               RenameActivity.toThis(mContext, RenameActivity.Type.EMAIL);
                break;
            // Posts the user code to the server. A 200 reply with non-null data opens the
            // verification details with that data, any other parsed reply opens the real-name
            // entry screen, and a network failure only shows a toast.
            case R.id.text_authentication:
            case R.id.real_name_authentication://实名认证
                OkHttpUtils.post()
                        .url("https://api.photo-service.example/api/getRealIDInfo")
                        .addParams("UCode", APP.getUcode(mContext))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                LogUtils.i(response);
                                // A reply that fails to parse is caught and ignored, so the tap
                                // leaves the user on this screen.
                                try {
                                    RealIdINfoBean bean= GsonTools.getObj(response,RealIdINfoBean.class);
                                    if (bean.getCode()==200&&bean.getData()!=null){
                                        RealAuthenticationActivity.go(mContext,bean.getData());
                                    }else {
                                        startActivity(new Intent(mContext,RealnameActivity.class));
                                    }
                                }catch (Exception e){

                                }
                            }
                        });
                break;
            case R.id.id_live:
                startActivity(new Intent(mContext,LiveListActivity.class));
                break;
            case R.id.lin_exit://跳转到退出账号页面
                startActivity(new Intent(mContext,ExitAccountActivity.class));
                break;
            case R.id.id_exitLogin:
                dialogExitlogin();
                break;
        }
    }

    /**
     * Builds a two-button confirm dialog; only the positive button logs out, and the negative one
     * just dismisses.
     */
    private void dialogExitlogin(){
        AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
        builder.setMessage("您确定要退出当前帐号吗");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The flag on LoginActivity is set before the login screen is started. This
                // activity then finishes so it is not left on the back stack.
                LoginActivity.isExit = true;
                APP.mApp.eixt();
                LoginActivity.start(mContext);
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

}
