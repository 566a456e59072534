package net.zenvevik.thefour.ui;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The app's start here (README): launches it as the launcher does, against the stand-in server,
 * and writes a screenshot and the visible text of the screen it ends on. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LauncherStart extends WithStandInServer {

    @Test
    public void start() throws Exception {
        MainActivity main = AppDriver.launch();
        View screen = main.getWindow().getDecorView();
        File dir = new File(System.getProperty("start.dir", "target/start"));
        AppDriver.screenshot(screen, new File(dir, "screen.png"));
        String text = String.join("\n", AppDriver.visibleTexts(screen));
        Files.write(new File(dir, "screen.txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        System.out.println("Screenshot: " + new File(dir, "screen.png").getAbsolutePath() + "\nVisible text:\n" + text);
    }
}
