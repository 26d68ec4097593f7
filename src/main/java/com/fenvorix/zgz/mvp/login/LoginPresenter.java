/*
 * Signs in by phone code or WeChat. The WeChat path chains two WeChat calls, trading the sign-in
 * code for a token and openid and then fetching the profile; loginWx sends the openid, nickname
 * and avatar the view returns.
 */
package com.fenvorix.zgz.mvp.login;

import com.fenvorix.zgz.base.BasePresenter;
import com.fenvorix.zgz.model.WXInfo;
import com.fenvorix.zgz.model.WXSecond;
import com.fenvorix.zgz.net.ApiClient;
import com.google.gson.Gson;

/**
 * des:登录：验证码、手机号登录、微信授权码换 token 和用户信息、微信登录
 */
public class LoginPresenter extends BasePresenter<LoginView> {
    private static final String WX_APP_ID = "WX_APP_ID_PLACEHOLDER";
    private static final String WX_SECRET = "";
    private static final Gson GSON = new Gson();

    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void sendCode() {
        // Called before the request goes out, so the view hears of it even if the answer fails.
        view.onSendCodeStart();
        call(api().sendCode(view.getAccount()), view::onSendCodeSuccess, view::onSendCodeFailure);
    }

    public void validCode() {
        // Success signs the user in via onLoginSuccess; failure goes to onValidCodeFailure.
        call(api().login(view.getAccount(), view.getCode()), view::onLoginSuccess, view::onValidCodeFailure);
    }

    public void getAccessToken(String code) {
        call(ApiClient.wx().wxAccessToken(WX_APP_ID, WX_SECRET, code), json -> {
            WXSecond second = GSON.fromJson(json, WXSecond.class);
            view.getAccessTokenSuccess(second);
            // Runs only after the token answer passes ApiCallback; an answer with errcode goes to
            // getAccessTokenFailure and no profile is requested.
            call(ApiClient.wx().wxUserInfo(second.getAccess_token(), second.getOpenid()),
                    info -> view.getUserInfoSuccess(GSON.fromJson(info, WXInfo.class)), view::getUserInfoFailure);
        }, view::getAccessTokenFailure);
    }

    public void loginWx() {
        call(api().loginWx(view.getOpenId(), view.getNickname(), view.getAvatar()), view::onLoginSuccess, view::onLoginFailure);
    }
}
