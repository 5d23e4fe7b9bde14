/*
 * Shows a centred shake hint and owns a ShakeDetector that runs this view as its callback. bind()
 * records the activity and action and starts detection through ShakeViewController. Each shake
 * passes the action's parameter to AlertHelper.handleUrl, and only while the bound activity is the
 * one in front. Detection stops when the view leaves the window.
 */
package cn.ralrotra.client3571048.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.R;
import unnamed.ActionItem;
import unnamed.AlertHelper;
import unnamed.ShakeDetector;
import unnamed.ShakeViewController;

/**
 * The shake page: asks for a shake of the device, and each shake while its screen is in front
 * does what the page's action parameter names (an app link: "action:", "actionitems:").
 */
public class CShakeView extends RelativeLayout implements Runnable {
	private BaseActivity activity;
	private ActionItem actionItem;
	private ShakeDetector shakeDetector;

	public CShakeView(Context context) {
		super(context);
		TextView hint = new TextView(context);
		hint.setText(R.string.shake_hint);
		hint.setGravity(Gravity.CENTER);
		addView(hint, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// The detector is made here with this view as its callback, but it only starts once bind
		// runs.
		this.shakeDetector = new ShakeDetector(context, this);
	}

	/** Shows the page of the action and starts listening for shakes. */
	public CShakeView bind(BaseActivity activity, ActionItem actionItem) {
		this.activity = activity;
		this.actionItem = actionItem;
		new ShakeViewController(this).startShake();
		return this;
	}

	/** A shake. */
	@Override
	public void run() {
		// Shakes that arrive while another activity is current are ignored, because the identity
		// check fails.
		if (MyApplication.currentActivity == this.activity) {
			AlertHelper.handleUrl(this.activity, this.actionItem.actionParam);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stopping on detach ends detection once the page's view is gone.
		this.shakeDetector.stop();
	}

	public static ShakeDetector getShakeDetector(CShakeView view) {
		return view.shakeDetector;
	}
}
