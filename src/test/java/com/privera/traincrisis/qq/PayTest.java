/*
 * Buys items through YSDKApi, whose buyGoods answers with the PayRet queued in nextPayRet, and
 * checks the result line the game sends to Unity. pay() clears the log first, so messages from
 * earlier purchases are not returned.
 */
package com.privera.traincrisis.qq;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

public class PayTest extends GameTestBase {
	private static final String RESULT = "InAppPayments / GetPayResult / ";

	//按给定的支付结果购买第 1 个计费点，返回 Unity 收到的消息
	private List<String> pay(int ret, int flag, int payState) {
		PayRet answer = new PayRet();
		answer.ret = ret;
		answer.flag = flag;
		answer.payState = payState;
		YSDKApi.nextPayRet = answer;
		ShadowLog.clear();
		activity.OrderPrice(1);
		idle();
		return unityMessages();
	}

	@Test
	public void paidOrderReachesUnityWithTheItemAndIcon() {
		// ret 0 with payState 0 is a completed purchase.
		assertEquals(List.of(RESULT + "STATE_COMPLETE_OK|001|1"), pay(0, 0, 0));

		PayItem item = YSDKApi.lastPayItem;
		assertEquals("ID1", item.id);
		assertEquals("9000送1000金币", item.name);
		assertEquals(80, item.price);
		assertEquals(1, item.num);
		// The icon must start with the four PNG signature bytes.
		byte[] png = {(byte) 0x89, 'P', 'N', 'G'};
		assertArrayEquals(png, Arrays.copyOf(YSDKApi.lastPayIcon, 4));
	}

	@Test
	public void eachPayAnswerGivesItsResult() {
		ShadowLog.clear();
		// With nothing queued, buyGoods answers ret 1 and flag 4001, which the game reports as
		// cancelled.
		activity.OrderPrice(0);
		idle();
		assertEquals(List.of(RESULT + "STATE_COMPLETE_CANCEL|001|1"), unityMessages());
		assertEquals(List.of(RESULT + "STATE_COMPLETE_FAIL|001|1"), pay(0, 0, 1));
		assertEquals(List.of(RESULT + "STATE_COMPLETE_CANCEL|001|1"), pay(0, 0, 2));
		assertEquals(List.of(), pay(0, 0, -1));

		YSDKApi.login(ePlatform.QQ);
		idle();
		// A failed payment with flag 3100 is reported as cancelled and must sign the user out.
		assertEquals(List.of(RESULT + "STATE_COMPLETE_CANCEL|001|1"), pay(1, 3100, 0));
		UserLoginRet record = new UserLoginRet();
		YSDKApi.getLoginRecord(record);
		assertFalse(record.ret == 0);
	}
}
