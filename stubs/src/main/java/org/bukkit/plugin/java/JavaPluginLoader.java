// Stand-in for the server's plug-in loader: it enables the plug-in whose plugin.yml is on the
// classpath, as a server does at start-up.
package org.bukkit.plugin.java;

import java.io.InputStream;

import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {

    private JavaPluginLoader() {
    }

    public static JavaPlugin enable() throws Exception {
        PluginDescriptionFile description;
        try (InputStream stream = JavaPluginLoader.class.getClassLoader().getResourceAsStream("plugin.yml")) {
            if (stream == null)
                throw new IllegalStateException("No plugin.yml on the classpath");
            description = new PluginDescriptionFile(stream);
        }
        JavaPlugin plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
        plugin.description = description;
        plugin.onEnable();
        return plugin;
    }
}
