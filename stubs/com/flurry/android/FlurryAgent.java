// Stand-in for the Flurry analytics SDK, which no registry here serves: build logs one line when
// logging is on, and nothing is sent anywhere.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
    public static class Builder {
        private boolean logEnabled;

        public Builder withLogEnabled(boolean logEnabled) {
            this.logEnabled = logEnabled;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean captureUncaughtExceptions) {
            return this;
        }

        public void build(Context context, String apiKey) {
            if (logEnabled) {
                Log.i("FlurryAgent", "started: " + apiKey);
            }
        }
    }
}
