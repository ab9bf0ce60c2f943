// Stand-in for Minecraft's LifecycledResourceManagerImpl (class_6861): reads data/ or assets/ from every classpath root.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class class_6861 implements class_6860 {
    private final class_3264 type;
    private final ClassLoader loader;

    public class_6861(class_3264 type, ClassLoader loader) {
        this.type = type;
        this.loader = loader;
    }

    @Override
    public Optional<class_3298> method_14486(class_2960 id) {
        // When several classpath roots hold one path, the first one found wins here, while
        // Minecraft lets the last pack in its list override earlier ones.
        URL url = loader.getResource(type.method_14413() + "/" + id.method_12836() + "/" + id.method_12832());
        return url == null ? Optional.empty() : Optional.of(new class_3298(url));
    }

    @Override
    public Map<class_2960, class_3298> method_14488(String startingPath, Predicate<class_2960> allowedPathPredicate) {
        Map<class_2960, class_3298> result = new LinkedHashMap<>();
        for (Map.Entry<String, URL> entry : listFiles().entrySet()) {
            String relative = entry.getKey();
            int slash = relative.indexOf('/');
            if (slash <= 0 || !relative.startsWith(startingPath + "/", slash + 1)) {
                continue;
            }
            class_2960 id = class_2960.method_12829(relative.substring(0, slash) + ":" + relative.substring(slash + 1));
            if (id != null && allowedPathPredicate.test(id) && !result.containsKey(id)) {
                result.put(id, new class_3298(entry.getValue()));
            }
        }
        return result;
    }

    private Map<String, URL> listFiles() {
        Map<String, URL> files = new LinkedHashMap<>();
        String root = type.method_14413();
        try {
            Enumeration<URL> roots = loader.getResources(root);
            for (URL url : Collections.list(roots)) {
                if (url.getProtocol().equals("file")) {
                    Path base = Paths.get(url.toURI());
                    try (Stream<Path> walk = Files.walk(base)) {
                        List<Path> paths = walk.filter(Files::isRegularFile).sorted().toList();
                        for (Path path : paths) {
                            // putIfAbsent keeps the first root's file, unlike Minecraft's manager,
                            // where a later pack replaces an earlier pack's resource.
                            files.putIfAbsent(base.relativize(path).toString().replace(File.separatorChar, '/'), path.toUri().toURL());
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    URLConnection connection = url.openConnection();
                    if (connection instanceof JarURLConnection jarConnection) {
                        try (JarFile jar = new JarFile(new File(jarConnection.getJarFileURL().toURI()))) {
                            for (JarEntry entry : Collections.list(jar.entries())) {
                                if (!entry.isDirectory() && entry.getName().startsWith(root + "/")) {
                                    files.putIfAbsent(entry.getName().substring(root.length() + 1),
                                            new URL("jar:" + jarConnection.getJarFileURL() + "!/" + entry.getName()));
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Couldn't list " + root + " resources", e);
        }
        return files;
    }

    @Override
    public void close() {
    }
}
