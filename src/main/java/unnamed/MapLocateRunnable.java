/*
 * Toggles the map's my-location layer. When the layer is on, it turns off the layer, the compass
 * and the button's on state. When it is off, it turns them on, opens the location settings if the
 * location service is disabled, and otherwise animates the camera to the last known position at
 * zoom 14.
 */
package unnamed;

import android.content.Intent;
import android.location.Location;
import android.provider.Settings;

import cn.ralrotra.client3571048.view.CListGMapView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

final class MapLocateRunnable
  implements Runnable
{
  private MapLocateClickListener owner;

  MapLocateRunnable(MapLocateClickListener listener)
  {
    this.owner = listener;
  }

  public final void run()
  {
    // toggles the my-location layer of the map
    if (CListGMapView.isMyLocationOn(this.owner.view))
    {
      CListGMapView.getMap(this.owner.view).setMyLocationEnabled(false);
      CListGMapView.getLocateButton(this.owner.view).setBackgroundResource(R.drawable.map_locate_off);
      CListGMapView.getMap(this.owner.view).getUiSettings().setCompassEnabled(false);
      CListGMapView.setMyLocationOn(this.owner.view, false);
      return;
    }
    CListGMapView.getMap(this.owner.view).setMyLocationEnabled(true);
    CListGMapView.getLocateButton(this.owner.view).setBackgroundResource(R.drawable.map_locate_on);
    CListGMapView.getMap(this.owner.view).getUiSettings().setCompassEnabled(true);
    CListGMapView.setMyLocationOn(this.owner.view, true);
    // The layer is already switched on at this point, so it stays on even when the settings screen
    // opens and the camera does not move.
    if (!CListGMapView.isLocationServiceEnabled(this.owner.view))
    {
      Intent settingsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
      this.owner.view.startActivity(settingsIntent);
      return;
    }
    // The last location is read only from a connected client; with no client, or no fix, the
    // camera stays where it is.
    if ((CListGMapView.getLocationClient(this.owner.view) != null) && (CListGMapView.getLocationClient(this.owner.view).isConnected()))
    {
      Location lastLocation = CListGMapView.getLocationClient(this.owner.view).getLastLocation();
      // no position fix may be available yet
      if (lastLocation != null)
      {
        LatLng myPosition = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        CListGMapView.getMap(this.owner.view).animateCamera(CameraUpdateFactory.newLatLngZoom(myPosition, 14.0F));
      }
    }
  }
}
