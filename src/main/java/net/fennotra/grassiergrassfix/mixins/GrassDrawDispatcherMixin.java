package net.fennotra.grassiergrassfix.mixins;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.fennotra.grassiergrassfix.GrassierGrassFix;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Bind the samplers / fog / texture-matrix / gametime before ShortGrass's
 * {@code drawCachedIris} applies its shader ({@code ShaderInstance.apply}), by
 * handing the shader to {@link GrassierGrassFix#prepareTerrainShader}. Kept separate
 * from {@link IrisCompatMixin} because that class is the Iris compatibility shim.
 */
@SuppressWarnings("unused")
@Mixin(targets = "com.leonardoinc22.shortgrass.client.render.GrassDrawDispatcher", remap = false)
public abstract class GrassDrawDispatcherMixin {

    /**
     * Runs right before the ShaderInstance method call inside drawCachedIris, so uniforms are
     * written before that call uploads them. If ShortGrass stops calling that method there, the
     * injection finds no target.
     */
    @Inject(
            method = "drawCachedIris",
            remap = false,
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ShaderInstance;m_173363_()V")
    )
    private static void prepareShader(
            RenderType renderType,
            ShaderInstance shader,
            Long2ObjectOpenHashMap<?> mesh,
            Matrix4f projection,
            Matrix4f baseModelView,
            Frustum frustum,
            Vec3 camera,
            boolean meshlets,
            CallbackInfo ci
    ) {
        // Only the shader is used; the other parameters must still match drawCachedIris exactly,
        // in order and type, for the injection to apply.
        GrassierGrassFix.prepareTerrainShader(shader);
    }
}
