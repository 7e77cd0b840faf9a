// Stand-in for the app's ad-network client, which is not rebuilt here: it loads no ads and opens nothing.
package com.fenletec.breaktheball;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class Avdloading {
	public Avdloading(Activity activity) {
	}

	public void uagent(Context context) {
	}

	public void loadAds() {
	}

	public static void BottomAdsClick(View v) {
	}
}
