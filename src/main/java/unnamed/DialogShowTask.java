/*
 * Runnable that creates a dialog from the given AlertDialog.Builder and shows it when run.
 */
package unnamed;

import android.app.AlertDialog;

import cn.ralrotra.client3571048.view.ContentShowView;

public final class DialogShowTask implements Runnable {
    private AlertDialog.Builder builder;

    public DialogShowTask(ContentShowView view, AlertDialog.Builder builder) {
        this.builder = builder;
    }

    @Override
    public final void run() {
        builder.create().show();
    }
}
