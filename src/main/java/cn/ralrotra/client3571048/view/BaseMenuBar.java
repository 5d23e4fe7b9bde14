/*
 * A menu bar that is added behind the activity's page, two thirds of the screen wide. show() runs
 * the bar's slide-in together with PageSlideTask moving the page. hide() runs the slide-out and
 * calls the activity's handleTouch. The animation listeners change the shown and animating flags
 * through the static setters, and those flags stop a second slide from starting while one is
 * running.
 */
package cn.ralrotra.client3571048.view;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;
import unnamed.FavoriteListener;
import unnamed.ImageLoader;
import unnamed.MenuAdapter;
import unnamed.MenuBarHideClickListener;
import unnamed.MenuHideAnimationListener;
import unnamed.MenuShowAnimationListener;
import unnamed.PageSlideTask;

/**
 * The slide-in menu bar: the page's menu actions (MenuAdapter) and a hide button. It lies behind
 * the activity's page: show() slides the page aside to reveal it, hide() slides the page back,
 * each with the bar's own slide, whose listeners keep shown and animating.
 */
public class BaseMenuBar extends LinearLayout {
	private BaseActivity activity;
	/**
	 * Passed to MenuAdapter through getFavoriteListener.
	 */
	private FavoriteListener favoriteListener;
	private int barWidth;
	private boolean shown;
	private boolean animating;

	public BaseMenuBar(BaseActivity activity, ArrayList items, String title, FavoriteListener favoriteListener) {
		super(activity);
		this.activity = activity;
		this.favoriteListener = favoriteListener;
		// Two thirds of the screen width in integer maths; for example, a 720 px screen gives 480.
		this.barWidth = activity.screenWidth * 2 / 3;
		setOrientation(VERTICAL);
		ListView list = new ListView(activity);
		list.setAdapter(new MenuAdapter(this, activity, items, title));
		// Weight 1 with zero height lets the list take all the space above the hide button.
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		Button hide = new Button(activity);
		hide.setText(R.string.menubar_hide);
		hide.setOnClickListener(new MenuBarHideClickListener(this));
		addView(hide, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		// Index 0 puts the bar under the other children of touchableLayout, so it is drawn first
		// and stays covered until the page moves.
		activity.touchableLayout.addView(this, 0, new RelativeLayout.LayoutParams(this.barWidth, LayoutParams.MATCH_PARENT));
	}

	/** Reveals the bar unless it is moving or the page is already aside. */
	public void show() {
		// Starts only when no slide is running and BaseActivity.moveBy(activity, 0) returns 0.
		if (!this.animating && BaseActivity.moveBy(this.activity, 0) == 0) {
			// The bar slides from one bar width to the left into place while PageSlideTask moves
			// the page by the same width.
			slide(-this.barWidth, 0, new MenuShowAnimationListener(this));
			new PageSlideTask(this.activity).execute(this.barWidth, 20);
		}
	}

	public void hide() {
		// Needs shown set by the show listener, so a hide during the slide-in is ignored.
		if (this.shown && !this.animating) {
			slide(0, -this.barWidth, new MenuHideAnimationListener(this));
			this.activity.handleTouch();
		}
	}

	private void slide(int from, int to, Animation.AnimationListener listener) {
		TranslateAnimation animation = new TranslateAnimation(from, to, 0, 0);
		// Both slides last 300 ms.
		animation.setDuration(300);
		animation.setAnimationListener(listener);
		startAnimation(animation);
	}

	public static ImageLoader getImageLoader(BaseMenuBar bar) {
		return bar.activity.imageLoader;
	}

	public static FavoriteListener getFavoriteListener(BaseMenuBar bar) {
		return bar.favoriteListener;
	}

	/**
	 * The setters return the value they set, so listener code can assign and test in one step.
	 */
	public static boolean setShown(BaseMenuBar bar, boolean shown) {
		bar.shown = shown;
		return shown;
	}

	public static boolean setAnimating(BaseMenuBar bar, boolean animating) {
		bar.animating = animating;
		return animating;
	}
}
