/*
 * Tests the article reader. Each test launches a CONTENT action for a seeded article id through
 * ActionLauncher, builds the BaseActivity that the launch started, and takes the ContentShowView
 * that fills its content layout. Checks read what the reader handed its WebView, through the
 * shadow's last loadDataWithBaseURL, and the backend's request log. Tests drive the WebView's
 * clients by calling their callbacks directly rather than by loading pages. reader must run before
 * html or button, because the shadow's last load is null until content has shown.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.ralrotra.client3571048.view.ContentShowView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiConfig;
import unnamed.ModulePage;

public class ContentTest extends AppTest {
	/** Opens the article through its action, from a host screen. */
	private BaseActivity open(String id) throws Exception {
		// Follows the same path as AppTest.open, but builds the action here from the article id,
		// with only its type and sourceId set.
		ActionItem item = new ActionItem();
		item.type = ActionLauncher.CONTENT;
		item.sourceId = id;
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
		return Robolectric.buildActivity(BaseActivity.class, waitForStartedActivity()).setup().get();
	}

	/** The reader, once its content shows. */
	private static ContentShowView reader(BaseActivity activity) throws Exception {
		// The reader is taken as the first child of the content layout, and the cast fails if the
		// action put anything else there.
		final ContentShowView view = (ContentShowView) activity.contentLayout.getChildAt(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Content counts as shown once the WebView has received data through
				// loadDataWithBaseURL; a plain url load does not end the wait.
				return shadowOf(view.webView).getLastLoadDataWithBaseURL() != null;
			}
		});
		return view;
	}

	private static String html(ContentShowView view) {
		// Only the latest load is seen, so earlier content never shows up in what this returns.
		return shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
	}

	/** Waits until the reader has loaded and shows html containing the text. */
	private static void waitForHtml(final ContentShowView view, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Requiring loading to be false as well keeps a test from moving on while the
				// reader still has a load under way.
				return html(view).contains(text) && !view.loading;
			}
		});
	}

	private static View button(ContentShowView view, int text) {
		// Buttons are found by the text of the string resource, matched against every visible text
		// inside each menu child, so a hidden button is never found.
		for (int i = 0; i < view.menu.getChildCount(); i++) {
			if (texts(view.menu.getChildAt(i)).contains(view.getContext().getString(text))) {
				return view.menu.getChildAt(i);
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static void touch(View view, int action, float y) {
		// The event is built at x 10 with down time 0, and callers vary only the action and y.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void anArticleShowsItsContentOnceAndLoadsAfreshFromPageOne() throws Exception {
		BaseActivity activity = open("1");
		final ContentShowView view = reader(activity);
		// Article 1 is seeded with this text, and its title shows in the activity's title bar.
		assertTrue(html(view).contains("The shop opens its garden"));
		assertEquals("Spring opening", activity.titleText.getText().toString());
		// A load while one runs is ignored.
		int requests = sent();
		// With loading set by hand, running loadContent must send nothing, which sent() measures
		// before and after.
		view.loading = true;
		view.loadContent.run();
		assertEquals(requests, sent());
		view.loading = false;
		// The last load is compared by identity, so the wait ends on any new load, even one with
		// equal data.
		final Object shown = shadowOf(view.webView).getLastLoadDataWithBaseURL();
		button(view, R.string.reload).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(view.webView).getLastLoadDataWithBaseURL() != shown;
			}
		});
		// The reload must send Refresh=1 and show the text once. Splitting on it gives two pieces,
		// so 2 - 1 = 1, where content appended to the old page would give three pieces.
		assertTrue(this.backend.requests.toString().contains("Refresh=1"));
		assertEquals(1, html(view).split("The shop opens").length - 1);
	}

	@Test
	public void backForwardAndTheDraggableToolButton() throws Exception {
		BaseActivity activity = open("1");
		ContentShowView view = reader(activity);
		WebViewClient client = shadowOf(view.webView).getWebViewClient();
		// The client is told of both visits and the shadow's history holds both entries, so the
		// back and forward buttons each have somewhere to go.
		client.doUpdateVisitedHistory(view.webView, "about:blank", false);
		client.doUpdateVisitedHistory(view.webView, "https://news.example.com/garden", false);
		shadowOf(view.webView).pushEntryToHistory("about:blank");
		shadowOf(view.webView).pushEntryToHistory("https://news.example.com/garden");
		button(view, R.string.back).performClick();
		// The shadow counts goBack calls, and one click must make exactly one.
		assertEquals(1, shadowOf(view.webView).getGoBackInvocations());
		button(view, R.string.content_forward).performClick();
		assertEquals(1, shadowOf(view.webView).getGoForwardInvocations());
		// Dragging moves the tool button and the panel together, without going back.
		View tool = view.getChildAt(1);
		// Going down at y 300 and moving to 200 drags by -100, so the tool button's top rises by
		// 100 and the menu panel follows to the same top.
		int top = tool.getTop();
		touch(tool, MotionEvent.ACTION_DOWN, 300);
		touch(tool, MotionEvent.ACTION_MOVE, 200);
		touch(tool, MotionEvent.ACTION_UP, 200);
		assertEquals(top - 100, tool.getTop());
		assertEquals(tool.getTop(), view.menu.getTop());
		assertFalse(activity.isFinishing());
		// A tap with nothing to go back to closes the reader.
		touch(tool, MotionEvent.ACTION_DOWN, 200);
		// Down and up at the same y make no drag, so this is handled as a tap.
		touch(tool, MotionEvent.ACTION_UP, 200);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theReaderOptionsChangeHowTheContentShows() throws Exception {
		BaseActivity activity = open("1");
		ContentShowView view = reader(activity);
		// A RoboMenu is filled through onPrepareOptionsMenu directly, so items are reached by
		// position. Position 0 is night or day mode, 1 sends NoOptimize=1, 2 hides images, 3 sets
		// the text size and 4 opens the original page.
		RoboMenu menu = new RoboMenu(activity);
		activity.onPrepareOptionsMenu(menu);
		assertEquals("Night mode", menu.getItem(0).getTitle());
		((RoboMenuItem) menu.getItem(0)).click();
		// The title flips after the click, so item 0 toggles between night and day mode. Night
		// mode shows in the html as a black background.
		assertEquals("Day mode", menu.getItem(0).getTitle());
		waitForHtml(view, "background:#000");
		((RoboMenuItem) menu.getItem(2)).click();
		waitForHtml(view, "img{display:none}");
		((RoboMenuItem) menu.getItem(1)).click();
		waitForHtml(view, "News of the week");
		// Item 1 is checked by the request it sends, after which the page includes News of the
		// week.
		assertTrue(this.backend.requests.toString().contains("NoOptimize=1"));
		((RoboMenuItem) menu.getItem(3)).click();
		// Item 3 opens a list dialog of sizes, and the third entry (index 2) gives
		// font-size:large.
		shadowOf((AlertDialog) waitForDialog(null)).clickOnItem(2);
		waitForHtml(view, "font-size:large");
		((RoboMenuItem) menu.getItem(4)).click();
		// Item 4 starts a view intent for the article's original url, read from the activity's
		// shadow without waiting.
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("https://news.example.com/spring-opening", browser.getDataString());
	}

	@Test
	public void aFailedLoadOffersItsActionsAndRetry() throws Exception {
		BaseActivity activity = open("2");
		// Article 2 is seeded as closed, so opening it shows a choice dialog instead of content:
		// an entry leading to article 1, then Retry and Cancel.
		AlertDialog choices = (AlertDialog) waitForDialog(null);
		assertEquals(Arrays.asList("Spring opening", "Retry", "Cancel"), items(choices));
		// The backend data is changed in place so that the retry finds article 2 open. closed is
		// removed, and the article gets a title, an empty url and original, and html to show.
		this.backend.data.get("content.json").getJSONObject("articles").getJSONObject("2").remove("closed");
		this.backend.data.get("content.json").getJSONObject("articles").getJSONObject("2")
				.put("title", "Back again").put("url", "").put("html", "Open again").put("original", "");
		// Index 1 is Retry, after which the reader loads again and shows the new html.
		shadowOf(choices).clickOnItem(1);
		waitForHtml(reader(activity), "Open again");
		// Clicking index 0 on the same dialog starts an action whose ActionItem carries sourceId
		// 1.
		shadowOf(choices).clickOnItem(0);
		assertEquals("1", ((ActionItem) waitForStartedActivity().getSerializableExtra("ActionItem")).sourceId);
	}

	@Test
	public void shareHandsTheTitleToTheChooser() throws Exception {
		ContentShowView view = reader(open("1"));
		button(view, R.string.menu_share).performClick();
		// The share button starts an activity that carries the title and the ActionItem as extras.
		Intent share = waitForStartedActivity();
		assertEquals("Spring opening", share.getStringExtra("Title"));
		assertEquals("1", ((ActionItem) share.getSerializableExtra("ActionItem")).sourceId);
		// ShareActivity built from that intent starts a chooser, whose wrapped intent holds the
		// title as EXTRA_TEXT.
		ShareActivity activity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Spring opening", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
				.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void theMenuBarSlidesInAndEachItemDoesItsJob() throws Exception {
		ApiConfig.loginStr = "ls-alice";
		final BaseActivity activity = open("1");
		ContentShowView view = reader(activity);
		button(view, R.string.content_menu).performClick();
		// BaseActivity.moveBy(activity, 0) is compared with two thirds of the screen width. On a
		// 720-pixel screen that is 480 once the bar has slid in, and 0 once the page is back.
		waitFor(() -> BaseActivity.moveBy(activity, 0) == activity.screenWidth * 2 / 3);
		ListView list = (ListView) ((ViewGroup) view.menuBar).getChildAt(0);
		ArrayList<View> rows = new ArrayList<View>();
		// Rows are made by the adapter with no view to reuse, so each one is a fresh row that is
		// not attached to the list.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			rows.add(list.getAdapter().getView(i, null, list));
		}
		assertEquals(Arrays.asList("Home", "Reload page", "Favourite", "Share", "Opening hours"), textsOf(rows));
		// Row 2 is Favourite, and its dialog shows the count the backend returns, 1 here.
		rows.get(2).performClick();
		AlertDialog added = (AlertDialog) waitForDialog(null);
		assertEquals("Added to your favourites (1).", shadowOf(added).getMessage());
		rows.get(0).performClick();
		Intent home = waitForStartedActivity();
		assertEquals(main.class.getName(), home.getComponent().getClassName());
		// Home is started with exactly CLEAR_TOP and SINGLE_TOP, and leaving for it slides the
		// page back to 0.
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
		waitFor(() -> BaseActivity.moveBy(activity, 0) == 0);
		rows.get(1).performClick();
		// Row 1 reloads the WebView itself, and the shadow counts one reload.
		assertEquals(1, shadowOf(view.webView).getReloadInvocations());
		rows.get(3).performClick();
		assertEquals("Spring opening", waitForStartedActivity().getStringExtra("Title"));
		rows.get(4).performClick();
		// Row 4 opens a module page, passed as a ModulePage extra that carries its title.
		assertEquals("Opening hours", ((ModulePage) waitForStartedActivity().getSerializableExtra("ModulePage")).title);
		// The hide button slides the page back once the bar is shown.
		button(view, R.string.content_menu).performClick();
		waitFor(() -> BaseActivity.moveBy(activity, 0) == activity.screenWidth * 2 / 3);
		// Idling for a second advances the main looper's clock, so work posted with up to a
		// second's delay runs before the hide button is clicked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		((ViewGroup) view.menuBar).getChildAt(1).performClick();
		// Child 1 of the menu bar is the hide button, and the page must end back at offset 0.
		waitFor(() -> BaseActivity.moveBy(activity, 0) == 0);
	}

	@Test
	public void theReaderWebViewRoutesLinksKeepsHistoryAndAsksFirst() throws Exception {
		final BaseActivity activity = open("1");
		ContentShowView view = reader(activity);
		WebView web = view.webView;
		WebViewClient client = shadowOf(web).getWebViewClient();
		// false lets the WebView load a web link itself. An actiongroup: link is taken by the app
		// and shows a list dialog of that group's pages.
		assertFalse(client.shouldOverrideUrlLoading(web, "https://news.example.com/garden"));
		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:7"));
		assertEquals(Arrays.asList("Shop", "Opening hours"), items((AlertDialog) waitForDialog(null)));
		client.doUpdateVisitedHistory(web, "https://news.example.com/garden", false);
		// Each visited url is pushed on historyback, one entry here.
		assertEquals(1, view.historyback.size());
		client.onPageFinished(web, "https://news.example.com/garden");
		// An error callback shows its description as a dialog message.
		client.onReceivedError(web, -2, "Host not found", "https://news.example.com/garden");
		AlertDialog error = (AlertDialog) waitForDialog(null);
		assertEquals("Host not found", shadowOf(error).getMessage());
		// A download shows a confirmation dialog attached to a window, so its token is set. Its
		// positive button starts a view intent for the file url.
		shadowOf(web).getDownloadListener().onDownloadStart("https://news.example.com/a.zip", "", "", "", 1);
		AlertDialog ask = (AlertDialog) waitForDialog(error);
		assertNotNull(ask.getWindow().getAttributes().token);
		ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertEquals("https://news.example.com/a.zip", waitForStartedActivity().getDataString());
		// JavaScript alerts and location prompts become dialogs.
		final boolean[] answered = new boolean[2];
		// The JsResult's receiver does nothing; only the dialog that onJsAlert shows is checked.
		shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Hello", new JsResult(new JsResult.ResultReceiver() {
			public void onJsResultComplete(JsResult result) {
			}
		}));
		assertEquals("Hello", shadowOf((AlertDialog) waitForDialog(ask)).getMessage());
		// Called again with the same previous dialog, waitForDialog returns the alert already
		// showing, which is kept to tell the next dialog apart.
		AlertDialog alert = (AlertDialog) waitForDialog(ask);
		assertNotNull(alert.getWindow().getAttributes().token);
		// answered is an array so that the anonymous callback can write into it: slot 0 records a
		// call, and slot 1 whether access was allowed.
		shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://news.example.com",
				new GeolocationPermissions.Callback() {
					public void invoke(String origin, boolean allow, boolean retain) {
						answered[0] = true;
						answered[1] = allow;
					}
				});
		((AlertDialog) waitForDialog(alert)).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The test waits for slot 0 before reading slot 1, because the answer may arrive through
		// posted work.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return answered[0];
			}
		});
		assertTrue(answered[1]);
	}

	private static ArrayList<String> textsOf(ArrayList<View> rows) {
		// Rows' texts are joined in order, so the result compares with the menu labels from top to
		// bottom.
		ArrayList<String> all = new ArrayList<String>();
		for (View row : rows) {
			all.addAll(texts(row));
		}
		return all;
	}
}
