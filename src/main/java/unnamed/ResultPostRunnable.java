/*
 * Shows a failed load result on the UI thread. The list view reports the error through showError,
 * and its list is then replaced by a single-row SimpleAdapter that displays the result's message.
 */
package unnamed;

import cn.ralrotra.client3571048.view.CListFullView;

import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

final class ResultPostRunnable
  implements Runnable
{
  private FetchRunnable fetcher;
  private LoadResult result;
  private String text;

  ResultPostRunnable(FetchRunnable fetchRunnable, LoadResult loadResult, String message)
  {
    this.fetcher = fetchRunnable;
    this.result = loadResult;
    this.text = message;
  }

  public final void run()
  {
    this.fetcher.view.showError(this.result);
    // a single row showing the message
    ArrayList rows = new ArrayList();
    HashMap row = new HashMap();
    row.put("text", this.text);
    rows.add(row);
    // The "text" key binds the message to the message_text view of the list_message_row layout.
    SimpleAdapter adapter = new SimpleAdapter(CListFullView.getActivity(this.fetcher.view), rows, R.layout.list_message_row, new String[] { "text" }, new int[] { R.id.message_text });
    CListFullView.getListView(this.fetcher.view).setAdapter(adapter);
  }
}
