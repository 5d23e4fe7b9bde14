/*
 * Builds the file list page: it creates a full-size ListView, stores it on the activity, then
 * lists the folder named by sourceId through FileListActivity.showFiles.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.File;

import cn.ralrotra.client3571048.FileListActivity;

/**
 * The file list page: a list of the files of the folder that the screen's action names (its
 * sourceId).
 */
public final class FileListView extends LinearLayout {
	public FileListView(FileListActivity activity, Context context) {
		super(context);
		activity.listView = new ListView(context);
		addView(activity.listView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		String path = activity.actionItem.sourceId;
		// listFiles gives null when the path is not a readable folder, and that null is passed on
		// as is.
		FileListActivity.showFiles(activity, path, new File(path).listFiles());
	}
}
