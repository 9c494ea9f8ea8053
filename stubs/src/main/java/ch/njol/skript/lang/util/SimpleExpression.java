// Stand-in for Skript's expression base class: getSingle and getArray come from get, and no
// change is accepted unless a subclass says so.
package ch.njol.skript.lang.util;

import ch.njol.skript.classes.Changer;
import ch.njol.skript.lang.Expression;

import java.lang.reflect.Array;

import org.bukkit.event.Event;

public abstract class SimpleExpression<T> implements Expression<T> {

    protected abstract T[] get(Event e);

    public abstract boolean isSingle();

    public abstract Class<? extends T> getReturnType();

    @Override
    public T getSingle(Event e) {
        T[] all = getArray(e);
        return all.length == 0 ? null : all[0];
    }

    // Null from get means no values.
    @Override
    @SuppressWarnings("unchecked")
    public T[] getArray(Event e) {
        T[] all = get(e);
        return all != null ? all : (T[]) Array.newInstance(getReturnType(), 0);
    }

    @Override
    public Class<?>[] acceptChange(Changer.ChangeMode mode) {
        return null;
    }

    @Override
    public void change(Event e, Object[] delta, Changer.ChangeMode mode) {
        throw new UnsupportedOperationException(mode.name());
    }
}
