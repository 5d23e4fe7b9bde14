/*
 * Although onClick is empty, the dialog still closes, since AlertDialog dismisses itself after a
 * button press.
 */
package unnamed;

import android.content.DialogInterface;

import cn.ralrotra.client3571048.view.WeShopLoginView;

/**
 * Dialog listener that does nothing. The constructor ignores its argument.
 */
public final class LoginMessageOkListener  implements DialogInterface.OnClickListener{
    public LoginMessageOkListener(WeShopLoginView view){
    	
    }

	public final void onClick(DialogInterface dialog, int which) {
		
	}
}
