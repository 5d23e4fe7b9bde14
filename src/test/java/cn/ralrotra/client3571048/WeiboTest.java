/*
 * Runs the Weibo detail page and the action form under Robolectric against the backend inherited
 * from AppTest. Each test opens a page through ActionLauncher, waits for the backend's answer,
 * then clicks views and checks texts, started intents, dialogs, toasts and what the backend
 * recorded. The open, post and form helpers share that opening sequence. rows flattens a list
 * adapter into one string per row, so a whole list is compared in one assertion. Some tests change
 * backend data or stop the backend before they act.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.Callable;

import cn.ralrotra.client3571048.view.ActionView;
import cn.ralrotra.client3571048.view.WeiboDetailPageView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.CheckBoxLayout;
import unnamed.CommentInputLayout;
import unnamed.ModulePage;

public class WeiboTest extends AppTest {
	/** Opens the page the way an action does: launched from a host, then its screen. */
	private BaseActivity open(int type, String sourceId) throws Exception {
		ActionItem item = new ActionItem();
		item.type = type;
		item.sourceId = sourceId;
		// The first BaseActivity is only a host for the launch. The intent it starts is built into
		// a second activity, whose content the tests inspect, so both the launch path and the page
		// are exercised.
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
		Intent intent = waitForStartedActivity();
		// Both actions tested here must open inside BaseActivity; any other target fails here
		// before a page is built.
		assertEquals(BaseActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	/**
	 * Returns the page, the first child of the activity's content layout, only once getDetail is
	 * set and the progress dialog is closed.
	 */
	private WeiboDetailPageView post(String id) throws Exception {
		final BaseActivity activity = open(ActionLauncher.WEIBO_DETAIL, id);
		final WeiboDetailPageView page = (WeiboDetailPageView) activity.contentLayout.getChildAt(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return WeiboDetailPageView.getDetail(page) != null && !WeiboDetailPageView.getProgressDialog(page).isShowing();
			}
		});
		return page;
	}

	/**
	 * Each row becomes its texts joined by single spaces, so a comment row reads as name then
	 * text, as in "Ana Looks great". getView gets no view to recycle, so each call builds the row
	 * from the adapter's current data.
	 */
	private static ArrayList<String> rows(ListView list) {
		ArrayList<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(String.join(" ", texts(adapter.getView(i, null, list))));
		}
		return rows;
	}

	@Test
	public void thePostShowsItsAuthorTextImageFooterAndTabs() throws Exception {
		// Post 1 is an original post with a picture and no reposted part.
		WeiboDetailPageView page = post("1");
		assertEquals("Lin", WeiboDetailPageView.getNameView(page).getText().toString());
		assertEquals("The spring menu is out, see the shop", WeiboDetailPageView.getContentView(page).getText().toString());
		assertEquals(View.VISIBLE, WeiboDetailPageView.getImageView(page).getVisibility());
		assertEquals(View.GONE, WeiboDetailPageView.getReplyLayout(page).getVisibility());
		assertEquals("Today 09:30", WeiboDetailPageView.getFooterView(page).getText().toString());
		// The tab labels carry the counts: three comments and one repost.
		assertEquals("Comments:3", WeiboDetailPageView.getTabOneButton(page).getText().toString());
		assertEquals("Reposts:1", WeiboDetailPageView.getTabTwoButton(page).getText().toString());

		// Post 2 is a repost. Its reposted part shows the original author Lin and that post's
		// comment count, and the picture view is hidden.
		WeiboDetailPageView repost = post("2");
		assertEquals(View.VISIBLE, WeiboDetailPageView.getReplyLayout(repost).getVisibility());
		assertEquals(View.GONE, WeiboDetailPageView.getImageView(repost).getVisibility());
		assertEquals("Lin", WeiboDetailPageView.getReplyNameView(repost).getText().toString());
		assertEquals("Comments3", WeiboDetailPageView.getReplyTabOneCountView(repost).getText().toString());
	}

	@Test
	public void aRemovedPostOffersItsActionsAndAnErrorOffersRetry() throws Exception {
		// Post 3 never loads, so open is used instead of post, and the dialog listing only the
		// post's actions is what appears.
		open(ActionLauncher.WEIBO_DETAIL, "3");
		AlertDialog choices = (AlertDialog) waitForDialog(null);
		assertEquals(Arrays.asList("Opening hours"), items(choices));

		final WeiboDetailPageView page = post("1");
		// Stopping the backend makes the reload fail. Pressing the error dialog's negative button
		// must then end the activity, which the wait below checks.
		backend.stop();
		WeiboDetailPageView.getActivity(page).reloadButton.performClick();
		AlertDialog error = (AlertDialog) waitForDialog(choices);
		error.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return WeiboDetailPageView.getActivity(page).isFinishing();
			}
		});
	}

	@Test
	public void theTabsSwitchTheListsAndTheMoreRowLoadsTheNextPage() throws Exception {
		final WeiboDetailPageView page = post("1");
		final ListView list = WeiboDetailPageView.getListView(page);
		// Tab one's first page holds two comments, followed by the More row at index 2.
		assertEquals(Arrays.asList("Ana Looks great", "Bo When does it start?", "More"), rows(list));

		// Clicking the More row asks for page 2 of tab one. The count stays 3 because Chen's row
		// takes the place of the More row.
		list.getAdapter().getView(2, null, list).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 3 && !WeiboDetailPageView.getProgressDialog(page).isShowing();
			}
		});
		assertEquals("Chen Tomorrow!", rows(list).get(2));
		// The recorded request shows that both the tab and the page number were sent.
		assertTrue(backend.requests.toString().contains("SourceID=1&Tab=1&Page=2"));

		WeiboDetailPageView.getTabTwoButton(page).performClick();
		// Robolectric's main looper runs posted work only when idled. Advancing it 500 ms lets the
		// tab switch finish before the list is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Tab two has a single repost and no More row, and its button takes the selected colour.
		assertEquals(Arrays.asList("Dee Sharing this"), rows(list));
		assertEquals(page.getResources().getColor(R.color.tab_selected), WeiboDetailPageView.getTabTwoButton(page).getCurrentTextColor());
		WeiboDetailPageView.getTabOneButton(page).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Back on tab one the list still has three rows, so the second page loaded earlier
		// survives the switch.
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void backOnTabOneTheMoreRowLoadsTabOnesNextPage() throws Exception {
		// tab two has a further page too
		JSONObject reposts = backend.data.get("weibo.json").getJSONObject("posts").getJSONObject("1");
		// Appending tab one's first two entries gives tab two three entries. This checks that
		// More, after switching back, still pages tab one and not tab two.
		reposts.getJSONArray("tabTwo").put(reposts.getJSONArray("tabOne").get(0)).put(reposts.getJSONArray("tabOne").get(1));
		final WeiboDetailPageView page = post("1");
		final ListView list = WeiboDetailPageView.getListView(page);
		WeiboDetailPageView.getTabTwoButton(page).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		WeiboDetailPageView.getTabOneButton(page).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// Index 2 is again the More row; a request for Tab=1 and Page=2 shows the paging was taken
		// from tab one.
		list.getAdapter().getView(2, null, list).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getAdapter().getCount() == 3 && !WeiboDetailPageView.getProgressDialog(page).isShowing();
			}
		});
		assertEquals("Chen Tomorrow!", rows(list).get(2));
		assertTrue(requested("SourceID=1&Tab=1&Page=2"));
	}

	@Test
	public void tapsOpenThePictureAndTheUsersPage() throws Exception {
		WeiboDetailPageView page = post("1");
		WeiboDetailPageView.getImageView(page).performClick();
		// The picture tap starts the preview activity with the picture name as SourceID.
		Intent preview = shadowOf(WeiboDetailPageView.getActivity(page)).getNextStartedActivity();
		assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
		assertEquals("spring-menu.png", preview.getStringExtra("SourceID"));

		WeiboDetailPageView.getAvatarView(page).performClick();
		ListView list = WeiboDetailPageView.getListView(page);
		// The avatar and the first comment's title each launch a user's page, and each launch adds
		// one ActionLauncher log entry. Only the last two entries are compared, so the earlier
		// launch in open does not count.
		list.getAdapter().getView(0, null, list).findViewById(R.id.item_title).performClick();
		ArrayList<String> launched = new ArrayList<String>();
		for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("ActionLauncher")) {
			launched.add(log.msg);
		}
		assertEquals(Arrays.asList("type 200009 action 0", "type 200009 action 0"), launched.subList(launched.size() - 2, launched.size()));
		// the home pages load before the test ends (the second user has none)
		waitForDialog(null);
	}

	@Test
	public void shareAndTheExtraButtonsHandOnThePost() throws Exception {
		WeiboDetailPageView page = post("1");
		BaseActivity activity = WeiboDetailPageView.getActivity(page);
		// The share intent carries the author in its title, the post's picture and text, and the
		// post's ActionItem, checked here by its sourceId.
		WeiboDetailPageView.getShareButton(page).performClick();
		Intent share = shadowOf(activity).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		assertEquals("A post by Lin", share.getStringExtra("Title"));
		assertEquals("spring-menu.png", share.getStringExtra("ImageURL"));
		assertEquals("The spring menu is out, see the shop", share.getStringExtra("Description"));
		assertEquals("1", ((ActionItem) share.getSerializableExtra("ActionItem")).sourceId);

		assertEquals("Opening hours", WeiboDetailPageView.getFirstExtraButton(page).getText().toString());
		// The first extra button opens the module page named by its label. The second hands on the
		// feedback action, which is the form that theActionFormCountsTheCommentAndSubmitsTheValues
		// opens.
		WeiboDetailPageView.getFirstExtraButton(page).performClick();
		assertEquals("Opening hours", ((ModulePage) waitForStartedActivity().getSerializableExtra("ModulePage")).title);
		WeiboDetailPageView.getSecondExtraButton(page).performClick();
		assertEquals("feedback", ((ActionItem) waitForStartedActivity().getSerializableExtra("ActionItem")).sourceId);
	}

	private ViewGroup form(String id) throws Exception {
		BaseActivity activity = open(ActionLauncher.ACTION_FORM, id);
		// The form's rows sit three levels below the content layout's first child. The helper
		// returns only when all four rows exist.
		final ViewGroup rows = (ViewGroup) ((ViewGroup) ((ViewGroup) activity.contentLayout.getChildAt(0)).getChildAt(0)).getChildAt(0);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return rows.getChildCount() == 4;
			}
		});
		return rows;
	}

	@Test
	public void theActionFormCountsTheCommentAndSubmitsTheValues() throws Exception {
		ViewGroup rows = form("feedback");
		CheckBoxLayout check = (CheckBoxLayout) rows.getChildAt(0);
		CommentInputLayout comment = (CommentInputLayout) rows.getChildAt(1);
		assertEquals(Arrays.asList("Send anonymously", "", "Send", "", "Like the shop"), texts(rows));

		// 141 copies of 'a' exceed the limit by one. The input keeps 140, the counter shows
		// 140/140, and the counter turns opaque red (ARGB 0xffff0000).
		comment.input.setText(new String(new char[141]).replace('\0', 'a'));
		assertEquals(140, comment.input.getText().length());
		assertEquals("140/140", comment.counter.getText().toString());
		assertEquals(0xffff0000, comment.counter.getCurrentTextColor());

		// An empty comment is refused with a dialog.
		comment.input.setText("");
		comment.submitButton.performClick();
		AlertDialog refused = (AlertDialog) waitForDialog(null);
		assertEquals("Please write something first.", shadowOf(refused).getMessage().toString());

		comment.input.setText("Nice");
		check.checkBox.setChecked(true);
		comment.submitButton.performClick();
		// The toast reports how many entries the backend received. The stored values show the
		// checked box sent as Anonymous 1, next to the comment text.
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Thank you! Received 1.".equals(ShadowToast.getTextOfLatestToast());
			}
		});
		JSONObject values = backend.data.get("weibo.json").getJSONObject("forms").getJSONObject("feedback")
				.getJSONArray("received").getJSONObject(0).getJSONObject("values");
		assertEquals("{\"Anonymous\":\"1\",\"Content\":\"Nice\"}", values.toString());

		// Row 3 opens a sample picture, passed as the SourceID extra.
		rows.getChildAt(3).performClick();
		assertEquals("feedback-sample.png", waitForStartedActivity().getStringExtra("SourceID"));
	}

	@Test
	public void aClosedFormOffersItsActionsRetryAndClose() throws Exception {
		// The survey form is closed, so a dialog appears in place of the form, listing the form's
		// action, then Retry and Close.
		BaseActivity activity = open(ActionLauncher.ACTION_FORM, "survey");
		AlertDialog choices = (AlertDialog) waitForDialog(null);
		assertEquals(Arrays.asList("Opening hours", "Retry", "Close"), items(choices));
		// The request count taken before Retry proves Retry reached the backend again. Retry
		// brings a fresh dialog, and Close at index 2 finishes the activity.
		final int before = backend.requests.size();
		shadowOf(choices).clickOnItem(1);
		AlertDialog again = (AlertDialog) waitForDialog(choices);
		assertTrue(backend.requests.size() > before);
		shadowOf(again).clickOnItem(2);
		assertTrue(activity.isFinishing());
	}
}
