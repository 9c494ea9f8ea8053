/*
 * Exposes a boss bar's colour as a Skript property expression that can be read, set or reset. init
 * stores the parsed bossbar argument, and both get and change evaluate it again for each event.
 * When it has no value, get yields nothing and change does nothing.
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

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BossBar;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

public class ExprBossbarColor extends SimpleExpression<BarColor> {
	static {
		// Both patterns accept colour or color, and a space, hyphen or nothing inside boss bar.
		// Either way the single bossbar argument arrives as expressions[0].
		Skript.registerExpression(ExprBossbarColor.class, BarColor.class, ExpressionType.PROPERTY, "[the] colo[u]r of [the] boss( |-|)bar %bossbar%", "[the] boss( |-|)bar %bossbar%'s colo[u]r");
	}
	
	private Expression<BossBar> bossBar;

	@Override
	@Nullable
	protected BarColor[] get(Event event) {
		BossBar bossBar = this.bossBar.getSingle(event);
		if (bossBar == null) return null;
		return new BarColor[] {bossBar.getColor()};
	}

	@Override
	public boolean isSingle() {
		return true;
	}

	@Override
	public Class<? extends BarColor> getReturnType() {
		return BarColor.class;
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
		// Only SET and RESET are offered, each taking one BarColor. Any other mode returns null,
		// so Skript refuses it.
		if (mode == Changer.ChangeMode.SET || mode == Changer.ChangeMode.RESET)
			return CollectionUtils.array(BarColor.class);

		return null;
	}
	
	public void change(Event event, Object[] delta, Changer.ChangeMode mode) 
	{
		// Checking first makes change a no-op when the bar expression has no value for this event.
		if (bossBar.getSingle(event) == null)
			return;
		
		// RESET restores white, the same colour ExprBossbarCreate gives a new bar.
		if (mode == Changer.ChangeMode.SET)
			Objects.requireNonNull(bossBar.getSingle(event)).setColor((BarColor) delta[0]);
		else if (mode == Changer.ChangeMode.RESET)
			Objects.requireNonNull(bossBar.getSingle(event)).setColor(BarColor.WHITE);
	}
}
