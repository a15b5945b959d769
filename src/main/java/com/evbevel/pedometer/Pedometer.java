/*
 * Start resets the step count and clock, registers this activity for accelerometer readings, and
 * disables itself, so each screen records at most one run. onSensorChanged turns each rising edge
 * of acceleration into onStep, which refreshes the display and calls stopRun once the distance
 * reaches 1,600 m. stopRun releases the sensor before saveRun stores the run locally and posts it
 * from a background task. The history screen opens and this screen finishes only after the post
 * returns.
 */
package com.evbevel.pedometer;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evbevel.armycalling.DataStorage;
import com.evbevel.armycalling.R;
import com.evbevel.armycalling.SqlHandler;
import com.evbevel.armycalling.dao.MessageDao;
import com.evbevel.armycalling.info.MessageInfo;
import com.evbevel.armycalling.service.IChatWebService;
import com.evbevel.armycalling.service.ServiceFactory;
import com.evbevel.armycalling.util.CommonUtil;
import com.evbevel.pullups.PullupsHistroy;

import java.util.Locale;

/**
 * Records one run: Start counts the steps that the accelerometer gives, showing steps, distance and
 * time; Stop, or reaching 1,600 m, keeps the run in the pedometer history, sends it to the server
 * and opens the history.
 */
public class Pedometer extends Activity implements StepListener, SensorEventListener {
	/** Metres covered by one step. */
	static final float STEP_LENGTH = 0.762f;
	/** A step is counted when the acceleration rises above HIGH after falling below LOW (m/s2). */
	static final float HIGH = 12f;
	static final float LOW = 10.5f;

	SensorManager sensorManager;
	TextView stepValue, distanceValue, timeValue;
	Button start, stop;
	int steps;
	/**
	 * Set from elapsedRealtime at Start, in milliseconds, so the run time is not affected when the
	 * wall clock is changed.
	 */
	long startTime;
	/**
	 * Set by a count and cleared only below LOW. The gap between HIGH and LOW keeps a magnitude
	 * hovering near 12 from counting many steps.
	 */
	boolean peak;
	DataStorage mDataStorage = new DataStorage();
	IChatWebService service;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pedometer_new);
		stepValue = (TextView) findViewById(R.id.step_value);
		distanceValue = (TextView) findViewById(R.id.distance_value);
		timeValue = (TextView) findViewById(R.id.timers);
		start = (Button) findViewById(R.id.start);
		stop = (Button) findViewById(R.id.stop);
		// Stop stays off until Start has registered the sensor and set the clock.
		stop.setEnabled(false);
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Built once with the token stored when the screen is created.
		service = new ServiceFactory().getChatWebService(new SqlHandler(this), mDataStorage.getToken(this));
		start.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				steps = 0;
				startTime = SystemClock.elapsedRealtime();
				sensorManager.registerListener(Pedometer.this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
						SensorManager.SENSOR_DELAY_GAME);
				// Start is never enabled again, so a second run needs a new screen.
				start.setEnabled(false);
				stop.setEnabled(true);
				passValue();
			}
		});
		stop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				stopRun();
			}
		});
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// Magnitude of the acceleration vector including gravity, so a device at rest reads about
		// 9.8, which is below LOW.
		double acceleration = Math.sqrt(x * x + y * y + z * z);
		// Example: readings 9.8, 12.5, 11, 10.2 and 12.3 count two steps. 12.5 counts and sets
		// peak, 11 lies between the thresholds, 10.2 clears peak, and 12.3 counts again.
		if (!peak && acceleration > HIGH) {
			peak = true;
			onStep();
		} else if (peak && acceleration < LOW) {
			peak = false;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onStep() {
		steps++;
		passValue();
		// The army's run is 1.6 km: reaching it ends the run as Stop does.
		if (metres() >= 1600) {
			stopRun();
		}
	}

	/** Ends the run: lets go of the sensor, then keeps and sends the run. */
	void stopRun() {
		// Releasing the sensor first stops further readings from adding steps or calling stopRun
		// again.
		sensorManager.unregisterListener(this);
		stop.setEnabled(false);
		passValue();
		saveRun();
	}

	/** Shows the steps, distance and time of the run so far. */
	public void passValue() {
		stepValue.setText(String.valueOf(steps));
		distanceValue.setText(metres() + " M");
		timeValue.setText(duration());
	}

	int metres() {
		// Rounds to whole metres: 10 steps make 7.62, which is shown as 8.
		return Math.round(steps * STEP_LENGTH);
	}

	/** The run's time as NWebServiceHandler.sendUserPedometer reads it: "M m S s ". */
	String duration() {
		// Whole seconds, truncated: 125.9 s gives "2 m 5 s ".
		long secs = (SystemClock.elapsedRealtime() - startTime) / 1000;
		return secs / 60 + " m " + secs % 60 + " s ";
	}

	/**
	 * Keeps the run as getUserStepsHistory and getPedoData read it back (kilometres in the steps
	 * column, metres as the distance), sends it, and opens the pedometer history.
	 */
	void saveRun() {
		final MessageInfo run = new MessageInfo();
		// Example: 1600 m gives "1.6". Locale.US keeps the decimal point a dot whatever the device
		// locale is.
		String km = String.format(Locale.US, "%.1f", metres() / 1000f);
		// The parts are read as day, month and year, in that order.
		String[] date = CommonUtil.getDateDayTime().split("-");
		run.setStepscount(km);
		run.setDistance(String.valueOf(metres()));
		run.setTimedurations(duration());
		run.setDay(date[0]);
		run.setMonth(date[1]);
		run.setYear(date[2]);
		// "1" marks a run that reached 1,600 m; "0" marks one stopped earlier.
		run.setStatus(metres() >= 1600 ? "1" : "0");
		// Stored before the send starts, so the local history holds the run whatever the post
		// returns.
		new MessageDao(new SqlHandler(this)).addPedometerHistory(run, this);
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				// A network call, so it runs on the background thread.
				service.sendUserPedometer(run);
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Runs on the main thread after the send, whatever its outcome. The target extra
				// selects the pedometer history on that screen.
				Intent history = new Intent(Pedometer.this, PullupsHistroy.class);
				history.putExtra("target", "pedometer");
				startActivity(history);
				finish();
			}
		}.execute();
	}

	@Override
	protected void onDestroy() {
		// Also releases the sensor when the screen closes mid-run without Stop.
		sensorManager.unregisterListener(this);
		super.onDestroy();
	}
}
