package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3571048.BaseActivity;

public final class ChunkedProgressTask extends AsyncTask<Integer, Integer, Void> {
	
	private BaseActivity activity;
	
	public ChunkedProgressTask(BaseActivity parent) {
		super();
		this.activity = parent;
	}
	
	@Override
	protected final void onPreExecute() {
		BaseActivity.setMoving(this.activity, true);
		super.onPreExecute();
	}
	
	@Override
	protected final Void doInBackground
		(Integer... params) {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		int pagenum = (params[0] 
				/ Math.abs(params[1]));
		if ((params[0] 
				% Math.abs(params[1])) != 0) {
			++pagenum;
		}
		for (int i = 0; 
				i < pagenum; ++i) {
			publishProgress(params[0], params[1], i+1);
		}
		return null;
	}
	
	@Override
	protected final void onProgressUpdate(Integer... progress) {
		int startWidth = Math.abs(progress[1]) * progress[2];
		startWidth = progress[0] - startWidth;
		if (progress[1] < 0) {
			if (startWidth > 0) {
				startWidth = progress[1];
			} else {
				startWidth = (Math.abs(progress[1]) - Math.abs(startWidth));
				startWidth = -startWidth;
			}
		} else {
			if (startWidth > 0) {
				startWidth = progress[1];
			} else {
				startWidth = (Math.abs(progress[1]) - Math.abs(startWidth));
			}
		}
		BaseActivity.moveBy(this.activity, startWidth);
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		BaseActivity.setMoving(this.activity, false);	
		super.onPostExecute(result);
	}
}
