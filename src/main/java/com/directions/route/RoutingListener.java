package com.directions.route;

import com.google.android.gms.maps.model.PolylineOptions;

/**
 * Told by Routing when a request starts and how it ends.
 */
public interface RoutingListener {
	public void onRoutingStart();

	public void onRoutingSuccess(PolylineOptions mPolyOptions);

	public void onRoutingFailure();
}
