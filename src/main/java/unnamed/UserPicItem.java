/*
 * A plain holder with no parsing; callers fill both fields directly.
 */
package unnamed;

/**
 * A picture a user took of an item (UserPicItem rows of the detail page) and who took it.
 */
public class UserPicItem {
	public String picUrl;
	public long userId;
}
