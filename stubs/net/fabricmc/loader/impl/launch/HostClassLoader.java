// Stand-in for Fabric Loader's Knot class loader: loads the game and mod classes with the mixins applied.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashSet;
import java.util.Set;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.MethodNode;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class HostClassLoader extends URLClassLoader {
    static {
        ClassLoader.registerAsParallelCapable();
    }

    private final URL[] gameUrls;
    private IMixinTransformer transformer;
    private int appliedMixins;

    public HostClassLoader(URL[] gameUrls, ClassLoader parent) {
        super(gameUrls, parent);
        this.gameUrls = gameUrls;
    }

    public URL[] getGameUrls() {
        return gameUrls;
    }

    public void setTransformer(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public int getAppliedMixins() {
        return appliedMixins;
    }

    public byte[] readClassBytes(String name) throws IOException {
        try (InputStream in = getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private boolean isHostClass(String name) {
        return name.startsWith("net.fabricmc.loader.impl.launch.") || name.startsWith("java.")
                || name.startsWith("org.spongepowered.") && !name.startsWith("org.spongepowered.asm.synthetic.") || name.startsWith("org.objectweb.");
    }

    private static int mergedMixins(byte[] bytes) {
        ClassNode node = new ClassNode();
        new ClassReader(bytes).accept(node, ClassReader.SKIP_CODE);
        Set<Object> mixins = new HashSet<>();
        for (MethodNode method : node.methods) {
            collectMerged(method.visibleAnnotations, mixins);
        }
        for (FieldNode field : node.fields) {
            collectMerged(field.visibleAnnotations, mixins);
        }
        return mixins.size();
    }

    private static void collectMerged(java.util.List<AnnotationNode> annotations, Set<Object> mixins) {
        if (annotations != null) {
            for (AnnotationNode annotation : annotations) {
                if (annotation.desc.endsWith("/MixinMerged;")) {
                    mixins.add(annotation.values.get(1));
                }
            }
        }
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        synchronized (getClassLoadingLock(name)) {
            Class<?> c = findLoadedClass(name);
            if (c == null && !isHostClass(name) && (name.startsWith("org.spongepowered.asm.synthetic.") || findResource(name.replace('.', '/') + ".class") != null)) {
                c = findClass(name);
            }
            if (c == null) {
                return super.loadClass(name, resolve);
            }
            if (resolve) {
                resolveClass(c);
            }
            return c;
        }
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        try {
            byte[] bytes = name.startsWith("org.spongepowered.asm.synthetic.")
                    ? transformer.generateClass(MixinEnvironment.getDefaultEnvironment(), name) : readClassBytes(name);
            if (transformer != null && bytes != null) {
                bytes = transformer.transformClassBytes(name, name, bytes);
                appliedMixins += mergedMixins(bytes);
            }
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
            return defineClass(name, bytes, 0, bytes.length);
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }
}
