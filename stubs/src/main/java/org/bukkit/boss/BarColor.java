// Stand-in for the Bukkit API's BarColor, with its real constants.
package org.bukkit.boss;

public enum BarColor {
    PINK, BLUE, RED, GREEN, YELLOW, PURPLE, WHITE
}
