package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.view.WeShopCommentListView;

final class CommentApprovalClickListener
  implements View.OnClickListener
{
  final CommentListAdapter adapter;
  final CommentInfo comment;
  final WeShopCommentHolder holder;

  CommentApprovalClickListener(CommentListAdapter listAdapter, CommentInfo commentInfo, WeShopCommentHolder commentHolder){
    this.adapter = listAdapter;
    this.comment = commentInfo;
    this.holder = commentHolder;
  }

  @Override
  public void onClick(View v)
  {
    // The dialog is shown before the network check. The request thread starts only when the check
    // passes, and each posted result runnable dismisses the dialog; a failed check dismisses it here.
    WeShopCommentListView.getProgressDialog(this.adapter.listView).show();
    if (BitmapUtil.checkNetwork(this.adapter.activity))
      new Thread(new CommentApprovalRunnable(this)).start();
    else
      WeShopCommentListView.getProgressDialog(this.adapter.listView).dismiss();
  }
}
