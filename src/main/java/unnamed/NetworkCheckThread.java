/*
 * One run reads the last seen id from the default preferences and requests new items uncached. It
 * broadcasts each item as a push intent and saves the highest NewLastID. It is a Thread because
 * the request blocks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.ralrotra.client3571048.CheckAlarmReceiver;

/**
 * One periodic check: asks /push/CheckNew for what is new since the last id seen and sends each
 * as the app's push broadcast, which BootReceiver shows.
 */
public final class NetworkCheckThread extends Thread {
	private CheckAlarmReceiver receiver;
	private Context context;

	public NetworkCheckThread(CheckAlarmReceiver receiver, Context context) {
		this.receiver = receiver;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			SharedPreferences sp = this.context.getSharedPreferences("cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE);
			// Reads 0 until a check has saved an id.
			long lastId = sp.getLong("lastid", 0);
			String url = ApiConfig.getBaseUrl(this.context, "") + "/push/CheckNew." + ApiConfig.pageExtension + "?LastID="
					+ lastId + ApiConfig.getCommonParams(this.context);
			// With cacheable false and fresh true, every check goes to the network.
			JSONArray items = HttpClient.request(this.context, url, 0, false, true).json.optJSONArray("items");
			for (int i = 0; items != null && i < items.length(); i++) {
				JSONObject item = items.getJSONObject(i);
				this.context.sendBroadcast(pushIntent(this.context, item));
				// Example: starting from 10 with items carrying 12 and 11, lastId ends at 12; an
				// item without NewLastID reads 0 and leaves it unchanged.
				lastId = Math.max(lastId, item.optLong("NewLastID"));
			}
			// Any exception before this line skips the save, so items already broadcast are asked
			// for again at the next check, from the old id.
			sp.edit().putLong("lastid", lastId).commit();
		} catch (Exception e) {
			AlertHelper.logDebug("CheckNewService", "check failed: " + e);
		}
	}

	/** The push broadcast for one update: its six extras under the keys BootReceiver reads. */
	public static Intent pushIntent(Context context, JSONObject item) {
		// The action ends with the push_suffix string resource, so only receivers registered for
		// that exact action get the broadcast.
		Intent intent = new Intent("android.cn.zhui.push" + context.getString(R.string.push_suffix));
		intent.putExtra("SCID", item.optInt("SCID"));
		intent.putExtra("SoftID", item.optInt("SoftID"));
		intent.putExtra("NewLastID", item.optLong("NewLastID"));
		intent.putExtra("NewContent", item.optString("NewContent"));
		intent.putExtra("ZhuiType", item.optInt("ZhuiType"));
		intent.putExtra("ZhuiID", item.optInt("ZhuiID"));
		return intent;
	}
}
