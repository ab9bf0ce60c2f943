package bond.thematic.api.registries.data.suit;

import bond.thematic.api.registries.data.ScoreboardComponents;

import dev.onyxstudios.cca.api.v3.component.sync.AutoSyncedComponent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_269;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Cardinal Components component for unique suit ownership data.
 * Uses Scoreboard storage for global uniqueness across all players.
 */
public class UniqueOwnershipComponent implements AutoSyncedComponent {
    private final class_269 provider;
    /**
     * Keyed by suit id like uniqueSuitInstances; the release methods keep an instance entry only
     * while its suit still has an owner here.
     */
    private final Map<String, UUID> uniqueSuitOwners = new HashMap<>(); // Suit type ownership
    private final Map<String, UUID> uniqueSuitInstances = new HashMap<>(); // Per-suit unique UUIDs
    
    public UniqueOwnershipComponent(class_269 provider, @Nullable MinecraftServer server) {
        this.provider = provider;
    }
    
    /**
     * Gets the unique ownership component instance from a world, or null if it is not a server world.
     */
    private static UniqueOwnershipComponent getComponent(class_1937 world) {
        // Only server worlds hold ownership data, so on the client every static helper reports
        // unowned, returns null or an empty map, and claims fail.
        if (world instanceof class_3218 serverWorld) {
            // All worlds that return the same object here share one ownership table, so a suit
            // claimed in one of them counts as owned in the others.
            return ScoreboardComponents.UNIQUE_OWNERSHIP.get(serverWorld.method_14170());
        }
        return null;
    }
    
    /**
     * Claim a unique suit for a player.
     * Only one player globally can own a unique suit type at a time.
     * 
     * @param player The player claiming the suit
     * @param suitId The suit type being claimed
     * @param suitUUID The unique UUID of the claimed suit item
     * @return true if successfully claimed, false if already owned
     */
    public static boolean claimUniqueSuit(class_3222 player, String suitId, UUID suitUUID) {
        UniqueOwnershipComponent component = getComponent(player.method_37908());
        if (component != null) {
            return component.claimUniqueSuitInstance(player, suitId, suitUUID);
        }
        return false;
    }
    
    /**
     * Check if a player owns a unique suit.
     * 
     * @param world The world to check in
     * @param playerUUID The player's UUID
     * @param suitId The suit type to check
     * @return true if the player owns this unique suit
     */
    public static boolean isOwner(class_1937 world, UUID playerUUID, String suitId) {
        UniqueOwnershipComponent component = getComponent(world);
        if (component != null) {
            return component.isOwnerInstance(playerUUID, suitId);
        }
        return false;
    }
    
    /**
     * Gets the owner of a unique suit.
     * 
     * @param world The world to check in
     * @param suitId The suit type to check
     * @return The UUID of the owner, or null if unclaimed
     */
    public static UUID getOwner(class_1937 world, String suitId) {
        UniqueOwnershipComponent component = getComponent(world);
        if (component != null) {
            return component.getOwnerInstance(suitId);
        }
        return null;
    }
    
    /**
     * Removes all unique suit ownerships and instances for a player.
     * 
     * @param world The world to remove ownerships in
     * @param playerUUID The player's UUID
     */
    public static void releaseAllSuits(class_1937 world, UUID playerUUID) {
        UniqueOwnershipComponent component = getComponent(world);
        if (component != null) {
            component.releaseAllSuitsInstance(playerUUID);
        }
    }
    
    /**
     * Gets all suits owned by a player.
     * 
     * @param world The world to check in
     * @param playerUUID The player's UUID
     * @return Map of owned suit IDs to their unique UUIDs
     */
    public static Map<String, UUID> getOwnedSuits(class_1937 world, UUID playerUUID) {
        UniqueOwnershipComponent component = getComponent(world);
        if (component != null) {
            return component.getOwnedSuitsInstance(playerUUID);
        }
        // Map.of() is immutable, unlike the HashMap returned on a server world, so callers must
        // not add to the result.
        return Map.of();
    }
    
    /**
     * Checks if a unique suit is currently owned by any player.
     * 
     * @param world The world to check in
     * @param suitId The suit type to check
     * @return true if owned by someone
     */
    public static boolean isOwnedByAnyone(class_1937 world, String suitId) {
        UniqueOwnershipComponent component = getComponent(world);
        if (component != null) {
            return component.isOwnedByAnyoneInstance(suitId);
        }
        return false;
    }
    
    /**
     * Instance method to claim a unique suit.
     */
    public boolean claimUniqueSuitInstance(class_3222 player, String suitId, UUID suitUUID) {
        UUID currentOwner = uniqueSuitOwners.get(suitId);
        
        // The first claim wins. A repeat claim by the current owner also returns false and keeps
        // the earlier suit UUID.
        if (currentOwner == null) {
            // Unclaimed - this player can take it
            uniqueSuitOwners.put(suitId, player.method_5667());
            uniqueSuitInstances.put(suitId, suitUUID);
            return true;
        }
        
        // Already owned
        return false;
    }
    
    /**
     * Instance method to check ownership.
     */
    public boolean isOwnerInstance(UUID playerUUID, String suitId) {
        UUID owner = uniqueSuitOwners.get(suitId);
        // The null check makes an unclaimed suit return false for every UUID, including a null
        // one.
        return owner != null && owner.equals(playerUUID);
    }
    
    /**
     * Instance method to get owner.
     */
    public UUID getOwnerInstance(String suitId) {
        return uniqueSuitOwners.get(suitId);
    }
    
