// Stand-in for Google's camera moves.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {
	public static CameraUpdate newLatLng(LatLng centre) {
		return new CameraUpdate("centre " + centre);
	}

	public static CameraUpdate zoomTo(float zoom) {
		return new CameraUpdate("zoom " + zoom);
	}
}
