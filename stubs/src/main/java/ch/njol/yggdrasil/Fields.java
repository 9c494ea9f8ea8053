// Stand-in for the fields of Skript's variable storage: named values of a stored variable.
package ch.njol.yggdrasil;

import java.io.StreamCorruptedException;
import java.util.HashMap;
import java.util.Map;

public final class Fields {
    private final Map<String, Object> values = new HashMap<>();

    public void putObject(String field, Object value) {
        values.put(field, value);
    }

    public <T> T getObject(String field, Class<T> type) throws StreamCorruptedException {
        Object value = values.get(field);
        if (value != null && !type.isInstance(value))
            throw new StreamCorruptedException("Field " + field + " is not a " + type.getName());
        return type.cast(value);
    }
}
