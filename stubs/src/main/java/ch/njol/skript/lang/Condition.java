// Stand-in for Skript's condition: a check that may be negated.
package ch.njol.skript.lang;

import org.bukkit.event.Event;

public abstract class Condition implements SyntaxElement {
    private boolean negated;

    public abstract boolean check(Event e);

    public boolean isNegated() {
        return negated;
    }

    protected void setNegated(boolean invert) {
        negated = invert;
    }
}
