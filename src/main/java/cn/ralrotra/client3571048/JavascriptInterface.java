/*
 * Bridges a web page's calls into the app: action(json) parses the JSON into an ActionItem and
 * launches it from the HtmlModeActivity. The work is posted to the activity's handler because
 * WebView calls bridge methods on its own background thread, while launching needs the UI thread.
 */
package cn.ralrotra.client3571048;

import org.json.JSONObject;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.AlertHelper;

/**
 * The web page's bridge, "zhuievent": action(json) opens an action for a result (request 60234),
 * so that HtmlModeActivity gets the result of the page it opened.
 */
public class JavascriptInterface {
	private HtmlModeActivity activity;

	public JavascriptInterface(HtmlModeActivity activity) {
		this.activity = activity;
	}

	/**
	 * Since API 17, only methods with this annotation are reachable from page script.
	 */
	@android.webkit.JavascriptInterface
	public void action(final String json) {
		this.activity.handler.post(new Runnable() {
			@Override
			public void run() {
				// Malformed JSON or a failed launch only writes a debug log with the raw JSON, and
				// nothing is opened.
				try {
					ActionLauncher.launch(activity, new ActionItem(new JSONObject(json)), null, 1, null, null);
				} catch (Exception e) {
					AlertHelper.logDebug("zhuievent", json + ": " + e);
				}
			}
		});
	}
}
