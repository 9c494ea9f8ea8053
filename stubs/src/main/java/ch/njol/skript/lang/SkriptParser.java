// Stand-in for Skript's parser. It does not read script text: it makes the element registered
// with a given pattern, as the parser does once a line of a script matched that pattern.
package ch.njol.skript.lang;

import ch.njol.skript.Skript;
import ch.njol.util.Kleenean;

import java.util.Arrays;

public class SkriptParser {

    public static class ParseResult {
        public int mark;
    }

    // exprs fill the pattern's %...% slots in order; mark is that of the matched text's
    // "1¦"-style choice. Null when the element's init refuses.
    @SuppressWarnings("unchecked")
    public static <E extends SyntaxElement> E parse(String pattern, int mark, Expression<?>... exprs) {
        for (SyntaxElementInfo info : Skript.ELEMENTS) {
            int matchedPattern = Arrays.asList(info.patterns()).indexOf(pattern);
            if (matchedPattern < 0)
                continue;
            ParseResult parseResult = new ParseResult();
            parseResult.mark = mark;
            try {
                E element = (E) info.c().getDeclaredConstructor().newInstance();
                return element.init(exprs, matchedPattern, Kleenean.FALSE, parseResult) ? element : null;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("No syntax is registered as " + pattern);
    }
}
