/*
 * Logs a user in by phone number and SMS code, or through the IWXAPI auth flow, with
 * LoginPresenter doing the requests and calling back into this view. In the phone flow, send_code
 * asks for a code and starts a 60-second countdown on success, and rtv_login then validates it. In
 * the other flow, an auth request is sent, a WXEvent message starts getAccessToken, and the
 * received user info triggers loginWx. On login success the user is stored and broadcast, and the
 * screen closes.
 */
package com.fenvorix.zgz.ui.aty;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.aries.ui.view.radius.RadiusTextView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.fenvorix.zgz.App;
import com.fenvorix.zgz.R;
import com.fenvorix.zgz.base.BaseModel;
import com.fenvorix.zgz.base.BaseMvpActivity;
import com.fenvorix.zgz.event.WXEvent;
import com.fenvorix.zgz.model.UserEntity;
import com.fenvorix.zgz.model.WXInfo;
import com.fenvorix.zgz.model.WXSecond;
import com.fenvorix.zgz.mvp.login.LoginPresenter;
import com.fenvorix.zgz.mvp.login.LoginView;
import com.fenvorix.zgz.utils.CodeCount;
import com.fenvorix.zgz.utils.SPTool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseMvpActivity<LoginPresenter> implements LoginView {

	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.et_code)
	EditText etCode;
	@BindView(R.id.send_code)
	RadiusTextView sendCode;
	@BindView(R.id.rtv_login)
	RadiusTextView rtvLogin;
	private CodeCount codeCount;//验证码

	private WXInfo mWXInfo;
	private IWXAPI api;

	@Override
	protected void beforeSetView() {
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// If extras exist but lack the login_again key, this becomes null, which
			// initLoginAgain treats the same as empty.
			login_again = bundle.getString("login_again");
		}
	}

	private String login_again = "";

	@Override
	protected int getLayout() {
		return R.layout.activity_login;
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		initLoginAgain();
		initWx();
	}


	@Override
	protected void setTitleBar() {

	}

	private void initWx() {
		//通过WXAPIFactory工厂，获取IWXAPI的实例
		api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", false);
		//将应用的appId注册到微信
		api.registerApp("WX_APP_ID_PLACEHOLDER");
	}

	private void initLoginAgain() {
		// A non-empty message ends the session here. The message is shown, the stored login is
		// cleared, analytics is signed off and an empty UserEntity is posted on EventBus.
		if (!TextUtils.isEmpty(login_again)) {
			showToast(login_again);
			SPTool.clearPreference(mContext, "LOGIN_ENTITY", null);
			App.setmUser();
			MobclickAgent.onProfileSignOff();
			EventBus.getDefault().post(new UserEntity());
		}
	}

	@OnClick({R.id.rtv_login, R.id.send_code, R.id.iv_wx_login})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_wx_login:
				// Without the client installed only a toast appears. Otherwise a SendAuth request
				// with userinfo scope is sent.
				if (!api.isWXAppInstalled()) {
					Toast.makeText(this, "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
				} else {
					final SendAuth.Req req = new SendAuth.Req();
					req.scope = "snsapi_userinfo";
					req.state = "wechat_sdk_demo_zgz";
					api.sendReq(req);
				}
				break;
			case R.id.send_code:
				getMvpPresenter().sendCode();
				break;
			case R.id.rtv_login:
				getMvpPresenter().validCode();
				break;
		}
	}

	@Override
	protected LoginPresenter createPresenter() {
		return new LoginPresenter(this);
	}

	@Override
	public void onValidCodeSuccess(BaseModel<String> stringBaseModel) {

	}

	@Override
	public void onLoginSuccess(BaseModel<UserEntity> userEntityBaseModel) {
		// The user is saved to preferences first. Then App.setmUser runs, analytics signs in with
		// the user id, and the entity is posted before the screen closes.
		SPTool.putUserEntity(mContext, userEntityBaseModel.getData());
		App.setmUser();
		MobclickAgent.onProfileSignIn(userEntityBaseModel.getData().getId());
		EventBus.getDefault().post(userEntityBaseModel.getData());

		onBackPressed();
	}

	@Override
	public void onLoginFailure(String baseError) {
		showToast(baseError);
	}

	@Override
	public void onSendCodeSuccess(BaseModel<String> stringBaseModel) {
		showToast("验证码已发送");
		// The button stays disabled while the countdown runs. The CodeCount is built once with
		// 60000 ms total and 1000 ms ticks, and restarted on each later success.
		sendCode.setEnabled(false);
		if (codeCount == null) {
			codeCount = new CodeCount(60000, 1000, sendCode);
		}
		codeCount.start();
	}

	@Override
	public void onSendCodeFailure(String baseError) {
		showToast(baseError);
		// sendCode is null after unbind, so a late failure only shows the toast.
		if (sendCode != null) {
			sendCode.setEnabled(true);
			sendCode.setText("重新发送");
		}
	}

	@Override
	public void onSendCodeStart() {
		sendCode.setText("发送中...");
	}

	@Override
	public void onValidCodeFailure(String baseError) {
		showToast(baseError);
		if (sendCode != null) {
			sendCode.setEnabled(true);
			sendCode.setText("重新发送");
		}
	}

	@Override
	public void getAccessTokenSuccess(WXSecond entity) {

	}

	@Override
	public void getAccessTokenFailure(String baseError) {
		showToast(baseError);
	}

	@Override
	public void getUserInfoSuccess(WXInfo entity) {
		// Kept so getOpenId, getNickname and getAvatar can return its fields for the WX login that
		// follows.
		mWXInfo = entity;
		//微信登录
		getMvpPresenter().loginWx();
	}

	@Override
	public void getUserInfoFailure(String baseError) {
		showToast(baseError);
	}

	@Override
	public String getAccount() {
		return etPhone.getText().toString().trim();
	}

	@Override
	public String getCode() {
		return etCode.getText().toString().trim();
	}

	@Override
	public String getOpenId() {
		// Each of these three getters returns an empty string until user info has arrived.
		return (mWXInfo != null) ? mWXInfo.getOpenid() : "";
	}

	@Override
	public String getNickname() {
		return (mWXInfo != null) ? mWXInfo.getNickname() : "";
	}

	@Override
	public String getAvatar() {
		return (mWXInfo != null) ? mWXInfo.getHeadimgurl() : "";
	}

	@Subscribe
	public void onWXEvent(WXEvent event) {
		// The event's message is passed on as the input for the access-token request.
		getMvpPresenter().getAccessToken(event.getMsg());
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Unregisters the client made in initWx and drops the reference.
		if (api != null) {
			api.unregisterApp();
			api = null;
		}
	}
}
