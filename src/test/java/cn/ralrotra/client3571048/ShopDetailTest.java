/*
 * Robolectric tests for the item detail page, the comment lists, the store card and the photo
 * picker. open() launches each action from a new host and builds the started intent into its own
 * BaseActivity, keeping the controller of the newest page and a list of every page so that @After
 * can finish them and end their slideshow threads. Tests change backend data (comments in
 * address.json, visits in shopdetail.json) to steer the answers. They read the request log to see
 * what was asked, and read log entries under the ActionLauncher tag to see which type a tap
 * launched. Deletes and scrolling rely on the main looper's clock, advanced by idle().
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.ralrotra.client3571048.component.DetailGallery;
import cn.ralrotra.client3571048.component.PullRefreshListView;
import cn.ralrotra.client3571048.view.WeShopCommentListView;
import cn.ralrotra.client3571048.view.WeShopDetailPageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiConfig;

/**
 * The screen height decides how many comment rows are laid out as children;
 * aCommentDeletedOffScreenIsStillRemoved uses a shorter screen so that only one row is on screen.
 */
@Config(qualifiers = "h1000dp")
public class ShopDetailTest extends AppTest {
	/**
	 * The controller of the page opened last; the visits test pauses and resumes it.
	 */
	private ActivityController<BaseActivity> controller;
	private final List<BaseActivity> pages = new ArrayList<BaseActivity>();

	/** Closes the pages' screens, so that their slideshows stop. */
	@After
	public void closePages() {
		for (BaseActivity page : this.pages) {
			page.finish();
		}
	}

	/** Opens the action's page from a host screen, on its own screen. */
	private BaseActivity open(int type, String param) throws Exception {
		ActionItem item = new ActionItem();
		item.type = type;
		item.actionParam = param;
		// Every item carries source id 7, whatever the page.
		item.sourceId = "7";
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
		// The launcher only starts an intent; building that intent into a BaseActivity is what
		// actually shows the page.
		this.controller = Robolectric.buildActivity(BaseActivity.class, waitForStartedActivity()).setup();
		this.pages.add(this.controller.get());
		return this.controller.get();
	}

	private WeShopDetailPageView detail(String param) throws Exception {
		final WeShopDetailPageView page = (WeShopDetailPageView) open(ActionLauncher.ITEM_DETAIL, param).contentLayout.getChildAt(0);
		// The page fills in after the backend answers, so callers get it only once its detail is
		// loaded.
		waitFor(() -> WeShopDetailPageView.getDetail(page) != null);
		return page;
	}

	private ListView comments(int type) throws Exception {
		// The login string is set before the list opens, so its rows come with the Delete buttons
		// a logged-in author sees.
		ApiConfig.loginStr = "ls-alice";
		final ListView list = WeShopCommentListView.getListView((WeShopCommentListView) open(type, "ItemID=7").contentLayout.getChildAt(0));
		waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
		return list;
	}

	/** A stored comment on item 7 of the user (an account). */
	private void comment(String user, String content) throws Exception {
		JSONArray comments = this.backend.data.get("address.json").getJSONArray("comments");
		// commentId is the array length plus one, so the first stored comment is 1 and the 25th is
		// 25. Every comment is on item 7 with the picture list "501," and the time "Mon 10:00".
		comments.put(new JSONObject().put("commentId", comments.length() + 1).put("itemId", 7).put("user", user)
				.put("content", content).put("picIds", "501,").put("time", "Mon 10:00"));
	}

	private static String row(ListView list, int i) {
		// Joins the row's texts with spaces, e.g. "alice Mon 10:00 Look".
		return String.join(" ", texts(list.getAdapter().getView(i, null, list)));
	}

	private static void click(View root, int id) {
		root.findViewById(id).performClick();
	}

	/**
	 * The last dialog read by message(); as in OrderTest, the next read waits for a newer dialog.
	 */
	private AlertDialog dialog;

