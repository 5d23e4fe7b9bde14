/*
 * Click listener that asks the given BaseActivity to switch to a fixed tab index; the second
 * argument to switchTab is always true here.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;

public final class ActivityIndexClickListener implements View.OnClickListener {
	
	private BaseActivity activity;
	
	private int index;
	
	public ActivityIndexClickListener(BaseActivity activity, int index) {
		this.activity = activity;
		this.index = index;
	}
	
	@Override
	public final void onClick(View view) {
		this.activity.switchTab(this.index, true);	
	}
}
