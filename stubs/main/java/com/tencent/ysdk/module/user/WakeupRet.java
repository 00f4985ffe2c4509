/* 替身：YSDK 的拉起结果（3301 需登录，3302 同账号，3303 异账号）。 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;

public class WakeupRet extends BaseRet {
}
