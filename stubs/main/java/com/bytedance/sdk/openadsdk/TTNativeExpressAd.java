/*
 * 替身：穿山甲的模板广告。广告是一个按期望大小的空白 View；
 * render() 即渲染成功，插屏广告在游戏之上的对话框里展示，关闭即 onAdDismiss。
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
	private static final String TAG = "TTAd";
	private final View adView;
	private final float width;
	private final float height;
	private ExpressAdInteractionListener listener;
	private Dialog dialog;

	public interface ExpressAdInteractionListener {
		void onAdClicked(View view, int type);

		void onAdShow(View view, int type);

		void onRenderFail(View view, String msg, int code);

		void onRenderSuccess(View view, float width, float height);
	}

	public interface AdInteractionListener extends ExpressAdInteractionListener {
		void onAdDismiss();
	}

	TTNativeExpressAd(Context context, float width, float height) {
		this.width = width;
		this.height = height;
		adView = new View(context);
		adView.setLayoutParams(new ViewGroup.LayoutParams(dp(context, width), dp(context, height)));
	}

	private static int dp(Context context, float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
	}

	public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
		this.listener = listener;
	}

	/**
	 * The callback is dropped here; the Pangle SDK calls it when the player uses the ad's dislike
	 * menu.
	 */
	public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
	}

	public void render() {
		listener.onRenderSuccess(adView, width, height);
	}

	public void showInteractionExpressAd(Activity activity) {
		dialog = new Dialog(activity);
		dialog.setContentView(adView, adView.getLayoutParams());
		dialog.setOnDismissListener(d -> {
			if (listener instanceof AdInteractionListener) {
				((AdInteractionListener) listener).onAdDismiss();
			}
		});
		dialog.show();
		listener.onAdShow(adView, 0);//空白广告，没有落地页
	}

	public void destroy() {
		Log.d(TAG, "destroy");
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
