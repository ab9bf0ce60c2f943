/*
 * Replaces the tooltip of ThematicArmor stacks on the client with one built from the stack's name,
 * lore, armor details and rarity. The injection runs before the normal tooltip builder, and
 * setting a return value skips that builder. A return without a value keeps the normal tooltip.
 * Lines are added in a fixed order: name, lore, shiny marker, main armor or collection,
 * work-in-progress notice, tier, rarity, and then either detailed abilities and stats or a short
 * ability list. Whether Left Shift or Left Ctrl is held chooses which details appear.
 */
package bond.thematic.api.mixin.core.client;

import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.armors.armor.ThematicArmorAlt;
import bond.thematic.api.util.ThematicHelper;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1814;
import net.minecraft.class_1836;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2564;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_5250;
import net.minecraft.class_7923;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Environment(EnvType.CLIENT)
@Mixin(class_1799.class)
public abstract class ItemStackClientMixin{

    @Shadow @Nullable private class_2487 field_8040;

    @Shadow public abstract class_2487 method_7948();

    @Shadow public abstract class_1792 method_7909();

    @Shadow public abstract boolean method_7938();

    @Shadow public abstract class_2561 method_7964();

    @Shadow public abstract class_1814 method_7932();

    @Shadow public abstract boolean method_7985();

    @Shadow public abstract int method_7919();

    @Shadow public abstract void method_7974(int amount);

