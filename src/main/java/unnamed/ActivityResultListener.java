/*
 * Callback taking an activity result's request code, result code and intent.
 */
package unnamed;

import android.content.Intent;

/**
 * Receives the results that reach the page's BaseActivity.
 */
public interface ActivityResultListener {
	void onActivityResult(int requestCode, int resultCode, Intent data);
}
