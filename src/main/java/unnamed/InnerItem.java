/*
 * Has no fields; being Serializable lets it ride in an intent extra.
 */
package unnamed;

import java.io.Serializable;

/**
 * The inner item an action was opened from; handed on with the page's intent.
 */
public class InnerItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
