/*
 * Checks the mod's effect on the ShortGrass render pass once the mixins are woven. It confirms
 * that mods.toml names the @Mod id and that a frame takes the Iris draw path. It confirms that the
 * mesh cache survives repeated checks but is emptied when the pack flag changes. It also confirms
 * that the grass shader, unlike an Iris pack program, gets its samplers and uniforms from
 * RenderSystem.
 */
package net.fennotra.grassiergrassfix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.leonardoinc22.shortgrass.client.render.GrassRenderPass;
import com.leonardoinc22.shortgrass.client.render.iris.IrisCompat;
import com.mojang.blaze3d.systems.RenderSystem;

import net.coderbot.iris.pipeline.newshader.ExtendedShader;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.StandInLauncher;

import org.junit.jupiter.api.Test;

class GrassierGrassFixTest {

    static {
        // Boots before any test touches ShortGrass classes, because the agent transformer only
        // weaves classes loaded after it is added.
        StandInLauncher.boot();
    }

    @Test
    void modsTomlDeclaresTheModId() throws Exception {
        String modsToml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes());
        assertTrue(modsToml.contains("modId=\"" + GrassierGrassFix.class.getAnnotation(Mod.class).value() + "\""));
    }

    @Test
    void pinsTheIrisPath() {
        IrisCompat.shaderPackInUse = false;
        // With the flag false, the woven pass must still report drawCachedIris rather than
        // vanilla.
        assertEquals("drawCachedIris", GrassRenderPass.render(new ShaderInstance()));
    }

    @Test
    void flushesTheGrassCacheOnARealFlipOnly() {
        GrassRenderPass.MESHES.put(0, "mesh");
        // Two checks with the flag unchanged must keep the cached mesh.
        IrisCompat.isShaderPackInUse();
        IrisCompat.isShaderPackInUse();
        assertEquals(1, GrassRenderPass.MESHES.size());
        // A real flip to true must empty the cache on the next check.
        IrisCompat.shaderPackInUse = true;
        IrisCompat.isShaderPackInUse();
        assertEquals(0, GrassRenderPass.MESHES.size());
    }

    @Test
    void feedsTheGrassShaderBeforeItIsApplied() {
        RenderSystem.shaderTextures[11] = 7;
        RenderSystem.shaderFogStart = 4;
        RenderSystem.shaderFogEnd = 64;
        RenderSystem.shaderFogColor = new float[] {0.5f, 1, 1, 1};
        RenderSystem.shaderGameTime = 0.25f;
        ShaderInstance grass =
                new ShaderInstance("FogStart", "FogEnd", "FogColor", "FogShape", "TextureMat", "GameTime");
        ShaderInstance pack = new ExtendedShader();
        GrassRenderPass.render(grass);
        GrassRenderPass.render(pack);
        // TextureMat holds Matrix4f text, so it is checked and removed before the rest is matched
        // as one string.
        assertEquals(String.valueOf(RenderSystem.textureMatrix), grass.uploaded.remove("TextureMat"));
        // The TreeMap orders keys as text, so Sampler10 and Sampler11 sort before Sampler2;
        // FogShape=0 is the ordinal of SPHERE, the default shape.
        assertEquals("{FogColor=[0.5, 1.0, 1.0, 1.0], FogEnd=64.0, FogShape=0, FogStart=4.0, GameTime=0.25, "
                + "Sampler0=0, Sampler1=0, Sampler10=0, Sampler11=7, Sampler2=0, Sampler3=0, Sampler4=0, Sampler5=0, "
                + "Sampler6=0, Sampler7=0, Sampler8=0, Sampler9=0}", grass.uploaded.toString());
        // No sampler or uniform may reach the Iris pack program.
        assertTrue(pack.uploaded.isEmpty());
    }
}
