/* 替身：穿山甲的“不感兴趣”回调。 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
	interface DislikeInteractionCallback {
		void onSelected(int position, String value);

		void onCancel();

		void onRefuse();

		void onShow();
	}
}
