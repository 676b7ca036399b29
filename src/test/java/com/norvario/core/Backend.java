/*
 * Starts the Python backend script at stubs/backend/server.py as a child process for the tests,
 * and then waits until it accepts connections. ensureRunning is synchronized, so callers that
 * overlap share one start. A second call returns at once while the server listens. listening()
 * decides both the early return and the end of the wait. The output of the server goes to
 * target/backend.log, and a shutdown hook stops the process when the JVM exits.
 */
package com.norvario.core;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Starts the backend stand-in (stubs/backend/server.py) for the tests, unless it runs already. */
public final class Backend {
    private static Process server;

    private Backend() {}

    public static synchronized void ensureRunning() throws Exception {
        if (listening()) return;
        File log = new File("target/backend.log");
        log.getParentFile().mkdirs();
        server = new ProcessBuilder("python3", "stubs/backend/server.py")
                .redirectErrorStream(true).redirectOutput(log).start();
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        // Polls up to 600 times at 100 ms each, about a minute, and fails early if the process has
        // already exited.
        for (int i = 0; i < 600 && !listening(); i++) {
            if (!server.isAlive()) throw new IllegalStateException("backend stand-in stopped, see " + log);
            Thread.sleep(100);
        }
        if (!listening()) throw new IllegalStateException("backend stand-in did not start, see " + log);
    }

    private static boolean listening() {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 443), 500);
            // An open port is not enough: the server counts as up only once its TLS truststore
            // file also exists.
            return new File("target/backend/tls/truststore.p12").exists();
        } catch (Exception e) {
            return false;
        }
    }
}
