/*
 * Paints an option row in the pressed colour on ACTION_DOWN and clears it on ACTION_UP or
 * ACTION_CANCEL. It never consumes the event, so the row's own click listener still runs.
 */
package unnamed;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import cn.ralrotra.client3571048.R;

/**
 * Highlights an option row while it is pressed; the click itself goes on to the row's listener.
 */
final class OptionTouchListener implements View.OnTouchListener {
	/**
	 * Both arguments are ignored and nothing is stored, so every row can share the same behaviour.
	 */
	OptionTouchListener(OptionListAdapter adapter, int position) {
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			view.setBackgroundColor(view.getResources().getColor(R.color.option_pressed));
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			view.setBackgroundColor(Color.TRANSPARENT);
		}
		// Returning false leaves the event unconsumed, so the view goes on to deliver the click.
		// ACTION_MOVE changes nothing, so the highlight stays while the finger moves.
		return false;
	}
}
