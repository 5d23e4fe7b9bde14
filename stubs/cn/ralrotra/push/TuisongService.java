package cn.ralrotra.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;

import unnamed.AlertHelper;
import unnamed.ApiConfig;
import unnamed.HttpClient;
import unnamed.HttpResponses;
import unnamed.NetworkCheckThread;

/**
 * Stand-in for the socket push SDK's service, whose code is not part of this project. It asks the
 * backend where its push server is (/push/PushServer), keeps a connection to it, sends the last id
 * it has seen, and turns each message (one JSON line with the push extras) into the app's push
 * broadcast. When it stops it sends "cn.ralrotra.push.destroy".
 */
public class TuisongService extends Service implements Runnable {
	private volatile Socket socket;
	private volatile boolean stopped;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		new Thread(this).start();
	}

	@Override
	public void run() {
		try {
			HttpResponses server = HttpClient.request(this, ApiConfig.getBaseUrl(this, "") + "/push/PushServer."
					+ ApiConfig.pageExtension + "?" + ApiConfig.getCommonParams(this), 0, false, true);
			SharedPreferences sp = getSharedPreferences("cn.ralrotra.client3571048_preferences", Context.MODE_PRIVATE);
			this.socket = new Socket(server.json.getString("host"), server.json.getInt("port"));
			if (this.stopped) {
				this.socket.close();
			}
			new PrintWriter(this.socket.getOutputStream(), true).println(sp.getLong("lastid", 0));
			BufferedReader in = new BufferedReader(new InputStreamReader(this.socket.getInputStream(), "UTF-8"));
			for (String line; (line = in.readLine()) != null;) {
				JSONObject message = new JSONObject(line);
				sendBroadcast(NetworkCheckThread.pushIntent(this, message));
				sp.edit().putLong("lastid", message.optLong("NewLastID")).commit();
			}
		} catch (Exception e) {
			AlertHelper.logDebug("TuisongService", "connection ended: " + e);
		}
	}

	@Override
	public void onDestroy() {
		this.stopped = true;
		try {
			if (this.socket != null) {
				this.socket.close();
			}
		} catch (Exception e) {
			AlertHelper.logDebug("TuisongService", "close: " + e);
		}
		sendBroadcast(new Intent("cn.ralrotra.push.destroy"));
		super.onDestroy();
	}
}
