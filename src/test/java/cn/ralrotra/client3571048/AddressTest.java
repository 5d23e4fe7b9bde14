/*
 * Robolectric tests of the receiver address list, the address editor, the city picker and the
 * evaluation page. All of these are BaseActivity screens whose content comes from the ActionItem
 * in their intent. A test launches an action from a host, reopens the intent that host started,
 * and drives the page through its views. Meanwhile the fixture backend's address.json and
 * order.json are read and changed in place. Each screen is built on its own, so the test hands
 * results between screens back itself, through receiveResult or callOnActivityResult.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

import cn.ralrotra.client3571048.view.WeShopEvaluationView;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlbumPhoto;
import unnamed.ApiConfig;
import unnamed.CoverInfo;
import unnamed.ReceiverAddress;

public class AddressTest extends AppTest {
	/**
	 * Runs before every test, so every request carries the fixture user's session.
	 */
	@Before
	public void logIn() {
		ApiConfig.loginStr = "ls-alice";
	}

	/** Launches the action from a host screen and opens the screen it starts. */
	private static BaseActivity launch(int type, String param, boolean isComment) throws Exception {
		// actionParam is a query string such as OrderID=1001. isComment makes the evaluation page
		// send a comment.
		ActionItem item = new ActionItem();
		item.type = type;
		item.actionParam = param;
		item.isComment = isComment;
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
		return open(waitForStartedActivity());
	}

	private static BaseActivity open(Intent intent) {
		return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
	}

	private static View page(BaseActivity activity) {
		return activity.contentLayout.getChildAt(0);
	}

	/** Row i of the page's list, once laid out. */
	private static View row(BaseActivity activity, final int i) throws Exception {
		final ListView list = (ListView) page(activity);
		// getChildAt counts only the children the list has laid out, so the wait lasts until at
		// least i + 1 rows exist.
		waitFor(() -> list.getChildCount() > i);
		return list.getChildAt(i);
	}

	/** The next screen the activity starts for a result (60234); plain starts are skipped. */
	private static Intent startedForResult(final BaseActivity activity) throws Exception {
		final Intent[] found = new Intent[1];
		// The one-element array carries the match out of the lambda. Each poll removes one entry,
		// so a for-result start with another request code is dropped.
		waitFor(() -> {
			ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
			found[0] = started != null && started.requestCode == 60234 ? started.intent : null;
			return found[0] != null;
		});
		return found[0];
	}

	/** The message of the next dialog after the one given. */
	private static String message(AlertDialog[] last) throws Exception {
		// Storing the dialog in last makes the next call wait for a newer one.
		last[0] = (AlertDialog) waitForDialog(last[0]);
		return shadowOf(last[0]).getMessage().toString();
	}

	private JSONObject data() {
		return this.backend.data.get("address.json");
	}

	/** The second address's edit intent, from the address list. */
	private static Intent edit(BaseActivity list) throws Exception {
		// The edit button of row 1 must start the editor for a result, with action type 200004.
		row(list, 1).findViewById(R.id.address_edit).performClick();
		Intent edit = startedForResult(list);
		assertEquals(200004, ((ActionItem) edit.getSerializableExtra("ActionItem")).type);
		return edit;
	}

	@Test
	public void addressesShowCityAndDefaultMarkAndTheChosenOneReturns() throws Exception {
		BaseActivity list = launch(ActionLauncher.RECEIVER_ADDRESS, "", false);
		// Only the default address shows the Default label. Each row shows the city chain joined
		// by spaces, then the street.
		assertEquals(Arrays.asList("Default", "Beijing Beijing Dongcheng", "1 Wangfujing Street", "Use this address", "Edit"),
				texts(row(list, 0)));
		assertEquals(Arrays.asList("Guangdong Guangzhou Liwan", "8 Shangxiajiu Road", "Use this address", "Edit"),
				texts(row(list, 1)));
		// Using an address finishes the list with 10002 and passes the chosen ReceiverAddress as
		// ReceiverInfo.
		row(list, 1).findViewById(R.id.address_use).performClick();
		assertEquals(10002, shadowOf(list).getResultCode());
		assertEquals("Han Meimei", ((ReceiverAddress) shadowOf(list).getResultIntent().getSerializableExtra("ReceiverInfo")).name);
		assertTrue(list.isFinishing());
	}

	@Test
	public void anEditIsSavedOnTheBackendAndTheListReloads() throws Exception {
		final BaseActivity list = launch(ActionLauncher.RECEIVER_ADDRESS, "", false);
		Intent edit = edit(list);
		final BaseActivity editor = open(edit);
		LinearLayout form = (LinearLayout) page(editor);
		((EditText) form.getChildAt(0)).setText("");
		// Child 5 saves; with the receiver name cleared, it shows the missing-fields dialog
		// instead.
		form.getChildAt(5).performClick();
		assertEquals("Please fill in the receiver, phone, city and street.", message(new AlertDialog[1]));
		((EditText) form.getChildAt(0)).setText("Han Mei");
		// Child 4 is clicked before saving, and the saved address's isDefault being true shows
		// that it marks the address as default.
		form.getChildAt(4).performClick();
		form.getChildAt(5).performClick();
		waitFor(() -> editor.isFinishing());
		// Saving finishes the editor with result 2 and writes the change into the second entry of
		// the user's address book.
		assertEquals(2, shadowOf(editor).getResultCode());
		JSONObject saved = data().getJSONObject("addressBooks").getJSONArray("alice").getJSONObject(1);
		assertEquals("Han Mei", saved.getString("name"));
		assertTrue(saved.getBoolean("isDefault"));

		// Handing result 2 to the list makes it reload, and the Default label moves from row 0 to
		// row 1.
		shadowOf(list).receiveResult(edit, 2, null);
		waitFor(() -> !texts(row(list, 0)).contains("Default") && texts(row(list, 1)).contains("Default"));
	}

	/** Taps row i of a city level and opens the next level it starts. */
	private static BaseActivity next(BaseActivity level, int i) throws Exception {
		row(level, i).performClick();
		return open(startedForResult(level));
	}

	@Test
	public void theCityPickerReturnsTheWholeChainToTheEditPage() throws Exception {
		BaseActivity list = launch(ActionLauncher.RECEIVER_ADDRESS, "", false);
		BaseActivity editor = open(edit(list));
		LinearLayout form = (LinearLayout) page(editor);
		// Child 2 is the city field; tapping it starts the level 0 picker.
		form.getChildAt(2).performClick();
		Intent provinces = startedForResult(editor);
		BaseActivity level0 = open(provinces);
		assertEquals(Arrays.asList("Beijing", "Guangdong"), texts(page(level0)));
		row(level0, 1).performClick();
		Intent cities = startedForResult(level0);
		BaseActivity level1 = open(cities);
		assertEquals(1, cities.getIntExtra("level", 0));
		// Each deeper level lists the chain chosen so far and then its own children. So row 1 here
		// is the first city, and row 3 in the next level is the second district.
		assertEquals(Arrays.asList("Guangdong", "Guangzhou", "Shenzhen"), texts(page(level1)));
		row(level1, 1).performClick();
		Intent districts = startedForResult(level1);
		BaseActivity level2 = open(districts);
		assertEquals(Arrays.asList("Guangdong", "Guangzhou", "Liwan", "Yuexiu"), texts(page(level2)));
		row(level2, 3).performClick();
		// Picking a district finishes with 10000 at once.
		assertEquals(10000, shadowOf(level2).getResultCode());
		assertTrue(level2.isFinishing());

		// Each parent level that receives 10000 finishes too and passes its own result intent up,
		// so the whole chain reaches the editor.
		shadowOf(level1).receiveResult(districts, 10000, shadowOf(level2).getResultIntent());
		assertTrue(level1.isFinishing());
		shadowOf(level0).receiveResult(cities, 10000, shadowOf(level1).getResultIntent());
		assertTrue(level0.isFinishing());
		shadowOf(editor).receiveResult(provinces, 10000, shadowOf(level0).getResultIntent());
		// The editor shows the chain joined by spaces, and saving stores the chosen district's
		// cityId on the backend.
		assertEquals("Guangdong Guangzhou Yuexiu", ((TextView) form.getChildAt(2)).getText().toString());
		form.getChildAt(5).performClick();
		waitFor(() -> editor.isFinishing());
		assertEquals(440104, data().getJSONObject("addressBooks").getJSONArray("alice").getJSONObject(1).getLong("cityId"));
	}

	@Test
	public void aCityWithoutSubCitiesOrAFailedLoadSaysSoAndChosenCitiesGoBack() throws Exception {
		AlertDialog[] last = new AlertDialog[1];
		// Action type 200005 opens the level 0 city list, the same list the editor's city field
		// starts.
		BaseActivity level0 = launch(200005, "", false);
		BaseActivity guangdong = next(level0, 1);
		// Row 2 of the province level is a city without sub-cities, which is answered with the
		// city_none message.
		row(guangdong, 2).performClick();
		assertEquals(level0.getString(R.string.city_none), message(last));
		// Removing the city's entry from the backend makes loading it fail, and the backend's
		// message is shown.
		data().getJSONObject("cities").remove("4401");
		row(guangdong, 1).performClick();
		assertEquals("No city 4401", message(last));
		// Row 0 repeats the chosen province, and tapping it finishes that level.
		row(guangdong, 0).performClick();
		assertTrue(guangdong.isFinishing());

		BaseActivity beijing = next(level0, 0);
		BaseActivity district = next(beijing, 1);
		// In a district level, row 1 finishes with code 0, the default. Row 0 finishes with 10001,
		// and the parent answers that by finishing too.
		row(district, 1).performClick();
		assertTrue(district.isFinishing());
		assertEquals(0, shadowOf(district).getResultCode());
		district = next(beijing, 1);
		row(district, 0).performClick();
		assertEquals(10001, shadowOf(district).getResultCode());
		shadowOf(beijing).callOnActivityResult(60234, 10001, null);
		assertTrue(beijing.isFinishing());
	}

	/** The device's pictures: two folders, the newest picture first. */
	public static class Photos extends ContentProvider {
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Selection and order are ignored, so the rows come back as listed. Each row fills the
			// caller's projection in order, so the projection must have exactly three columns.
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { "7", "Camera", "/sdcard/DCIM/b.jpg" });
			cursor.addRow(new Object[] { "9", "Download", "/sdcard/Download/c.jpg" });
			cursor.addRow(new Object[] { "7", "Camera", "/sdcard/DCIM/a.jpg" });
			return cursor;
		}

		public boolean onCreate() {
			return true;
		}

		public String getType(Uri uri) {
			return null;
		}

		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void theCounterCountsDownAndAddPicturesSaysWhenThereAreNone() throws Exception {
		BaseActivity page = launch(ActionLauncher.EVALUATION, "OrderID=1001", false);
		TextView count = (TextView) page.findViewById(R.id.evaluation_count);
		// The limit is 140, so 150 characters leave 140 - 150 = -10.
		assertEquals("140 characters left", count.getText().toString());
		((EditText) page.findViewById(R.id.evaluation_comment)).setText(new String(new char[150]).replace('\0', 'a'));
		assertEquals("-10 characters left", count.getText().toString());
		// With no picture provider registered, adding pictures shows the weshop_no_pic_selected
		// dialog.
		page.findViewById(R.id.evaluation_add_pic).performClick();
		assertEquals(page.getString(R.string.weshop_no_pic_selected), message(new AlertDialog[1]));
	}

	@Test
	public void addPicturesOpensThePickerWithTheNewestFolderAndTheSelection() throws Exception {
		// Registers Photos under the authority media, so the page's picture query reaches it.
		Robolectric.setupContentProvider(Photos.class, "media");
		BaseActivity page = launch(ActionLauncher.EVALUATION, "OrderID=1001", false);
		page.findViewById(R.id.evaluation_add_pic).performClick();
		Intent picker = startedForResult(page);
		assertEquals(200007, ((ActionItem) picker.getSerializableExtra("ActionItem")).type);
		CoverInfo cover = (CoverInfo) picker.getSerializableExtra("CoverInfo");
		// The cover is the first row's folder and picture, and nothing is selected yet.
		assertEquals(Arrays.asList("7", "Camera", "/sdcard/DCIM/b.jpg"), Arrays.asList(cover.id, cover.name, cover.path));
		assertEquals(0, picker.getParcelableArrayListExtra("SelectedPics").size());
	}

	/** alice's orders, in order.json. */
	private JSONArray orders() throws Exception {
		return this.backend.data.get("order.json").getJSONObject("users").getJSONObject("alice").getJSONArray("orders");
	}

	@Test
	public void chosenPicturesUploadAndSubmitFinishesTheOrderWithThem() throws Exception {
		// an order made through the order confirm page
		((ViewGroup) page(launch(230, "ItemID=7&SkuID=5&BuyCount=1", false))).getChildAt(2).performClick();
		// Child 2 of the confirm page starts a screen whose TID extra is the new order's id.
		long tid = waitForStartedActivity().getLongExtra("TID", 0);
		final BaseActivity page = launch(ActionLauncher.EVALUATION, "OrderID=" + tid, false);
		final WeShopEvaluationView view = (WeShopEvaluationView) page(page);
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
		FileOutputStream out = new FileOutputStream(file);
		// A 10000-byte file; the backend later records 10000 under picture 501.
		out.write(new byte[10000]);
		out.close();
		AlbumPhoto photo = new AlbumPhoto();
		photo.type = 1;
		photo.path = file.getPath();
		ArrayList<AlbumPhoto> pics = new ArrayList<AlbumPhoto>(Arrays.asList(photo, new AlbumPhoto()));
		// Counts the pool- threads before the upload, for the check after it.
		int pools = threads("pool-").size();
		// Result 50000 with the selection shows the picture grid and hides the add button.
		shadowOf(page).callOnActivityResult(60234, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", pics));
		assertEquals(View.VISIBLE, page.findViewById(R.id.evaluation_pic_grid).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.evaluation_add_pic).getVisibility());
		page.findViewById(R.id.evaluation_submit).performClick();
		// Submitting while the upload still runs only shows the incomplete toast.
		assertEquals(page.getString(R.string.weshop_evaluation_task_incomplete), ShadowToast.getTextOfLatestToast());

		waitFor(() -> WeShopEvaluationView.isUploadFinished(view));
		assertEquals(10000, data().getJSONObject("pictures").getInt("501"));
		// the upload leaves no thread pool behind
		assertEquals(pools, threads("pool-").size());
		((EditText) page.findViewById(R.id.evaluation_comment)).setText("Fits well");
		page.findViewById(R.id.evaluation_submit).performClick();
		waitFor(() -> page.isFinishing());
		assertEquals(60235, shadowOf(page).getResultCode());
		JSONObject order = orders().getJSONObject(orders().length() - 1);
		assertEquals(tid, order.getLong("tid"));
		// Only the file picture gets an id, written with a trailing comma.
		assertEquals(Arrays.asList("Fits well", "501,"), Arrays.asList(order.getString("evaluation"), order.getString("picIds")));
	}

	@Test
	public void aCommentIsSentWithResult222() throws Exception {
		// With isComment set, submitting stores a comment with the text, order id and item id, and
		// finishes with 222.
		final BaseActivity page = launch(ActionLauncher.EVALUATION, "ItemID=7&OrderID=1002", true);
		((EditText) page.findViewById(R.id.evaluation_comment)).setText("Nice");
		page.findViewById(R.id.evaluation_submit).performClick();
		waitFor(() -> page.isFinishing());
		assertEquals(222, shadowOf(page).getResultCode());
		JSONObject comment = data().getJSONArray("comments").getJSONObject(0);
		assertEquals(Arrays.asList("Nice", "1002", 7L), Arrays.asList(comment.getString("content"), comment.getString("orderId"),
				comment.getLong("itemId")));
	}

	@Test
	public void submitFailuresShowTheBackendsMessage() throws Exception {
		AlertDialog[] last = new AlertDialog[1];
		BaseActivity comment = launch(ActionLauncher.EVALUATION, "OrderID=1002", true);
		// An empty comment is refused with a dialog.
		comment.findViewById(R.id.evaluation_submit).performClick();
		assertEquals("Please write your comment.", message(last));
		// Marking the first order finished in place makes the backend refuse it; its message is
		// shown and the page stays open.
		orders().getJSONObject(0).put("finished", true);
		BaseActivity order = launch(ActionLauncher.EVALUATION, "OrderID=1001", false);
		order.findViewById(R.id.evaluation_submit).performClick();
		assertEquals("Order 1001 is finished already.", message(last));
		assertFalse(order.isFinishing());
	}
}
