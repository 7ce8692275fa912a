// Stand-in for com.onesignal.OneSignal (OneSignal SDK 3.x, not served here). There is no push service:
// it keeps whether init ran and the user's subscription choice in memory.
// Test/run hooks: OneSignal.getSubscription() reads the subscription (true until setSubscription(false),
// as in the SDK); OneSignal.isInitialized() tells whether startInit(...)...init() ran.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public enum OSInFocusDisplayOption {
        None, InAppAlert, Notification
    }

    private static volatile boolean subscription = true;
    private static volatile boolean initialized;

    public static Builder startInit(Context context) {
        return new Builder();
    }

    public static void setSubscription(boolean enable) {
        subscription = enable;
    }

    public static boolean getSubscription() {
        return subscription;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static class Builder {
        /**
         * Both builder options are ignored here; the SDK applies them when init() runs.
         */
        public Builder inFocusDisplaying(OSInFocusDisplayOption displayOption) {
            return this;
        }

        public Builder unsubscribeWhenNotificationsAreDisabled(boolean set) {
            return this;
        }

        public void init() {
            initialized = true;
        }
    }
}
