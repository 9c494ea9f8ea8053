// Stand-in for the Bukkit API's player: no client is connected, so a player is just its name.
package org.bukkit.entity;

public class Player {
    private final String name;

    public Player(String name) {
        this.name = name;
    }

    // Shown by name, as Skript shows a player.
    @Override
    public String toString() {
        return name;
    }
}
