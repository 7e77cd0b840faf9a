// Stand-in for the AndEngine game engine (not served by any registry here): only what the game calls.
package org.anddev.andengine.engine.options.resolutionpolicy;

import android.view.View.MeasureSpec;

/** The largest size with the given ratio that fits the space offered. */
public class RatioResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mRatio = pWidthRatio / pHeightRatio;
	}

	/** Returns {width, height}. */
	public int[] measure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		int width = MeasureSpec.getSize(pWidthMeasureSpec);
		int height = MeasureSpec.getSize(pHeightMeasureSpec);
		if (width / (float) height < this.mRatio) {
			height = Math.round(width / this.mRatio);
		} else {
			width = Math.round(height * this.mRatio);
		}
		return new int[] { width, height };
	}
}
