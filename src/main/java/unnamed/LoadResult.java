/*
 * Serializable, so a status can be passed along in an intent; the no-argument constructor gives a
 * failed status with an empty message and no actions.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The backend's StatusInfo: whether a request succeeded, its message, and on failure the actions
 * it offers instead (retryHidden leaves retry out of the choices).
 */
public class LoadResult implements Serializable {
	private static final long serialVersionUID = 1L;

	public boolean success;
	public String message = "";
	public ArrayList actionItems = new ArrayList();
	public boolean retryHidden;

	public LoadResult() {
	}

	public LoadResult(HttpResponses statusInfo) {
		// Absent keys read as false or "", so a response without StatusInfo counts as a failure
		// with no message.
		this.success = statusInfo.json.optBoolean("success");
		this.message = statusInfo.json.optString("message");
		this.actionItems = ActionItem.parseList(statusInfo.json.optJSONArray("actionItems"));
		this.retryHidden = statusInfo.json.optBoolean("retryHidden");
	}
}
