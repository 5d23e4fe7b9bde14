package unnamed;

import android.widget.Toast;

import cn.ralrotra.client3571048.MyApplication;

import com.baidu.mapapi.MKGeneralListener;

/**
 * Uses MyApplication.instance for context because this listener holds none of its own.
 */
public final class MapGeneralListener
    implements MKGeneralListener
{
    public final void onGetNetworkState(int iError)
    {
        AlertHelper.logDebug("MyGeneralListener", "onGetNetworkState error is " + iError);
        // Any network-state callback shows the long toast.
        Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_error), Toast.LENGTH_LONG).show();
    }

    public final void onGetPermissionState(int iError)
    {
        AlertHelper.logDebug("MyGeneralListener", "onGetPermissionState error is " + iError);
        // Code 0 is a key that passed and is only logged. Any other code is a refused key: it shows
        // the toast and clears mapPermissionValid.
        if (iError != 0)
        {
            Toast.makeText(MyApplication.instance.getApplicationContext(), MyApplication.instance.getString(R.string.map_error), Toast.LENGTH_LONG).show();
            MyApplication.instance.mapPermissionValid = false;
        }
    }
}
