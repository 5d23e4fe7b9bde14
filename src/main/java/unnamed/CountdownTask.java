/*
 * Counts down on a background thread, putting the seconds left into the send-code button's label
 * once per second. The button is disabled before the count starts and re-enabled with its
 * send-code label after it ends.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3571048.view.WeShopLoginView;

public final class CountdownTask extends AsyncTask
{
  CountdownTask(WeShopLoginView pageView)
  {
    this.pageView = pageView;
  }

  protected final Object doInBackground(Object[] params)
  {
    return runCountdown((Integer[])params);
  }

  protected final void onPostExecute(Object result)
  {
    WeShopLoginView.getSendCodeButton(this.pageView).setEnabled(true);
    WeShopLoginView.getSendCodeButton(this.pageView).setText(R.string.send_code);
  }

  protected final void onProgressUpdate(Object[] values)
  {
    Integer[] secondsLeft = (Integer[])values;
    // The '#' in the countdown string is replaced by the seconds left, so a value of 60 shows 60
    // where the '#' was.
    WeShopLoginView.getSendCodeButton(this.pageView).setText(WeShopLoginView.getActivity(this.pageView).getString(R.string.resend_countdown).replace("#", String.valueOf(secondsLeft[0])));
  }

  protected final void onPreExecute()
  {
    WeShopLoginView.getSendCodeButton(this.pageView).setEnabled(false);
  }
  
  private WeShopLoginView pageView;
  
  private Void runCountdown(Integer[] startSeconds)
  {
    // Counts down inclusively to 0, so a start of 60 publishes 61 values and takes about 61
    // seconds. An interruption is only printed, and the loop goes on.
    for (int i = startSeconds[0].intValue(); i >= 0; i--)
    {
      publishProgress(new Integer[] { Integer.valueOf(i) });
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
    return null;
  }
}
