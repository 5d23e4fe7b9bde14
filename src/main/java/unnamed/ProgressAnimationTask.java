package unnamed;

import android.os.AsyncTask;
import android.os.Process;

import cn.ralrotra.client3571048.view.WeShopUserInfoView;

public final class ProgressAnimationTask extends AsyncTask
{
  private WeShopUserInfoView userInfoView;

  ProgressAnimationTask(WeShopUserInfoView view)
  {
    this.userInfoView = view;
  }

  @Override
  protected final void onPreExecute()
  {
    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
    super.onPreExecute();
  }

  // Publishes one progress step every 10 ms until the total distance is covered
  private Void runSteps(Integer[] params)
  {
    // The step count is the total divided by the step size, rounded up. A total of 25 with a step
    // of -10 gives 3 steps. The step must not be zero.
    Integer fullSteps = Integer.valueOf(params[0].intValue() / Math.abs(params[1].intValue()));
    Integer stepCount;
    if (params[0].intValue() % Math.abs(params[1].intValue()) != 0)
      stepCount = Integer.valueOf(1 + fullSteps.intValue());
    else
      stepCount = fullSteps;
    for(int i = 0; ; i++)
    {
        if (i >= stepCount.intValue())
            return null;
      // Each update carries the total, the signed step and the 1-based step index.
      publishProgress(new Integer[] {params[0], params[1], Integer.valueOf(i + 1) });
      try
      {
        Thread.sleep(10L);
      }
      catch(InterruptedException e)
      {
        // An interruption is only logged, and the steps go on.
        e.printStackTrace();
      }
    }
  }

  // The last step only moves by the remainder of the total distance
  protected final void applyStep(Integer[] values)
  {
    // For a total of 25 and a step of 10, step 3 gives distance=30 and remaining=-5, so it moves
    // 5. With a step of -10 it moves -5.
    int distance = Math.abs(values[1].intValue()) * values[2].intValue();
    int remaining = values[0].intValue() - distance;
    if(values[1].intValue() < 0) {
        if(remaining > 0) {
            distance = values[1].intValue();
        } else {
            distance = -(Math.abs(values[1].intValue()) - Math.abs(remaining));
        }
    } else {
        if(remaining > 0) {
            distance = values[1].intValue();
        } else {
            distance = Math.abs(values[1].intValue()) - Math.abs(remaining);
        }
    }
    WeShopUserInfoView.applyScrollOffset(this.userInfoView,distance);
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    return runSteps((Integer[])params);
  }

  @Override
  protected final void onProgressUpdate(Object[] values)
  {
    applyStep((Integer[])values);
  }
}
