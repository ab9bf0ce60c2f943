/*
 * Declares the fields, defaults and per-field sync rules from which the owo config library builds
 * ThematicConfig. Each public field becomes one option whose name is the field name, and the
 * annotations control whether a server's value replaces the client's, whether a change needs a
 * restart, and where the settings appear in Mod Menu.
 */
package bond.thematic.mod;

import io.wispforest.owo.config.Option;
import io.wispforest.owo.config.annotation.Config;
import io.wispforest.owo.config.annotation.Modmenu;
import io.wispforest.owo.config.annotation.RestartRequired;
import io.wispforest.owo.config.annotation.Sync;

import net.minecraft.class_2246;
import net.minecraft.class_7923;

/**
 * wrapperName must equal the generated wrapper class name, and name sets the config's identifier.
 */
@Modmenu(modId = "thematic")
@Config(name = "thematic-config", wrapperName = "ThematicConfig")
public class ThematicConfigModel {
    /**
     * OVERRIDE_CLIENT makes the server's value replace the client's while connected, so these
     * gameplay values agree on both sides.
     */
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public float fearConversionChance = 0.15F;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public float punchCooldown = 1F;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public int cycleTime = 20;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean disablePointBlankRecipes = true;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean autoFillGuns = true;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean startersEnabled = true;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public String deathMessage = "{killed} {killedArmor} was defeated by {attacker} {attackerArmor} ({health} \u2764).";
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean overrideDeathMessage = true;

    public boolean customJoinButton = true;
    public boolean purpleSplashText = true;

    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean hideNameTagsIfFar = true;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean onlyHideNameTagsWithSuits = false;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public float nameTagDistance = 3f;
    public boolean overrideHealthBarUI = true;
    public boolean overrideFoodBarUI = true;

    public boolean disableSuitHunger = true;
    /**
     * Marked so that changes to this option are flagged as taking effect only after a restart.
     */
    @RestartRequired
    public boolean hideSuits = true;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean disableTripWire = true;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean disableCooldowns = false;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public float shinyChance = 0.03F;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public String[] noGriefWorlds = new String[]{"thematic:gotham"};
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public String[] intangibilityBlocks = new String[]{class_7923.field_41175.method_10221(class_2246.field_10540).toString(), class_7923.field_41175.method_10221(class_2246.field_9987).toString(), class_7923.field_41175.method_10221(class_2246.field_10499).toString()};
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public String[] startItems = new String[]{"thematic:thematic#1", "thematic:wallet#1"};
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public float hostileDebuf = 0.25F;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public float friendlyDebuf = 0.50F;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean oldStatusEffects = false;
    @Sync(Option.SyncMode.OVERRIDE_CLIENT)
    public boolean abilityGriefing = true;

    /**
     * SyncMode.NONE keeps these values local, so a server never sends them to clients.
     */
    @Sync(Option.SyncMode.NONE)
    public boolean googleSheetsEnabled = false;
    @Sync(Option.SyncMode.NONE)
    public String googleSheetsSpreadsheetId = "";
    @Sync(Option.SyncMode.NONE)
    public String googleSheetsWorksheetName = "Sheet1";
    /**
     * A relative path is resolved against the process's working directory, not the config folder's
     * location.
     */
    @Sync(Option.SyncMode.NONE)
    public String googleSheetsServiceAccountKeyPath = "./config/google-sheets-service-account.json";
    @Sync(Option.SyncMode.NONE)
    public String googleSheetsRootUrl = "https://sheets.googleapis.com/";
    @Sync(Option.SyncMode.NONE)
    public boolean googleSheetsSyncOnServerStart = true;
    @Sync(Option.SyncMode.NONE)
    public boolean googleSheetsSyncOnSave = true;
    @Sync(Option.SyncMode.NONE)
    public boolean googleSheetsBatchUpdates = true;
    @Sync(Option.SyncMode.NONE)
    public int googleSheetsSyncIntervalMinutes = 5;
    @Sync(Option.SyncMode.NONE)
    public boolean googleSheetsFallbackToScoreboard = true;
    @Sync(Option.SyncMode.NONE)
    public int googleSheetsRetryAttempts = 3;
    @Sync(Option.SyncMode.NONE)
    public int googleSheetsRequestTimeoutSeconds = 30;
}
