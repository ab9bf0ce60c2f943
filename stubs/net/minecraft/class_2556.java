// Stand-in for Minecraft's MessageType (class_2556): only the parameters a chat message is sent with.
package net.minecraft;

public class class_2556 {
    public static class class_7602 {
        private final class_2561 name;

        public class_7602(class_2561 name) {
            this.name = name;
        }

        public class_2561 method_44837() {
            return name;
        }
    }
}
