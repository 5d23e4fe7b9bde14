/*
 * Robolectric tests of the login, registration, logout, account and option screens against the
 * fixture backend from AppTest. That backend's data maps JSON file names to live objects, which
 * tests read and change in place. Each test types into fields and clicks views, then waits for the
 * asynchronous answer through waitFor, toast or waitForDialog. Only then does it check the screen,
 * the static ApiConfig.loginStr, the login preferences or the backend data. A screen started by
 * another screen is reopened from the intent that was started, and requested() checks that
 * passwords never appear in a request URL.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ApiConfig;

public class AccountTest extends AppTest {
	/**
	 * Sets isExtends on every intent before building. setup() takes the activity through create,
	 * start and resume, so its views can be clicked at once.
	 */
	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent.putExtra("isExtends", true)).setup().get();
	}

	/**
	 * Builds an explicit intent for the screen's own class from the Robolectric application
	 * context.
	 */
	private static <T extends Activity> T start(Class<T> type) {
		return start(type, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), type));
	}

	/** Logged in as alice (account.json's session). */
	private static void loggedIn() {
		// Sets both the static login string and the stored preferences, so screens that read
		// either one see the same session.
		ApiConfig.loginStr = "ls-alice";
		org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit()
				.putString("loginstr", "ls-alice").putString("username", "alice").commit();
	}

	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/**
	 * Polls until the latest toast has exactly this text; a toast from an earlier step with the
	 * same text would pass at once.
	 */
	private static void toast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	/**
	 * Returns the live users object, so changes the backend made are visible without reloading.
	 */
	private JSONObject users() {
		return this.backend.data.get("account.json").optJSONObject("users");
	}

	@Test
	public void passwordLoginKeepsTheLoginString() throws Exception {
		final LoginActivity activity = start(LoginActivity.class);
		// The empty-field click comes first. sent() is expected to be 1 after both clicks, so this
		// click must not count.
		activity.findViewById(R.id.tvloginok).performClick();
		type(activity, R.id.etusername, "alice");
		type(activity, R.id.etloginpassword, "wrong");
		activity.findViewById(R.id.tvloginok).performClick();
		toast("Wrong user name or password.");
		assertEquals(1, sent());
		assertFalse(activity.isFinishing());
		type(activity, R.id.etloginpassword, "secret");
		activity.findViewById(R.id.tvloginok).performClick();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return activity.isFinishing();
			}
		});
		// Success finishes with RESULT_OK. The saved login string must be a key of the backend's
		// sessions that maps to the user, and the static copy must match it.
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		String loginStr = activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
		assertEquals("alice", this.backend.data.get("account.json").getJSONObject("sessions").getString(loginStr));
		assertEquals(loginStr, ApiConfig.loginStr);
		// the passwords go in the request body, not in its URL
		assertFalse(requested("wrong") || requested("secret"));
	}

	@Test
	public void theAccountDialogOffersLoginAndRegistrationToGuests() throws Exception {
		UserInfoActivity dialogHost = start(UserInfoActivity.class);
		dialogHost.findViewById(R.id.user_info_account).performClick();
		// null accepts any dialog. Later calls pass the previous dialog so they wait for a newer
		// one.
		AlertDialog dialog = (AlertDialog) waitForDialog(null);
		assertEquals("You are not logged in. Log in or register?", shadowOf(dialog).getMessage().toString());
		// The neutral button leads to registration: the host finishes, and the next started screen
		// is reopened as RegActivity.
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		waitFor(() -> true);
		assertTrue(dialogHost.isFinishing());
		RegActivity reg = start(RegActivity.class, waitForStartedActivity());
		type(reg, R.id.etusername, "alice");
		type(reg, R.id.etloginpassword, "pass");
		reg.findViewById(R.id.tvloginok).performClick();
		// A name that already exists is refused with a toast; the second name then succeeds and
		// finishes the screen.
		toast("The user name alice is taken.");
		type(reg, R.id.etusername, "bob");
		reg.findViewById(R.id.tvloginok).performClick();
		toast("Welcome, bob. You can log in now.");
		assertTrue(reg.isFinishing());
		// The backend stores the new password, and requested("p=pass") being false shows it was
		// not sent as a URL parameter.
		assertEquals("pass", users().getJSONObject("bob").getString("password"));
		assertFalse(requested("p=pass"));

		// A second host shows a new dialog for the guest, and its positive button starts
		// LoginActivity.
		dialogHost = start(UserInfoActivity.class);
		dialogHost.findViewById(R.id.user_info_account).performClick();
		((AlertDialog) waitForDialog(dialog)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertEquals(LoginActivity.class.getName(), waitForStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theAccountDialogLogsOutLocally() throws Exception {
		// With a stored session, the page shows the user's name and the dialog asks to log out
		// instead.
		loggedIn();
		UserInfoActivity activity = start(UserInfoActivity.class);
		assertTrue(texts(activity.contentLayout).contains("alice"));
		activity.findViewById(R.id.user_info_account).performClick();
		AlertDialog dialog = (AlertDialog) waitForDialog(null);
		assertEquals("Log out now?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		// Logging out finishes with result code 1 and clears the session on the device: the static
		// string, the stored string and the haveSend flag.
		assertEquals(1, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
		assertEquals("", ApiConfig.loginStr);
		// The stored value is expected to be the empty string rather than removed, because a
		// missing key would return the null default.
		assertEquals("", activity.getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", null));
		assertFalse(activity.getSharedPreferences("cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE)
				.getBoolean("haveSend", true));
	}

	@Test
	public void smsLoginSendsACodeAndLogsInWithIt() throws Exception {
		final List<Runnable> tasks = new ArrayList<Runnable>();
		// Each AsyncTask runs on its own daemon thread, so a minute-long countdown cannot keep the
		// JVM alive. Its runnable is kept so it can be cancelled at the end.
		ShadowPausedAsyncTask.overrideExecutor(runnable -> {
			tasks.add(runnable);
			Thread thread = new Thread(runnable);
			thread.setDaemon(true);
			thread.start();
		});
		BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
		ActionItem item = new ActionItem();
		item.type = ActionLauncher.WESHOP_LOGIN;
		// Launching the SMS-login action from a host starts the login screen, which is then opened
		// from that started intent.
		ActionLauncher.launch(host, item, null);
		final BaseActivity activity = start(BaseActivity.class, waitForStartedActivity());
		activity.findViewById(R.id.weshop_login_send_code).performClick();
		// Local checks come first: an empty number, then a number one digit short of eleven.
		toast("Please enter your mobile number.");
		type(activity, R.id.weshop_login_phone, "1380000000");
		activity.findViewById(R.id.weshop_login_send_code).performClick();
		toast("A mobile number has 11 digits.");
		type(activity, R.id.weshop_login_phone, "23800000001");
		activity.findViewById(R.id.weshop_login_send_code).performClick();
		// An eleven-digit number that the backend rejects still starts the 60-second countdown.
		// The backend's refusal is shown in a dialog, and the send button is disabled.
		waitFor(() -> texts(activity.contentLayout).contains("Resend in 60 s"));
		assertEquals("The number 23800000001 is not a mobile number.", shadowOf((AlertDialog) waitForDialog(null)).getMessage().toString());
		assertFalse(activity.findViewById(R.id.weshop_login_send_code).isEnabled());
		type(activity, R.id.weshop_login_phone, "13800000001");
		activity.findViewById(R.id.weshop_login_send_code).performClick();
		// The backend keeps the sent code under the number, so the test can read it and type it
		// back.
		waitFor(() -> this.backend.data.get("account.json").getJSONObject("codes").has("13800000001"));
		// The first attempt uses 0 and expects the wrong-code toast; the second reads the real
		// code from the backend.
		type(activity, R.id.weshop_login_code, "0");
		activity.findViewById(R.id.weshop_login_ok).performClick();
		toast("Wrong code, please try again.");
		type(activity, R.id.weshop_login_code, this.backend.data.get("account.json").getJSONObject("codes").getString("13800000001"));
		activity.findViewById(R.id.weshop_login_ok).performClick();
		toast("Welcome, alice.");
		assertTrue(activity.isFinishing());
		// The new static login string must be a session that the backend created for the user.
		assertEquals("alice", this.backend.data.get("account.json").getJSONObject("sessions").getString(ApiConfig.loginStr));
		// The countdowns run a minute: cancelled, they post no more steps into the tests that follow.
		for (Runnable task : tasks) {
			// cancel(false) lets a running step end without interrupting its thread. The
			// reflection relies on each recorded runnable holding its task in a field.
			for (Field field : task.getClass().getDeclaredFields()) {
				if (AsyncTask.class.isAssignableFrom(field.getType())) {
					field.setAccessible(true);
					((AsyncTask) field.get(task)).cancel(false);
				}
			}
		}
	}

	@Test
	public void contactingTheShopDialsItsNumberOrSaysThereIsNone() throws Exception {
		ActionItem login = new ActionItem();
		login.type = ActionLauncher.WESHOP_LOGIN;
		// The login screen is opened directly from an intent carrying the action item, without a
		// host launching it.
		BaseActivity activity = start(BaseActivity.class, new Intent().putExtra("ActionItem", login));
		activity.findViewById(R.id.weshop_login_contact).performClick();
		// The first contact starts a dial intent with the shop's number; the second contact has no
		// number and shows a toast instead.
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());
		activity.findViewById(R.id.weshop_login_contact_second).performClick();
		assertEquals("The shop has no contact here yet.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void manageAccountRowsOpenTheirScreens() throws Exception {
		ManageAccountActivity activity = start(ManageAccountActivity.class);
		ListView list = activity.listView;
		// Rows 0 to 3 must open these screens in this order, each with isExtends set.
		Class<?>[] screens = { ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class };
		for (int i = 0; i < screens.length; i++) {
			// performItemClick passes no view, so the handler has to work from the position alone.
			list.performItemClick(null, i, i);
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertTrue(intent.getBooleanExtra("isExtends", false));
		}
	}

	@Test
	public void changePasswordChecksTheOldOne() throws Exception {
		loggedIn();
		final ChangePasswordActivity activity = start(ChangePasswordActivity.class);
		type(activity, R.id.oldpassword, "wrong");
		type(activity, R.id.newpassword, "new");
		activity.findViewById(R.id.cp_ok).performClick();
		// A wrong old password keeps the screen open; the right one changes the password and
		// finishes the screen.
		toast("The old password is wrong.");
		assertFalse(activity.isFinishing());
		type(activity, R.id.oldpassword, "secret");
		activity.findViewById(R.id.cp_ok).performClick();
		toast("Password changed.");
		waitFor(() -> activity.isFinishing());
		assertEquals("new", users().getJSONObject("alice").getString("password"));
		// Neither the old password nor the PassWord parameter name may appear in any request URL.
		assertFalse(requested("secret") || requested("PassWord"));
	}

	@Test
	public void changeUsernameShowsTheAnswer() throws Exception {
		loggedIn();
		ChangeUsernameActivity activity = start(ChangeUsernameActivity.class);
		type(activity, R.id.edit_username, "alice");
		type(activity, R.id.edit_changens, "alicia");
		activity.findViewById(R.id.edit_ok).performClick();
		// The toast carries the new name, and the backend's users object gains it as a key.
		toast("Your user name is now alicia.");
		assertTrue(users().has("alicia"));
	}

	/** The option list as the user centre opens it. */
	private static OptionListActivity options(boolean hideAccount) {
		// HideAccount drops the "Manage account" row, which shifts every later row up by one.
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OptionListActivity.class);
		return start(OptionListActivity.class, intent.putExtra("isFromUserInfo", true).putExtra("HideAccount", hideAccount));
	}

	private static void tapRow(OptionListActivity activity, int position) {
		// Clicks a row view that the adapter builds fresh, which works whether or not the list has
		// laid out its children.
		activity.listView.getAdapter().getView(position, null, activity.listView).performClick();
	}

	@Test
	public void optionRowsShowTheirLabelsAndIconsAndAct() throws Exception {
		OptionListActivity activity = options(false);
		// With the account row shown, the positions are 0 Local settings, 1 Manage account, 2
		// Check for updates, 3 Log out, 4 Share, 5 About and 6 Exit.
		assertEquals(Arrays.asList("Local settings", "Manage account", "Check for updates", "Log out", "Share the app", "About",
				"Exit"), texts(activity.listView));
		tapRow(activity, 0);
		assertEquals(LocalSettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tapRow(activity, 1);
		// Manage account asks first in a dialog, and only its positive button starts
		// ManageAccountActivity.
		AlertDialog account = (AlertDialog) waitForDialog(null);
		account.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		assertEquals(ManageAccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tapRow(activity, 4);
		assertEquals(ShareActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		tapRow(activity, 5);
		// Passing the account dialog makes the wait skip it and return the About dialog.
		assertEquals("The shop's app: its pages, offers and orders.", shadowOf((AlertDialog) waitForDialog(account)).getMessage().toString());
		tapRow(activity, 6);
		assertTrue(activity.isFinishing());

		// With HideAccount, position 1 is Check for updates, and its icon must be icon_menu2.
		activity = options(true);
		assertFalse(texts(activity.listView).contains("Manage account"));
		android.widget.ImageView icon = activity.listView.getAdapter().getView(1, null, activity.listView).findViewById(R.id.item_image);
		assertEquals(R.drawable.icon_menu2, shadowOf(icon.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void logoutReturns10099OrSaysItFailed() throws Exception {
		final OptionListActivity activity = options(true);
		// With the account row hidden, position 2 is Log out: the order is Local settings, Check
		// for updates, Log out.
		tapRow(activity, 2);
		AlertDialog confirm = (AlertDialog) waitForDialog(null);
		// Confirming without a session fails with a toast and leaves the screen open.
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("Logging out failed.");
		assertFalse(activity.isFinishing());
		// After logging in, the second attempt waits for a dialog newer than the first confirm.
		loggedIn();
		tapRow(activity, 2);
		((AlertDialog) waitForDialog(confirm)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("You are logged out.");
		assertTrue(activity.isFinishing());
		// Success finishes with 10099 and passes isFromUserInfo back. It also clears the static
		// string and removes the session on the backend.
		assertEquals(10099, shadowOf(activity).getResultCode());
		assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isFromUserInfo", false));
		assertEquals("", ApiConfig.loginStr);
		assertFalse(this.backend.data.get("account.json").getJSONObject("sessions").has("ls-alice"));
	}

	@Test
	public void aLogoutThatCannotReachTheBackendSaysItFailed() throws Exception {
		loggedIn();
		OptionListActivity activity = options(true);
		// Stopping the backend makes the request fail; the progress dialog must still be
		// dismissed, and the screen must stay open.
		this.backend.stop();
		tapRow(activity, 2);
		((AlertDialog) waitForDialog(null)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		toast("Logging out failed.");
		assertFalse(OptionListActivity.getProgressDialog(activity).isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void updateCheckOffersANewerVersion() throws Exception {
		OptionListActivity activity = options(false);
		// With the account row shown, position 2 is Check for updates.
		tapRow(activity, 2);
		AlertDialog dialog = (AlertDialog) waitForDialog(null);
		String message = shadowOf(dialog).getMessage().toString();
		assertTrue(message, message.contains("1.1") && message.contains("Faster pages"));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> true);
		// The positive button starts an activity whose data is the APK URL under the backend's
		// address.
		assertEquals(this.backend.url() + "/download/client-1.1.apk", shadowOf(activity).getNextStartedActivity().getDataString());

		// The update entry is changed in place, so each later check sees the new answer. Version
		// 1.0 gives the up-to-date toast, and no version gives the failure toast.
		JSONObject update = this.backend.data.get("account.json").getJSONObject("update");
		update.put("version", "1.0");
		tapRow(activity, 2);
		toast("You have the latest version.");
		update.remove("version");
		tapRow(activity, 2);
		toast("Could not check for updates.");
	}
}
