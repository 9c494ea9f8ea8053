// Stand-in for Skript's event value: a type's default value, taken from the event. The stand-in's
// events carry no values, so it has none.
package ch.njol.skript.expressions.base;

import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.skript.lang.util.SimpleExpression;
import ch.njol.util.Kleenean;

import org.bukkit.event.Event;

public class EventValueExpression<T> extends SimpleExpression<T> {
    private final Class<? extends T> c;

    public EventValueExpression(Class<? extends T> c) {
        this.c = c;
    }

    @Override
    protected T[] get(Event e) {
        return null;
    }

    @Override
    public boolean isSingle() {
        return true;
    }

    @Override
    public Class<? extends T> getReturnType() {
        return c;
    }

    @Override
    public String toString(Event e, boolean debug) {
        return "event-" + c.getSimpleName();
    }

    @Override
    public boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
        return true;
    }
}
