/*
 * Enables the plug-in once, then drives each registered bossbar element the way Skript would. It
 * makes each element through SkriptParser.parse, with the exact registered pattern, a mark and the
 * expressions for its %...% slots, then reads it with getArray, changes it through Changer.change,
 * runs it as an effect or checks it as a condition, always with one shared event. All tests share
 * the static registries that enabling filled and the bars that Bukkit keeps registered, so each
 * test makes its own fresh bars rather than reusing another test's.
 */
package me.tud.skriptbossbar;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import ch.njol.skript.Skript;
import ch.njol.skript.classes.Changer;
import ch.njol.skript.classes.Changer.ChangeMode;
import ch.njol.skript.classes.ClassInfo;
import ch.njol.skript.classes.Parser;
import ch.njol.skript.classes.Serializer;
import ch.njol.skript.lang.Condition;
import ch.njol.skript.lang.Effect;
import ch.njol.skript.lang.Expression;
import ch.njol.skript.lang.ParseContext;
import ch.njol.skript.lang.SkriptParser;
import ch.njol.skript.lang.SyntaxElementInfo;
import ch.njol.skript.lang.util.SimpleLiteral;
import ch.njol.skript.registrations.Classes;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.KeyedBossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.plugin.java.JavaPluginLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Each job through what onEnable registered, made and run as Skript's parser and triggers do.
 */
class BossbarSyntaxTest {
    /**
     * The event carries nothing; elements only receive it and pass it along to their inner
     * expressions.
     */
    static final Event EVENT = new Event() {
    };
    /**
     * Each pattern must equal the registered one character for character, because the stub parser
     * finds the element with List.indexOf on the pattern strings; any drift throws
     * IllegalArgumentException instead of failing an assertion.
     */
    static final String CREATE = "[create] [a] new boss( |-|)bar";
    static final String PLAYERS = "[all] [of] [the] players (of|in) [the] boss( |-|)bar %bossbar%";
    static final String COLOUR = "[the] colo[u]r of [the] boss( |-|)bar %bossbar%";
    static final String STYLE = "[the] boss( |-|)bar %bossbar%'s [boss( |-|)bar] style";
    static final String PROGRESS = "[the] progress of [the] boss( |-|)bar %bossbar%";
    /**
     * The 1¦ and 2¦ choices are what the mark argument of check selects: 1 for the plain form, 2
     * for the negated one.
     */
    static final String VISIBLE = "[the] [boss( |-|)bar] %bossbar% (1¦is|2¦is(n't| not)) visible";
    static final String HAS_FLAG = "[the] [boss( |-|)bar] %bossbar% (1¦has|2¦does(n't| not) have) [the] flag %barflag%";
    static final String ADD_PLAYERS = "add %players% to [the] boss( |-|)bar %bossbar%";
    static final String REMOVE_PLAYERS = "remove %players% from [the] boss( |-|)bar %bossbar%";
    static final String ADD_FLAG = "add [flag] %barflag% to [flags of] [the] boss( |-|)bar %bossbar%";
    static final String REMOVE_FLAG = "remove [flag] %barflag% from [flags of] [the] boss( |-|)bar %bossbar%";
    static final String DELETE = "(remove|delete) [the] boss( |-|)bar %bossbar%";
    /**
     * A literal with no values, as an unset variable gives: getSingle on it returns null and
     * getArray an empty array.
     */
    static final SimpleLiteral<KeyedBossBar> UNSET = new SimpleLiteral<>(new KeyedBossBar[0]);
    static final Player ALICE = new Player("Alice"), BOB = new Player("Bob");

    /**
     * Runs once before any test, so the registry sizes asserted in enableRegistersTypesAndSyntax
     * count a single registration.
     */
    @BeforeAll
    static void enable() throws Exception {
        JavaPluginLoader.enable();
    }

    static KeyedBossBar newBar() {
        // Mark 0 and no expressions, since the create pattern has no slots; each call yields a new
        // bar with its own key.
        return SkriptParser.<Expression<KeyedBossBar>>parse(CREATE, 0).getSingle(EVENT);
    }

    static Object[] get(String pattern, Expression<KeyedBossBar> bar) {
        // The bar fills the pattern's only %bossbar% slot; getArray gives an empty array, not
        // null, when there are no values.
        return SkriptParser.<Expression<?>>parse(pattern, 0, bar).getArray(EVENT);
    }

