/*
 * 替身：腾讯 YSDK 的 YSDKApi（登录、支付、防沉迷和崩溃上报服务不在这里）。
 * 保存游戏交给它的监听，测试可以扮演 SDK 调用它们；登录只记下平台，支付默认回答未支付。
 */
package com.tencent.ysdk.api;

import android.content.Intent;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.AntiAddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

public class YSDKApi {
	private static final String TAG = "YSDK";

	public static UserListener userListener;
	public static BuglyListener buglyListener;
	public static AntiAddictListener antiAddictListener;

	//已登录的平台，null 为未登录
	private static ePlatform loginPlatform;

	//下一次支付的结果，只由测试设置；为 null 时回答未支付
	public static PayRet nextPayRet;
	//最近一次支付收到的商品和图标
	public static PayItem lastPayItem;
	public static byte[] lastPayIcon;

	public static void setUserListener(UserListener listener) {
		userListener = listener;
	}

	public static void setBuglyListener(BuglyListener listener) {
		buglyListener = listener;
	}

	public static void setAntiAddictListener(AntiAddictListener listener) {
		antiAddictListener = listener;
	}

	/**
	 * Signs in at once and calls OnLoginNotify before returning, without the QQ or WeChat sign-in
	 * that the real YSDK opens.
	 */
	public static void login(ePlatform platform) {
		Log.d(TAG, "login " + platform);
		loginPlatform = platform;
		UserLoginRet ret = new UserLoginRet();
		getLoginRecord(ret);
		userListener.OnLoginNotify(ret);
	}

	public static void getLoginRecord(UserLoginRet ret) {
		if (loginPlatform == null) {
			ret.ret = 1;
			ret.flag = 3100;//未登录
			ret.platform = 0;
		} else {
			ret.ret = 0;
			ret.flag = 0;
			ret.platform = loginPlatform.val();
		}
	}

	public static void logout() {
		Log.d(TAG, "logout");
		loginPlatform = null;
	}

	/**
	 * Ignores the flag and switches nothing; it only reports whether a platform is recorded.
	 */
	public static boolean switchUser(boolean useLaunchUser) {
		Log.d(TAG, "switchUser " + useLaunchUser);
		return loginPlatform != null;
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
	}

	public static void reportAntiAddictExecute(AntiAddictRet ret, long time) {
		Log.d(TAG, "reportAntiAddictExecute type " + ret.type + " modal " + ret.modal + " " + ret.ruleFamily);
	}

	public static void buyGoods(boolean isCanChange, String zoneId, PayItem item, String appKey, byte[] icon,
			String midasExt, String ysdkExt, PayListener listener) {
		Log.d(TAG, "buyGoods " + item.id + " " + item.name + " " + item.price + " x" + item.num);
		lastPayItem = item;
		lastPayIcon = icon;
		PayRet ret = nextPayRet;
		nextPayRet = null;
		if (ret == null) {
			ret = new PayRet();
			ret.ret = 1;
			ret.flag = 4001;//用户未支付
		}
		listener.OnPayNotify(ret);
	}
}
