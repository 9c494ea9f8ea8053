package me.tud.skriptbossbar.utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Tells the console when SpigotMC lists a newer version of this plug-in's resource.
 */
public class UpdateChecker {

    public UpdateChecker(JavaPlugin plugin, int resourceId) {
        // A setting, so that a run or a test can point the check at this machine.
        String address = System.getProperty("skriptbossbar.update-url", "https://api.spigotmc.org/legacy/update.php?resource=");
        // Off the server thread, so that enabling never waits on the network.
        Bukkit.getScheduler().runTaskAsynchronously(plugin, () -> {
            String current = plugin.getDescription().getVersion();
            try (InputStream in = new URL(address + resourceId).openStream()) {
                String latest = new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
                if (!latest.equals(current))
                    MessageHandler.send(Bukkit.getConsoleSender(), "&eA newer version of " + plugin.getName() + " is out: &a" + latest + " &e(this is " + current + ")");
            } catch (IOException e) {
                plugin.getLogger().warning("Could not check for updates: " + e);
            }
        });
    }

}
