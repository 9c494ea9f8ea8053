/*
 * Creates a fresh keyed boss bar each time the expression is evaluated, and takes no arguments.
 * get picks an unused namespaced key, registers the bar with the server under it and returns it,
 * so the bar can later be found by that key.
 */
package me.tud.skriptbossbar.elements.expressions;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.ExpressionType;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.skript.lang.util.SimpleExpression;
import ch.njol.util.Kleenean;

import java.util.UUID;

import me.tud.skriptbossbar.SkriptBossbar;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.KeyedBossBar;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

public class ExprBossbarCreate extends SimpleExpression<KeyedBossBar> {
	static {
		Skript.registerExpression(ExprBossbarCreate.class, KeyedBossBar.class, ExpressionType.SIMPLE, "[create] [a] new boss( |-|)bar");
	}
	
	@Override
	@Nullable
	protected KeyedBossBar[] get(Event event) {
		NamespacedKey key;
		// A random UUID under the plugin's namespace is drawn again whenever a bar already holds
		// that key, so the new bar never replaces an existing one.
		do {
			key = new NamespacedKey(SkriptBossbar.getInstance(), UUID.randomUUID().toString());
		} while (Bukkit.getBossBar(key) != null);
		// Defaults are the title Bossbar, white and solid. Progress 1 makes the bar start full,
		// which the progress expression reads as 100.
		KeyedBossBar bossbar = Bukkit.createBossBar(key, "Bossbar", BarColor.WHITE, BarStyle.SOLID);
		bossbar.setProgress(1);
		return new KeyedBossBar[] {bossbar};
	}

	@Override
	public boolean isSingle() {
		return true;
	}

	@Override
	public Class<? extends KeyedBossBar> getReturnType() {
		return KeyedBossBar.class;
	}

	@Override
	public String toString(@Nullable Event event, boolean debug) {
		return null;
	}

	@Override
	public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
		return true;
	}
}
