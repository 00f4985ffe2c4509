/*
 * Starts the game activity with a MAIN/LAUNCHER intent through create, start and resume, then
 * prints its first content view and whether that view has focus to standard output. It asserts
 * nothing, so it fails only when a call throws.
 */
package com.privera.traincrisis.qq;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * 启动游戏：像桌面启动器一样启动 UnityPlayerNativeActivity（create、start、resume），日志打印到终端。
 * 只由 README 的启动命令运行（mvn test -Dtest=GameLauncher）。
 */
@RunWith(RobolectricTestRunner.class)
public class GameLauncher {
	@Test
	public void launch() {
		// Routes android.util.Log output from the game to the terminal.
		ShadowLog.stream = System.out;
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.privera.traincrisis.qq", UnityPlayerNativeActivity.class.getName());
		UnityPlayerNativeActivity activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class, intent)
				.create().start().resume().get();
		View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println(activity.getLocalClassName() + " resumed, content view: " + content.getClass().getName()
				+ ", focused: " + content.isFocused());
	}
}
