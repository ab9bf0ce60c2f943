/*
 * Changes item stacks whose item is a ThematicArmor. Max durability comes from the suit tier. The
 * tooltip is rebuilt from the armor's name, collection, tier, abilities, stored stats and rarity.
 * On the server, an inventory tick stamps the stack with armor data and sends that data to the
 * holder and to the players tracking it. Stat and rarity lines need the compound that the tick
 * writes; without it the tooltip lists only visible ability names. Stacks of any other item get
 * vanilla behavior from every injector here.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.network.ThematicNetwork;
import bond.thematic.api.network.packet.S2CPlayerAttribute;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.util.ThematicHelper;

import com.google.common.collect.Lists;

import java.util.List;

import net.fabricmc.fabric.api.networking.v1.PlayerLookup;
import net.minecraft.class_124;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import software.bernie.geckolib.animatable.GeoItem;

@Mixin(class_1799.class)
public abstract class ItemStackMixin {

    /**
     * Read directly rather than through method_7948, so the tooltip can test for an absent
     * compound.
     */
    @Shadow
    private @Nullable class_2487 field_8040;

    @Shadow
    public abstract class_2487 method_7948();

    @Shadow
    public abstract class_1792 method_7909();

    @Shadow
    public abstract boolean method_7985();

    @Shadow
    public abstract class_2561 method_7964();

    @Shadow
    public abstract class_1814 method_7932();

    @Shadow
    public abstract int method_7919();

    @Shadow
    public abstract void method_7974(int damage);

    @Shadow
    public abstract boolean method_7938();

    @Inject(at = @At(value = "HEAD"), method = "getOrCreateNbt")
    private void init(CallbackInfoReturnable<class_2487> ci) {}

    /**
     * Any ThematicArmor gets tier × 100 as its durability cap; for example, tier 3 gives 300.
     * Other items are left alone because the callback is never set.
     */
    @Inject(at = @At(value = "HEAD"), method = "getMaxDamage", cancellable = true)
    public void thematic$overrideMaxDamage(CallbackInfoReturnable<Integer> cir) {
        if(this.method_7909() instanceof ThematicArmor thematicArmor){
            cir.setReturnValue(thematicArmor.getSuitTier() * 100);
        }
    }

    /**
     * Setting the return value at the end cancels vanilla's tooltip for armor stacks. Every early
     * return leaves the vanilla tooltip in place.
     */
    @Inject(at = @At(value = "HEAD"), method = "getTooltip", cancellable = true)
    public void thematic$getTooltip(@Nullable class_1657 player, class_1836 context, CallbackInfoReturnable<List<class_2561>> cir) {
        // The tooltip is left to vanilla when no player is given or the player's world has the
        // client flag set.
        if (player == null || player.method_37908().field_9236) return;

        // A true "Display" boolean in the compound opts the stack out of the custom tooltip.
        if (this.method_7948().method_10577("Display")) return;

        if(this.method_7909() instanceof ThematicArmor tArmor) {
            class_1799 itemStack = (class_1799) (Object) this;
            List<class_2561> list = Lists.newArrayList();
            class_5250 mutableText = class_2561.method_43473();
            // The title is the item name styled with the rarity's formatting. An extra style is
            // added when method_7938 is true.
            mutableText.method_10852(this.method_7964()).method_27692(this.method_7932().field_8908);
            if(this.method_7938()){
                mutableText.method_27692(class_124.field_1056);
            }

            list.add(mutableText);
            if(ThematicArmor.isShiny(itemStack)){
                list.add(class_2561.method_43471("item.thematic.shiny").method_27692(class_124.field_1065).method_27692(class_124.field_1067));
            }

            // Alt suits show their main armor's name line in place of their own collection.
            if(this.method_7909() instanceof ThematicArmorAlt suitAlt){
                list.add(suitAlt.getMainArmor().method_7848());
            } else {
                list.add(tArmor.getCollection());
            }

            // tierFormatting never changes, so every tier above 1 prints in the same color. Tier 1
            // prints STARTER instead of a number.
            class_124 tierFormatting = class_124.field_1068;
            if(tArmor.getSuitTier() == 1){
                list.add(class_2561.method_30163(class_124.field_1065 + "STARTER"));
            } else {
                list.add(class_2561.method_30163(class_124.field_1080 + "Tier: "+tierFormatting+tArmor.getSuitTier()));
            }

            // Abilities, stats and rarity are listed only when the compound exists and method_7985
            // holds. Blank lines frame the ability and stat block.
            if (this.field_8040 != null && this.method_7985()) {
                list.add(class_2561.method_30163(" "));
                ThematicHelper.abilityDisplay(tArmor, itemStack, list);
                ThematicHelper.statDisplay(player, tArmor, itemStack, list);
                list.add(class_2561.method_30163(" "));

                // "IV" picks the label: 1 COMMON, 2 UNCOMMON, 3 RARE, 4 EPIC, 5 LEGENDARY, 6
                // UNKNOWN. Any other value adds no rarity line.
                switch(this.field_8040.method_10550("IV")){
                    case 1 -> list.add(class_2561
                            .method_30163(class_124.field_1068 + "COMMON")
                            .method_27661()
                            .method_27692(class_124.field_1067));
                    case 2 -> list.add(class_2561
                            .method_30163(class_124.field_1060 + "UNCOMMON")
                            .method_27661()
                            .method_27692(class_124.field_1067));
                    case 3 -> list.add(class_2561
                            .method_30163(class_124.field_1078 + "RARE")
                            .method_27661()
                            .method_27692(class_124.field_1067));
                    case 4 -> list.add(class_2561
                            .method_30163(class_124.field_1076 + "EPIC")
                            .method_27661()
                            .method_27692(class_124.field_1067));
                    case 5 -> list.add(class_2561
                            .method_30163(class_124.field_1065 + "LEGENDARY")
                            .method_27661()
                            .method_27692(class_124.field_1067));

                    case 6 -> list.add(class_2561
                            .method_30163(class_124.field_1064 +"UNKNOWN")
                            .method_27661()
                            .method_27692(class_124.field_1064)
                            .method_27692(class_124.field_1067));
                }


                // When the context flag is set, the item's registry id and the number of keys in
                // the compound are appended in a muted color.
                if(context.method_8035()){
                    list.add(class_2561.method_43470(class_7923.field_41178.method_10221(this.method_7909()).toString()).method_27692(class_124.field_1063));
                    if(this.method_7985()){
                        list.add(class_2561.method_43469("item.nbt_tags", this.field_8040.method_10541().size()).method_27692(class_124.field_1063));
                    }
                }
            } else {
                // Fallback without stored data: each visible ability is listed by its translated
                // id.
                for (ThematicAbility ability : tArmor.getAbilities()) {
                    // A null ability leaves the method before setReturnValue, so the whole vanilla
                    // tooltip is shown instead of this partial list.
                    if(ability == null) return;

                    class_5250 abilityString = class_2561.method_43471(ability.getId());

                    if (ability.isVisible()) {
                        list.add(abilityString.method_27692(class_124.field_1080));
                    }
                }
            }
            cir.setReturnValue(list);
        }
    }

    @Inject(method = "inventoryTick", at = @At("HEAD"))
    public void thematic$inventoryTick(class_1937 world, class_1297 entity, int slot, boolean selected, CallbackInfo ci) {
        if(this.method_7909() instanceof ThematicArmor){
            class_1799 itemStack = (class_1799) (Object) this;

            // This code runs on the server only. The cast to class_3218 further down depends on
            // that check.
            if(!world.field_9236) {
                if(itemStack.method_7909() instanceof ThematicArmor thematicArmor){
                    // Stamping runs while the compound lacks "ArmorUUID". The armor's NBT replaces
                    // the tag first, so the owner id and time written next are not overwritten by
                    // it.
                    if(!itemStack.method_7948().method_10545("ArmorUUID")) {
                        itemStack.method_7980(thematicArmor.getArmorNBT(itemStack));
                        itemStack.method_7948().method_25927("PlayerUUID", entity.method_5667());
                        itemStack.method_7948().method_10544("Time", world.method_8510());
                        // GeoItem gives the stack its animation id, using the server world.
                        GeoItem.getOrAssignId(itemStack, (class_3218) world);

                        // A server-player holder gets its own packet. Then each player returned by
                        // tracking gets one, and each packet carries the newly written compound.
                        if (entity instanceof class_3222 player) {
                            S2CPlayerAttribute s2C =
                                    new S2CPlayerAttribute(itemStack, itemStack.method_7969());

                            ThematicNetwork.THEMATIC_NETWORK.serverHandle(player).send(s2C);
                        }

                        for (class_3222 player : PlayerLookup.tracking(entity)) {
                            if (player != null) {
                                S2CPlayerAttribute s2CPlayer =
                                        new S2CPlayerAttribute(itemStack, itemStack.method_7969());

                                ThematicNetwork.THEMATIC_NETWORK.serverHandle(player).send(s2CPlayer);
                            }
                        }
                    }
                }

            }
        }
    }

}
