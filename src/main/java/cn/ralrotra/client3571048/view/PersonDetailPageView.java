/*
 * Shows one person's detail html in a WebView. bind stores the activity and person, gives the
 * activity a reloader and refresher built on this view, and starts the first load at once. The
 * load runs loadTask on a new thread behind the loading dialog, and the html comes back through
 * showContent, which posts it to the UI handler. A failed load goes to showActions, which clears
 * the loading flag, dismisses the dialog and offers a retry through a fresh reloader.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PersonDetail;
import unnamed.PersonDetailLoadTask;
import unnamed.PersonDetailRefresher;
import unnamed.PersonDetailReloader;

/**
 * A person's detail page: its html content in a WebView, loaded by PersonDetailLoadTask for the
 * person that the page's action names. The loaders and listeners reach the private fields through
 * the static accessors.
 */
public class PersonDetailPageView extends RelativeLayout {
	private BaseActivity activity;
	private ActionItem person;
	/**
	 * Stays null until setDetail is called.
	 */
	private PersonDetail detail;
	private WebView webView;
	private Handler mainHandler = new Handler();
	private PersonDetailLoadTask loadTask = new PersonDetailLoadTask(this);
	private LoadingDialog progressDialog;
	private boolean loading;

	public PersonDetailPageView(Context context) {
		super(context);
		this.webView = new WebView(context);
		// No WebView settings are changed, so JavaScript stays at the WebView default of off.
		addView(this.webView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
	}

	/** Shows the person that the action names, and makes it the activity's page to reload. */
	public PersonDetailPageView bind(BaseActivity activity, ActionItem person) {
		this.activity = activity;
		this.person = person;
		// Must be created before reload below, which shows it.
		this.progressDialog = LoadingDialog.create(activity);
		activity.reloader = new PersonDetailReloader(this);
		activity.refresher = new PersonDetailRefresher(this);
		reload(this, activity);
		return this;
	}

	/** A failed load: its actions, retry unless hidden, and cancel. */
	public void showActions(BaseActivity activity, LoadResult result) {
		this.loading = false;
		this.progressDialog.dismiss();
		ActionLauncher.offerRetry(activity, result, new PersonDetailReloader(this));
	}

	/** Shows the html content, on the UI thread. */
	public static void showContent(final PersonDetailPageView view, BaseActivity activity, final String content) {
		view.mainHandler.post(new Runnable() {
			public void run() {
				// The string is loaded as UTF-8 html, with a null base URL and a null history URL.
				view.webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
			}
		});
	}

	/** Loads the page again. */
	public static void reload(PersonDetailPageView view, BaseActivity activity) {
		view.progressDialog.show();
		// The same loadTask instance runs on each new thread.
		new Thread(view.loadTask).start();
	}

	public static BaseActivity getActivity(PersonDetailPageView view) {
		return view.activity;
	}

	public static ActionItem getPerson(PersonDetailPageView view) {
		return view.person;
	}

	public static Handler getMainHandler(PersonDetailPageView view) {
		return view.mainHandler;
	}

	public static PersonDetailLoadTask getLoadTask(PersonDetailPageView view) {
		return view.loadTask;
	}

	public static LoadingDialog getProgressDialog(PersonDetailPageView view) {
		return view.progressDialog;
	}

	public static PersonDetail getDetail(PersonDetailPageView view) {
		return view.detail;
	}

	public static PersonDetail setDetail(PersonDetailPageView view, PersonDetail detail) {
		view.detail = detail;
		return detail;
	}

	public static boolean isLoading(PersonDetailPageView view) {
		return view.loading;
	}

	public static boolean setLoading(PersonDetailPageView view, boolean loading) {
		view.loading = loading;
		return loading;
	}
}
