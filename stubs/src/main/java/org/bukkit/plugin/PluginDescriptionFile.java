// Stand-in for the Bukkit API's plugin.yml reader. The file's top-level "key: value" lines are
// all it needs, and java.util.Properties reads those.
package org.bukkit.plugin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PluginDescriptionFile {
    private final Properties yaml = new Properties();

    public PluginDescriptionFile(InputStream stream) throws IOException {
        yaml.load(stream);
    }

    public String getName() {
        return yaml.getProperty("name");
    }

    public String getVersion() {
        return yaml.getProperty("version");
    }

    public String getMain() {
        return yaml.getProperty("main");
    }
}
