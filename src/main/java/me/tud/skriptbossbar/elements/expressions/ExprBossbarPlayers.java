/*
 * Lists the players currently shown a given boss bar, as a multi-valued Skript property
 * expression. get evaluates the stored bossbar argument for each event and copies the bar's player
 * list into an array.
 */
package me.tud.skriptbossbar.elements.expressions;

import ch.njol.skript.Skript;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.ExpressionType;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.skript.lang.util.SimpleExpression;
import ch.njol.util.Kleenean;

import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.jetbrains.annotations.Nullable;

public class ExprBossbarPlayers extends SimpleExpression<Player> {
	static {
		Skript.registerExpression(ExprBossbarPlayers.class, Player.class, ExpressionType.PROPERTY, "[all] [of] [the] players (of|in) [the] boss( |-|)bar %bossbar%");
	}
	
	private Expression<BossBar> bossBar;

	@Override
	@Nullable
	protected Player[] get(Event event) {
		BossBar bossBar = this.bossBar.getSingle(event);
		// No bar yields null, while a bar with nobody on it yields an empty array.
		if (bossBar == null) return null;
		return bossBar.getPlayers().toArray(new Player[0]);
	}

	@Override
	public boolean isSingle() {
		// False because a bar can hold any number of players.
		return false;
	}

	@Override
	public Class<? extends Player> getReturnType() {
		return Player.class;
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
}
