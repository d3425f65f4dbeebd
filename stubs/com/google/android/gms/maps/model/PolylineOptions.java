// Stand-in for Google's line settings.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class PolylineOptions {
	private final List<LatLng> points = new ArrayList<LatLng>();
	/**
	 * Color and width start at 0, unlike Google's default of black at width 10.
	 */
	private int color;
	private float width;

	public PolylineOptions color(int color) {
		this.color = color;
		return this;
	}

	public PolylineOptions width(float width) {
		this.width = width;
		return this;
	}

	public PolylineOptions addAll(Iterable<LatLng> points) {
		points.forEach(this.points::add);
		return this;
	}

	public List<LatLng> getPoints() {
		return points;
	}

	@Override
	public String toString() {
		return "#" + Integer.toHexString(color) + " width " + width + " points " + points;
	}
}
