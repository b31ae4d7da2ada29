/*
 * Tests when a class_2614 reports sleeping through IHopperSleepAccess after direct calls to its
 * static tick method_31692 with a null state. Each test builds its own class_1937, in which block
 * entities register themselves when they are constructed. An idle hopper under an empty container
 * should sleep, and should wake when either inventory changes; the other setups should stay awake.
 */
package net.jalravik;

import static org.junit.jupiter.api.Assertions.*;

import net.fabricmc.loader.StandInLoader;
import net.minecraft.*;
import org.junit.jupiter.api.*;

/** Minecraft types stay in locals: none may load before launch() installs the mixins. */
class HopperSleepTest {
    @BeforeAll
    static void launch() throws Exception {
        StandInLoader.launch();
    }

    @Test
    void idleHopperFallsAsleepAndStaysAsleep() {
        var level = new class_1937(false);
        var pos = new class_2338(0, 0, 0);
        // A one-slot container directly above, empty because every slot starts as a count-0 stack;
        // construction registers it in level, so no local is kept.
        new class_2621(level, pos.method_10084(), 1);
        var hopper = new class_2614(level, pos);
        class_2614.method_31692(level, pos, null, hopper);
        class_2614.method_31692(level, pos, null, hopper);
        assertTrue(((IHopperSleepAccess) hopper).hoppersleep$isSleeping());
    }

    @Test
    void wakesWhenItsOwnItemIsSet() {
        var level = new class_1937(false);
        var pos = new class_2338(0, 0, 0);
        new class_2621(level, pos.method_10084(), 1);
        var hopper = new class_2614(level, pos);
        class_2614.method_31692(level, pos, null, hopper);
        hopper.method_5447(0, new class_1799(0));
        assertFalse(((IHopperSleepAccess) hopper).hoppersleep$isSleeping());
    }

    @Test
    void wakesWhenTheContainerAboveChanges() {
        var level = new class_1937(false);
        var pos = new class_2338(0, 0, 0);
        var chest = new class_2621(level, pos.method_10084(), 1);
        var hopper = new class_2614(level, pos);
        // Each pass ticks once and then changes the chest a different way: it sets slot 0, removes
        // one item from it (the count is 0, so min(1, 0) takes nothing), or clears it.
        for (int change = 0; change < 3; change++) {
            class_2614.method_31692(level, pos, null, hopper);
            switch (change) {
                case 0 -> chest.method_5447(0, new class_1799(0));
                case 1 -> chest.method_5434(0, 1);
                default -> chest.method_5441(0);
            }
            assertFalse(((IHopperSleepAccess) hopper).hoppersleep$isSleeping());
        }
    }

    @Test
    void staysAwakeWithItemsUnderItemsOrNothingOrOnTheClient() {
        var level = new class_1937(false);
        var holding = new class_2614(level, new class_2338(0, 0, 0));
        holding.method_5447(0, new class_1799(1));
        var underItems = new class_2614(level, new class_2338(1, 0, 0));
        new class_2621(level, new class_2338(1, 1, 0), 1).method_5447(0, new class_1799(1));
        // Same position as holding, but in a separate client-side level, so neither replaces the
        // other in a level's block-entity map.
        var onClient = new class_2614(new class_1937(true), new class_2338(0, 0, 0));
        var underNothing = new class_2614(level, new class_2338(2, 0, 0));
        for (var hopper : new class_2614[] {holding, underItems, onClient, underNothing}) {
            class_2614.method_31692(hopper.method_10997(), hopper.method_11016(), null, hopper);
            assertFalse(((IHopperSleepAccess) hopper).hoppersleep$isSleeping());
        }
    }
}
