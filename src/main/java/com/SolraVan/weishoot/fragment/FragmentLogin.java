/*
 * Drives a login screen with two modes, password and SMS code, plus WeChat sign-in through Umeng.
 * Clicks go through onClick to passwordLogin, yzmLogin, sendYZM or getwxLogin, and each one posts
 * a form to the server and parses the reply into BeanLogin. When the reply code is "200", setUser
 * stores the session in shared preferences and registers the JPush alias and tags, then
 * toMainActivity opens the main screen and the host activity finishes. The handler runs the resend
 * countdown, using the time field it shares with sendYZM, and re-applies push settings on message
 * 100, which the receiver schedules.
 */
package com.SolraVan.weishoot.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cc.shinichi.library.tool.GsonTools;
import cc.shinichi.library.tool.LogUtils;
import cc.shinichi.library.tool.ToastUtils;
import cc.shinichi.library.utils.SharedPreferencesUtils;
import cc.shinichi.sherlockutillibrary.utility.ui.ToastUtil;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.SolraVan.weishoot.R;
import com.SolraVan.weishoot.bean.BeanLogin;
import com.SolraVan.weishoot.bean.BeanSendYZM;
import com.SolraVan.weishoot.interfa.APP;
import com.SolraVan.weishoot.view.ForgetActivity;
import com.SolraVan.weishoot.view.MainActivity;
import com.SolraVan.weishoot.view.WXboundActivity;
import com.SolraVan.weishoot.view.WebViewActivity;
import com.blankj.utilcode.util.RegexUtils;
import com.google.gson.Gson;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FragmentLogin extends Fragment implements View.OnClickListener {
	/**
	 * Every request path below is appended to this base, except the WeChat call, which uses a full
	 * URL.
	 */
	private String path = "https://api.photoapp.example";
	private String yzmlogin = "/api/msgCodeLogin";

	private String url_login = "/api/login";
	private String inputName, inputYzm, inputPwd;
	/**
	 * True while the password layout is shown; onClick uses it to choose which field to check and
	 * which login request to send.
	 */
	private boolean isPasswordLogin = true;
	/**
	 * Seconds left before a code can be re-sent; the handler counts it down and sets it back to 60
	 * when it reaches zero.
	 */
	private int time = 60;
	private String Sendpath = "/api/sendMsgCode";
	private String WXpath = "/api/wxLogin";
	/**
	 * Static, so it is read once when the class loads; it is sent as Device (brand) and System
	 * (release) with every login request.
	 */
	private static String androidbrand = Build.BRAND;
	private static String androidversion = Build.VERSION.RELEASE;
	/**
	 * Static and set only in initData, so yzmLogin and passwordLogin send a version only after a
	 * view of this fragment has been created.
	 */
	private static String version;
	private View rootView;
	private TextView login, forget, login_yzm, sendyzm;
	private EditText username, pwd, yzm;
	private LinearLayout lay_pwd, lay_yzm;

	/**
	 * True while the password is masked; it flips together with the eye icon.
	 */
	private boolean isgone = true;
	private ImageView gone;
	private ImageView wx;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// What 100 does: re-applies the push alias and the two version tags with sequence
			// numbers 1 and 2. What 0 does: advances the countdown by one tick.
			switch (msg.what) {
				case 100:
					JPushInterface.setAlias(getActivity(), 1, "");
					Set<String> tags1 = new HashSet<>();
					tags1.add("Version8.00");
					tags1.add("Version8.01");
					JPushInterface.setTags(getActivity(), 2, tags1);
					break;
				case 0:
					// Trace: sendYZM posts the first 0 with time at 60, so the label shows "59s"
					// and the next tick comes 1000 ms later. After 60 ticks time is 0, the label
					// shows the resend text, time returns to 60 and the button is enabled again.
					// Between ticks the button stays disabled.
					time--;
					sendyzm.setText(time + "s");
					sendyzm.setEnabled(true);
					sendyzm.setEnabled(false);
					if (time == 0) {
						sendyzm.setText("重新发送");
						time = 60;
						sendyzm.setEnabled(true);
					} else {
						handler.sendEmptyMessageDelayed(0, 1000);
					}
					break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// initData must run after this inflate, because it looks up every view in rootView.
		rootView = View.inflate(getActivity(), R.layout.fragment_login, null);

		initData();
		return rootView;
	}

	/**
	 * Binds the views and registers this fragment as the click listener for seven of them. The
	 * agreement link gets its own listener, which opens WebViewActivity.
	 */
	private void initData() {
		login = rootView.findViewById(R.id.login_btn);
		username = rootView.findViewById(R.id.login_name);
		pwd = rootView.findViewById(R.id.login_pwd);
		forget = rootView.findViewById(R.id.login_forget_tv);
		yzm = rootView.findViewById(R.id.login_yzm);
		sendyzm = rootView.findViewById(R.id.login_sendyzm);
		lay_pwd = rootView.findViewById(R.id.login_layout_pwd);
		lay_yzm = rootView.findViewById(R.id.login_layout_yzm);
		login_yzm = rootView.findViewById(R.id.login_login_yzm);
		gone = rootView.findViewById(R.id.login_gone);
		wx = rootView.findViewById(R.id.login_wx);
		TextView text = rootView.findViewById(R.id.imaaa);
		login.setOnClickListener(FragmentLogin.this);
		forget.setOnClickListener(this);
		login_yzm.setOnClickListener(this);
		sendyzm.setOnClickListener(this);
		gone.setOnClickListener(this);
		wx.setOnClickListener(this);
		text.setOnClickListener(this);
		version = APP.getLocalVersionName(getContext());
		rootView.findViewById(R.id.text_http).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				WebViewActivity.toThisActivity(getContext(), "http://api.photoapp.example/front/weshoot_pc/agreement_H5.html");
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.login_btn:
				// Only emptiness is checked here; the request methods read the fields again when
				// they build their forms.
				inputName = username.getText().toString();
				if (isPasswordLogin) {
					if (TextUtils.isEmpty(inputName) || TextUtils.isEmpty(pwd.getText().toString())) {
						ToastUtil.getInstance()._short(getActivity(), "用户名或密码不能为空");
					} else {
						passwordLogin();
					}
				} else {
					if (TextUtils.isEmpty(inputName) || TextUtils.isEmpty(yzm.getText().toString())) {
						ToastUtil.getInstance()._short(getActivity(), "用户名或验证码不能为空");
					} else {
						yzmLogin();
					}
				}

				break;
			//忘记密码
			case R.id.login_forget_tv:
				startActivity(new Intent(getActivity(), ForgetActivity.class));
				break;
			case R.id.login_gone:
				// Switches between plain and masked display of the password and swaps the icon to
				// match.
				if (isgone) {
					gone.setImageResource(R.mipmap.xianshi);
					pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
					isgone = false;
				} else {
					gone.setImageResource(R.mipmap.yincang);
					pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
					isgone = true;
				}
				break;
			//验证码登录
			case R.id.login_login_yzm:
				// Swaps the visible input layout and the toggle label; text already typed in
				// either field is kept.
				if (isPasswordLogin) {
					login_yzm.setText("密码登录");
					lay_pwd.setVisibility(View.GONE);
					lay_yzm.setVisibility(View.VISIBLE);
					isPasswordLogin = false;
				} else {
					login_yzm.setText("验证码登录");
					lay_pwd.setVisibility(View.VISIBLE);
					lay_yzm.setVisibility(View.GONE);
					isPasswordLogin = true;
				}
				break;
			//发送验证码
			case R.id.login_sendyzm:
				// The code is requested only if RegexUtils' simple mobile-number check accepts the
				// username field.
				if (RegexUtils.isMobileSimple(username.getText().toString()))
					sendYZM();
				else
					ToastUtils.showToast(getActivity(), "请输入正确手机号");
				break;

			//微信登录
			case R.id.login_wx:
				//第三方登录的实现
				getwxLogin(getActivity());
				break;
		}
	}

	/**
	 * SMS-code login: posts phone, code and device info, and on code "200" saves the user and
	 * opens the main screen.
	 */
	private void yzmLogin() {
		inputName = username.getText().toString();
		inputYzm = yzm.getText().toString();
		OkHttpUtils
		.post()
		.url(path + yzmlogin)
		.addParams("Telephone", inputName)
		.addParams("Code", inputYzm)
		.addParams("Device", androidbrand)
		.addParams("Version", version)
		.addParams("System", androidversion)
		.addParams("RegFrom", "YOUR_REG_FROM_ID")
		.build()
		.execute(new StringCallback() {
			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);
				// The progress dialog opens before the request is sent and is dismissed in onError
				// or once the reply has been parsed.
				APP.mApp.showDialog(getActivity());
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("这是登录错误", e.toString());
				APP.mApp.dismissDialog();
			}

			@Override
			public void onResponse(String response, int id) {
				// A null body is ignored; any exception while parsing or reading fields, such as a
				// null code, lands in the catch block and is only logged.
				if (response != null) {
					try {
						Gson gson = new Gson();
						BeanLogin beanLogin = gson.fromJson(response, BeanLogin.class);
						BeanLogin.DataBean data = beanLogin.getData();
						ToastUtil.getInstance()._short(getContext(), beanLogin.getMsg());
						APP.mApp.dismissDialog();
						// Only "200" leads to saving the session; for any other code the user sees
						// just the server message shown above.
						if (beanLogin.getCode().equals("200")) {
							setUser(getActivity(), data.getUCode(), data.getUTokenkey(), data.getTelephone(), data.getNickName(),
								data.getUserHead(), data.getBeGoodCount(), data.getAttenCount(),
								data.getFanCount(), data.getIsAdmin(), data.getIsVip(), data.getCreateDate(), true, data);
							toMainActivity(getContext());
							// Finishing the host activity takes the login screen off the back
							// stack.
							getActivity().finish();
						}
					} catch (Exception e) {
						e.printStackTrace();
						// The stack trace is written into a string so it can go to Log.e under one
						// tag.
						StringWriter sw = new StringWriter();
						PrintWriter pw = new PrintWriter(sw, true);
						e.printStackTrace(pw);
						Log.e("这是json错误信息", sw.toString());
					}

				}
			}
		});
	}

	/**
	 * Requests an SMS code with a bare OkHttpClient instead of OkHttpUtils; the reply only
	 * produces a toast of its msg field.
	 */
	private void sendYZM() {
		OkHttpClient mOkHttpClient = new OkHttpClient();
		inputName = username.getText().toString();
		FormBody formBody = new FormBody.Builder()
		.add("telephone",inputName)
		.build();
		final Request request = new Request.Builder()
		.url(path + Sendpath)
		.post(formBody)
		.build();
		Call call = mOkHttpClient.newCall(request);
		Log.e("这是验证码：====",request.url().toString());
		// enqueue returns at once and OkHttp runs the callback on a background thread, so the
		// countdown below starts whatever the server replies.
		call.enqueue(new okhttp3.Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				Log.e("这是验证码：====", e.toString());
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				String body = response.body().string();
				Gson gson = new Gson();
				BeanSendYZM beanSendYZM = gson.fromJson(body, BeanSendYZM.class);
				ToastUtil.getInstance()._long(getActivity(), beanSendYZM.getMsg().toString());
			}
		});
		// The button turns grey and shows the starting seconds, then the first handler tick begins
		// the countdown.
		sendyzm.setTextColor(Color.GRAY);
		sendyzm.setText(time + "s");
		handler.sendEmptyMessage(0);
	}

	/**
	 * Password login: same flow as yzmLogin, but it sends LoginName and Passwords and no RegFrom,
	 * and it shows the message again on both success and failure.
	 */
	private void passwordLogin() {
		inputName = username.getText().toString();
		inputPwd = pwd.getText().toString();
		OkHttpUtils
		.post()
		.url(path + url_login)
		.addParams("LoginName", inputName).addParams("Passwords", inputPwd)
		.addParams("Device", androidbrand)
		.addParams("Version", version)
		.addParams("System", androidversion)
		.build()
		.execute(new StringCallback() {
			@Override
			public void onBefore(Request request, int id) {
				super.onBefore(request, id);
				APP.mApp.showDialog(getActivity());
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				Log.e("这是登录错误", e.toString());
				APP.mApp.dismissDialog();
			}

			@Override
			public void onResponse(String response, int id) {
				try {
					Gson gson = new Gson();
					BeanLogin beanLogin = gson.fromJson(response, BeanLogin.class);
					BeanLogin.DataBean data = beanLogin.getData();
					ToastUtil.getInstance()._short(getContext(), beanLogin.getMsg());
					APP.mApp.dismissDialog();
					if (beanLogin.getCode().equals("200")) {
						setUser(getActivity(),
							data.getUCode(),
							data.getUTokenkey(),
							data.getTelephone(),
							data.getNickName(),
							data.getUserHead(),
							data.getBeGoodCount(),
							data.getAttenCount(),
							data.getFanCount(),
							data.getIsAdmin(),
							data.getIsVip(),
							data.getCreateDate(),
							true, data);
						toMainActivity(getContext());
						ToastUtil.getInstance()._short(getContext(), beanLogin.getMsg());
						getActivity().finish();
					} else {
						ToastUtil.getInstance()._short(getContext(), beanLogin.getMsg());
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

	//页面跳转
	public static void toMainActivity(Context context) {
		// APP.finishActivity is called for MainActivity before a new MainActivity is started from
		// the given context.
		APP.mApp.finishActivity(MainActivity.class);
		context.startActivity(new Intent(context, MainActivity.class));
	}

	//传入值保存
	public static void setUser(Context context, String Ucode, String utokenkey, String telephone, String NickName, String UserHead, String BeGoodCount, String AttenCount, String FanCount, String IsAdmin, String IsVip, String CreateDate, boolean rememberMe, BeanLogin.DataBean data) {
		SharedPreferencesUtils.setParam(context, "Ucode", Ucode);
		SharedPreferencesUtils.setParam(context, "login_json", GsonTools.toJson(data));
		SharedPreferencesUtils.setParam(context, "Utokenkey", utokenkey);
		// The alias comes from data, not from the Ucode argument, with hyphens replaced by
		// underscores; for example "a-b" becomes "a_b".
		JPushInterface.setAlias(context, 1, data.getUCode().replace("-", "_"));
		Set<String> tags = new HashSet<>();
		tags.add("Version8.00");
		tags.add("Version8.01");
		JPushInterface.setTags(context, 2, tags);
	}

	//微信登录调起接口
	public static void getwxLogin(final Activity context) {

		// onStart shows the dialog. onError and onCancel close it. onComplete leaves it open for
		// wxLogin's callback to close.
		UMAuthListener umAuthListener = new UMAuthListener() {
			@Override
			public void onStart(SHARE_MEDIA share_media) {
				APP.mApp.showDialog(context);
			}

			@Override
			public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
				Log.e("这是微信onComplete===", "授权成功" + map);
				// wxLogin is called only when the map is non-null.
				if (map != null) {
					wxLogin(context, map);
				}
			}

			@Override
			public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
				APP.mApp.dismissDialog();
				Log.e("这是微信错误===", throwable.toString());
				ToastUtil.getInstance()._short(context, throwable.toString());
			}

			@Override
			public void onCancel(SHARE_MEDIA share_media, int i) {
				APP.mApp.dismissDialog();
				Log.e("这是微信onCancel===", "取消操作");

			}
		};
		// The authorization state is only logged; getPlatformInfo starts the WeChat flow either
		// way and reports through the listener.
		boolean authorize = UMShareAPI.get(context).isAuthorize(context, SHARE_MEDIA.WEIXIN);
		LogUtils.e("" + authorize);
		UMShareAPI.get(context).getPlatformInfo(context, SHARE_MEDIA.WEIXIN, umAuthListener);
	}

	//上传服务器后进行判断并调出页面
	private static void wxLogin(final Activity context, final Map<String, String> map) {
		// Posts the WeChat profile values read from the map keys openid, profile_image_url, name
		// and unionid, with Sex fixed at "1". The version is computed here because this static
		// method cannot rely on the field set by initData.
		OkHttpUtils
		.post()
		.addParams("Openid", map.get("openid"))
		.addParams("UserHead", map.get("profile_image_url"))
		.addParams("NickName", map.get("name"))
		.addParams("UnionId", map.get("unionid"))
		.addParams("Sex", "1")
		.addParams("Device", androidbrand)
		.addParams("Version", APP.getLocalVersionName(context))
		.addParams("System", androidversion)
		.addParams("RegFrom", "YOUR_REG_FROM_ID")
		.url("https://api.photoapp.example/api/wxLogin")
		.build()
		.execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
				APP.mApp.dismissDialog();
			}

			@Override
			public void onResponse(String response, int id) {
				if (response != null) {
					try {
						// Parsing uses GsonTools here rather than a fresh Gson as the other two
						// login paths do.
						final BeanLogin beanLogin = GsonTools.getObj(response, BeanLogin.class);
						final BeanLogin.DataBean data = beanLogin.getData();
						ToastUtil.getInstance()._short(context, beanLogin.getMsg());
						Log.e("这是code=====", beanLogin.getCode());
						APP.mApp.dismissDialog();
						if (beanLogin.getCode().equals("200")) {
							// An account with no telephone goes to WXboundActivity with the openid
							// and the login data, and the host stays open. Otherwise it follows
							// the same save-and-open path as the other logins.
							if (TextUtils.isEmpty(data.getTelephone())) {
								Intent intent = new Intent(context,WXboundActivity.class);
								intent.putExtra("openid",map.get("openid"));
								intent.putExtra("loginData",data);
								context.startActivity(intent);
							} else {
								setUser(context, data.getUCode(), data.getUTokenkey(), data.getTelephone(), data.getNickName(),
									data.getUserHead(), data.getBeGoodCount(), data.getAttenCount(),
									data.getFanCount(), data.getIsAdmin(), data.getIsVip(), data.getCreateDate(), true, data);
								toMainActivity(context);
								context.finish();
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Null or empty input returns false. Example: "13812345678" matches "138" followed by eight
	 * digits, so it returns true. "15412345678" returns false, because 15 must not be followed by
	 * 4.
	 */
	public static boolean isMobileNO(String phoneInput) {
		if (TextUtils.isEmpty(phoneInput))
			return false;
		else
			return phoneInput.matches("^((13[0-9])|(14[5,7,9])|(15[^4])|(18[0-9])|(17[0,1,3,5,6,7,8]))\\d{8}$");
	}

	/**
	 * When an alias operation reports error code 6002, message 100 is scheduled 60000 ms later to
	 * set the alias and tags again; any other code is only logged.
	 */
	private JPushMessageReceiver jPushMessageReceiver = new JPushMessageReceiver() {
		@Override
		public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
			super.onAliasOperatorResult(context, jPushMessage);
			if (jPushMessage.getErrorCode() == 6002) {
				Message m = Message.obtain();
				m.what = 100;
				handler.sendMessageDelayed(m, 60000);
			} else {
				Log.e("onAliasOperatorResult: ", jPushMessage.getErrorCode() + "");
			}
		}
	};
}
