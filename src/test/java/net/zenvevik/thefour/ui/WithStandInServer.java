package net.zenvevik.thefour.ui;

import org.junit.AfterClass;
import org.junit.BeforeClass;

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

    @AfterClass
    public static void stopServer() {
        AppDriver.stop(server);
        server = null;
    }
}
