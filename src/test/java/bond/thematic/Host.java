package bond.thematic;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public final class Host {
    public static final String SERVER = "net.minecraft.server.Main";
    public static final String CLIENT = "net.minecraft.client.main.Main";

    private Host() {
    }

    public static String server(String... lines) {
        return run(SERVER, List.of(), lines);
    }

    public static String client(String... lines) {
        return run(CLIENT, List.of(), lines);
    }

    public static Path withConfig(String config) throws IOException {
        Path dir = Files.createTempDirectory("thematic");
        Files.createDirectories(dir.resolve("config"));
        Files.writeString(dir.resolve("config/thematic-config.json5"), config);
        return dir;
    }

    public static String run(String main, List<String> jvmArgs, String... lines) {
        try {
            return run(Files.createTempDirectory("thematic"), main, jvmArgs, lines);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static String run(Path dir, String main, List<String> jvmArgs, String... lines) {
        try {
            String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
            List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp", classPath));
            command.addAll(jvmArgs);
            command.add(main);
            Path log = dir.resolve("output.txt");
            Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).redirectOutput(log.toFile()).start();
            try (OutputStream in = process.getOutputStream()) {
                in.write((String.join("\n", lines) + "\n").getBytes(StandardCharsets.UTF_8));
            }
            if (!process.waitFor(180, TimeUnit.SECONDS)) {
                process.destroyForcibly();
                throw new AssertionError("host did not stop:\n" + Files.readString(log));
            }
            return Files.readString(log);
        } catch (IOException | InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
