// Stand-in for the analytics service's tracker: just the members that the project calls. It
// records nothing and sends nothing.
package com.google.android.gms.analytics;

public class Tracker {
	/**
	 * Flag ignored, where the library turns on uncaught-exception reports.
	 */
	public void enableExceptionReporting(boolean enable) {
	}

	public void enableAdvertisingIdCollection(boolean enable) {
	}
}
