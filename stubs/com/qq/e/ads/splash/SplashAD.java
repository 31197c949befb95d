/*
 * Stand-in for the ad SDK's splash ad. There is no ad server here: every fetch answers onNoAD,
 * posted to the main looper as a real fetch answers later.
 */
package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

public class SplashAD {
    public SplashAD(Activity activity, ViewGroup container, String appId, String posId, SplashADListener listener, int fetchDelay) {
        // Ignores the container and the ids, unlike the SDK, which shows its ad in the container.
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(1, "no ad server")));
    }
}
