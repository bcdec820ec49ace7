// Stand-in for the ad SDK (com.google.ads), which is not rebuilt here: it serves no ad.
package com.google.ads;

public class AdSize {

	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
