/*
 * Serializable, so it can travel in an intent; source starts as "" rather than null.
 */
package unnamed;

import java.io.Serializable;

/**
 * A picture of the backend: its source.
 */
public class ImageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String source = "";
}
