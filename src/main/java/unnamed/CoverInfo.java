/*
 * Plain serializable holder of a picture folder's id, name and cover path, filled in by its users.
 */
package unnamed;

import java.io.Serializable;

/**
 * One picture folder of the device: its bucket, name and newest picture (the cover).
 */
public class CoverInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String path;
}
