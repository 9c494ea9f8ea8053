/*
 * Presents a boss bar's progress to scripts as a percentage, while the bar itself stores a
 * fraction from 0 to 1. get multiplies by 100 and change divides by 100, so scripts read and write
 * in the 0 to 100 range throughout. SET, ADD and REMOVE are supported, and each result is clamped
 * to that range.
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

import org.bukkit.boss.BossBar;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

public class ExprBossbarProgress extends SimpleExpression<Double> {
	static {
		Skript.registerExpression(ExprBossbarProgress.class, Double.class, ExpressionType.PROPERTY, "[the] progress of [the] boss( |-|)bar %bossbar%", "[the] boss( |-|)bar %bossbar%'s progress");
	}
	
	private Expression<BossBar> bossBar;

	@Override
	@Nullable
	protected Double[] get(Event event) {
		BossBar bossBar = this.bossBar.getSingle(event);
		if (bossBar == null) return null;
		// A stored 0.25 reads back as 25.0.
		return new Double[] {bossBar.getProgress() * 100};
	}

	@Override
	public boolean isSingle() {
		return true;
	}

	@Override
	public Class<? extends Double> getReturnType() {
		return Double.class;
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
		// Any Number is accepted, since change converts it with intValue.
		if (mode == Changer.ChangeMode.SET || mode == Changer.ChangeMode.ADD || mode == Changer.ChangeMode.REMOVE)
			return CollectionUtils.array(Number.class);

		return null;
	}
	
	public void change(Event event, Object[] delta, Changer.ChangeMode mode) 
	{
		if (bossBar.getSingle(event) == null)
			return;
		
		// Progress is handled as a percentage (0-100) and stored as a fraction
		int input = ((Number) delta[0]).intValue();
		// intValue drops the fraction first, so 45.7 becomes 45. The input alone is clamped before
		// any arithmetic, so adding 150 adds at most 100.
		if (input > 100)
			input = 100;
		if (input < 0)
			input = 0;

		if (mode == Changer.ChangeMode.SET) {
			Objects.requireNonNull(bossBar.getSingle(event)).setProgress(input / 100D);
			return;
		}
		// The current fraction is rounded to a whole percentage, so 0.456 counts as 46 before the
		// delta is applied.
		int progress = (int) Math.round(bossBar.getSingle(event).getProgress() * 100D);
		int result = 0;
		if (mode == Changer.ChangeMode.ADD)
			result = progress + input;
		else if (mode == Changer.ChangeMode.REMOVE)
			result = progress - input;
		// The result is clamped again: 80 plus 30 gives 110 and stores 1.0, and 30 minus 50 gives
		// -20 and stores 0.0.
		if (result > 100)
			result = 100;
		if (result < 0)
			result = 0;
		Objects.requireNonNull(bossBar.getSingle(event)).setProgress(result / 100D);
	}
}
