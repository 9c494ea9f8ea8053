// Stand-in for Skript's literal: fixed values, as a script writes them or a variable holds them.
// None stands for an unset value.
package ch.njol.skript.lang.util;

import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.util.Kleenean;

import java.util.Arrays;

import org.bukkit.event.Event;

public class SimpleLiteral<T> extends SimpleExpression<T> {
    private final T[] data;

    @SafeVarargs
    public SimpleLiteral(T... data) {
        this.data = data;
    }

    @Override
    protected T[] get(Event e) {
        return data.clone();
    }

    @Override
    public boolean isSingle() {
        return data.length == 1;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Class<? extends T> getReturnType() {
        return (Class<? extends T>) data.getClass().getComponentType();
    }

    @Override
    public String toString(Event e, boolean debug) {
        return Arrays.toString(data);
    }

    @Override
    public boolean init(Expression<?>[] exprs, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
        return true;
    }
}
