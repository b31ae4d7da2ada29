/*
 * Game time here never advances by itself, unlike in Minecraft.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for Minecraft's Level. */
public class class_1937 {
    public final boolean field_9236; // isClientSide
    public long gameTime;
    final Map<class_2338, class_2586> blockEntities = new HashMap<>();

    public class_1937(boolean isClientSide) { field_9236 = isClientSide; }

    public long method_8510() { return gameTime; } // getGameTime

    public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); } // getBlockEntity
}
