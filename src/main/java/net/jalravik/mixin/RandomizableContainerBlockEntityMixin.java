/*
 * Tail injections on three content-changing methods of class_2621 all call one helper, so it runs
 * after the container's own change is finished. The helper acts only when there is a level and
 * field_9236 is false. It finds the block entity one position down and, if that is a class_2614,
 * clears its sleep flag through IHopperSleepAccess so its next tick can transfer again.
 */
package net.jalravik.mixin;

import net.jalravik.IHopperSleepAccess;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2614;
import net.minecraft.class_2621;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Wakes the hopper directly below this container whenever its contents change.
 *
 * Hooks:
 * - method_5447 (setItem)
 * - method_5434 (removeItem)
 * - method_5441 (removeItemNoUpdate)
 */
@Mixin(class_2621.class)
public abstract class RandomizableContainerBlockEntityMixin {

    @Inject(method = "method_5447", at = @At("TAIL"))
    private void hoppersleep$wakeHopperBelowOnSetItem(int slot, class_1799 stack, CallbackInfo ci) {
        hoppersleep$wakeBelow();
    }

    @Inject(method = "method_5434", at = @At("TAIL"))
    private void hoppersleep$wakeHopperBelowOnRemoveItem(int slot, int amount, CallbackInfoReturnable<class_1799> cir) {
        hoppersleep$wakeBelow();
    }

    @Inject(method = "method_5441", at = @At("TAIL"))
    private void hoppersleep$wakeHopperBelowOnRemoveNoUpdate(int slot, CallbackInfoReturnable<class_1799> cir) {
        hoppersleep$wakeBelow();
    }

    /**
     * This wake is required because the hopper sleeps only while this container is empty, and a
     * sleeping hopper skips its tick and would never pull items added here.
     */
    private void hoppersleep$wakeBelow() {
        class_2586 be = (class_2586) (Object) this;
        class_1937 level = be.method_10997();
        // This skip matches the hopper side, whose maybeSleepNow never sleeps without such a
        // level.
        if (level == null || level.field_9236) {
            return;
        }

        class_2338 below = be.method_11016().method_10074();
        class_2586 belowBe = level.method_8321(below);
        if (belowBe instanceof class_2614 hopper) {
            ((IHopperSleepAccess) hopper).hoppersleep$wake();
        }
    }
}
