/*
 * Confirms a QR-code login. Cancel closes the screen, and confirm posts the oauthToken extra with
 * the user's Ucode to the qrCodeLogin endpoint. The screen closes only when the response has code
 * 200 and data.result is true. Otherwise the server's msg or the network error text is shown as a
 * toast.
 */
package com.SolraVan.weishoot.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.tool.ToastUtils;

import com.SolraVan.weishoot.Base.BaseActivity;
import com.SolraVan.weishoot.Base.httpProcessor.HttpHelper;
import com.SolraVan.weishoot.Base.httpProcessor.ICallBack;
import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.interfa.APP;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QrCodeLogin extends BaseActivity {
    @BindView(R.id.login_cancle)
    TextView loginCancle;
    @BindView(R.id.login_sure)
    TextView loginSure;
    private Map<String, String> hashmap;

    @Override
    protected View setBodyView() {
        // Inflated without a parent; BaseActivity places this body view.
        return layoutInflater.inflate(R.layout.qr_code_login, null);
    }

    @OnClick({R.id.login_cancle, R.id.login_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_cancle:
                finish();
                break;
            case R.id.login_sure:
                qRlogin();
                break;
        }
    }

    private void qRlogin() {
        // A new map is built on each call, so every tap sends a fresh request using the current
        // intent's token.
        hashmap = new HashMap<>();
        hashmap.put("oauthToken", getIntent().getStringExtra("oauthToken"));
        HttpHelper.obtain().post("https://api_dev7.app.example/api/qrCodeLogin", APP.getUcode(mContext), hashmap, new ICallBack() {
            @Override
            public void onSuccess(String response) {
                // A non-JSON body or a missing data object is only printed, leaving the screen
                // open with no toast.
                try {
                    JSONObject obj = new JSONObject(response);
                    if (obj.getInt("code") == 200 && obj.getJSONObject("data").getBoolean("result")) {
                        finish();
                    } else {
                        ToastUtils.showToast(mContext, obj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtils.showToast(mContext, errorMsg);
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
