/*
 * Handles the phone login button.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopLoginView;

/**
 * 
 * 点击登录按钮之后
 *
 */
public final class PhoneLoginClickListener implements View.OnClickListener {
	
	/**
	 * Final and not private, so it is read from outside this class.
	 */
	final WeShopLoginView pageView;
	
	public PhoneLoginClickListener(WeShopLoginView pageView) {
		this.pageView = pageView;
	}

	public final void onClick(View view) {
	    // The keyboard is hidden first. The login request then runs on its own thread.
	    WeShopLoginView.getInputMethodManager(pageView).hideSoftInputFromWindow(WeShopLoginView.getCodeInput(pageView).getWindowToken(), 0);
	    // The listener itself is handed to the runnable so it can reach pageView.
	    new Thread(new LoginRequestRunnable(this)).start();
	}
}
