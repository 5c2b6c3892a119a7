package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Uniform;

import java.util.Map;
import java.util.TreeMap;

// Stands in for Minecraft's ShaderInstance: its samplers and declared uniforms, and what apply() uploaded.
public class ShaderInstance {

    public final Uniform f_173310_;
    public final Uniform f_173315_;
    public final Uniform f_173316_;
    public final Uniform f_173317_;
    public final Uniform f_173319_;
    public final Uniform f_202432_;
    public final Map<String, String> uploaded = new TreeMap<>();
    private final Map<String, String> samplers = new TreeMap<>();
    private final Map<String, Uniform> uniforms = new TreeMap<>();

    public ShaderInstance(String... declaredUniforms) {
        for (String name : declaredUniforms) {
            uniforms.put(name, new Uniform());
        }
        f_173310_ = uniforms.get("TextureMat");
        f_173315_ = uniforms.get("FogStart");
        f_173316_ = uniforms.get("FogEnd");
        f_173317_ = uniforms.get("FogColor");
        f_173319_ = uniforms.get("GameTime");
        f_202432_ = uniforms.get("FogShape");
    }

    public void m_173350_(String name, Object texture) {
        samplers.put(name, String.valueOf(texture));
    }

    /**
     * Only records samplers and uniform values into uploaded, where Minecraft's apply() binds the
     * textures and uploads the uniforms to OpenGL.
     */
    public void m_173363_() {
        uploaded.putAll(samplers);
        uniforms.forEach((name, uniform) -> uploaded.put(name, uniform.value));
    }
}
