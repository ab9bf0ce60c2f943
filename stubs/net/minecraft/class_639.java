// Stand-in for Minecraft's ServerAddress (class_639): a host and port parsed from "host[:port]".
package net.minecraft;

public final class class_639 {
    public static final class_639 field_33389 = new class_639("server.invalid", 25565);
    private final String host;
    private final int port;

    public class_639(String host, int port) {
        this.host = host;
        this.port = port;
    }

    public String method_2952() {
        return this.host;
    }

    public int method_2954() {
        return this.port;
    }

    public static class_639 method_2950(String address) {
        if (address == null) {
            return field_33389;
        }
        String text = address.strip();
        String host = text;
        int port = 25565;
        if (text.startsWith("[")) {
            int close = text.indexOf(']');
            if (close < 0) {
                return field_33389;
            }
            host = text.substring(1, close);
            String rest = text.substring(close + 1);
            if (!rest.isEmpty()) {
                if (!rest.startsWith(":")) {
                    return field_33389;
                }
                Integer parsed = parsePort(rest.substring(1));
                if (parsed == null) {
                    return field_33389;
                }
                port = parsed;
            }
        } else if (text.indexOf(':') >= 0 && text.indexOf(':') == text.lastIndexOf(':')) {
            host = text.substring(0, text.indexOf(':'));
            Integer parsed = parsePort(text.substring(text.indexOf(':') + 1));
            if (parsed == null) {
                return field_33389;
            }
            port = parsed;
        }
        if (host.isEmpty()) {
            return field_33389;
        }
        return new class_639(host.toLowerCase(java.util.Locale.ROOT), port);
    }

    private static Integer parsePort(String port) {
        try {
            int value = Integer.parseInt(port);
            // Port 0 is refused here, while Minecraft's Guava-based parse accepts 0 to 65535.
            return value > 0 && value <= 65535 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
