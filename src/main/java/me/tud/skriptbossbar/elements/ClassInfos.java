/*
 * Registers four Skript types when the class loads: keyed bossbars, bar colors, bar styles and bar
 * flags. Each type gets a parser, which turns script text into a value and a value back into text,
 * and a serializer, which stores values in Skript variables. The three enum types parse by
 * matching the text against their constant names. Bossbars can't be written as literals. They are
 * saved as their key and looked up again in the server's bossbar registry when variables load.
 */
package me.tud.skriptbossbar.elements;

import ch.njol.skript.classes.ClassInfo;
import ch.njol.skript.classes.Parser;
import ch.njol.skript.classes.Serializer;
import ch.njol.skript.expressions.base.EventValueExpression;
import ch.njol.skript.lang.ParseContext;
import ch.njol.skript.registrations.Classes;
import ch.njol.yggdrasil.Fields;

import java.io.NotSerializableException;
import java.io.StreamCorruptedException;

import me.tud.skriptbossbar.SkriptBossbar;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.KeyedBossBar;
import org.jetbrains.annotations.Nullable;

/**
 * The class has no members, so loading it is enough: the static block does all the registering.
 */
public class ClassInfos {

    static {
        // The user pattern lets scripts name the type as bossbar, boss bar or boss-bar, singular
        // or plural. The enum types below use the same regex form.
        Classes.registerClass(new ClassInfo<>(KeyedBossBar.class, "bossbar")
            .user("boss( |-|)bars?")
            .name("Bossbar")
            .description("Change properties of an existing bossbar")
            .examples("set {_bossbar} to new bossbar", "add event-player to {_bossbar}")
            .defaultExpression(new EventValueExpression<>(KeyedBossBar.class))
            .parser(new Parser<KeyedBossBar>() {

                // Gives null for any text, so no text ever parses to a bossbar.
                @Override
                public KeyedBossBar parse(String s, ParseContext context) {
                    return null;
                }

                // Returning false tells Skript not to try this parser in any context.
                @Override
                public boolean canParse(ParseContext context) {
                    return false;
                }

                @Override
                public String toString(KeyedBossBar o, int flags) {
                    return toVariableNameString(o);
                }

                // Uses the string form of the bar's namespaced key, namespace:name, for both
                // display and variable names.
                @Override
                public String toVariableNameString(KeyedBossBar o) {
                    return "" + o.getKey();
                }

            }).serializer(new Serializer<KeyedBossBar>() {

                @Override
                public Fields serialize(KeyedBossBar o) throws NotSerializableException {
                    Fields fields = new Fields();
                    // The full "namespace:name" key is stored, so bars of any namespace load back.
                    fields.putObject("key", o.getKey().toString());
                    return fields;
                }

                // Skript calls the one-argument deserialize instead, because canBeInstantiated
                // returns false. The enum serializers below work the same way.
                @Override
                public void deserialize(KeyedBossBar o, Fields fields) throws StreamCorruptedException, NotSerializableException {
                    assert false;
                }

                // Reads back the key string saved by serialize. A bar whose key was removed from
                // the server since saving comes back as null.
                @Override
                public KeyedBossBar deserialize(Fields fields) throws StreamCorruptedException {
                    final String key = fields.getObject("key", String.class);
                    // A key saved without a namespace takes this plugin's. getBossBar gives null
                    // when no bar with that key exists.
                    return Bukkit.getBossBar(NamespacedKey.fromString(key, SkriptBossbar.getInstance()));
                }

                // The lookup reads the server's bossbar registry, so it must run on the main thread.
                @Override
                public boolean mustSyncDeserialization() {
                    return true;
                }

                // Returns false because a bossbar can only come from the server lookup, not from a
                // fresh empty instance.
                @Override
                protected boolean canBeInstantiated() {
                    return false;
                }

            }));

        // Registered like the bossbar type, but each value can also be typed in scripts as its
        // constant name written in words.
        Classes.registerClass(new ClassInfo<>(BarColor.class, "barcolor")
            .user("bar ?colors?")
            .name("Bar color")
            .description("A boss bar color")
            .examples("set color of bossbar {_bossbar} to red")
            .defaultExpression(new EventValueExpression<>(BarColor.class))
            .parser(new Parser<BarColor>() {
                // Spaces become underscores and case is ignored, so "Red" becomes RED and matches
                // that constant. Text that matches no constant gives null, which counts as no
                // match.
                @Override
                public @Nullable BarColor parse(String s, ParseContext context) {
                    for (BarColor color : BarColor.values()) {
                        if (s.toUpperCase().replace(" ", "_").equalsIgnoreCase(color.name()))
                            return color;
                    }
                    return null;
                }

                // Lower-cases the name and turns underscores into spaces, so RED prints as red and
                // parses back to the same constant.
                @Override
                public String toString(BarColor barColor, int flags) {
                    return barColor.name().toLowerCase().replace("_", " ");
                }

                // Gives the same text as toString, with spaces kept.
                @Override
                public String toVariableNameString(BarColor barColor) {
                    return barColor.name().toLowerCase().replace("_", " ");
                }
            }).serializer(new Serializer<BarColor>() {
                @Override
                public Fields serialize(BarColor barColor) throws NotSerializableException {
                    Fields fields = new Fields();
                    // Stores the constant itself under the field color, which deserialize reads
                    // back by the same name.
                    fields.putObject("color", barColor);
                    return fields;
                }

                @Override
                public void deserialize(BarColor barColor, Fields fields) throws StreamCorruptedException, NotSerializableException {
                    assert false;
                }

                @Override
                public BarColor deserialize(Fields fields) throws StreamCorruptedException {
                    return fields.getObject("color", BarColor.class);
                }

                // An enum constant needs no server state, so it may load off the main thread.
                @Override
                public boolean mustSyncDeserialization() {
                    return false;
                }

                @Override
                protected boolean canBeInstantiated() {
                    return false;
                }
        }));

        Classes.registerClass(new ClassInfo<>(BarStyle.class, "barstyle")
                .user("bar ?styles?")
                .name("Bar style")
                .description("A boss bar style")
                .examples("set style of bossbar {_bossbar} to segmented 10")
                .defaultExpression(new EventValueExpression<>(BarStyle.class))
                .parser(new Parser<BarStyle>() {
                    @Override
                    public @Nullable BarStyle parse(String s, ParseContext context) {
                        // Matches the same way as colors: "segmented 10" becomes SEGMENTED_10, as
                        // in the example above.
                        for (BarStyle style : BarStyle.values()) {
                            if (s.toUpperCase().replace(" ", "_").equalsIgnoreCase(style.name()))
                                return style;
                        }
                        return null;
                    }

                    @Override
                    public String toString(BarStyle barStyle, int flags) {
                        return barStyle.name().toLowerCase().replace("_", " ");
                    }

                    // Unlike toString, underscores are dropped rather than turned into spaces:
                    // SEGMENTED_10 gives segmented10 here but segmented 10 from toString.
                    @Override
                    public String toVariableNameString(BarStyle barStyle) {
                        return barStyle.name().toLowerCase().replace("_", "");
                    }
                }).serializer(new Serializer<BarStyle>() {
                    @Override
                    public Fields serialize(BarStyle barStyle) throws NotSerializableException {
                        Fields fields = new Fields();
                        // The field name style must match the one deserialize reads.
                        fields.putObject("style", barStyle);
                        return fields;
                    }

                    @Override
                    public void deserialize(BarStyle barStyle, Fields fields) throws StreamCorruptedException, NotSerializableException {
                        assert false;
                    }

                    @Override
                    public BarStyle deserialize(Fields fields) throws StreamCorruptedException {
                        return fields.getObject("style", BarStyle.class);
                    }

                    @Override
                    public boolean mustSyncDeserialization() {
                        return false;
                    }

                    @Override
                    protected boolean canBeInstantiated() {
                        return false;
                    }
                }));

        Classes.registerClass(new ClassInfo<>(BarFlag.class, "barflag")
                .user("bar ?flags?")
                .name("Bar flag")
                .description("A boss bar flag")
                .examples("add create fog to flags of bossbar {_bossbar}", "if bossbar {_bossbar} has flag darken sky:", "\tbroadcast \"the skies have darkened!\"")
                .defaultExpression(new EventValueExpression<>(BarFlag.class))
                .parser(new Parser<BarFlag>() {
                    @Override
                    public @Nullable BarFlag parse(String s, ParseContext context) {
                        // Matches the same way again: "darken sky" becomes DARKEN_SKY.
                        for (BarFlag flag : BarFlag.values()) {
                            if (s.toUpperCase().replace(" ", "_").equalsIgnoreCase(flag.name()))
                                return flag;
                        }
                        return null;
                    }

                    @Override
                    public String toString(BarFlag barFlag, int flags) {
                        return barFlag.name().toLowerCase().replace("_", " ");
                    }

                    @Override
                    public String toVariableNameString(BarFlag barFlag) {
                        // Drops underscores like the style type: DARKEN_SKY gives darkensky here,
                        // while toString gives darken sky.
                        return barFlag.name().toLowerCase().replace("_", "");
                    }
                }).serializer(new Serializer<BarFlag>() {
                    @Override
                    public Fields serialize(BarFlag barFlag) throws NotSerializableException {
                        Fields fields = new Fields();
                        fields.putObject("flag", barFlag);
                        return fields;
                    }

                    @Override
                    public void deserialize(BarFlag barFlag, Fields fields) throws StreamCorruptedException, NotSerializableException {
                        assert false;
                    }

                    @Override
                    public BarFlag deserialize(Fields fields) throws StreamCorruptedException {
                        // Reads the flag that serialize stored under the field flag.
                        return fields.getObject("flag", BarFlag.class);
                    }

                    @Override
                    public boolean mustSyncDeserialization() {
                        return false;
                    }

                    @Override
                    protected boolean canBeInstantiated() {
                        return false;
                    }
                }));
    }
}
