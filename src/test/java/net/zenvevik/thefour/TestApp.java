package net.zenvevik.thefour;

import android.Manifest;

import com.google.firebase.FirebaseApp;
import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import net.zenvevik.app.viewmodel.ViewModelResolver;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric starts it for every test. Robolectric keeps static state from test to test
 * and grants no manifest permission nor starts manifest providers, so this resets the
 * singletons and does what the device would before App.onCreate runs.
 */
public class TestApp extends App {

    @Override
    public void onCreate() {
        resetStatic(ViewModelResolver.class.getName(), "DEFAULT_INSTANCE");
        resetStatic("io.branch.referral.Branch", "branchReferral_");
        resetStatic("io.branch.referral.PrefHelper", "prefHelper_");
        resetStatic("io.branch.referral.ServerRequestQueue", "SharedInstance");
        FirebaseApp.clearInstancesForTest();
        shadowOf(this).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE);
        Robolectric.setupContentProvider(ChuckContentProvider.class, getPackageName() + ".chuck.provider");
        super.onCreate();
    }

    private static void resetStatic(String type, String name) {
        try {
            Field field = Class.forName(type).getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
