/*
 * AsyncTask that loads an ad icon for HTML mode. The background step loads the image for the URL
 * in params[0] from a private cache file, or downloads, scales and caches it. onPostExecute shows
 * a loaded bitmap, attaches IconClickListener when clickMode is 0 and marks the ad shown. It
 * counts down the activity's load latch even when loading fails.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import cn.ralrotra.client3571048.HtmlModeActivity;

import java.io.FileOutputStream;
import java.util.ArrayList;

public final class IconLoadTask extends AsyncTask
{
    final HtmlModeActivity activity;
    private Context context;
    private ImageView imageView;
    ArrayList items;

    protected final Object doInBackground(Object[] params)
    {
        return loadIcon((String[])params);
    }

    protected final void onPostExecute(Object result)
    {
        Bitmap icon = (Bitmap)result;
        if (icon != null)
        {
            this.imageView.setImageBitmap(icon);
            if (this.activity.advInfo.clickMode == 0)
            {
                this.imageView.setOnClickListener(new IconClickListener(this));
            }

            HtmlModeActivity.setAdShown(this.activity, true);
        }

        HtmlModeActivity.getLoadLatch().countDown();
    }

    public IconLoadTask(HtmlModeActivity activity, Context context, ImageView imageView, ArrayList items)
    {
        this.activity = activity;
        this.context = context;
        this.imageView = imageView;
        this.items = items;
    }

    // Loads the icon from the file cache, or downloads it, scales it to 60% of the screen width and caches it
    private Bitmap loadIcon(String[] args)
    {
        Bitmap result = null;

        try
        {
            String url = args[0];

            // Equal URLs give the same file name. A cached URL is decoded from the already scaled
            // PNG and is not scaled again.
            String fileName = "ZHUI_ICONCACHE_" + BitmapUtil.hash(url) + ".png";
            if (this.activity.getFileStreamPath(fileName).exists())
            {
                String filePath =  this.activity.getFileStreamPath(fileName).getAbsolutePath();
                result = BitmapFactory.decodeFile(filePath);
            }
            else
            {
                Bitmap bitmapTmp = HttpClient.loadBitmap(this.context, url);
                int iBitmapHeight = bitmapTmp.getHeight();
                int iBitmapWidth = bitmapTmp.getWidth();

                int displayWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
                // Example: display width 720 gives newWidth 432. A 200 × 100 source gives
                // newHeight 100 × 432 / 200 = 216, so the aspect ratio is kept.
                int newWidth = displayWidth * 60 / 100;
                int newHeight = iBitmapHeight * newWidth / iBitmapWidth;

                result = Bitmap.createScaledBitmap(bitmapTmp, newWidth, newHeight, true);

                bitmapTmp.recycle();

                // The file is stored as PNG, so the quality of 90 does not change the output.
                FileOutputStream fos = this.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
                result.compress(Bitmap.CompressFormat.PNG, 90, fos);
                fos.close();
            }
        }
        catch (Exception e)
        {
            // An exception before scaling leaves result null. An exception while saving the file
            // still returns the scaled bitmap.
            e.printStackTrace();
        }

        return result;
    }
}
