/*
 * Skript effect that takes each given player off a bossbar so they stop seeing it. The bar itself
 * stays registered.
 */
package me.tud.skriptbossbar.elements.effects;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

public class EffBossBarRemovePlayer extends Effect {
    private Expression<BossBar> bossbar;
    private Expression<Player> players;

    static {
        Skript.registerEffect(EffBossBarRemovePlayer.class,
                "remove %players% from [the] boss( |-|)bar %bossbar%");
    }

    @Override
    protected void execute(Event e) {
        // Without a bar, execute returns before the players are even read.
        if (bossbar.getSingle(e) == null)
            return;
        BossBar bossbar = this.bossbar.getSingle(e);
        assert bossbar != null;
        // Each player in the array is removed in turn. An empty player list changes nothing.
        for (Player player : players.getArray(e))
            bossbar.removePlayer(player);
    }

    @Override
    public String toString(@Nullable Event e, boolean debug) {
        return null;
    }

    @Override
    public boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
        // The indexes follow the pattern: players come first, then the bar.
        this.players = (Expression<Player>) exprs[0];
        this.bossbar = (Expression<BossBar>) exprs[1];
        return true;
    }
}
