/*
 * Single-method callback; each implementer decides what adding a favourite means for its page.
 */
package unnamed;

/**
 * Adds the page shown to the user's favourites (the menu bar's favourite item).
 */
public interface FavoriteListener {
	void onFavorite();
}
