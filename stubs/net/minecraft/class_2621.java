/*
 * setItem and removeItem never call setChanged here, unlike in Minecraft, so no change
 * notification follows an edit.
 */
package net.minecraft;

import java.util.Arrays;

/** Stand-in for Minecraft's RandomizableContainerBlockEntity: a block entity with item slots. */
public class class_2621 extends class_2586 implements class_1263 {
    private final class_1799[] items;

    public class_2621(class_1937 level, class_2338 pos, int size) {
        super(level, pos);
        items = new class_1799[size];
        Arrays.fill(items, new class_1799(0));
    }

    public int method_5439() { return items.length; } // getContainerSize

    public class_1799 method_5438(int slot) { return items[slot]; } // getItem

    public boolean method_5442() { // isEmpty
        return Arrays.stream(items).allMatch(class_1799::method_7960);
    }

    public void method_5447(int slot, class_1799 stack) { items[slot] = stack; } // setItem

    public class_1799 method_5434(int slot, int amount) { // removeItem
        int taken = Math.min(amount, items[slot].count);
        items[slot].count -= taken;
        return new class_1799(taken);
    }

    public class_1799 method_5441(int slot) { // removeItemNoUpdate
        class_1799 stack = items[slot];
        items[slot] = new class_1799(0);
        return stack;
    }
}
