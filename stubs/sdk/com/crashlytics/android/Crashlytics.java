// Stand-in for the Crashlytics SDK: it records nothing beyond being started and sends nothing.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

/**
 * The crash reporting kit handed to Fabric.with.
 */
public class Crashlytics extends Kit {
}
