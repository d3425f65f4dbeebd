/*
 * Asks a directions web service for a route between two points as an Android background task.
 * execute(start, end) tells the listeners onRoutingStart, sends a GET with origin, destination and
 * mode to the service, and turns the answer's steps into a PolylineOptions that starts at the first
 * step's start and runs through each step's end. A status other than OK, an unreachable service or
 * an answer that cannot be read ends in onRoutingFailure.
 */
package com.directions.route;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONObject;

public class Routing extends AsyncTask<LatLng, Void, PolylineOptions> {
	/**
	 * The service's base address; the system property directions.url points it elsewhere.
	 */
	public static final String DEFAULT_URL = "https://maps.googleapis.com/maps/api/directions/json";

	public enum TravelMode {
		DRIVING("driving");

		protected final String value;

		TravelMode(String value) {
			this.value = value;
		}
	}

	private final TravelMode travelMode;
	private final List<RoutingListener> listeners = new ArrayList<RoutingListener>();

	public Routing(TravelMode travelMode) {
		this.travelMode = travelMode;
	}

	public void registerListener(RoutingListener listener) {
		listeners.add(listener);
	}

	@Override
	protected void onPreExecute() {
		for (RoutingListener listener : listeners) {
			listener.onRoutingStart();
		}
	}

	@Override
	protected PolylineOptions doInBackground(LatLng... points) {
		try {
			String url = System.getProperty("directions.url", DEFAULT_URL) + "?origin="
					+ points[0].latitude + "," + points[0].longitude + "&destination="
					+ points[1].latitude + "," + points[1].longitude + "&mode=" + travelMode.value;
			InputStream in = new URL(url).openStream();
			JSONObject answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
			in.close();
			if (!"OK".equals(answer.getString("status"))) {
				return null;
			}
			List<LatLng> route = new ArrayList<LatLng>();
			JSONArray legs = answer.getJSONArray("routes").getJSONObject(0).getJSONArray("legs");
			for (int i = 0; i < legs.length(); i++) {
				JSONArray steps = legs.getJSONObject(i).getJSONArray("steps");
				for (int j = 0; j < steps.length(); j++) {
					if (route.isEmpty()) {
						route.add(toLatLng(steps.getJSONObject(j).getJSONObject("start_location")));
					}
					route.add(toLatLng(steps.getJSONObject(j).getJSONObject("end_location")));
				}
			}
			return new PolylineOptions().addAll(route);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static LatLng toLatLng(JSONObject location) throws Exception {
		return new LatLng(location.getDouble("lat"), location.getDouble("lng"));
	}

	@Override
	protected void onPostExecute(PolylineOptions result) {
		for (RoutingListener listener : listeners) {
			if (result == null) {
				listener.onRoutingFailure();
			} else {
				listener.onRoutingSuccess(result);
			}
		}
	}
}
