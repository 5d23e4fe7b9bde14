/*
 * Base for the app's Robolectric tests. Each test gets a fresh backend on a port the system picks,
 * published as the server.url property, and the backend is stopped only after the UI thread has
 * gone quiet. The helpers drive the main looper by hand: waitFor idles it and polls a condition,
 * and the dialog and activity waits build on it, so tests never rely on real background timing.
 * The request log in backend.requests is the state that requested, sent and the teardown all read.
 */
package cn.ralrotra.client3571048;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import unnamed.ActionItem;
import unnamed.ActionLauncher;

/**
 * Starts the backend replacement on a free port for each test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	protected Backend backend;

	@Before
	public void startBackend() throws Exception {
		// Port 0 lets the system pick a free port, and the url is read back from the backend.
		this.backend = Backend.start(0);
		System.setProperty("server.url", this.backend.url());
	}

	@After
	public void stopBackend() throws Exception {
		// The test's background work (requests, dialogs it dismisses) ends within the test: the UI
		// thread runs until no request has come for 300 ms.
		long end = System.currentTimeMillis() + 5000;
		long quiet = System.currentTimeMillis();
		// seen starts at -1, so the first pass always counts as a change. The loop ends once 300
		// ms pass without the request count changing, or after five seconds at most. For example,
		// requests at 0, 40 and 90 ms end it near 390 ms.
		for (int seen = -1; System.currentTimeMillis() < end && System.currentTimeMillis() - quiet < 300; Thread.sleep(20)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (this.backend.requests.size() != seen) {
				seen = this.backend.requests.size();
				quiet = System.currentTimeMillis();
			}
		}
		this.backend.stop();
		// Clearing the property keeps a later test from seeing this backend's url.
		System.clearProperty("server.url");
	}

	/** A host screen to launch actions from. */
	protected static BaseActivity host() {
		return Robolectric.buildActivity(BaseActivity.class).setup().get();
	}

	/** The page an action opens from a host screen (mode 0), on its own screen. */
	protected static BaseActivity open(ActionItem item) throws Exception {
		ActionLauncher.launch(host(), item, null);
		// The started intent is taken off the queue, so a later wait sees only later starts.
		return Robolectric.buildActivity(BaseActivity.class, waitForStartedActivity()).setup().get();
	}

	/** Whether the app asked the backend for something containing the text. */
	protected boolean requested(String text) {
		return this.backend.requests.toString().contains(text);
	}

	/** How many requests the app sent, besides pictures and statistics (/utility/). */
	protected int sent() {
		// Splitting the joined log on /utility/ gives one piece more than its occurrences, so the
		// result is the size less the occurrences. For example, 5 requests of which 2 are utility
		// split into 3 pieces, giving 5 - 3 + 1 = 3.
		return this.backend.requests.size() - this.backend.requests.toString().split("/utility/").length + 1;
	}

	/** Runs the UI thread until the condition holds, for at most ten seconds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// Idling comes first, so posted work runs before each check. The condition is still
			// checked once after the deadline passes, before the test fails.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	/** Waits for a dialog, other than a progress dialog, newer than the one given and returns it. */
	public static Dialog waitForDialog(final Dialog previous) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Dialog dialog = ShadowDialog.getLatestDialog();
				// Comparing by identity lets a caller wait for the dialog after one it already
				// holds, and null accepts any showing dialog. Progress dialogs are skipped, so a
				// spinner shown during a request is never returned.
				return dialog != null && dialog != previous && dialog.isShowing() && !(dialog instanceof ProgressDialog);
			}
		});
		return ShadowDialog.getLatestDialog();
	}

	/** Waits for the next activity the app starts and returns its intent. */
	public static Intent waitForStartedActivity() throws Exception {
		final ShadowApplication app = shadowOf(org.robolectric.RuntimeEnvironment.getApplication());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// peek leaves the intent queued for getNextStartedActivity below, which removes
				// it, so each call returns one start.
				return app.peekNextStartedActivity() != null;
			}
		});
		return app.getNextStartedActivity();
	}

	/** The live threads whose name or stack contains the text. */
	public static List<Thread> threads(String text) {
		List<Thread> found = new ArrayList<Thread>();
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			// Name and stack are joined into one string, so the text may match either of them.
			if ((thread.getKey().getName() + Arrays.toString(thread.getValue())).contains(text)) {
				found.add(thread.getKey());
			}
		}
		return found;
	}

	/** The texts of the visible TextViews under the view, in order. */
	public static ArrayList<String> texts(View view) {
		ArrayList<String> texts = new ArrayList<String>();
		// An invisible view drops its whole subtree. TextView subclasses such as buttons and edit
		// fields are included, each parent before its children.
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	/** The items of a list dialog. */
	public static ArrayList<String> items(AlertDialog dialog) {
		ArrayList<String> items = new ArrayList<String>();
		for (CharSequence item : shadowOf(dialog).getItems()) {
			items.add(item.toString());
		}
		return items;
	}
}
