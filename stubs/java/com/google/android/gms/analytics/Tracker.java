// Stand-in for Google Analytics' Tracker: holds the tracker config it was made from, sends nothing.
package com.google.android.gms.analytics;

public class Tracker {

    final int configResId;

    Tracker(int configResId) {
        this.configResId = configResId;
    }
}
