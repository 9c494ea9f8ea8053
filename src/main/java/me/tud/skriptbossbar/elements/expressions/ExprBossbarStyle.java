/*
 * Exposes a boss bar's segment style as a Skript property expression that can be read, set or
 * reset. init keeps the parsed bossbar argument, and get and change evaluate it for each event.
 * They return nothing or change nothing when it is null.
 */
package me.tud.skriptbossbar.elements.expressions;

import ch.njol.skript.Skript;
import ch.njol.skript.classes.Changer;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.ExpressionType;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.skript.lang.util.SimpleExpression;
import ch.njol.util.Kleenean;
import ch.njol.util.coll.CollectionUtils;

import java.util.Objects;

import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

public class ExprBossbarStyle extends SimpleExpression<BarStyle> {
	static {
		// The inner boss bar word is optional in both patterns, so "style of boss bar" and "boss
		// bar style of boss bar" both match. In every case the bar is still in expressions[0].
		Skript.registerExpression(ExprBossbarStyle.class, BarStyle.class, ExpressionType.PROPERTY, "[the] [boss( |-|)bar] style of [the] boss( |-|)bar %bossbar%", "[the] boss( |-|)bar %bossbar%'s [boss( |-|)bar] style");
	}
	
	private Expression<BossBar> bossBar;

	@Override
	@Nullable
	protected BarStyle[] get(Event event) {
		BossBar bossBar = this.bossBar.getSingle(event);
		if (bossBar == null) return null;
		return new BarStyle[] {bossBar.getStyle()};
	}

	@Override
	public boolean isSingle() {
		return true;
	}

	@Override
	public Class<? extends BarStyle> getReturnType() {
		return BarStyle.class;
	}

	@Override
	public String toString(@Nullable Event event, boolean debug) {
		return null;
	}

	@Override
	public boolean init(Expression<?>[] expressions, int matchedPattern, Kleenean isDelayed, SkriptParser.ParseResult parseResult) {
		this.bossBar = (Expression<BossBar>) expressions[0];
		return true;
	}
	
	@Nullable
	public Class<?>[] acceptChange(Changer.ChangeMode mode) 
	{
		// Only SET and RESET take a value, a single BarStyle. Other modes get null and are
		// rejected by Skript.
		if (mode == Changer.ChangeMode.SET || mode == Changer.ChangeMode.RESET)
			return CollectionUtils.array(BarStyle.class);

		return null;
	}
	
	public void change(Event event, Object[] delta, Changer.ChangeMode mode) 
	{
		if (bossBar.getSingle(event) == null)
			return;
		
		if (mode == Changer.ChangeMode.SET)
			Objects.requireNonNull(bossBar.getSingle(event)).setStyle((BarStyle) delta[0]);
		else if (mode == Changer.ChangeMode.RESET)
			Objects.requireNonNull(bossBar.getSingle(event)).setStyle(BarStyle.SOLID);
	}
}
