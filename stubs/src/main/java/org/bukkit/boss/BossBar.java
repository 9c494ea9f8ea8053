// Stand-in for the Bukkit API's boss bar: it keeps what is set on it, with no client to draw it.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.Player;

/**
 * Holds a boss bar's settings and players in fields that its methods change and read back; unlike
 * Bukkit's BossBar, an interface with setTitle, this class fixes its title at construction.
 */
public class BossBar {
    private final String title;
    private BarColor color;
    private BarStyle style;
    private final Set<BarFlag> flags = EnumSet.noneOf(BarFlag.class);
    private double progress = 1;
    private boolean visible = true;
    private final Set<Player> players = new LinkedHashSet<>();

    public BossBar(String title, BarColor color, BarStyle style, BarFlag... flags) {
        this.title = title;
        this.color = color;
        this.style = style;
        this.flags.addAll(Arrays.asList(flags));
    }

    public String getTitle() {
        return title;
    }

    public BarColor getColor() {
        return color;
    }

    public void setColor(BarColor color) {
        this.color = color;
    }

    public BarStyle getStyle() {
        return style;
    }

    public void setStyle(BarStyle style) {
        this.style = style;
    }

    public boolean hasFlag(BarFlag flag) {
        return flags.contains(flag);
    }

    public void addFlag(BarFlag flag) {
        flags.add(flag);
    }

    public void removeFlag(BarFlag flag) {
        flags.remove(flag);
    }

    public double getProgress() {
        return progress;
    }

    // As on a server, progress is a fraction from 0.0 to 1.0.
    public void setProgress(double progress) {
        if (progress < 0 || progress > 1)
            throw new IllegalArgumentException("Progress must be between 0.0 and 1.0 (" + progress + ")");
        this.progress = progress;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public List<Player> getPlayers() {
        return new ArrayList<>(players);
    }

    public void addPlayer(Player player) {
        players.add(player);
    }

    public void removePlayer(Player player) {
        players.remove(player);
    }

    public void removeAll() {
        players.clear();
    }
}
