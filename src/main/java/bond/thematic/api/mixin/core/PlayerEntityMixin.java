/*
 * Lets a worn ThematicArmor change how the player entity attacks, takes damage, ticks, interacts,
 * elytra-flies, resolves invulnerability and scans items for vanishing. Most hooks fetch the armor
 * and its stack through ThematicHelper, return early when either is null, and pass both to a
 * matching callback event, cancelling or replacing the original result only where the event asks.
 * The attack hook goes further: for armor with fighting types it chooses DUELIST or BRAWLER from
 * the main hand, derives a damage value and runs its own complete hit sequence instead of the
 * original method. The getAbilities, experience and vanishing hooks run without checking for
 * armor.
 */
package bond.thematic.api.mixin.core;

import bond.thematic.api.ability.IRideableAbility;
import bond.thematic.api.ability.ThematicAbility;
import bond.thematic.api.callbacks.AbilityCallback;
import bond.thematic.api.callbacks.AttackCooldownCallback;
import bond.thematic.api.callbacks.FallFlyingCallback;
import bond.thematic.api.callbacks.PlayerAttackCallback;
import bond.thematic.api.callbacks.PlayerDamageCallback;
import bond.thematic.api.callbacks.PlayerInventoryScanCallback;
import bond.thematic.api.callbacks.PlayerTickCallback;
import bond.thematic.api.callbacks.UseItemCallback;
import bond.thematic.api.registries.armors.armor.ThematicArmor;
import bond.thematic.api.registries.effect.ThematicStatusEffects;
import bond.thematic.api.util.AbilityUtils;
import bond.thematic.api.util.ThematicHelper;
import bond.thematic.mod.Thematic;
import bond.thematic.mod.abilities.MendingAbility;

import com.google.common.collect.Multimap;

