/*
 * Supplies gallery cells for the album, one cell per image path string. Each cell is an ImageView
 * sized to the album activity's imageWidth and imageHeight. The path is turned into a sized URL by
 * AlertHelper.buildImageUrl and handed to the activity's imageLoader, with defaultImage as its
 * placeholder. A recycled cell keeps its ImageView in its tag, so findViewById runs only when a
 * cell is newly inflated.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.ralrotra.client3571048.AlbumActivity;
import unnamed.R;

public final class AlbumAdapter extends BaseAdapter
{
    private Context context;

    private String[] images;

    /**
     * Shared across calls, this holds the ImageView of whichever cell getView bound last.
     */
    private ImageView imageView;

    private LayoutInflater inflater;

    private AlbumActivity album;

    public AlbumAdapter(AlbumActivity activity, Context context, String[] photos)
    {
        super();
        this.album = activity;
        this.context = context;
        this.images = photos;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount()
    {
        return images.length;
    }

    public Object getItem(int position)
    {
        return images[position];
    }

    public long getItemId(int position)
    {
        // Every item reports id 0, so ids cannot tell images apart and callers must go by
        // position.
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent)
    {
        String photoPath = images[position];
        // For an empty path nothing is bound; convertView is returned as passed in, or an empty cell
        // when none is passed.
        if (!photoPath.equals(""))
        {
            // A recycled cell with no tag, such as one inflated for an empty path, is replaced by
            // a fresh inflation rather than reused.
            if ((convertView != null) && (convertView.getTag() != null))
            {
                imageView = (ImageView) convertView.getTag();
            }
            else
            {
                convertView = inflater.inflate(R.layout.adapter_img, null);
                imageView = (ImageView) convertView.findViewById(R.id.img);
                convertView.setTag(imageView);
            }
            // The size is set before loading so the view matches the dimensions passed to the URL
            // builder and the loader.
            imageView.getLayoutParams().width = album.imageWidth;
            imageView.getLayoutParams().height = album.imageHeight;
            photoPath = AlertHelper.buildImageUrl(context, photoPath, album.imageWidth, album.imageHeight);
            album.imageLoader.loadImage(context, photoPath, imageView, album.defaultImage, album.imageWidth,
                    album.imageHeight, null, 0);
        }
        else if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.adapter_img, null);
        }
        return convertView;
    }
}
