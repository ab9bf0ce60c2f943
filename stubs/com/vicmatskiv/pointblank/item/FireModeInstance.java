// Stand-in for PointBlank's FireModeInstance: one named fire mode of a gun, with its id and magazine size.
package com.vicmatskiv.pointblank.item;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FireModeInstance {
    private final UUID id;
    private final String name;
    private final FireMode type;
    private final int maxAmmoCapacity;

    public FireModeInstance(String name, FireMode type, int maxAmmoCapacity) {
        this.id = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
        this.name = name;
        this.type = type;
        this.maxAmmoCapacity = maxAmmoCapacity;
    }

    public UUID getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public FireMode getType() {
        return this.type;
    }

    public int getMaxAmmoCapacity() {
        return this.maxAmmoCapacity;
    }
}
