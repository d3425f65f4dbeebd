/*
 * Shows one button per beach over a map, finds a starting location and asks Routing for a driving
 * route to the chosen beach. onCreate loads the Beaches data and calls handleStart, which takes a
 * last-known fix or otherwise registers for GPS and network updates. handleLocation accepts only a
 * fix under 30 m accuracy, then sets start, centres the camera and stops listening. A click stores
 * the button's index in endIndex and calls startRouting, which hands start and end to Routing; the
 * success callback draws the route line and the start and end markers.
 */
package com.directions.android;

import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.directions.route.Routing;
import com.directions.route.RoutingListener;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * An activity that shows beaches on a Google map and draws a driving route
 * from the current location to the chosen beach.
 */
public class MyActivity extends FragmentActivity implements
		RoutingListener, LocationListener {

	/**
	 * Set by handleLocation from an accepted fix; startRouting and onRoutingSuccess both read it.
	 */
	protected LatLng start;
	protected LatLng end;
	/**
	 * Position in the Beaches array, equal to the id of the clicked button.
	 */
	protected int endIndex;

	// Google Map
	protected GoogleMap map;
	private LocationManager locationManager;

	private Beaches beaches;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		beaches = new Beaches();
		// Query the map
		handleStart();

		Button btn;
		LinearLayout ln = findViewById(R.id.beachesButton);
		JSONArray obj = beaches.getBeaches();

		// One button per beach; the button id is the beach index
		for (int i = 0; i < obj.length(); i++) {
			btn = new Button(this);
			// Ids 0 to n-1 match the array positions, so the click handler can use getId directly
			// as the beach index.
			btn.setId(i);
			btn.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					setEndInt(view.getId());
					startRouting();
				}
			});
			try {
				btn.setText(obj.getJSONObject(i).getString("name"));
			} catch (JSONException e) {
				e.printStackTrace();
			}
			ln.addView(btn);
		}
	}

	public void startRouting() {
		JSONArray obj = beaches.getLocation(endIndex);
		try {
			// Turns the two coordinate strings into end, so index 0 gives LatLng(61.119737,
			// 28.459295).
			end = new LatLng(Double.parseDouble(obj.get(0).toString()),
					Double.parseDouble(obj.get(1).toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		map = fm.getMap();
		
		// Clearing removes the previous route and markers, so the beach markers are added back
		// before the new route is drawn.
		map.clear();
		addBeachMarkers();

		Routing routing = new Routing(Routing.TravelMode.DRIVING);
		routing.registerListener(this);
		routing.execute(start, end);
	}

	public void setEndInt(int id) {
		endIndex = id;
	}

	@Override
	public void onRoutingFailure() {
		// The Routing request failed
	}

	@Override
	public void onRoutingStart() {
		// The Routing Request starts
	}

	@Override
	public void onRoutingSuccess(PolylineOptions mPolyOptions) {
		// Only the points are taken from the result; the line gets its own blue colour and a width
		// of 10 pixels.
		PolylineOptions polyoptions = new PolylineOptions();
		polyoptions.color(Color.BLUE);
		polyoptions.width(10);
		polyoptions.addAll(mPolyOptions.getPoints());
		map.addPolyline(polyoptions);

		// Start marker
		MarkerOptions options = new MarkerOptions();
		options.position(start);
		options.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.start_blue));
		map.addMarker(options);

		// End marker
		options = new MarkerOptions();
		options.position(end);
		options.icon(BitmapDescriptorFactory
				.fromResource(R.drawable.end_green));
		map.addMarker(options);

	}

	public void handleStart() {
		// Init map and take the last known location from the enabled providers
		SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.map);
		map = fm.getMap();
		map.setMyLocationEnabled(true);
		locationManager = (LocationManager) this
				.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = locationManager.getProviders(true);
		Location l = null;
		
		// Enabled providers are checked from the end of the list, and the first non-null
		// last-known fix is used; if none exists, l stays null and handleLocation requests
		// updates.
		for (int i = providers.size() - 1; i >= 0; i--) {
			l = locationManager.getLastKnownLocation(providers.get(i));
			if (l != null)
				break;
		}
		handleLocation(l);

	}

	public void addBeachMarkers() {
		JSONArray obj = beaches.getBeaches();

		for (int i = 0; i < obj.length(); i++) {

			JSONArray thisPoint = null;
			try {
				thisPoint = obj.getJSONObject(i).getJSONArray("LatLng");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			LatLng point = null;
			try {
				point = new LatLng(Double.parseDouble(thisPoint.get(0)
						.toString()), Double.parseDouble(thisPoint.get(1)
						.toString()));
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			map.addMarker(new MarkerOptions().position(point).icon(
					BitmapDescriptorFactory
							.fromResource(R.drawable.beach_marker)));
		}
	}

	public void handleLocation(Location l) {
		if (l != null) {
			System.out.println("dafak?");
			// Only accept fixes accurate to under 30 m, otherwise keep listening
			if (l.getAccuracy() < 30) {
				System.out.println("j" + l.getAccuracy());
				start = new LatLng(l.getLatitude(), l.getLongitude());
				CameraUpdate center = CameraUpdateFactory.newLatLng(start);
				CameraUpdate zoom = CameraUpdateFactory.zoomTo(11);
				map.moveCamera(center);
				map.animateCamera(zoom);

				addBeachMarkers();
				// Stops further callbacks once start is set, so later fixes do not move the camera
				// again.
				locationManager.removeUpdates(this);
			} else {
				// Asks for updates at most every 1000 ms and 10 m from both providers; each update
				// arrives in onLocationChanged and comes back here.
				locationManager.requestLocationUpdates(
						LocationManager.GPS_PROVIDER, 1000, 10, this);
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 1000, 10, this);
			}
		} else {
			System.out.println("dafak2?");
			locationManager.requestLocationUpdates(
					LocationManager.GPS_PROVIDER, 1000, 10, this);
			locationManager.requestLocationUpdates(
					LocationManager.NETWORK_PROVIDER, 1000, 10, this);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		System.out.println(location.getAccuracy());
		// Each new fix goes through the same accuracy check as the last-known one.
		handleLocation(location);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationManager.removeUpdates(this);
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
