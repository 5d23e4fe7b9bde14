/*
 * Slides a detail page's panel in fixed-size steps. doInBackground works out how many steps cover
 * the distance and publishes one progress update per step, with short sleeps between them.
 * onProgressUpdate turns each update into a pixel offset on the UI thread. onPreExecute sets the
 * page's animating flag, which PanelToggleListener checks in order to ignore taps. onPostExecute
 * clears that flag, hides the panel if it was showing and flips the hidden flag.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Process;
import android.view.View;

import cn.ralrotra.client3571048.view.WeShopDetailPageView;

public final class PanelAnimationTask extends AsyncTask<Integer, Integer, Void> {
    private WeShopDetailPageView pageView;

    PanelAnimationTask(WeShopDetailPageView pageView) {
        this.pageView = pageView;
    }


    @Override
    protected final Void doInBackground(Integer[] params) {
        return animatePanel(params);
    }

    @Override
    protected final void onPostExecute(Void result) {
        // At this point the flag still holds the state from before the animation. A panel that was
        // visible and has just slid away is therefore made invisible before the flag is flipped.
        if (!WeShopDetailPageView.isPanelHidden(this.pageView).booleanValue()) {
            WeShopDetailPageView.getPanel(this.pageView).setVisibility(View.INVISIBLE);
        }
        WeShopDetailPageView.setPanelHidden(this.pageView, Boolean.valueOf(!WeShopDetailPageView.isPanelHidden(this.pageView).booleanValue()));
        WeShopDetailPageView.setAnimating(this.pageView, false);
        super.onPostExecute(result);
    }

    // Values are total distance, step size and step number; the last step only covers what is left.
    @Override
    protected final void onProgressUpdate(Integer[] values) {
        int offset = Math.abs(values[1].intValue()) * values[2].intValue();
        int remaining = values[0].intValue() - offset;

        // Example: distance 100 with step 15 at step number 7 gives offset 105 and remaining -5.
        // The last delta is then 15 - 5 = 10, and the seven deltas sum to 100. With step -22, the
        // fifth update gives -(22 - 10) = -12, and the deltas sum to -100.
        int delta = values[1].intValue() < 0 ? remaining > 0 ? values[1].intValue() : -(Math
                .abs(values[1].intValue()) - Math.abs(remaining)) : remaining > 0 ? values[1].intValue() : Math
                .abs(values[1].intValue()) - Math.abs(remaining);


        WeShopDetailPageView.offsetPanel(this.pageView, delta);
    }

    @Override
    protected final void onPreExecute() {
        WeShopDetailPageView.setAnimating(this.pageView, true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        super.onPreExecute();
    }

    private Void animatePanel(Integer[] params) {
        int steps;
        int distance;
        if (params.length == 2) {
            // Steps round up: distance 100 with step 15 gives 7 steps, while 90 gives 6. A params
            // length other than 2 publishes nothing, yet onPostExecute still flips the hidden
            // flag.
            if (params[0].intValue() % Math.abs(params[1].intValue()) == 0) {
                steps = params[0].intValue() / Math.abs(params[1].intValue());
            } else {
                steps = 1 + params[0].intValue() / Math.abs(params[1].intValue());
            }
            int step;
            for (step = 0; step < steps; step++) {
                publishProgress(new Integer[]{params[0], params[1], Integer.valueOf(step + 1)});
                try {
                    Thread.sleep(2);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // When opening, overshoot by a tenth of the height and come back.
            if (params[1].intValue() > 0) {

                // The bounce uses a quarter of the step, with integer division. Height 100 and
                // step 15 give distance 10 and a quarter of 3. That makes 4 updates going out (-3,
                // -3, -3, -1) and 4 coming back.
                distance = (params[0].intValue() * 10) / 100;

                int bounceSteps;
                if (distance % Math.abs(params[1].intValue() / 4) == 0) {
                    bounceSteps = distance / Math.abs(params[1].intValue() / 4);
                } else {
                    bounceSteps = 1 + distance / Math.abs(params[1].intValue() / 4);
                }
                for (int i = 0; i < bounceSteps; i++) {
                    publishProgress(new Integer[]{Integer.valueOf(distance), Integer.valueOf(-params[1].intValue() / 4), Integer.valueOf(i + 1)});
                    try {
                        Thread.sleep(20);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                for (int i = 0; i < bounceSteps; i++) {
                    publishProgress(new Integer[]{Integer.valueOf(distance), Integer.valueOf(params[1].intValue() / 4), Integer.valueOf(i + 1)});
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }
}
