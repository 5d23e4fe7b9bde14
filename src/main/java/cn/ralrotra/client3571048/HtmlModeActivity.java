/*
 * Web view activity configured by WebModeInfo and AdvInfo objects passed as serializable intent
 * extras. onCreate applies the full-screen, title and orientation settings before setContentView,
 * then starts loading on a background thread through HtmlLoadTask. Helper classes reach the
 * private state (toolbar buttons, touch tracking, the ad image and the file-upload callback)
 * through the static accessors. Back steps through the WebView history and exits the app when
 * there is none; onActivityResult delivers file picks and acts on result codes returned under
 * request 60234.
 */
package cn.ralrotra.client3571048;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.analytics.NdAnalytics;

import java.util.Stack;
import java.util.concurrent.CountDownLatch;

import unnamed.AdvInfo;
import unnamed.AlertHelper;
import unnamed.HideAnimationRunnable;
import unnamed.HtmlLoadTask;
import unnamed.PreferenceWriter;
import unnamed.WebModeInfo;

public class HtmlModeActivity extends Activity
{
	/**
	 * Required: onCreate reads its flags directly, so starting without the WebModeInfo extra
	 * throws.
	 */
	public WebModeInfo	webModeInfo;
	public AdvInfo advInfo;
	public String		sourceUrl;
	public String		sourceId;
	public String		title	= "";
	public WebView		webView;
	public Handler		handler	= new Handler();
	public Stack history=new Stack();
	/**
	 * Static and created once with count 1: it is shared by every instance in the process, and
	 * once counted down it stays open.
	 */
	private static CountDownLatch	loadLatch	= new CountDownLatch(1);
	private LinearLayout			toolbar;
	private LinearLayout			bottomBar;

	/**
	 * Touch-tracking flags, read and written by helper classes through isMoved/setMoved and
	 * isTouching/setTouching.
	 */
	private boolean					moved		= false, touching = false;
	private ImageView				backImage, forwardImage, refreshImage, homeImage, menuImage, adImage;

	private Runnable				hideAdTask	= new HideAnimationRunnable(this);

	/**
	 * Pending WebView file-chooser callback; a result for request 1 answers it once and clears it.
	 */
	private ValueCallback			uploadCallback;
	private PreferenceWriter preferenceWriter;
	private int						lastTouchY;
	private boolean adShown=false;
	/**
	 * Display height minus 70 pixels, set in onCreate.
	 */
	private int screenHeight;

	public static int setLastTouchY(HtmlModeActivity activity, int lastTouchY)
	{
		activity.lastTouchY = lastTouchY;
		return lastTouchY;
	}

	public static ValueCallback setUploadCallback(HtmlModeActivity activity, ValueCallback uploadCallback)
	{
		activity.uploadCallback = uploadCallback;
		return uploadCallback;
	}

	public static ImageView setBackImage(HtmlModeActivity activity, ImageView backImage)
	{
		activity.backImage = backImage;
		return backImage;
	}

	public static LinearLayout setToolbar(HtmlModeActivity activity, LinearLayout toolbar)
	{
		activity.toolbar = toolbar;
		return toolbar;
	}

	public static PreferenceWriter setPreferenceWriter(HtmlModeActivity activity, PreferenceWriter preferenceWriter)
	{
		activity.preferenceWriter = preferenceWriter;
		return preferenceWriter;
	}

	public static Runnable getHideAdTask(HtmlModeActivity activity)
	{
		return activity.hideAdTask;
	}

	public static CountDownLatch getLoadLatch()
	{
		return loadLatch;
	}

	public static boolean setMoved(HtmlModeActivity activity, boolean moved)
	{
		activity.moved = moved;
		return moved;
	}

	public static ImageView setForwardImage(HtmlModeActivity activity, ImageView forwardImage)
	{
		activity.forwardImage = forwardImage;
		return forwardImage;
	}

	public static LinearLayout getBottomBar(HtmlModeActivity activity)
	{
		return activity.bottomBar;
	}

	public static boolean setTouching(HtmlModeActivity activity, boolean touching)
	{
		activity.touching = touching;
		return touching;
	}

	public static ImageView setAdImage(HtmlModeActivity activity, ImageView adImage)
	{
		activity.adImage = adImage;
		return adImage;
	}

	public static PreferenceWriter getPreferenceWriter(HtmlModeActivity activity)
	{
		return activity.preferenceWriter;
	}

	// 只会被设置为 true
	public static boolean setAdShown(HtmlModeActivity activity, boolean shown)
	{
		activity.adShown = true;
		return true;
	}

	public static ImageView setRefreshImage(HtmlModeActivity activity, ImageView refreshImage)
	{
		activity.refreshImage = refreshImage;
		return refreshImage;
	}

	public static boolean isAdShown(HtmlModeActivity activity)
	{
		return activity.adShown;
	}

	public static ImageView getMenuImage(HtmlModeActivity activity)
	{
		return activity.menuImage;
	}

	public static ImageView setHomeImage(HtmlModeActivity activity, ImageView homeImage)
	{
		activity.homeImage = homeImage;
		return homeImage;
	}

	public static ImageView getBackImage(HtmlModeActivity activity)
	{
		return activity.backImage;
	}

	public static ImageView setMenuImage(HtmlModeActivity activity, ImageView menuImage)
	{
		activity.menuImage = menuImage;
		return menuImage;
	}

	public static ImageView getForwardImage(HtmlModeActivity activity)
	{
		return activity.forwardImage;
	}

