// Stand-in for Google's map: each call prints a line of what it would draw.
package com.google.android.gms.maps;

import android.content.res.Resources;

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

	/**
	 * A marker without an icon throws here, whereas Google's map draws its default marker.
	 */
	public void addMarker(MarkerOptions options) {
		System.out.println("marker " + options.getPosition() + " "
				+ resources.getResourceEntryName(options.getIcon().resourceId));
	}

	public void addPolyline(PolylineOptions options) {
		System.out.println("line " + options);
	}

	public void moveCamera(CameraUpdate update) {
		System.out.println("camera " + update);
	}

	public void animateCamera(CameraUpdate update) {
		System.out.println("camera " + update);
	}
}
