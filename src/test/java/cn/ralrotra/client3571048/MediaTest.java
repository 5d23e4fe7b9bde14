/*
 * Robolectric tests of the media screens: the picture album with its slide-back on touch, the
 * image preview and the full viewer, the audio player and the file list. Screens are either built
 * straight from intents with extras, or reached by launching an ActionItem from a throwaway host
 * and building the intent it starts. Image loads are checked through the backend's request log,
 * where the query carries the source and the requested width and height.
 */
package cn.ralrotra.client3571048;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.concurrent.Callable;

import unnamed.ActionItem;
import unnamed.ActionLauncher;
import unnamed.ErrorWebViewClient;

public class MediaTest extends AppTest {
	/** Launches the action from a host screen and returns the intent of the screen it starts. */
	private static Intent launch(int type, String sourceId) throws Exception {
		// The host exists only to launch from. Only the intent it starts is kept.
		ActionLauncher.launch(Robolectric.buildActivity(BaseActivity.class).setup().get(), item(type, sourceId), null);
		return waitForStartedActivity();
	}

	/**
	 * A single down event at (5, 5). Both the album and the preview react to a down alone.
	 */
	private static MotionEvent touch() {
		return MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0);
	}

	/**
	 * Matches against the text of the whole request log, so the wanted request can sit anywhere in
	 * it.
	 */
	private void waitForRequest(final String part) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return backend.requests.toString().contains(part);
			}
		});
	}

	@Test
	public void theAlbumShowsThePicturesWithTheirPositionAndSlidesBackOnATouch() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
				.putExtra("piclist", new String[] { "a.png", "b.png", "c.png" });
		final AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		final TextView title = AlbumActivity.getTitleView(album);
		// The title shows the 1-based position over the count.
		assertEquals("1/3", title.getText().toString());
		Gallery gallery = AlbumActivity.getGallery(album);
		View cell = gallery.getAdapter().getView(1, null, gallery);
		ImageView picture = (ImageView) cell.getTag();
		// Each picture is as wide as the screen.
		assertEquals(album.screenWidth, picture.getLayoutParams().width);
		// Images are requested at the album's own image width and height, not at the width of the
		// cell.
		waitForRequest("src=b.png&w=" + album.imageWidth + "&h=" + album.imageHeight);
		gallery.setSelection(2);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return title.getText().toString().equals("3/3");
			}
		});

		// The page slid aside comes back in steps on a touch of the album.
		final View slider = album.findViewById(R.id.base_slider);
		// Slides the page 50 aside. A touch on the content then brings it back in steps until the
		// left margin is 0, after which a move of 0 returns 0.
		BaseActivity.moveBy(album, 50);
		album.contentLayout.dispatchTouchEvent(touch());
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ((RelativeLayout.LayoutParams) slider.getLayoutParams()).leftMargin == 0;
			}
		});
		assertEquals(0, BaseActivity.moveBy(album, 0));
	}

	@Test
	public void anEmptyPathInTheAlbumIsAnEmptyPicture() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlbumActivity.class)
				.putExtra("piclist", new String[] { "a.png", "" });
		AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
		final TextView title = AlbumActivity.getTitleView(album);
		AlbumActivity.getGallery(album).setSelection(1);
		waitFor(() -> title.getText().toString().equals("2/2"));
	}

	@Test
	public void thePreviewShowsTheImageAndOpensTheViewer() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewDialogActivity.class).putExtra("SourceID", "x.png");
		ImageViewDialogActivity dialog = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
		// The preview requests the image at four fifths of the display width; a 480-pixel display
		// gives 384. The height is left open.
		int width = dialog.getWindowManager().getDefaultDisplay().getWidth() * 4 / 5;
		waitForRequest("src=x.png&w=" + width + "&h=");
		// The close control opens the full viewer with the same source and finishes the preview.
		// Below, a plain touch on a second preview only finishes it.
		dialog.findViewById(R.id.ImageViewDialog_Close).performClick();
		Intent viewer = shadowOf(dialog).getNextStartedActivity();
		assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
		assertEquals("x.png", viewer.getStringExtra("SourceID"));
		assertTrue(dialog.isFinishing());

		ImageViewDialogActivity other = Robolectric.buildActivity(ImageViewDialogActivity.class, intent).setup().get();
		other.dispatchTouchEvent(touch());
		assertTrue(other.isFinishing());
	}

	@Test
	public void theViewerShowsTheImageAndItsControls() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageViewerActivity.class).putExtra("SourceID", "x.png");
		final ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, intent).setup().get();
		WebView web = (WebView) viewer.findViewById(R.id.viewer_web);
		// An error passed to the viewer's web client becomes a toast that carries the error
		// description.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(backend.url() + "/utility/Image.json?src=x.png"));
		((ErrorWebViewClient) shadowOf(web).getWebViewClient()).onReceivedError(web, -2, "host lookup", "");
		assertEquals("The image could not be loaded: host lookup", ShadowToast.getTextOfLatestToast());

		View controls = viewer.findViewById(R.id.viewer_controls);
		// Touching the image hides the controls, and the menu key shows them again.
		web.dispatchTouchEvent(touch());
		assertEquals(View.GONE, controls.getVisibility());
		viewer.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertEquals(View.VISIBLE, controls.getVisibility());
		viewer.findViewById(R.id.viewer_reload).performClick();
		assertEquals(1, shadowOf(web).getReloadInvocations());

		GridView menu = (GridView) viewer.findViewById(R.id.viewer_menu);
		View home = menu.getAdapter().getView(0, null, menu);
		assertEquals("Home", ((TextView) home.findViewById(R.id.item_title)).getText().toString());
		// The Home item brings back the main screen with exactly CLEAR_TOP and SINGLE_TOP and no
		// other flags.
		home.performClick();
		Intent main = shadowOf(viewer).getNextStartedActivity();
		assertEquals(cn.ralrotra.client3571048.main.class.getName(), main.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());

		// The second item shares the image: a chooser wraps a SEND intent whose stream points at a
		// non-empty file.
		menu.getAdapter().getView(1, null, menu).performClick();
		Intent chooser = waitForStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

		viewer.findViewById(R.id.viewer_close).performClick();
		assertTrue(viewer.isFinishing());
	}

	@Test
	public void thePlayerPlaysTheActionsMediaWithItsControls() throws Exception {
		Intent intent = launch(ActionLauncher.MEDIA_PLAYER, "media/intro.wav");
		assertEquals(MediaPlayerActivity.class.getName(), intent.getComponent().getClassName());
		// The media info is keyed by the exact URL built from the backend URL and the sourceId. It
		// gives the player a duration of 120000 ms, shown as 2:00.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(backend.url() + "/media/intro.wav"),
				new ShadowMediaPlayer.MediaInfo(120000, 0));
		ActivityController<MediaPlayerActivity> controller = Robolectric.buildActivity(MediaPlayerActivity.class, intent).setup();
		final MediaPlayerActivity player = controller.get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MediaPlayerActivity.getTimeView(player).getText().toString().endsWith(" / 2:00");
			}
		});
		assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());

		View play = MediaPlayerActivity.getPlayButton(player);
		// Each tap toggles between pause and play; while paused, the button shows the play icon.
		play.performClick();
		assertFalse(MediaPlayerActivity.getMediaPlayer(player).isPlaying());
		assertEquals(R.drawable.media_play, shadowOf(MediaPlayerActivity.getPlayButton(player).getDrawable()).getCreatedFromResId());
		play.performClick();
		assertTrue(MediaPlayerActivity.getMediaPlayer(player).isPlaying());

		SeekBar seek = MediaPlayerActivity.getProgressBar(player);
		// A user change to 50 seeks to 60 seconds of the 2:00 track, so the bar's progress is read
		// as a percentage of the duration.
		shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MediaPlayerActivity.getMediaPlayer(player).getCurrentPosition() / 1000 == 60;
			}
		});
		player.findViewById(R.id.media_close).performClick();
		assertTrue(player.isFinishing());
		// Destroyed as Android does after finish: its progress timer stops posting into later tests.
		controller.destroy();
	}

	@Test
	public void theFileListShowsAFoldersFilesOrTheError() throws Exception {
		// One file in the folder gives an adapter of two rows, with the file at index 1.
		File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "docs");
		folder.mkdirs();
		new File(folder, "notes.txt").createNewFile();
		Intent intent = launch(ActionLauncher.FILE_LIST, folder.getPath());
		assertEquals(FileListActivity.class.getName(), intent.getComponent().getClassName());
		FileListActivity list = Robolectric.buildActivity(FileListActivity.class, intent).setup().get();
		assertEquals(folder.getPath(), list.titleText.getText().toString());
		ListView view = list.listView;
		assertEquals(2, view.getAdapter().getCount());
		assertEquals("notes.txt", ((TextView) view.getAdapter().getView(1, null, view)).getText().toString());

		// Replacing the ActionItem extra points the same intent at a folder that does not exist,
		// which ends in a toast.
		intent.putExtra("ActionItem", item(ActionLauncher.FILE_LIST, folder.getPath() + "/missing"));
		Robolectric.buildActivity(FileListActivity.class, intent).setup();
		assertNotNull(ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Sets only type and source; every other field keeps its default.
	 */
	private static ActionItem item(int type, String sourceId) {
		ActionItem item = new ActionItem();
		item.type = type;
		item.sourceId = sourceId;
		return item;
	}
}
