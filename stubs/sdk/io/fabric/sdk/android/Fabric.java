// Stand-in for the Fabric SDK: it records what it is given and sends nothing.
package io.fabric.sdk.android;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Keeps the kits of the last with() call; getInstance() is null until then.
 */
public class Fabric {

    private static Fabric instance;

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static synchronized Fabric with(Context context, Kit... kits) {
        instance = new Fabric(Arrays.asList(kits));
        return instance;
    }

    public static synchronized Fabric getInstance() {
        return instance;
    }

    public List<Kit> getKits() {
        return kits;
    }
}
