/*
 * Reads the page settings with optString and optBoolean, so a missing flag is false.
 */
package unnamed;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * How HtmlModeActivity shows a web page: its URL, full screen, orientation, toolbar and floating
 * bar. The backend sends it with the same field names.
 */
public class WebModeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * The constructor always overwrites this default, and optString gives an empty string rather
	 * than null for a missing url.
	 */
	public String url = "";
	public boolean fullScreen;
	public boolean landscape;
	public boolean portrait;
	public boolean showToolbar;
	public boolean floatingBarEnabled;

	public WebModeInfo(JSONObject json) {
		this.url = json.optString("url");
		this.fullScreen = json.optBoolean("fullScreen");
		this.landscape = json.optBoolean("landscape");
		this.portrait = json.optBoolean("portrait");
		this.showToolbar = json.optBoolean("showToolbar");
		this.floatingBarEnabled = json.optBoolean("floatingBarEnabled");
	}
}
