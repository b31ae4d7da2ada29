package net.minecraft;

/** Stand-in for Minecraft's Container. */
public interface class_1263 {
    int method_5439(); // getContainerSize

    class_1799 method_5438(int slot); // getItem
}
