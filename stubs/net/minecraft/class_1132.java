// Stand-in for Minecraft's IntegratedServer (class_1132): the server a singleplayer client runs in the same process.
package net.minecraft;

import java.nio.file.Path;
import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public class_1132(Path savePath, class_6860 resourceManager) {
        super(savePath, resourceManager, class_2170.class_5364.field_25421);
    }
}
