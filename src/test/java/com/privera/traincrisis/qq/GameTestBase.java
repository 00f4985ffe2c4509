/*
 * Starts a fresh game activity for each test and gives helpers that run queued main-looper work
 * and read the log. Static YSDK and anti-addiction state outlives each test, so it is reset before
 * the activity is built. Messages sent to Unity are read from log lines under the Unity tag.
 */
package com.privera.traincrisis.qq;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tencent.ysdk.api.YSDKApi;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.security.Permission;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 测试共用：启动游戏界面，读取发给 Unity 的消息和日志。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected ActivityController<UnityPlayerNativeActivity> controller;
	protected UnityPlayerNativeActivity activity;

	@Before
	public void launch() {
		YSDKApi.logout();
		UnityPlayerNativeActivity.mAntiAddictExecuteState = false;
		// setup() runs create, start, postCreate, resume and visible, so each test begins with the
		// activity on screen.
		controller = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
		activity = controller.get();
		// Cleared after start-up so that logged() and unityMessages() see only what the test
		// itself causes.
		ShadowLog.clear();
	}

	//执行 handler 排队的消息
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	//执行 handler 排队的消息，返回其间是否调用了 System.exit
	protected static boolean idleExits() {
		// A real System.exit would end the test JVM; this manager turns it into a
		// SecurityException and permits everything else.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			idle();
			return false;
		} catch (SecurityException e) {
			return true;
		} finally {
			System.setSecurityManager(null);
		}
	}

	//Unity 收到的消息：object / method / message
	protected static List<String> unityMessages() {
		return ShadowLog.getLogsForTag("Unity").stream()
				.filter(log -> log.msg.startsWith("UnitySendMessage "))
				.map(log -> log.msg.substring("UnitySendMessage ".length()))
				.collect(Collectors.toList());
	}

	//是否有含 text 的日志
	protected static boolean logged(String tag, String text) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
	}
}
