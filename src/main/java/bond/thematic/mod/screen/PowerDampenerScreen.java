/*
 * A client screen that edits a power dampener through the static PowerDampenerData: a list of
 * blocked ability names, a range and a powered flag, all for the block at
 * PowerDampenerData.clientPos. Each button changes the local value and sends a matching packet to
 * the server, so the screen shows the change at once. Rendering reads the same static fields every
 * frame.
 */
package bond.thematic.mod.screen;

import bond.thematic.api.network.ServerNetwork;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.mod.block.PowerDampenerData;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

@Environment(EnvType.CLIENT)
public class PowerDampenerScreen extends class_437 {
    /**
     * Both ability buttons share this field; its trimmed text is the ability to add or remove.
     */
    private class_342 abilityField;

    public PowerDampenerScreen(class_2561 title) {
        super(title);
    }

    @Override
    protected void method_25426() {
        // The layout is anchored on the horizontal center and on a top edge 80 pixels above the
        // vertical center. render recomputes the same two values.
        int centerX = this.field_22789 / 2;
        int top = this.field_22790 / 2 - 80;

        this.abilityField = new class_342(this.field_22793, centerX - 100, top + 20, 200, 20, class_2561.method_43471("screen.thematic.power_dampener.ability"));
        // Ability names are capped at 64 characters.
        this.abilityField.method_1880(64);
        // The field is added as selectable only, so it receives input but render must draw it by
        // hand.
        this.method_25429(this.abilityField);

        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.thematic.power_dampener.add"), button -> {
            String ability = this.abilityField.method_1882().trim();
            // Blank names and names already listed are ignored, so no duplicate packet is sent.
            if (ability.isEmpty() || PowerDampenerData.blockedAbilities.contains(ability)) return;
            ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new ServerNetwork.AddAbilityPacket(PowerDampenerData.clientPos, ability));
            // The local list is updated after the packet is sent, and the field is cleared for the
            // next entry.
            PowerDampenerData.blockedAbilities.add(ability);
            this.abilityField.method_1852("");
        }).method_46434(centerX - 100, top + 45, 98, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.thematic.power_dampener.remove"), button -> {
            String ability = this.abilityField.method_1882().trim();
            // Removal goes ahead only when the name was in the local list. Otherwise nothing is
            // sent and the field keeps its text.
            if (!PowerDampenerData.blockedAbilities.remove(ability)) return;
            ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new ServerNetwork.RemoveAbilityPacket(PowerDampenerData.clientPos, ability));
            this.abilityField.method_1852("");
        }).method_46434(centerX + 2, top + 45, 98, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("-"), button -> this.setRange(PowerDampenerData.range - 1))
                .method_46434(centerX - 100, top + 70, 20, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("+"), button -> this.setRange(PowerDampenerData.range + 1))
                .method_46434(centerX + 80, top + 70, 20, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43471("screen.thematic.power_dampener.powered"), button -> {
            PowerDampenerData.powered = !PowerDampenerData.powered;
            ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new ServerNetwork.UpdatePoweredPacket(PowerDampenerData.clientPos, PowerDampenerData.powered));
        }).method_46434(centerX - 100, top + 95, 200, 20).method_46431());
    }

    /**
     * Clamps the range to at least 1 before storing and sending it, so pressing minus at range 1
     * sends 1 again.
     */
    private void setRange(int range) {
        PowerDampenerData.range = Math.max(1, range);
        ThematicNetwork.THEMATIC_NETWORK.clientHandle().send(new ServerNetwork.UpdateRangePacket(PowerDampenerData.clientPos, PowerDampenerData.range));
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        this.method_25420(context);
        int centerX = this.field_22789 / 2;
        int top = this.field_22790 / 2 - 80;
        // Draws the title at the top, the range label at top + 76 between the minus and plus
        // buttons, and the powered state below the toggle.
        context.method_27534(this.field_22793, this.field_22785, centerX, top, 0xFFFFFF);
        this.abilityField.method_25394(context, mouseX, mouseY, delta);
        context.method_27534(this.field_22793, class_2561.method_43469("screen.thematic.power_dampener.range", PowerDampenerData.range), centerX, top + 76, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43469("screen.thematic.power_dampener.state", PowerDampenerData.powered), centerX, top + 120, 0xAAAAAA);

        // Blocked abilities are listed downward from top + 135, one every 10 pixels, with no limit
        // or scrolling.
        int y = top + 135;
        for (String ability : PowerDampenerData.blockedAbilities) {
            context.method_27534(this.field_22793, class_2561.method_43470(ability), centerX, y, 0xFF5555);
            y += 10;
        }
        // Buttons are drawn last, over the background and the text.
        super.method_25394(context, mouseX, mouseY, delta);
    }
}
