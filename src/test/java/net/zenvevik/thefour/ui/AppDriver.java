package net.zenvevik.thefour.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.readystatesoftware.chuck.internal.data.ChuckContentProvider;

import net.zenvevik.thefour.R;
import net.zenvevik.thefour.api.ServerSetting;
import net.zenvevik.thefour.ui.home.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its launcher does, against the stand-in server: shared by the start and the
 * screen tests.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Starts the stand-in server and points the app at it, unless thefour.server is given. Call
     * before the application is created (from @BeforeClass), so the deep-link client is routed too.
     */
    public static StubServer startServerIfUnset() throws IOException {
        if (System.getProperty(ServerSetting.PROPERTY) != null) {
            return null;
        }
        StubServer server = new StubServer(Paths.get("stubs/server/seed.json"));
        System.setProperty(ServerSetting.PROPERTY, "http://127.0.0.1:" + server.start(0));
        return server;
    }

    public static void stop(StubServer server) {
        if (server != null) {
            System.clearProperty(ServerSetting.PROPERTY);
            server.stop();
        }
    }

    /**
     * Steps the main looper 100 ms at a time until the condition holds, for at most 20 s of real
     * time, which the server's answers on a busy machine take.
     */
    public static void idleUntil(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    /**
     * Lets the time pass with the main looper delivering what is due, as a phone's main thread
     * would while its user waits.
     */
    public static void pass(Duration time) {
        long end = System.nanoTime() + time.toNanos();
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * InitActivity from the launcher; Cancel on the update dialog if it shows; then MainActivity
     * with Home filled.
     */
    public static MainActivity launch() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), InitActivity.class);
        Activity init = Robolectric.buildActivity(InitActivity.class, launcher).setup().get();
        idleUntil("home or the update dialog", () -> init.isFinishing() || ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (!init.isFinishing() && dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        }
        idleUntil("InitActivity to finish", init::isFinishing);
        Intent next = shadowOf(init).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        idleUntil("home to fill", () -> shownFragment(main) instanceof HomeFragment
                && ((HomeFragment) shownFragment(main)).getViewModel().hasTheFour()
                && shownRecycler(main).getChildCount() > 3);
        return main;
    }

    /**
     * How many requests for a URL with all these parts the app made, as its HTTP log (Chuck)
     * recorded.
     */
    public static int requests(String... parts) {
        int count = 0;
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ChuckContentProvider.TRANSACTION_URI, new String[]{"url"}, null, null, null)) {
            while (cursor.moveToNext()) {
                String url = cursor.getString(0);
                boolean all = true;
                for (String part : parts) {
                    all &= url.contains(part);
                }
                count += all ? 1 : 0;
            }
        }
        return count;
    }

    public static View menuView(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("TAG_MENU").getView();
    }

    /**
     * Robolectric draws no frames, so the menu's slide is stepped here as a frame would.
     */
    public static boolean isMenuOpen(DrawerLayout drawer) {
        drawer.computeScroll();
        return drawer.isDrawerOpen(GravityCompat.START);
    }

    /**
     * The first view, depth first from this one, that the test accepts, or null.
     */
    public static View findView(View view, Predicate<View> test) {
        if (view == null || test.test(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = findView(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * The first text view, depth first from this one, that reads exactly the text, or null.
     */
    public static View findText(View view, String text) {
        return findView(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    public static Fragment shownFragment(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    public static RecyclerView shownRecycler(MainActivity activity) {
        Fragment fragment = shownFragment(activity);
        return fragment == null || fragment.getView() == null ? null
                : fragment.getView().findViewById(R.id.recycler);
    }

    /**
     * The texts a user sees, top to bottom.
     */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collectTexts(view, texts);
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(View view, File file) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
