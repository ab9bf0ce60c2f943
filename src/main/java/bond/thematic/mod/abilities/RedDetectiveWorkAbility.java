/*
 * Works like YellowDetectiveWorkAbility, except that client-side events are handled by
 * ClientCanaryWork and the icon is the red detective-work texture.
 */
package bond.thematic.mod.abilities;

import bond.thematic.api.ability.IAbilityLike;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2960;

public class RedDetectiveWorkAbility extends YellowDetectiveWorkAbility {

    public RedDetectiveWorkAbility(String abilityId, IAbilityLike.AbilityType type) {
        super(abilityId, type);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void localEvents() {
        // The Environment annotation limits this to the client; the handler receives this
        // instance.
        ClientCanaryWork.localEvents(this);
    }

    @Override
    public class_2960 getIcon() {
        return class_2960.method_43902("thematic", "textures/gui/detective_work_red.png");
    }

}
