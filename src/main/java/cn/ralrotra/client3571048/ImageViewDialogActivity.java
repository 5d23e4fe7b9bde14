/*
 * Dialog-style activity that shows one image named by its SourceID extra. onCreate builds the
 * image URL with AlertHelper.buildImageUrl at four fifths of the display size and lets ImageLoader
 * fill the image view, with a placeholder bitmap passed in. The close button gets an
 * OpenImageViewerListener, and any touch that reaches the activity finishes it. onResume and
 * onPause handle the stats session the same way as the other activities.
 */
package cn.ralrotra.client3571048;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.nd.analytics.NdAnalytics;

import unnamed.AlertHelper;
import unnamed.BitmapUtil;
import unnamed.ImageLoader;
import unnamed.OpenImageViewerListener;

public class ImageViewDialogActivity extends Activity
{

	private ImageButton	closeButton;
	private int maxWidth,maxHeight;
	private ImageView	imageView;
	private Bitmap placeholderBitmap;
	private String		sourceId;
	private ImageLoader			imageLoader;


	public static String getSourceId(ImageViewDialogActivity imageViewDialogActivity)
	{
		return imageViewDialogActivity.sourceId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(ImageViewDialogActivity.this);
		if (getString(R.string.stats_mode).equals("2"))
		{
			AlertHelper.initStats(this);
		}
		setContentView(R.layout.image_view_dialog);
		imageLoader=new ImageLoader(this);				
		// The placeholder is the default_image drawable converted to a bitmap and passed through
		// BitmapUtil.processBitmap.
		placeholderBitmap = BitmapUtil.processBitmap(BitmapUtil.drawableToBitmap(getResources().getDrawable(R.drawable.default_image)));
		sourceId = getIntent().getStringExtra("SourceID");
        imageView = (ImageView) findViewById(R.id.ImageViewDialog_Image);
		closeButton = (ImageButton) findViewById(R.id.ImageViewDialog_Close);
		// Integer arithmetic: a 720 by 1280 display gives a 576 by 1024 limit, and the same limits
		// go into both the URL and loadImage.
		maxWidth= getWindowManager().getDefaultDisplay().getWidth()* 4 / 5;
		maxHeight = getWindowManager().getDefaultDisplay().getHeight() * 4 / 5;
		imageLoader.loadImage(ImageViewDialogActivity.this,AlertHelper.buildImageUrl(this, sourceId,maxWidth, maxHeight), imageView, placeholderBitmap, maxWidth, maxHeight, null, 0);
		closeButton.setOnClickListener(new OpenImageViewerListener(this));
	}
	@Override
	protected void onResume()
	{
      super.onResume();
 		if (getString(R.string.stats_mode).equals("1"))
		{
			NdAnalytics.onStartSession(this);
		}
		else if (getString(R.string.stats_mode).equals("2"))
		{
			AlertHelper.onStatsResume(this);
		}

  }
	@Override
  protected void onPause() {
 super.onPause();
			if (getString(R.string.stats_mode).equals("1"))
			{
				NdAnalytics.onStopSession(this);
			}
			else if (getString(R.string.stats_mode).equals("2"))
			{
				AlertHelper.onStatsPause(this);
			}
	}

  @Override
	public boolean onTouchEvent(final MotionEvent event)
	{
  	// The first touch event that reaches this method, usually the down, finishes the activity.
  	finish();
		return super.onTouchEvent(event);
	}
}
