/*
 * Click handler that hides the activity's hintView by setting it GONE, so the view also stops
 * taking layout space.
 */
package unnamed;

import android.view.View;

import cn.ralrotra.client3571048.BaseActivity;

public final class HideViewClickListener implements View.OnClickListener
{
    private BaseActivity activity;

    public HideViewClickListener(BaseActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.hintView.setVisibility(View.GONE);
    }
}
