/*
 * Holds the shared connection settings that every URL builder reads: the base address and the
 * common query suffix.
 */
package unnamed;

import android.content.Context;

import java.net.URLEncoder;

import cn.ralrotra.client3571048.R;

/**
 * Where the backend is and what every request carries. The address is the string server_url,
 * which the system property "server.url" overrides.
 */
public final class ApiConfig {
	/** The logged-in user's login string; empty when logged out. */
	public static String loginStr = "";

	/**
	 * Mutable and read at each call, so a change applies to URLs built afterwards.
	 */
	public static String pageExtension = "json";

	/**
	 * The backend's address, or siteUrl where an action names its own site.
	 */
	public static String getBaseUrl(Context context, String siteUrl) {
		if (siteUrl != null && !siteUrl.equals("")) {
			return siteUrl;
		}
		return System.getProperty("server.url", context.getString(R.string.server_url));
	}

	/**
	 * The parameters every request carries, each starting with "&".
	 */
	public static String getCommonParams(Context context) {
		// An empty loginStr still sends "&loginstr=" with no value.
		return "&loginstr=" + URLEncoder.encode(loginStr);
	}
}
