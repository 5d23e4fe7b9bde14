/*
 * The constructor parses one response: both the parcels in "items" and the tracking entries in
 * "traces" come through ActionItem.parseList. Serializable, so it can be passed in an intent.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * An order's parcels (the selected one marked) and the tracking entries of the selected parcel.
 */
public class LogisticInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList items;
	public ArrayList traces;

	public LogisticInfo(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.items = ActionItem.parseList(response.json.optJSONArray("items"));
		this.traces = ActionItem.parseList(response.json.optJSONArray("traces"));
	}
}
