/*
 * Builds an action form. The constructor shows a loading dialog and starts ActionFormLoadRunnable
 * on its own thread; the loader's answer reaches showForm or showFailure. Each group becomes a
 * check box, a comment box or an action button, tagged with the group's name. submitAction
 * collects those tagged values into the submit URL, sends it on a new thread and posts the answer
 * back through the view's handler. The static getters let the loader and listener classes reach
 * the private fields.
 */
package cn.ralrotra.client3571048.view;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import java.net.URLEncoder;
import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.ActionData;
import unnamed.ActionFormLoadRunnable;
import unnamed.ActionGroup;
import unnamed.ActionImage;
import unnamed.ActionImageClickListener;
import unnamed.ActionItem;
import unnamed.ActionItemClickListener;
import unnamed.ActionItemLayout;
import unnamed.ActionLauncher;
import unnamed.ActionSubmitClickListener;
import unnamed.AlertHelper;
import unnamed.ApiConfig;
import unnamed.BitmapUtil;
import unnamed.CheckBoxLayout;
import unnamed.CommentInputLayout;
import unnamed.CommentLengthWatcher;
import unnamed.HttpClient;
import unnamed.KeyValuePair;
import unnamed.LoadResult;
import unnamed.LoadingDialog;

/**
 * The action form of an action item: rows of action buttons, check boxes, a comment box and
 * pictures, as the backend sends them. A button submits its action with the form's values.
 */
public class ActionView extends LinearLayout {
	private BaseActivity activity;
	private ActionItem actionItem;
	/**
	 * Null until showForm runs.
	 */
	private ActionData actionData;
	private LinearLayout rows;
	/**
	 * Created with the view, so it posts to the thread that built the view.
	 */
	private Handler handler = new Handler();
	private LoadingDialog loadingDialog;
	/**
	 * Created once and started from the constructor.
	 */
	private ActionFormLoadRunnable loadTask = new ActionFormLoadRunnable(this);

