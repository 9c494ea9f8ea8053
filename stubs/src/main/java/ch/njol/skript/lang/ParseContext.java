// Stand-in for Skript's parse contexts: where a text to parse comes from.
package ch.njol.skript.lang;

public enum ParseContext {
    DEFAULT
}
