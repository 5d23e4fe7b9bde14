/*
 * Robolectric tests of module pages. Most tests launch a module action from a host, build the
 * screen from the intent it starts, and wait until the page view appears in the content layout.
 * They cover how the page's web client routes links, the prompt before a download, the native
 * layout with its background and rows, inline and for-result launches, reloads after the served
 * home.json changes, and the retry or exit offered on failures.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.ralrotra.client3571048.view.ModulePageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ModulePage;
import unnamed.ModuleWebViewClient;

public class ModulePageTest extends AppTest {
	private static ActionItem module(int id) {
		ActionItem item = new ActionItem();
		item.type = ActionLauncher.MODULE;
		item.moduleId = id;
		return item;
	}

	/** Launches the module page from a host screen the way an action does, and opens its screen. */
	private BaseActivity open(int id) throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionLauncher.launch(host, module(id), null);
		Intent intent = waitForStartedActivity();
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		assertNotNull(intent.getSerializableExtra("ModulePage"));
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/**
	 * The page is added after setup returns, so this waits for a first child before casting it.
	 */
	private static ModulePageView page(BaseActivity activity) throws Exception {
		final RelativeLayout content = activity.contentLayout;
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return content.getChildCount() > 0;
			}
		});
		return (ModulePageView) content.getChildAt(0);
	}

	@Test
	public void htmlLinksGoToOtherAppsOrThroughTheLauncher() throws Exception {
		BaseActivity activity = open(1);
		ModulePageView page = page(activity);
		WebView web = ModulePageView.getWebView(page);
		ModuleWebViewClient client = (ModuleWebViewClient) shadowOf(web).getWebViewClient();
		// tel: links are taken over and passed on as a view intent, while an http link returns
		// false and stays in the web view.
		assertTrue(client.shouldOverrideUrlLoading(web, "tel:+8610123456"));
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, dial.getAction());
		assertEquals("tel:+8610123456", dial.getDataString());
		assertFalse(client.shouldOverrideUrlLoading(web, "http://example.com/page"));

		// actionitems: lists the group's actions in a chooser, while actiongroup: asks the backend
		// for the group instead.
		assertTrue(client.shouldOverrideUrlLoading(web, "actionitems:7"));
		AlertDialog group = (AlertDialog) waitForDialog(null);
		assertEquals(Arrays.asList("Shop", "Opening hours"), items(group));

		assertTrue(client.shouldOverrideUrlLoading(web, "actiongroup:7"));
		assertTrue(requested("GroupID=7"));

		// An action: link carries an encoded item that opens a module page directly.
		assertTrue(client.shouldOverrideUrlLoading(web,
				"action:%7B%22type%22%3A1%2C%22moduleId%22%3A4%2C%22title%22%3A%22Hours%22%7D"));
		Intent opened = waitForStartedActivity();
		assertEquals("Opening hours", ((ModulePage) opened.getSerializableExtra("ModulePage")).title);
	}

	@Test
	public void aDownloadAsksFirst() throws Exception {
		ModulePageView page = page(open(1));
		// The listener starts nothing itself; only the positive answer in the dialog opens the URL
		// in a view intent.
		shadowOf(ModulePageView.getWebView(page)).getDownloadListener().onDownloadStart("http://127.0.0.1/file.zip", "",
				"", "application/zip", 10);
		AlertDialog ask = (AlertDialog) waitForDialog(null);
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent view = waitForStartedActivity();
		assertEquals("http://127.0.0.1/file.zip", view.getDataString());
	}

	@Test
	public void aNativePageLaysOutItsItemsOnItsBackground() throws Exception {
		final BaseActivity activity = open(2);
		final ModulePageView page = page(activity);
		final View layout = ModulePageView.getContentLayout(page);
		// The background image arrives after the page is shown, so the wait is on it becoming a
		// bitmap. A native page hides its web view.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return layout.getBackground() instanceof BitmapDrawable;
			}
		});
		assertEquals(View.GONE, ModulePageView.getWebView(page).getVisibility());
		assertEquals(Arrays.asList("Back to the welcome page", "Opening hours"), texts(layout).subList(0, 2));
		unnamed.TextLabelLayout row = (unnamed.TextLabelLayout) ((android.view.ViewGroup) layout).getChildAt(1);
		// the line under the row spans it
		assertEquals(row.getWidth(), row.line.getWidth());
		// A zero width would pass the equality above trivially, so the width must also be
		// positive.
		assertTrue(row.line.getWidth() > 0);
		row.performClick();
		Intent opened = waitForStartedActivity();
		assertEquals("Opening hours", ((ModulePage) opened.getSerializableExtra("ModulePage")).title);
	}

	@Test
	public void anActionOpensTheModuleForAResultOrInline() throws Exception {
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		// Request code 1 starts a screen for a result under code 60234.
		ActionLauncher.launch(host, module(4), null, 1, null, null);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return shadowOf(host).peekNextStartedActivityForResult() != null;
			}
		});
		assertEquals(60234, shadowOf(host).getNextStartedActivityForResult().requestCode);

		// Code -1 with a container places the page inline and sets the host's title.
		ActionLauncher.launch(host, module(4), null, -1, host.contentLayout, new RelativeLayout.LayoutParams(-1, -1));
		assertEquals(Arrays.asList("Mon-Fri 9:00-18:00"), texts(ModulePageView.getContentLayout(page(host))));
		assertEquals("Opening hours", host.titleText.getText().toString());
	}

	@Test
	public void reloadLoadsThePageAgain() throws Exception {
		final BaseActivity activity = open(4);
		final ModulePageView page = page(activity);
		// The served page is edited in place, so the reload shows the new first item.
		this.backend.data.get("home.json").getJSONObject("modules").getJSONObject("4").getJSONArray("items")
				.getJSONObject(0).put("title", "Closed on Sundays");
		activity.reloadButton.performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(ModulePageView.getContentLayout(page)).contains("Closed on Sundays");
			}
		});
	}

	@Test
	public void aClosedModuleOffersItsActions() throws Exception {
		final main activity = Robolectric.buildActivity(main.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.tabBar.getChildCount() == 3;
			}
		});
		// The latest dialog before the tap is kept so the wait can tell the new chooser apart from
		// it. Tapping the third tab offers only Opening hours.
		Dialog first = ShadowDialog.getLatestDialog();
		activity.tabBar.getChildAt(2).performClick();
		AlertDialog choices = (AlertDialog) waitForDialog(first);
		assertEquals(Arrays.asList("Opening hours"), items(choices));
		shadowOf(choices).clickOnItem(0);
		assertEquals("Opening hours", ((ModulePage) waitForStartedActivity().getSerializableExtra("ModulePage")).title);
	}

	@Test
	public void aFailedReloadOffersTheActionsAndRetry() throws Exception {
		final BaseActivity activity = open(4);
		page(activity);
		// Marking the module closed makes the reload offer Retry/Cancel.
		this.backend.data.get("home.json").getJSONObject("modules").getJSONObject("4").put("closed", "Closed today");
		activity.reloadButton.performClick();
		AlertDialog choices = (AlertDialog) waitForDialog(null);
		assertEquals(Arrays.asList("Retry", "Cancel"), items(choices));
		this.backend.data.get("home.json").getJSONObject("modules").getJSONObject("4").remove("closed");
		// After the closed mark is removed, Retry has to send at least one request beyond this
		// count.
		int before = this.backend.requests.size();
		shadowOf(choices).clickOnItem(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.requests.size() > before;
			}
		});
	}

	@Test
	public void anUnreachableBackendOffersRetryOrExit() throws Exception {
		final BaseActivity activity = open(4);
		page(activity);
		// With the backend stopped, the error dialog's negative button finishes the screen.
		this.backend.stop();
		activity.reloadButton.performClick();
		AlertDialog error = (AlertDialog) waitForDialog(null);
		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
	}
}
