/*
 * Slides the activity by a total distance in fixed steps. doInBackground only works out how many
 * steps there are and publishes one progress call for each. onProgressUpdate, on the UI thread,
 * turns each call into a move of one step, or of the remainder on the last one. The activity's
 * moving flag is set to true before the slide starts and cleared after it ends.
 */
package unnamed;

import android.os.AsyncTask;

import cn.ralrotra.client3571048.BaseActivity;

public final class PageSlideTask extends AsyncTask<Integer, Integer, Void> {
	
	private BaseActivity activity;
	
	public PageSlideTask(BaseActivity activity) {
		super();
		this.activity = activity;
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
		int steps = (params[0] 
				/ Math.abs(params[1]));
		if ((params[0] 
				% Math.abs(params[1])) != 0) {
			++steps;
		}
		for (int i = 0; 
				i < steps; ++i) {
			// The whole distance, the step and the 1-based step number are passed along, so each
			// update can work out its own share.
			publishProgress(params[0], params[1], i+1);
		}
		return null;
	}
	
	@Override
	protected final void onProgressUpdate(Integer... progress) {
		// distance is what remains after this step. For total 100 and step -30, the remaining
		// values for steps 1 to 4 are 70, 40, 10 and -20.
		int distance = Math.abs(progress[1]) * progress[2];
		distance = progress[0] - distance;
		// While something still remains, a full step in the step's sign is moved. Otherwise the
		// step is cut by the overshoot. In the example the moves are -30, -30, -30 and then
		// -(30-20) = -10, which adds up to -100.
		if (progress[1] < 0) {
			if (distance > 0) {
				distance = progress[1];
			} else {
				distance = (Math.abs(progress[1]) - Math.abs(distance));
				distance = -distance;
			}
		} else {
			if (distance > 0) {
				distance = progress[1];
			} else {
				distance = (Math.abs(progress[1]) - Math.abs(distance));
			}
		}
		BaseActivity.moveBy(this.activity, distance);
	}
	
	@Override
	protected final void onPostExecute(Void result) {
		BaseActivity.setMoving(this.activity, false);	
		super.onPostExecute(result);
	}
}
