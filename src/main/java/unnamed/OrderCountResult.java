/*
 * Reads a backend answer's StatusInfo and five order counters, each stored under its filter number
 * as a top-level key.
 */
package unnamed;

/**
 * How many of the user's orders await payment, await shipment, are on their way, received and in
 * dispute (FilterType 3, 4, 5, 6 and 8).
 */
public final class OrderCountResult {
	public LoadResult status;
	public int firstCount;
	public int secondCount;
	public int thirdCount;
	public int fourthCount;
	public int fifthCount;

	public OrderCountResult(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		// optInt gives 0 when the key is missing, so an absent counter reads as no orders.
		this.firstCount = response.json.optInt("3");
		this.secondCount = response.json.optInt("4");
		this.thirdCount = response.json.optInt("5");
		this.fourthCount = response.json.optInt("6");
		this.fifthCount = response.json.optInt("8");
	}
}
