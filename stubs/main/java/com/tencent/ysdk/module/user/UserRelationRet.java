/* 替身：YSDK 的关系链结果。 */
package com.tencent.ysdk.module.user;

import com.tencent.ysdk.framework.common.BaseRet;

import java.util.Vector;

public class UserRelationRet extends BaseRet {
	public Vector<PersonInfo> persons;
}
