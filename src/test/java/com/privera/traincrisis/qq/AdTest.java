/*
 * Drives the game activity's ad entry points and checks which network answers each one: a Pangle
 * ad shows as the latest dialog, and GDT ads show as NativeExpressADView instances in the window's
 * view tree. Each test sets HttpUtils switches and calls an entry point. It then runs idle() so
 * work queued on the main looper finishes before it asserts.
 */
package com.privera.traincrisis.qq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class AdTest extends GameTestBase {
	/**
	 * The switches are static, so without this reset one test's isGDT or isPingBi would change the
	 * network used in later tests.
	 */
	@After
	public void defaultSwitches() {
		HttpUtils.isAdState = true;
		HttpUtils.isGDT = false;
		HttpUtils.isPingBi = false;
	}

	//游戏界面上的广点通广告
	private List<NativeExpressADView> gdtAds(View view) {
		// Depth-first: an ad view is collected without looking inside it, other ViewGroups are
		// searched child by child, and plain views add nothing.
		List<NativeExpressADView> ads = new ArrayList<>();
		if (view instanceof NativeExpressADView) {
			ads.add((NativeExpressADView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				ads.addAll(gdtAds(((ViewGroup) view).getChildAt(i)));
			}
		}
		return ads;
	}

	private List<NativeExpressADView> gdtAds() {
		return gdtAds(activity.getWindow().getDecorView());
	}

	private static boolean ttAdShowing() {
		// Only the newest dialog is checked, so an older one still showing behind it is not seen.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing();
	}

	@Test
	public void ttInterstitialShowsOverTheGame() {
		activity.showAD(1);
		idle();
		assertTrue(ttAdShowing());
		assertTrue(logged("opposdk", "广告展示"));
		assertEquals(List.of(), gdtAds());
	}

	@Test
	public void gdtInterstitialFillsTheCentredContainer() {
		HttpUtils.isGDT = true;
		activity.showAD(1);
		idle();

		List<NativeExpressADView> ads = gdtAds();
		assertEquals(1, ads.size());
		int width = activity.getWindowManager().getDefaultDisplay().getWidth();
		int height = activity.getWindowManager().getDefaultDisplay().getHeight();
		RelativeLayout.LayoutParams centred = (RelativeLayout.LayoutParams) ((View) ads.get(0).getParent()).getLayoutParams();
		// For a 1920 x 1080 px display, 1080 * 1.15 = 1242, so the expected margin is (1920 -
		// 1242) / 2 = 339.
		assertEquals((int) ((width - height * 1.15) / 2), centred.leftMargin);
		float density = activity.getResources().getDisplayMetrics().density;
		int dpHeight = (int) (height / density);
		// At density 2 that height is 540 dp, and 540 * 1.15 = 621 dp after truncation, so the ad
		// must be 1242 px wide.
		assertEquals((int) ((int) (dpHeight * 1.15) * density), ads.get(0).getLayoutParams().width);
		assertFalse(ttAdShowing());
	}

	@Test
	public void switchesAndEntryPointsChooseTheNetwork() {
		HttpUtils.isPingBi = true;
		activity.showAllAD();
		idle();
		// isPingBi alone sends showAllAD to GDT while isGDT is still false.
		assertEquals(1, gdtAds().size());
		HttpUtils.isPingBi = false;

		activity.showBannerAD(1);
		idle();
		assertFalse(ttAdShowing());
		activity.showBannerAD(3);
		idle();
		assertTrue(ttAdShowing());
		ShadowDialog.getLatestDialog().dismiss();
		idle();
		assertTrue(logged("opposdk", "广告关闭"));

		// The banner dialog was dismissed above and the one GDT view is left from the isPingBi
		// step, so with isAdState off no ad may be added.
		HttpUtils.isAdState = false;
		activity.showAD(1);
		activity.showAllAD();
		idle();
		assertFalse(ttAdShowing());
		assertEquals(1, gdtAds().size());
	}

	@Test
	public void secondTtLoadDestroysTheFirst() {
		activity.showAD(1);
		idle();
		// Kept because ttAdShowing() sees only the newest dialog.
		Dialog first = ShadowDialog.getLatestDialog();
		activity.showAD(2);
		idle();
		assertTrue(logged("TTAd", "destroy"));
		assertFalse(first.isShowing());
		assertTrue(ttAdShowing());
	}

	@Test
	public void secondGdtLoadReplacesTheFirst() {
		HttpUtils.isGDT = true;
		activity.showAD(1);
		idle();
		NativeExpressADView first = gdtAds().get(0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The content view must not gain children, so the first ad's container is not left behind.
		int views = content.getChildCount();
		activity.showAD(2);
		idle();
		// NativeExpressADView.destroy() logs 'destroy ' plus the view's toString, which ties this
		// check to the first view.
		assertTrue(logged("GDT", "destroy " + first));
		assertEquals(1, gdtAds().size());
		assertFalse(gdtAds().contains(first));
		assertEquals(views, content.getChildCount());
	}

	@Test
	public void destroyingTheGameDestroysTheTtAd() {
		activity.showAD(1);
		idle();
		controller.pause().stop().destroy();
		assertTrue(logged("TTAd", "destroy"));
		assertFalse(ttAdShowing());
	}

	@Test
	public void appInfoPanelsShowTheirTextAndClose() {
		activity.zc();
		idle();
		assertEquals(activity.getString(R.string.title_zc), ((TextView) activity.findViewById(R.id.info_name)).getText().toString());
		assertEquals(activity.getString(R.string.show_zc), ((TextView) activity.findViewById(R.id.info)).getText().toString());
		activity.findViewById(R.id.info_close).performClick();
		assertNull(activity.findViewById(R.id.info));

		activity.xy();
		idle();
		assertEquals(activity.getString(R.string.title_xy), ((TextView) activity.findViewById(R.id.info_name)).getText().toString());
		assertEquals(activity.getString(R.string.show_xy), ((TextView) activity.findViewById(R.id.info)).getText().toString());
	}
}