    static boolean change(String pattern, Expression<KeyedBossBar> bar, ChangeMode mode, Object... delta) {
        // False, with nothing changed, when the expression refuses the mode or a delta value's
        // type; true otherwise, even when the bar is unset.
        return Changer.change(SkriptParser.parse(pattern, 0, bar), EVENT, mode, delta);
    }

    static void run(String pattern, Expression<?>... exprs) {
        // The expressions fill the slots left to right, so for ADD_PLAYERS the players come first
        // and the bar second.
        SkriptParser.<Effect>parse(pattern, 0, exprs).run(EVENT);
    }

    static boolean check(String pattern, int mark, Expression<?>... exprs) {
        return SkriptParser.<Condition>parse(pattern, mark, exprs).check(EVENT);
    }

    /**
     * Start is the bar's own 0 to 1 fraction, while input goes through the syntax as a percentage;
     * the result is the fraction stored afterwards.
     */
    static double progressAfter(double start, ChangeMode mode, Number input) {
        KeyedBossBar bar = newBar();
        bar.setProgress(start);
        assertTrue(change(PROGRESS, new SimpleLiteral<>(bar), mode, input));
        return bar.getProgress();
    }

    @Test
    void enableRegistersTypesAndSyntax() {
        // The order is registration order, which the LinkedHashMap keeps.
        assertEquals(List.of("bossbar", "barcolor", "barstyle", "barflag"), List.copyOf(Classes.CLASS_INFOS.keySet()));
        assertEquals(12, Skript.ELEMENTS.size());
        // Twelve elements carry fifteen patterns, so some element registers more than one pattern.
        assertEquals(15, Skript.ELEMENTS.stream().mapToInt(info -> info.patterns().length).sum());
        for (SyntaxElementInfo info : Skript.ELEMENTS)
            assertTrue(info.c().getName().startsWith("me.tud.skriptbossbar.elements."));
    }

    @Test
    void newBossbarIsRegisteredWhiteSolidAndFull() {
        KeyedBossBar bar = newBar();
        // The namespace is skriptbossbar, and the key's text is namespace:key.
        assertEquals("skriptbossbar:" + bar.getKey().getKey(), bar.getKey().toString());
        // Creating a bar also registers it with Bukkit under that key.
        assertSame(bar, Bukkit.getBossBar(bar.getKey()));
        assertEquals(BarColor.WHITE, bar.getColor());
        assertEquals(BarStyle.SOLID, bar.getStyle());
        // A progress of 1 is a full bar.
        assertEquals(1, bar.getProgress());
        assertEquals("Bossbar", bar.getTitle());
        assertNotEquals(bar.getKey(), newBar().getKey());
    }

    @Test
    void playersOfBossbar() {
        KeyedBossBar bar = newBar();
        // A new bar has no players, which comes back as an empty array rather than null.
        assertArrayEquals(new Object[0], get(PLAYERS, new SimpleLiteral<>(bar)));
        bar.addPlayer(ALICE);
        bar.addPlayer(BOB);
        // Players come back in the order they were added.
        assertArrayEquals(new Object[] {ALICE, BOB}, get(PLAYERS, new SimpleLiteral<>(bar)));
    }

    @Test
    void colourGetSetReset() {
        SimpleLiteral<KeyedBossBar> bar = new SimpleLiteral<>(newBar());
        assertTrue(change(COLOUR, bar, ChangeMode.SET, BarColor.RED));
        assertArrayEquals(new Object[] {BarColor.RED}, get(COLOUR, bar));
        // RESET goes back to white, the colour a new bar starts with.
        assertTrue(change(COLOUR, bar, ChangeMode.RESET));
        assertArrayEquals(new Object[] {BarColor.WHITE}, get(COLOUR, bar));
        // ADD is refused for colours, so change reports false.
        assertFalse(change(COLOUR, bar, ChangeMode.ADD, BarColor.RED));
    }

    @Test
    void styleGetSetReset() {
        SimpleLiteral<KeyedBossBar> bar = new SimpleLiteral<>(newBar());
        assertTrue(change(STYLE, bar, ChangeMode.SET, BarStyle.SEGMENTED_10));
        assertArrayEquals(new Object[] {BarStyle.SEGMENTED_10}, get(STYLE, bar));
        assertTrue(change(STYLE, bar, ChangeMode.RESET));
        assertArrayEquals(new Object[] {BarStyle.SOLID}, get(STYLE, bar));
    }

