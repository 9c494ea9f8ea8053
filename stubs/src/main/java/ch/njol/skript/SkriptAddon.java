// Stand-in for Skript's addon handle: it loads the addon's syntax classes so that their static
// blocks register them.
package ch.njol.skript;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.bukkit.plugin.java.JavaPlugin;

public class SkriptAddon {
    public final JavaPlugin plugin;

    public SkriptAddon(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    // Loads every class under basePackage.subPackage, sub-packages included, from the addon's
    // jar or classes folder.
    public SkriptAddon loadClasses(String basePackage, String... subPackages) throws IOException {
        ClassLoader loader = plugin.getClass().getClassLoader();
        try {
            Path location = Path.of(plugin.getClass().getProtectionDomain().getCodeSource().getLocation().toURI());
            List<String> names;
            // Besides a jar, this stub also walks a plain classes folder, which Skript's own class
            // loading, reading only the plug-in's jar file, does not.
            try (FileSystem jar = Files.isDirectory(location) ? null : FileSystems.newFileSystem(location)) {
                Path root = jar == null ? location : jar.getPath("/");
                try (Stream<Path> files = Files.walk(root)) {
                    names = files.map(file -> root.relativize(file).toString())
                            .filter(name -> name.endsWith(".class")).sorted().collect(Collectors.toList());
                }
            }
            for (String subPackage : subPackages) {
                String prefix = (basePackage + "." + subPackage).replace('.', '/') + "/";
                for (String name : names) {
                    if (name.startsWith(prefix))
                        Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), true, loader);
                }
            }
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IOException(e);
        }
        return this;
    }
}
