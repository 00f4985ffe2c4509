/*
 * Checks start-up, lifecycle and input forwarding, and two calls that Unity makes on the activity.
 * Whatever reaches the Unity player is read back as lines under the Unity log tag.
 */
package com.privera.traincrisis.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.ysdk.api.YSDKApi;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class StartTest extends GameTestBase {
	@Test
	public void startShowsThePlayerFullscreenAndHandsYsdkTheListeners() {
		// The listeners are cleared first, so the asserts below prove that this start-up registers
		// all three again.
		YSDKApi.setUserListener(null);
		YSDKApi.setBuglyListener(null);
		YSDKApi.setAntiAddictListener(null);
		UnityPlayerNativeActivity started = Robolectric.setupActivity(UnityPlayerNativeActivity.class);

		assertTrue(started.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((started.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		ViewGroup content = started.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertTrue(content.getChildAt(0).isFocused());
		assertNotNull(YSDKApi.userListener);
		assertNotNull(YSDKApi.buglyListener);
		assertNotNull(YSDKApi.antiAddictListener);
	}

	@Test
	public void lifecycleAndInputReachThePlayer() {
		controller.pause().resume();
		// The key event must reach the player as injectEvent.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
		// Destroying the activity must make the player quit.
		controller.pause().stop().destroy();

		assertTrue(logged("Unity", "pause"));
		assertTrue(logged("Unity", "resume"));
		assertTrue(logged("Unity", "injectEvent KeyEvent"));
		assertTrue(logged("Unity", "quit"));
	}

	@Test
	public void unityQueriesAndButtonSwitch() {
		// The answer is four fields joined by '|'.
		assertEquals("tywx|25|vivo|2.3.2", activity.GetGameConfigInfo(""));
		activity.btnVisable();
		assertEquals(List.of("InAppPayments / GetJGButtonVisable / 0"), unityMessages());
	}
}
