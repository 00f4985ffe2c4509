/*
 * 替身：Unity 引擎的 UnityPlayer（引擎本身不在这里，什么也不渲染）。
 * 只是一个随 Activity 创建的 FrameLayout，把到达引擎的调用写进日志（tag "Unity"）。
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
	private static final String TAG = "Unity";
	private final Bundle settings = new Bundle();

	public UnityPlayer(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public Bundle getSettings() {
		return settings;
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void resume() {
		Log.d(TAG, "resume");
	}

	public void quit() {
		Log.d(TAG, "quit");
	}

	public void configurationChanged(Configuration newConfig) {
		Log.d(TAG, "configurationChanged " + newConfig.orientation);
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.d(TAG, "windowFocusChanged " + hasFocus);
	}

	public boolean injectEvent(InputEvent event) {
		Log.d(TAG, "injectEvent " + event);
		return true;
	}

	//Java 发给 Unity 脚本的消息
	public static void UnitySendMessage(String object, String method, String message) {
		// Only logs here; Unity's real method hands the message to the named GameObject's script
		// method.
		Log.d(TAG, "UnitySendMessage " + object + " / " + method + " / " + message);
	}
}
