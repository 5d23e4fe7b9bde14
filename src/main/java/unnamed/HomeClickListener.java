package unnamed;

import android.content.Intent;
import android.view.View;

import cn.ralrotra.client3571048.main;

final class HomeClickListener implements View.OnClickListener 
{
    private ViewerMenuAdapter adapter;

    HomeClickListener(ViewerMenuAdapter adapter)
    {
        this.adapter = adapter;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(this.adapter.context, main.class);
        // FLAG_ACTIVITY_CLEAR_TOP together with FLAG_ACTIVITY_SINGLE_TOP: an existing
        // main instance is brought to the front and receives the intent, and the activities above
        // it are finished.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.context.startActivity(intent);
    }
}
