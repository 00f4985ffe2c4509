/*
 * Records the login platform code in a static field and casts UnityPlayerNativeActivity.mContext
 * to the running Activity.
 */
package com.privera.traincrisis.qq;

import android.app.Activity;

public class AppUtils {
	static int loginPlatform;//当前登录平台

	public static void updateLoginPlatform(int platform) {
		loginPlatform = platform;
	}

	//当前运行的游戏界面
	public static Activity getCurActivity() {
		return (Activity) UnityPlayerNativeActivity.mContext;
	}
}
