/*
 * Tracks the menu bar's show animation. The animating flag is set when the animation starts. When
 * it ends, the bar is marked shown and then the animating flag is cleared, so the shown state
 * changes only once the animation finishes.
 */
package unnamed;

import android.view.animation.Animation;

import cn.ralrotra.client3571048.view.BaseMenuBar;

public final class MenuShowAnimationListener
  implements Animation.AnimationListener
{
  private BaseMenuBar menuBar;

  public MenuShowAnimationListener(BaseMenuBar bar)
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
    BaseMenuBar.setShown(this.menuBar, true);
    BaseMenuBar.setAnimating(this.menuBar, false);
  }
}
