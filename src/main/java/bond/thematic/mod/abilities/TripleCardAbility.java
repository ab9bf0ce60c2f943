package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;
import bond.thematic.api.ability.IPressStatusEffect;
import bond.thematic.api.ability.IPressableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.mod.entity.living.CardVortexEntity;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class TripleCardAbility extends ThematicAbility implements IPressStatusEffect, IPressableAbility {
    private static final int TOTAL_CARDS = 26; // Total number of cards in the deck

    public TripleCardAbility() {
        super("triple_throw", IAbilityLike.AbilityType.PRESS);
    }

    @Override
    public void onPress(class_1657 playerEntity, class_1799 armorStack) {
        super.press(playerEntity, armorStack);
        
        if (playerEntity.method_37908().field_9236) {
            // Client: do nothing
            return;
        }
        
        // Server: execute the ability logic
        executePress(playerEntity, armorStack);
    }
    
    private void executePress(class_1657 playerEntity, class_1799 armorStack) {
        // This returns before any sound, card or cooldown change when the player or world is null,
        // when method_8608 is true, or when the cooldown is still above 0.
        if (playerEntity == null || playerEntity.method_37908() == null || playerEntity.method_37908().method_8608())
            return;
        if (getCooldown(playerEntity) > 0)
            return;

        // Play the throwing sound effect
        class_1937 world = playerEntity.method_37908();
        // The throwing sound plays before the cards spawn, and a second sound follows once all of
        // them are spawned.
        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_14738, class_3419.field_15248, 1.0f, 1.5f);

        // Throw the cards
        throwCards(playerEntity);
        
        // Set cooldown
        setCooldown(playerEntity, cooldown(playerEntity));
    }

     /*
      * Throws cards in a circling pattern around the player.
      */
    private void throwCards(class_1657 playerEntity) {
        class_1937 world = playerEntity.method_37908();
        if (world.method_8608()) return;
        AbilityUtils.triggerAnimation(playerEntity, "throwing_card_up");
        // Cards are spread evenly around a full circle: with amplifier 3 the angles are 0, 2π/3
        // and 4π/3. With amplifier 0 or less no card spawns, yet both sounds still play and the
        // cooldown is still set.
        for (int i = 0; i < amplifier(playerEntity); i++) {
            // Calculate the angle for the current card
            double angle = (i * 2 * Math.PI) / amplifier(playerEntity);

            // Create a CardVortexEntity
            CardVortexEntity card = new CardVortexEntity(world, playerEntity, (float) damage(playerEntity), i, angle);

            // Set the position of the card to the player's position, slightly below eye level
            card.method_23327(playerEntity.method_23317(), playerEntity.method_23320() - 0.1, playerEntity.method_23321());

            // Set the owner of the card to the playerEntity
            card.method_7432(playerEntity);

            // Spawn the card into the world
            world.method_8649(card);
        }
        world.method_43128(null, playerEntity.method_23317(), playerEntity.method_23318(), playerEntity.method_23321(),
                class_3417.field_14858, class_3419.field_15248, 1.0f, 1.0f);
    }
    @Override
    public boolean canPress(class_1657 player, class_1799 armorStack) {
        return getCooldown(player) <= 0 && !player.method_37908().field_9236;
    }
}
