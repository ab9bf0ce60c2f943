/*
 * Registers two per-player Cardinal Components. The kit choice is copied to the player's new
 * entity on respawn. The fight vote is not copied, so a respawned player gets a fresh component
 * with index -1 and no vote.
 */
package bond.thematic.duels.data;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;

import net.minecraft.class_2960;

public class PlayerComponents implements EntityComponentInitializer {

    // ----------
    // Components
    // ----------
    public static final ComponentKey<SelectKitComponent> SELECTED_KIT = ComponentRegistry.getOrCreate(new class_2960("thematic", "select_kit"), SelectKitComponent.class);
    /**
     * FightSelectionComponent.resetAllPlayerVotes reaches each player's component through this
     * key.
     */
    public static final ComponentKey<FightSelectionComponent> FIGHT_SELECTION = ComponentRegistry.getOrCreate(new class_2960("thematic", "fight_selection"), FightSelectionComponent.class);


    @Override
    public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
        registry.registerForPlayers(SELECTED_KIT, SelectKitComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
        registry.registerForPlayers(FIGHT_SELECTION, FightSelectionComponent::new, RespawnCopyStrategy.NEVER_COPY);
    }
}
