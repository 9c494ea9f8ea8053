/*
 * Skript effect that deletes a keyed bossbar. It hides the bar from its players, then drops its
 * key from the server's bossbar registry.
 */
package me.tud.skriptbossbar.elements.effects;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import org.bukkit.Bukkit;
import org.bukkit.boss.KeyedBossBar;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

public class EffBossBarDelete extends Effect {
    private Expression<KeyedBossBar> bossbar;

    static {
        Skript.registerEffect(EffBossBarDelete.class,
                "(remove|delete) [the] boss( |-|)bar %bossbar%");
    }

    @Override
    protected void execute(Event e) {
        // With no bar, the effect does nothing.
        if (bossbar.getSingle(e) == null)
            return;
        KeyedBossBar bossbar = this.bossbar.getSingle(e);
        assert bossbar != null;
        // Taken from every player first, since removing the key hides the bar from no one.
        bossbar.removeAll();
        // After this, Bukkit.getBossBar finds nothing for the key, so variables holding this bar
        // load back as null through the deserializer in ClassInfos.
        Bukkit.removeBossBar(bossbar.getKey());
    }

    @Override
    public String toString(@Nullable Event e, boolean debug) {
        return null;
    }

    @Override
    public boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
        // The expression is typed as KeyedBossBar because execute needs getKey for the removal.
        this.bossbar = (Expression<KeyedBossBar>) exprs[0];
        return true;
    }
}
