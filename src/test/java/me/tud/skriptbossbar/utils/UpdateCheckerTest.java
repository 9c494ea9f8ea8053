/*
 * Runs the plug-in's enable with its update check pointed, through a system property, at a local
 * HTTP server or at a closed port, then asserts on everything the check said. enableAgainst
 * captures both outputs: it swaps System.out for a buffer and attaches a handler to the
 * SkriptBossbar logger, and it restores both in finally. It waits for the scheduler's asynchronous
 * tasks before restoring them, so that the check's output lands inside the capture.
 */
package me.tud.skriptbossbar.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.Test;

/**
 * The update check that onEnable starts, against a version served on 127.0.0.1.
 */
class UpdateCheckerTest {

    // Enables the plug-in with the check pointed at the address, and gives what reached the console
    // and the warnings logged.
    static List<String> enableAgainst(String address) throws Exception {
        // Warnings land here while enable runs; the captured console lines are added after them.
        List<String> said = new ArrayList<>();
        Handler warnings = new Handler() {
            @Override
            public void publish(LogRecord record) {
                said.add("warning: " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        };
        Logger logger = Logger.getLogger("SkriptBossbar");
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // This must be set before enable, because UpdateChecker reads the property in its
        // constructor, not in its task.
        System.setProperty("skriptbossbar.update-url", address);
        logger.addHandler(warnings);
        // UTF-8 so that the § colour character decodes intact when the buffer is read back.
        System.setOut(new PrintStream(console, true, StandardCharsets.UTF_8));
        try {
            JavaPluginLoader.enable();
            // Without this wait the asynchronous check could write after System.out is restored,
            // and its line would be lost.
            Bukkit.getScheduler().awaitAsyncTasks();
        } finally {
            System.setOut(out);
            logger.removeHandler(warnings);
        }
        console.toString(StandardCharsets.UTF_8).lines().forEach(said::add);
        return said;
    }

    static List<String> enableServing(String latest) throws Exception {
        // Port 0 lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Only the query resource=101239 gets the version; any other query gets an empty body,
            // which differs from the current version and shows up as a message with an empty
            // latest version.
            byte[] body = ("resource=101239".equals(exchange.getRequestURI().getQuery()) ? latest : "").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            return enableAgainst("http://127.0.0.1:" + server.getAddress().getPort() + "/?resource=");
        } finally {
            server.stop(0);
        }
    }

    @Test
    void newerVersionReachesTheConsole() throws Exception {
        // The & colour codes the checker sends arrive on the console as § codes.
        assertEquals(List.of("\u00A7eA newer version of SkriptBossbar is out: \u00A7a1.1 \u00A7e(this is 1.0)"), enableServing("1.1"));
    }

    @Test
    void sameVersionSendsNothing() throws Exception {
        assertEquals(List.of(), enableServing("1.0"));
    }

    @Test
    void failedCheckWarnsAndEnablingGoesOn() throws Exception {
        List<String> said = enableAgainst("http://127.0.0.1:9/?resource=");
        assertEquals(1, said.size());
        assertTrue(said.get(0).startsWith("warning: Could not check for updates"));
    }
}
