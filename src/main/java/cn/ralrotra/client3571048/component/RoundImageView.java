/*
 * Clips the image to a centred circle on every draw: the circle's radius is half the shorter side,
 * so a 200×100 view is drawn through a circle of radius 50 at (100, 50).
 */
package cn.ralrotra.client3571048.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.widget.ImageView;

/**
 * An ImageView that shows its picture in a circle, such as a user's avatar.
 */
public class RoundImageView extends ImageView {
	private Path circle = new Path();

	public RoundImageView(Context context) {
		super(context);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		this.circle.reset();
		this.circle.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
		// The clip must be set before super.onDraw so that the picture itself is cut to the
		// circle.
		canvas.clipPath(this.circle);
		super.onDraw(canvas);
	}
}
