/*
 * Reads the StatusInfo and the "paid" flag of a payment check.
 */
package unnamed;

/**
 * Whether the backend has the order paid.
 */
public class PayCheckResponse {
	public LoadResult status;
	public boolean paid;

	public PayCheckResponse(HttpResponses response) {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		// optBoolean gives false when "paid" is missing, so an absent flag counts as unpaid.
		this.paid = response.json.optBoolean("paid");
	}
}
