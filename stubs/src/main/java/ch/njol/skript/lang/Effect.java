// Stand-in for Skript's effect: a trigger runs it through execute.
package ch.njol.skript.lang;

import org.bukkit.event.Event;

public abstract class Effect implements SyntaxElement {

    protected abstract void execute(Event e);

    public final boolean run(Event e) {
        execute(e);
        return true;
    }
}
