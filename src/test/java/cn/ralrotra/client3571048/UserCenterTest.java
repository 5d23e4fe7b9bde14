/*
 * Robolectric tests for the user centre, a user's home page, friends' posts and the shop home, run
 * against the backend held by AppTest, whose JSON data the tests edit between steps. logIn sets
 * alice's orders before each test. A test then opens a screen through an ActionItem, finds views
 * by the text they show and clicks them, and checks the next started intent, the backend's request
 * log or a dialog's message. Results from started screens are handed back with receiveResult, so
 * the view's reaction to a return can be checked after the backend data has changed.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;

import cn.ralrotra.client3571048.component.LayoutImageView;
import cn.ralrotra.client3571048.view.WeShopFriendDynamicView;
import cn.ralrotra.client3571048.view.WeShopUserInfoView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiConfig;

public class UserCenterTest extends AppTest {
	/** Logged in as alice, with two orders awaiting payment and one on its way. */
	@Before
	public void logIn() throws Exception {
		// Requests made in these tests carry this login string; tests that set it empty get the
		// log-in dialog instead of data.
		ApiConfig.loginStr = "ls-alice";
		JSONArray orders = new JSONArray();
		// Each tid takes the array's length before the order is added, so the tids are 2000, 2001
		// and 2002. Two orders have status 3 and one has status 5, which the count test expects as
		// 2 in the first count and 1 in the third.
		for (int status : new int[] { 3, 3, 5 }) {
			orders.put(new JSONObject().put("tid", 2000 + orders.length()).put("item", 7).put("sku", 5).put("count", 1)
					.put("status", status));
		}
		// Replaces alice's entry in the order data, with an empty cart, so every test starts from
		// these three orders.
		users("order.json").put("alice", new JSONObject().put("cart", new JSONArray()).put("orders", orders));
	}

	private JSONObject users(String file) throws Exception {
		// Returns the backend's live users object for a file, so edits made through it change what
		// later requests return.
		return this.backend.data.get(file).getJSONObject("users");
	}

	private static ActionItem item(int type, String param) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.actionParam = param;
		return item;
	}

	/** The user centre, once its user is shown. */
	private static WeShopUserInfoView centre() throws Exception {
		// The centre is the first child of the opened screen's content layout. Waiting for Alice's
		// name makes sure the user fetch has been shown before the view is used.
		final WeShopUserInfoView view = (WeShopUserInfoView) open(item(ActionLauncher.USER_CENTER, "")).contentLayout.getChildAt(0);
		waitFor(() -> texts(view).contains("Alice"));
		return view;
	}

	/** Clicks the view that shows the text, or the nearest of its parents that takes clicks. */
	private static void click(View root, String text) {
		View view = find(root, text);
		// Climbs from the matched text to the first ancestor with a click listener. If no view
		// shows the text, find returns null and this loop throws.
		while (!view.hasOnClickListeners()) {
			view = (View) view.getParent();
		}
		view.performClick();
	}

	private static View find(View view, String text) {
		// Depth-first in child order, matching the whole text, so when the same text appears twice
		// the view earlier in the tree wins.
		if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static String opened(Intent intent) {
		// The launcher stores the ActionItem in the intent. Type and param are joined without a
		// separator, so type 232 with param FilterType=3 reads "232FilterType=3".
		ActionItem item = (ActionItem) intent.getSerializableExtra("ActionItem");
		return item.type + item.actionParam;
	}

	private int requests(String path) {
		int count = 0;
		// Walks a copy of the request log so requests added during the count don't disturb the
		// loop. Matching is by prefix, so every query string under the path counts.
		for (String request : new ArrayList<String>(this.backend.requests)) {
			count += request.startsWith(path) ? 1 : 0;
		}
		return count;
	}

	private static String message() throws Exception {
		return shadowOf((AlertDialog) waitForDialog(null)).getMessage().toString();
	}

	@Test
	public void theUserCentreShowsTheUserAndTheShopOnlyWhenTheUserHasOne() throws Exception {
		WeShopUserInfoView view = centre();
		assertTrue(texts(view).containsAll(Arrays.asList("Alice's tea corner", "Tea cup, blue ¥25.00", "All goods", "My addresses")));
		// The avatar goes through the image endpoint, so its request shows in the log once loading
		// starts.
		waitFor(() -> requests("/utility/Image.json?src=alice.png") > 0);

		// Removing user 1's shop and opening a fresh centre shows that the shop row follows the
		// backend's answer.
		users("usercenter.json").getJSONObject("1").remove("shop");
		assertFalse(texts(centre()).contains("Alice's tea corner"));

		// With an empty login string, opening the centre ends in the log-in dialog.
		ApiConfig.loginStr = "";
		open(item(ActionLauncher.USER_CENTER, ""));
		assertEquals("Please log in first.", message());
	}

	@Test
	public void theOrderCountsShowEachStateAndHideAtZero() throws Exception {
		final WeShopUserInfoView view = centre();
		waitFor(() -> WeShopUserInfoView.getLoadingView(view).getVisibility() == View.GONE);
		// From logIn's statuses 3, 3 and 5, the first count shows 2 and the third shows 1. The
		// other three counts have no orders, so they are hidden rather than showing 0.
		assertEquals("2", WeShopUserInfoView.getFirstCountView(view).getText().toString());
		assertEquals("1", WeShopUserInfoView.getThirdCountView(view).getText().toString());
		for (TextView count : new TextView[] { WeShopUserInfoView.getSecondCountView(view),
				WeShopUserInfoView.getFourthCountView(view), WeShopUserInfoView.getFifthCountView(view) }) {
			assertEquals(View.GONE, count.getVisibility());
		}
	}

	@Test
	public void aStateOpensItsOrdersForAResultAndTheReturnCountsAgain() throws Exception {
		final WeShopUserInfoView view = centre();
		click(view, "Orders awaiting payment");
		Intent orders = waitForStartedActivity();
		// Clicking a state opens the order list filtered by that state, and the list request asks
		// for page 1 with 20 rows.
		assertEquals("232FilterType=3", opened(orders));
		assertTrue(this.backend.requests.contains("/weshop/order/WsOrderList.json?FilterType=3&Page=1&PageSize=20&loginstr=ls-alice"));
		// The list is started for a result with request code 60234; its return is what makes the
		// centre count again.
		assertEquals(60234, shadowOf(WeShopUserInfoView.getActivity(view)).getNextStartedActivityForResult().requestCode);

		// Setting the third order to status 3 before the return means the recount shows 3 in the
		// first count, and the third count drops to zero and is hidden.
		users("order.json").getJSONObject("alice").getJSONArray("orders").getJSONObject(2).put("status", 3);
		// receiveResult hands a result for this intent back to the activity, which triggers the
		// recount.
		shadowOf(WeShopUserInfoView.getActivity(view)).receiveResult(orders, 0, null);
		waitFor(() -> WeShopUserInfoView.getFirstCountView(view).getText().toString().equals("3"));
		assertEquals(View.GONE, WeShopUserInfoView.getThirdCountView(view).getVisibility());
	}

	@Test
	public void aFailedCountHidesTheLoadingAndSaysWhy() throws Exception {
		WeShopUserInfoView view = centre();
		BaseActivity activity = WeShopUserInfoView.getActivity(view);
		click(view, "Orders awaiting payment");
		Intent orders = waitForStartedActivity();
		// With the login cleared, the recount is refused with the log-in message, and the loading
		// view must still end up hidden.
		ApiConfig.loginStr = "";
		shadowOf(activity).receiveResult(orders, 0, null);
		AlertDialog refused = (AlertDialog) waitForDialog(null);
		assertEquals("Please log in first.", shadowOf(refused).getMessage().toString());
		assertEquals(View.GONE, WeShopUserInfoView.getLoadingView(view).getVisibility());
		// With the backend stopped, the next recount fails with the network message, and the
		// loading view is again hidden.
		this.backend.stop();
		shadowOf(activity).receiveResult(orders, 0, null);
		assertEquals("Network error, please check the connection.", shadowOf((AlertDialog) waitForDialog(refused)).getMessage().toString());
		assertEquals(View.GONE, WeShopUserInfoView.getLoadingView(view).getVisibility());
	}

	@Test
	public void aLogoutInTheOptionsClosesTheCentreAndAReturnFromTheHomePageFetchesTheUser() throws Exception {
		final WeShopUserInfoView view = centre();
		BaseActivity activity = WeShopUserInfoView.getActivity(view);
		click(view, "My home page");
		Intent home = waitForStartedActivity();
		// The home page is also started for a result. On its return the centre fetches the user
		// again, so the shop removed in the meantime disappears.
		assertEquals(60234, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		users("usercenter.json").getJSONObject("1").remove("shop");
		shadowOf(activity).receiveResult(home, 0, null);
		waitFor(() -> WeShopUserInfoView.getShopInfoLayout(view).getVisibility() == View.GONE);

		click(view, "Settings");
		Intent options = waitForStartedActivity();
		// Settings opens OptionListActivity with HideAccount set. Only a result of 10099 carrying
		// isFromUserInfo makes the centre's activity finish.
		assertEquals(OptionListActivity.class.getName(), options.getComponent().getClassName());
		assertTrue(options.getBooleanExtra("HideAccount", false));
		assertFalse(activity.isFinishing());
		shadowOf(activity).receiveResult(options, 10099, new Intent().putExtra("isFromUserInfo", true));
		assertTrue(activity.isFinishing());
	}

	private static void touch(View view, int action, float y) {
		// All events have x 100 and downTime 0; only y changes between them.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 100, y, 0));
	}

	@Test
	public void pullingPastTheMarkRefreshesAndAShortPullSpringsBack() throws Exception {
		final WeShopUserInfoView view = centre();
		// The header rests hidden, with a top margin equal to minus its height, and each pull must
		// bring it back there.
		final int hidden = -((LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(view).getLayoutParams()).height;
		int loads = requests("/weshop/user/WsUserInfo.json");
		// A 50-pixel pull is released short of the mark, so the header springs back and no new
		// user request is made.
		touch(view, MotionEvent.ACTION_DOWN, 50);
		touch(view, MotionEvent.ACTION_MOVE, 100);
		touch(view, MotionEvent.ACTION_UP, 100);
		waitFor(() -> ((LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(view).getLayoutParams()).topMargin == hidden);
		assertEquals(loads, requests("/weshop/user/WsUserInfo.json"));

		touch(view, MotionEvent.ACTION_DOWN, 50);
		// A 340-pixel pull, from 50 to 390, moves the header by half that distance, 170, and shows
		// the refresh hint. Releasing it hides the header and fetches the user exactly once more.
		touch(view, MotionEvent.ACTION_MOVE, 390);
		assertEquals(hidden + 170, ((LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(view).getLayoutParams()).topMargin);
		assertEquals(View.VISIBLE, WeShopUserInfoView.getRefreshHintView(view).getVisibility());
		touch(view, MotionEvent.ACTION_UP, 390);
		waitFor(() -> ((LinearLayout.LayoutParams) WeShopUserInfoView.getHeaderView(view).getLayoutParams()).topMargin == hidden);
		waitFor(() -> requests("/weshop/user/WsUserInfo.json") == loads + 1);
	}

	@Test
	public void theShopsLinksOpenTheirPages() throws Exception {
		WeShopUserInfoView view = centre();
		// Each link is clicked in turn, and the action it starts is recorded as type plus param.
		String[] links = { "Spring tea days", "Visit the store", "Contact", "Tea cup, blue ¥25.00", "Tea cup, red ¥25.00",
				"Teapot ¥80.00", "All goods", "My cart", "My orders", "My addresses", "Opening hours", "Friends' news" };
		ArrayList<String> opened = new ArrayList<String>();
		for (String link : links) {
			click(view, link);
			opened.add(opened(waitForStartedActivity()));
		}
		// the store's row, beside its name
		((View) find(view, "Visit the store").getParent()).performClick();
		opened.add(opened(waitForStartedActivity()));
		// "Visit the store", "All goods" and the store's row all open "200010&shopId=1". The goods
		// links carry item, SKU and a count of 1, and "My orders" opens with FilterType=0.
		assertEquals(Arrays.asList("1", "200010&shopId=1", "200009&hpUid=1", "230ItemID=7&SkuID=5&BuyCount=1",
				"230ItemID=7&SkuID=6&BuyCount=1", "230ItemID=8&SkuID=1&BuyCount=1", "200010&shopId=1", "2001", "232FilterType=0",
				"2101", "1", "262", "200010&shopId=1"), opened);
	}

	@Test
	public void friendsPostsOpenInEachModeWithBothRowKinds() throws Exception {
		BaseActivity host = host();
		// With 1 as the fourth argument, the posts open in a new screen started for a result. With
		// -1 and a layout, they are placed into that layout instead.
		ActionLauncher.launch(host, item(ActionLauncher.FRIEND_DYNAMICS, ""), null, 1, null, null);
		Intent started = waitForStartedActivity();
		assertEquals(60234, shadowOf(host).getNextStartedActivityForResult().requestCode);
		// The started intent is built into its own activity so the list it shows can be read.
		ListView list = (ListView) Robolectric.buildActivity(BaseActivity.class, started).setup().get().contentLayout.getChildAt(0);
		View pictures = list.getAdapter().getView(0, null, list);
		assertEquals(Arrays.asList("Lin", "Today 10:20", "A new teapot", "Found it at the spring market."), texts(pictures));
		// The first post's fourth child holds its two pictures. The second post is the other row
		// kind, and its fifth text is a goods count.
		assertEquals(2, ((LayoutImageView) ((ViewGroup) pictures).getChildAt(3)).getChildCount());
		assertEquals("3 goods", texts(list.getAdapter().getView(1, null, list)).get(4));

		final BaseActivity inline = host();
		ActionLauncher.launch(inline, item(ActionLauncher.FRIEND_DYNAMICS, ""), null, -1, inline.contentLayout,
				new RelativeLayout.LayoutParams(-1, -1));
		waitFor(() -> inline.contentLayout.getChildAt(0) instanceof WeShopFriendDynamicView);

		ApiConfig.loginStr = "";
		// The three-argument launch with no login ends in the log-in dialog.
		ActionLauncher.launch(host(), item(ActionLauncher.FRIEND_DYNAMICS, ""), null);
		assertEquals("Please log in first.", message());
	}

	@Test
	public void aUsersHomePageShowsThatUserAndTheirPosts() throws Exception {
		// The home page holds the user's header as its first child and the user's posts as a list
		// in second place.
		ViewGroup page = (ViewGroup) open(item(ActionLauncher.USER_HOME, "&hpUid=10")).contentLayout.getChildAt(0);
		assertEquals(Arrays.asList("Dee"), texts(page.getChildAt(0)));
		ListView posts = (ListView) page.getChildAt(1);
		assertEquals(1, posts.getAdapter().getCount());
		assertEquals("My favourites", texts(posts.getAdapter().getView(0, null, posts)).get(2));

		// An hpUid the backend doesn't know ends in "No such user.".
		ActionLauncher.launch(host(), item(ActionLauncher.USER_HOME, "&hpUid=9"), null);
		assertEquals("No such user.", message());
	}

	@Test
	public void theShopHomeShowsTheGoodsTwoARowAndACellOpensItsGoods() throws Exception {
		BaseActivity activity = open(item(ActionLauncher.SHOP_HOME, "&shopId=1"));
		final ListView grid = (ListView) activity.contentLayout.getChildAt(0);
		// Goods are laid out two per row, so three goods give two rows, and the second row's right
		// cell is invisible.
		waitFor(() -> grid.getAdapter().getCount() == 2);
		View row = grid.getAdapter().getView(0, null, grid);
		assertEquals(Arrays.asList("Tea cup, blue", "¥25.00", "Tea cup, red", "¥25.00"), texts(row));
		assertEquals(View.INVISIBLE, grid.getAdapter().getView(1, null, grid).findViewById(R.id.shop_home_right).getVisibility());
		// The first row's right cell is the red cup.
		row.findViewById(R.id.shop_home_right).performClick();
		assertEquals("230ItemID=7&SkuID=6&BuyCount=1", opened(waitForStartedActivity()));

		JSONArray goods = this.backend.data.get("usercenter.json").getJSONObject("shops").getJSONObject("1").getJSONArray("goods");
		// Appending copies of the first two goods makes five, so after the reload the grid has
		// three rows.
		goods.put(goods.get(0)).put(goods.get(1));
		activity.reloadButton.performClick();
		waitFor(() -> grid.getAdapter().getCount() == 3);

		// A shopId the backend doesn't know ends in "No such shop.".
		open(item(ActionLauncher.SHOP_HOME, "&shopId=5"));
		assertEquals("No such shop.", message());
	}
}
