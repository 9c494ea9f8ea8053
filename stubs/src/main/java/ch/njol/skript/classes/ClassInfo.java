// Stand-in for Skript's type registration: a class under a code name, with its parser and
// serializer. The user patterns and documentation serve Skript's script reader and docs, which
// this stand-in has not.
package ch.njol.skript.classes;

import ch.njol.skript.lang.Expression;

public class ClassInfo<T> {
    private final Class<T> c;
    private final String codeName;
    private Parser<? super T> parser;
    private Serializer<? super T> serializer;

    public ClassInfo(Class<T> c, String codeName) {
        this.c = c;
        this.codeName = codeName;
    }

    public ClassInfo<T> user(String... userInputPatterns) {
        return this;
    }

    public ClassInfo<T> name(String name) {
        return this;
    }

    public ClassInfo<T> description(String... description) {
        return this;
    }

    public ClassInfo<T> examples(String... examples) {
        return this;
    }

    public ClassInfo<T> defaultExpression(Expression<T> defaultExpression) {
        return this;
    }

    public ClassInfo<T> parser(Parser<? super T> parser) {
        this.parser = parser;
        return this;
    }

    public ClassInfo<T> serializer(Serializer<? super T> serializer) {
        this.serializer = serializer;
        return this;
    }

    public Class<T> getC() {
        return c;
    }

    public String getCodeName() {
        return codeName;
    }

    public Parser<? super T> getParser() {
        return parser;
    }

    public Serializer<? super T> getSerializer() {
        return serializer;
    }
}
