// Stand-in for Minecraft's InventoryScreen (class_490): the player inventory with its recipe book button; draws nothing.
package net.minecraft;

import org.joml.Quaternionf;

public class class_490 extends class_485<class_1723> implements class_518 {
    private static final class_2960 RECIPE_BUTTON_TEXTURE = new class_2960("textures/gui/recipe_button.png");
    private final class_507 field_2929 = new class_507();
    private boolean field_2931;
    private boolean field_2930;

    public class_490(class_1657 player) {
        super(player.field_7498, player.method_31548(), class_2561.method_43471("container.crafting"));
        this.field_25267 = 97;
    }

    @Override
    public void method_37432() {
        this.field_2929.method_2590();
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.field_2931 = this.field_22789 < 379;
        this.field_2929.method_2597(this.field_22789, this.field_22790, this.field_22787, this.field_2931, this.field_2797);
        this.field_2776 = this.field_2929.method_2595(this.field_22789, this.field_2792);
        this.method_37063(new class_344(this.field_2776 + 104, this.field_22790 / 2 - 22, 20, 18, 0, 0, 19, RECIPE_BUTTON_TEXTURE, button -> {
            this.field_2929.method_2591();
            this.field_2776 = this.field_2929.method_2595(this.field_22789, this.field_2792);
            button.method_48229(this.field_2776 + 104, this.field_22790 / 2 - 22);
            this.field_2930 = true;
        }));
        this.method_25429(this.field_2929);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51430(this.field_22793, this.field_22785.method_30937(), this.field_25267, this.field_25268, 0x404040, false);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        if (this.field_2929.method_2605() && this.field_2931) {
            this.method_2389(context, delta, mouseX, mouseY);
            this.field_2929.method_25394(context, mouseX, mouseY, delta);
        } else {
            this.field_2929.method_25394(context, mouseX, mouseY, delta);
            super.method_25394(context, mouseX, mouseY, delta);
        }
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // The inventory background texture is not drawn here, only the entity.
        method_2486(context, this.field_2776 + 51, this.field_2800 + 75, 30, (float) (this.field_2776 + 51) - mouseX, (float) (this.field_2800 + 75 - 50) - mouseY, this.field_22787.field_1724);
    }

    public static void method_2486(class_332 context, int x, int y, int size, float mouseX, float mouseY, class_1309 entity) {
        // The horizontal mouse offset is ignored and the entity's yaw and pitch are not turned
        // toward the cursor, unlike the game.
        Quaternionf rotation = new Quaternionf().rotateZ((float) Math.PI);
        Quaternionf pitch = new Quaternionf().rotateX((float) Math.atan(mouseY / 40.0F) * 20.0F * ((float) Math.PI / 180.0F));
        rotation.mul(pitch);
        method_48472(context, x, y, size, rotation, pitch, entity);
    }

    /**
     * Draws nothing, where the game renders the entity with these rotations.
     */
    public static void method_48472(class_332 context, int x, int y, int size, Quaternionf rotation, Quaternionf cameraRotation, class_1309 entity) {
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (this.field_2929.method_25402(mouseX, mouseY, button)) {
            this.method_25395(this.field_2929);
            return true;
        }
        if (this.field_2931 && this.field_2929.method_2605()) {
            return false;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_16891() {
    }

    @Override
    public class_507 method_2659() {
        return this.field_2929;
    }
}
