/*
 * Inflates the label layout and exposes its line view and main text view as public fields, so
 * callers can set the text or change the line directly.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ralrotra.client3571048.BaseActivity;
import cn.ralrotra.client3571048.R;

public final class TextLabelLayout extends LinearLayout {
	public View line;
	public TextView titleText;
	public TextLabelLayout(BaseActivity activity, Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.label, this);
		this.line = this.findViewById(R.id.textlabel_line);
		this.titleText = (TextView) this.findViewById(R.id.textlabel_maintext);
	}
	
}
