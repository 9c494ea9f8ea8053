// Stand-in for Skript's changer: the change modes, and a change made as Skript's change effect
// makes it.
package ch.njol.skript.classes;

import ch.njol.skript.lang.Expression;

import java.util.Arrays;

import org.bukkit.event.Event;

public interface Changer<T> {

    enum ChangeMode {
        SET, ADD, REMOVE, RESET
    }

    // Asks the expression first; false, with nothing changed, when it refuses the mode or a value.
    static boolean change(Expression<?> expression, Event e, ChangeMode mode, Object... delta) {
        Class<?>[] accepted = expression.acceptChange(mode);
        if (accepted == null)
            return false;
        for (Object value : delta) {
            if (Arrays.stream(accepted).noneMatch(type -> type.isInstance(value)))
                return false;
        }
        expression.change(e, delta, mode);
        return true;
    }
}
