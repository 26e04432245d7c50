/*
 * Location value: coordinates as floored degrees times 10000 in ints, float degrees, and a country
 * code.
 */
package com.dallevex.niko.common.location;

public class NikoLocation {
	public int longitude;
	public int latitude;
	public float latitudeRaw;
	public float longitudeRaw;

	public String countryCode;

	public NikoLocation(int longitude, int latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public NikoLocation() {
	}
}
