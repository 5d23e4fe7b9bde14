/*
 * Opens an image viewer when an action image is tapped: onClick builds an intent for
 * ImageViewDialogActivity from the ActionView's activity and passes the image's sourceId as the
 * "SourceID" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.ImageViewDialogActivity;
import cn.ralrotra.client3571048.view.ActionView;

public final class ActionImageClickListener
  implements View.OnClickListener
{
  private ActionView view;
  private ActionImage image;

  public ActionImageClickListener(ActionView actionView, ActionImage image)
  {
    this.view = actionView;
    this.image = image;
  }

  public final void onClick(View clicked)
  {
    Intent intent = new Intent(ActionView.getActivity(this.view), ImageViewDialogActivity.class);
    intent.putExtra("SourceID", this.image.sourceId);
    ActionView.getActivity(this.view).startActivity(intent);
  }
}
