/*
 * Registers handlers on the Backend that answer a query map with a status object. They change the
 * users, sessions and codes loaded from account.json in place, so later requests see each
 * registration, rename, login or logout. A missing query value reads as an empty string.
 */
package backend;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * The backend's accounts, seeded from account.json: users with passwords and phones, the login
 * strings of the logged-in users (sessions), the SMS codes sent, and the app's latest version.
 */
public final class AccountRoutes {
	public static void register(final Backend backend) throws Exception {
		final JSONObject data = backend.load("account.json");
		final JSONObject users = data.getJSONObject("users");
		final JSONObject sessions = data.getJSONObject("sessions");
		final JSONObject codes = data.getJSONObject("codes");
		backend.route("/passport/UserLogin.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject user = users.optJSONObject(value(query, "u"));
				if (user == null || !user.getString("password").equals(value(query, "p"))) {
					return Backend.status(false, "Wrong user name or password.");
				}
				return login(sessions, value(query, "u"));
			}
		});
		backend.route("/passport/UserReg.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				String name = value(query, "u");
				if (name.equals("") || value(query, "p").equals("")) {
					return Backend.status(false, "Enter a user name and a password.");
				}
				if (users.has(name)) {
					return Backend.status(false, "The user name " + name + " is taken.");
				}
				users.put(name, new JSONObject().put("password", value(query, "p")).put("phone", ""));
				return Backend.status(true, "Welcome, " + name + ". You can log in now.");
			}
		});
		backend.route("/passport/UserPswEdit.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject user = users.optJSONObject(backend.account(query));
				if (user == null) {
					return Backend.status(false, "Please log in first.");
				}
				if (!user.getString("password").equals(value(query, "OldPassWord"))) {
					return Backend.status(false, "The old password is wrong.");
				}
				if (value(query, "NewPassWord").equals("")) {
					return Backend.status(false, "Enter a new password.");
				}
				user.put("password", value(query, "NewPassWord"));
				return Backend.status(true, "Password changed.");
			}
		});
		backend.route("/passport/UserNameEdit.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				String name = backend.account(query);
				String newName = value(query, "NewUserName");
				if (name.equals("") || !name.equals(value(query, "UserName"))) {
					return Backend.status(false, "Enter the user name you are logged in with.");
				}
				if (newName.equals("") || users.has(newName)) {
					return Backend.status(false, "The user name " + newName + " is not available.");
				}
				users.put(newName, users.remove(name));
				sessions.put(value(query, "loginstr"), newName);
				return Backend.status(true, "Your user name is now " + newName + ".");
			}
		});
		backend.route("/weshop/login/WsUserLoginSendPhoneCode.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				String phone = value(query, "phone");
				if (!phone.matches("1[0-9]{10}")) {
					return Backend.status(false, "The number " + phone + " is not a mobile number.");
				}
				String code = String.valueOf(1000 + new Random().nextInt(9000));
				codes.put(phone, code);
				return Backend.status(true, "The code is on its way.");
			}
		});
		backend.route("/weshop/login/WsUserLoginByPhone.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				String phone = value(query, "phone");
				if (value(query, "code").equals("") || !value(query, "code").equals(codes.optString(phone))) {
					return Backend.status(false, "Wrong code, please try again.");
				}
				codes.remove(phone);
				// the user with this phone, or a new one named after it
				String name = phone;
				for (Iterator<String> i = users.keys(); i.hasNext();) {
					String key = i.next();
					if (phone.equals(users.getJSONObject(key).optString("phone"))) {
						name = key;
					}
				}
				if (!users.has(name)) {
					users.put(name, new JSONObject().put("password", "").put("phone", phone));
				}
				return login(sessions, name);
			}
		});
		backend.route("/weshop/login/WsUserLogout.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				if (sessions.remove(value(query, "loginstr")) == null) {
					return Backend.status(false, "You are not logged in.");
				}
				return Backend.status(true, "Logged out.");
			}
		});
		backend.route("/utility/Update.json", new Backend.Route() {
			public Object answer(Map<String, String> query) throws Exception {
				JSONObject update = data.getJSONObject("update");
				return Backend.status(true, "").put("version", update.getString("version"))
						.put("description", update.getString("description"))
						.put("downloadUrl", backend.url() + update.getString("downloadPath"));
			}
		});
	}

	/** A new login string for the user. */
	private static JSONObject login(JSONObject sessions, String name) throws Exception {
		String loginStr = UUID.randomUUID().toString();
		sessions.put(loginStr, name);
		return Backend.status(true, "Welcome, " + name + ".").put("loginStr", loginStr);
	}

	private static String value(Map<String, String> query, String name) {
		String value = query.get(name);
		return value == null ? "" : value;
	}
}
