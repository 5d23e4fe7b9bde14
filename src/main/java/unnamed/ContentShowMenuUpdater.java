/*
 * Stores the given menu on the view and rebuilds it, passing true to reloadMenu only when the
 * view's url is non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.ralrotra.client3571048.view.ContentShowView;

public class ContentShowMenuUpdater {
	public final ContentShowView view;
	
	public ContentShowMenuUpdater(ContentShowView view){
		this.view = view;
	}
	public void updateMenu(Menu menu){
		this.view.mMenu = menu;
		this.view.reloadMenu(!this.view.url
				.equals(""));
	}
}
