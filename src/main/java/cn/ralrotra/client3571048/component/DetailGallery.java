/*
 * A Gallery whose scrollNext and scrollPrevious move the selection by one picture through post, so
 * the move runs on the view's thread whichever thread calls them.
 */
package cn.ralrotra.client3571048.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * The picture gallery of an item's detail page; scrollNext and scrollPrevious move it one picture
 * from any thread (the slideshow's).
 */
public class DetailGallery extends Gallery {
	public DetailGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void scrollNext() {
		scroll(1);
	}

	public void scrollPrevious() {
		scroll(-1);
	}

	/** Selects the picture step away, if there is one, while the page's screen is open. */
	private void scroll(final int step) {
		// Assumes the context is an Activity. Once that activity is finishing, nothing is posted.
		if (((Activity) getContext()).isFinishing()) {
			return;
		}
		post(new Runnable() {
			public void run() {
				// The selection does not wrap around. With 5 pictures and 4 selected, scrollNext
				// computes 5, which fails the check, so nothing moves.
				int next = getSelectedItemPosition() + step;
				if (next >= 0 && next < getCount()) {
					setSelection(next);
				}
			}
		});
	}
}
