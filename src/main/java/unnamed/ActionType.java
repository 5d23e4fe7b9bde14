package unnamed;

/**
 * Kinds of app links that AlertHelper.handleUrl recognises.
 */
public final class ActionType {
	/** "action:" link: one action item, launched at once. */
	public static final int ACTION = 1;
	/** "actiongroup:" link: a group of actions; value is the group id. */
	public static final int ACTIONGROUP = 2;
	/** "actionitems:" link: the group's actions were fetched and offered. */
	public static final int ACTIONITEMS = 3;
}
