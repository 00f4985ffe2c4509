/* 替身：穿山甲的常量。 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
	public static final int INTERACTION_TYPE_DOWNLOAD = 4;
}
