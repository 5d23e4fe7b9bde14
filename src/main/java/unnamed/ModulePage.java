/*
 * The constructor parses one module response and reads both html and items; deciding which of them
 * to render is left to the caller.
 */
package unnamed;

import android.graphics.Color;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A module page of the backend: either html, or a native page of items on a background colour
 * and image.
 */
public class ModulePage implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult result;
	public String title;
	public String html;
	public int backgroundColor;
	public String backgroundImageUrl;
	public ArrayList items;

	public ModulePage(HttpResponses response) {
		this.result = new LoadResult(response.getObject("StatusInfo"));
		this.title = response.json.optString("title");
		this.html = response.json.optString("html");
		String color = response.json.optString("backgroundColor");
		// Example: "#FF0000" parses to opaque red, 0xFFFF0000. A missing colour gives 0, which is
		// fully transparent, and an unparsable one makes parseColor throw IllegalArgumentException
		// out of the constructor.
		this.backgroundColor = color.equals("") ? 0 : Color.parseColor(color);
		this.backgroundImageUrl = response.json.optString("backgroundImage");
		this.items = ActionItem.parseList(response.json.optJSONArray("items"));
	}
}
