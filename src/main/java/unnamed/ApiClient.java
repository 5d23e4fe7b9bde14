package unnamed;

import android.content.Context;

/**
 * The backend's shop calls and picture URLs.
 */
public final class ApiClient {
	/** A square picture's URL. */
	public static String getImageUrl(Context context, String source, int size) {
		return AlertHelper.buildImageUrl(context, source, size, size);
	}
}
