/*
 * Tests the coupon screen against the coupon data that the backend seeds for the account alice. It
 * covers the list of held coupons and offers, paging, pull-to-refresh and the empty view, drawing
 * a coupon by code, and answering offers. Each test sets ApiConfig.loginStr before opening the
 * screen, and logInAs adds a backend session so that another account with its own coupons can be
 * used. Tests change backend.data in place before the action that reads it. Rows are reached
 * through row, which scrolls the list so that the row exists as a child.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.ralrotra.client3571048.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiConfig;
import unnamed.ModulePage;
import unnamed.ModuleWebViewClient;

/** A screen that holds the seeded coupons but not a page of 20. */
@Config(qualifiers = "h1000dp")
public class CouponTest extends AppTest {
	@Before
	public void logIn() {
		// Runs before each test, so every test starts as alice unless it calls logInAs.
		ApiConfig.loginStr = "ls-alice";
	}

	/** Logs in as another account, by a session of its own. */
	private void logInAs(String account) throws Exception {
		// The session maps the login string ls-<account> to the account, for example ls-many to
		// many.
		this.backend.data.get("account.json").getJSONObject("sessions").put("ls-" + account, account);
		ApiConfig.loginStr = "ls-" + account;
	}

	/** Opens the coupon screen the way its action does. */
	private MyCouponActivity open(int rows) throws Exception {
		ActionItem item = new ActionItem();
		item.type = ActionLauncher.MY_COUPONS;
		item.title = "My coupons";
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
		// The screen is built from the intent that the MY_COUPONS action started, so its title
		// comes from the action item.
		MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, waitForStartedActivity()).setup()
				.get();
		waitForRows(activity, rows);
		assertEquals("My coupons", activity.titleText.getText().toString());
		return activity;
	}

	private static void waitForRows(final MyCouponActivity activity, final int rows) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				ListView list = MyCouponActivity.getListView(activity);
				// The adapter check keeps the wait from passing before any list is set. Header
				// views, such as the pull-to-refresh header, are not counted as rows.
				return list.getAdapter() != null && list.getCount() - list.getHeaderViewsCount() == rows;
			}
		});
	}

	private JSONArray coupons(String user) throws Exception {
		JSONObject users = this.backend.data.get("coupon.json").getJSONObject("users");
		// A user without coupons gets an empty array stored in the data, so whatever the test puts
		// into it is seen by the backend.
		return users.has(user) ? users.getJSONArray(user) : users.put(user, new JSONArray()).getJSONArray(user);
	}

	private static JSONObject coupon(int logId, String title) throws Exception {
		// Only logId, type 2 and title are set; tests add couponId or change the type where a row
		// needs them.
		return new JSONObject().put("logId", logId).put("type", 2).put("title", title);
	}

	/** The list's rows; the pull-to-refresh header is position 0. */
	private static View row(MyCouponActivity activity, int index) {
		ListView list = MyCouponActivity.getListView(activity);
		// Selecting index + 1 skips the header and scrolls the row into view, and idling lets the
		// list lay out before its children are read.
		list.setSelection(index + 1);
		shadowOf(Looper.getMainLooper()).idle();
		// A ListView holds only visible rows as children, so the position is made relative to the
		// first visible one. For example, row 19 with position 13 first visible is child 20 - 13 =
		// 7.
		return list.getChildAt(index + 1 - list.getFirstVisiblePosition());
	}

	/** The texts of all rows. */
	private static ArrayList<String> rowTexts(MyCouponActivity activity) {
		ArrayList<String> texts = new ArrayList<String>();
		ListView list = MyCouponActivity.getListView(activity);
		// Each row is scrolled to in turn, so rows that start off screen are included.
		for (int i = 0; i < list.getCount() - list.getHeaderViewsCount(); i++) {
			texts.addAll(texts(row(activity, i)));
		}
		return texts;
	}

	@Test
	public void theListShowsOffersWithTheirButtonsAndHeldCouponsWithTheirValidity() throws Exception {
		// alice's seeded data gives four rows: two offers with Accept and Reject, then two held
		// coupons with their validity.
		MyCouponActivity activity = open(4);
		assertEquals(Arrays.asList("Shoe week", "Sent by the shoe shop", "Worth 20 on orders over 100",
				"Answer by 2026-12-31", "Accept", "Reject", "¥20"), texts(row(activity, 0)));
		assertEquals(Arrays.asList("Tea for two", "Worth 15 on orders over 60", "Answer by 2026-11-30", "Accept",
				"Reject"), texts(row(activity, 1)));
		assertEquals(Arrays.asList("Free coffee", "Valid: no time limit"), texts(row(activity, 2)));
		assertEquals(Arrays.asList("10 off your next order", "On orders over 50", "Valid: 2026.01.01-2026.12.31", "¥10"),
				texts(row(activity, 3)));
		// With rows present, the empty view is gone.
		assertEquals(View.GONE, MyCouponActivity.getEmptyView(activity).getVisibility());
		// a row reused from the type-2 offer shows the type-1 offer's info line again
		View reused = MyCouponActivity.getListView(activity).getAdapter().getView(1, row(activity, 1), null);
		assertTrue(texts(reused).contains("Sent by the shoe shop"));
	}

	@Test
	public void aReusedRowShowsNoInfoOrRemarkOfTheCouponBefore() throws Exception {
		// Three coupons follow the four seeded ones: logId 105 of type 3 with a couponId, 106 of
		// type 2 with a couponId, and 107 of type 3 with neither.
		coupons("alice").put(new JSONObject().put("logId", 105).put("couponId", 9).put("type", 3).put("title", "Plain offer"))
				.put(coupon(106, "Plain tea offer").put("couponId", 10)).put(coupon(107, "Plain gift").put("type", 3));
		MyCouponActivity activity = open(7);
		for (int i = 5; i < 8; i++) {
			// Adapter positions 5 to 7 are the new rows 4 to 6. They are built over row 0's view,
			// which shows an info line and an answer date, or for position 7 over row 3's view,
			// which shows a remark, and none of those lines may remain.
			ArrayList<String> texts = texts(MyCouponActivity.getListView(activity).getAdapter().getView(i, row(activity, i < 7 ? 0 : 3), null));
			assertFalse(texts.toString(), texts.contains("Sent by the shoe shop") || texts.contains("Answer by 2026-12-31")
					|| texts.contains("On orders over 50"));
		}
	}

	@Test
	public void scrollingToTheEndLoadsTheNextPagesUntilTheLast() throws Exception {
		logInAs("many");
		// 23 coupons for a fresh account fill one page of 20, plus three more on page 2.
		for (int i = 0; i < 23; i++) {
			coupons("many").put(coupon(i + 1, "Coupon " + (i + 1)));
		}
		MyCouponActivity activity = open(20);
		// The first page is requested from wsusercouponlist.json with ft=-2, and the list does not
		// yet mark its end.
		assertTrue(requested("/weshop/coupon/wsusercouponlist.json?ft=-2"));
		assertFalse(MyCouponActivity.getListView(activity).reachedEnd);
		// Scrolling to the last loaded row triggers the request for the next page.
		row(activity, 19);
		waitForRows(activity, 23);
		assertTrue(requested("CurrentPage=2&PageSize=20"));
		assertTrue(MyCouponActivity.getListView(activity).reachedEnd);
		assertTrue(texts(row(activity, 22)).contains("Coupon 23"));
		// With reachedEnd set, scrolling back and then to the end again must send nothing more.
		int sent = sent();
		row(activity, 10);
		row(activity, 22);
		assertEquals(sent, sent());
	}

	@Test
	public void noCouponsShowTheEmptyViewAndReloadLoadsThemAgain() throws Exception {
		logInAs("new");
		// The activity is built without an action intent. The account new has no coupons, so the
		// empty view shows and the list is hidden.
		MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
		final View empty = MyCouponActivity.getEmptyView(activity);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return empty.getVisibility() == View.VISIBLE;
			}
		});
		assertEquals(View.GONE, MyCouponActivity.getListView(activity).getVisibility());
		coupons("new").put(coupon(1, "First coupon"));
		// The reload button fetches again, and the one coupon now present swaps the empty view for
		// the list.
		activity.reloadButton.performClick();
		waitForRows(activity, 1);
		assertEquals(View.VISIBLE, MyCouponActivity.getListView(activity).getVisibility());
		assertEquals(View.GONE, empty.getVisibility());
	}

	@Test
	public void pullingTheListDownLoadsItAgain() throws Exception {
		MyCouponActivity activity = open(4);
		coupons("alice").put(coupon(300, "Pulled in"));
		ListView list = MyCouponActivity.getListView(activity);
		long now = SystemClock.uptimeMillis();
		// A drag from y 10 to 400 over 200 ms pulls the header down and reloads, and the coupon
		// added just before makes five rows.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 50, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 50, 400, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 50, 400, 0));
		waitForRows(activity, 5);
	}

	@Test
	public void tappingARowLaunchesItsAction() throws Exception {
		MyCouponActivity activity = open(4);
		ListView list = MyCouponActivity.getListView(activity);
		View row = row(activity, 3);
		// Position 4 counts the header, so this taps row 3, whose action opens the module page
		// Shop.
		list.performItemClick(row, 4, 4);
		Intent opened = waitForStartedActivity();
		assertEquals("Shop", ((ModulePage) opened.getSerializableExtra("ModulePage")).title);
	}

	private Dialog enterCode(MyCouponActivity activity, String code) throws Exception {
		// The draw button opens a code dialog, and OK must close it whether or not a code was
		// entered. The dialog is returned so that callers can wait for the next one.
		activity.findViewById(R.id.coupon_draw).performClick();
		Dialog dialog = waitForDialog(null);
		((EditText) dialog.findViewById(R.id.coupon_code)).setText(code);
		dialog.findViewById(R.id.coupon_code_ok).performClick();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void aCodeDrawsItsCouponIntoTheList() throws Exception {
		MyCouponActivity activity = open(4);
		// Waiting for a dialog newer than the code dialog gives the one that shows the drawn
		// coupon.
		Dialog drawn = waitForDialog(enterCode(activity, "WELCOME"));
		// The code travels in the key parameter.
		assertTrue(requested("/weshop/coupon/WsDrawCoupon.json?key=WELCOME&"));
		assertEquals("Welcome gift", texts(drawn.findViewById(R.id.coupon_drawn_title)).get(0));
		// Confirming the drawn coupon reloads the list, and Welcome gift then shows first with its
		// value ¥5.
		drawn.findViewById(R.id.coupon_drawn_ok).performClick();
		waitForRows(activity, 5);
		assertTrue(texts(row(activity, 0)).containsAll(Arrays.asList("Welcome gift", "¥5")));
	}

	@Test
	public void anUnknownOrUsedCodeShowsTheBackendsMessageAndNoCodeSendsNothing() throws Exception {
		MyCouponActivity activity = open(4);
		// An empty code sends no draw request at all.
		enterCode(activity, "");
		assertFalse(requested("WsDrawCoupon"));
		// Unknown and used codes show the backend's message as a toast, and the progress dialog is
		// closed afterwards.
		enterCode(activity, "NOPE");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "No such code.".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		enterCode(activity, "SPRING");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "This code has already been used.".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
	}

	@Test
	public void aDrawThatCannotReachTheBackendShowsANetworkError() throws Exception {
		MyCouponActivity activity = open(4);
		// With the backend stopped the draw cannot connect, so the network_error string shows as a
		// toast and the progress dialog closes.
		this.backend.stop();
		enterCode(activity, "WELCOME");
		waitFor(() -> activity.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(MyCouponActivity.getProgressDialog(activity).isShowing());
	}

	@Test
	public void acceptingOrRejectingAnOfferAnswersItByLogId() throws Exception {
		final MyCouponActivity activity = open(4);
		// Accepting row 0 sends its logId 103 and turns the row into a held coupon in place,
		// without Accept.
		row(activity, 0).findViewById(R.id.coupon_accept).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(row(activity, 0)).contains("Valid: no time limit");
			}
		});
		assertTrue(requested("/weshop/coupon/WsAcceptCoupon.json?logId=103&"));
		assertFalse(texts(row(activity, 0)).contains("Accept"));
		// Rejecting row 1 sends logId 104 and removes that row, which leaves three.
		row(activity, 1).findViewById(R.id.coupon_reject).performClick();
		waitForRows(activity, 3);
		assertTrue(requested("/weshop/coupon/WsRejectCoupon.json?logId=104&"));
		assertFalse(rowTexts(activity).contains("Tea for two"));
	}

	@Test
	public void theHomePageLinksToTheCouponScreen() throws Exception {
		// The home page is a ModulePageView whose html holds an actionitems:8 link. Calling the
		// client with that url, as the WebView would, shows a list of pages, and choosing My
		// coupons starts MyCouponActivity with its ActionItem.
		final main home = Robolectric.buildActivity(main.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return home.contentLayout.getChildCount() > 0;
			}
		});
		WebView web = ModulePageView.getWebView((ModulePageView) home.contentLayout.getChildAt(0));
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("actionitems:8"));
		((ModuleWebViewClient) shadowOf(web).getWebViewClient()).shouldOverrideUrlLoading(web, "actionitems:8");
		AlertDialog pages = (AlertDialog) waitForDialog(null);
		shadowOf(pages).clickOnItem(items(pages).indexOf("My coupons"));
		Intent opened = waitForStartedActivity();
		assertEquals(MyCouponActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("My coupons", ((ActionItem) opened.getSerializableExtra("ActionItem")).title);
	}
}
