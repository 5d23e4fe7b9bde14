/*
 * Forwards a pause to the map view that CListMapView holds statically; the constructor argument is
 * not kept.
 */
package unnamed;

import cn.ralrotra.client3571048.view.CListMapView;

public class CListMapPauseHandler {
	public CListMapPauseHandler(CListMapView view){
	}
	public void pause(){
		CListMapView.getMapView().onPause();
	}
}
