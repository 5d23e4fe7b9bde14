/*
 * Builds the album screen by inflating main_album into this layout. It then stores the activity's
 * state through AlbumActivity's static setters: the image paths from the "piclist" intent extra,
 * the gallery, the title view and a new AlbumAdapter. The title starts at "1/N".
 * AlbumSelectListener rewrites the title whenever the gallery selection changes.
 */
package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.AlbumActivity;
import unnamed.R;

public final class AlbumLayout extends RelativeLayout
{
    final AlbumActivity albumActivity;

    public AlbumLayout(AlbumActivity activity, Context context)
    {
        super(context);
        this.albumActivity = activity;
        inflate(context, R.layout.main_album, this);
        // The extra has to be present, because the title text below reads the length of this
        // array.
        String[] imgList = activity.getIntent().getStringArrayExtra("piclist");
        AlbumActivity.setImagePaths(activity, imgList);
        AlbumActivity.setGallery(activity, (Gallery) findViewById(R.id.gallery));
        AlbumActivity.setTitleView(activity, (TextView) findViewById(R.id.titleView));
        // Example: with five paths the title reads "1/5" before any selection event arrives.
        AlbumActivity.getTitleView(activity).setText("1/" + AlbumActivity.getImagePaths(activity).length);
        AlbumActivity.setAdapter(activity, new AlbumAdapter(activity, activity, AlbumActivity.getImagePaths(activity)));
        // Negative spacing pulls adjacent cells one pixel together, so no gap shows between
        // images.
        AlbumActivity.getGallery(activity).setSpacing(-1);
        AlbumActivity.getGallery(activity).setAdapter(AlbumActivity.getAdapter(activity));
        AlbumActivity.getGallery(activity).setOnItemSelectedListener(new AlbumSelectListener(this, activity));
        activity.initTitleBar(null, null);
    }
}
