/*
 * Checks the phone number before a verification code is requested. An empty field or any length
 * other than 11 shows a long toast. Otherwise the request runs on a new thread while a 60-second
 * countdown starts on the send-code button.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import cn.ralrotra.client3571048.view.WeShopLoginView;

public final class LoginSendCodeClickListener implements View.OnClickListener {
    public LoginSendCodeClickListener(WeShopLoginView pageView){
    	this.pageView = pageView;
    }
    
    public final void onClick(View view) {
    	if (WeShopLoginView.getPhoneInput(pageView).getText().length() == 0)
          Toast.makeText(WeShopLoginView.getActivity(pageView), R.string.phone_empty, Toast.LENGTH_LONG).show();
      else if (WeShopLoginView.getPhoneInput(pageView).getText().length() != 11)
        Toast.makeText(WeShopLoginView.getActivity(pageView), R.string.phone_invalid, Toast.LENGTH_LONG).show();
      else {
        // The countdown does not wait for the request, so the button stays disabled for the full
        // count even if sending fails.
        new Thread(new LoginSendCodeRunnable(this)).start();
        new CountdownTask(pageView).execute(new Integer[] { Integer.valueOf(60) });
    }
    
    }
    
  final WeShopLoginView pageView;
    
}
