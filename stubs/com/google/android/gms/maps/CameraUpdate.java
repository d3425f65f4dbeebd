/*
 * Stand-in for Google Play services' camera move: it holds the move as the text the map prints.
 */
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
