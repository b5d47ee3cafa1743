/*
 * Records light readings that set a new minimum or maximum and reports whether the largest reading
 * exceeds twice the smallest. For example, readings of 10 then 25 give 25 > 20, which counts as a
 * wide range.
 */
package com.dortelor.sdk.modules.sleepdetection.legacy;

import java.util.ArrayList;

final class LightRangeTracker {

	public ArrayList<Float> values = new ArrayList<Float>();
    private float minValue = 0;
    private float maxValue = 0;

    public LightRangeTracker() {}

    public final void addLightValue(float value) {

		// always add all min/max values
		if (this.values.isEmpty() || value < this.minValue) {
			this.values.add(value);
			this.minValue = value;
		}

		// The first reading passes both checks, so it is appended twice.
		if (this.maxValue == 0 || value > this.maxValue) {
			this.values.add(value);
			this.maxValue = value;
		}
	}

	public final boolean hasWideRange() {
		if (this.maxValue > (this.minValue * 2)) {
			return true;
		} else {
			
		    return false;
		}
	}
}
