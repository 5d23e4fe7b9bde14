/*
 * Holds one stored picture's id.
 */
package unnamed;

/**
 * One stored picture of the backend.
 */
public class PicInfo {
	public long id;
}
