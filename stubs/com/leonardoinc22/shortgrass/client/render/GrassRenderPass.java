package com.leonardoinc22.shortgrass.client.render;

import com.leonardoinc22.shortgrass.client.render.iris.IrisCompat;

import it.unimi.dsi.fastutil.longs.Long2ObjectOpenHashMap;

import net.minecraft.client.renderer.ShaderInstance;

// Stands in for ShortGrass's grass pass: its mesh cache, and one frame's draw, which answers the path taken.
public class GrassRenderPass {

    public static final Long2ObjectOpenHashMap<Object> MESHES = new Long2ObjectOpenHashMap<>();

    public static void flushCache() {
        MESHES.clear();
    }

    public static String render(ShaderInstance shader) {
        boolean iris = IrisCompat.isShaderPackInUse();
        if (MESHES.isEmpty()) {
            MESHES.put(0, new Object());
        }
        if (!iris) {
            return "vanilla";
        }
        GrassDrawDispatcher.drawCachedIris(null, shader, MESHES, null, null, null, null, false);
        return "drawCachedIris";
    }
}
