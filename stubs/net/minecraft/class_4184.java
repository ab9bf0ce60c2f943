// Stand-in for Minecraft's Camera (class_4184): follows its entity's eye position and rotation; no world ray casts.
package net.minecraft;

import org.joml.Quaternionf;

public class class_4184 {
    private class_1297 focusedEntity;
    private boolean ready;
    private boolean thirdPerson;
    private class_243 pos = class_243.field_1353;
    private float pitch;
    private float yaw;
    private final Quaternionf rotation = new Quaternionf();

    public void method_19321(class_1922 area, class_1297 focusedEntity, boolean thirdPerson, boolean inverseView, float tickDelta) {
        this.ready = true;
        this.focusedEntity = focusedEntity;
        this.thirdPerson = thirdPerson;
        this.method_19325(focusedEntity.method_5705(tickDelta), focusedEntity.method_36455());
        // The position ignores tickDelta, unlike the game's camera: it is the entity's current
        // position plus its eye height.
        class_243 feet = focusedEntity.method_19538();
        this.pos = new class_243(feet.field_1352, feet.field_1351 + focusedEntity.method_5751(), feet.field_1350);
        if (thirdPerson) {
            if (inverseView) {
                this.method_19325(this.yaw + 180.0F, -this.pitch);
            }
            this.pos = this.pos.method_1019(class_243.method_1030(this.pitch, this.yaw).method_1021(-this.method_19318(4.0)));
        }
    }

    private double method_19318(double desiredCameraDistance) {
        return desiredCameraDistance;
    }

    private void method_19325(float yaw, float pitch) {
        this.pitch = pitch;
        this.yaw = yaw;
        this.rotation.rotationYXZ(-yaw * ((float) Math.PI / 180.0F), pitch * ((float) Math.PI / 180.0F), 0.0F);
    }

    public class_243 method_19326() {
        return this.pos;
    }

    public Quaternionf method_23767() {
        return this.rotation;
    }

    public class_1297 method_19331() {
        return this.focusedEntity;
    }

    public boolean method_19333() {
        return this.thirdPerson;
    }

    public class_5636 method_19334() {
        if (!this.ready || this.focusedEntity == null) {
            return class_5636.field_27888;
        }
        // The game tests the fluid at the camera itself and can report lava or powder snow; here
        // only the focused entity being underwater counts.
        return this.focusedEntity.method_5869() ? class_5636.field_27886 : class_5636.field_27888;
    }

    public class_6355 method_36425() {
        class_243 forward = class_243.method_1030(this.pitch, this.yaw);
        class_243 up = class_243.method_1030(this.pitch - 90.0F, this.yaw);
        class_243 left = up.method_1036(forward);
        // The view angle is fixed at 70 degrees and the aspect at 16:9, where the game reads both
        // from its options and window.
        double halfHeight = Math.tan(Math.toRadians(70.0) / 2.0) * 0.05;
        double halfWidth = halfHeight * (16.0 / 9.0);
        return new class_6355(this.pos.method_1019(forward.method_1021(0.05)), left.method_1021(halfWidth), up.method_1021(halfHeight));
    }

    public static class class_6355 {
        private final class_243 center;
        private final class_243 x;
        private final class_243 y;

        class_6355(class_243 center, class_243 x, class_243 y) {
            this.center = center;
            this.x = x;
            this.y = y;
        }

        public class_243 method_36427(float factorX, float factorY) {
            return this.center.method_1019(this.y.method_1021(factorY)).method_1020(this.x.method_1021(factorX));
        }
    }
}
