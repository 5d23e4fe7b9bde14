/*
 * Plain holder of one flag: whether the detail page shows the cart.
 */
package unnamed;

/**
 * What an item's detail page shows besides the item: the cart badge.
 */
public class DetailSettings {
	public boolean showCart;
}
