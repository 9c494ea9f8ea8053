// Stand-in for the Bukkit API's namespaced key: a plug-in's lower-case name and a key.
package org.bukkit;

import java.util.Locale;

import org.bukkit.plugin.java.JavaPlugin;

public record NamespacedKey(String namespace, String key) {

    public NamespacedKey(JavaPlugin plugin, String key) {
        this(plugin.getName().toLowerCase(Locale.ROOT), key);
    }

    // Reads "namespace:key"; text with no namespace takes the plug-in's.
    public static NamespacedKey fromString(String string, JavaPlugin defaultNamespace) {
        int colon = string.indexOf(':');
        return colon < 0 ? new NamespacedKey(defaultNamespace, string)
            : new NamespacedKey(string.substring(0, colon), string.substring(colon + 1));
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return namespace + ":" + key;
    }
}
