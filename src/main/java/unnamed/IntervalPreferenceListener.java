/*
 * Handles a newly chosen check interval in LocalSettingsActivity. It looks up the matching label
 * for the summary, saves the value and, for the http transport, restarts CheckNewService. The
 * activity's intervalValues and intervalEntries arrays must line up by index.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;

import cn.ralrotra.client3571048.CheckNewService;
import cn.ralrotra.client3571048.LocalSettingsActivity;
import cn.ralrotra.client3571048.R;

// 设置选项改变监听器
public final class IntervalPreferenceListener implements Preference.OnPreferenceChangeListener {
	// 本地设置类实例
	private LocalSettingsActivity activity;
	// 检查间隔列表选项
	private ListPreference preference;

	public IntervalPreferenceListener(LocalSettingsActivity activity,
			ListPreference preference) {
		this.activity = activity;
		this.preference = preference;
	}

	// 重写选项改变事件
	@Override
	public final boolean onPreferenceChange(Preference preference, Object newValue) {
		// Finds where the new value sits among the first three intervalValues; that same position
		// picks the summary text from intervalEntries.
		int i;
		// 确定此次newValue属于intervalValues[] 里的第几个 , 这个主要用来更新标题描述 , 显示用户所选
		for (i = 0; i < 3; i++) {
			// Example: if newValue equals intervalValues[1], the loop stops with i at 1 and the
			// summary becomes intervalEntries[1].
			if (this.activity.intervalValues[i].equals(newValue))
				break;
		}
		// 修改标题描述

		this.preference.setSummary(this.activity.intervalEntries[i]);
		// 储存设置的值到 本地
		// 默认配置文件名
		String defaultPrefName = "cn.ralrotra.client3571048_preferences";
		SharedPreferences sPref = this.activity.getSharedPreferences(
				defaultPrefName, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = sPref.edit();
		// The new value is saved under "interval" in the default preferences file named above.
		editor.putString("interval", (String) newValue);
		// commit writes synchronously, so the value is stored before the service restarts.
		editor.commit();
		// 如果使用http协议 , 那么重新启动检查服务
		if (this.activity.getString(R.string.transport).equals("http")) {
			// The check service is stopped and started again only when the http string resource
			// equals "http".
			this.activity.stopService(new Intent(this.activity,
					CheckNewService.class));
			// Stopping before starting makes the service begin again, instead of receiving another
			// start command while it runs.
			this.activity.startService(new Intent(this.activity,
					CheckNewService.class));
		}
		// Returning true lets the preference keep the new value as well.
		return true;
	}
}
