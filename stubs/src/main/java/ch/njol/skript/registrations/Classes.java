// Stand-in for Skript's type registry.
package ch.njol.skript.registrations;

import ch.njol.skript.classes.ClassInfo;
import ch.njol.skript.classes.Parser;
import ch.njol.skript.lang.ParseContext;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Classes {
    // Registered types by code name, in the order registered
    public static final Map<String, ClassInfo<?>> CLASS_INFOS = new LinkedHashMap<>();

    private Classes() {
    }

    public static void registerClass(ClassInfo<?> info) {
        CLASS_INFOS.put(info.getCodeName(), info);
    }

    @SuppressWarnings("unchecked")
    public static <T> ClassInfo<T> getExactClassInfo(Class<T> c) {
        for (ClassInfo<?> info : CLASS_INFOS.values()) {
            if (info.getC() == c)
                return (ClassInfo<T>) info;
        }
        return null;
    }

    // A script's text read as a value of the type, through the type's parser; null when it is none.
    public static <T> T parse(String s, Class<T> c, ParseContext context) {
        Parser<? super T> parser = getExactClassInfo(c).getParser();
        return parser.canParse(context) ? c.cast(parser.parse(s, context)) : null;
    }

    // A value's text as a broadcast shows it: through its type's parser where it has one.
    @SuppressWarnings("unchecked")
    public static String toString(Object o) {
        for (ClassInfo<?> info : CLASS_INFOS.values()) {
            if (info.getC().isInstance(o))
                return ((Parser<Object>) info.getParser()).toString(o, 0);
        }
        return String.valueOf(o);
    }
}
