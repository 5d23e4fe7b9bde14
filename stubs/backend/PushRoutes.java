package backend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

/**
 * The backend's pushed updates, seeded from push.json ("messages", each with the push extras and
 * an increasing NewLastID): /push/CheckNew answers those after LastID, and the socket push server
 * (started on the first /push/PushServer, which answers its address) sends each client those after
 * the id it sends, then every new one as it is added to the state, one JSON line each.
 */
public final class PushRoutes {
	public static void register(final Backend backend) throws Exception {
		final JSONObject data = backend.load("push.json");
		final ServerSocket[] server = new ServerSocket[1];
		backend.route("/push/CheckNew.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				String lastId = query.get("LastID");
				return Backend.status(true, "").put("items", after(data, lastId == null ? 0 : Long.parseLong(lastId)));
			}
		});
		backend.route("/push/PushServer.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				if (server[0] == null) {
					server[0] = new ServerSocket(0, 10, InetAddress.getByName("127.0.0.1"));
					daemon(new Runnable() {
						public void run() {
							try {
								while (true) {
									final Socket client = server[0].accept();
									daemon(new Runnable() {
										public void run() {
											serve(data, client);
										}
									});
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
				return Backend.status(true, "").put("host", "127.0.0.1").put("port", server[0].getLocalPort());
			}
		});
	}

	/** The messages after lastId, in order. */
	static synchronized JSONArray after(JSONObject data, long lastId) throws Exception {
		JSONArray messages = data.getJSONArray("messages");
		JSONArray after = new JSONArray();
		for (int i = 0; i < messages.length(); i++) {
			if (messages.getJSONObject(i).getLong("NewLastID") > lastId) {
				after.put(messages.getJSONObject(i));
			}
		}
		return after;
	}

	/** One client: until it goes, each message after the last one it has, checked every 100 ms. */
	private static void serve(JSONObject data, Socket client) {
		try {
			long lastId = Long.parseLong(new BufferedReader(new InputStreamReader(client.getInputStream(), "UTF-8")).readLine().trim());
			OutputStream out = client.getOutputStream();
			while (!client.isClosed()) {
				JSONArray messages = after(data, lastId);
				for (int i = 0; i < messages.length(); i++) {
					out.write((messages.getJSONObject(i).toString() + "\n").getBytes("UTF-8"));
					lastId = messages.getJSONObject(i).getLong("NewLastID");
				}
				out.flush();
				Thread.sleep(100);
			}
		} catch (Exception e) {
			// the client went away
		}
	}

	private static void daemon(Runnable runnable) {
		Thread thread = new Thread(runnable);
		thread.setDaemon(true);
		thread.start();
	}
}
