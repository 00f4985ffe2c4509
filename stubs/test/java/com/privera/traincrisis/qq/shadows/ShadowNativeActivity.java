/*
 * 替身：NativeActivity 的 native 部分（Robolectric 的 shadow）。
 * JVM 上加载不了 native 库，onCreate 只执行 Activity.onCreate。
 */
package com.privera.traincrisis.qq.shadows;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.NativeActivity;
import android.os.Bundle;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

@Implements(NativeActivity.class)
public class ShadowNativeActivity extends ShadowActivity {
	@RealObject
	private NativeActivity realNativeActivity;

	@Implementation
	protected void onCreate(Bundle savedInstanceState) {
		// Skips NativeActivity's own setup: no lib_name metadata lookup, no surface or input-queue
		// takeover, no native load.
		reflector(ActivityOnCreate.class, realNativeActivity).onCreate(savedInstanceState);
	}

	@ForType(Activity.class)
	interface ActivityOnCreate {
		@Direct
		void onCreate(Bundle savedInstanceState);
	}
}
