/*
 * Loads the friend dynamic list off the UI thread, then either opens it in a new BaseActivity or
 * embeds it in a given container. The constructor shows a loading dialog at once. doInBackground
 * stores the fetch in the result field, and onPostExecute reads that field, reports failures
 * through ActionLauncher and dismisses the dialog at the end. The context must be an Activity for
 * error reporting and for mode 1, and a BaseActivity when embedding.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import cn.ralrotra.client3571048.component.LayoutRelative;
import cn.ralrotra.client3571048.view.WeShopFriendDynamicView;

public final class FriendDynamicTask extends AsyncTask<Object, Void, DynamicList> {
    private ActionItem actionItem;
    private Intent intent;
    private LoadingDialog dialog;
    private RelativeLayout.LayoutParams layoutParams;
    private InnerItem innerItem;
    private Context context;
    private LayoutRelative container;
    /**
     * Non-negative values launch a screen: 0 uses startActivity and 1 uses startActivityForResult
     * with code 60234. Negative values embed the list in container.
     */
    private int mode;
    private DynamicList result;

    @Override
    protected final DynamicList doInBackground(Object[] params) {
        return loadList();
    }


        @Override
        protected final void onPostExecute(DynamicList list) {
            // A null result means the fetch threw or returned nothing, so the generic load_failed
            // string is shown instead of a server message.
            if (this.result != null) {
                if (this.result.status.success) {
                    if (this.mode >= 0) {
                        this.intent = new Intent(this.context, BaseActivity.class);
                        this.intent.putExtra("FriendDynamicList", this.result);
                        this.intent.putExtra("ActionItem", this.actionItem);
                        this.intent.putExtra("ZID", this.actionItem.zid);
                        this.intent.putExtra("ActionID", this.actionItem.actionId);
                        this.intent.putExtra("SourceID", this.actionItem.sourceId);
                        this.intent.putExtra("ActionParam", this.actionItem.actionParam);
                        this.intent.putExtra("InnerItem", this.innerItem);
                        // Without keepHistory the new screen is flagged NO_HISTORY, so it is
                        // dropped from the back stack once the user leaves it.
                        if (!this.actionItem.keepHistory) {
                            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                        }
                        if (this.mode == 0) {
                            this.context.startActivity(this.intent);
                        } else if (this.mode == 1) {
                            ((Activity) this.context).startActivityForResult(this.intent, 60234);
                        }
                    } else {
                        // Embedded mode uses the container and layout params given to the
                        // constructor; the launch modes leave both unused.
                        WeShopFriendDynamicView v = new WeShopFriendDynamicView(this.context);
                        v.setLayoutParams(this.layoutParams);
                        v.setData((BaseActivity) this.context, this.result);
                        this.container.addView(v);
                    }
                } else {
                    ActionLauncher.showError((Activity) this.context, this.result.status.message, this.result.status);
                }
            } else {
                ActionLauncher.showError((Activity) this.context, this.context.getString(R.string.load_failed), null);
            }
        this.dialog.dismiss();
        super.onPostExecute(list);
    }

    public FriendDynamicTask(Context context, ActionItem actionItem, int mode, InnerItem innerItem,
            LayoutRelative container, RelativeLayout.LayoutParams layoutParams) {
        this.context = context;
        this.actionItem = actionItem;
        this.mode = mode;
        this.innerItem = innerItem;
        this.container = container;
        this.layoutParams = layoutParams;
        this.dialog = LoadingDialog.create(context);
        this.dialog.show();
    }

    private DynamicList loadList() {
        try {
            // If this throws, result stays null, and onPostExecute reports that as a load failure.
            result = ApiClient.getFriendDynamics(context, 1, 20);
        } catch (Exception e) {
            e.printStackTrace();
            this.dialog.dismiss();
        }
        return result;
    }
}
