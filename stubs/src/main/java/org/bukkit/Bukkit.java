// Stand-in for the Bukkit API's server access: no such jar is served here, so this plays the
// server's boss bar registry and console for the plug-in.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.KeyedBossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static final Map<NamespacedKey, KeyedBossBar> BOSS_BARS = new HashMap<>();
    private static final BukkitScheduler SCHEDULER = new BukkitScheduler();

    private Bukkit() {
    }

    public static KeyedBossBar createBossBar(NamespacedKey key, String title, BarColor color, BarStyle style, BarFlag... flags) {
        KeyedBossBar bossBar = new KeyedBossBar(key, title, color, style, flags);
        BOSS_BARS.put(key, bossBar);
        return bossBar;
    }

    public static KeyedBossBar getBossBar(NamespacedKey key) {
        return BOSS_BARS.get(key);
    }

    // Only unregisters the key; the bar's players keep seeing it.
    public static boolean removeBossBar(NamespacedKey key) {
        return BOSS_BARS.remove(key) != null;
    }

    public static BukkitScheduler getScheduler() {
        return SCHEDULER;
    }

    // The console prints what it is sent, looking System.out up each time.
    public static CommandSender getConsoleSender() {
        return System.out::println;
    }
}
