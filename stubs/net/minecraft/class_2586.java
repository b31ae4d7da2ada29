package net.minecraft;

/** Stand-in for Minecraft's BlockEntity: made with a level and a position, it is placed in that level. */
public class class_2586 {
    private final class_1937 level;
    private final class_2338 pos;

    public class_2586(class_1937 level, class_2338 pos) {
        this.level = level;
        this.pos = pos;
        // Unlike Minecraft, constructing one here places it in the level.
        level.blockEntities.put(pos, this);
    }

    public class_1937 method_10997() { return level; } // getLevel

    public class_2338 method_11016() { return pos; } // getBlockPos
}
