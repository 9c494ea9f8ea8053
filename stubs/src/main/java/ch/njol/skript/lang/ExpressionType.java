// Stand-in for Skript's expression types, which order its parser's tries.
package ch.njol.skript.lang;

public enum ExpressionType {
    SIMPLE, PROPERTY
}