    @Inject(at = @At("HEAD"), method = "getTooltip", cancellable = true)
    public void thematic$adjustTooltip(@Nullable class_1657 player, class_1836 context, CallbackInfoReturnable<List<class_2561>> cir) {
        // Acts only for a non-null player whose world has field_9236 set. Otherwise the normal
        // tooltip is built.
        if(player!=null&&player.method_37908().field_9236){
            // When method_10577 returns true for "Display" on the stack's tag, the stack keeps the
            // normal tooltip.
            if (this.method_7948().method_10577("Display")) return;
            if (method_7909() instanceof ThematicArmor tArmor) {
                List<class_2561> list = Lists.newArrayList();
                class_1799 itemStack = (class_1799)(Object)this;
                // The name is appended to an empty text and given the formatting of method_7932's
                // field_8908. The line is added only if the result differs from a fresh empty
                // text.
                class_5250 mutableText = class_2561.method_43473();
                mutableText.method_10852(method_7964()).method_27692(method_7932().field_8908);
                if(!Objects.equals(mutableText,class_2561.method_43473())) {
                    list.add(mutableText);
                }
                if (this.field_8040 != null) {
                    if (this.field_8040.method_10573("display", 10)) {
                        class_2487 nbtCompound = this.field_8040.method_10562("display");
                        // Each Lore entry is parsed as serialized text and shown with style
                        // field_24360. An entry that fails to parse removes the whole Lore key
                        // from the display compound, while the list already read is still walked
                        // to its end.
                        if (nbtCompound.method_10540("Lore") == 9) {
                            class_2499 nbtList = nbtCompound.method_10554("Lore", 8);
                            for (int j = 0; j < nbtList.size(); ++j) {
                                String string = nbtList.method_10608(j);
                                try {
                                    class_5250 MutableText2 = class_2561.class_2562.method_10877(string);
                                    if (MutableText2 != null) {
                                        list.add(class_2564.method_10889(MutableText2, class_2583.field_24360));
                                    }
                                } catch (Exception exception) {
                                    nbtCompound.method_10551("Lore");
                                }
                            }
                        }
                    }
                    // A "no_more_lore" key ends the tooltip after the name and lore lines, so none
                    // of the armor details below are added.
                    if (this.field_8040.method_10545("no_more_lore")) {
                        cir.setReturnValue(list);
                        return;
                    }
                }
                if(ThematicArmor.isShiny(itemStack)){
                    list.add(class_2561.method_43471("item.thematic.shiny").method_27692(class_124.field_1065).method_27692(class_124.field_1067));
                }
                // Alternate armor shows the main armor's work-in-progress notice and its
                // method_7848 text. Ordinary armor shows its collection, unless the stack is a
                // starter, and then its own notice.
                if (method_7909() instanceof ThematicArmorAlt suitAlt) {
                    if (suitAlt.getMainArmor().isWip()) {
                        list.add(class_2561.method_30163(" "));
                        list.add(class_2561.method_30163(class_124.field_1061 + "This armor is a work in progress!"));
                        list.add(class_2561.method_30163(class_124.field_1061 + "It may not function as intended!"));
                        list.add(class_2561.method_30163(class_124.field_1061 + "If this is a suit you'd like finished,"));
                        list.add(class_2561.method_30163(class_124.field_1061 + "ask in our discord for more info!"));
                        list.add(class_2561.method_30163(class_124.field_1061 + "https://invite.example/server"));
                        list.add(class_2561.method_30163(" "));
                    }
                    list.add(suitAlt.getMainArmor().method_7848());
                } else {
                    if (!ThematicArmor.isStarter(itemStack)) list.add(tArmor.getCollection());
                    if (tArmor.isWip()) {
                        list.add(class_2561.method_30163(" "));
                        list.add(class_2561.method_30163(class_124.field_1061 + "This armor is a work in progress!"));
                        list.add(class_2561.method_30163(class_124.field_1061 + "It may not function as intended!"));
                        list.add(class_2561.method_30163(class_124.field_1061 + "If this is a suit you'd like finished,"));
                        list.add(class_2561.method_30163(class_124.field_1061 + "ask in our discord for more info!"));
                        list.add(class_2561.method_30163(class_124.field_1061 + "https://invite.example/server"));
                        list.add(class_2561.method_30163(" "));
                    }
                }
                // Suit tier 1 is shown as a bold STARTER label instead of a number. Any other tier
                // is printed, so tier 3 gives "Tier: 3" in the field_1068 colour.
                class_124 tierFormatting = class_124.field_1068;
                if (tArmor.getSuitTier() != 1)
                    list.add(class_2561.method_30163(class_124.field_1080 + "Tier: " + tierFormatting + tArmor.getSuitTier()));
                else
                    list.add(class_2561.method_30163(class_124.field_1065 + "STARTER").method_27661().method_27692(class_124.field_1067));
                // IV values 1 to 5 map to COMMON, UNCOMMON, RARE, EPIC and LEGENDARY, each bold in
                // its own colour, so IV 4 adds a bold "EPIC". Starters get no rarity line. Any
                // other value adds only the blank spacer line.
                int iv = field_8040.method_10550("IV");
                if (!ThematicArmor.isStarter(itemStack)) {
                    list.add(class_2561.method_30163(" "));
                    switch (iv) {
                        case 1 -> list.add(class_2561.method_30163(class_124.field_1068 + "COMMON").method_27661().method_27692(class_124.field_1067));
                        case 2 -> list.add(class_2561.method_30163(class_124.field_1060 + "UNCOMMON").method_27661().method_27692(class_124.field_1067));
                        case 3 -> list.add(class_2561.method_30163(class_124.field_1078 + "RARE").method_27661().method_27692(class_124.field_1067));
                        case 4 -> list.add(class_2561.method_30163(class_124.field_1076 + "EPIC").method_27661().method_27692(class_124.field_1067));
                        case 5 -> list.add(class_2561.method_30163(class_124.field_1065 + "LEGENDARY").method_27661().method_27692(class_124.field_1067));
                    }
                }
                // With a tag present and method_7985 true, key 340 (Left Shift) expands the
                // abilities through abilityDisplay and key 341 (Left Ctrl) expands the stats
                // through statDisplay. A key that is not held leaves a grey hint line instead.
                if (this.field_8040 != null && method_7985()) {
                    list.add(class_2561.method_30163(" "));
                    if(class_3675.method_15987(class_310.method_1551().method_22683().method_4490(),340)){
                        ThematicHelper.abilityDisplay(tArmor,itemStack,list);
                    }else{
                        list.add(class_2561.method_30163(class_124.field_1080 + "Abilities: " + class_124.field_1063 + "<Left Shift>"));
                    }
                    if(class_3675.method_15987(class_310.method_1551().method_22683().method_4490(),341)){
                        ThematicHelper.statDisplay(player,tArmor,itemStack,list);
                    }else{
                        list.add(class_2561.method_30163(class_124.field_1080 + "Stats: " + class_124.field_1063 + "<Left Ctrl>"));
                    }
                    // When context.method_8035 is true, adds the item's registry id and the number
                    // of keys in the tag.
                    if(context.method_8035()){
                        list.add(class_2561.method_43470(class_7923.field_41178.method_10221(this.method_7909()).toString()).method_27692(class_124.field_1063));
                        if (this.method_7985()) {
                            list.add(class_2561.method_43469("item.nbt_tags", field_8040.method_10541().size()).method_27692(class_124.field_1063));
                        }
                    }
                } else {
                    // Without that tag, holding Shift lists the translated ids of the visible
                    // abilities in grey and skips hidden ones.
                    if (class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), 340)) {
                        for (ThematicAbility ability : tArmor.getAbilities()) {
                            // A null entry returns without setting a value, which drops the whole
                            // custom list and lets the normal tooltip be built.
                            if (ability == null) return;
                            class_5250 abilityString = class_2561.method_43471(ability.getId());
                            if (ability.isVisible()) {
                                list.add(abilityString.method_27692(class_124.field_1080));
                            }
                        }
                    } else {
                        list.add(class_2561.method_30163(class_124.field_1080 + "Hold <Left Shift> For Abilities"));
                    }
                }
                // Reached on every armor path except the early returns, and replaces the normal
                // tooltip with this list.
                cir.setReturnValue(list);
            }
        }
    }

}
