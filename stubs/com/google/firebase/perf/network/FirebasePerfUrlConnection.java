// Stand-in for Firebase Performance Monitoring's URL connection wrapper (firebase-perf is not served, and a
// monitoring service is not rebuilt): NetworkImageDownloader hands its connections through it; no timing is
// recorded, and the connection comes back as it was given.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
