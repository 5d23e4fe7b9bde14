package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement for the app's backend, whose server is not part of this project: a small HTTP
 * server on 127.0.0.1 that serves each URL path the app builds. Its state is in memory, seeded
 * from the JSON data files beside this class, and each answer is computed from that state and the
 * request. The routes of each part of the app register themselves in start().
 */
public final class Backend implements HttpHandler {
	/** One URL path: answers a JSONObject, or a byte[] for a picture. */
	public interface Route {
		Object answer(Map<String, String> query) throws Exception;
	}

	private final HttpServer server;

	private final Map<String, Route> routes = new HashMap<String, Route>();

	/** The state: each data file as loaded and changed since. */
	public final Map<String, JSONObject> data = new HashMap<String, JSONObject>();

	/** Each request's path and query, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	private Backend(int port) throws Exception {
		this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		this.server.createContext("/", this);
	}

	/** Starts the server on the port (0 for a free one), with every part's routes. */
	public static Backend start(int port) throws Exception {
		Backend backend = new Backend(port);
		HomeRoutes.register(backend);
		CouponRoutes.register(backend);
		WeiboRoutes.register(backend);
		MediaRoutes.register(backend);
		ListsRoutes.register(backend);
		AddressRoutes.register(backend);
		AccountRoutes.register(backend);
		PushRoutes.register(backend);
		WebRoutes.register(backend);
		ContentRoutes.register(backend);
		OrderRoutes.register(backend);
		UserCenterRoutes.register(backend);
		ShopDetailRoutes.register(backend);
		backend.server.start();
		return backend;
	}

	public String url() {
		return "http://127.0.0.1:" + this.server.getAddress().getPort();
	}

	public void stop() {
		this.server.stop(0);
	}

	public void route(String path, Route route) {
		this.routes.put(path, route);
	}

	/** A data file beside this class, as JSON, kept as part of the state. */
	public JSONObject load(String name) throws Exception {
		InputStream in = Backend.class.getResourceAsStream(name);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		in.close();
		this.data.put(name, new JSONObject(out.toString("UTF-8")));
		return this.data.get(name);
	}

	/**
	 * The account that the request's login string (loginstr) logs in as, by account.json's
	 * sessions; "" when it names none. The routes key each user's data by this account name.
	 */
	public String account(Map<String, String> query) throws Exception {
		JSONObject accounts = this.data.get("account.json");
		return accounts == null ? "" : accounts.getJSONObject("sessions").optString(String.valueOf(query.get("loginstr")));
	}

	/** An answer with its StatusInfo. */
	public static JSONObject status(boolean success, String message) throws Exception {
		return new JSONObject().put("StatusInfo", new JSONObject().put("success", success).put("message", message));
	}

	/** A failure that offers actions instead. */
	public static JSONObject failure(String message, JSONArray actionItems) throws Exception {
		JSONObject answer = status(false, message);
		answer.getJSONObject("StatusInfo").put("actionItems", actionItems);
		return answer;
	}

	@Override
	public void handle(HttpExchange exchange) {
		try {
			this.requests.add(exchange.getRequestURI().getPath() + "?" + exchange.getRequestURI().getRawQuery());
			Route route = this.routes.get(exchange.getRequestURI().getPath());
			byte[] body;
			String type = "application/json; charset=utf-8";
			int code = 200;
			if (route == null) {
				code = 404;
				body = status(false, "no such path").toString().getBytes("UTF-8");
			} else {
				Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
				// a form body's parameters (a POST's) join the query's
				query.putAll(query(new String(exchange.getRequestBody().readAllBytes(), "UTF-8")));
				Object answer = route.answer(query);
				if (answer instanceof byte[]) {
					body = (byte[]) answer;
					type = "image/png";
				} else {
					body = answer.toString().getBytes("UTF-8");
				}
			}
			exchange.getResponseHeaders().set("Content-Type", type);
			exchange.sendResponseHeaders(code, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			exchange.close();
		}
	}

	private static Map<String, String> query(String raw) throws Exception {
		Map<String, String> query = new HashMap<String, String>();
		if (raw == null) {
			return query;
		}
		for (String pair : raw.split("[&?]")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
						URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return query;
	}
}
