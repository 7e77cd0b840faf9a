// Stand-in for the app's ad-network client, which is not rebuilt here: it keeps the device id and shows no ads.
package com.fenletec.breaktheball;

public class Avd {
	public static String IMEI;
}
