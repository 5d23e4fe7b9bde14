/*
 * Logs the user out when the confirm button is pressed. It clears the static login string and
 * blanks the stored login, username and password entries. It then sets result 1, resets two values
 * in the default preferences and finishes the activity.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
	private AccountClickListener owner;

	LogoutConfirmListener(final AccountClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ApiConfig.loginStr = "";
		SharedPreferences mySharedPreferences = this.owner.owner.activity.getSharedPreferences("login", Context.MODE_PRIVATE); 
        SharedPreferences.Editor editor = mySharedPreferences.edit(); 
        editor.putString("loginstr", ""); 
        editor.putString("username", ""); 
        editor.putString("password", ""); 
        // commit writes synchronously, so the cleared entries are saved before the activity
        // finishes.
        editor.commit(); 
        this.owner.owner.activity.setResult(1);
        SharedPreferences prefs = this.owner.owner.activity.getBaseContext().getSharedPreferences("cn.ralrotra.client3571048_preferences",
				Context.MODE_PRIVATE);
        PreferenceWriter settings = new PreferenceWriter(prefs);
        settings.put("TSID", "");
        settings.put("haveSend", false);
        this.owner.owner.activity.finish();
	}
}
