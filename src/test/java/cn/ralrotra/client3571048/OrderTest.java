/*
 * Robolectric tests that drive the app's order flow against the fake backend from AppTest: cart,
 * order confirmation, order lists, order detail, logistics, disputes, the pay screen and pay
 * lists. Each test builds an ActionItem and hands it to ActionLauncher. The page then either
 * starts its own screen, read back from the started intent, or is added inline into a host's
 * contentLayout. The test then checks the rendered texts, the requests the backend logged and the
 * changes to its order.json data. ApiConfig.loginStr and the backend's order data are shared
 * state: the @Before step sets the login string before every test, and several tests change an
 * order's status and then trigger a reload to see the page follow. The dialog helpers keep the
 * last dialog looked at in a static field, so each check waits for a newer dialog rather than
 * re-reading an old one.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.ralrotra.client3571048.view.WeShopLogisticView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiConfig;
import unnamed.CartCountTask;
import unnamed.PaymentProcessor;

public class OrderTest extends AppTest {
	@Before
	public void logIn() {
		// The backend accepts this login string for the test account, so pages opened without the
		// login screen count as logged in; failuresShowTheBackendsMessage overrides it to check
		// the refusals.
		ApiConfig.loginStr = "ls-alice";
	}

	/**
	 * Only type and actionParam are set; every other field keeps its default, so callers that need
	 * pay types, an action id or a UI control set them on the returned item themselves.
	 */
	private static ActionItem item(int type, String param) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.actionParam = param;
		return item;
	}

	/** The page an action adds to the host (a negative mode). */
	private static View inline(ActionItem item) throws Exception {
		final BaseActivity host = host();
		// A negative mode together with a container and layout params makes the launcher add the
		// page into host.contentLayout instead of starting a screen; the params are MATCH_PARENT
		// in both directions.
		ActionLauncher.launch(host, item, null, -1, host.contentLayout, new RelativeLayout.LayoutParams(-1, -1));
		// The page may be added after launch returns, so the helper waits until the container
		// holds a child before taking the first one.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return host.contentLayout.getChildCount() > 0;
			}
		});
		return host.contentLayout.getChildAt(0);
	}

	/**
	 * Walks nested ViewGroups by child index: child(v, 0, 1) is the second child of v's first
	 * child, and an empty path returns v itself. A non-ViewGroup reached before the path ends
	 * throws ClassCastException.
	 */
	private static View child(View view, int... path) {
		for (int i : path) {
			view = ((ViewGroup) view).getChildAt(i);
		}
		return view;
	}

	/** The last dialog a test looked at: the next one looked at is a newer one. */
	private static Dialog seen;

	private static AlertDialog nextDialog() throws Exception {
		// Passing the stored dialog makes the wait skip it, so consecutive calls return successive
		// dialogs; the cast fails if the newer dialog is not an AlertDialog.
		seen = waitForDialog(seen);
		return (AlertDialog) seen;
	}

	private static String message() throws Exception {
		return shadowOf(nextDialog()).getMessage().toString();
	}

	private static void clickDialog(int which) throws Exception {
		// Null here accepts whichever dialog is current, even one already seen by message(), so a
		// click can follow a message check on the same dialog.
		seen = waitForDialog(null);
		((AlertDialog) seen).getButton(which).performClick();
		// An always-true wait; this file and PushTest use it after clicks and broadcasts so that
		// work queued by them runs before the next assertion.
		waitFor(() -> true);
	}

	private static void waitForToast(final String text) throws Exception {
		// The expected text is the receiver of equals, so a test that has shown no toast yet just
		// keeps waiting instead of failing on null.
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Returns the live backend JSON for the test account's orders by position, so a put on it
	 * changes what the backend serves next. In these tests index 0 is order 1001, index 1 is order
	 * 1002, and index 2 is the order the submit test creates, 1003.
	 */
	private JSONObject order(int index) throws Exception {
		return this.backend.data.get("order.json").getJSONObject("users").getJSONObject("alice").getJSONArray("orders")
				.getJSONObject(index);
	}

	/** Logs in as alice through the login screen, as a user does; the login string is a new one. */
	private static void logInAsAlice() throws Exception {
		// The isExtends extra is passed with the login intent; the helper types the credentials,
		// taps OK and waits until the login screen finishes.
		final LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("isExtends", true)).setup().get();
		((TextView) login.findViewById(R.id.etusername)).setText("alice");
		((TextView) login.findViewById(R.id.etloginpassword)).setText("secret");
		login.findViewById(R.id.tvloginok).performClick();
		waitFor(() -> login.isFinishing());
		// A login string other than the @Before value proves the login went through the screen and
		// the backend rather than the preset value.
		assertFalse(ApiConfig.loginStr.equals("ls-alice"));
	}

	@Test
	public void theCartShowsItsGoodsInEachModeAndATapConfirmsOne() throws Exception {
		logInAsAlice();
		final BaseActivity host = host();
		// Mode 1 with no container starts a screen for result; the request code is then compared
		// with 60234 as it stands.
		ActionLauncher.launch(host, item(ActionLauncher.CART, ""), null, 1, null, null);
		waitFor(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
		assertEquals(60234, shadowOf(host).getNextStartedActivityForResult().requestCode);
		waitForStartedActivity();

		// On its own screen the cart's list sits at child path 0, 1, while inline it is child 1 of
		// the page; the two layouts differ, so each lookup uses its own path.
		ListView list = (ListView) child(open(item(ActionLauncher.CART, "")).contentLayout, 0, 1);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Tea cup · Blue × 2 · ¥50.00", ((TextView) row.findViewById(R.id.item_title)).getText().toString());

		list = (ListView) child(inline(item(ActionLauncher.CART, "")), 1);
		// Tapping the first row (the two blue tea cups, ¥50.00) starts the confirmation page,
		// whose parameter carries that row's item, SKU and count, plus the WsOrderInfo extra.
		list.performItemClick(row, 0, 0);
		Intent confirm = waitForStartedActivity();
		assertEquals("ItemID=7&SkuID=5&BuyCount=2", ((ActionItem) confirm.getSerializableExtra("ActionItem")).actionParam);
		assertTrue(confirm.hasExtra("WsOrderInfo"));
	}

	@Test
	public void theCartBadgeCountsTheCartAndHidesAtZero() throws Exception {
		final TextView badge = new TextView(host());
		// The task writes the count into the badge and into the static MyApplication.cartCount, so
		// both are checked.
		new CartCountTask(badge.getContext(), badge, null, false).execute();
		waitFor(() -> badge.getText().toString().equals("3"));
		assertEquals(View.VISIBLE, badge.getVisibility());
		assertEquals(3, MyApplication.cartCount);

		// With the backend cart emptied, the next task hides the badge (GONE) instead of showing
		// "0", and resets the static count to 0.
		this.backend.data.get("order.json").getJSONObject("users").getJSONObject("alice").put("cart", new JSONArray());
		new CartCountTask(badge.getContext(), badge, null, false).execute();
		waitFor(() -> badge.getVisibility() == View.GONE);
		assertEquals(0, MyApplication.cartCount);
	}

	@Test
	public void submittingTheConfirmedOrderCreatesItAndGoesOnToPay() throws Exception {
		// Type 230 confirms the order given in its parameter; the page's children are the summary,
		// the total, an empty message field and the submit button, in that order.
		BaseActivity confirm = open(item(230, "ItemID=7&SkuID=5&BuyCount=2"));
		View page = confirm.contentLayout.getChildAt(0);
		assertEquals(Arrays.asList("Tea cup · Blue × 2", "Total ¥50.00", "", "Submit order"), texts(page));
		((TextView) child(page, 1)).setText("Gift wrap, please");
		child(page, 2).performClick();
		Intent pay = waitForStartedActivity();
		assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
		// The new order gets TID 1003, the next number after the existing orders 1001 and 1002,
		// and the pay screen receives it as a long extra.
		assertEquals(1003, pay.getLongExtra("TID", 0));
		assertEquals("Gift wrap, please", order(2).getString("msg"));
		// Submitting stores the typed message on the new order and removes the ordered goods from
		// the cart, which falls from two entries to one.
		assertEquals(1, this.backend.data.get("order.json").getJSONObject("users").getJSONObject("alice").getJSONArray("cart").length());
	}

	@Test
	public void myOrdersListTheFiltersOrdersUnderItsHint() throws Exception {
		View page = inline(item(232, "FilterType=3"));
		assertEquals(Arrays.asList("Orders awaiting payment", "Order 1001 · Teapot · White × 1 · Awaiting payment"), texts(page));
		// The first page is asked for with Page=1 and PageSize=20 alongside the filter.
		assertTrue(requested("FilterType=3&Page=1&PageSize=20"));
		// After order 1002's status changes, reloading through the host's reloader lists it under
		// the same filter, so the page then shows the hint and two orders.
		order(1).put("status", 3);
		((BaseActivity) page.getContext()).reloader.reload();
		final View unpaid = page;
		waitFor(() -> texts(unpaid).size() == 3);

		page = inline(item(232, "FilterType=7"));
		assertEquals(Arrays.asList("All orders", "Order 1001 · Teapot · White × 1 · Awaiting payment",
				"Order 1002 · Tea cup · Red × 4 · Awaiting payment"), texts(page));
		// Path 1, 1 is the second order row under the hint; tapping it opens the detail with
		// TID=1002 and an OrderDetailInfo extra.
		child(page, 1, 1).performClick();
		Intent detail = waitForStartedActivity();
		assertEquals("TID=1002", ((ActionItem) detail.getSerializableExtra("ActionItem")).actionParam);
		assertTrue(detail.hasExtra("OrderDetailInfo"));
	}

	@Test
	public void theOrderDetailOffersItsActionsAndReloadsWhenAPageChangesTheOrder() throws Exception {
		final BaseActivity detail = open(item(ActionLauncher.ORDER_DETAIL, "TID=1002"));
		final View page = detail.contentLayout.getChildAt(0);
		assertEquals(Arrays.asList("Order 1002", "Tea cup · Red × 4", "Total ¥100.00", "On its way", "Logistics", "Dispute"),
				texts(page));
		// Child 5 is the Dispute button; it starts WeShopArgueActivity for result rather than a
		// plain screen.
		child(page, 5).performClick();
		Intent argue = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(WeShopArgueActivity.class.getName(), argue.getComponent().getClassName());

		// The status is changed before the result is delivered, so the reload that result code
		// 60235 triggers already sees the disputed order and drops the Dispute button.
		order(1).put("status", 8);
		shadowOf(detail).receiveResult(argue, 60235, null);
		waitFor(() -> texts(page).contains("In dispute"));
		assertFalse(texts(page).contains("Dispute"));
	}

	@Test
	public void tappingAParcelSelectsItAndLoadsItsTracking() throws Exception {
		final View page = open(item(ActionLauncher.LOGISTIC, "TID=1002")).contentLayout.getChildAt(0);
		// The page's parcels come first, then the tracking lines of the selected parcel; the first
		// parcel starts selected with its tracking already loaded.
		ViewGroup parcels = WeShopLogisticView.getListContainer((WeShopLogisticView) page);
		assertEquals(Arrays.asList("Express Co. EC1002A", "Express Co. EC1002B", "Mon 09:10 Picked up at the shop",
				"Mon 18:40 Left the sorting centre"), texts(page));
		assertTrue(parcels.getChildAt(0).isSelected());
		// Tapping the second parcel asks for its tracking with LogisticID=2, replaces the shown
		// lines and moves the selected state from the first parcel to the second.
		parcels.getChildAt(1).performClick();
		waitFor(() -> texts(page).contains("Tue 09:15 Picked up at the shop"));
		assertTrue(requested("TID=1002&LogisticID=2"));
		assertTrue(parcels.getChildAt(1).isSelected());
		assertFalse(parcels.getChildAt(0).isSelected());
	}

	private WeShopArgueActivity argue() throws Exception {
		BaseActivity host = host();
		// The dispute screen is started for result, so the helper takes that intent and builds the
		// screen from it.
		ActionLauncher.launch(host, item(ActionLauncher.ARGUE, "TID=1002"), null);
		return Robolectric.buildActivity(WeShopArgueActivity.class, shadowOf(host).getNextStartedActivityForResult().intent)
				.setup().get();
	}

	@Test
	public void aDisputeSendsItsMessageOrShowsTheFailure() throws Exception {
		final WeShopArgueActivity argue = argue();
		View box = argue.contentLayout.getChildAt(0);
		// Child 1 of the box is the send button; with an empty message it only shows a toast and
		// keeps the screen open.
		child(box, 1).performClick();
		waitForToast("Please describe the problem.");
		assertFalse(argue.isFinishing());

		WeShopArgueActivity.getMessageInput(argue).setText("The cup arrived broken");
		child(box, 1).performClick();
		waitFor(() -> argue.isFinishing());
		// A sent dispute finishes the screen with result code 60235, the same code the detail
		// page's reload responds to, and the backend stores the text on order 1002.
		assertEquals(60235, shadowOf(argue).getResultCode());
		assertEquals("The cup arrived broken", order(1).getString("dispute"));

		WeShopArgueActivity closed = argue();
		// Child 2 of the box closes the screen at once, without sending anything.
		child(closed.contentLayout, 0, 2).performClick();
		assertTrue(closed.isFinishing());
	}

	@Test
	public void aDisputeThatCannotBeSentSaysSo() throws Exception {
		WeShopArgueActivity argue = argue();
		WeShopArgueActivity.getMessageInput(argue).setText("The cup arrived broken");
		// With the backend stopped, sending fails with the network toast, the progress dialog is
		// dismissed, and the screen stays open so the user can retry.
		this.backend.stop();
		child(argue.contentLayout, 0, 1).performClick();
		waitForToast("Network error, please check the connection.");
		assertFalse(WeShopArgueActivity.getProgressDialog(argue).isShowing());
		assertFalse(argue.isFinishing());
	}

	private WeShopPayActivity pay() throws Exception {
		ActionItem item = item(ActionLauncher.PAY, "TID=1001&toUID=9");
		// A pay type list of "1" offers only the phone wallet, which the pay tests find at child
		// path 0, 1.
		item.payTypeList = "1";
		ActionLauncher.launch(host(), item, null);
		Intent intent = waitForStartedActivity();
		// The launcher puts the result code 60235 and the toUID taken from the parameter into the
		// intent before the pay screen is built from it.
		assertEquals(60235, intent.getIntExtra("ResultCode", 0));
		assertEquals(9, intent.getLongExtra("toUID", 0));
		return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup().get();
	}

	/** The pay result page that the pay screen opened. */
	private static String payResult(WeShopPayActivity pay) {
		// The pay screen opens the result page for result; its ActionItem type must be 200003, and
		// the helper builds that page to read its first text.
		Intent result = shadowOf(pay).getNextStartedActivityForResult().intent;
		assertEquals(200003, ((ActionItem) result.getSerializableExtra("ActionItem")).type);
		return texts(Robolectric.buildActivity(BaseActivity.class, result).setup().get().contentLayout).get(0);
	}

	@Test
	public void payingGoesThroughThePaymentServiceAndOnlyAPaidAnswerForTheOrderEndsIt() throws Exception {
		final WeShopPayActivity pay = pay();
		View wallet = child(pay.contentLayout, 0, 1);
		assertEquals("Pay with the phone wallet", ((TextView) wallet).getText().toString());
		wallet.performClick();
		assertEquals("The payment failed.", message());
		assertTrue(requested("WsOrderPay.json?TID=1001&PayType=1"));

		// A handler message with what 1 and a result for another TID (1002 rather than 1001) is
		// rejected with a mismatch dialog, and the screen stays open.
		WeShopPayActivity.getHandler(pay).obtainMessage(1, "resultStatus={9000};memo={};result={TID=1002}").sendToTarget();
		assertEquals("The payment's answer is not for this order.", message());
		assertFalse(pay.isFinishing());

		// PaymentProcessor's paid answer is static, so it is switched off in finally; otherwise a
		// failing wait would leave it on for later tests.
		PaymentProcessor.answerPaid(true);
		try {
			wallet.performClick();
			waitFor(() -> pay.isFinishing());
		} finally {
			PaymentProcessor.answerPaid(false);
		}
		// Only a paid answer for this order finishes the screen, with result code 60235, and opens
		// the paid result page.
		assertEquals(60235, shadowOf(pay).getResultCode());
		assertEquals("Payment received, thank you.", payResult(pay));
	}

	@Test
	public void haveYouPaidFinishesOnlyWhenTheBackendSaysPaid() throws Exception {
		final WeShopPayActivity pay = pay();
		View check = child(pay.contentLayout, 0, 2);
		check.performClick();
		// Each check asks for confirmation first; the positive button sends the query, and while
		// order 1001 is unpaid only a toast appears.
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		waitForToast("The order is not paid yet.");

		// Once order 1001's status is set to 4, the same check finishes the screen with result
		// code 1 and the paid result page.
		order(0).put("status", 4);
		check.performClick();
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		waitFor(() -> pay.isFinishing());
		assertEquals(1, shadowOf(pay).getResultCode());
		assertEquals("Payment received, thank you.", payResult(pay));
	}

	@Test
	public void leavingThePayScreenAsksFirstAndShowsNotPaid() throws Exception {
		WeShopPayActivity pay = pay();
		// Back does not leave directly: it asks first, and confirming finishes with result code 1
		// and the not-paid result page.
		pay.backButton.performClick();
		assertEquals("Leave without paying?", message());
		clickDialog(AlertDialog.BUTTON_POSITIVE);
		assertTrue(pay.isFinishing());
		assertEquals(1, shadowOf(pay).getResultCode());
		assertEquals("The order is not paid.", payResult(pay));
	}

	private PaylistActivity payList() throws Exception {
		BaseActivity host = host();
		// These values reach the pay request as ActionID=31, Bill=31, PayType for the chosen
		// method and UIControl=2, as the first pay-list test checks.
		ActionItem item = item(ActionLauncher.PAY_LIST, "&Bill=31");
		item.actionId = 31;
		item.payTypeList = "1,2";
		item.uiControl = 2;
		ActionLauncher.launch(host, item, null);
		return Robolectric.buildActivity(PaylistActivity.class, shadowOf(host).getNextStartedActivityForResult().intent)
				.setup().get();
	}

	@Test
	public void thePayListPaysByWalletOrBankCardAndEndsWithTheActionsResult() throws Exception {
		final PaylistActivity list = payList();
		// Child 0 of the list is the wallet (pay type 1) and child 1 the bank card (pay type 2),
		// in the order of payTypeList.
		View wallet = child(list.contentLayout, 0, 0);
		wallet.performClick();
		assertEquals("The payment failed.", message());
		assertTrue(requested("/pay/PayGet.json?ActionID=31&SourceID=&ZID=0&Bill=31&PayType=1&UIControl=2"));
		PaymentProcessor.answerPaid(true);
		try {
			wallet.performClick();
			waitFor(() -> list.isFinishing());
		} finally {
			PaymentProcessor.answerPaid(false);
		}
		// A paid answer ends the list with result code 2.
		assertEquals(2, shadowOf(list).getResultCode());

		final PaylistActivity bank = payList();
		child(bank.contentLayout, 0, 1).performClick();
		assertEquals("The bank card payment was not completed. Try again?", message());
		((AlertDialog) seen).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		nextDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		waitFor(() -> bank.isFinishing());
		assertEquals(2, shadowOf(bank).getResultCode());
	}

	@Test
	public void aPaymentTheBackendRefusesOrCannotReachSaysWhy() throws Exception {
		// Without the payActions entry for 31 the backend refuses the payment and its message is
		// shown; once the backend is stopped, the network message is shown instead.
		this.backend.data.get("order.json").getJSONObject("payActions").remove("31");
		View wallet = child(payList().contentLayout, 0, 0);
		wallet.performClick();
		assertEquals("No such payment.", message());
		this.backend.stop();
		wallet.performClick();
		assertEquals("Network error, please check the connection.", message());
		// Neither failure may leave a progress dialog showing.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
	}

	@Test
	public void failuresShowTheBackendsMessage() throws Exception {
		// Both an empty login string and one that no login returned get the backend's login
		// message instead of the cart.
		ApiConfig.loginStr = "";
		ActionLauncher.launch(host(), item(ActionLauncher.CART, ""), null);
		assertEquals("Please log in first.", message());
		// a login string that no login returned
		ApiConfig.loginStr = "demo";
		ActionLauncher.launch(host(), item(ActionLauncher.CART, ""), null);
		assertEquals("Please log in first.", message());
		ApiConfig.loginStr = "ls-alice";
		// SKU 9 of item 7 is refused by the backend with its own message.
		ActionLauncher.launch(host(), item(230, "ItemID=7&SkuID=9&BuyCount=1"), null);
		assertEquals("These goods are not for sale.", message());
	}
}