    /**
     * Instance method to release a specific unique suit.
     * 
     * @param player The player releasing the suit
     * @param suitId The suit type being released
     * @return true if successfully released, false if player doesn't own it
     */
    public boolean releaseUniqueSuitInstance(class_3222 player, String suitId) {
        UUID currentOwner = uniqueSuitOwners.get(suitId);
        
        // Only the current owner can release. Anyone else gets false and nothing changes.
        if (currentOwner != null && currentOwner.equals(player.method_5667())) {
            // Release ownership and unique UUID
            uniqueSuitOwners.remove(suitId);
            uniqueSuitInstances.remove(suitId);
            
            // Announce the release to every player in the world
            if (player.method_5682() != null) {
                player.method_37908().method_18456().forEach(p -> {
                    p.method_43496(class_2561.method_43470(suitId + " has been released! Only one can be obtained at a time!"));
                });
            }
            
            return true;
        }
        
        return false;
    }
    
    /**
     * Instance method to remove all unique suit ownerships and instances for a player.
     */
    public void releaseAllSuitsInstance(UUID playerUUID) {
        // Remove from ownership map
        uniqueSuitOwners.entrySet().removeIf(entry -> entry.getValue().equals(playerUUID));
        
        // Remove corresponding UUIDs for released suits
        uniqueSuitInstances.entrySet().removeIf(entry -> {
            // This must run after the owners are pruned. It drops every instance whose suit has no
            // owner, including orphans that did not belong to this player.
            String suitId = entry.getKey();
            return !uniqueSuitOwners.containsKey(suitId);
        });
    }
    
    /**
     * Instance method to remove all unique suit ownerships and instances for a player EXCEPT the specified suit.
     * 
     * @param playerUUID The player's UUID
     * @param exceptSuitId The suit ID to preserve ownership of
     */
    public void releaseAllSuitsInstanceExcept(UUID playerUUID, String exceptSuitId) {
        // Remove from ownership map, but skip the exception suit
        uniqueSuitOwners.entrySet().removeIf(entry -> 
            entry.getValue().equals(playerUUID) && !entry.getKey().equals(exceptSuitId)
        );
        
        // Remove corresponding UUIDs for released suits
        uniqueSuitInstances.entrySet().removeIf(entry -> {
            // The excepted suit keeps its owner entry, so its instance UUID survives this pass.
            String suitId = entry.getKey();
            return !uniqueSuitOwners.containsKey(suitId);
        });
    }
    
    /**
     * Instance method to get all suits owned by a player.
     */
    public Map<String, UUID> getOwnedSuitsInstance(UUID playerUUID) {
        Map<String, UUID> ownedSuits = new HashMap<>();
        for (Map.Entry<String, UUID> entry : uniqueSuitOwners.entrySet()) {
            if (entry.getValue().equals(playerUUID)) {
                String suitId = entry.getKey();
                UUID suitUUID = uniqueSuitInstances.get(suitId);
                // Owned suits without an instance UUID are left out, so this can list fewer suits
                // than isOwner reports.
                if (suitUUID != null) {
                    ownedSuits.put(suitId, suitUUID);
                }
            }
        }
        // The map is new, so callers can change it without touching stored ownership.
        return ownedSuits;
    }
    
    /**
     * Instance method to check if a unique suit is owned by anyone.
     */
    public boolean isOwnedByAnyoneInstance(String suitId) {
        return uniqueSuitOwners.containsKey(suitId);
    }
    
    /**
     * Instance method to get the unique UUID for a specific suit.
     */
    public UUID getSuitUUIDInstance(String suitId) {
        return uniqueSuitInstances.get(suitId);
    }
    
    @Override
    public void readFromNbt(class_2487 nbt) {
        // Clear first so suits missing from the tag do not keep stale owners.
        uniqueSuitOwners.clear();
        uniqueSuitInstances.clear();
        
        // Read ownership data
        class_2487 ownersNbt = nbt.method_10562("uniqueSuitOwners");
        for (String suitId : ownersNbt.method_10541()) {
            // Owners and instances are read separately, so a tag can yield an instance without an
            // owner, or an owner without an instance. Nothing here pairs them.
            UUID ownerUUID = ownersNbt.method_25926(suitId);
            uniqueSuitOwners.put(suitId, ownerUUID);
        }
        
        // Read suit instance UUIDs
        class_2487 instancesNbt = nbt.method_10562("uniqueSuitInstances");
        for (String suitId : instancesNbt.method_10541()) {
            UUID suitUUID = instancesNbt.method_25926(suitId);
            uniqueSuitInstances.put(suitId, suitUUID);
        }
    }
    
    @Override
    public void writeToNbt(class_2487 nbt) {
        // Write ownership data
        class_2487 ownersNbt = new class_2487();
        for (Map.Entry<String, UUID> entry : uniqueSuitOwners.entrySet()) {
            ownersNbt.method_25927(entry.getKey(), entry.getValue());
        }
        // These tag keys must match the ones readFromNbt looks up.
        nbt.method_10566("uniqueSuitOwners", ownersNbt);
        
        // Write suit instance UUIDs
        class_2487 instancesNbt = new class_2487();
        for (Map.Entry<String, UUID> entry : uniqueSuitInstances.entrySet()) {
            instancesNbt.method_25927(entry.getKey(), entry.getValue());
        }
        nbt.method_10566("uniqueSuitInstances", instancesNbt);
    }
}
