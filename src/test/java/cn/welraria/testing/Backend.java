package cn.welraria.testing;

import cn.welraria.stubserver.StubServer;

/** Starts the stand-in backend once per test JVM and points the app's base URLs at it. */
public final class Backend {

    private static StubServer server;

    private Backend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("aifs.server", server.baseUrl());
        }
        return server;
    }
}
