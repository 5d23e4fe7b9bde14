/*
 * Parses the update response and compares the version it names with the installed versionName.
 */
package unnamed;

import android.content.Context;

import cn.ralrotra.client3571048.MyApplication;
import cn.ralrotra.client3571048.R;

/**
 * The backend's answer to the update check: the latest version, what it brings and where to get
 * it. When the installed version is that one already, it counts as no update, with that message.
 */
public final class UpdateInfo {
	public LoadResult status;
	public String version;
	public String description;
	public String downloadUrl;

	public UpdateInfo(HttpResponses response) throws Exception {
		this.status = new LoadResult(response.getObject("StatusInfo"));
		this.version = response.json.optString("version");
		this.description = response.json.optString("description");
		this.downloadUrl = response.json.optString("downloadUrl");
		Context context = MyApplication.appContext;
		// The check is exact string equality and runs only when the status is successful. For
		// example, "2.1" against an installed "2.1" turns success to false and sets the up_to_date
		// message, while "2.1.0" still counts as an update. getPackageInfo can throw
		// NameNotFoundException, which is why the constructor declares throws Exception.
		if (this.status.success && this.version.equals(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName)) {
			this.status.success = false;
			this.status.message = context.getString(R.string.up_to_date);
		}
	}
}
