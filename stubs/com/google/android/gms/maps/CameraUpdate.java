// Stand-in for Google's camera move, as the map prints it.
package com.google.android.gms.maps;

public class CameraUpdate {
	private final String move;

	CameraUpdate(String move) {
		this.move = move;
	}

	@Override
	public String toString() {
		return move;
	}
}
