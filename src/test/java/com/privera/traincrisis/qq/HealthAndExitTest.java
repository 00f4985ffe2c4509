/*
 * Acts as YSDK by calling the listeners the game registered with YSDKApi, then checks the game's
 * health notices, reports, exits and crash-report extras. instruction() fixes the rule, title and
 * text, so each case differs only in ret, type and modal. idleExits() catches exits so they can be
 * asserted without ending the JVM.
 */
package com.privera.traincrisis.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.AntiAddiction.model.AntiAddictRet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class HealthAndExitTest extends GameTestBase {
	private static AntiAddictRet instruction(int ret, int type, int modal) {
		AntiAddictRet instruction = new AntiAddictRet();
		instruction.ret = ret;
		instruction.type = type;
		instruction.modal = modal;
		instruction.ruleFamily = "xg_work_tip";
		instruction.title = "健康游戏提示";
		instruction.content = "请注意休息";
		return instruction;
	}

	private static void pressOk(AlertDialog dialog) {
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void loginLimitShowsOneReportedNoticeAtATime() {
		// ret 0, type 1 and modal 0 must show one non-cancelable dialog and report it once.
		YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 1, 0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("健康游戏提示", shadowOf(dialog).getTitle());
		assertEquals("请注意休息", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());
		assertTrue(logged("YSDK", "reportAntiAddictExecute type 1 modal 0"));

		ShadowLog.clear();
		// While that dialog is up, a second instruction is dropped: the dialog stays the same and
		// no new report is made.
		YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 2, 0));
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(logged("YSDK", "reportAntiAddictExecute"));

		pressOk(dialog);
		// Pressing OK on a non-modal notice closes it without exiting, and after that a new
		// instruction shows again.
		assertFalse(idleExits());
		assertFalse(dialog.isShowing());
		YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 2, 0));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void modalNoticeAndForcedOfflineExitWhileFailedRetIsIgnored() {
		// A non-zero ret is ignored, so no dialog is built.
		YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(1, 1, 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// With modal 1, pressing OK exits the game.
		YSDKApi.antiAddictListener.onLoginLimitNotify(instruction(0, 1, 1));
		pressOk(ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(idleExits());

		// type 3 is reported and exits with no button pressed.
		YSDKApi.antiAddictListener.onTimeLimitNotify(instruction(0, 3, 0));
		assertTrue(logged("YSDK", "reportAntiAddictExecute type 3"));
		assertTrue(idleExits());
	}

	@Test
	public void healthNoticesFollowOneAnother() {
		activity.ceshi();
		// ceshi shows the three tips in this order, each only after OK closes the one before it.
		for (String notice : new String[] {activity.oneHourTip, activity.nightTip, activity.timeUpTip}) {
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(notice, shadowOf(dialog).getMessage());
			pressOk(dialog);
			idle();
		}
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void exitGameFinishesAndExits() {
		activity.ExitGame("");
		assertTrue(idleExits());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void crashReportGetsTheExtraMessage() {
		// The extra message ends in a yyyy-MM-dd HH:mm:ss time, and no extra data is given.
		assertTrue(YSDKApi.buglyListener.OnCrashExtMessageNotify()
				.matches("new Upload extra crashing message for bugly on \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertNull(YSDKApi.buglyListener.OnCrashExtDataNotify());
	}
}
