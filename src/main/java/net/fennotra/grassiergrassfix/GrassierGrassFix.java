package net.fennotra.grassiergrassfix;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.logging.LogUtils;

import java.lang.reflect.Method;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

/**
 * Keeps ShortGrass on its captured {@code drawCachedIris} grass pass.
 *
 * <h3>How</h3>
 * {@link net.fennotra.grassiergrassfix.mixins.IrisCompatMixin} makes
 * {@code IrisCompat.isShaderPackInUse()} always return {@code true}, so ShortGrass
 * always takes the captured Iris path, and reports the real value to
 * {@link #onRealPackStateObserved(boolean)}.
 * {@link net.fennotra.grassiergrassfix.mixins.GrassDrawDispatcherMixin} fills in the
 * shader's samplers and uniforms before that path applies its shader.
 */
@Mod(GrassierGrassFix.MODID)
public class GrassierGrassFix {

    public static final String MODID = "grassiergrassfix";

    /**
     * ShortGrass is forced onto the captured Iris path
     * ({@code drawCachedIris}) instead of the path chosen from the real
     * shader-pack state.
     */
    public static final boolean FORCE_IRIS_PATH = true;

    /** Reports failures to flush the grass cache. */
    private static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Last value observed from {@code IrisCompat.isShaderPackInUse()} (the real
     * state). Used to flush the grass cache when the state flips so old meshes
     * rebuild under the new path. {@code null} until first observed. The decision
     * itself is forced in the {@code IrisCompatMixin}.
     */
    private static Boolean lastRealPackState = null;

    public GrassierGrassFix(FMLJavaModLoadingContext context) {
    }

    /**
     * Hook invoked from {@code IrisCompatMixin} with the real shader pack state.
     *
     * <p>
     * The first call only records the state. On a later genuine transition the
     * grass mesh cache is flushed; unchanged states do nothing.
     */
    public static void onRealPackStateObserved(boolean realInUse) {
        // The first observation has nothing to compare against, so it only seeds the state and
        // never flushes; a cache built before any observation is kept as is.
        if (lastRealPackState == null) {
            lastRealPackState = realInUse;
            return;
        }
        // Boolean unboxes here, so this compares values, not references. Repeated identical
        // reports, which happen on every query, return early without reflection.
        if (lastRealPackState == realInUse) {
            return;
        }
        // The new state is stored before the flush, so a failed flush is not retried on the next
        // call with the same value.
        lastRealPackState = realInUse;

        // State flipped for real: invalidate cached grass meshes so they rebuild
        // under the new path. GrassRenderPass is ShortGrass's client class and is
        // reached by reflection.
        try {
            // Looked up by name at call time, so this class never links against ShortGrass. A
            // missing class or method, or an exception thrown by flushCache, lands in the catch
            // and is only logged.
            Class<?> pass = Class.forName("com.leonardoinc22.shortgrass.client.render.GrassRenderPass");
            Method flush = pass.getMethod("flushCache");
            // Null receiver because flushCache is invoked as a static method.
            flush.invoke(null);
        } catch (Throwable t) {
            LOGGER.warn("[grassiergrassfix] could not flush grass cache", t);
        }
    }

    /**
     * Bind the samplers / fog / texture-matrix / gametime that ShortGrass's captured
     * {@code drawCachedIris} grass shader reads, taken from the current
     * {@link RenderSystem} state.
     *
     * <p>Driven from {@code GrassDrawDispatcherMixin}'s injection just before
     * {@code drawCachedIris} applies the shader. Shader pack programs
     * ({@code ExtendedShader}) are left untouched.
     */
    public static void prepareTerrainShader(ShaderInstance shader) {
        // Only plain shaders get their uniforms filled in here.
        boolean realPackProgram = shader.getClass().getSimpleName().equals("ExtendedShader");

        // Pack programs are matched by simple class name only, so any class named ExtendedShader
        // is skipped whatever its package.
        if (!realPackProgram) {
            // Bind every sampler Sampler0..Sampler11 to the texture currently set for
            // that unit; each uniform below is only set if the shader declares it.
            for (int i = 0; i < 12; i++) {
                // Units 0 to 11 are all bound, even ones the shader never samples, so the loop
                // count must cover the highest sampler the grass shader reads.
                shader.m_173350_("Sampler" + i, RenderSystem.getShaderTexture(i));
            }
            // Each uniform field is null when the shader does not declare it, hence the guard
            // before every set.
            if (shader.f_173315_ != null) shader.f_173315_.m_5985_(RenderSystem.getShaderFogStart());
            if (shader.f_173316_ != null) shader.f_173316_.m_5985_(RenderSystem.getShaderFogEnd());
            if (shader.f_173317_ != null) shader.f_173317_.m_5941_(RenderSystem.getShaderFogColor());
            if (shader.f_202432_ != null) shader.f_202432_.m_142617_(RenderSystem.getShaderFogShape().m_202324_());
            if (shader.f_173310_ != null) shader.f_173310_.m_5679_(RenderSystem.getTextureMatrix());
            if (shader.f_173319_ != null) shader.f_173319_.m_5985_(RenderSystem.getShaderGameTime());
        }

        // The flag is set once and nothing else happens, so later calls only pay a field read.
        if (!loggedShaderSetup) {
            loggedShaderSetup = true;
        }
    }

    /** One-shot flag set by {@link #prepareTerrainShader}. */
    private static boolean loggedShaderSetup = false;

    // No-op event handlers.
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
    }

    /**
     * Empty subscriber, registered on the Forge bus for the client side only.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientModEvents {
    }

}
