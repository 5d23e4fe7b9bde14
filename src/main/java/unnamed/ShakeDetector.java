/*
 * Listens to the accelerometer and turns strong jolts into onShake calls. start must be called for
 * events to arrive, and stop ends them.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Runs onShake for each shake of the device: an acceleration above 2.5 g, at most once a second.
 */
public final class ShakeDetector implements SensorEventListener {
	private SensorManager sensorManager;
	private Runnable onShake;
	/**
	 * 0 at first, so the first strong jolt always passes the one-second check.
	 */
	private long lastShake;

	public ShakeDetector(Context context, Runnable onShake) {
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		this.onShake = onShake;
	}

	public void start() {
		Sensor accelerometer = this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// On a device without an accelerometer nothing is registered, and onShake never runs.
		if (accelerometer != null) {
			this.sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
		}
	}

	public void stop() {
		// Unregisters this listener from every sensor.
		this.sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// The magnitude is divided by g, so a device at rest reads about 1. The values (0, 9.81,
		// 24.5) give about 26.4 / 9.81, roughly 2.69, which counts as a shake.
		double force = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
		long now = System.currentTimeMillis();
		// Jolts within 1000 ms of the last accepted one are ignored, so one shake does not fire
		// several times.
		if (force > 2.5 && now - this.lastShake > 1000) {
			this.lastShake = now;
			this.onShake.run();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
