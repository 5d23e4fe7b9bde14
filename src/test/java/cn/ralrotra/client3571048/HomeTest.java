/*
 * Robolectric tests of the launch screen. Each test builds a fresh main activity and waits until
 * its content layout holds a first page. The tests then check the tab labels, the first tab's web
 * page and its title, switching tabs with the selected tab's distinct colour, and the start hint,
 * which a tap hides. No state is shared between tests, so they can run in any order.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.ralrotra.client3571048.view.ModulePageView;

public class HomeTest extends AppTest {
	/**
	 * setup() runs the activity through create, start and resume. The first page is added to the
	 * content layout only after that, so the wait on a child is needed: a test that read child 0
	 * straight away would find nothing there.
	 */
	private main start() throws Exception {
		final main activity = Robolectric.buildActivity(main.class).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.contentLayout.getChildCount() > 0;
			}
		});
		return activity;
	}

	@Test
	public void startShowsTheTabsAndTheFirstTabsPage() throws Exception {
		main activity = start();
		assertEquals(Arrays.asList("Home", "Shop", "Events"), texts(activity.tabBar));
		ModulePageView page = (ModulePageView) activity.contentLayout.getChildAt(0);
		WebView web = ModulePageView.getWebView(page);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Welcome"));
		assertEquals("Welcome", activity.titleText.getText().toString());
	}

	@Test
	public void tappingATabShowsItsPage() throws Exception {
		final main activity = start();
		// Index 1 is the second tab, labelled Shop in the assertion above.
		activity.tabBar.getChildAt(1).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return texts(activity.contentLayout).contains("Opening hours");
			}
		});
		assertEquals(Arrays.asList("Back to the welcome page", "Opening hours"), texts(activity.contentLayout).subList(0, 2));
		assertTrue(activity.tabBar.getChildAt(1).isSelected());
		// the open tab's colour differs from the others'
		assertNotEquals(((ColorDrawable) activity.tabBar.getChildAt(0).getBackground().getCurrent()).getColor(),
				((ColorDrawable) activity.tabBar.getChildAt(1).getBackground().getCurrent()).getColor());
	}

	@Test
	public void aTapOnTheStartHintHidesIt() throws Exception {
		main activity = start();
		assertEquals(View.VISIBLE, activity.hintView.getVisibility());
		activity.hintView.performClick();
		assertEquals(View.GONE, activity.hintView.getVisibility());
	}
}
