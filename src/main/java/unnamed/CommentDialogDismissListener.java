/*
 * A dialog button listener that only dismisses the dialog whose button was pressed. The list view
 * passed to the constructor is not stored.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

public final class CommentDialogDismissListener
  implements DialogInterface.OnClickListener
{
  public CommentDialogDismissListener(WeShopCommentListView listView)
  {
  }

  @Override
  public void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
