/*
 * Runs Routing against the local directions server and records every listener call in calls, then
 * checks the whole sequence at once. A good route gives start and five points. A start latitude of
 * 95 is refused by the server, and an unreachable address fails to connect, so both end in start
 * followed by failure.
 */
package com.directions.route;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import directions.DirectionsServer;

@RunWith(RobolectricTestRunner.class)
public class RoutingTest implements RoutingListener {
	private String calls = "";

	public void onRoutingStart() {
		calls += "start ";
	}

	public void onRoutingSuccess(PolylineOptions mPolyOptions) {
		calls += mPolyOptions.getPoints() + " ";
	}

	public void onRoutingFailure() {
		calls += "failure ";
	}

	private void route(double startLatitude) {
		Routing routing = new Routing(Routing.TravelMode.DRIVING);
		routing.registerListener(this);
		routing.execute(new LatLng(startLatitude, 28.1), new LatLng(60.8, 28.3));
		// Idling runs the posted onPostExecute, so calls is updated before the next route.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void routeRunsFromStartToEndOrFails() throws Exception {
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		System.setProperty("directions.url", DirectionsServer.start());
		route(61.6);
		// Off the globe
		route(95);
		System.setProperty("directions.url", "http://127.0.0.1:1/json");
		route(61.6);
		// The five points are the origin, three ends of the server's four equal steps, and the
		// destination.
		assertTrue(calls, calls.matches("start \\[61.6,28.1(, [0-9.]+,[0-9.]+){3}, 60.8,28.3] start failure start failure "));
	}
}
