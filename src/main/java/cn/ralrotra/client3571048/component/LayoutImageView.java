/*
 * A LinearLayout that rebuilds itself into one square ImageView per source string, each filled
 * through the activity's image loader.
 */
package cn.ralrotra.client3571048.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import cn.ralrotra.client3571048.BaseActivity;
import unnamed.AlertHelper;
import unnamed.BitmapUtil;

/**
 * A row of pictures, such as those of a comment.
 */
public class LayoutImageView extends LinearLayout {
	public LayoutImageView(Context context) {
		super(context);
	}

	public LayoutImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the pictures of the sources, each a small square loaded by the activity. */
	public void showPictures(BaseActivity activity, List sources) {
		// Clears the previous pictures so that repeated calls do not stack rows.
		removeAllViews();
		// 60 dp is converted to pixels once and used for both the view size and the image size
		// requested.
		int size = BitmapUtil.dipToPx(activity, 60);
		for (int i = 0; i < sources.size(); i++) {
			ImageView picture = new ImageView(activity);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
			params.rightMargin = BitmapUtil.dipToPx(activity, 4);
			addView(picture, params);
			// Each source must be a String; the URL is built for the same pixel size as the view.
			activity.imageLoader.loadImage(activity, AlertHelper.buildImageUrl(activity, (String) sources.get(i), size, size),
					picture, activity.defaultImage, size, size, null, 0);
		}
	}
}
