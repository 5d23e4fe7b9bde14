/*
 * Adapter for the file list: each row is the platform's simple_list_item_1 TextView, reused when
 * convertView is given, and the paths list is kept exactly as passed in.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import cn.ralrotra.client3571048.FileListActivity;

/**
 * Rows of the file list: the folder's path first, then each file's name.
 */
public final class FileAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private ArrayList paths;

	public FileAdapter(FileListActivity activity, Context context, ArrayList paths) {
		this.inflater = LayoutInflater.from(context);
		this.paths = paths;
	}

	public int getCount() {
		return this.paths.size();
	}

	public Object getItem(int position) {
		return this.paths.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: this.inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
		String path = (String) this.paths.get(position);
		// Row 0 shows its full path and every other row only its last name part; for example,
		// /sdcard/Music/a.mp3 shows a.mp3.
		row.setText(position == 0 ? path : new File(path).getName());
		return row;
	}
}
