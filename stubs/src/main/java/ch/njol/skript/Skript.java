// Stand-in for Skript's main class: the addon and syntax registries that addons fill. Skript is
// not served here.
package ch.njol.skript;

import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.ExpressionType;
import ch.njol.skript.lang.SyntaxElementInfo;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public final class Skript {
    // Every registered condition, effect and expression, in the order registered
    public static final List<SyntaxElementInfo> ELEMENTS = new ArrayList<>();

    private Skript() {
    }

    public static SkriptAddon registerAddon(JavaPlugin plugin) {
        return new SkriptAddon(plugin);
    }

    public static void registerCondition(Class<? extends Condition> c, String... patterns) {
        ELEMENTS.add(new SyntaxElementInfo(c, Boolean.class, patterns));
    }

    public static void registerEffect(Class<? extends Effect> c, String... patterns) {
        ELEMENTS.add(new SyntaxElementInfo(c, null, patterns));
    }

    public static <T> void registerExpression(Class<? extends Expression<T>> c, Class<T> returnType, ExpressionType type, String... patterns) {
        ELEMENTS.add(new SyntaxElementInfo(c, returnType, patterns));
    }
}
