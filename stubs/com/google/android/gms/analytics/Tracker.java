// Stand-in for the Google Analytics Tracker (com.google.android.gms.analytics.Tracker, in play-services-analytics-impl, which no
// registry here serves; the served play-services-analytics 17.0.0 AAR has only AnalyticsJobService/Receiver/Service).
package com.google.android.gms.analytics;

/** The project only declares fields of this type and never creates or calls one. */
public class Tracker {
}
