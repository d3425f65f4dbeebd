/*
 * Stand-in for Google Play services' map: no tiles are drawn; each call prints one line that
 * tells what a renderer would show (marker, line, camera), so a run can be read.
 */
package com.google.android.gms.maps;

import android.content.res.Resources;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

public class GoogleMap {
	private final Resources resources;

	GoogleMap(Resources resources) {
		this.resources = resources;
	}

	public void setMyLocationEnabled(boolean enabled) {
		System.out.println("map my-location " + enabled);
	}

	public void clear() {
		System.out.println("map clear");
	}

	public void addMarker(MarkerOptions options) {
		System.out.println("marker " + options.getPosition() + " "
				+ resources.getResourceEntryName(options.getIcon().getResourceId()));
	}

	public void addPolyline(PolylineOptions options) {
		StringBuilder line = new StringBuilder();
		for (LatLng point : options.getPoints()) {
			line.append(' ').append(point);
		}
		System.out.println(String.format("line #%08x width %s points %d:%s", options.getColor(),
				options.getWidth(), options.getPoints().size(), line));
	}

	public void moveCamera(CameraUpdate update) {
		System.out.println("camera " + update);
	}

	public void animateCamera(CameraUpdate update) {
		System.out.println("camera " + update);
	}
}
