/*
 * Static helpers used across the pages: pixel sizes from screen density, bitmaps from drawables,
 * drawable ids by name and hex MD5 names. Two guards check login and network; on failure they open
 * the login page or show a toast, then return false so the caller stops.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Sizes and bitmaps.
 */
public final class BitmapUtil {
	public static int dipToPx(Context context, float dip) {
		// Rounds to nearest. At density 1.5, 10 dip gives 15.0 + 0.5, cast to 15; at density 1.33
		// it gives 13.3 + 0.5 = 13.8, cast to 13.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static Bitmap drawableToBitmap(Drawable drawable) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// Drawables with no intrinsic size report -1, so max with 1 keeps the bitmap at least 1 by
		// 1 and createBitmap gets a valid size.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
				Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
		drawable.draw(canvas);
		return bitmap;
	}

	/** A mutable ARGB copy of the bitmap, to draw on. */
	public static Bitmap processBitmap(Bitmap bitmap) {
		return bitmap.copy(Bitmap.Config.ARGB_8888, true);
	}

	/** The id of the app's drawable of that name, 0 for none. */
	public static int getResourceId(Context context, String name) {
		return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
	}

	/**
	 * The hex MD5 of a text, as a file name for what was loaded from it.
	 */
	public static String hash(String text) throws Exception {
		byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		StringBuilder hex = new StringBuilder();
		for (byte b : digest) {
			// Masking with 0xff keeps negative bytes from sign-extending, and %02x pads to two
			// digits, so 0x0a becomes "0a" and the 16-byte digest always gives 32 characters.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	/** Whether the user is logged in; if not, the SMS login opens. */
	public static boolean checkLogin(Context context) {
		if (!ApiConfig.loginStr.equals("")) {
			return true;
		}
		// Logged out: an ActionItem of type WESHOP_LOGIN is launched with no extra argument, and
		// the caller gets false.
		ActionItem login = new ActionItem();
		login.type = ActionLauncher.WESHOP_LOGIN;
		ActionLauncher.launch(context, login, null);
		return false;
	}

	/** Whether the device is online; if not, the network error shows. */
	public static boolean checkNetwork(Context context) {
		NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo can return null when no network is active, so the null check must
		// come before isConnected.
		if (network != null && network.isConnected()) {
			return true;
		}
		Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
		return false;
	}
}