import java.util.Collection;
import java.util.List;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1310;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1508;
import net.minecraft.class_1531;
import net.minecraft.class_1569;
import net.minecraft.class_1656;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1770;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1829;
import net.minecraft.class_1890;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2382;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2743;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3468;
import net.minecraft.class_3532;
import net.minecraft.class_5134;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class PlayerEntityMixin extends class_1309 {
   @Unique
   private boolean clipping;
   /**
    * Shadowed ability object that the getAbilities hook hands to the ability callback event.
    */
   @Final
   @Shadow
   private class_1656 field_7503;
   /**
    * Shadowed inventory that the vanishing redirect reads stacks from, in place of the instance
    * the original call was made on.
    */
   @Final
   @Shadow
   private class_1661 field_7514;

   protected PlayerEntityMixin(class_1299<? extends class_1309> entityType, class_1937 world) {
      super((class_1299<? extends class_1309>)entityType, world);
   }

   @Inject(
      method = "shouldDismount",
      at = {@At("RETURN")},
      cancellable = true
   )
   protected void shouldDismount(CallbackInfoReturnable<Boolean> cir) {
      // The cast goes through class_1309 because the mixin class is not statically a class_1657;
      // the same double cast recurs in every hook below.
      class_1657 living = (class_1657)(class_1309)this;
      ThematicArmor armor = ThematicHelper.getArmor(living);
      if (armor == null) {
         return;
      } else {
         for(ThematicAbility ability : armor.getAbilities()) {
            // All four conditions must hold: method_49694 is non-null, the ability is an
            // IRideableAbility, it is active by id, and it has a target.
            if (living.method_49694() != null && ability instanceof IRideableAbility && AbilityUtils.isActive(living, ability.getId()) && ability.hasTarget(living)) {
               class_1297 target = ability.getTarget(living);
               if (target instanceof class_1309) {
                  class_1309 livingEntity = (class_1309)target;
                  // Only a living target for which method_5805 is true keeps the player mounted;
                  // the first such ability ends the loop.
                  if (livingEntity.method_5805()) {
                     cir.setReturnValue(false);
                     return;
                  }
               }
            }
         }

      }
   }

   @Inject(
      method = {"addExperience"},
      at = {@At("HEAD")}
   )
   private void onExperiencePickup(int experience, CallbackInfo ci) {
      class_1657 playerEntity = (class_1657)(class_1309)this;
      if (ThematicHelper.getAbility(playerEntity, "mending") instanceof MendingAbility abilityMending) {
         // Each matching stack has level subtracted from its method_7919 value and written back
         // with method_7974; with level 2, a value of 10 becomes 8.
         int level = abilityMending.options().level();

         for(class_1799 itemStack : playerEntity.method_5743()) {
            if (itemStack.method_7986()) {
               itemStack.method_7974(itemStack.method_7919() - level);
            }
         }
      }

   }

   @Shadow
   protected abstract void method_7293();

   @Inject(
      method = {"attack"},
      at = {@At("HEAD")},
      cancellable = true
   )
   public void thematic$overrideAttack(class_1297 target, CallbackInfo ci) {
      if (target == null) {
         return;
      }

      class_1657 player = (class_1657)(class_1309)this;
      ThematicArmor armor = ThematicHelper.getArmor(player);
      class_1799 armorStack = ThematicHelper.getArmorStack(player);

      if (armor == null || armorStack == null) {
         return;
      }

      // Call the callback
      if (PlayerAttackCallback.EVENT.invoker().interact(armor, armorStack, player, target)) {
         // A true result from the attack event cancels the original attack and skips the custom
         // attack as well.
         ci.cancel();
         return;
      }

      // Only armors with fighting types use the custom attack
      if (armor.fightingTypes == null || armor.fightingTypes.isEmpty()) {
         return;
      }

      // Handle custom attack logic
      if (this.handleThematicAttack(player, target, armor)) {
         ci.cancel();
      }
   }

   /**
    * Handles the custom Thematic attack logic
    */
   @Unique
   private boolean handleThematicAttack(class_1657 player, class_1297 target, ThematicArmor armor) {
      // Check if target supports being attacked - this is critical!
      if (!target.method_5732()) {
         return false; // Don't cancel the event, let vanilla handle it
      }

      // Simple attack type detection
      class_1799 mainHandStack = player.method_6047();
      ThematicArmor.FIGHTING_TYPE fightingType;

      // Any non-empty main hand counts as DUELIST, whatever the item is.
      if (mainHandStack != null && !mainHandStack.method_7960()) {
         fightingType = ThematicArmor.FIGHTING_TYPE.DUELIST;
      } else {
         fightingType = ThematicArmor.FIGHTING_TYPE.BRAWLER;
      }

      // Entities that handle the attack themselves are left to vanilla
      if (target.method_5698(player)) {
         return false; // Don't cancel the event, let vanilla handle it
      }

      // Attack damage calculation
      float f = 1.0f; // Base damage

      // If the armor lists the chosen type, the armor's damage is used; otherwise the player's own
      // method_26825 value is used with no target scaling.
      if (armor.fightingTypes.contains(fightingType)) {
         if (fightingType == ThematicArmor.FIGHTING_TYPE.DUELIST && mainHandStack != null && !mainHandStack.method_7960()) {
            // Check if the weapon has attack damage modifiers
            double weaponAttackDamage = getWeaponAttackDamage(mainHandStack);
            if (weaponAttackDamage > 0) {
               // Use the weapon's attack damage
               f = (float) weaponAttackDamage;
            } else {
               f = (float) ThematicHelper.getAttack(player, fightingType);
            }
         } else {
            // Because DUELIST always means a non-empty main hand, this branch handles BRAWLER,
            // whose target scaling happens inside getAttackDamageForTarget.
            f = fightingType == ThematicArmor.FIGHTING_TYPE.DUELIST ? (float) ThematicHelper.getAttack(player, fightingType) : getAttackDamageForTarget(player, target, fightingType);
         }

         // Scale duelist damage down for non-player targets
         if (fightingType == ThematicArmor.FIGHTING_TYPE.DUELIST && f > 1) {
            if (target instanceof class_1569) {
               f *= 1 - Thematic.config.hostileDebuf();
            } else if (!(target instanceof class_1657)) {
               f *= 1 - Thematic.config.friendlyDebuf();
            }
         }
      } else {
         // If the armor doesn't support this fighting type, use the vanilla attack damage
         f = (float) player.method_26825(class_5134.field_23721);
      }

      // Always handle the attack ourselves when we have a valid configuration
      return performCustomAttack(player, target, f);
   }

   /**
    * Gets attack damage for target based on fighting type
    */
   @Unique
   private float getAttackDamageForTarget(class_1657 player, class_1297 target, ThematicArmor.FIGHTING_TYPE fightingType) {
      // Apply damage multiplier based on target type
      if (target instanceof class_1657) {
         return (float) ThematicHelper.getAttack(player, fightingType);
      } else if (target instanceof class_1569) {
         return (float) ThematicHelper.getAttack(player, fightingType) * (1 - Thematic.config.hostileDebuf());
      } else {
         return (float) ThematicHelper.getAttack(player, fightingType) * (1 - Thematic.config.friendlyDebuf());
      }
   }

   /**
    * Gets the attack damage from a weapon's attribute modifiers
    */
   @Unique
   private double getWeaponAttackDamage(class_1799 weapon) {
      if (weapon == null || weapon.method_7960()) {
         return 0.0;
      }

      // Get the attribute modifiers for the main hand
      Multimap<class_1320, class_1322> attributeModifiers = weapon.method_7926(class_1304.field_6173);

      // If there are no modifiers, return 0
      if (attributeModifiers == null) {
         return 0.0;
      }

      // A Multimap returns an empty collection rather than null for an absent key, which is why
      // only emptiness is checked.
      Collection<class_1322> attackDamageModifiers = attributeModifiers.get(class_5134.field_23721);

      // If there are no attack damage modifiers, return 0
      if (attackDamageModifiers.isEmpty()) {
         return 0.0;
      }

      // Sum up all the modifiers of type ADDITION
      double totalAttackDamage = 0.0;
      for (class_1322 modifier : attackDamageModifiers) {
         if (modifier != null && modifier.method_6182() == class_1322.class_1323.field_6328) {
            totalAttackDamage += modifier.method_6186();
         }
      }

      return totalAttackDamage;
   }

   /**
    * Performs the actual attack
    */
   @Unique
   private boolean performCustomAttack(class_1657 player, class_1297 target, float baseDamage) {
      float g = 0.0F;
      boolean bl2;
      if (target instanceof class_1309) {
         class_1309 livingEntity = (class_1309)target;
         class_1799 mainHand = player.method_6047();
         if (mainHand != null) {
            // Enchantment bonus g is computed against the living target's method_6046 group, or
            // against class_1310.field_6290 when the target is not living.
            g = class_1890.method_8218(mainHand, livingEntity.method_6046());
         }
      } else {
         class_1799 mainHand = player.method_6047();
         if (mainHand != null) {
            g = class_1890.method_8218(mainHand, class_1310.field_6290);
         }
      }

      // The value h is read before method_7350 runs, so both scalings use its value from before
      // that call.
      float h = player.method_7261(0.5F);
      // With h = 0.5, damage is scaled by 0.2 + 0.25 × 0.8 = 0.4, so 10 becomes 4; with h = 1 it
      // stays 10, and g scales linearly by h.
      baseDamage *= 0.2F + h * h * 0.8F;
      g *= h;
      player.method_7350();
      if (baseDamage > 0.0F || g > 0.0F) {
         // A hit counts as strong only when h exceeds 0.9; sprint knockback, critical and sweep
         // all require it.
         boolean bl = h > 0.9F;
         bl2 = false;
         int i = class_1890.method_8205(player);
         class_1937 world = player.method_37908();
         // Returning true here still cancels the original attack, so with no world no hit happens
         // at all.
         if (world == null) return true; // Can't proceed without world

         if (player.method_5624() && bl) {
            world.method_43128(
                    null,
                    player.method_23317(),
                    player.method_23318(),
                    player.method_23321(),
                    class_3417.field_14999,
                    player.method_5634(),
                    1.0F,
                    1.0F
            );
            // A strong hit while method_5624 is true adds one level of knockback on top of the
            // enchantment level i.
            i++;
            bl2 = true;
         }

         boolean bl3 = bl
                 && player.field_6017 > 0.0F
                 && !player.method_24828()
                 && !player.method_6101()
                 && !player.method_5799()
                 && !player.method_6059(ThematicStatusEffects.field_5919)
                 && !player.method_5765()
                 && target instanceof class_1309;
         // A critical needs a strong hit, positive field_6017 and none of the listed states, and
         // it is never combined with the method_5624 case; it multiplies damage by 1.5 before g is
         // added.
         bl3 = bl3 && !player.method_5624();
         if (bl3) {
            baseDamage *= 1.5F;
         }

         baseDamage += g;
         boolean bl4 = false;
         double d = (double)(player.field_5973 - player.field_6039);
         // A sweep requires a strong hit that is neither critical nor a sprint hit, method_24828
         // true, movement d below method_6029, and a class_1829 item in the main hand.
         if (bl && !bl3 && !bl2 && player.method_24828() && d < (double)player.method_6029()) {
            class_1799 itemStack = player.method_5998(class_1268.field_5808);
            if (itemStack != null && !itemStack.method_7960() && itemStack.method_7909() instanceof class_1829) {
               bl4 = true;
            }
         }

         float j = 0.0F;
         boolean bl5 = false;
         int k = class_1890.method_8199(player);
         if (target instanceof class_1309) {
            class_1309 livingEntity2 = (class_1309)target;
            // Target health is recorded before the hit so the damage actually dealt can be
            // measured afterwards.
            j = livingEntity2.method_6032();
            if (k > 0 && !target.method_5809()) {
               bl5 = true;
               // Fire is set for one tick before damage is applied, and is cleared again by
               // method_5646 only when the damage call fails and this flag was set.
               target.method_5639(1);
            }
         }

         // Velocity is captured before damage so it can be restored for a class_3222 target after
         // knockback is sent.
         class_243 vec3d = target.method_18798();
         boolean bl6 = target.method_5643(player.method_48923().method_48802(player), baseDamage);
         if (bl6) {
            if (i > 0) {
               if (target instanceof class_1309) {
                  ((class_1309)target).method_6005((double)((float)i * 0.5F), (double) class_3532.method_15374(player.method_36454() * (float) (Math.PI / 180.0)), (double)(-class_3532.method_15362(player.method_36454() * (float) (Math.PI / 180.0))));
               } else {
                  target.method_5762(
                          -class_3532.method_15374(player.method_36454() * (float) (Math.PI / 180.0)) * (float)i * 0.5F, 0.1, class_3532.method_15362(player.method_36454() * (float) (Math.PI / 180.0)) * (float)i * 0.5F
                  );
               }

               // After knocking the target back, the player's horizontal velocity is cut to 60
               // percent and method_5728 is set false.
               player.method_18799(player.method_18798().method_18805(0.6, 1.0, 0.6));
               player.method_5728(false);
            }


            if (bl4) {
               // Sweep damage is 1 plus method_8217 times the final damage; with a value of 0
               // every swept entity takes 1.
               float l = 1.0F + (float)class_1890.method_8217(player) * baseDamage;
               List<class_1309> list = world.method_18467(
                       class_1309.class, target.method_5829().method_1009(1.0, 0.25, 1.0)
               );
               if (list != null) {
                  for (class_1309 livingEntity3 : list) {
                     // Swept entities exclude the player, the target, entities for which
                     // method_5722 is true, and class_1531 entities whose method_6912 is true; of
                     // the rest, only those with method_5858 below 9.0 are hit.
                     if (livingEntity3 != null && livingEntity3 != player && livingEntity3 != target && !player.method_5722(livingEntity3)) {
                        if (!(livingEntity3 instanceof class_1531) || !((class_1531)livingEntity3).method_6912()) {
                           if (player.method_5858(livingEntity3) < 9.0) {
                              livingEntity3.method_6005(
                                      0.4F, (double) class_3532.method_15374(player.method_36454() * (float) (Math.PI / 180.0)), (double)(-class_3532.method_15362(player.method_36454() * (float) (Math.PI / 180.0)))
                              );
                              livingEntity3.method_5643(player.method_48923().method_48802(player), l);
                           }
                        }
                     }
                  }

                  world.method_43128(
                          null,
                          player.method_23317(),
                          player.method_23318(),
                          player.method_23321(),
                          class_3417.field_14706,
                          player.method_5634(),
                          1.0F,
                          1.0F
                  );
                  player.method_7263();
               }
            }

            // When field_6037 is set on a class_3222 target, a class_2743 packet for it is sent,
            // the flag is cleared and its velocity is reset to the value from before the hit.
            if (target instanceof class_3222 && target.field_6037) {
               ((class_3222)target).field_13987.method_14364(new class_2743(target));
               target.field_6037 = false;
               target.method_18799(vec3d);
            }

            // The sound for an ordinary hit depends only on whether it was strong; critical and
            // sweep hits skip these two sounds.
            if (!bl3 && !bl4) {
               if (bl) {
                  world.method_43128(
                          null,
                          player.method_23317(),
                          player.method_23318(),
                          player.method_23321(),
                          class_3417.field_14840,
                          player.method_5634(),
                          1.0F,
                          1.0F
                  );
               } else {
                  world.method_43128(
                          null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14625, player.method_5634(), 1.0F, 1.0F
                  );
               }
            }

            player.method_6114(target);
            if (target instanceof class_1309) {
               class_1890.method_8210((class_1309)target, player);
            }

            class_1890.method_8213(player, target);
            class_1799 itemStack2 = player.method_6047();
            class_1297 entity = target;
            if (target instanceof class_1508) {
               // For a class_1508 target the item's post-hit effect is applied to its field_7007
               // entity instead.
               entity = ((class_1508)target).field_7007;
            }

            // The post-hit item call only happens when field_9236 is false, and a stack left empty
            // by it is replaced with field_8037 in the main hand.
            if (!world.field_9236 && itemStack2 != null && !itemStack2.method_7960() && entity instanceof class_1309) {
               itemStack2.method_7979((class_1309)entity, player);
               if (itemStack2.method_7960()) {
                  player.method_6122(class_1268.field_5808, class_1799.field_8037);
               }
            }

            if (target instanceof class_1309) {
               float m = j - ((class_1309)target).method_6032();
               // The statistic is dealt damage times ten, rounded: a drop of 3.5 health records
               // 35.
               player.method_7339(class_3468.field_15399, Math.round(m * 10.0F));
               if (k > 0) {
                  // On a successful hit, a non-zero fire level k sets fire for k × 4.
                  target.method_5639(k * 4);
               }

               if (world instanceof class_3218 && m > 2.0F) {
                  // Particles appear only on a class_3218 world when more than 2 health was taken,
                  // one per two points truncated: 5 health gives 2.
                  int n = (int)((double)m * 0.5);
                  ((class_3218)world).method_14199(class_2398.field_11209, target.method_23317(), target.method_23323(0.5), target.method_23321(), n, 0.1, 0.0, 0.1, 0.2);
               }
            }
         } else {
            world.method_43128(
                    null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14914, player.method_5634(), 1.0F, 1.0F
            );
            if (bl5) {
               target.method_5646();
            }
         }
      }

      // Returns true even when both damage values were zero and nothing happened, so the original
      // attack stays cancelled.
      return true;
   }

   @Shadow
   public abstract void method_7350();

   @Shadow
   public abstract void method_7263();

   @Shadow
   public abstract void method_7339(class_2960 statistic, int amount);

   @Shadow
   public abstract boolean method_5681();

   @Shadow
   public abstract void method_6091(class_243 velocity);

   @Inject(
      method = {"getAttackCooldownProgress"},
      at = {@At("HEAD")},
      cancellable = true
   )
   public void thematic$getAttackCooldownProgress(float baseTime, CallbackInfoReturnable<Float> cir) {
      class_1657 player = (class_1657)(class_1309)this;
      ThematicArmor armor = ThematicHelper.getArmor(player);
      class_1799 armorStack = ThematicHelper.getArmorStack(player);
      if (armor == null || armorStack == null) {
         return;
      } else {
         AttackCooldownCallback.AttackCooldown result = AttackCooldownCallback.EVENT
            .invoker()
            .interact(armor, armorStack, player, baseTime);
         if (result.override) {
            cir.setReturnValue(result.attackCooldown);
         }

      }
   }

   @Inject(
      method = {"interact"},
      at = {@At("HEAD")},
      cancellable = true
   )
   public void thematic$interact(class_1297 entity, class_1268 hand, CallbackInfoReturnable<class_1269> cir) {
      class_1657 playerEntity = (class_1657)(class_1309)this;
      ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
      class_1799 armorStack = ThematicHelper.getArmorStack(playerEntity);
      if (armor == null || armorStack == null) {
         return;
      }

      // The event result is not used, so the original interaction always continues after it.
      UseItemCallback.EVENT.invoker().interact(armor, armorStack, playerEntity, playerEntity.method_6030());
   }

   @Override
   @Shadow
   public abstract void method_5673(class_1304 slot, class_1799 stack);

   @Inject(
      method = {"damage"},
      at = {@At("HEAD")},
      cancellable = true
   )
   public void thematic$damagePlayer(class_1282 source, float amount, CallbackInfoReturnable<Boolean> cir) {
      class_1657 player = (class_1657)(class_1309)this;
      ThematicArmor armor = ThematicHelper.getArmor(player);
      class_1799 armorStack = ThematicHelper.getArmorStack(player);
      if (armor == null || armorStack == null) {
         return;
      }

      // The event is told about the damage before it is applied, but the hook never cancels, so
      // the original damage method always runs afterwards.
      PlayerDamageCallback.EVENT.invoker().interact(armor, armorStack, player, source, amount);
   }

   @Inject(
      method = {"tick"},
      at = {@At("RETURN")}
   )
   public void thematic$tick(CallbackInfo ci) {
      class_1657 player = (class_1657)(class_1309)this;
      ThematicArmor armor = ThematicHelper.getArmor(player);
      class_1799 armorStack = ThematicHelper.getArmorStack(player);
      if (armor == null || armorStack == null) {
         return;
      }

      // Fired at RETURN, after the player's own tick has finished.
      PlayerTickCallback.EVENT.invoker().interact(armor, armorStack, player);
   }

   @Inject(
      method = {"getAbilities"},
      at = {@At("HEAD")},
      cancellable = true
   )
   public void thematic$getAbilities(CallbackInfoReturnable<class_1656> cir) {
      // Always replaces the returned abilities with the callback's result, for every player
      // whether or not armor is worn.
      cir.setReturnValue(AbilityCallback.ABILITY_CALLBACK_EVENT.invoker().interact((class_1657)(class_1309)this, this.field_7503));
   }

   @Shadow
   public abstract void method_23669();

   @Inject(
      method = {"startFallFlying"},
      at = {@At("HEAD")}
   )
   public void thematic$injectFallFlying(CallbackInfo ci) {
      class_1657 playerEntity = (class_1657)(class_1309)this;
      ThematicArmor armor = ThematicHelper.getArmor(playerEntity);
      class_1799 armorStack = ThematicHelper.getArmorStack(playerEntity);
      if (armor == null || armorStack == null) {
         return;
      }

      // Fires the event when fall flying starts; its result is ignored and flying starts
      // regardless.
      FallFlyingCallback.EVENT.invoker().interact(playerEntity);
   }

   @Shadow
   public abstract class_1656 method_31549();

   @Shadow
   public abstract class_1661 method_31548();

   @Override
   @Shadow
   public abstract class_1799 method_6118(class_1304 slot);

   @Inject(
      at = {@At(
         value = "HEAD"
      )},
      method = {"checkFallFlying()Z"},
      cancellable = true
   )
   public void thematic$injectElytraCheck(final CallbackInfoReturnable<Boolean> cir) {
      class_1657 self = (class_1657)(class_1309)this;
      // Only decides when none of method_24828, method_6128 or method_5799 is true and the
      // field_5902 effect is absent; otherwise the original check runs.
      if (!this.method_24828() && !this.method_6128() && !this.method_5799() && !this.method_6059(ThematicStatusEffects.field_5902)) {
         class_2338 blockPos = this.method_24515();
         // Looks at the block two below the player
         blockPos = blockPos.method_10059(new class_2382(0, 2, 0));
         class_2248 block = this.method_37908().method_8320(blockPos).method_26204();
         // Over a field_10124 block the event decides, returning true and calling method_23669
         // when it agrees; over any other block the answer is first set to false.
         if (block.equals(class_2246.field_10124)) {
            if (FallFlyingCallback.EVENT.invoker().interact(self)) {
               this.method_23669();
               cir.setReturnValue(true);
            }
         } else {
            cir.setReturnValue(false);
         }

         // This check runs after the block check and can overwrite it: a usable field_8833 in the
         // field_6174 slot sets true even over a non-field_10124 block, calling method_23669 again
         // if the event already did.
         class_1799 itemStack = this.method_6118(class_1304.field_6174);
         if (itemStack.method_31574(class_1802.field_8833) && class_1770.method_7804(itemStack)) {
            this.method_23669();
            cir.setReturnValue(true);
         }
      }
   }

   @Inject(
      method = {"isInvulnerableTo"},
      at = {@At("HEAD")},
      cancellable = true
   )
   public void overrideInvulnerable(class_1282 damageSource, CallbackInfoReturnable<Boolean> cir) {
      class_1657 player = (class_1657)(class_1309)this;
      ThematicArmor armor = ThematicHelper.getArmor(player);
      if (armor == null || armor.getAbilities() == null) {
         return;
      }

      for(ThematicAbility ability : armor.getAbilities()) {
         if (ability.getImmunities(player).contains(damageSource.method_48793())) {
            cir.setReturnValue(true);
            return;
         }
      }

   }

   @Redirect(
      method = {"vanishCursedItems"},
      at = @At(
         value = "INVOKE",
         target = "Lnet/minecraft/entity/player/PlayerInventory;getStack(I)Lnet/minecraft/item/ItemStack;"
      )
   )
   private class_1799 onGetStackInVanishLoop(class_1661 instance, int slot) {
      class_1657 asPlayer = (class_1657)(class_1309)this;
      class_1799 originalStack = this.field_7514.method_5438(slot);
      return PlayerInventoryScanCallback.EVENT.invoker().interact(asPlayer, originalStack);
   }
}
