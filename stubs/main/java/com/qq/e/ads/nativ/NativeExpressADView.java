/* 替身：广点通（GDT）的模板广告 View，一个按 ADSize 大小的空白 FrameLayout；render() 即渲染成功，销毁后不再显示。 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class NativeExpressADView extends FrameLayout {
	private final NativeExpressAD.NativeExpressADListener listener;

	NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
		super(context);
		this.listener = listener;
		setLayoutParams(new ViewGroup.LayoutParams(dp(size.width), dp(size.height)));
	}

	private int dp(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void render() {
		listener.onRenderSuccess(this);
	}

	public void destroy() {
		Log.d("GDT", "destroy " + this);
		if (getParent() != null) {
			((ViewGroup) getParent()).removeView(this);
		}
	}
}
