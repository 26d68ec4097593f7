/*
 * Callbacks for phone-code and WeChat sign-in, plus the input getters the presenter reads when
 * each request starts.
 */
package com.fenvorix.zgz.mvp.login;

import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.model.UserEntity;
import com.fenvorix.zgz.model.WXInfo;
import com.fenvorix.zgz.model.WXSecond;

/**
 * des:登录（手机验证码 / 微信）
 */
public interface LoginView {
    void onValidCodeSuccess(BaseModel<String> stringBaseModel);

    /**
     * Both phone and WeChat sign-in report success here.
     */
    void onLoginSuccess(BaseModel<UserEntity> userEntityBaseModel);

    void onLoginFailure(String baseError);

    void onSendCodeSuccess(BaseModel<String> stringBaseModel);

    void onSendCodeFailure(String baseError);

    void onSendCodeStart();

    /**
     * A failed phone sign-in comes here, not to onLoginFailure, which only the WeChat sign-in
     * uses.
     */
    void onValidCodeFailure(String baseError);

    void getAccessTokenSuccess(WXSecond entity);

    void getAccessTokenFailure(String baseError);

    void getUserInfoSuccess(WXInfo entity);

    void getUserInfoFailure(String baseError);

    String getAccount();

    String getCode();

    String getOpenId();

    String getNickname();

    String getAvatar();
}
