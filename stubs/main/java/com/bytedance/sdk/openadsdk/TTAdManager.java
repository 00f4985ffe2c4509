/* 替身：穿山甲的广告管理。 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdManager {
	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context);
	}

	//替身不申请任何权限
	public void requestPermissionIfNecessary(Context context) {
		Log.d("TTAd", "requestPermissionIfNecessary");
	}
}
