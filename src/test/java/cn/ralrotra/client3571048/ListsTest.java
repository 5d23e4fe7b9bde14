/*
 * Robolectric tests of the list screens that actions open: coupon goods, article lists, topics,
 * picture grids, a person page, two map screens and a shake page. A test usually edits the JSON
 * that the test backend serves from lists.json and launches an ActionItem through ActionLauncher.
 * It then drives the resulting list with scroll calls, pull gestures or the reload button, and
 * checks paging, refresh stamps and the failure dialogs and toasts. The helpers read the backend's
 * live data and its request log, so an edit to the data shows up on the next request.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.ralrotra.client3571048.component.PullRefreshListView;
import cn.ralrotra.client3571048.view.CListFullView;
import cn.ralrotra.client3571048.view.CListGMapView;
import cn.ralrotra.client3571048.view.CListMapView;
import cn.ralrotra.client3571048.view.MListView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.MapGeneralListener;

public class ListsTest extends AppTest {
	/**
	 * Sets only type, source, action id and parameter; every other field keeps the default of a
	 * new ActionItem.
	 */
	private static ActionItem action(int type, String sourceId, int actionId, String param) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.sourceId = sourceId;
		item.actionId = actionId;
		item.actionParam = param;
		return item;
	}

	/** Launches the action from a host screen and returns the intent of the screen it opens. */
	private static Intent launch(ActionItem item) throws Exception {
		// host() supplies the screen to launch from. The opened screen is not built here, so
		// callers build it themselves from the returned intent.
		ActionLauncher.launch(host(), item, null);
		return waitForStartedActivity();
	}

	/**
	 * The page loads asynchronously, so this waits until one text in the content layout equals the
	 * given text. Only then does it return child 0, which callers cast to the expected page view.
	 */
	private static View page(final BaseActivity activity, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(activity.contentLayout).contains(text);
			}
		});
		return activity.contentLayout.getChildAt(0);
	}

	/**
	 * Iterates over an array copy of the request log rather than the live collection. A request
	 * counts once if it contains the part anywhere; for example, requests for page 1 and page 2
	 * give one match for PageIndex=1.
	 */
	private int requests(String part) {
		int count = 0;
		for (String request : this.backend.requests.toArray(new String[0])) {
			count += request.contains(part) ? 1 : 0;
		}
		return count;
	}

	/**
	 * Walks every path element but the last as a nested object of the served lists.json, then
	 * returns the array named by the last one; data("lists", "news", "articles") goes lists, then
	 * news, then articles. org.json hands back the stored array itself, so putting into it changes
	 * what the backend serves next. An empty path fails on index -1.
	 */
	private JSONArray data(String... path) throws Exception {
		JSONObject object = this.backend.data.get("lists.json");
		for (int i = 0; i < path.length - 1; i++) {
			object = object.getJSONObject(path[i]);
		}
		return object.getJSONArray(path[path.length - 1]);
	}

	/**
	 * Sends a down, two moves and an up, all at x 10, with y going 10, 100, 200, 400. That is a
	 * downward drag of 390 pixels, which the tests rely on as a pull to refresh. Every event
	 * carries the same timestamp.
	 */
	private static void pull(AbsListView list) {
		long now = SystemClock.uptimeMillis();
		for (int[] move : new int[][] { { MotionEvent.ACTION_DOWN, 10 }, { MotionEvent.ACTION_MOVE, 100 },
				{ MotionEvent.ACTION_MOVE, 200 }, { MotionEvent.ACTION_UP, 400 } }) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now, move[0], 10, move[1], 0));
		}
	}

	@Test
	public void goodsListShowsPagesAndTapsOpenTheirAction() throws Exception {
		// Adds Goods 4 to 25 after the three served items, 25 in all, so with 20 items per page
		// the list needs a second page of 5.
		for (int i = 4; i <= 25; i++) {
			data("couponGoods", "1").put(new JSONObject().put("title", "Goods " + i).put("images", new JSONArray().put("g.png")));
		}
		Intent intent = launch(action(ActionLauncher.COUPON_GOODS, "", 0, "&CouponID=1"));
		// The first request asks for page 1 of 20 items, with the action parameter appended after
		// the paging fields.
		assertTrue(this.backend.requests.toString().contains("PageIndex=1&PageSize=20&CouponID=1"));
		BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
		final MListView view = (MListView) page(activity, "Green tea 250 g");
		assertTrue(texts(view).containsAll(Arrays.asList("Tea cups, set of 4", "¥99.00", "¥38.50")));
		final PullRefreshListView list = MListView.getListView(view);
		assertEquals(20, list.getAdapter().getCount());
		assertFalse(list.reachedEnd);

		// First visible 15 plus 5 visible equals the total of 20, so the scroll reaches the bottom
		// and loads page 2. That page holds the last 5 items and marks the end.
		list.onScroll(list, 15, 5, 20);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 25;
			}
		});
		assertTrue(list.reachedEnd);

		// Tapping the first row launches that item's action, which here opens a module page.
		list.getAdapter().getView(0, null, list).performClick();
		assertEquals("Opening hours", ((unnamed.ModulePage) waitForStartedActivity().getSerializableExtra("ModulePage")).title);

		data("couponGoods", "1").getJSONObject(0).put("title", "Black tea");
		// A pull reloads from page 1. The count drops back to 20 and the renamed first item
		// appears.
		pull(list);

		page(activity, "Black tea");
		assertEquals(20, list.getAdapter().getCount());
		// With the coupon's data gone, the reload of an already shown list fails, and the failure
		// surfaces as a toast.
		this.backend.data.get("lists.json").getJSONObject("couponGoods").remove("1");
		activity.reloadButton.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "No coupon 1".equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	@Test
	public void goodsListOpensInlineOrForAResultAndShowsFailures() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// Given a container and layout params, the launcher puts the page inline into the host's
		// content layout instead of starting a screen.
		ActionLauncher.launch(host, action(ActionLauncher.COUPON_GOODS, "", 0, "&CouponID=1"), null, -1, host.contentLayout,
				new RelativeLayout.LayoutParams(-1, -1));
		assertTrue(page(host, "Gift card") instanceof MListView);
		// With request code 1 and no container, a screen is started for a result, and the code
		// recorded is 60234 rather than the 1 passed.
		ActionLauncher.launch(host, action(ActionLauncher.COUPON_GOODS, "", 0, "&CouponID=1"), null, 1, null, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(host).peekNextStartedActivityForResult() != null;
			}
		});
		assertEquals(60234, shadowOf(host).getNextStartedActivityForResult().requestCode);
		// On a first launch an unknown coupon shows its error in an alert dialog, unlike the toast
		// a reload gives.
		ActionLauncher.launch(host, action(ActionLauncher.COUPON_GOODS, "", 0, "&CouponID=9"), null);
		assertEquals("No coupon 9", shadowOf((AlertDialog) waitForDialog(null)).getMessage().toString());
	}

	@Test
	public void articleListLoadsTheNextPageAtTheEndAndRefreshes() throws Exception {
		// Ten added articles after the two served make 12: a first page of 10 and a second of 2.
		for (int i = 3; i <= 12; i++) {
			data("lists", "news", "articles").put(new JSONObject().put("title", "Article " + i).put("image", ""));
		}
		BaseActivity activity = open(action(ActionLauncher.ARTICLE_LIST, "news", 0, ""));
		final CListFullView view = (CListFullView) page(activity, "New tea harvest");
		final AbsListView list = CListFullView.getListView(view);
		assertEquals(10, list.getAdapter().getCount());
		((PullRefreshListView) list).onScroll(list, 5, 5, 10);
		assertEquals(View.VISIBLE, CListFullView.getLoadingFooter(view).getVisibility());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 12;
			}
		});
		assertEquals(View.GONE, CListFullView.getLoadingFooter(view).getVisibility());
		data("lists", "news", "articles").getJSONObject(0).put("title", "Autumn tea");
		pull(list);
		page(activity, "Autumn tea");
		// After a pull, the first text of the view is the refresh stamp, ahead of the rows.
		assertTrue(texts(view).get(0).startsWith("Updated "));
		assertEquals(10, list.getAdapter().getCount());

		data("lists", "news", "articles").getJSONObject(0).put("title", "Winter tea");
		// The reload button also fetches again, picking up the renamed first article.
		activity.reloadButton.performClick();
		page(activity, "Winter tea");
	}

	@Test
	public void topicsShowAndAFailureOffersRetry() throws Exception {
		BaseActivity activity = open(action(ActionLauncher.ARTICLE_LIST, "forum", 0, ""));
		page(activity, "lin · 12 replies");
		// The reload reads the activity's own ActionItem, so changing sourceId here makes it ask
		// for a list the backend lacks. The error text goes into the content and a Retry/Cancel
		// dialog opens.
		activity.actionItem.sourceId = "closed";
		activity.reloadButton.performClick();
		AlertDialog choices = (AlertDialog) waitForDialog(null);
		assertEquals(Arrays.asList("Retry", "Cancel"), items(choices));
		assertTrue(texts(activity.contentLayout).contains("No list closed"));
		// Restoring the source before tapping Retry lets the retry load the topics.
		activity.actionItem.sourceId = "forum";
		shadowOf(choices).clickOnItem(0);
		page(activity, "Tea and cakes");

		// Once the backend is stopped, a reload fails again and offers the same two choices.
		this.backend.stop();
		activity.reloadButton.performClick();
		assertEquals(Arrays.asList("Retry", "Cancel"), items((AlertDialog) waitForDialog(choices)));
	}

	@Test
	public void gridLoadsPagesWithTheDialogAndStampsARefresh() throws Exception {
		// Twelve items again, but a grid shows a loading dialog while the next page loads, where
		// the article list shows a footer.
		for (int i = 3; i <= 12; i++) {
			data("lists", "news", "articles").put(new JSONObject().put("title", "Picture " + i).put("image", "p.png"));
		}
		BaseActivity activity = open(action(ActionLauncher.GRID_LIST, "news", 0, ""));
		CListFullView view = (CListFullView) page(activity, "New tea harvest");
		final GridView grid = (GridView) CListFullView.getListView(view);
		// The scroll listener is called directly; 6 plus 4 equals the 10 shown, which reaches the
		// end.
		shadowOf(grid).getOnScrollListener().onScroll(grid, 6, 4, 10);
		assertTrue(CListFullView.getLoadingDialog(view).isShowing());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return grid.getAdapter().getCount() == 12;
			}
		});
		assertFalse(CListFullView.getLoadingDialog(view).isShowing());
		pull(grid);
		// The stamp text is built from the refresh time the view keeps.
		assertEquals("Updated " + CListFullView.getRefreshTime(view), texts(view).get(0));
		// Counting the page-size-0 requests before and after the reload shows that a new request
		// went out, not just an earlier one that was already in the log.
		final int before = requests("PageIndex=1&PageSize=0");
		activity.reloadButton.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return requests("PageIndex=1&PageSize=0") > before;
			}
		});
	}

	@Test
	public void personPageShowsItsContentOrOffersRetryOrExit() throws Exception {
		// Action id 7 selects the person. The content is a web view, the first child of the page's
		// layout.
		BaseActivity activity = open(action(ActionLauncher.PERSON_DETAIL, "", 7, ""));
		final WebView web = (WebView) ((RelativeLayout) activity.contentLayout.getChildAt(0)).getChildAt(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(web).getLastLoadDataWithBaseURL() != null;
			}
		});
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Tea master since 1998."));

		// With id 8 the reload fails and offers Retry/Cancel.
		activity.actionItem.actionId = 8;
		activity.reloadButton.performClick();
		assertEquals(Arrays.asList("Retry", "Cancel"), items((AlertDialog) waitForDialog(null)));

		Dialog retry = ShadowDialog.getLatestDialog();
		// A sourceId naming an unreachable server makes the first load fail. The negative button
		// of the resulting error dialog finishes the screen.
		BaseActivity failing = open(action(ActionLauncher.PERSON_DETAIL, "http://127.0.0.1:1", 7, ""));
		AlertDialog error = (AlertDialog) waitForDialog(retry);
		error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The condition is always true. The wait only gives pending work a chance to run before
		// the finishing check.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return true;
			}
		});
		assertTrue(failing.isFinishing());
	}

	@Test
	public void mapCardShowsThePlaceAndDialsIt() throws Exception {
		// Action id 3 selects the place. The call button dials the shown number as a tel: URI,
		// with its spaces kept.
		Intent intent = launch(action(ActionLauncher.MAP_CARD, "", 3, ""));
		MapCardActivity activity = Robolectric.buildActivity(MapCardActivity.class, intent).setup().get();
		page(activity, "+86 10 1234 5678");
		assertTrue(texts(activity.contentLayout).containsAll(Arrays.asList("Tea House", "12 Garden Road", "Xicheng")));
		assertEquals("Tea House", activity.titleText.getText().toString());
		MapCardActivity.getCallButton(activity).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:+86 10 1234 5678", dial.getData().toString());
	}

	@Test
	public void googleMapLocateButtonTogglesMyLocation() throws Exception {
		Intent intent = launch(action(ActionLauncher.GOOGLE_MAP, "", 0, ""));
		CListGMapView activity = Robolectric.buildActivity(CListGMapView.class, intent).setup().get();
		LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
		// With both providers off, pressing locate opens the location settings. It still turns
		// my-location and the compass on and sets the on icon, but with no fix the camera does not
		// move.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		View button = CListGMapView.getLocateButton(activity);
		button.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return true;
			}
		});
		assertEquals("android.settings.LOCATION_SOURCE_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
		assertTrue(CListGMapView.getMap(activity).myLocationEnabled);
		assertTrue(CListGMapView.getMap(activity).getUiSettings().compassEnabled);
		assertEquals(R.drawable.map_locate_on, shadowOf(button.getBackground()).getCreatedFromResId());
		assertNull(CListGMapView.getMap(activity).cameraTarget);

		// A second press turns my-location off, clears the compass and restores the off icon.
		button.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return !CListGMapView.isMyLocationOn(activity);
			}
		});
		assertFalse(CListGMapView.getMap(activity).getUiSettings().compassEnabled);
		assertEquals(R.drawable.map_locate_off, shadowOf(button.getBackground()).getCreatedFromResId());

		// With GPS on and a last known fix, a press centres the camera on that fix at zoom 14.
		shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(39.9);
		fix.setLongitude(116.4);
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
		button.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return CListGMapView.getMap(activity).cameraTarget != null;
			}
		});
		assertEquals(116.4, CListGMapView.getMap(activity).cameraTarget.longitude, 0.0001);
		assertEquals(14.0F, CListGMapView.getMap(activity).cameraZoom, 0.0F);
	}

	@Test
	public void baiduMapPassesPauseAndRestoreAndToastsErrors() throws Exception {
		Intent intent = launch(action(ActionLauncher.BAIDU_MAP, "", 0, ""));
		Bundle state = new Bundle();
		// Stepping through create, start, restore and postCreate by hand passes one Bundle through
		// them, so the map view gets that same state back. Creation reports a map error as a toast
		// and marks the permission invalid.
		ActivityController<CListMapView> controller = Robolectric.buildActivity(CListMapView.class, intent).create()
				.start().restoreInstanceState(state).postCreate(state).resume();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.map_error), ShadowToast.getTextOfLatestToast());
		assertFalse(MyApplication.instance.mapPermissionValid);
		assertEquals(state, CListMapView.getMapView().restoredState);
		controller.pause();
		assertTrue(CListMapView.getMapView().paused);
		controller.resume();
		assertFalse(CListMapView.getMapView().paused);

		// Permission state 0 raises no toast and leaves the flag true, while network state 2 shows
		// the map error toast.
		ShadowToast.reset();
		MyApplication.instance.mapPermissionValid = true;
		new MapGeneralListener().onGetPermissionState(0);
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(MyApplication.instance.mapPermissionValid);
		new MapGeneralListener().onGetNetworkState(2);
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.map_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aShakeFollowsThePagesLink() throws Exception {
		// The accelerometer is registered before the activity opens so the page can listen to it.
		// The first reading is near rest and the second a large jump; the jump counts as a shake
		// and follows actionitems:7, whose actions are then listed.
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).addSensor(accelerometer);
		BaseActivity activity = open(action(ActionLauncher.SHAKE, "", 0, "actionitems:7"));
		page(activity, "Shake your phone");
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 1, 2, 9.8F }).build());
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[] { 30, 5, 9.8F }).build());
		assertEquals(Arrays.asList("Shop", "Opening hours"), items((AlertDialog) waitForDialog(null)));
	}
}