	public static ImageView getRefreshImage(HtmlModeActivity activity)
	{
		return activity.refreshImage;
	}

	public static ImageView getHomeImage(HtmlModeActivity activity)
	{
		return activity.homeImage;
	}

	public static int getLastTouchY(HtmlModeActivity activity)
	{
		return activity.lastTouchY;
	}

	public static ImageView getAdImage(HtmlModeActivity activity)
	{
		return activity.adImage;
	}

	public static boolean isMoved(HtmlModeActivity activity)
	{
		return activity.moved;
	}

	public static int getScreenHeight(HtmlModeActivity activity)
	{
		return activity.screenHeight;
	}

	public static boolean isTouching(HtmlModeActivity activity)
	{
		return activity.touching;
	}

	public static LinearLayout getToolbar(HtmlModeActivity activity)
	{
		return activity.toolbar;
	}

	public static ValueCallback getUploadCallback(HtmlModeActivity activity)
	{
		return activity.uploadCallback;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		if (getString(R.string.stats_mode).equals("2"))
		{
			AlertHelper.initStats(this);
		}
		Intent intent = getIntent();
		webModeInfo = (WebModeInfo) intent.getSerializableExtra("WebModeInfo");
		advInfo = (AdvInfo) intent.getSerializableExtra("advInfo");
		// For example, a display 1280 pixels tall gives a screenHeight of 1210.
		screenHeight=getResources().getDisplayMetrics().heightPixels-70;
		// Window features must be requested before setContentView, so this block runs ahead of it.
		if (webModeInfo.fullScreen)
		{
			// 全屏显示,不显示标题
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
		else
		{
			// 显示标题
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
			setTitle(R.string.web_title);
		}

		// landscape takes priority when both flags are set; with neither, the orientation is left
		// to the system.
		if (webModeInfo.landscape)
		{
			// 横向显示
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		else if (webModeInfo.portrait)
		{
			// 纵向显示
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		setContentView(R.layout.html_mode);
		
		// Only bottomBar is looked up here; the toolbar, button and ad image fields are filled
		// through the static setters.
		this.bottomBar = (LinearLayout) findViewById(R.id.BottomBar);
	
		// Loading is started off the main thread, after the layout exists, with this activity
		// handed to HtmlLoadTask.
		new Thread(new HtmlLoadTask(HtmlModeActivity.this)).start();
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Ends the stats session opened in onResume, using the same stats_mode choice.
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
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		int orientation = getResources().getConfiguration().orientation;
		if (orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
		}
		else
		{
			orientation = getResources().getConfiguration().orientation;
		}
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Any exception in the resume work, including one from the title or window calls, is
		// caught and ignored.
		try
		{
			if (getString(R.string.stats_mode).equals("1"))
			{
				NdAnalytics.onStartSession(this);
			}
			else if (getString(R.string.stats_mode).equals("2"))
			{
				AlertHelper.onStatsResume(this);
			}
			if (!webModeInfo.fullScreen)
			{
				// The title goes to the parent activity, or to this one when it has none.
				(getParent() != null ? getParent() : this).setTitle(Html.fromHtml(getString(R.string.app_name) + "-" + title));
			}
			else
			{
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			}
		}
		catch (Exception ex)
		{
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean ret = false;
		// webView must already be assigned when back is pressed, since canGoBack is called on it
		// directly.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (webView.canGoBack())
			{
				webView.goBack();
				ret = true;
			}
			else
			{
				// At the start of the history the whole app exits, and returning false leaves the
				// key event unconsumed.
				MyApplication.instance.exitApp();
				ret = false;
			}
		}
		else
		{
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode)
		{
		// Request 1 is the file picker: a cancelled pick or missing data still calls the callback,
		// with null.
		case 1:
			if (null == uploadCallback)
				return;
			Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
			uploadCallback.onReceiveValue(result);
			// Cleared so the same callback is answered only once.
			uploadCallback = null;
			break;
		// Request 60234 carries a result code: 1 closes this screen, 2 reloads the page, 6 closes
		// it and returns result 2 to its caller, 7 brings main forward with the screens above it
		// cleared, and 8 starts main with RELOAD set; any other code does nothing.
		case 60234:
			switch (resultCode)
			{
			case 1:
			{
				finish();
			}
				break;
			case 2:
			{
				webView.reload();
			}
				break;
			case 6:
			{
				setResult(2);
				finish();
			}
				break;
			case 7:
			{
				Intent intent = new Intent(this, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清除 task
																// 中的其它
																// activity
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP); // 启动已存在的 activity
				startActivity(intent);
			}
				break;
			case 8:
			{
				// Unlike case 7, this intent has no FLAG_ACTIVITY_SINGLE_TOP, and it carries the
				// RELOAD extra.
				Intent intent = new Intent(this, main.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 清除 task
																// 中的其它
																// activity
				intent.putExtra("RELOAD", true);
				startActivity(intent);
			}
				break;
			default:
				break;
			}

			break;
		default:
			break;
		}

	}

	/**
	 * Asks whether to leave the app; onExit answers yes.
	 */
	public static void askExit(HtmlModeActivity activity, DialogInterface.OnClickListener onExit)
	{
		// The cancel button has a null listener, so it only dismisses the dialog.
		new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.notice).setMessage(R.string.web_exit_confirm)
				.setPositiveButton(R.string.ok, onExit).setNegativeButton(R.string.cancel, null).show();
	}

}
