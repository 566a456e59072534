package net.zenvevik.thefour.ui;

import net.zenvevik.tasks.TaskHandler;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;

import stubserver.StubServer;

/**
 * Runs a class's tests against the stand-in server, started before the application is created.
 */
public abstract class WithStandInServer {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppDriver.startServerIfUnset();
    }

    /**
     * An answer still on its way when a test ends would reach the main looper while the next
     * test's application is being made, and bind views against it: the test ends once the app's
     * background tasks have ended.
     */
    @After
    public void awaitTasksOnTheirWay() throws ReflectiveOperationException {
        Field pool = TaskHandler.class.getDeclaredField("executorService");
        pool.setAccessible(true);
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) pool.get(null);
        AppDriver.idleUntil("the app's background tasks to end", () -> tasks.getActiveCount() == 0);
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stop(server);
        server = null;
    }
}
