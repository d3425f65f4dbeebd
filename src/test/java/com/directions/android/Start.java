/*
 * Helpers that the other tests share, plus a runnable start test that lists the beach buttons and
 * may click one. fix builds a GPS Location from latitude, longitude and accuracy strings. launch
 * grants location permissions, sets the last known GPS location and makes AsyncTasks run on the
 * calling thread before it sets up the activity. click performs a click and then drains the main
 * looper, so posted work such as a routing result has run before the caller checks output.
 */
package com.directions.android;

import static android.location.LocationManager.GPS_PROVIDER;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import directions.DirectionsServer;

// The app's start (see README), and the launch that the tests share
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Needs at least three values. Text that is not a number throws NumberFormatException.
	 */
	static Location fix(String... f) {
		Location l = new Location(GPS_PROVIDER);
		l.setLatitude(Double.parseDouble(f[0]));
		l.setLongitude(Double.parseDouble(f[1]));
		l.setAccuracy(Float.parseFloat(f[2]));
		return l;
	}

	static MyActivity launch(Location lastKnown) {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION);
		shadowOf(app.getSystemService(android.location.LocationManager.class))
				.setLastKnownLocation(GPS_PROVIDER, lastKnown);
		// doInBackground then runs during execute, so its result is already posted when the looper
		// is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return Robolectric.buildActivity(MyActivity.class).setup().get();
	}

	static void click(View button) {
		button.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void start() throws Exception {
		// When fix is unset, splitting an empty string gives one element, so the activity starts
		// with no fix. A value such as 61.05,28.1,10 supplies a fix.
		String[] f = System.getProperty("fix", "").split(",");
		System.setProperty("directions.url", DirectionsServer.start());
		LinearLayout buttons = launch(f.length < 3 ? null : fix(f)).findViewById(R.id.beachesButton);
		View chosen = null;
		for (int i = 0; i < buttons.getChildCount(); i++) {
			Button button = (Button) buttons.getChildAt(i);
			System.out.println("button " + button.getId() + " " + button.getText());
			// The last button whose text equals the beach property wins. If the property is unset,
			// nothing matches and nothing is clicked.
			chosen = button.getText().toString().equals(System.getProperty("beach")) ? button : chosen;
		}
		if (chosen != null) {
			click(chosen);
		}
	}
}
