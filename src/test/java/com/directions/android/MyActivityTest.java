/*
 * Robolectric tests of the beach activity, judged by the lines the map prints to standard out. The
 * instance initializer redirects those lines into screen for each test. The tests cover the beach
 * list by index, one button per beach, accepting a last known fix or waiting for a better update,
 * and what a beach click draws when routing succeeds or fails. Each test launches through
 * Start.launch, so AsyncTasks run inline and location permissions are granted.
 */
package com.directions.android;

import static com.directions.android.Start.click;
import static com.directions.android.Start.fix;
import static com.directions.android.Start.launch;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.location.LocationManager;
import android.os.Looper;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import directions.DirectionsServer;

@RunWith(RobolectricTestRunner.class)
public class MyActivityTest {
	private final ByteArrayOutputStream screen = new ByteArrayOutputStream();
	private final ShadowLocationManager locations = shadowOf(
			RuntimeEnvironment.getApplication().getSystemService(LocationManager.class));

	{
		// Autoflush makes every println land in screen at once.
		System.setOut(new PrintStream(screen, true));
	}

	/**
	 * Exactly eighteen beach marker lines, one for each beach.
	 */
	private static final String BEACH_MARKERS = "(marker [0-9.]+,[0-9.]+ beach_marker\n){18}";

	private void assertScreen(String regex) {
		assertTrue(screen.toString(), screen.toString().matches(regex));
	}

	@Test
	public void beachesByIndex() {
		assertEquals("[\"61.119737\",\"28.459295\"]", new Beaches().getLocation(0).toString());
		// Index 18 is one past the last of the eighteen beaches, so the result is null.
		assertNull(new Beaches().getLocation(18));
	}

	@Test
	public void startShowsOneButtonPerBeach() throws Exception {
		LinearLayout buttons = launch(null).findViewById(R.id.beachesButton);
		assertEquals(18, buttons.getChildCount());
		for (int i = 0; i < 18; i++) {
			Button button = (Button) buttons.getChildAt(i);
			assertEquals(i, button.getId());
			assertEquals(new Beaches().getBeaches().getJSONObject(i).getString("name"), button.getText());
		}
	}

	@Test
	public void goodFixCentresMapAndAddsBeachMarkers() {
		launch(fix("61.05", "28.1", "29.9"));
		// An accuracy of 29.9 counts as a good fix. It is used at once, and no update listener
		// stays registered.
		assertScreen("(?s).*camera centre 61.05,28.1\ncamera zoom 11.0\n" + BEACH_MARKERS);
		assertTrue(locations.getRequestLocationUpdateListeners().isEmpty());
	}

	@Test
	public void noFixOrPoorFixWaitsForUpdatesUntilGoodFixOrClose() {
		MyActivity activity = launch(null);
		// Setting up and destroying a second activity must leave only the first activity's request
		// on each provider.
		Robolectric.buildActivity(MyActivity.class).setup().destroy();
		assertEquals(1, locations.getLocationRequests(LocationManager.GPS_PROVIDER).size());
		assertEquals(1, locations.getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
		locations.simulateLocation(fix("61.05", "28.1", "30"));
		shadowOf(Looper.getMainLooper()).idle();
		// An accuracy of 30 is not good enough, so start stays unset. The later value of 5 is
		// accepted.
		assertNull(activity.start);
		locations.simulateLocation(fix("61.05", "28.1", "5"));
		shadowOf(Looper.getMainLooper()).idle();
		assertScreen("(?s).*camera centre 61.05,28.1\ncamera zoom 11.0\n" + BEACH_MARKERS);
		assertTrue(locations.getRequestLocationUpdateListeners().isEmpty());
	}

	@Test
	public void clickOnBeachDrawsRouteUnlessRoutingFails() throws Exception {
		System.setProperty("directions.url", DirectionsServer.start());
		MyActivity activity = launch(fix("61.05", "28.1", "10"));
		// Clearing here makes the regex see only what the click prints.
		screen.reset();
		click(activity.findViewById(5));
		// The route runs from the fix through three intermediate points to beach button 5 at
		// 60.806499,27.998424, followed by start and end markers.
		assertScreen("map clear\n" + BEACH_MARKERS + "line #ff0000ff width 10.0 points \\[61.05,28.1(, [0-9.]+,[0-9.]+){3}, "
				+ "60.806499,27.998424]\nmarker 61.05,28.1 start_blue\nmarker 60.806499,27.998424 end_green\n");

		// The test expects this address to be unreachable, so routing fails and only the cleared
		// map and markers are printed.
		System.setProperty("directions.url", "http://127.0.0.1:1/json");
		screen.reset();
		click(activity.findViewById(5));
		assertScreen("map clear\n" + BEACH_MARKERS);
	}
}
