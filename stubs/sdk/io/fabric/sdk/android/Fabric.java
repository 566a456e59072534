// Stand-in for the Fabric SDK: it starts none of the kits it is given and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {

    public static void with(Context context, Kit... kits) {
    }
}