	public ActionView(BaseActivity activity, ActionItem actionItem) {
		super(activity);
		this.activity = activity;
		this.actionItem = actionItem;
		ScrollView scroll = new ScrollView(activity);
		this.rows = new LinearLayout(activity);
		this.rows.setOrientation(VERTICAL);
		scroll.addView(this.rows);
		addView(scroll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.loadingDialog = LoadingDialog.create(activity);
		// The dialog is shown before the thread starts, so it is already up when the loader
		// finishes.
		this.loadingDialog.show();
		new Thread(this.loadTask).start();
	}

	/** One row per group, then the pictures. */
	public void showForm(ActionData data) {
		this.actionData = data;
		// An empty title keeps the activity's current title. data.title must not be null, or
		// equals throws.
		if (!data.title.equals("")) {
			this.activity.titleText.setText(data.title);
		}
		this.rows.removeAllViews();
		// Icons and avatars are requested at 32 dp square, converted to pixels.
		int size = BitmapUtil.dipToPx(this.activity, 32);
		for (int i = 0; i < data.groups.size(); i++) {
			ActionGroup group = (ActionGroup) data.groups.get(i);
			View row;
			// Group types "check" and "comment" have their own rows; every other type, unknown
			// ones included, becomes an action button.
			if (group.type.equals("check")) {
				CheckBoxLayout check = new CheckBoxLayout(this, this.activity);
				check.checkBox.setText(group.title);
				row = check;
			} else if (group.type.equals("comment")) {
				CommentInputLayout comment = new CommentInputLayout(this, this.activity);
				comment.input.setHint(group.title);
				comment.input.addTextChangedListener(new CommentLengthWatcher(this, comment));
				comment.submitButton.setOnClickListener(new ActionSubmitClickListener(this, group));
				this.activity.imageLoader.loadImage(this.activity, AlertHelper.buildImageUrl(this.activity, group.iconUrl, size, size),
						comment.avatar, this.activity.defaultImage, size, size, null, 0);
				row = comment;
			} else {
				ActionItemLayout action = new ActionItemLayout(this, this.activity);
				action.button.setText(group.title);
				action.button.setOnClickListener(new ActionSubmitClickListener(this, group));
				this.activity.imageLoader.loadImage(this.activity, AlertHelper.buildImageUrl(this.activity, group.iconUrl, size, size),
						action.icon, this.activity.defaultImage, size, size, null, 0);
				row = action;
			}
			// getValues reads this tag back as each value's key.
			row.setTag(group.name);
			this.rows.addView(row);
		}
		// Pictures are 100 dp square, both as requested from the server and as laid out.
		int imageSize = BitmapUtil.dipToPx(this.activity, 100);
		for (int i = 0; i < data.images.size(); i++) {
			ActionImage image = (ActionImage) data.images.get(i);
			ImageView picture = new ImageView(this.activity);
			this.activity.imageLoader.loadImage(this.activity, AlertHelper.buildImageUrl(this.activity, image.sourceId, imageSize, imageSize),
					picture, this.activity.defaultImage, imageSize, imageSize, null, 0);
			picture.setOnClickListener(new ActionImageClickListener(this, image));
			// Pictures come after all group rows, and getValues skips them because they are
			// neither check boxes nor comment boxes.
			this.rows.addView(picture, new LinearLayout.LayoutParams(imageSize, imageSize));
		}
	}

	/** A failed load: its actions, then retry unless hidden, then close. */
	public void showFailure(LoadResult result) {
		int count = result.actionItems.size();
		// There is one slot per action, plus close, plus retry unless it is hidden. For example, 3
		// actions with retry shown give 5 labels: indices 0 to 2 are the actions, 3 is retry and 4
		// is close.
		CharSequence[] labels = new CharSequence[count + (result.retryHidden ? 1 : 2)];
		for (int i = 0; i < count; i++) {
			labels[i] = ((ActionItem) result.actionItems.get(i)).title;
		}
		if (!result.retryHidden) {
			labels[count] = this.activity.getString(R.string.bupdate_dialog_confirm_button_retry);
		}
		// Close always takes the last slot, whether or not a retry label was added.
		labels[labels.length - 1] = this.activity.getString(R.string.close);
		new AlertDialog.Builder(this.activity).setTitle(result.message)
				.setItems(labels, new ActionItemClickListener(this, result, labels)).setCancelable(false).show();
	}

	/** The form's values: each check box as 1 or 0, each comment box's text. */
	public ArrayList getValues() {
		// Values follow the order of the rows, and action buttons and pictures add nothing.
		ArrayList values = new ArrayList();
		for (int i = 0; i < this.rows.getChildCount(); i++) {
			View row = this.rows.getChildAt(i);
			if (row instanceof CheckBoxLayout) {
				values.add(new KeyValuePair(this, (String) row.getTag(), ((CheckBoxLayout) row).checkBox.isChecked() ? "1" : "0"));
			} else if (row instanceof CommentInputLayout) {
				values.add(new KeyValuePair(this, (String) row.getTag(), ((CommentInputLayout) row).input.getText().toString()));
			}
		}
		return values;
	}

	/**
	 * Sends the action with the form's extra parameters and values off the UI thread, then shows
	 * the answer's message, or the failure with the actions it offers.
	 */
	public static void submitAction(final ActionView view, final BaseActivity activity, ActionItem item, String extra) {
		// actionParam and extra are appended as they are, straight after the encoded SourceID, so
		// any parameters they add must bring their own '&'.
		StringBuilder url = new StringBuilder(ApiConfig.getBaseUrl(activity, item.siteUrl) + "/weibo/ActionSubmit."
				+ ApiConfig.pageExtension + "?ActionID=" + item.actionId + "&SourceID=" + URLEncoder.encode(item.sourceId)
				+ item.actionParam + extra);
		ArrayList values = view.getValues();
		for (int i = 0; i < values.size(); i++) {
			KeyValuePair pair = (KeyValuePair) values.get(i);
			// Each key and value is encoded with the one-argument URLEncoder.encode, which uses
			// the platform's default charset.
			url.append('&').append(URLEncoder.encode(pair.key)).append('=').append(URLEncoder.encode(pair.value));
		}
		// The common parameters always come last, after the form's values.
		final String request = url.append(ApiConfig.getCommonParams(activity)).toString();
		// The dialog stays up until the posted answer dismisses it, on success and on failure
		// alike.
		view.loadingDialog.show();
		new Thread() {
			public void run() {
				LoadResult answer;
				// Any exception from the request or the parsing becomes a LoadResult whose message
				// is load_failed, so the UI step always gets a result.
				try {
					answer = new LoadResult(HttpClient.request(activity, request, 0, false, true).getObject("StatusInfo"));
				} catch (Exception e) {
					answer = new LoadResult();
					answer.message = activity.getString(R.string.load_failed);
				}
				final LoadResult result = answer;
				// The answer is handled on the handler's thread, because the dialog, the toast and
				// the error must be touched there and not on the worker.
				view.handler.post(new Runnable() {
					public void run() {
						view.loadingDialog.dismiss();
						if (result.success) {
							Toast.makeText(activity, result.message, Toast.LENGTH_LONG).show();
						} else {
							ActionLauncher.showError(activity, result.message, result);
						}
					}
				});
			}
		}.start();
	}

	/**
	 * These getters let the helper classes read the private fields.
	 */
	public static BaseActivity getActivity(ActionView view) {
		return view.activity;
	}

	public static ActionItem getActionItem(ActionView view) {
		return view.actionItem;
	}

	public static ActionData getActionData(ActionView view) {
		return view.actionData;
	}

	public static Handler getHandler(ActionView view) {
		return view.handler;
	}

	public static LoadingDialog getLoadingDialog(ActionView view) {
		return view.loadingDialog;
	}

	public static ActionFormLoadRunnable getLoadTask(ActionView view) {
		return view.loadTask;
	}
}
