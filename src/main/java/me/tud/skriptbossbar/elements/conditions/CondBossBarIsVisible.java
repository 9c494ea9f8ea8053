/*
 * Skript condition testing whether a bossbar is shown. init stores the bar expression and reads
 * the pattern mark. check compares the bar's visibility with the negation flag.
 */
package me.tud.skriptbossbar.elements.conditions;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import org.bukkit.boss.BossBar;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

public class CondBossBarIsVisible extends Condition {
    Expression<BossBar> bossBar;

    static {
        Skript.registerCondition(CondBossBarIsVisible.class, "[the] [boss( |-|)bar] %bossbar% (1¦is|2¦is(n't| not)) visible");
    }

    @Override
    public boolean check(Event event) {
        // A missing bar makes both forms false.
        if (bossBar.getSingle(event) == null)
            return false;
        BossBar bossBar = this.bossBar.getSingle(event);
        assert bossBar != null;
        // Negation runs the other way here. The mark-1 "is" form sets negated, so it is true when
        // isVisible() is true. The "isn't" form leaves negated false, so it is true for a hidden
        // bar.
        return bossBar.isVisible() == isNegated();
    }

    @Nullable
    @Override
    public String toString(@Nullable Event event, boolean debug) {
        return null;
    }

    @Override
    public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
        // Only one expression exists, the bar, so it sits at index 0.
        this.bossBar = (Expression<BossBar>) expressions[0];
        if (parseResult.mark == 1) {
            this.setNegated(true);
        }
        return true;
    }
}
