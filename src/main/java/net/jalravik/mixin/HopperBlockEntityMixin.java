package net.jalravik.mixin;

import net.jalravik.IHopperSleepAccess;
import net.minecraft.class_1263;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2614;
import net.minecraft.class_2621;
import net.minecraft.class_2680;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Implements hopper sleeping:
 * - Hopper transfer is suppressed while the hopper is sleeping
 * - Sleep state is NOT persisted to NBT
 * - Hopper wakes when its contents are set, or via wake-hooks from the container above
 *
 * Intermediary names used:
 * - class_2614 = HopperBlockEntity
 * - field_12023 = transferCooldown (int)
 * - field_12022 = lastTickTime (long)
 * - method_31692 = server tick
 * - method_5447 = setItem
 */
@Mixin(class_2614.class)
public abstract class HopperBlockEntityMixin implements IHopperSleepAccess {

    @Unique
    private boolean hoppersleep$sleeping = false;

    @Shadow
    private int field_12023; // transferCooldown

    @Shadow
    private long field_12022; // lastTickTime

    // When sleeping, skip the entire hopper tick logic, but still count down the
    // cooldown and record the tick time as the vanilla tick would.
    @Inject(method = "method_31692", at = @At("HEAD"), cancellable = true)
    private static void hoppersleep$skipIfSleeping(
            class_1937 level,
            class_2338 pos,
            class_2680 state,
            class_2614 be,
            CallbackInfo ci
    ) {
        if (!((IHopperSleepAccess) be).hoppersleep$isSleeping()) {
            return;
        }

        HopperBlockEntityMixin self = (HopperBlockEntityMixin) (Object) be;

        // Count down the transfer cooldown while sleeping.
        self.field_12023--;

        self.field_12022 = level.method_8510();
        ci.cancel();
    }

    // After vanilla tick runs, decide whether the hopper can go to sleep now.
    @Inject(method = "method_31692", at = @At("TAIL"))
    private static void hoppersleep$afterTick(
            class_1937 level,
            class_2338 pos,
            class_2680 state,
            class_2614 be,
            CallbackInfo ci
    ) {
        ((IHopperSleepAccess) be).hoppersleep$maybeSleepNow();
    }

    // Wake on any setItem.
    @Inject(method = "method_5447", at = @At("TAIL"))
    private void hoppersleep$wakeOnSetItem(int slot, class_1799 stack, CallbackInfo ci) {
        hoppersleep$sleeping = false;
    }

    @Override
    public boolean hoppersleep$isSleeping() {
        return hoppersleep$sleeping;
    }

    @Override
    public void hoppersleep$wake() {
        hoppersleep$sleeping = false;
    }

    @Override
    public void hoppersleep$maybeSleepNow() {
        class_2614 self = (class_2614) (Object) this;
        class_1937 level = self.method_10997();
        if (level == null || level.field_9236) {
            hoppersleep$sleeping = false;
            return;
        }

        // Conditions required to sleep:
        // 1) cooldown finished
        if (field_12023 > 0) {
            hoppersleep$sleeping = false;
            return;
        }
        // 2) hopper is empty
        if (!self.method_5442()) {
            hoppersleep$sleeping = false;
            return;
        }
        // 3) container above is empty and a class_2621, whose changes wake this hopper
        class_1263 above = hoppersleep$getContainerAbove(level, self.method_11016());
        if (!(above instanceof class_2621) || !hoppersleep$isContainerEmpty(above)) {
            hoppersleep$sleeping = false;
            return;
        }

        hoppersleep$sleeping = true;
    }

    @Unique
    @Nullable
    private static class_1263 hoppersleep$getContainerAbove(class_1937 level, class_2338 hopperPos) {
        return class_2614.method_11250(level, hopperPos.method_10084());
    }

    @Unique
    private static boolean hoppersleep$isContainerEmpty(class_1263 c) {
        for (int i = 0; i < c.method_5439(); i++) {
            if (!c.method_5438(i).method_7960()) {
                return false;
            }
        }
        return true;
    }
}
