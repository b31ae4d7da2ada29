package net.jalravik;

/**
 * Duck interface for hoppers to check / control their own sleep state.
 *
 * This is mixed onto HopperBlockEntity.
 */
public interface IHopperSleepAccess {
    boolean hoppersleep$isSleeping();
    void hoppersleep$wake();
    void hoppersleep$maybeSleepNow(); // evaluate immediately (used by TAIL)
}