    @Test
    void progressGetSetAddRemove() {
        SimpleLiteral<KeyedBossBar> bar = new SimpleLiteral<>(newBar());
        // The syntax speaks in percent: setting 30 reads back as 30.0 while the bar holds 0.3.
        assertTrue(change(PROGRESS, bar, ChangeMode.SET, 30));
        assertArrayEquals(new Object[] {30.0}, get(PROGRESS, bar));
        assertTrue(change(PROGRESS, bar, ChangeMode.ADD, 20));
        assertTrue(change(PROGRESS, bar, ChangeMode.REMOVE, 10));
        // 0.3 plus 20% is 0.5, minus 10% is 0.4.
        assertEquals(0.4, bar.getSingle(EVENT).getProgress());
        // Progress has no RESET, so the change is refused.
        assertFalse(change(PROGRESS, bar, ChangeMode.RESET));
    }

    @Test
    void progressIsTruncatedClampedAndRounded() {
        // 12.9% is cut to 12, giving 0.12 instead of 0.129.
        assertEquals(0.12, progressAfter(1, ChangeMode.SET, 12.9));
        assertEquals(1, progressAfter(0, ChangeMode.SET, 150));
        // 0.5 minus 60% would be -0.1 and stops at 0; 0.8 plus 30% would be 1.1 and stops at 1.
        assertEquals(0, progressAfter(0.5, ChangeMode.REMOVE, 60));
        assertEquals(1, progressAfter(0.8, ChangeMode.ADD, 30));
        // 0.337 plus 1% is 0.347, and the result is 0.35, which cutting down to two decimals would
        // not give (that would be 0.34).
        assertEquals(0.35, progressAfter(0.337, ChangeMode.ADD, 1));
    }

    @Test
    void isAndIsntVisible() {
        KeyedBossBar bar = newBar();
        SimpleLiteral<KeyedBossBar> literal = new SimpleLiteral<>(bar);
        // A new bar is visible; both forms are checked so that the negated form is shown to
        // invert.
        assertTrue(check(VISIBLE, 1, literal));
        assertFalse(check(VISIBLE, 2, literal));
        bar.setVisible(false);
        assertFalse(check(VISIBLE, 1, literal));
        assertTrue(check(VISIBLE, 2, literal));
    }

    @Test
    void hasAndDoesntHaveFlag() {
        KeyedBossBar bar = newBar();
        SimpleLiteral<KeyedBossBar> literal = new SimpleLiteral<>(bar);
        SimpleLiteral<BarFlag> fog = new SimpleLiteral<>(BarFlag.CREATE_FOG);
        // A new bar has no flags.
        assertFalse(check(HAS_FLAG, 1, literal, fog));
        assertTrue(check(HAS_FLAG, 2, literal, fog));
        bar.addFlag(BarFlag.CREATE_FOG);
        assertTrue(check(HAS_FLAG, 1, literal, fog));
        assertFalse(check(HAS_FLAG, 2, literal, fog));
    }

    @Test
    void addAndRemovePlayers() {
        KeyedBossBar bar = newBar();
        run(ADD_PLAYERS, new SimpleLiteral<>(ALICE, BOB), new SimpleLiteral<>(bar));
        assertEquals(List.of(ALICE, BOB), bar.getPlayers());
        run(REMOVE_PLAYERS, new SimpleLiteral<>(ALICE), new SimpleLiteral<>(bar));
        assertEquals(List.of(BOB), bar.getPlayers());
    }

    @Test
    void addAndRemoveFlag() {
        KeyedBossBar bar = newBar();
        SimpleLiteral<BarFlag> sky = new SimpleLiteral<>(BarFlag.DARKEN_SKY);
        run(ADD_FLAG, sky, new SimpleLiteral<>(bar));
        assertTrue(bar.hasFlag(BarFlag.DARKEN_SKY));
        run(REMOVE_FLAG, sky, new SimpleLiteral<>(bar));
        assertFalse(bar.hasFlag(BarFlag.DARKEN_SKY));
    }

    @Test
    void deleteHidesTheBarFromEveryPlayerAndUnregistersIt() {
        KeyedBossBar bar = newBar();
        bar.addPlayer(ALICE);
        bar.addPlayer(BOB);
        run(DELETE, new SimpleLiteral<>(bar));
        // Deleting takes the bar away from each player and removes it from Bukkit's registry.
        assertEquals(List.of(), bar.getPlayers());
        assertNull(Bukkit.getBossBar(bar.getKey()));
    }

