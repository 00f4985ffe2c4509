/* 替身：YSDK 的登录平台（QQ 为 1，微信为 2）。 */
package com.tencent.ysdk.framework.common;

public enum ePlatform {
	QQ(1), WX(2);

	private final int val;

	ePlatform(int val) {
		this.val = val;
	}

	public int val() {
		return val;
	}
}
