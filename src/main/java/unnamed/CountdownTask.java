package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3571048.view.WeShopLoginView;

/**
 * Disables the send-code button, shows the seconds left once per second, then re-enables it with
 * its normal text.
 */
public final class CountdownTask extends AsyncTask
{
  CountdownTask(WeShopLoginView paramWeShopLoginView)
  {
    this.pageView = paramWeShopLoginView;
  }

  protected final Object doInBackground(Object[] paramArrayOfParams)
  {
    return runCountdown((Integer[])paramArrayOfParams);
  }

  protected final void onPostExecute(Object paramObject)
  {
    WeShopLoginView.getSendCodeButton(this.pageView).setEnabled(true);
    WeShopLoginView.getSendCodeButton(this.pageView).setText(R.string.send_code);
  }

  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    // "#" in the template string is replaced by the seconds remaining.
    WeShopLoginView.getSendCodeButton(this.pageView).setText(WeShopLoginView.getActivity(this.pageView).getString(R.string.resend_countdown).replace("#", String.valueOf(arrayOfInteger[0])));
  }

  protected final void onPreExecute()
  {
    WeShopLoginView.getSendCodeButton(this.pageView).setEnabled(false);
  }
  
  private WeShopLoginView pageView;
  
  private Void runCountdown(Integer[] paramArrayOfInteger)
  {
    // The count is inclusive. Starting from 60 publishes 61 values, 60 down to 0.
    for (int i = paramArrayOfInteger[0].intValue(); i >= 0; i--)
    {
      publishProgress(new Integer[] { Integer.valueOf(i) });
      try
      {
        Thread.sleep(1000L);
      }
      catch (InterruptedException localInterruptedException)
      {
        // An interrupt is only logged, and the loop moves on to the next second.
        localInterruptedException.printStackTrace();
      }
    }
    return null;
  }
}
