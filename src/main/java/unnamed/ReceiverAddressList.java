/*
 * Parses a backend answer's StatusInfo and its "addresses" array.
 */
package unnamed;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's receiver addresses (WsReceiverAddressList).
 */
public class ReceiverAddressList implements Serializable {
	private static final long serialVersionUID = 1L;

	public LoadResult status;
	public ArrayList addresses = new ArrayList();

	public ReceiverAddressList(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		JSONArray array = response.json.optJSONArray("addresses");
		// A missing array leaves the list empty. Entries keep the backend's order.
		for (int i = 0; array != null && i < array.length(); i++) {
			this.addresses.add(new ReceiverAddress(array.optJSONObject(i)));
		}
	}
}
