package unnamed;

import android.view.View;
import android.widget.AdapterView;

import cn.ralrotra.client3571048.AlbumActivity;

/**
 * Keeps the album title and touchableLayout in step with the selected gallery image.
 */
final class AlbumSelectListener implements android.widget.AdapterView.OnItemSelectedListener
{
    private AlbumLayout owner;

    AlbumSelectListener(AlbumLayout layout, AlbumActivity activity)
    {
        owner = layout;
    }

    public void onItemSelected(AdapterView parent, View view, int position, long id)
    {
        // touchableLayout accepts touches only while the first image is selected.
        if (position == 0)
        {
            owner.albumActivity.touchableLayout.setTouchable(true);
        }
        else
        {
            owner.albumActivity.touchableLayout.setTouchable(false);
        }
        // position is 0-based, so position 2 of 5 images shows "3/5".
        AlbumActivity.getTitleView(owner.albumActivity).setText((position + 1) + "/" + AlbumActivity.getImagePaths(owner.albumActivity).length);
    }

    public void onNothingSelected(AdapterView parent)
    {
    }
}
