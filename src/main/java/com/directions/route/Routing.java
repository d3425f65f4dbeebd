/*
 * Asks the directions web service (system property directions.url) in the background for a route;
 * a status other than OK, an unreachable service or an unreadable answer ends in onRoutingFailure.
 */
package com.directions.route;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each instance runs once as an AsyncTask. Call registerListener before execute, because
 * onPreExecute and onPostExecute use the listener without a null check and would throw
 * NullPointerException.
 */
public class Routing extends AsyncTask<LatLng, Void, PolylineOptions> {
	public enum TravelMode {
		DRIVING
	}

	private final TravelMode travelMode;
	private RoutingListener listener;

	public Routing(TravelMode travelMode) {
		this.travelMode = travelMode;
	}

	public void registerListener(RoutingListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onPreExecute() {
		listener.onRoutingStart();
	}

	@Override
	protected PolylineOptions doInBackground(LatLng... points) {
		try {
			// points[0] is the origin and points[1] the destination. With fewer than two points
			// the index error is caught below and ends in failure. The mode is the enum name in
			// lower case, for example driving.
			String url = System.getProperty("directions.url",
					"https://maps.googleapis.com/maps/api/directions/json") + "?origin="
					+ points[0].latitude + "," + points[0].longitude + "&destination=" + points[1].latitude
					+ "," + points[1].longitude + "&mode=" + travelMode.name().toLowerCase();
			// A failed connection, a read error or text that is not JSON each throws, and the
			// catch below turns that into a null result.
			JSONObject answer = new JSONObject(new String(new URL(url).openStream().readAllBytes(), "UTF-8"));
			if (!"OK".equals(answer.getString("status"))) {
				return null;
			}
			List<LatLng> route = new ArrayList<>();
			// Only the first route is read. An empty routes array throws JSONException and so
			// gives failure.
			JSONArray legs = answer.getJSONArray("routes").getJSONObject(0).getJSONArray("legs");
			for (int i = 0; i < legs.length(); i++) {
				JSONArray steps = legs.getJSONObject(i).getJSONArray("steps");
				for (int j = 0; j < steps.length(); j++) {
					// The very first step adds both its start and its end. Every later step adds
					// only its end, because it begins where the previous step ended. For example,
					// four steps give five points.
					for (String name : route.isEmpty() ? new String[] { "start_location", "end_location" }
							: new String[] { "end_location" }) {
						JSONObject location = steps.getJSONObject(j).getJSONObject(name);
						route.add(new LatLng(location.getDouble("lat"), location.getDouble("lng")));
					}
				}
			}
			// Empty legs or steps give a line with no points, which still counts as success.
			return new PolylineOptions().addAll(route);
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	protected void onPostExecute(PolylineOptions result) {
		if (result == null) {
			listener.onRoutingFailure();
		} else {
			listener.onRoutingSuccess(result);
		}
	}
}
