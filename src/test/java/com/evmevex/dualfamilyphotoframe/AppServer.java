package com.evmevex.dualfamilyphotoframe;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Starts the app-list stand-in (stubs/appserver) on the port that R.string.app_list_url names, and
 * stops it.
 */
class AppServer {
    private static Process process;

    static void start() throws IOException {
        // This runs the test's own JVM, so launching the server's single source file needs no
        // other java on the PATH.
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        process = new ProcessBuilder(java, "stubs/appserver/AppListServer.java", "8765", "stubs/appserver")
                .redirectErrorStream(true).start();
        // The server prints one line once it is listening.
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (line == null || !line.contains("listening")) {
            throw new IOException("app-list server did not start: " + line);
        }
    }

    static void stop() throws InterruptedException {
        // Waiting for the exit keeps a later start from meeting the old process.
        process.destroy();
        process.waitFor();
    }
}
