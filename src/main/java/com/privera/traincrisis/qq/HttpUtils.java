/*
 * Mutable static switches for showing ads and choosing between the two ad networks; tests change
 * them between calls.
 */
package com.privera.traincrisis.qq;

/**
 * 广告与按钮开关
 */
public class HttpUtils {
	public static boolean isAdState = true;//广告总开关
	public static boolean isGDT = false;//广点通
	public static boolean isTT = true;//穿山甲
	public static boolean isPingBi = false;//屏蔽穿山甲，改用广点通
	public static boolean isBtnVisable = false;
}
