package net.minecraft;

/** Stand-in for Minecraft's ItemStack: a count of one item. */
public class class_1799 {
    int count;

    public class_1799(int count) { this.count = count; }

    public boolean method_7960() { return count <= 0; } // isEmpty
}
