/*
 * Tracks the menu bar's hide animation. The animating flag is set when the animation starts. When
 * it ends, the bar is marked not shown and only then is the animating flag cleared.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3571048.view.BaseMenuBar;

public final class MenuHideAnimationListener
  implements Animation.AnimationListener
{
  private BaseMenuBar menuBar;

  public MenuHideAnimationListener(BaseMenuBar bar)
  {
    this.menuBar = bar;
  }

  public final void onAnimationStart(Animation animation)
  {
    BaseMenuBar.setAnimating(this.menuBar, true);
  }

  public final void onAnimationRepeat(Animation animation)
  {
  }

  public final void onAnimationEnd(Animation animation)
  {
    BaseMenuBar.setShown(this.menuBar, false);
    BaseMenuBar.setAnimating(this.menuBar, false);
  }
}
