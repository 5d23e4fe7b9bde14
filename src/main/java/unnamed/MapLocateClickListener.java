/*
 * Posts a MapLocateRunnable to the map view's handler on each click, so the my-location toggle
 * runs through that handler.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.CListGMapView;

public final class MapLocateClickListener
  implements View.OnClickListener
{
  final CListGMapView view;

  public MapLocateClickListener(CListGMapView mapView)
  {
    this.view = mapView;
  }

  public final void onClick(View view)
  {
    this.view.handler.post(new MapLocateRunnable(this));
  }
}
