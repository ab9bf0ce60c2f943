/*
 * Registers two scoreboard-level components with the Cardinal Components API: ability options and
 * unique ownership, each under a "thematic" namespaced key. The static keys are what other code
 * uses to look up these components on a scoreboard.
 */
package bond.thematic.api.registries.data;

import bond.thematic.api.registries.data.ability.AbilityOptionsComponent;
import bond.thematic.api.registries.data.suit.UniqueOwnershipComponent;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.scoreboard.ScoreboardComponentInitializer;

import net.minecraft.class_2960;

public class ScoreboardComponents implements ScoreboardComponentInitializer {

    public static final ComponentKey<AbilityOptionsComponent> ABILITY_VALUES =
            ComponentRegistry.getOrCreate(new class_2960("thematic", "ability_options"), AbilityOptionsComponent.class);

    public static final ComponentKey<UniqueOwnershipComponent> UNIQUE_OWNERSHIP =
            ComponentRegistry.getOrCreate(new class_2960("thematic", "unique_ownership"), UniqueOwnershipComponent.class);

    @Override
    public void registerScoreboardComponentFactories(ScoreboardComponentFactoryRegistry registry) {
        // AbilityOptionsComponent is created via a constructor reference, whereas
        // UniqueOwnershipComponent is given both the scoreboard and the server.
        registry.registerScoreboardComponent(ABILITY_VALUES, AbilityOptionsComponent::new);
        registry.registerScoreboardComponent(UNIQUE_OWNERSHIP, (scoreboard, server) -> new UniqueOwnershipComponent(scoreboard, server));
    }
}
