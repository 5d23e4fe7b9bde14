/*
 * Hands a saved-instance Bundle to the map view that CListMapView holds statically; the
 * constructor argument is not kept.
 */
package unnamed;

import android.os.Bundle;

import cn.ralrotra.client3571048.view.CListMapView;

public class CListMapRestoreHandler {
	public CListMapRestoreHandler(CListMapView view){
	}
	public void restoreState(Bundle savedInstanceState){
		CListMapView.getMapView().onRestoreInstanceState(savedInstanceState);
	}
}
