// Stand-in for the Bukkit API's keyed boss bar: a boss bar that the server registers by key.
package org.bukkit.boss;

import org.bukkit.NamespacedKey;

public class KeyedBossBar extends BossBar {
    private final NamespacedKey key;

    public KeyedBossBar(NamespacedKey key, String title, BarColor color, BarStyle style, BarFlag... flags) {
        super(title, color, style, flags);
        this.key = key;
    }

    public NamespacedKey getKey() {
        return key;
    }
}
