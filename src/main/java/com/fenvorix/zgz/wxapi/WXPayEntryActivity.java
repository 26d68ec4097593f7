/*
 * Receives WeChat's answer to a payment. The SDK handle parses the launching or new intent and
 * calls onResp, which turns the error code into a message resource and posts both on the default
 * EventBus as a WXPayResult before the activity finishes.
 */
package com.fenvorix.zgz.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.event.WXPayResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调: posts the pay answer as a WXPayResult for VipActivity.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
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
            // 0 selects the success text, -2 the cancel text, and any other code the deny text;
            // the raw code is posted alongside it.
            int msg = resp.errCode == 0 ? R.string.errcode_success
                    : resp.errCode == -2 ? R.string.errcode_cancel : R.string.errcode_deny;
            EventBus.getDefault().post(new WXPayResult(resp.errCode, msg));
        }
        // Finishes for every answer, whether it is a payment answer or not.
        finish();
    }
}
