/*
 * Holds the StatusInfo and the three strings of a payment request answer.
 */
package unnamed;

/**
 * A payment to make: the order info handed to the payment service, the key its answer must carry
 * and the order it pays.
 */
public class PayResponse {
	public LoadResult status;
	public String orderInfo;
	public String verifyKey;
	public String orderId;

	public PayResponse(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		// optString gives "" for each missing key, so none of the three strings is null after
		// construction.
		this.orderInfo = response.json.optString("orderInfo");
		this.verifyKey = response.json.optString("verifyKey");
		this.orderId = response.json.optString("orderId");
	}
}
