/* 替身：YSDK 的支付结果。 */
package com.tencent.ysdk.module.pay;

import com.tencent.ysdk.framework.common.BaseRet;

public class PayRet extends BaseRet {
	public int payState;//0 成功，1 取消，2 异常，-1 未知
	public int realSaveNum;
	public int payChannel;
	public int provideState;
	public String extendInfo;

	@Override
	public String toString() {
		return super.toString() + " payState:" + payState;
	}
}
