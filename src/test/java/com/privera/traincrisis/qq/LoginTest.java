/*
 * Checks login, wake-up and relation handling by calling the UserListener the game registered with
 * YSDKApi, whose login only records a platform and reports success. signedIn() reads that record,
 * where ret 0 means a platform is stored. wakeup() builds a wake-up from platform 2 with a chosen
 * flag.
 */
package com.privera.traincrisis.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Vector;

public class LoginTest extends GameTestBase {
	private static boolean signedIn() {
		UserLoginRet ret = new UserLoginRet();
		YSDKApi.getLoginRecord(ret);
		return ret.ret == 0;
	}

	private static WakeupRet wakeup(int flag) {
		WakeupRet ret = new WakeupRet();
		ret.flag = flag;
		ret.platform = 2;
		return ret;
	}

	@Test
	public void qqLoginFromThePanelReachesUnity() {
		activity.Login();
		idle();
		activity.findViewById(R.id.qq).performClick();
		idle();

		// Tapping QQ in the panel must send exactly this one message to Unity and remove the
		// panel.
		assertEquals(List.of("Main Camera / LoginGameForJava / login...."), unityMessages());
		assertNull(activity.findViewById(R.id.qq));
	}

	@Test
	public void closeFailedFlagAndBadRecordSignNobodyIn() {
		activity.Login();
		idle();
		activity.findViewById(R.id.close).performClick();
		assertNull(activity.findViewById(R.id.qq));
		assertFalse(signedIn());

		YSDKApi.login(ePlatform.WX);
		idle();
		ShadowLog.clear();
		// YSDKApi.login recorded WeChat and reported success, so after the failed notify with flag
		// 1001 the game must log out by itself.
		UserLoginRet failed = new UserLoginRet();
		failed.flag = 1001;
		YSDKApi.userListener.OnLoginNotify(failed);
		assertFalse(signedIn());

		// With nobody signed in, userLoginSuc must send nothing to Unity.
		activity.userLoginSuc();
		idle();
		assertEquals(List.of(), unityMessages());
	}

	@Test
	public void otherAccountWakeupLetsThePlayerChoose() {
		// Flag 3303 must open the '异账号提示' dialog.
		YSDKApi.userListener.OnWakeupNotify(wakeup(3303));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("异账号提示", shadowOf(dialog).getTitle());
		// The positive button keeps the local account: it calls switchUser(false) and then logout.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("选择使用本地账号", ShadowToast.getTextOfLatestToast());
		assertTrue(logged("YSDK", "switchUser false"));
		assertTrue(logged("YSDK", "logout"));

		YSDKApi.userListener.OnWakeupNotify(wakeup(3303));
		// The neutral button calls switchUser(true), and the game then runs its login success
		// path, which logs 'userLoginSuc_flag'.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertEquals("选择使用拉起账号", ShadowToast.getTextOfLatestToast());
		assertTrue(logged("YSDK", "switchUser true"));
		assertTrue(logged("opposdk", "userLoginSuc_flag"));
	}

	@Test
	public void wakeupNeedingLoginSignsOutAndKeepsThePlatform() {
		YSDKApi.login(ePlatform.QQ);
		YSDKApi.userListener.OnWakeupNotify(wakeup(3302));
		// Flag 3302 keeps the session and 3301 signs out, and AppUtils.loginPlatform ends up as
		// the wake-up's platform 2.
		assertTrue(signedIn());
		YSDKApi.userListener.OnWakeupNotify(wakeup(3301));
		assertFalse(signedIn());
		assertEquals(2, AppUtils.loginPlatform);

		activity.onActivityResult(10, 20, null);
		assertTrue(logged("YSDK", "onActivityResult 10 20"));
	}

	@Test
	public void relationLogsTheFirstPersonOrSaysItIsBad() {
		UserRelationRet ret = new UserRelationRet();
		// A result with no persons set must be logged as bad rather than throw.
		YSDKApi.userListener.OnRelationNotify(ret);
		assertTrue(logged("opposdk", "relationRet.persons is bad"));

		PersonInfo person = new PersonInfo();
		person.nickName = "小明";
		ret.persons = new Vector<>(List.of(person));
		YSDKApi.userListener.OnRelationNotify(ret);
		assertTrue(logged("opposdk", "nick_name: 小明"));
	}
}
