/*
 * Hosts the Unity player inside a NativeActivity and connects it to YSDK login, payment,
 * anti-addiction and crash reporting, and to two ad SDKs. Public methods called from the Unity
 * side mostly record a little state and post a message code to `handler`. `handler` then runs the
 * real work: paying, showing the login view, showing ads, showing the info page or exiting.
 * Results go back to Unity through `UnityPlayer.UnitySendMessage`, for example the pay result to
 * "InAppPayments". The static `mContext`, `instance` and `mAntiAddictExecuteState` let the static
 * anti-addiction code reach this activity, so they must be set in `onCreate` before any YSDK
 * callback arrives.
 */
package com.privera.traincrisis.qq;

import android.app.AlertDialog;
import android.app.NativeActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UnityPlayerNativeActivity extends NativeActivity {
	
	private TTAdNative mTTAdNative;
	private TTNativeExpressAd mTTAd;
	/**
	 * Pay result code passed from the pay callback to `PayResult` through message 9: 0 cancel, 1
	 * success, 2 fail, 3 not bought; `PayResult` sets it back to -1 after sending.
	 */
	private int payStatus = 0;
	
	private String name = null;
	private String price = null;
	/**
	 * Index into `payWay` chosen by `OrderPrice`; `doPay` turns it into the goods id, so index 5
	 * becomes "ID5".
	 */
	private int num = 0;
	
	private ViewGroup mContainer;//banner容器
	private ViewGroup mAppInfoView;//应用信息视图容器
	private TTAdNative mTTAdNativeBanner;
	private TTNativeExpressAd mTTAdBanner;
	
	private String interstitialId = "YOUR_TT_INTERSTITIAL_CODE_ID";//穿山甲插屏广告ID
	private String bannerId = "YOUR_TT_BANNER_CODE_ID";//穿山甲BannerID
	
	private static final String APPID = "YOUR_GDT_APP_ID";//广点通APPID
	private static final String InterstitialPosID = "YOUR_GDT_INTERSTITIAL_POS_ID";//广点通广告位id--插屏广告ID
	private static final String BannerPosID = "YOUR_GDT_BANNER_POS_ID";//广点通广告位id--BannerID
	
	private RelativeLayout mBannerContainer;//banner--TT
	private NativeExpressADView nativeExpressADView;
	private  NativeExpressAD nativeExpressAD;
	private RelativeLayout InterstitialContainer;//Interstitial--GDT
	private RelativeLayout LoginContainer;//登录界面容器
    private  ViewGroup mGDTContainer;
    
    String oneHourTip = "根据健康系统限制，由于您是未成年玩家，非节假日仅能游戏1.5小时。您今天已经进行游戏1小时，请注意休息。";
    String nightTip = "根据健康系统限制，由于您是未成年玩家，每天22：00～次日8：00无法登陆游戏，请注意休息。";
    String timeUpTip = "根据健康系统限制，由于您是未成年玩家，非节假日仅能游戏1.5小时。您今天已经进行游戏1.5小时，不能继续游戏，请注意休息";
    //计费点：名称, 价格
    private static String[][]payWay = new String[][]{{"4000金币（超值礼包）","10"},{"9000送1000金币","80"},{"50000送50000金币","280"},{"150000送150000金币","680"},
        	{"500000金币送500000金币","1680"},{"跳过本关","30"},{"解锁当前场景全部关卡","180"},{"6元购买10体力","60"},{"超值体礼包60体力送1w金币","180"},
            };

	private final String TAG = "opposdk";

	/**
	 * 支付的 APPKEY
	 */
	private final String MIDAS_APPKEY = "YOUR_MIDAS_APPKEY";

	/**
	 * Set in `onCreate`; the static `executeInstruction` builds its dialogs on it, so those
	 * dialogs need a created activity.
	 */
	public static Context mContext;

	protected UnityPlayer mUnityPlayer;

	/**
	 * Same object as `mContext`, kept so static code can reach the instance `handler` to post the
	 * exit message 8.
	 */
	private static UnityPlayerNativeActivity instance;
	/**
	 * True while an anti-addiction instruction is being shown, so a second notification does not
	 * open a second dialog or report a second execution.
	 */
	public static boolean mAntiAddictExecuteState = false;

	@Override
    protected void onCreate (Bundle savedInstanceState)
    {
        // Window features must be requested before content is added, so this runs ahead of
        // `super.onCreate` and `setContentView`.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        mContext = this;
        instance = this;
        // Passing null keeps NativeActivity from taking the window surface, so the UnityPlayer
        // view added below can render into it.
        getWindow().takeSurface(null);
        setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);
        getWindow().setFormat(PixelFormat.RGBX_8888);
        mUnityPlayer = new UnityPlayer(this);
        // If the player settings have no "hide_status_bar" entry, the default is true and the
        // window goes fullscreen.
        if (mUnityPlayer.getSettings ().getBoolean ("hide_status_bar", true))
            getWindow ().setFlags (WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                   WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // The YSDK listeners are fields that use `mContext`, `instance` and `handler`, so they are
        // registered only after those are ready.
        YSDKApi.setBuglyListener(sBuglyListener);
        YSDKApi.setUserListener(sUserListener);

        YSDKApi.setAntiAddictListener(sAntiAddictListener);
    }

    @Override protected void onDestroy ()
    {
        // Unity is stopped before the activity is torn down; the ad objects are destroyed
        // afterwards, and only if one was ever loaded.
        mUnityPlayer.quit();
        super.onDestroy();
		if (mTTAd != null) {
			mTTAd.destroy();
		}
		if (mTTAdBanner != null) {
			mTTAdBanner.destroy();
		}
    }

    // onPause()/onResume() 必须要发送给UnityPlayer, 以启用图形和声音
    @Override protected void onPause()
    {
        super.onPause();
        mUnityPlayer.pause();
    }

    @Override protected void onResume()
    {
        super.onResume();
        mUnityPlayer.resume();
    }
    // 任何配置的改变，像 横竖屏 切换 或者 键盘可用性的改变,
    // UnityPlayer都要立即处理
    @Override public void onConfigurationChanged (Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }


    // 让Unity窗口处理获取焦点等事件
    @Override public void onWindowFocusChanged (boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // 最终要处理所有的响应，所有在Unity中会忽略这些事件
    @Override public boolean dispatchKeyEvent (KeyEvent event)
    {
        // Only ACTION_MULTIPLE key events go straight to Unity; the rest take the normal dispatch
        // path and reach Unity through `onKeyDown` and `onKeyUp` below.
        if (event.getAction () == KeyEvent.ACTION_MULTIPLE)
            return mUnityPlayer.injectEvent (event);
        return super.dispatchKeyEvent (event);
    }

    @Override public boolean onKeyUp (int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onKeyDown (int keyCode, KeyEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    @Override public boolean onTouchEvent (MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }

    /* API12 */
    @Override public boolean onGenericMotionEvent (MotionEvent event)
    {
        return mUnityPlayer.injectEvent(event);
    }


    //##############Unity To Java Start#############//
	public void showExchangeCodeAlert(String str) {
		Log.d(TAG, "This Android Java showExchangeCodeAlert(String str)v In !!!");
	}

	public void showSubmitPlayerNameAlert(String str) {
		Log.d(TAG, "This Android Java showSubmitPlayerNameAlert(String str)v In !!!");
	}

	public void showToast(String str) {
		Log.d(TAG,str);
	}

	public void showMyToast(String str) {
		Log.d(TAG,str);
	}

	public void InitBaiduSDK(String banner) {
		Log.d(TAG, "This is Android Java InitBaiduAds !!!! :" + banner);
	}

	public void MoreGames() {
	}

	public void pauseGame() {
	}

	public void PauseGame(String info) {
		Log.d(TAG, "This is Android Java PauseGame !!!! :" + info);
	}

	public void MoreGames(String info) {
	}

	public void closeWaitView(String info) {
	}

	/**
	 * The `getGameConfig*` methods and the stubs around them ignore their argument and return
	 * fixed values or only log; `GetGameCPType`, `GetPhoneSimState` and `isMusicEnable` always
	 * return 1.
	 */
	public String getGameConfigChannel(String info) {
		return "vivo";
	}

	public String getGameConfigCompany(String info) {
		return "tywx";
	}

	public String getGameConfigGameId(String info) {
		return "25";
	}

	public String getGameConfigOperate(String info) {
		return "3wang";
	}

	public String getGameConfigVersion(String info) {
		return "2.3.2";
	}

	/**
	 * Joins company, game id, channel and version with '|' into a four-field string, and logs the
	 * same string before returning it.
	 */
	public String GetGameConfigInfo(String info) {
		Log.i(TAG, "####### GetGameConfigInfo: " + getGameConfigCompany("")+ "|" + getGameConfigGameId("") + "|" + getGameConfigChannel("") + "|" + getGameConfigVersion(""));
		return getGameConfigCompany("")+ "|" + getGameConfigGameId("") + "|" + getGameConfigChannel("") + "|" + getGameConfigVersion("");
	}

	public int GetGameCPType(String info) {
		Log.d(TAG, "This is Android Java GetGameCPType !!!! :" + info + "-1");
		return 1;
	}

	public int GetPhoneSimState(String info) {
		Log.d(TAG, "This is Android Java GetGameCPType !!!! :" + info + "-");
		return 1;
	}

	public int isMusicEnable(String info) {
		return 1;
	}
    //##############Unity To Java End#############//


	private UserListener sUserListener = new UserListener() {

		@Override
		public void OnLoginNotify(UserLoginRet ret) {
			Log.d("opposdk", "OnLoginNotify");
			Log.d("opposdk", "ret.flag" + ret.flag);
			Log.d("opposdk", ret.toString());
			// Only flag 0 counts as success; every listed error flag shares the default branch, so
			// any non-zero flag logs the user out.
			switch (ret.flag) {
			case 0:
				//登录成功
				userLoginSuc();
				break;

			case 1001:
			case 1002:
			case 1003:
			case 1004:
			case 1005:
			case 2000:
			case 2001:
			case 2002:
			case 2003:
			case 2004:
			case 3100:
			case 3101:
			default:
				//登录失败，注销
				userLogout();
				break;
		}
		}

		@Override
		public void OnWakeupNotify(WakeupRet ret) {
			Log.d("opposdk", "OnWakeupNotify");
			Log.d("opposdk", "flag:"+ret.flag);
			Log.d("opposdk", "platform:"+ret.platform);
			// The platform is recorded before the flag is checked, so it is updated even when the
			// wakeup leads to a logout.
			AppUtils.updateLoginPlatform(ret.platform);

			// 3302 needs no action, 3303 asks the user which account to use, and 3301 or any other
			// flag logs out.
			if (3302 == ret.flag) {
				// 无需处理
			} else if (3303 == ret.flag){
				Log.d("opposdk", "diff account");
				choseUserToLogin();
			} else if (3301 == ret.flag){
				Log.d("opposdk", "need login");
				userLogout();
			} else {
				Log.d("opposdk", "logout");
				userLogout();
			}
		}

		@Override
		public void OnRelationNotify(UserRelationRet ret) {
			StringBuilder builder = new StringBuilder();
			builder.append("flag:");
			builder.append(ret.flag);

			builder.append("\n");
			builder.append("msg:");
			builder.append(ret.msg);

			builder.append("\n");
			builder.append("platform:");
			builder.append(ret.platform);

			builder.append("\n");

			// Only the first person is logged; a null or empty list logs a fixed marker instead.
			if (null != ret.persons && ret.persons.size() > 0) {
				PersonInfo info = ret.persons.firstElement();

				builder.append( "UserInfoResponse json:");
				builder.append("\n");

				builder.append("nick_name: ");
				builder.append(info.nickName);

				builder.append("\n");
				builder.append("open_id: ");
				builder.append(info.openId);

				builder.append("\n");
				builder.append("userId: ");
				builder.append(info.userId);

				builder.append("\n");
				builder.append("gender: ");
				builder.append(info.gender);
				builder.append("\n");

				builder.append("picture_small: ");
				builder.append(info.pictureSmall);
				builder.append("\n");

				builder.append("picture_middle: ");
				builder.append(info.pictureMiddle);
				builder.append("\n");

				builder.append("picture_large: ");
				builder.append(info.pictureLarge);
				builder.append("\n");

				builder.append("provice: ");
				builder.append(info.province);
				builder.append("\n");

				builder.append("city: ");
				builder.append(info.city);
				builder.append("\n");

				builder.append("country: ");
				builder.append(info.country);
				builder.append("\n");
			} else {
				builder.append("relationRet.persons is bad");
			}
			Log.d("opposdk", "OnRelationNotify" + builder.toString());
		}
	};

	private BuglyListener sBuglyListener = new BuglyListener() {

		@Override
		public String OnCrashExtMessageNotify() {
			Log.d("opposdk", "OnCrashExtMessageNotify called");
			Date date = new Date();
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					"yyyy-MM-dd hh:mm:ss");
			return "new Upload extra crashing message for bugly on "
					+ dateFormat.format(date);
		}

		@Override
		public byte[] OnCrashExtDataNotify() {
			// Returning null adds no extra binary data to crash reports.
			return null;
		}

	};

	private AntiAddictListener sAntiAddictListener = new AntiAddictListener() {
		@Override
		public void onTimeLimitNotify(AntiAddictRet ret) {
			// Non-zero `ret.ret` notifications are ignored; for zero, every `ruleFamily` branch
			// does nothing, so `executeInstruction` runs for all of them.
			if (0 == ret.ret) {
				switch (ret.ruleFamily) {
					case "xg_guset":
						break;
					case "xg_work_tip":
						break;
					case "xg_work_noplay":
						break;
					case "xg_holiday_tip":
						break;
					case "xg_holiday_noplay":
						break;
					case "xg_alltime_noplaytime":
						break;
				}
				executeInstruction(ret);
			}
		}

		@Override
		public void onLoginLimitNotify(AntiAddictRet ret) {
			if (0 == ret.ret) {
				switch (ret.ruleFamily) {
					case "xg_guset":
						break;
					case "xg_work_tip":
						break;
					case "xg_work_noplay":
						break;
					case "xg_holiday_tip":
						break;
					case "xg_holiday_noplay":
						break;
					case "xg_alltime_noplaytime":
						break;
				}
				executeInstruction(ret);
			}
		}
	};

	/**
	 * Type 1 and 2 show a dialog that cannot be cancelled, and with modal 1 the app exits once it
	 * is acknowledged. Type 3 exits without a dialog. Other types do nothing and are not reported.
	 * Each executed instruction is reported to YSDK with the current time.
	 */
	public static void executeInstruction(final AntiAddictRet ret) {
		// Copied into a final local so the click listener below can read it after this method
		// returns.
		final int modal = ret.modal;
		switch (ret.type) {
			case 1:
			case 2:
				// The flag is set before the dialog opens and is cleared only by its button, so
				// notifications arriving while it is open are dropped.
				if (!mAntiAddictExecuteState) {
					changeExecuteState(true);
					AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
					builder.setTitle(ret.title);
					builder.setMessage(ret.content);
					builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// Modal 1 posts exit code 8 through the activity's handler; the flag
							// is still cleared here, but the exit ends the process.
							if (1 == modal) {
								instance.handler.sendEmptyMessage(8);
							}
							changeExecuteState(false);
						}
					});
					builder.setCancelable(false);
					builder.show();
					YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
				}
				break;
			case 3:
				if (!mAntiAddictExecuteState) {
					changeExecuteState(true);
					// The flag is never cleared on this path, because message 8 finishes the
					// activity and ends the process.
					instance.handler.sendEmptyMessage(8);
					YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
				}
				break;
		}
	}

	/**
	 * The only writer of `mAntiAddictExecuteState`, used by both branches of `executeInstruction`.
	 */
	private static void changeExecuteState(boolean state) {
		mAntiAddictExecuteState = state;
	}

	// 登录成功
	public void userLoginSuc(){
		// 登陆成功以后， 可以查看登陆的结果信息了
		UserLoginRet ret = new UserLoginRet();
		// `getLoginRecord` fills the fresh `UserLoginRet` in place, so `ret` holds the current
		// login state after this call.
		YSDKApi.getLoginRecord(ret);
		Log.d("opposdk", "userLoginSuc_flag: " + ret.flag);
		Log.d("opposdk", "userLoginSuc_platform: " + ret.platform);

		// A failed record logs out and returns without telling Unity. Platforms 1, 2 and 7 close
		// the login view, if one was ever created. Any other platform keeps the view. All
		// successful records then post message 1, which calls Unity's LoginGameForJava.
		if (ret.ret != 0) {
			// 登陆失败了
			Log.d("opposdk", "UserLogin error!!!");
			userLogout();
			return;
		} else if (ret.platform == 1) {
			// QQ
			if(null != LoginContainer){
				LoginContainer.removeAllViews();
			}
		} else if (ret.platform == 2) {
			// 微信
			if(null != LoginContainer){
				LoginContainer.removeAllViews();
			}
		} else if (ret.platform == 7) {
			if(null != LoginContainer){
				LoginContainer.removeAllViews();
			}
		}

		//登陆成功以后获取登陆信息
		handler.sendEmptyMessage(1);
	}

	// 注销登录
	public void userLogout() {
		// Only asks YSDK to log out; no login view is closed and Unity is not told.
		YSDKApi.logout();
	}

	// 异账号时提示选择登录账号
	public void choseUserToLogin(){
		// Runs on the UI thread of whatever activity `AppUtils` reports as current, because this
		// is reached from a YSDK callback.
		AppUtils.getCurActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(AppUtils.getCurActivity());
				builder.setTitle("异账号提示");
				builder.setMessage("你当前拉起的账号与你本地的账号不一致，请选择使用哪个账号登陆：");

				builder.setPositiveButton("本地账号", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(mContext, "选择使用本地账号",
								Toast.LENGTH_SHORT).show();
						// `false` keeps the local account; if the switch fails the user is logged
						// out.
						boolean ret = YSDKApi.switchUser(false);
						if (ret == false) {
							// 失败后处理，当前默认为登出注销
							userLogout();
						}
					}
				});

				builder.setNeutralButton("拉起账号", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Toast.makeText(mContext, "选择使用拉起账号",
								Toast.LENGTH_SHORT).show();
						// `true` switches to the account that launched the app; if the switch
						// fails, the current login record is treated as a success instead.
						boolean ret = YSDKApi.switchUser(true);
						if (ret == false) {
							// 失败后处理，当前默认为换用拉起账号
							userLoginSuc();
						}
					}
				});

				builder.show();

			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d("opposdk", "onNewIntent");
	}

	//登录结果回调
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("opposdk", "onActivityResult：" + resultCode);
		// Login results from the QQ or WeChat apps come back here and must be passed on to YSDK to
		// complete the login.
		YSDKApi.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void showLoginDialog(){
		// Each call adds a new wrap-content container on top of the Unity view and points
		// `LoginContainer` at it; `userLoginSuc` and the close button clear it by removing its
		// children.
		LoginContainer = new RelativeLayout(UnityPlayerNativeActivity.this);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		UnityPlayerNativeActivity.this.addContentView(LoginContainer, lp);
		// The layout must provide views with ids qq, wechat and close; the listeners below are set
		// on them without a null check.
		View view = LayoutInflater.from(LoginContainer.getContext()).inflate(R.layout.login_activity, null);	//加载自定义可布局
		ImageView qq = view.findViewById(R.id.qq);
		ImageView wechat = view.findViewById(R.id.wechat);
		ImageView close = view.findViewById(R.id.close);
		if(view != null){
			LoginContainer.removeAllViews();
			LoginContainer.addView(view);
		}
		// The buttons only start a platform login; the result arrives later in
		// `sUserListener.OnLoginNotify`.
		qq.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				YSDKApi.login(ePlatform.QQ);
			}
		});
		wechat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				YSDKApi.login(ePlatform.WX);
			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LoginContainer.removeAllViews();
			}
		});
	}

	public void  MoreOppo()
	{
		Log.i("opposdk", "MoreOppo");

	}

	public void ExitGame(String info) {

		// The argument is ignored; message 8 runs `exit` on the handler's thread.
		handler.sendEmptyMessage(8);
	}


	public void exit(){
		// The activity is finished first and then the VM is stopped, so no later lifecycle work
		// runs.
		this.finish();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * 计费
	 *
	 * @param priceId 计费点下标
	 */

	public void OrderPrice(int priceId) {
		Log.d(TAG, "java  OrderPrice:" + priceId);
		// `priceId` must be 0 to 8, the row indexes of `payWay`, or this throws. For example, 5
		// stores price "30" and that row's name. The fields are read later by `doPay` through
		// message 0.
		price = payWay[priceId][1];
		name  = payWay[priceId][0];
		num = priceId;
		handler.sendEmptyMessage(0);
	}
	/*
	 * 计费回调
	 * 传递值的范围为0，1，2，3这4个int值
	 * 0：取消
	 * 1：成功
	 * 2：失败
	 * 3：暂未购买，取消支付。
	 */
	private void PayByResult(int status){
		// Posts message 9 so that `PayResult` sends the code to Unity from the handler's thread
		// rather than from the SDK callback.
		payStatus = status;
		handler.sendEmptyMessage(9);
	}

	public void PayResult(){
		// Maps the code to the Unity state string; an unknown code, including the reset value -1,
		// sends nothing.
		switch (payStatus){
			case 0:
				javaResluteFunc("STATE_COMPLETE_CANCEL");
				break;
			case 1:
				javaResluteFunc("STATE_COMPLETE_OK");
				break;
			case 2:
				javaResluteFunc("STATE_COMPLETE_FAIL");
				break;
			case 3:
				javaResluteFunc("STATE_COMPLETE_PAY");
				break;
			default:
				break;
		}
		payStatus = -1;
	}

	public void javaResluteFunc(String RST) {
		// Appends fixed fields, so status 1 sends "STATE_COMPLETE_OK|001|1" to
		// InAppPayments.GetPayResult.
		String msg = RST + "|001|1";
		UnityPlayer.UnitySendMessage("InAppPayments", "GetPayResult", msg);
		Log.d(TAG, "javaResluteFunc Java Send = " + msg);
	}

	//获取单机开关接口：
	public void btnVisable()
	{
		// Always sends "0"; `HttpUtils.isBtnVisable` is only logged, not used to choose the value.
		UnityPlayer.UnitySendMessage("InAppPayments", "GetJGButtonVisable", "0");
		Log.d(TAG, " HttpUtils.isBtnVisable:" + HttpUtils.isBtnVisable);
	}

	/**
	 * 用户登陆
	 */

	public void Login() {
		Log.d(TAG, "java  login");
		// Message 2 opens the QQ/WeChat login view on the handler's thread.
		handler.sendEmptyMessage(2);
	}

	private void signInCode(){
		// Called after a successful login through message 1; tells the "Main Camera" object in
		// Unity to start its login.
		UnityPlayer.UnitySendMessage("Main Camera", "LoginGameForJava", "login....");
	}

	private void doPay(){
		PayItem goods = new PayItem();
		goods.id = "ID" + num;//商品的id
		goods.name = name;//商品名称
		goods.desc = name;
		// `price` must be a decimal integer string from `payWay`; because `num` is fixed at 1,
		// this is also the total price.
		goods.price = Integer.parseInt(price);//商品总价格。注意：一定要和 goods.num 对应上
		goods.num = 1;//商品数量
		Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.gold);
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		// The goods icon is the `gold` drawable encoded as PNG bytes; the result arrives
		// asynchronously in `OnPayNotify`.
		YSDKApi.buyGoods(false,"1",goods,MIDAS_APPKEY,output.toByteArray(),"midasExt","ysdkExt",new PayListener() {
			@Override
			public void OnPayNotify(PayRet payRet) {
				Log.d("opposdk", "用户：" + payRet.toString());
				// With `ret` 0, payState 0 reports 1 (success), 1 reports 2, and 2 reports 0;
				// state -1 only logs, so Unity receives no result for it.
				if (payRet.ret == 0) {
					switch (payRet.payState) {
						case 0: //支付成功
							Log.d("opposdk", "用户支付成功，支付金额"+payRet.realSaveNum+";使用渠道："+payRet.payChannel+";发货状态："+payRet.provideState+";业务类型："+payRet.extendInfo+";建议查询余额："+payRet.toString());
							PayByResult(1);
							break;
						case 1: //用户支付取消
							Log.d("opposdk", "用户取消支付：" + payRet.toString());
							PayByResult(2);
							break;
						case -1: //用户支付结果未知,建议查询余额
							Log.d("opposdk", "用户支付结果未知，建议查询余额：" + payRet.toString());
							break;
						case 2: //支付异常
							Log.d("opposdk", "支付异常" + payRet.toString());
							PayByResult(0);
							break;
					}
				}
				//支付失败
				else {
					// Any non-zero `ret` reports status 0 after logging; flag 3100 also logs the
					// user out first.
					switch (payRet.flag) {
						case 4001:
							Log.d("opposdk", "用户取消支付：" + payRet.toString());
							break;
						case 3100:
							Log.d("opposdk", "登录态过期，请重新登录："+payRet.toString());
							userLogout();
							break;
						case 4002:
							Log.d("opposdk", "支付失败，参数错误：" + payRet.toString());
							break;
						default:
							Log.d("opposdk", "支付异常：" + payRet.toString());
							break;
					}
					PayByResult(0);
				}
			}

		});
	}


	/**
	 * 显示广告
	 *
	 * @param info 团队广告位编号
	 */

	public void showAD(int info) {
		// Routes by server-side flags: nothing if ads are off. `isGDT` takes priority and posts
		// 12. `isTT` posts 12 when `isPingBi` is set and 11 otherwise. If neither flag is set,
		// nothing happens. `info` is only logged.
		if(HttpUtils.isAdState){
			if(HttpUtils.isGDT){
				handler.sendEmptyMessage(12);
			}else if(HttpUtils.isTT){
				if(HttpUtils.isPingBi){
					handler.sendEmptyMessage(12);
				}else{
					handler.sendEmptyMessage(11);
				}
			}
		}
		Log.d(TAG, "showAD = " + info);
	}

	public void showBannerAD(int info) {
		// Only slot 3 shows an ad, and it uses the same interstitial routing as `showAD`.
		if(info == 3){
			if(HttpUtils.isAdState){
				if(HttpUtils.isGDT){
					handler.sendEmptyMessage(12);
				}else if(HttpUtils.isTT){
					if(HttpUtils.isPingBi){
						handler.sendEmptyMessage(12);
					}else{
						handler.sendEmptyMessage(11);
					}
				}
			}
		}
		Log.d(TAG, "showBannerAD = " + info);
	}

	/*
	  * 按广告开关展示广点通或穿山甲插屏广告
	  */
	public void showAllAD() {
		Log.d(TAG, "showAllAD ");
		if(HttpUtils.isAdState){
			if(HttpUtils.isGDT){
				handler.sendEmptyMessage(12);
			}else if(HttpUtils.isTT){
				if(HttpUtils.isPingBi){
					handler.sendEmptyMessage(12);
				}else{
					handler.sendEmptyMessage(11);
				}
			}
		}
	}

	public void closeBanner(){
		Log.d(TAG, "closeBanner ");
	}


	private String infoStr;
	/**
	 * 展示应用信息
	 */
	public void zc(){
		Log.d(TAG, "zc:");
		// `infoStr` picks the page `showAppInfo` shows; it is set before posting so the handler
		// sees it.
		infoStr = "ZC";
		handler.sendEmptyMessage(14);
	}

	public void xy(){
		Log.d(TAG, "xy:");
		infoStr = "XY";
		handler.sendEmptyMessage(14);
	}

	public void more(){}


	public void showAppInfo(){
		// Each call adds a new full-screen container; the close button empties it but leaves it in
		// the view tree. Any `infoStr` other than "XY" shows the "ZC" texts, and `infoStr` must
		// have been set by `zc` or `xy` first.
		mAppInfoView = new RelativeLayout(this);
		View view = LayoutInflater.from(this).inflate(R.layout.activity_info, null);
		ImageView close = view.findViewById(R.id.info_close);
		TextView title = view.findViewById(R.id.info_name);
		TextView info = view.findViewById(R.id.info);
		if(infoStr.equals("XY")){
			title.setText(R.string.title_xy);
			info.setText(R.string.show_xy);

		}else{
			title.setText(R.string.title_zc);
			info.setText(R.string.show_zc);
		}
		// Lets the long info text scroll inside its TextView.
		info.setMovementMethod(ScrollingMovementMethod.getInstance());
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mAppInfoView.removeAllViews();
			}
		});
		mAppInfoView.addView(view);
		RelativeLayout.LayoutParams params =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		addContentView(mAppInfoView,params);
	}

	//穿山甲插屏广告
	private void InterstitialAD_TT() {
		//step1:创建TTAdNative对象,用于调用广告请求接口
		mTTAdNative = TTAdManagerHolder.get().createAdNative(UnityPlayerNativeActivity.this);
		// A new ad client is created on every interstitial request; the request asks for one
		// 500x330 dp express ad.
		TTAdManagerHolder.get().requestPermissionIfNecessary(this);
		//step2:创建广告请求参数AdSlot并请求广告
		loadExpressAd(interstitialId, 500, 330);
	}

	private void loadExpressAd(String codeId,int expressViewWidth,int expressViewHeight) {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				//模板广告需要设置期望个性化模板广告的大小,单位dp,代表广告宽高
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
				.build();

		//请求广告
		mTTAdNative.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d(TAG, "load error : " + code + ", " + message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				if (ads == null || ads.size() == 0) {
					return;
				}
				// The previous interstitial is destroyed before the new one replaces it;
				// `onDestroy` destroys the last one.
				if (mTTAd != null) {
					mTTAd.destroy();
				}
				mTTAd = ads.get(0);
				bindAdListener(mTTAd);
				// Loading does not show the ad: `onRenderSuccess` in `bindAdListener` shows it
				// once rendering finishes.
				mTTAd.render();//调用render方法进行renderui渲染
			}
		});
	}

	//绑定广告展示监听器
	private void bindAdListener(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
			@Override
			public void onAdDismiss() {
				Log.d("opposdk", "广告关闭");
			}

			@Override
			public void onAdClicked(View view, int type) {
				Log.d("opposdk", "广告被点击");
			}

			@Override
			public void onAdShow(View view, int type) {
				Log.d("opposdk", "广告展示");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Log.d("opposdk", msg +" code:"+code);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				Log.d("opposdk", "渲染成功");
				// Reads the field rather than the parameter, so it shows whichever ad `mTTAd`
				// holds when rendering completes.
				mTTAd.showInteractionExpressAd(UnityPlayerNativeActivity.this);
			}
		});
	}

	//穿山甲 Banner 广告
	private void Banner_TT() {
		// The outer container wraps content over the Unity view; the inner `mContainer` sits at
		// the parent's bottom, and the rendered banner view is added to it.
		mBannerContainer = new RelativeLayout(UnityPlayerNativeActivity.this);
		RelativeLayout.LayoutParams lp =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		UnityPlayerNativeActivity.this.addContentView(mBannerContainer, lp);
		//普通布局
		RelativeLayout.LayoutParams lp_card =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		/**
		 * 让广告显示在屏幕底部
		 */

		lp_card.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		mContainer = new RelativeLayout(UnityPlayerNativeActivity.this);
		mBannerContainer.addView(mContainer, lp_card);

		//step1:创建TTAdNative对象,用于调用广告请求接口
		mTTAdNativeBanner = TTAdManagerHolder.get().createAdNative(this);
		TTAdManagerHolder.get().requestPermissionIfNecessary(this);
		// Requests one 600x50 dp banner.
		loadExpressAdBanner(bannerId, 600, 50);
	}

	private void loadExpressAdBanner(String codeId,int expressViewWidth,int expressViewHeight) {
		AdSlot adSlot = new AdSlot.Builder()
				.setCodeId(codeId)
				//模板广告需要设置期望个性化模板广告的大小,单位dp,代表广告宽高
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
				.build();

		//请求广告
		mTTAdNativeBanner.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				Log.d("opposdk", "load error : " + code + ", " + message);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				if (ads == null || ads.size() == 0) {
					return;
				}
				// The new banner replaces the field directly; the dislike callback is bound in
				// `BannerbindAdListener` before rendering.
				mTTAdBanner = ads.get(0);
				BannerbindAdListener(mTTAdBanner);
				mTTAdBanner.render();//调用render方法进行renderui渲染
			}
		});
	}

	//绑定广告展示监听器
	private void BannerbindAdListener(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
			@Override
			public void onAdClicked(View view, int type) {
				Log.d("opposdk", "广告被点击");
			}

			@Override
			public void onAdShow(View view, int type) {
				Log.d("opposdk", "广告展示");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				Log.d("opposdk", msg +" code:"+code);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				Log.d("opposdk", "渲染成功");
				// The SDK returns the rendered view here, so it is attached to the bottom-aligned
				// `mContainer` only after rendering succeeds.
				mContainer.addView(view);
			}
		});
		bindDislike(ad, false);
	}

	private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
		//使用默认模板中默认dislike弹出样式
		ad.setDislikeCallback(UnityPlayerNativeActivity.this, new TTAdDislike.DislikeInteractionCallback() {
			@Override
			public void onSelected(int position, String value) {
				// Choosing any dislike reason removes the whole banner area; cancel, refuse and
				// show do nothing.
				mBannerContainer.removeAllViews();
			}

			@Override
			public void onCancel() {

			}

			@Override
			public void onRefuse() {

			}

			@Override
			public void onShow() {

			}
		});
	}

	private void CloseBannerTT(){
		if(null != mBannerContainer){
			// Does nothing if the banner area was never created.
			mBannerContainer.removeAllViews();
		}
	}

	/**
	 * 获取广点通Size：高度为屏幕高度（dp），宽度为高度的1.15倍
	 */

	private ADSize getMyADSize() {
		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		// Screen height in dp, for example 1080 px at density 3.0 gives 360; the width is 360 ×
		// 1.15 = 414.
		int dpHeight = (int) (dm.heightPixels / dm.density);    // 屏幕高度（dp）

		return new ADSize((int) (dpHeight*1.15), dpHeight);
	}

	//广点通插屏广告
	private void InterstitialAD_GDT() {

		// The previous interstitial container is removed from its parent first, so repeated ads do
		// not stack containers.
		if (InterstitialContainer != null) {
			((ViewGroup) InterstitialContainer.getParent()).removeView(InterstitialContainer);
		}
		InterstitialContainer = new RelativeLayout(UnityPlayerNativeActivity.this);
		RelativeLayout.LayoutParams lp =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		UnityPlayerNativeActivity.this.addContentView(InterstitialContainer, lp);

		Log.i(TAG, "InterstitialAD===========！");

		/**
		 * 左对齐后用左边距让广告水平居中
		 */
		RelativeLayout.LayoutParams lp_card =
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Left-aligned, then shifted right by half the unused width; for a 2340x1080 px screen the
		// margin is (2340 − 1242) / 2 = 549.
		lp_card.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);

		WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		int widthPixels = wm.getDefaultDisplay().getWidth();
		int heightPixels = wm.getDefaultDisplay().getHeight();

		lp_card.setMargins((int) ((widthPixels - heightPixels*1.15) / 2), 0, 0, 0);

		mGDTContainer = new RelativeLayout(this);
		InterstitialContainer.addView(mGDTContainer, lp_card);

		refreshAd(getMyADSize(), InterstitialPosID);
	}

	/**
	 * 拉取并展示广点通原生模板广告
	 * 步骤1：初始化一个{@link NativeExpressAD}对象，传入AD的App ID和广告位的ID。
	 * 步骤2：调用{@link NativeExpressAD#loadAD(int)}接口，传入拉取广告的条数。
	 * 步骤3：在onADLoaded回调中添加广告View展示，调用{@link NativeExpressADView#render()}后才会开始展示广告。
	 * 重复展示前先销毁上次展示的广告。
	 */
	private void refreshAd(ADSize size, String posId) {
		// A new ad loader is built on each call, with a listener that fills `mGDTContainer`; the
		// container must exist first, as `InterstitialAD_GDT` ensures.
		nativeExpressAD = new NativeExpressAD(this, size, APPID, posId, new NativeExpressAD.NativeExpressADListener() {
			@Override
			public void onNoAD(AdError error) {
				Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s", error.getErrorCode(), error.getErrorMsg()));
			}
			@Override
			public void onADLoaded(List<NativeExpressADView> adList) {
				Log.i(TAG, "onADLoaded: " + adList.size());
				// Destroys the previously shown ad view before its replacement is attached.
				if (nativeExpressADView != null) {
					nativeExpressADView.destroy();
				}
				// The container is made visible and emptied so only the new ad is shown.
				if (mGDTContainer.getVisibility() != View.VISIBLE) {
					mGDTContainer.setVisibility(View.VISIBLE);
				}
				if (mGDTContainer.getChildCount() > 0) {
					mGDTContainer.removeAllViews();
				}

				// Only the first loaded view is used, matching the request for one ad below; it
				// displays only after `render()`.
				nativeExpressADView = adList.get(0);
				mGDTContainer.addView(nativeExpressADView);
				nativeExpressADView.render();
			}
			@Override
			public void onRenderFail(NativeExpressADView adView) {

			}
			@Override
			public void onRenderSuccess(NativeExpressADView adView) {

			}
			@Override
			public void onADExposure(NativeExpressADView adView) {

			}
			@Override
			public void onADClicked(NativeExpressADView adView) {
				Log.d(TAG, "onADClicked=========" + adView);
			}
			@Override
			public void onADClosed(NativeExpressADView adView) {
				Log.d(TAG, "onADClosed=========" + adView);
			}
			@Override
			public void onADLeftApplication(NativeExpressADView adView) {

			}
			@Override
			public void onADOpenOverlay(NativeExpressADView adView) {
			}

			@Override
			public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

			}
		});
		// Requests one ad; the result arrives in `onADLoaded` or `onNoAD`.
		nativeExpressAD.loadAD(1);
		Log.d(TAG, "refreshAd=========");
	}

	/**
	 * Starts a chain of three dialogs that cannot be cancelled: acknowledging this one posts 21 to
	 * show `ceshi1`, which posts 22 to show `ceshi2`, which ends the chain.
	 */
	public void ceshi(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("游戏温馨提示");
		builder.setMessage(oneHourTip);
		builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				handler.sendEmptyMessage(21);
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	public void ceshi1(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("游戏温馨提示");
		builder.setMessage(nightTip);
		builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				handler.sendEmptyMessage(22);
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	public void ceshi2(){
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle("游戏温馨提示");
		builder.setMessage(timeUpTip);
		builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setCancelable(false);
		builder.show();
	}

	/**
	 * Created with no explicit Looper while the activity is constructed, so messages run on that
	 * thread, and it works with the views and the SDKs. Each code maps to one task; unknown codes
	 * and 55 and 99 are ignored.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			switch (message.what) {
				case 0:
					//计费
					doPay();
					break;
				case 1:
					signInCode();
					break;
				case 2:
					//登录
					showLoginDialog();
					break;
				case 8://退出游戏
					exit();
					break;
				case 9:
					PayResult();
					break;
				case 11://穿山甲插屏广告
					InterstitialAD_TT();
					break;
				case 12://广点通插屏广告
					InterstitialAD_GDT();
					break;
				case 14:
					showAppInfo();
					break;
				case 21:
					ceshi1();
					break;
				case 22:
					ceshi2();
					break;
				case 55:
					break;

				case 99:
					break;
			}
		}
	};

}
