/*
 * Registers a HUD callback for HunterVisionAbility. While that ability is active for the rendering
 * player, the callback draws its overlay and a column of text read from the armor stack's
 * compound: target, health, position, an optional armor name for a targeted player, and passive,
 * hostile and player counts. localEvents adds one more listener each time it is called.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.callbacks.RenderInGameHudCallback;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

public class ClientHunterVision {

    public static void localEvents(HunterVisionAbility abilityHunterVision) {

        RenderInGameHudCallback.EVENT.register((context, armor, armorStack, playerEntity, matrices, tickDelta, scaledWidth, scaledHeight, itemRenderer, textRenderer) -> {

            if(AbilityUtils.isActive(playerEntity, abilityHunterVision.getId())) {

                abilityHunterVision.renderOverlay(context, abilityHunterVision.getIcon(), scaledWidth, scaledHeight);

                // Lines are drawn at y 120, 130 and 140. The counts then land at 160, 170 and 180,
                // or at 180, 190 and 200 when the armor line occupies 160.
                int offset = 100;

                // The compound is read on every frame while the ability is active, so the text
                // reflects whatever values the armor stack currently holds.
                class_2487 armorCompound = armorStack.method_7948();

                String target = armorCompound.method_10558("entityTarget");
                String health = armorCompound.method_10558("entityHealth");
                String pos = armorCompound.method_10558("entityPos");
                int passive = armorCompound.method_10550("passiveCount");
                int hostile = armorCompound.method_10550("hostileCount");
                int playerCount = armorCompound.method_10550("playerCount");


                String targetText = "Target: " + target;
                offset += 20;
                context.method_25303(textRenderer, targetText, 5, offset, 0xFFFFFF);

                String healthText = "Health: " + health;
                offset += 10;
                context.method_25303(textRenderer, healthText, 5, offset, 0xFFFFFF);

                String positionText = "Position: " + pos;
                offset += 10;
                context.method_25303(textRenderer, positionText, 5, offset, 0xFFFFFF);


                // If a player is targeted, look them up and show the name of their armor
                if (armorCompound.method_10545("entityID")) {
                    UUID playerUUID = armorCompound.method_25926("entityID");
                    class_1657 entity = playerEntity.method_37908().method_18470(playerUUID);
                    if (entity != null) {
                        if (ThematicHelper.getArmor(entity) != null) {
                            String armorText = "Armor: " + Objects.requireNonNull(ThematicHelper.getArmor(entity)).method_7848().getString();
                            offset += 20;
                            context.method_25303(textRenderer, armorText, 5, offset, 0xFFFFFF);
                        }
                    }
                }

                String passivesText = "Passives: " + passive;
                offset += 20;
                context.method_25303(textRenderer, passivesText, 5, offset, 0xFFFFFF);

                String hostileText = "Hostile: " + hostile;
                offset += 10;
                context.method_25303(textRenderer, hostileText, 5, offset, 0xFFFFFF);

                String playerText = "Player: " + playerCount;
                // The final line is placed at offset + 10 without updating offset, since nothing
                // is drawn below it.
                context.method_25303(textRenderer, playerText, 5, offset + 10, 0xFFFFFF);

            }

        });

    }

}
