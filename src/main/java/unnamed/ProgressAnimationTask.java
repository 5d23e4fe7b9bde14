package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class ProgressAnimationTask extends AsyncTask
{
  private WeShopUserInfoView userInfoView;

  ProgressAnimationTask(WeShopUserInfoView paramWeShopUserInfoView)
  {
    this.userInfoView = paramWeShopUserInfoView;
  }

  @Override
  protected final void onPreExecute()
  {
    Process.setThreadPriority(-19);
    super.onPreExecute();
  }

  // Publishes one progress step every 10 ms until the total distance is covered
  private Void runSteps(Integer[] paramArrayOfInteger)
  {
    // The step count is the total divided by the step size, rounded up. A total of 25 with a step
    // of -10 gives 3 steps. The step must not be zero.
    Integer localInteger1 = Integer.valueOf(paramArrayOfInteger[0].intValue() / Math.abs(paramArrayOfInteger[1].intValue()));
    Integer localInteger2;
    if (paramArrayOfInteger[0].intValue() % Math.abs(paramArrayOfInteger[1].intValue()) != 0)
      localInteger2 = Integer.valueOf(1 + localInteger1.intValue());
    else
      localInteger2 = localInteger1;
    for(int i = 0; ; i++)
    {
        if (i >= localInteger2.intValue())
            return null;
      // Each update carries the total, the signed step and the 1-based step index.
      publishProgress(new Integer[] {paramArrayOfInteger[0], paramArrayOfInteger[1], Integer.valueOf(i + 1) });
      try
      {
        Thread.sleep(10L);
      }
      catch(InterruptedException localInterruptedException)
      {
        // An interruption is only logged, and the steps go on.
        localInterruptedException.printStackTrace();
      }
    }
  }

  // The last step only moves by the remainder of the total distance
  protected final void applyStep(Integer[] paramArrayOfInteger)
  {
    // For a total of 25 and a step of 10, step 3 gives i=30 and j=-5, so it moves 5. With a step
    // of -10 it moves -5.
    int i = Math.abs(paramArrayOfInteger[1].intValue()) * paramArrayOfInteger[2].intValue();
    int j = paramArrayOfInteger[0].intValue() - i;
    if(paramArrayOfInteger[1].intValue() < 0) {
        if(j > 0) {
            i = paramArrayOfInteger[1].intValue();
        } else {
            i = -(Math.abs(paramArrayOfInteger[1].intValue()) - Math.abs(j));
        }
    } else {
        if(j > 0) {
            i = paramArrayOfInteger[1].intValue();
        } else {
            i = Math.abs(paramArrayOfInteger[1].intValue()) - Math.abs(j);
        }
    }
    WeShopUserInfoView.applyScrollOffset(this.userInfoView,i);
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    return runSteps((Integer[])paramArrayOfObject);
  }

  @Override
  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    applyStep((Integer[])paramArrayOfObject);
  }
}
