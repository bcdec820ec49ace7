// Stand-in for the ad SDK (com.google.ads), which is not rebuilt here: it serves no ad.
package com.google.ads;

public class AdRequest {

	public enum ErrorCode {
	}
}
