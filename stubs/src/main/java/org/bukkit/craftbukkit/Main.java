// Stand-in for the server's start: it enables the plug-in from plugin.yml, lists what the plug-in
// registered with Skript, runs a short example script as Skript's triggers would, and stops once
// the plug-in's asynchronous tasks have ended.
package org.bukkit.craftbukkit;

import ch.njol.skript.Skript;
import ch.njol.skript.classes.Changer;
import ch.njol.skript.classes.Changer.ChangeMode;
import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.ParseContext;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.skript.lang.SyntaxElementInfo;
import ch.njol.skript.lang.util.SimpleLiteral;
import ch.njol.skript.registrations.Classes;

import java.util.Arrays;
import java.util.stream.Collectors;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.KeyedBossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class Main {
    private static final Event EVENT = new Event() {
    };

    private Main() {
    }

    public static void main(String[] args) throws Exception {
        JavaPluginLoader.enable();
        for (SyntaxElementInfo info : Skript.ELEMENTS) {
            for (String pattern : info.patterns())
                System.out.println(info.c().getSimpleName() + ": " + pattern);
        }
        System.out.println("Types: " + String.join(", ", Classes.CLASS_INFOS.keySet()));

        // on a script's event, with players Alice and Bob:
        SimpleLiteral<Player> players = new SimpleLiteral<>(new Player("Alice"), new Player("Bob"));
        //   set {_bar} to new bossbar
        KeyedBossBar created = SkriptParser.<Expression<KeyedBossBar>>parse("[create] [a] new boss( |-|)bar", 0).getSingle(EVENT);
        SimpleLiteral<KeyedBossBar> bar = new SimpleLiteral<>(created);
        //   add {_players::*} to boss bar {_bar}
        run("add %players% to [the] boss( |-|)bar %bossbar%", players, bar);
        //   set colour of boss bar {_bar} to red, and its style to segmented 10
        change("[the] colo[u]r of [the] boss( |-|)bar %bossbar%", bar, ChangeMode.SET, Classes.parse("red", BarColor.class, ParseContext.DEFAULT));
        change("[the] [boss( |-|)bar] style of [the] boss( |-|)bar %bossbar%", bar, ChangeMode.SET, Classes.parse("segmented 10", BarStyle.class, ParseContext.DEFAULT));
        //   set progress of boss bar {_bar} to 30, then add 90 to it
        change("[the] progress of [the] boss( |-|)bar %bossbar%", bar, ChangeMode.SET, 30);
        change("[the] progress of [the] boss( |-|)bar %bossbar%", bar, ChangeMode.ADD, 90);
        //   add flag darken sky to boss bar {_bar}
        SimpleLiteral<BarFlag> flag = new SimpleLiteral<>(Classes.parse("darken sky", BarFlag.class, ParseContext.DEFAULT));
        run("add [flag] %barflag% to [flags of] [the] boss( |-|)bar %bossbar%", flag, bar);
        //   broadcast what the bar is now
        String hasFlag = "[the] [boss( |-|)bar] %bossbar% (1\u00A6has|2\u00A6does(n't| not) have) [the] flag %barflag%";
        broadcast("has flag darken sky", SkriptParser.<Condition>parse(hasFlag, 1, bar, flag).check(EVENT));
        broadcast("is visible", SkriptParser.<Condition>parse("[the] [boss( |-|)bar] %bossbar% (1\u00A6is|2\u00A6is(n't| not)) visible", 1, bar).check(EVENT));
        broadcast("players", get("[all] [of] [the] players (of|in) [the] boss( |-|)bar %bossbar%", bar));
        broadcast("colour", get("[the] colo[u]r of [the] boss( |-|)bar %bossbar%", bar));
        broadcast("style", get("[the] [boss( |-|)bar] style of [the] boss( |-|)bar %bossbar%", bar));
        broadcast("progress", get("[the] progress of [the] boss( |-|)bar %bossbar%", bar));
        //   remove Bob and the flag, reset the colour, then delete the bar
        run("remove %players% from [the] boss( |-|)bar %bossbar%", new SimpleLiteral<>(players.getArray(EVENT)[1]), bar);
        run("remove [flag] %barflag% from [flags of] [the] boss( |-|)bar %bossbar%", flag, bar);
        change("[the] colo[u]r of [the] boss( |-|)bar %bossbar%", bar, ChangeMode.RESET);
        broadcast("players", get("[all] [of] [the] players (of|in) [the] boss( |-|)bar %bossbar%", bar));
        broadcast("has flag darken sky", SkriptParser.<Condition>parse(hasFlag, 1, bar, flag).check(EVENT));
        broadcast("colour", get("[the] colo[u]r of [the] boss( |-|)bar %bossbar%", bar));
        run("(remove|delete) [the] boss( |-|)bar %bossbar%", bar);
        broadcast("deleted", Bukkit.getBossBar(created.getKey()) == null);
        Bukkit.getScheduler().awaitAsyncTasks();
    }

    private static void run(String pattern, Expression<?>... exprs) {
        SkriptParser.<Effect>parse(pattern, 0, exprs).run(EVENT);
    }

    private static void change(String pattern, Expression<?> bar, ChangeMode mode, Object... delta) {
        Changer.change(SkriptParser.parse(pattern, 0, bar), EVENT, mode, delta);
    }

    private static Object[] get(String pattern, Expression<?> bar) {
        return SkriptParser.<Expression<?>>parse(pattern, 0, bar).getArray(EVENT);
    }

    // As a script's broadcast shows values: each through its type's text form.
    private static void broadcast(String what, Object... values) {
        System.out.println(what + ": " + Arrays.stream(values).map(Classes::toString).collect(Collectors.joining(", ")));
    }
}
