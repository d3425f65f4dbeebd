/*
 * Callbacks that a Routing task makes on the main thread: first start, then either success or
 * failure.
 */
package com.directions.route;

import com.google.android.gms.maps.model.PolylineOptions;

public interface RoutingListener {
	void onRoutingStart();

	void onRoutingSuccess(PolylineOptions mPolyOptions);

	void onRoutingFailure();
}
