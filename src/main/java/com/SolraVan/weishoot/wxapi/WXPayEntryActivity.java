package com.SolraVan.weishoot.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.DataManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat opens this screen with the result of a payment; a paid order (errCode 0) is reported to the
 * listener that the paying screen left in DataManager, any other result only shows a toast.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, null);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode == 0) {
                DataManager.instance(this).statusChange("success");
            } else if (resp.errCode == -2) {
                ToastUtils.showToast(this, "支付已取消");
            } else {
                ToastUtils.showToast(this, "支付失败");
            }
        }
        finish();
    }
}
