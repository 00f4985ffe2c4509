/* 替身：广点通（GDT）原生模板广告的请求（广告服务不在这里）。loadAD(n) 立即给出 n 个空白广告 View。 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
	private final Context context;
	private final ADSize size;
	private final NativeExpressADListener listener;

	public interface NativeExpressADListener {
		void onNoAD(AdError error);

		void onADLoaded(List<NativeExpressADView> adList);

		void onRenderFail(NativeExpressADView adView);

		void onRenderSuccess(NativeExpressADView adView);

		void onADExposure(NativeExpressADView adView);

		void onADClicked(NativeExpressADView adView);

		void onADClosed(NativeExpressADView adView);

		void onADLeftApplication(NativeExpressADView adView);

		void onADOpenOverlay(NativeExpressADView adView);

		void onADCloseOverlay(NativeExpressADView adView);
	}

	/**
	 * appId and posId are ignored here, unlike the GDT SDK, which uses them to request ads.
	 */
	public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
		this.context = context;
		this.size = size;
		this.listener = listener;
	}

	public void loadAD(int count) {
		List<NativeExpressADView> ads = new ArrayList<>();
		for (int i = 0; i < count; i++) {
			ads.add(new NativeExpressADView(context, size, listener));
		}
		listener.onADLoaded(ads);
	}
}
