/* 替身：穿山甲的广告请求。每次请求立即给出 adCount 个按期望大小的空白模板广告。 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
	private final Context context;

	TTAdNative(Context context) {
		this.context = context;
	}

	public interface NativeExpressAdListener {
		void onError(int code, String message);

		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
		load(adSlot, listener);
	}

	public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
		load(adSlot, listener);
	}

	/**
	 * Never calls onError, which the Pangle SDK uses when a load fails.
	 */
	private void load(AdSlot adSlot, NativeExpressAdListener listener) {
		List<TTNativeExpressAd> ads = new ArrayList<>();
		for (int i = 0; i < adSlot.adCount; i++) {
			ads.add(new TTNativeExpressAd(context, adSlot.width, adSlot.height));
		}
		listener.onNativeExpressAdLoad(ads);
	}
}
