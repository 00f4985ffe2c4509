/* 替身：YSDK 各种回调结果共有的字段。 */
package com.tencent.ysdk.framework.common;

public class BaseRet {
	public int ret;
	public int flag;
	public String msg;
	public int platform;

	@Override
	public String toString() {
		return getClass().getSimpleName() + " ret:" + ret + " flag:" + flag + " msg:" + msg + " platform:" + platform;
	}
}
