/* 替身：YSDK 的防沉迷回调。 */
package com.tencent.ysdk.module.AntiAddiction.listener;

import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;

public interface AntiAddictListener {
	void onTimeLimitNotify(AntiAddictRet ret);

	void onLoginLimitNotify(AntiAddictRet ret);
}
