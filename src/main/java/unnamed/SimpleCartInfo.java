/*
 * Reads the response's StatusInfo and its count, which is 0 when the key is missing.
 */
package unnamed;

/**
 * The number of goods in the cart.
 */
public class SimpleCartInfo {
	public LoadResult status;
	public int count;

	public SimpleCartInfo(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.count = response.json.optInt("count");
	}
}
