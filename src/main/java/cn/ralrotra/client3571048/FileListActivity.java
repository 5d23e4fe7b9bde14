/*
 * File browser screen: onCreate puts a FileListView into contentLayout, and showFiles fills
 * listView with a FileAdapter over one directory's entries.
 */
package cn.ralrotra.client3571048;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import unnamed.FileAdapter;
import unnamed.FileListView;

public class FileListActivity extends BaseActivity
{
	private ArrayList	fileList	= null;
	public ListView		listView;

	/**
	 * Sets the title to path and rebuilds fileList with path itself first, then each file's path
	 * in array order; for "/sdcard" with two files the list has three entries. Any exception, such
	 * as a null files array or listView not yet assigned, is shown as a toast and the adapter
	 * already on listView stays.
	 */
	public static void showFiles(FileListActivity fileListActivity, String path, File[] files)
	{
		try
		{
			fileListActivity.titleText.setText(path);

			fileListActivity.fileList = new ArrayList();
			fileListActivity.fileList.add(path);
			for (File f : files)
			{
				fileListActivity.fileList.add(f.getPath());
			}
			fileListActivity.listView.setAdapter(new FileAdapter(fileListActivity, fileListActivity, fileListActivity.fileList));
		}
		catch (Exception ex)
		{
			Toast.makeText(fileListActivity, ex.getMessage(), Toast.LENGTH_LONG).show();
			return;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		contentLayout.removeAllViews();
		contentLayout.addView(new FileListView(this, this));
	}

	public static ArrayList getFileList(FileListActivity fileListActivity)
	{
		return fileListActivity.fileList;
	}
}
