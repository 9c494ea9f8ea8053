// Stand-in for Skript's type serializer: how a stored variable of the type is written and read.
package ch.njol.skript.classes;

import ch.njol.yggdrasil.Fields;

import java.io.NotSerializableException;
import java.io.StreamCorruptedException;

public abstract class Serializer<T> {

    public abstract Fields serialize(T o) throws NotSerializableException;

    public abstract void deserialize(T o, Fields fields) throws StreamCorruptedException, NotSerializableException;

    public abstract T deserialize(Fields fields) throws StreamCorruptedException, NotSerializableException;

    public abstract boolean mustSyncDeserialization();

    protected abstract boolean canBeInstantiated();
}
