/*
 * A client screen that offers the starter suits. The constructor collects every registered armor
 * whose collection type is Starters, init adds one button per starter, and render draws each
 * suit's item above its button. Picking a suit sends its armor id to the server and closes the
 * screen.
 */
package bond.thematic.mod.screen;

import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.C2SStarterSelect;
import bond.thematic.api.registries.armors.armor.ArmorRegistry;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.mod.collections.starters.Starters;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class WelcomeScreen extends class_437 {
    private static final class_2561 TITLE = class_2561.method_43471("screen.thematic.welcome");
    private static final class_2561 SUBTITLE = class_2561.method_43471("screen.thematic.welcome.choose");
    /**
     * The list is fixed when the screen is built, so armors registered later are not shown.
     */
    private final List<ThematicArmor> starters = new ArrayList<>();

    public WelcomeScreen() {
        super(TITLE);
        for (ThematicArmor armor : ArmorRegistry.getArmors()) {
            if (armor.getCollectionType() instanceof Starters) this.starters.add(armor);
        }
    }

    @Override
    protected void method_25426() {
        // Buttons are 80 pixels wide on a 90-pixel stride, so the row spans count * 90 - 10 and is
        // centered. For example, three starters on a 400-wide screen give left = 200 - 130 = 70,
        // with buttons at 70, 160 and 250.
        int left = this.field_22789 / 2 - (this.starters.size() * 90 - 10) / 2;
        for (int i = 0; i < this.starters.size(); i++) {
            ThematicArmor armor = this.starters.get(i);
            this.method_37063(class_4185.method_46430(armor.method_7848(), button -> this.select(armor))
                    .method_46434(left + i * 90, this.field_22790 / 2 + 20, 80, 20).method_46431());
        }
    }

    private void select(ThematicArmor armor) {
        ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new C2SStarterSelect(armor.getArmorId()));
        this.method_25419();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        context.method_27534(this.field_22793, TITLE, this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFF);
        context.method_27534(this.field_22793, SUBTITLE, this.field_22789 / 2, this.field_22790 / 2 - 35, 0xAAAAAA);
        int left = this.field_22789 / 2 - (this.starters.size() * 90 - 10) / 2;
        for (int i = 0; i < this.starters.size(); i++) {
            // An offset of 32 centers the 16-pixel item over its 80-pixel button.
            context.method_51427(new class_1799(this.starters.get(i)), left + i * 90 + 32, this.field_22790 / 2 - 5);
        }
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
