/*
 * Every network call funnels into read, which opens one HttpURLConnection, optionally writes a
 * form body and returns the whole body as bytes. request and post parse those bytes as UTF-8 JSON,
 * and loadBitmap decodes them. The static cache is shared by all callers and keyed by the full
 * URL, query included.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Requests to the backend. request reads a JSON answer, keeping it for cacheTime seconds when
 * it is cacheable; fresh skips the kept copy. post sends a form body (passwords stay out of the URL).
 */
public final class HttpClient {
	/**
	 * Maps a URL to a two-element array: the time it was stored in milliseconds and the raw answer
	 * text.
	 */
	private static final HashMap cache = new HashMap();

	public static HttpResponses request(Context context, String url, int cacheTime, boolean cacheable, boolean fresh)
			throws Exception {
		Object[] kept = (Object[]) cache.get(url);
		// Example: with cacheTime 60, a copy stored 45000 ms ago is reused, while one stored 61000
		// ms ago is fetched again and replaced.
		if (cacheable && !fresh && kept != null
				&& System.currentTimeMillis() - ((Long) kept[0]).longValue() < cacheTime * 1000L) {
			return new HttpResponses(new JSONObject((String) kept[1]));
		}
		String text = new String(read(url, null), "UTF-8");
		AlertHelper.logDebug("HttpClient", url + " -> " + text);
		JSONObject json = new JSONObject(text);
		if (cacheable) {
			// Only text that parsed as JSON gets stored, because a parse failure throws before
			// this line.
			cache.put(url, new Object[] { Long.valueOf(System.currentTimeMillis()), text });
		}
		return new HttpResponses(json);
	}

	/** A POST of a form body (application/x-www-form-urlencoded), never kept. */
	public static HttpResponses post(Context context, String url, String body) throws Exception {
		return new HttpResponses(new JSONObject(new String(read(url, body), "UTF-8")));
	}

	public static Bitmap loadBitmap(Context context, String url) throws IOException {
		byte[] data = read(url, null);
		// decodeByteArray returns null for bytes that are not an image, so callers get null rather
		// than an exception.
		return BitmapFactory.decodeByteArray(data, 0, data.length);
	}

	private static byte[] read(String url, String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(15000);
		// A slow server fails as an IOException, after 15 s to connect or 30 s without data.
		connection.setReadTimeout(30000);
		try {
			if (body != null) {
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = connection.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// Any status other than 200 becomes an IOException naming the code and the URL.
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
			// The connection is released in every case, even when the status check throws.
			connection.disconnect();
		}
	}
}
