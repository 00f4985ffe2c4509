/* 替身：穿山甲（Pangle）广告 SDK 的入口（广告服务不在这里）。 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
	private static final TTAdManager adManager = new TTAdManager();

	public static TTAdManager getAdManager() {
		return adManager;
	}
}
