/* 替身：广点通（GDT）模板广告的大小，单位 dp。 */
package com.qq.e.ads.nativ;

public class ADSize {
	final int width;
	final int height;

	public ADSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
