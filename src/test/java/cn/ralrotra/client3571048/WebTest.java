/*
 * Robolectric tests for HtmlModeActivity, the screen opened by a web-page action. open launches
 * the action from a fresh host, takes the started intent, builds the activity from it and waits
 * until its WebView exists. Each test then works the toolbar, the floating menu, the back key, the
 * JavaScript bridge, the file chooser or the ad icon. It checks the WebView shadow's call
 * counters, the intents started and the dialogs shown. The page "about" opens in portrait with a
 * toolbar, while "game" opens in landscape, full screen, with the toolbar and menu hidden.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.Callable;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.BitmapUtil;
import unnamed.ModulePage;

public class WebTest extends AppTest {
	/** Opens the web page through its action and starts its screen. */
	private HtmlModeActivity open(String page) throws Exception {
		ActionItem item = new ActionItem();
		item.type = ActionLauncher.WEB_PAGE;
		// The page name goes in sourceId, and the started screen's URL and mode follow from it.
		item.sourceId = page;
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// forgets the screens started before
		while (shadowOf(host).getNextStartedActivity() != null || shadowOf(host).getNextStartedActivityForResult() != null) {
		}
		ActionLauncher.launch(host, item, null);
		Intent intent = waitForStartedActivity();
		// Also takes this launch off the host's for-result queue.
		shadowOf(host).getNextStartedActivityForResult();
		assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
		// The WebView may not exist right after setup, so the test waits for the field to be set.
		final HtmlModeActivity activity = Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.webView != null;
			}
		});
		return activity;
	}

	private static void touch(View view, int action, float y) {
		// Events have x 10; the drags here move only vertically.
		view.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 10, y, 0));
	}

	@Test
	public void aWebPageLoadsItsUrlWithTheBridgeInItsMode() throws Exception {
		HtmlModeActivity activity = open("about");
		assertEquals("https://m.example.com/about", shadowOf(activity.webView).getLastLoadedUrl());
		assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
		// The bridge is registered under the name zhuievent, and JavaScript is enabled for it.
		assertTrue(shadowOf(activity.webView).getJavascriptInterface("zhuievent") instanceof JavascriptInterface);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Opening the screen reports a start event naming HtmlModeActivity to the backend.
				return backend.requests.toString().contains("Event=start&Page=HtmlModeActivity");
			}
		});

		HtmlModeActivity game = open("game");
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, game.getRequestedOrientation());
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Without a toolbar its buttons are hidden.
		assertEquals(View.GONE, HtmlModeActivity.getToolbar(game).getVisibility());
		assertEquals(View.GONE, HtmlModeActivity.getMenuImage(game).getVisibility());
	}

	@Test
	public void theToolbarGoesBackForwardReloadsAndAsksBeforeLeaving() throws Exception {
		HtmlModeActivity activity = open("about");
		WebView web = activity.webView;
		HtmlModeActivity.getRefreshImage(activity).performClick();
		// Refresh reloads once. Back with no history asks before leaving, and the negative button
		// keeps the page open.
		assertEquals(1, shadowOf(web).getReloadInvocations());
		HtmlModeActivity.getBackImage(activity).performClick();
		AlertDialog ask = (AlertDialog) waitForDialog(null);
		assertEquals(activity.getString(R.string.web_exit_confirm), shadowOf(ask).getMessage());
		ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(web).pushEntryToHistory("https://m.example.com/a");
		shadowOf(web).pushEntryToHistory("https://m.example.com/b");
		// With two entries pushed to history, back and forward each step once.
		HtmlModeActivity.getBackImage(activity).performClick();
		HtmlModeActivity.getForwardImage(activity).performClick();
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		assertEquals(1, shadowOf(web).getGoForwardInvocations());
		// The menu image asks the same leave question.
		HtmlModeActivity.getMenuImage(activity).performClick();
		AlertDialog exit = (AlertDialog) waitForDialog(ask);
		assertEquals(activity.getString(R.string.web_exit_confirm), shadowOf(exit).getMessage());
	}

	@Test
	public void theFloatingBarDragsHidesAndComesBack() throws Exception {
		HtmlModeActivity activity = open("about");
		View menu = HtmlModeActivity.getMenuImage(activity);
		View bar = HtmlModeActivity.getToolbar(activity);
		int top = menu.getTop();
		touch(menu, MotionEvent.ACTION_DOWN, 300);
		touch(menu, MotionEvent.ACTION_MOVE, 200);
		touch(menu, MotionEvent.ACTION_UP, 200);
		// Dragging from y 300 to 200 moves the menu up by 100, and the toolbar follows to the same
		// top. A drag is not a tap, so no back happens.
		assertEquals(top - 100, menu.getTop());
		assertEquals(menu.getTop(), bar.getTop());
		assertEquals(0, shadowOf(activity.webView).getGoBackInvocations());
		// A tap without drag goes back.
		shadowOf(activity.webView).setCanGoBack(true);
		// A down and an up at the same y count as a tap, and with canGoBack set it goes back once.
		touch(menu, MotionEvent.ACTION_DOWN, 260);
		touch(menu, MotionEvent.ACTION_UP, 260);
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		// A tap on the bar hides both for the bottom bar; a touch on the page brings them back.
		touch(bar, MotionEvent.ACTION_DOWN, 260);
		touch(bar, MotionEvent.ACTION_UP, 260);
		assertEquals(View.VISIBLE, HtmlModeActivity.getBottomBar(activity).getVisibility());
		assertEquals(View.GONE, bar.getVisibility());
		assertEquals(View.GONE, menu.getVisibility());
		// A down on the WebView restores the toolbar and menu and hides the bottom bar.
		touch(activity.webView, MotionEvent.ACTION_DOWN, 100);
		assertEquals(View.GONE, HtmlModeActivity.getBottomBar(activity).getVisibility());
		assertEquals(View.VISIBLE, bar.getVisibility());
		assertEquals(View.VISIBLE, menu.getVisibility());
	}

	@Test
	public void backGoesBackInThePageElseLeavesTheApp() throws Exception {
		HtmlModeActivity activity = open("game");
		// With history, the back key steps back in the page and is consumed. Without history, the
		// activity finishes.
		shadowOf(activity.webView).setCanGoBack(true);
		assertTrue(activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null));
		assertEquals(1, shadowOf(activity.webView).getGoBackInvocations());
		shadowOf(activity.webView).setCanGoBack(false);
		activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void aPageOpenedFromTheBridgeAnswersWithResults() throws Exception {
		HtmlModeActivity activity = open("game");
		((JavascriptInterface) shadowOf(activity.webView).getJavascriptInterface("zhuievent"))
				.action("{\"type\":1,\"moduleId\":4}");
		final HtmlModeActivity host = activity;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(host).peekNextStartedActivityForResult() != null;
			}
		});
		// The bridge call with type 1 and moduleId 4 starts a screen for a result with code 60234.
		// Result codes fed back under that code act as follows: 2 reloads, 7 starts a screen with
		// clear-top and single-top, 8 starts one with RELOAD set, and 6 sets result 2 and
		// finishes.
		assertEquals(60234, shadowOf(activity).getNextStartedActivityForResult().requestCode);
		// Takes the plain started intent off the queue, so the reads below see only intents
		// started by the results.
		shadowOf(activity).getNextStartedActivity();
		shadowOf(activity).callOnActivityResult(60234, 2, null);
		assertEquals(1, shadowOf(activity.webView).getReloadInvocations());
		shadowOf(activity).callOnActivityResult(60234, 7, null);
		Intent main = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
		shadowOf(activity).callOnActivityResult(60234, 8, null);
		assertTrue(shadowOf(activity).getNextStartedActivity().getBooleanExtra("RELOAD", false));
		shadowOf(activity).callOnActivityResult(60234, 6, null);
		assertEquals(2, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		HtmlModeActivity other = open("game");
		// Result 1 also finishes a fresh screen.
		shadowOf(other).callOnActivityResult(60234, 1, null);
		assertTrue(other.isFinishing());
	}

	@Test
	public void aFileInputGetsTheChosenFileOrNone() throws Exception {
		HtmlModeActivity activity = open("about");
		WebChromeClient client = shadowOf(activity.webView).getWebChromeClient();
		// Two rounds. The first returns -1 with a picked content URI, which reaches the callback
		// as a one-element array. The second returns 0 with no data, and the callback gets null.
		final Uri[][] chosen = new Uri[2][];
		for (int i = 0; i < 2; i++) {
			final int n = i;
			client.onShowFileChooser(activity.webView, new ValueCallback<Uri[]>() {
				public void onReceiveValue(Uri[] value) {
					chosen[n] = value;
				}
			}, new Params());
			// The chooser wraps a GET_CONTENT intent for images, matching Params' accept types,
			// and its result comes back under request code 1.
			Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
			Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
			assertEquals("image/*", pick.getType());
			shadowOf(activity).callOnActivityResult(1, i == 0 ? -1 : 0,
					i == 0 ? new Intent().setData(Uri.parse("content://media/1")) : null);
		}
		assertEquals(Uri.parse("content://media/1"), chosen[0][0]);
		assertNull(chosen[1]);
	}

	@Test
	public void theAdIconShowsLaunchesItsActionAndFades() throws Exception {
		final HtmlModeActivity activity = open("about");
		final ImageView ad = HtmlModeActivity.getAdImage(activity);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ad.getDrawable() != null;
			}
		});
		// The icon URL comes from the intent's advInfo. Once the icon is shown, it is cached in
		// app files under a name built from BitmapUtil.hash of that URL.
		String url = ((unnamed.AdvInfo) activity.getIntent().getSerializableExtra("advInfo")).iconUrl;
		assertTrue(activity.getFileStreamPath("ZHUI_ICONCACHE_" + BitmapUtil.hash(url) + ".png").exists());
		// Clicking the icon launches the ad's action, here a module page, and hides the icon.
		ad.performClick();
		assertEquals("Opening hours", ((ModulePage) waitForStartedActivity().getSerializableExtra("ModulePage")).title);
		assertEquals(View.GONE, ad.getVisibility());

		final HtmlModeActivity other = open("about");
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return HtmlModeActivity.getAdImage(other).getDrawable() != null;
			}
		});
		// Left alone, the icon is hidden once six seconds of main-looper time have passed.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertEquals(View.GONE, HtmlModeActivity.getAdImage(other).getVisibility());
	}

	/** A page's file input that takes images. */
	private static final class Params extends WebChromeClient.FileChooserParams {
		/**
		 * Single-file open mode for images only, with capture off; the title, filename hint and
		 * intent are null.
		 */
		public int getMode() {
			return MODE_OPEN;
		}

		public String[] getAcceptTypes() {
			return new String[] { "image/*" };
		}

		public boolean isCaptureEnabled() {
			return false;
		}

		public CharSequence getTitle() {
			return null;
		}

		public String getFilenameHint() {
			return null;
		}

		public Intent createIntent() {
			return null;
		}
	}
}
