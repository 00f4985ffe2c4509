/* 替身：YSDK 的防沉迷指令。 */
package com.tencent.ysdk.module.AntiAddiction.model;

import com.tencent.ysdk.framework.common.BaseRet;

public class AntiAddictRet extends BaseRet {
	public String ruleFamily;
	public int type;//1、2 弹窗提示，3 强制下线
	public int modal;//1 为关闭提示后退出游戏
	public String title;
	public String content;
}
