/*
 * Builds the account management screen. It inflates manage_account, stores its ListView on the
 * activity, fills the list with four titles, routes taps to ManageAccountItemClickListener, and
 * sets the title bar.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.ManageAccountActivity;
import cn.ralrotra.client3571048.R;

public final class ManageAccountLayout extends RelativeLayout {
	final ManageAccountActivity activity;
	
	public ManageAccountLayout(ManageAccountActivity activity, Context context) {
		super(context);
		this.activity = activity;
		LayoutInflater.from(context).inflate(R.layout.manage_account, this);	
		activity.listView = (ListView) this.findViewById(R.id.manage_account_list);
		activity.listView.setDividerHeight(1);		
		// The order here (change username, change password, manage login, my account) is the
		// position order that ManageAccountItemClickListener switches on.
		activity.listView.setAdapter(new ArrayAdapter<String>(
				activity, android.R.layout.simple_list_item_1, new String[] {
						activity.getString(R.string.title_cu), 
						activity.getString(R.string.change_password),
						activity.getString(R.string.manage_login),
						activity.getString(R.string.my_account)	}));		
		activity.listView.setOnItemClickListener(new ManageAccountItemClickListener(this, activity));
		activity.initTitleBar(this.getResources().getString(R.string.manage_account), null);
	}
	
}
