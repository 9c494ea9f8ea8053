/*
 * Skript effect that adds one flag, such as darken sky, to a bossbar. The flag stays on the bar
 * until the remove-flag effect takes it off.
 */
package me.tud.skriptbossbar.elements.effects;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BossBar;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

public class EffBossbarAddFlag extends Effect {
    private Expression<BarFlag> barFlag;
    private Expression<BossBar> bossBar;

    static {
        Skript.registerEffect(EffBossbarAddFlag.class,
                "add [flag] %barflag% to [flags of] [the] boss( |-|)bar %bossbar%");
    }

    @Override
    protected void execute(Event e) {
        // A missing bar stops the effect before the flag is evaluated.
        if (bossBar.getSingle(e) == null)
            return;
        BossBar bossbar = bossBar.getSingle(e);
        BarFlag flag = barFlag.getSingle(e);

        assert bossbar != null;
        bossbar.addFlag(flag);
    }

    @Override
    public String toString(@Nullable Event e, boolean debug) {
        return null;
    }

    @Override
    public boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
        // The flag comes first in the pattern, so it is exprs[0] and the bar is exprs[1].
        this.barFlag = (Expression<BarFlag>) exprs[0];
        this.bossBar = (Expression<BossBar>) exprs[1];
        return true;
    }
}
