package net.minecraft;

/** Stand-in for Minecraft's HopperBlockEntity: five slots, a transfer cooldown and the server tick. */
public class class_2614 extends class_2621 {
    private int field_12023; // transferCooldown
    private long field_12022; // lastTickTime

    public class_2614(class_1937 level, class_2338 pos) { super(level, pos, 5); }

    @Override
    public void method_5447(int slot, class_1799 stack) { super.method_5447(slot, stack); } // setItem

    // pushItemsTick
    public static void method_31692(class_1937 level, class_2338 pos, class_2680 state, class_2614 be) {
        // Unlike Minecraft, this tick moves no items; it only counts down.
        be.field_12023--;
        be.field_12022 = level.method_8510();
    }

    public static class_1263 method_11250(class_1937 level, class_2338 pos) { // getContainerAt
        return level.method_8321(pos) instanceof class_1263 container ? container : null;
    }
}
