/*
 * Enables the addon: it keeps the plugin and the addon in static fields, starts the update
 * checker, registers with Skript and loads the syntax classes.
 */
package me.tud.skriptbossbar;

import ch.njol.skript.Skript;
import ch.njol.skript.SkriptAddon;

import java.io.IOException;

import me.tud.skriptbossbar.utils.UpdateChecker;

import org.bukkit.plugin.java.JavaPlugin;

public class SkriptBossbar extends JavaPlugin {
    static SkriptBossbar instance;
    static SkriptAddon addon;

    public int resourceId;

    @Override
    public void onEnable() {
        instance = this;
        resourceId = 101239;

        new UpdateChecker(this, resourceId);

        addon = Skript.registerAddon(this);
        try {
            // Loading runs each class's static block, which registers its syntax. An IOException
            // is only printed, so the plugin stays enabled without that syntax.
            addon.loadClasses("me.tud.skriptbossbar", "elements");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static SkriptBossbar getInstance() {
        return instance;
    }

    public static SkriptAddon getAddonInstance() {
        return addon;
    }
}
