/*
 * Starts the launcher activity main under Robolectric against the backend that AppTest starts. It
 * waits until main's content layout has a child, then prints the backend's url and a depth-first
 * tree of the visible views. print calls itself once per child and adds two spaces of indent per
 * level.
 */
package cn.ralrotra.client3571048;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

/**
 * The start command's host: starts the backend replacement and the launcher activity main under
 * Robolectric, then prints each visible view of the screen (class, id, text).
 * Run with: mvn -B -q test -Dtest=AppHost
 */
public class AppHost extends AppTest {
	@Test
	public void start() throws Exception {
		final main activity = Robolectric.buildActivity(main.class).setup().get();
		// waitFor idles the UI thread until the content layout has a child, and fails after ten
		// seconds.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.contentLayout.getChildCount() > 0;
			}
		});
		System.out.println("backend " + this.backend.url() + ", screen of " + activity.getClass().getName() + ":");
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// An invisible view hides its whole subtree, because its children are never visited.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only positive ids are looked up as resource entry names, so a view without an id (-1)
		// prints no id part.
		String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
