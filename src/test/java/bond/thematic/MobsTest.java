package bond.thematic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class MobsTest {
    @Test
    void sentinelShootsAndVillagersNearAFreeTreadmillBecomeScientists() {
        String out = Host.server("/setblock ~ ~ ~-4 thematic:cosmic_treadmill", "/summon minecraft:villager ~2 ~ ~-4",
                "/summon minecraft:villager ~-2 ~ ~-4", "/summon thematic:sentinel ~ ~ ~12", "tick 100");
        assertTrue(out.contains("[spawn] thematic:plasma_ball"), out);
        assertTrue(out.contains("[damage] Player 12.00 mob_projectile"), out);
        assertFalse(out.contains("[damage] entity.thematic.sentinel"), out); // its missile leaves it unharmed
        // one treadmill claims one villager
        assertEquals(1, out.split("\\[spawn] thematic:star_labs_scientist", -1).length - 1, out);
        assertEquals(1, out.split("\\[remove] minecraft:villager", -1).length - 1, out);
    }

    @Test
    void manhunterAndArkilloCloseInAndStrikeThePlayer() {
        String manhunter = Host.server("/summon thematic:manhunter ~ ~ ~12", "tick 100");
        assertTrue(manhunter.contains("[damage] Player 8.00 mob") && manhunter.contains("[effect] Player +thematic:confusion"), manhunter);
        String arkillo = Host.server("/summon thematic:arkillo ~ ~ ~12", "tick 100");
        assertTrue(arkillo.contains("[damage] Player 13.00 mob") && arkillo.contains("[effect] Player +minecraft:slowness"), arkillo);
    }

    @Test
    void scientistTradesAndVehicleKeySummonsTheBikeWhichTakesTheRiderUntilHeSneaksAndATankCollides() {
        String out = Host.client("/summon thematic:star_labs_scientist 0 1 -3", "interact 3", "/give @s thematic:black_canary",
                "select 2", "use", "tick 5", "key key.thematic.ability_4", "tick 140", "hold key.sneak", "tick 2",
                "release key.sneak", "/summon thematic:tank 0 1 8", "/ride Player mount @e[type=thematic:tank,limit=1]", "tick 2", "hud");
        assertTrue(out.contains("(id 3)\n[screen] S.T.A.R. Labs Scientist"), out);
        int spawn = out.indexOf("[spawn] thematic:canarybike");
        int ride = out.indexOf("[ride] Player on entity.thematic.canarybike");
        assertTrue(spawn > 0 && ride > spawn && out.indexOf("[dismount] Player from entity.thematic.canarybike") > ride, out);
        assertTrue(out.contains("[ride] Player on entity.thematic.tank") && out.contains("[hud] C - collide"), out);
    }
}
