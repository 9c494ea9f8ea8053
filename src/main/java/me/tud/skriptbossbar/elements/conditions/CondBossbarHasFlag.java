/*
 * Skript condition testing whether a bossbar carries a given flag. init keeps the two expressions
 * in pattern order, and check asks the bar about the flag.
 */
package me.tud.skriptbossbar.elements.conditions;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BossBar;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

public class CondBossbarHasFlag extends Condition {
    Expression<BossBar> bossBar;
    Expression<BarFlag> barFlag;

    static {
        Skript.registerCondition(CondBossbarHasFlag.class,
                "[the] [boss( |-|)bar] %bossbar% (1¦has|2¦does(n't| not) have) [the] flag %barflag%");
    }

    @Override
    public boolean check(Event e) {
        // A missing bar gives false for both forms, whatever the flag.
        if (bossBar.getSingle(e) == null)
            return false;
        BossBar bossbar = bossBar.getSingle(e);
        BarFlag flag = barFlag.getSingle(e);
        // As in the visibility condition, the "has" form (mark 1) sets negated, so it is true when
        // hasFlag gives true. The "doesn't have" form, mark 2, is true when the flag is absent.
        return bossbar.hasFlag(flag) == isNegated();
    }

    @Override
    public String toString(@Nullable Event e, boolean debug) {
        return null;
    }

    @Override
    public boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
        // The expressions follow pattern order: the bar first, then the flag.
        this.bossBar = (Expression<BossBar>) exprs[0];
        this.barFlag = (Expression<BarFlag>) exprs[1];
        if (parseResult.mark == 1)
            this.setNegated(true);
        return true;
    }
}
