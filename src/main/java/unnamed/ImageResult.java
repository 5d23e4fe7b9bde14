/*
 * status starts as a default LoadResult, so success reads false until it is set.
 */
package unnamed;

import android.graphics.Bitmap;

/**
 * A picture loaded from the backend: whether it came, and the picture.
 */
public class ImageResult {
	public LoadResult status = new LoadResult();
	public Bitmap bitmap;
}
