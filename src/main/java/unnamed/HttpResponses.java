/*
 * Never holds null: a missing or non-object member yields an empty JSONObject, so chained
 * getObject calls and opt reads need no null checks.
 */
package unnamed;

import org.json.JSONObject;

/**
 * A JSON answer of the backend; getObject reads one of its objects, such as "StatusInfo".
 */
public final class HttpResponses {
	public final JSONObject json;

	public HttpResponses(JSONObject json) {
		this.json = json == null ? new JSONObject() : json;
	}

	public final HttpResponses getObject(String name) {
		return new HttpResponses(this.json.optJSONObject(name));
	}
}
