package unnamed;

import android.content.Context;
import android.widget.Gallery;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.AlbumActivity;
import unnamed.R;

import java.util.ArrayList;

/**
 * Root view of AlbumActivity. It inflates main_album and stores the image paths, the gallery, the
 * title view and the adapter back into the activity through its static setters.
 */
public final class AlbumLayout extends RelativeLayout
{
    final AlbumActivity albumActivity;

    public AlbumLayout(AlbumActivity interactive, Context context)
    {
        super(context);
        this.albumActivity = interactive;
        inflate(context, R.layout.main_album, this);
        String[] imgList = interactive.getIntent().getStringArrayExtra("piclist");
        // Paths are stored before the title and adapter are built, because both read them back.
        AlbumActivity.setImagePaths(interactive, imgList);
        AlbumActivity.setGallery(interactive, (Gallery) findViewById(R.id.gallery));
        AlbumActivity.setTitleView(interactive, (TextView) findViewById(R.id.titleView));
        // The title starts at "1/N" to match the first gallery item. AlbumSelectListener keeps it
        // current.
        AlbumActivity.getTitleView(interactive).setText("1/" + AlbumActivity.getImagePaths(interactive).length);
        AlbumActivity.setAdapter(interactive, new AlbumAdapter(interactive, interactive, AlbumActivity.getImagePaths(interactive)));
        // A spacing of -1 pixel leaves no visible gap between adjacent images.
        AlbumActivity.getGallery(interactive).setSpacing(-1);
        AlbumActivity.getGallery(interactive).setAdapter(AlbumActivity.getAdapter(interactive));
        AlbumActivity.getGallery(interactive).setOnItemSelectedListener(new AlbumSelectListener(this, interactive));
        interactive.initTitleBar((String) null, (ArrayList) null);
    }
}
