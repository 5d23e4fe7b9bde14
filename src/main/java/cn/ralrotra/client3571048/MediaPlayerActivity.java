/*
 * Streams one media item and shows its title, a play/pause button, a seek bar and the time text.
 * onCreate builds the URL from the action's sourceId and prepares the player asynchronously;
 * MediaPreparedListener takes over once it is ready. The listeners and scheduled tasks reach the
 * player, the single-thread scheduler, the UI handler and the views through the static getters.
 * onDestroy stops the scheduler before releasing the player.
 */
package cn.ralrotra.client3571048;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.ApiConfig;
import unnamed.MediaCloseClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseClickListener;

/**
 * Plays the media that the extra "ActionItem" names (its sourceId: a URL, or a path on the
 * backend), with play/pause, a seek bar and the position / duration.
 */
public class MediaPlayerActivity extends Activity {
	private MediaPlayer mediaPlayer;
	/**
	 * One thread for periodic work; it is created with the activity and shut down in onDestroy.
	 */
	private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
	/**
	 * Created on the main thread, so Runnables posted from the scheduler's thread can update the
	 * views.
	 */
	private Handler handler = new Handler();
	private View loadingView;
	private TextView timeView;
	private TextView titleView;
	private ImageButton playButton;
	private SeekBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyApplication.instance.addActivity(this);
		setContentView(R.layout.media_player);
		this.loadingView = findViewById(R.id.media_loading);
		this.timeView = (TextView) findViewById(R.id.media_time);
		this.titleView = (TextView) findViewById(R.id.media_title);
		this.playButton = (ImageButton) findViewById(R.id.media_play);
		this.progressBar = (SeekBar) findViewById(R.id.media_seek);
		this.playButton.setOnClickListener(new PlayPauseClickListener(this));
		this.progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
		findViewById(R.id.media_close).setOnClickListener(new MediaCloseClickListener(this));
		// A missing "ActionItem" extra makes the next lines throw.
		ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
		this.titleView.setText(item.title);
		// A sourceId starting with "http" is used as it is. Anything else is joined to the base
		// URL with a slash; for example, "media/a.mp3" becomes base + "/media/a.mp3".
		String url = item.sourceId.startsWith("http") ? item.sourceId : ApiConfig.getBaseUrl(this, "") + "/" + item.sourceId;
		this.mediaPlayer = new MediaPlayer();
		this.mediaPlayer.setOnPreparedListener(new MediaPreparedListener(this));
		try {
			this.mediaPlayer.setDataSource(url);
			// Returns at once; playback setup continues in MediaPreparedListener when preparation
			// finishes.
			this.mediaPlayer.prepareAsync();
		} catch (Exception e) {
			// A failed setDataSource shows a toast and leaves the screen open with an unprepared
			// player.
			Toast.makeText(this, getString(R.string.load_failed), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops scheduled ticks first, so none of them use the player after release.
		this.scheduler.shutdownNow();
		this.mediaPlayer.release();
		super.onDestroy();
	}

	/** Milliseconds as "m:ss". */
	public static String formatTime(int millis) {
		// Whole seconds only; the remainder below a second is dropped.
		int seconds = millis / 1000;
		// Seconds below 10 get a leading zero. For example, 125000 ms gives 125 s and "2:05", and
		// 3,600,000 ms gives "60:00", since minutes do not roll over into hours.
		return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60;
	}

	public static MediaPlayer getMediaPlayer(MediaPlayerActivity activity) {
		return activity.mediaPlayer;
	}

	public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
		return activity.scheduler;
	}

	public static Handler getHandler(MediaPlayerActivity activity) {
		return activity.handler;
	}

	public static View getLoadingView(MediaPlayerActivity activity) {
		return activity.loadingView;
	}

	public static TextView getTimeView(MediaPlayerActivity activity) {
		return activity.timeView;
	}

	public static TextView getTitleView(MediaPlayerActivity activity) {
		return activity.titleView;
	}

	public static ImageButton getPlayButton(MediaPlayerActivity activity) {
		return activity.playButton;
	}

	public static SeekBar getProgressBar(MediaPlayerActivity activity) {
		return activity.progressBar;
	}
}
