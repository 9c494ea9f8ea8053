// Stand-in for Skript's record of a registered element: its class, its patterns and, for an
// expression or condition, what it returns.
package ch.njol.skript.lang;

public record SyntaxElementInfo(Class<? extends SyntaxElement> c, Class<?> returnType, String... patterns) {
}
