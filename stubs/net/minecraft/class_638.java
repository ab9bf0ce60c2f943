// Stand-in for Minecraft's ClientWorld (class_638): the client's copy of a world; its particles go to the particle manager.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final class_310 client;

    public class_638(class_310 client, class_5321<class_1937> registryKey, class_5455 registryManager) {
        super(registryKey, registryManager, true);
        this.client = client;
    }

    @Override
    public List<class_742> method_18456() {
        List<class_742> players = new ArrayList<>();
        for (class_1297 entity : this.entities) {
            if (entity instanceof class_742 player && !entity.method_31481()) {
                players.add(player);
            }
        }
        return players;
    }

    @Override
    public void method_8406(class_2394 parameters, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        // Every particle reaches the manager here, while Minecraft's renderer first drops some by
        // camera distance and the particles setting.
        this.client.field_1713.method_3056(parameters, x, y, z, velocityX, velocityY, velocityZ);
    }
}
