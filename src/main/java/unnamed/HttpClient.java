package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * GET requests to the backend. request reads a JSON answer, keeping it for cacheTime seconds when
 * it is cacheable; fresh skips the kept copy.
 */
public final class HttpClient {
	private static final HashMap cache = new HashMap();

	public static HttpResponses request(Context context, String url, int cacheTime, boolean cacheable, boolean fresh)
			throws Exception {
		Object[] kept = (Object[]) cache.get(url);
		if (cacheable && !fresh && kept != null
				&& System.currentTimeMillis() - ((Long) kept[0]).longValue() < cacheTime * 1000L) {
			return new HttpResponses(new JSONObject((String) kept[1]));
		}
		String text = new String(read(url), "UTF-8");
		AlertHelper.logDebug("HttpClient", url + " -> " + text);
		JSONObject json = new JSONObject(text);
		if (cacheable) {
			cache.put(url, new Object[] { Long.valueOf(System.currentTimeMillis()), text });
		}
		return new HttpResponses(json);
	}

	public static Bitmap loadBitmap(Context context, String url) throws IOException {
		byte[] data = read(url);
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static byte[] read(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		connection.setReadTimeout(30000);
		try {
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + connection.getResponseCode() + " " + url);
			}
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			in.close();
			return out.toByteArray();
		} finally {
			connection.disconnect();
		}
	}
}
