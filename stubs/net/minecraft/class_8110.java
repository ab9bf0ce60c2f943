// Stand-in for Minecraft's DamageType (class_8110): message id and exhaustion of a kind of damage.
package net.minecraft;

public class class_8110 {
    private final String msgId;
    private final float exhaustion;

    public class_8110(String msgId, float exhaustion) {
        this.msgId = msgId;
        this.exhaustion = exhaustion;
    }

    public String comp_1242() {
        return this.msgId;
    }

    public float comp_1244() {
        return this.exhaustion;
    }
}
