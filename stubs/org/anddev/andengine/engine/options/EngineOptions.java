// Stand-in for the AndEngine game engine (not served by any registry here): only what the game calls.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}

	private final RatioResolutionPolicy mResolutionPolicy;
	private final Camera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		this.mResolutionPolicy = pResolutionPolicy;
		this.mCamera = pCamera;
	}

	public RatioResolutionPolicy getResolutionPolicy() {
		return this.mResolutionPolicy;
	}

	public Camera getCamera() {
		return this.mCamera;
	}
}
