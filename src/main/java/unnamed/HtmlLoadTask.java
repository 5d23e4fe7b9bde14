/*
 * Must run off the UI thread because it blocks on the activity's load latch; all UI work reaches
 * the activity through its handler.
 */
package unnamed;

import android.widget.ImageView;

import cn.ralrotra.client3571048.HtmlModeActivity;

/**
 * Prepares the web page off the UI thread: posts HtmlModeSetup and, with an ad, loads its icon
 * (IconLoadTask), waits until that is done and fades the icon out five seconds later.
 */
public final class HtmlLoadTask implements Runnable {
	final HtmlModeActivity activity;

	public HtmlLoadTask(HtmlModeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		this.activity.handler.post(new HtmlModeSetup(this));
		if (this.activity.advInfo != null) {
			new IconLoadTask(this.activity, this.activity, (ImageView) this.activity.findViewById(R.id.web_ad),
					this.activity.advInfo.actionItems).execute(new String[] { this.activity.advInfo.iconUrl });
			try {
				// Blocks until the latch counts down; an interrupt returns early, so the icon is
				// then never scheduled to fade.
				HtmlModeActivity.getLoadLatch().await();
			} catch (InterruptedException e) {
				return;
			}
			// The hide task runs on the UI thread 5000 ms after the latch opens.
			this.activity.handler.postDelayed(HtmlModeActivity.getHideAdTask(this.activity), 5000);
		}
	}
}