	private String message() throws Exception {
		this.dialog = (AlertDialog) waitForDialog(this.dialog);
		return shadowOf(this.dialog).getMessage().toString();
	}

	private int count(String text) {
		// Splitting the request log on the text gives one more piece than there are matches, e.g.
		// "aXbXc" split on "X" gives 3 pieces, so 2 requests. The text is used as a regular
		// expression.
		return this.backend.requests.toString().split(text).length - 1;
	}

	private static List<String> launched(int last) {
		ArrayList<String> launched = new ArrayList<String>();
		// Launches are read from the log entries under the ActionLauncher tag, such as "type
		// 200009 action 0", keeping only the last ones; asking for more than were logged throws.
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("ActionLauncher")) {
			launched.add(log.msg);
		}
		return launched.subList(launched.size() - last, launched.size());
	}

	private static void idle(long millis) {
		// Advances the main looper's clock, so delayed tasks such as fades and slideshow steps
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Waits while the list's rows fade out, until it has count rows. */
	private static void fadesTo(final ListView list, final int count) throws Exception {
		// Each poll advances the clock by 100 ms, so the fade keeps going until the adapter holds
		// the expected number of rows.
		waitFor(() -> {
			idle(100);
			return list.getAdapter().getCount() == count;
		});
	}

	/** Pulls the list down from its top, which refreshes it. */
	private static void pull(ListView list) {
		long now = SystemClock.uptimeMillis();
		// A drag down from y 10 to y 400 at x 50, released at 400, with the event times 100 ms
		// apart; a pull of that length from the top of the list triggers its refresh.
		for (int[] touch : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 400 }, { MotionEvent.ACTION_UP, 400 } }) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now += 100, touch[0], 50, touch[1], 0));
		}
	}

	private static int type(Intent intent) {
		return ((ActionItem) intent.getSerializableExtra("ActionItem")).type;
	}

	@Test
	public void theGalleryOpensTheAlbumAndSlidesAndTheTabsSwitch() throws Exception {
		WeShopDetailPageView page = detail("ItemID=7");
		BaseActivity activity = WeShopDetailPageView.getActivity(page);
		assertEquals(Arrays.asList("Tea cup", "¥25"), texts(page.findViewById(R.id.detail_body)).subList(0, 2));
		final DetailGallery gallery = WeShopDetailPageView.getGallery(page);
		View cell = gallery.getAdapter().getView(0, null, gallery);
		ImageView image = (ImageView) cell.findViewById(R.id.item_image);
		// The gallery has three pictures, each as wide as the screen and 739/1000 of that high,
		// e.g. 739 px for a 1000 px wide screen.
		assertEquals(Arrays.asList(3, activity.screenWidth, 739 * activity.screenWidth / 1000),
				Arrays.asList(gallery.getCount(), image.getLayoutParams().width, image.getLayoutParams().height));
		// Tapping any picture opens AlbumActivity with all three picture names, not only the
		// tapped one.
		gallery.performItemClick(cell, 1, 1);
		Intent album = shadowOf(activity).getNextStartedActivity();
		assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
		assertArrayEquals(new String[] { "cup.png", "cup-side.png", "cup-top.png" }, album.getStringArrayExtra("piclist"));

		int[] buttons = { R.id.detail_tab0, R.id.detail_tab1, R.id.detail_tab2 };
		int[] tabs = { R.id.detail_tab_comments, R.id.detail_tab_shop, R.id.detail_tab_pictures };
		// The tabs are clicked from last to first, and after each click only the matching tab's
		// content is visible.
		for (int tab = 2; tab >= 0; tab--) {
			click(page, buttons[tab]);
			for (int i = 0; i < 3; i++) {
				assertEquals(tab == i ? View.VISIBLE : View.GONE, page.findViewById(tabs[i]).getVisibility());
			}
		}
		// The slideshow advances on its own once the clock moves, reaching position 1.
		waitFor(() -> {
			idle(100);
			return gallery.getSelectedItemPosition() == 1;
		});
	}

	@Test
	public void theToggleSlidesTheOptionsAndBuyNowNeedsALoginThenConfirmsTheSku() throws Exception {
		final WeShopDetailPageView page = detail("ItemID=7");
		View panel = WeShopDetailPageView.getPanel(page);
		// The arrow hides and shows the options panel, and buy shows it again; each step waits
		// until the hidden flag flips and the animation ends. The panel is visible exactly when it
		// was hidden before the click.
		for (int id : new int[] { R.id.detail_arrow, R.id.detail_arrow, R.id.detail_buy }) {
			final boolean hidden = WeShopDetailPageView.isPanelHidden(page);
			click(page, id);
			waitFor(() -> WeShopDetailPageView.isPanelHidden(page) != hidden && !WeShopDetailPageView.isAnimating(page));
			assertEquals(hidden ? View.VISIBLE : View.INVISIBLE, panel.getVisibility());
		}
		// After the last step the panel is back in place with no vertical offset.
		assertEquals(0f, panel.getTranslationY(), 0.5f);
		click(page, R.id.detail_buy);
		// Without a login string, buy opens the login page instead of confirming.
		assertEquals(ActionLauncher.WESHOP_LOGIN, type(waitForStartedActivity()));
		ApiConfig.loginStr = "ls-alice";
		((RadioGroup) page.findViewById(R.id.detail_skus)).check(6);
		((NumberPicker) page.findViewById(R.id.detail_count)).setValue(3);
		click(page, R.id.detail_buy);
		assertNotNull(waitForStartedActivity().getSerializableExtra("WsOrderInfo"));
		// Once logged in, buy sends the checked SKU (6) and the picker's count (3) with the item
		// to the order confirmation.
		assertTrue(requested("/weshop/order/WsOrderConfirm.json?ItemID=7&SkuID=6&BuyCount=3&"));
	}

	@Test
	public void commentsAreSentRepliedToAndDeletedWithAFadeUntilTheEmptyTextShows() throws Exception {
		ApiConfig.loginStr = "ls-alice";
		WeShopDetailPageView page = detail("ItemID=7");
		ListView list = WeShopDetailPageView.getCommentList(page);
		final EditText input = WeShopDetailPageView.getCommentInput(page);
		assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyLayout(page).getVisibility());
		input.setText("First!");
		click(page, R.id.detail_comment_send);
		waitFor(() -> list.getChildCount() == 1);
		// Tapping a comment's thumb starts a reply, putting the author's handle into the input.
		click(list.getChildAt(0), R.id.item_thumb);
		assertEquals("@alice:", input.getText().toString());
		input.append(" again");
		click(page, R.id.detail_comment_send);
		waitFor(() -> input.getText().length() == 0);
		// The newest comment comes first, and the reply is sent with the replied-to user and
		// comment ids, both 1 here.
		assertEquals(Arrays.asList("alice @alice: again Delete", "alice First! Delete"), Arrays.asList(row(list, 0), row(list, 1)));
		assertTrue(requested("&ReplyUserID=1&ReplyCommentID=1&"));
		// Sending an empty input shows a dialog instead of a request.
		click(page, R.id.detail_comment_send);
		assertEquals("Please write your comment.", message());
		click(list.getChildAt(1), R.id.item_avatar);
		assertEquals(Arrays.asList("type 200009 action 0"), launched(1));

		JSONObject first = this.backend.data.get("address.json").getJSONArray("comments").getJSONObject(0);
		// While the comment is marked deleted on the backend, its delete fails and the backend's
		// message is shown.
		first.put("deleted", true);
		click(list.getChildAt(1), R.id.comment_delete);
		assertEquals("No comment 1", message());
		first.put("deleted", false);
		click(list.getChildAt(1), R.id.comment_delete);
		// Once the mark is cleared, the delete succeeds and the row fades out; removing the last
		// row shows the empty layout with its text.
		fadesTo(list, 1);
		click(list.getChildAt(0), R.id.comment_delete);
		fadesTo(list, 0);
		assertTrue(first.getBoolean("deleted"));
		assertEquals(View.VISIBLE, WeShopDetailPageView.getEmptyLayout(page).getVisibility());
		assertEquals("No comments yet.", WeShopDetailPageView.getEmptyTextView(page).getText().toString());
	}

	@Test
	public void theShopTabLinksOpenTheirPagesAndContactWaitsForTheNetwork() throws Exception {
		comment("alice", "Look");
		WeShopDetailPageView page = detail("ItemID=7");
		assertEquals("alice Mon 10:00 Look", row(WeShopDetailPageView.getCommentList(page), 0));
		click(page, R.id.detail_call);
		// Call dials the shop's number through a tel: URI.
		assertEquals(Uri.parse("tel:02088880000"), waitForStartedActivity().getData());
		click(page, R.id.detail_pictures);
		Intent pictures = waitForStartedActivity();
		assertEquals(Arrays.asList("front.png", "inside.png"), pictures.getSerializableExtra("Pictures"));
		// The shop pictures open as a type 200002 page that shows both pictures.
		assertEquals(200002, type(pictures));
		BaseActivity shown = Robolectric.buildActivity(BaseActivity.class, pictures).setup().get();
		assertEquals(2, ((ViewGroup) ((ViewGroup) shown.contentLayout.getChildAt(0)).getChildAt(0)).getChildCount());
		int[] items = { R.id.detail_item1, R.id.detail_item2, R.id.detail_item3 };
		for (int i = 0; i < 3; i++) {
			click(page, items[i]);
			// The three item links open types 1802, 222 and 1803 in that order.
			assertEquals(new int[] { 1802, 222, 1803 }[i], type(waitForStartedActivity()));
		}
		// Without an active network, the message button only shows the network toast and starts
		// nothing.
		shadowOf((ConnectivityManager) page.getContext().getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(page, R.id.detail_sms);
		assertEquals(page.getContext().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		click(page, R.id.detail_buyer);
		click(page, R.id.detail_seller);
		click(page, R.id.detail_store);
		GridView userPics = (GridView) page.findViewById(R.id.detail_tab_pictures);
		userPics.getAdapter().getView(0, null, userPics).performClick();
		// Buyer, seller and a user picture launch type 200009, and the store launches type 200010.
		assertEquals(Arrays.asList("type 200009 action 0", "type 200009 action 0", "type 200010 action 0", "type 200009 action 0"), launched(4));
	}

	@Test
	public void theShopImageLoadsAndEachReturnRefreshesTheCartBadgeAndTheVisits() throws Exception {
		ApiConfig.loginStr = "ls-alice";
		final WeShopDetailPageView page = detail("ItemID=7");
		final TextView badge = WeShopDetailPageView.getCartCountView(page);
		// The test waits until both the cart badge and the shop image are in place; the badge
		// shows the backend cart's count.
		waitFor(() -> badge.getVisibility() == View.VISIBLE && ((ImageView) page.findViewById(R.id.detail_shop_image)).getDrawable() != null);
		assertEquals("3", badge.getText().toString());
		final JSONObject visits = this.backend.data.get("shopdetail.json").getJSONObject("visits");
		// Each visit is counted under the key "item/user"; returning to the page counts another
		// visit and asks for the cart list again, so both reach 2.
		waitFor(() -> visits.optInt("7/alice") == 1);
		this.controller.pause().resume();
		waitFor(() -> visits.optInt("7/alice") == 2 && count("WsShopCartListSimple") == 2);
		detail("ItemID=8");
		waitFor(() -> visits.optInt("8/alice") == 1);
		// Opening item 8 counts a visit for that item, and when that visit is counted the cart
		// list has still been asked for only twice.
		assertEquals(2, count("WsShopCartListSimple"));
	}

	@Test
	public void theCommentListLoadsPagesOf20RefreshesRepliesDeletesAndOpensAuthors() throws Exception {
		for (int i = 1; i <= 25; i++) {
			comment("alice", "Comment " + i);
		}
		final ListView list = comments(ActionLauncher.COMMENT_LIST);
		// The newest comment comes first, so row 0 is comment 25.
		assertEquals("alice Mon 10:00 Comment 25 Delete", row(list, 0));
		// Reaching row 19, the last of the first page of 20, loads page 2 with the other 5
		// comments and marks the list's end as reached.
		list.setSelection(19);
		waitFor(() -> {
			idle(100);
			return list.getAdapter().getCount() == 25;
		});
		assertTrue(requested("WsCommentList.json?ItemID=7&PageIndex=2&PageSize=20&"));
		assertTrue(((PullRefreshListView) list).reachedEnd);
		// the delete of row 1, scrolled off the screen before the answer comes
		click(list.getAdapter().getView(1, null, list), R.id.comment_delete);
		fadesTo(list, 24);

		comment("demo", "Fresh");
		list.setSelection(0);
		idle(100);
		// The refresh reloads only the first page, so the list drops back to 20 rows with the new
		// comment on top.
		pull(list);
		waitFor(() -> list.getAdapter().getCount() == 20 && row(list, 0).contains("Fresh"));

		// Row 1 is comment 25, so the reply is sent with ReplyCommentID=25 and shows as the new
		// top row.
		click(list.getChildAt(1), R.id.item_thumb);
		WeShopCommentListView view = (WeShopCommentListView) list.getParent();
		EditText input = WeShopCommentListView.getInputView(view);
		assertEquals("@alice:", input.getText().toString());
		input.append(" hi");
		click(view, R.id.comment_list_send);
		waitFor(() -> row(list, 0).contains("@alice: hi"));
		assertTrue(requested("&ReplyUserID=1&ReplyCommentID=25&"));
		// Deleting the reply fades it out, leaving the newer comment "Fresh" on top again.
		click(list.getChildAt(0), R.id.comment_delete);
		fadesTo(list, 19);
		assertTrue(row(list, 0).contains("Fresh"));
		click(list.getChildAt(1), R.id.item_avatar);
		assertEquals(Arrays.asList("type 200009 action 0"), launched(1));
	}

	@Test
	public void theRatedListApprovesOnceAndOpensNoAuthors() throws Exception {
		comment("alice", "Lovely glaze");
		ListView list = comments(ActionLauncher.RATED_COMMENTS);
		final TextView count = (TextView) list.getChildAt(0).findViewById(R.id.comment_approval_count);
		// The rated list hides the reply thumb and counts approvals instead.
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.item_thumb).getVisibility());
		assertEquals("Useful 0", count.getText().toString());
		click(list.getChildAt(0), R.id.comment_approve);
		waitFor(() -> "Useful 1".equals(count.getText().toString()));
		assertEquals("Thank you for rating.", ShadowToast.getTextOfLatestToast());
		// A second approval is refused with a toast and the count stays at 1.
		click(list.getChildAt(0), R.id.comment_approve);
		waitFor(() -> "You have rated this comment already.".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("Useful 1", count.getText().toString());
		// Offline, approving only shows the network toast and leaves no dialog showing.
		shadowOf((ConnectivityManager) list.getContext().getSystemService(Activity.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		click(list.getChildAt(0), R.id.comment_approve);
		assertEquals(list.getContext().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Tapping an avatar here launches nothing, so the number of launcher log entries does not
		// change.
		int logs = ShadowLog.getLogsForTag("ActionLauncher").size();
		click(list.getChildAt(0), R.id.item_avatar);
		assertEquals(logs, ShadowLog.getLogsForTag("ActionLauncher").size());
	}

	@Test
	public void aRefreshThatFindsNoCommentsEmptiesTheList() throws Exception {
		comment("alice", "Soon gone");
		final ListView list = comments(ActionLauncher.COMMENT_LIST);
		// A refresh that finds no comments clears the old rows instead of keeping them.
		this.backend.data.get("address.json").getJSONArray("comments").getJSONObject(0).put("deleted", true);
		pull(list);
		waitFor(() -> list.getChildCount() == 0);
	}

	@Test
	public void aCommentSentAfterAFailedLoadIsShown() throws Exception {
		// Pointing the app at a closed local port makes the first load fail with a dialog; the
		// real backend's address is restored before sending.
		System.setProperty("server.url", "http://127.0.0.1:1");
		ApiConfig.loginStr = "ls-alice";
		WeShopCommentListView view = (WeShopCommentListView) open(ActionLauncher.COMMENT_LIST, "ItemID=7").contentLayout.getChildAt(0);
		waitForDialog(null);
		System.setProperty("server.url", this.backend.url());
		WeShopCommentListView.getInputView(view).setText("Back again");
		click(view, R.id.comment_list_send);
		final ListView list = WeShopCommentListView.getListView(view);
		// The sent comment appears as the only row, although the list never loaded.
		waitFor(() -> list.getChildCount() == 1);
	}

	@Test
	@Config(qualifiers = "h700dp")
	public void aCommentDeletedOffScreenIsStillRemoved() throws Exception {
		for (int i = 0; i < 3; i++) {
			comment("alice", "Old " + i);
		}
		ApiConfig.loginStr = "ls-alice";
		final ListView list = WeShopDetailPageView.getCommentList(detail("ItemID=7"));
		// On this shorter screen only one of the three rows is laid out.
		waitFor(() -> list.getChildCount() == 1);
		// the delete of row 2, scrolled off the screen before the answer comes
		click(list.getAdapter().getView(2, null, list), R.id.comment_delete);
		fadesTo(list, 2);
	}

	@Test
	public void refreshesStartNoThreadsAndTheSlideshowEndsWithItsScreen() throws Exception {
		ApiConfig.loginStr = "ls-alice";
		// Slideshow threads already running are collected first, so that only the new page's
		// thread is checked.
		List<Thread> slideshows = threads("SlideShowRunnable");
		WeShopDetailPageView page = detail("ItemID=7");
		BaseActivity activity = WeShopDetailPageView.getActivity(page);
		int pools = threads("pool-").size();
		for (int i = 0; i < 3; i++) {
			activity.refresher.onRefresh();
		}
		// Three refreshes plus the first load make four requests of each kind, yet the number of
		// pool threads stays the same.
		waitFor(() -> count("WsItemExtra") == 4 && count("WsShopCartListSimple") == 4);
		assertEquals(pools, threads("pool-").size());
		List<Thread> slideshow = threads("SlideShowRunnable");
		slideshow.removeAll(slideshows);
		// Finishing the page ends its slideshow thread within four seconds.
		activity.finish();
		slideshow.get(0).join(4000);
		assertFalse(slideshow.get(0).isAlive());
	}

	@Test
	public void theStoreCardShowsTheShopDialsAndTurnsPageAlertsIntoDialogs() throws Exception {
		final BaseActivity card = open(ActionLauncher.STORE_CARD, "ShopID=3");
		// The title comes from the backend, so the test waits for it before reading the card.
		waitFor(() -> card.titleText.getText().toString().equals("Tea House"));
		assertEquals(Arrays.asList("Tea House", "营业时间: 9:00-21:00", "折", "12 Tea Street", "02088880000", "Call", "Teaware since 1998.",
				"Closed on public holidays."), texts(card.contentLayout));
		WebView web = (WebView) card.findViewById(R.id.store_page);
		assertEquals("https://m.example.com/tea-house", shadowOf(web).getLastLoadedUrl());
		click(card.contentLayout, R.id.store_call);
		assertEquals(Uri.parse("tel:02088880000"), waitForStartedActivity().getData());
		// An alert from the store's web page is shown as an app dialog with the alert's text.
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Hello", new JsResult(new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult result) {
			}
		}));
		assertEquals("Hello", message());

		final BaseActivity plain = open(ActionLauncher.STORE_CARD, "ShopID=4");
		waitFor(() -> texts(plain.contentLayout).contains("3 Kiln Road"));
		// A shop with fewer details shows placeholder texts for hours and phone, and hides its
		// discount badge.
		assertEquals(Arrays.asList("营业时间: 暂无", "3 Kiln Road", "Not available"), texts(plain.contentLayout).subList(1, 4));
		assertEquals(View.INVISIBLE, plain.findViewById(R.id.store_discount).getVisibility());
	}

	/** Two pictures of folder 7 (the path is the last column asked for); media scans find nothing. */
	public static class Photos extends AddressTest.Photos {
		/**
		 * Every query returns two rows whatever it asks, with each column "7" except the last,
		 * which holds the file path.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			MatrixCursor cursor = new MatrixCursor(projection);
			for (String name : new String[] { "a", "b" }) {
				Object[] row = new Object[projection.length];
				Arrays.fill(row, "7");
				row[row.length - 1] = "/sdcard/DCIM/" + name + ".jpg";
				cursor.addRow(row);
			}
			return cursor;
		}

		/**
		 * Calls get an empty bundle, so media scans find nothing.
		 */
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}
	}

	@Test
	public void thePickerTraysChoicesTakesPhotosUpToNineAndHandsThemBack() throws Exception {
		// The provider is registered under the "media" authority, so the picker lists its two
		// photos.
		Robolectric.setupContentProvider(Photos.class, "media");
		BaseActivity evaluation = open(ActionLauncher.EVALUATION, "OrderID=1001");
		click(evaluation.contentLayout, R.id.evaluation_add_pic);
		BaseActivity picker = Robolectric.buildActivity(BaseActivity.class, shadowOf(evaluation).getNextStartedActivityForResult().intent).setup().get();
		GridView grid = (GridView) picker.findViewById(R.id.album_grid);
		TextView count = (TextView) picker.findViewById(R.id.album_count);
		// Choosing a photo adds it to the tray and to the count; tapping it in the tray removes it
		// and clears its check.
		grid.performItemClick(null, 1, 1);
		assertEquals("1/9", count.getText().toString());
		GridView tray = (GridView) picker.findViewById(R.id.album_tray);
		tray.getAdapter().getView(0, null, tray).performClick();
		assertEquals("0/9", count.getText().toString());
		assertEquals(View.GONE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.album_cell_check).getVisibility());

		// With storage removed, the camera shows a dialog ending in the state instead of starting.
		ShadowEnvironment.setExternalStorageState("removed");
		click(picker.contentLayout, R.id.album_camera);
		assertTrue(message().endsWith("removed"));
		ShadowEnvironment.setExternalStorageState("mounted");
		click(picker.contentLayout, R.id.album_camera);
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(picker).getNextStartedActivityForResult().intent.getAction());
		for (int i = 0; i < 9; i++) {
			// Each result with request code 50001 and RESULT_OK adds one camera photo, up to the
			// limit of 9.
			shadowOf(picker).callOnActivityResult(50001, Activity.RESULT_OK, null);
		}
		assertEquals("9/9", count.getText().toString());
		// At the limit, the camera animates the limit hint instead of starting.
		click(picker.contentLayout, R.id.album_camera);
		assertNotNull(picker.findViewById(R.id.album_limit_hint).getAnimation());

		click(picker.contentLayout, R.id.album_done);
		// Done hands the chosen pictures back with result code 50000.
		assertEquals(50000, shadowOf(picker).getResultCode());
		assertEquals(10, shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics").size());
	}

	@Test
	public void aMissingItemShowsTheBackendsMessage() throws Exception {
		open(ActionLauncher.ITEM_DETAIL, "ItemID=99");
		// An unknown item shows the backend's message in a dialog.
		assertEquals("No item 99", message());
	}
}
