package net.fennotra.grassiergrassfix.mixins;

import net.fennotra.grassiergrassfix.GrassierGrassFix;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Pin ShortGrass to its captured Iris grass path ({@code drawCachedIris}) at all
 * times.
 *
 * <h3>How</h3>
 * On return from {@code IrisCompat.isShaderPackInUse()} the real value is reported to
 * {@link net.fennotra.grassiergrassfix.GrassierGrassFix#onRealPackStateObserved(boolean)}
 * for the flush-on-change hook, and the answer is then forced to {@code true}.
 */
@Mixin(targets = "com.leonardoinc22.shortgrass.client.render.iris.IrisCompat", remap = false)
public abstract class IrisCompatMixin {

    /**
     * Injected at RETURN so the original body has already computed the real value that is read
     * below.
     */
    @Inject(method = "isShaderPackInUse", at = @At("RETURN"), cancellable = true)
    private static void forceIrisPath(CallbackInfoReturnable<Boolean> cir) {
        // Report the real value (flushes the grass cache on a genuine change),
        // then always answer true so ShortGrass takes the captured Iris path.
        GrassierGrassFix.onRealPackStateObserved(cir.getReturnValueZ());
        // Overrides every return, including false, so the caller always sees true whatever the
        // real state.
        cir.setReturnValue(true);
    }
}
