package net.minecraftforge.fml.loading;

import com.leonardoinc22.shortgrass.client.render.GrassRenderPass;
import com.leonardoinc22.shortgrass.client.render.iris.IrisCompat;
import com.mojang.blaze3d.shaders.FogShape;
import com.mojang.blaze3d.systems.RenderSystem;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.security.ProtectionDomain;
import java.util.*;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.coderbot.iris.pipeline.newshader.ExtendedShader;
import net.fennotra.grassiergrassfix.GrassierGrassFix;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.joml.Matrix4f;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

// Stands in for Forge's loader and ModLauncher: weaves the mixins, starts the mod and renders grass frames.
public class StandInLauncher extends MixinServiceAbstract implements IClassBytecodeProvider,
        IGlobalPropertyService, ClassFileTransformer {

    /**
     * Global Mixin properties live in this static map, where ModLauncher keeps them on its
     * blackboard.
     */
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private IMixinTransformer transformer;

    public static void main(String[] args) {
        boot();
        new GrassierGrassFix(new FMLJavaModLoadingContext());
        for (int frame = 1; frame <= args.length; frame++) {
            IrisCompat.shaderPackInUse = args[frame - 1].equals("on");
            for (int unit = 0; unit < 12; unit++) {
                RenderSystem.shaderTextures[unit] = 100 * frame + unit;
            }
            RenderSystem.shaderFogStart = frame;
            RenderSystem.shaderFogEnd = 96 + frame;
            RenderSystem.shaderFogColor = new float[] {0.1f * frame, 0.5f, 0.9f, 1};
            RenderSystem.shaderFogShape = FogShape.values()[frame % 2];
            RenderSystem.textureMatrix = new Matrix4f().scale(frame);
            RenderSystem.shaderGameTime = frame / 24000f;
            ShaderInstance shader = IrisCompat.shaderPackInUse
                    ? new ExtendedShader() : new ShaderInstance("FogStart", "FogEnd", "FogColor", "FogShape");
            Object mesh = GrassRenderPass.MESHES.get(0);
            String path = GrassRenderPass.render(shader);
            String meshes = mesh == null ? "built" : mesh == GrassRenderPass.MESHES.get(0) ? "kept" : "flushed and rebuilt";
            System.out.printf("frame %d: pack %s, path %s, meshes %s, apply() saw %s%n", frame, args[frame - 1], path,
                    meshes, shader.uploaded);
        }
    }

    public static void boot() {
        MixinBootstrap.init();
        Mixins.addConfiguration("grassiergrassfix.mixins.json");
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        StandInLauncher service = (StandInLauncher) MixinService.getService();
        service.transformer = service.getInternal(IMixinTransformerFactory.class).createTransformer();
        // Weaving is done by a Java agent's ClassFileTransformer as classes are defined, not by
        // ModLauncher's transforming class loader; classes already loaded are not retransformed.
        ByteBuddyAgent.install().addTransformer(service);
    }

    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
            byte[] bytes) {
        // Only ShortGrass classes go through Mixin; returning null tells the JVM to keep any other
        // class's bytes unchanged.
        return name.startsWith("com/leonardoinc22/shortgrass/")
                ? transformer.transformClassBytes(name, name.replace('/', '.'), bytes) : null;
    }

    public MixinEnvironment.Phase getInitialPhase() {
        return MixinEnvironment.Phase.DEFAULT;
    }

    public String getName() {
        return "StandInLauncher";
    }

    public boolean isValid() {
        return true;
    }

    public IClassProvider getClassProvider() {
        return null;
    }

    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    public IClassTracker getClassTracker() {
        return null;
    }

    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    public Collection<String> getPlatformAgents() {
        return List.of();
    }

    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    public InputStream getResourceAsStream(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    public ClassNode getClassNode(String name) throws IOException {
        return getClassNode(name, true, 0);
    }

    public ClassNode getClassNode(String name, boolean runTransformers) throws IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * runTransformers is ignored here: the class file is always read untransformed from the
     * classpath.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int flags) throws IOException {
        ClassNode node = new ClassNode();
        new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, flags);
        return node;
    }

    public IPropertyKey resolveKey(String name) {
        return new Key(name);
    }

    public <T> T getProperty(IPropertyKey key) {
        return getProperty(key, null);
    }

    public void setProperty(IPropertyKey key, Object value) {
        PROPERTIES.put(key, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        return (T) PROPERTIES.getOrDefault(key, defaultValue);
    }

    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return Objects.toString(PROPERTIES.get(key), defaultValue);
    }

    private record Key(String name) implements IPropertyKey {
    }
}
