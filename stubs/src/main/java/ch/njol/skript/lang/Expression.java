// Stand-in for Skript's expression: values for an event, and the changes it accepts.
package ch.njol.skript.lang;

import ch.njol.skript.classes.Changer;

import org.bukkit.event.Event;

public interface Expression<T> extends SyntaxElement {
    T getSingle(Event e);

    T[] getArray(Event e);

    Class<?>[] acceptChange(Changer.ChangeMode mode);

    void change(Event e, Object[] delta, Changer.ChangeMode mode);
}
