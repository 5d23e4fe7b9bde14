/*
 * Turns the intent's Title, Description and ImageURL extras into one plain-text share, opens the
 * chooser and finishes at once, so only the chooser stays on screen.
 */
package cn.ralrotra.client3571048;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hands what a page shares (the extras "Title", and "ImageURL" and "Description" where the page
 * sends them) to Android's share chooser, then closes.
 */
public class ShareActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String title = intent.getStringExtra("Title");
		// Example: with Title "A", Description "B" and no ImageURL, the text is "A\nB". Extras
		// that are missing or empty add no line, and a null title starts the text empty.
		StringBuilder text = new StringBuilder(title == null ? "" : title);
		for (String extra : new String[] { "Description", "ImageURL" }) {
			String value = intent.getStringExtra(extra);
			if (value != null && !value.equals("")) {
				text.append('\n').append(value);
			}
		}
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		// A null title leaves both the subject and the chooser title null.
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text.toString());
		startActivity(Intent.createChooser(send, title));
		finish();
	}
}
