/*
 * Turns right-click into a toggle for one grapple hook per item stack. On the server it fires a
 * new hook when the stack holds no hook id, and otherwise removes the existing hook. The stack's
 * NBT is the only shared state: the hook's entity id sits under the "entity" key, written by
 * createHook, tested by hasHook and cleared by destroyHook.
 */
package bond.thematic.mod.item.weapons;

import bond.thematic.api.registries.item.ThematicWeaponEquippable;
import bond.thematic.mod.entity.living.GrappleHookEntity;

import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;

public class GrappleGun extends ThematicWeaponEquippable {

    public GrappleGun(String weaponId, class_1792.class_1793 settings) {
        super( weaponId, settings );
    }
    
    /**
     * The stored id is cleared whether or not an entity is found, so hasHook reports false right
     * after. The entity is discarded only when the id resolves to a GrappleHookEntity, so an id
     * that now belongs to another entity leaves that entity untouched.
     */
    public static void destroyHook( class_1937 world, class_1799 stack) {
        class_2487 nbtCompound = stack.method_7948();
        class_1297 caught = world.method_8469(nbtCompound.method_10550("entity"));
        if (nbtCompound.method_10545("entity")) {
            nbtCompound.method_10551("entity");
            stack.method_7980(nbtCompound);
        }
        if (caught instanceof GrappleHookEntity) {
            caught.method_31472();
        }
    }
    
    public boolean hasHook(class_1799 stack) {
        class_2487 nbtCompound = stack.method_7948();
        return nbtCompound.method_10545("entity");
    }

    /**
     * An entity's id exists from construction, so it can be written into the stack before the hook
     * is spawned by the caller. The shooter is set as owner and the hook is given this same stack.
     */
    public GrappleHookEntity createHook( class_1937 worldIn, class_1799 stack, class_1309 shooter ) {
        GrappleHookEntity grappleHookEntity = new GrappleHookEntity(shooter, worldIn, stack);
        grappleHookEntity.method_7432(shooter);
        grappleHookEntity.setItemStack(stack);
        class_2487 nbtCompound = stack.method_7948();
        nbtCompound.method_10569("entity", grappleHookEntity.method_5628() );
        stack.method_7980(nbtCompound);
        return grappleHookEntity;
    }

    @Override
    public class_1271<class_1799> method_7836(class_1937 worldIn, class_1657 player, class_1268 handIn) {
        class_1799 stack = player.method_5998(handIn);

        if (!worldIn.field_9236) {
            if (!hasHook( stack )){
                GrappleHookEntity persistentProjectileEntity = createHook( worldIn, stack, player);
                // Aims along the player's pitch and yaw at speed 8.0 with 0.8 inaccuracy. The
                // super call below runs on both sides either way.
                persistentProjectileEntity.method_24919(player, player.method_36455(), player.method_36454(), 0.0f, 8.0f, 0.8f);
                worldIn.method_8649(persistentProjectileEntity);
            }else{
                destroyHook( worldIn, stack);
            }
        }

        return super.method_7836(worldIn, player, handIn);
    }
}
