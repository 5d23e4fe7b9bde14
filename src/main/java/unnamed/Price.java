/*
 * Holds an amount in yuan and formats it for display.
 */
package unnamed;

import java.io.Serializable;
import java.util.Locale;

/**
 * A price in yuan.
 */
public class Price implements Serializable {
	private static final long serialVersionUID = 1L;

	public double amount;

	public Price(double amount) {
		this.amount = amount;
	}

	/** The price as shown, such as "¥12.50". */
	public String format() {
		// Locale.US fixes "." as the decimal separator. Rounding is to two places, so 3.456 shows
		// as "¥3.46".
		return String.format(Locale.US, "¥%.2f", this.amount);
	}
}