    @Test
    void unsetBossbarFailsBothConditionFormsAndChangesNothing() {
        SimpleLiteral<BarFlag> sky = new SimpleLiteral<>(BarFlag.DARKEN_SKY);
        // Both forms are false for an unset bar, so the negated form is not simply the opposite of
        // the plain one.
        for (int mark = 1; mark <= 2; mark++) {
            assertFalse(check(VISIBLE, mark, UNSET));
            assertFalse(check(HAS_FLAG, mark, UNSET, sky));
        }
        // With no bar, the effects still run without throwing.
        run(ADD_PLAYERS, new SimpleLiteral<>(ALICE), UNSET);
        run(REMOVE_PLAYERS, new SimpleLiteral<>(ALICE), UNSET);
        run(ADD_FLAG, sky, UNSET);
        run(REMOVE_FLAG, sky, UNSET);
        run(DELETE, UNSET);
        // These still report true, since Changer.change checks only the mode and the delta types,
        // never whether a bar is there.
        assertTrue(change(COLOUR, UNSET, ChangeMode.SET, BarColor.RED));
        assertTrue(change(STYLE, UNSET, ChangeMode.RESET));
        assertTrue(change(PROGRESS, UNSET, ChangeMode.ADD, 10));
        assertArrayEquals(new Object[0], get(PLAYERS, UNSET));
    }

    @Test
    void typesParseShowAndStoreTheirValues() throws Exception {
        // Names are lower case with spaces between words; names that are not listed parse to null.
        assertEquals(BarColor.RED, Classes.parse("red", BarColor.class, ParseContext.DEFAULT));
        assertEquals(BarStyle.SEGMENTED_10, Classes.parse("segmented 10", BarStyle.class, ParseContext.DEFAULT));
        assertEquals(BarFlag.DARKEN_SKY, Classes.parse("darken sky", BarFlag.class, ParseContext.DEFAULT));
        assertNull(Classes.parse("crimson", BarColor.class, ParseContext.DEFAULT));
        assertNull(Classes.parse("segmented 7", BarStyle.class, ParseContext.DEFAULT));
        assertNull(Classes.parse("fog", BarFlag.class, ParseContext.DEFAULT));

        Parser<? super BarStyle> style = Classes.getExactClassInfo(BarStyle.class).getParser();
        assertEquals("segmented 10", style.toString(BarStyle.SEGMENTED_10, 0));
        // The variable-name form drops the spaces.
        assertEquals("segmented10", style.toVariableNameString(BarStyle.SEGMENTED_10));
        Parser<? super BarFlag> flag = Classes.getExactClassInfo(BarFlag.class).getParser();
        assertEquals("create fog", flag.toString(BarFlag.CREATE_FOG, 0));
        assertEquals("createfog", flag.toVariableNameString(BarFlag.CREATE_FOG));

        KeyedBossBar bar = newBar();
        ClassInfo<KeyedBossBar> bossbar = Classes.getExactClassInfo(KeyedBossBar.class);
        // A bar's text is its namespaced key.
        assertEquals("skriptbossbar:" + bar.getKey().getKey(), Classes.toString(bar));
        // Reading that same text back as a bossbar gives null.
        assertNull(Classes.parse(bar.getKey().toString(), KeyedBossBar.class, ParseContext.DEFAULT));

        // Deserializing gives back the very bar Bukkit has registered, not a copy.
        assertSame(bar, roundTrip(bossbar, bar));
        assertEquals(BarColor.PURPLE, roundTrip(Classes.getExactClassInfo(BarColor.class), BarColor.PURPLE));
        assertEquals(BarStyle.SEGMENTED_20, roundTrip(Classes.getExactClassInfo(BarStyle.class), BarStyle.SEGMENTED_20));
        assertEquals(BarFlag.PLAY_BOSS_MUSIC, roundTrip(Classes.getExactClassInfo(BarFlag.class), BarFlag.PLAY_BOSS_MUSIC));
        // Once the bar is removed from Bukkit, reading it back gives null.
        Bukkit.removeBossBar(bar.getKey());
        assertNull(roundTrip(bossbar, bar));
    }

    /**
     * Uses the Fields form of deserialize, the one that makes a new value rather than filling an
     * existing one.
     */
    static <T> Object roundTrip(ClassInfo<T> type, T value) throws Exception {
        Serializer<? super T> serializer = type.getSerializer();
        return serializer.deserialize(serializer.serialize(value));
    }
}
