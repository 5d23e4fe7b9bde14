/*
 * Pulls the text between "result={" and the next "}" and wraps it in "&". The checks then become
 * whole-field substring searches.
 */
package unnamed;

/**
 * Reads a payment service's answer "resultStatus={code};memo={text};result={order info}": the
 * order info it paid, as "&"-separated name=value pairs.
 */
public final class PayResultParser {
	private String result;

	public PayResultParser(String answer) {
		int start = answer.indexOf("result={") + "result={".length();
		// For "...result={TID=7&sign=k}" this stores "&TID=7&sign=k&", so every pair, the first
		// and the last included, has "&" on both sides.
		this.result = "&" + answer.substring(start, answer.indexOf("}", start)) + "&";
	}

	/** 1 when the paid order info does not carry the payment's key (sign), else 0. */
	public int verify(String key) {
		// 0 means the key matched. With result "&TID=7&sign=k&", verify("k") gives 0 and
		// verify("kk") gives 1.
		return this.result.indexOf("&sign=" + key + "&") >= 0 ? 0 : 1;
	}

	/** 1 when the paid order info is for another order (TID), else 0. */
	public int parse(String orderId) {
		// The closing "&" stops prefixes from matching: parse("7") gives 0 but parse("77") gives
		// 1.
		return this.result.indexOf("&TID=" + orderId + "&") >= 0 ? 0 : 1;
	}
}
