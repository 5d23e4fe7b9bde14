/*
 * Builds the options screen from a string array and two intent flags. onCreate reads
 * isFromUserInfo and HideAccount, prepares a loading dialog, sets the title and hands the content
 * area to OptionListView. refreshList fills listView with one OptionItem per label. listView is
 * public and this class never assigns it, so it has to be set before refreshList runs.
 */
package cn.ralrotra.client3571048;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.OptionItem;
import unnamed.OptionListAdapter;
import unnamed.OptionListView;

/**
 * The option list: settings, account, update check, logout, share, about and exit. The user centre
 * opens it with isFromUserInfo and HideAccount (no account row, and the icons that go with that).
 */
public class OptionListActivity extends BaseActivity
{
	public ListView			listView;
	public boolean			useAltIcons;
	public boolean			isFromUserInfo;
	private ProgressDialog	progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		isFromUserInfo = getIntent().getBooleanExtra("isFromUserInfo", false);
		// The HideAccount extra is stored as useAltIcons; refreshList uses it to leave out row 1.
		useAltIcons = getIntent().getBooleanExtra("HideAccount", false);
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.loading));
		initTitleBar(getString(R.string.title_options), null);
		contentLayout.removeAllViews();
		contentLayout.addView(new OptionListView(this, this));
	}

	/**
	 * One row per option; each row's id picks its action in OptionListAdapter.
	 */
	public static void refreshList(OptionListActivity activity)
	{
		ArrayList items = new ArrayList();
		String[] labels = activity.getResources().getStringArray(R.array.option_labels);
		for (int i = 0; i < labels.length; i++)
		{
			// row 1 is the account row
			if (i != 1 || !activity.useAltIcons)
			{
				// The ids are i + 1, so each id stays tied to its array position even when a row
				// is skipped. With 7 labels and useAltIcons set, the ids are 1 and 3 to 7, and 2
				// is missing.
				items.add(new OptionItem(activity, labels[i], i + 1));
			}
		}
		activity.listView.setAdapter(new OptionListAdapter(activity, activity, items));
	}

	/**
	 * Exposes the private dialog that onCreate created, with its loading message already set.
	 */
	public static ProgressDialog getProgressDialog(OptionListActivity optionListActivity)
	{
		return optionListActivity.progressDialog;
	}
}
