// Stand-in for the Bukkit API's plug-in base class: its name, version and logger come from the
// plugin.yml that JavaPluginLoader read for it.
package org.bukkit.plugin.java;

import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    PluginDescriptionFile description;

    public void onEnable() {
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public String getName() {
        return description.getName();
    }

    public Logger getLogger() {
        return Logger.getLogger(getName());
    }
}
