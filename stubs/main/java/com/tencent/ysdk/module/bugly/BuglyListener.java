/* 替身：YSDK 崩溃上报时向游戏要附加信息的回调。 */
package com.tencent.ysdk.module.bugly;

public interface BuglyListener {
	String OnCrashExtMessageNotify();

	byte[] OnCrashExtDataNotify();
}
