/*
 * Holds every setting of the thematic mod behind typed accessors, backed by the owo config
 * library. The wrapper's super constructor is handed ThematicConfigModel.class, and each field
 * below then fetches one Option from it through optionForKey using a Key whose name matches a
 * model field. Callers obtain an instance only through createAndLoad, which loads stored values
 * before returning. Each getter reads the current value of its Option, and each setter hands a new
 * value to that same Option, so reads and writes share one state per setting.
 */
package bond.thematic.mod;

import blue.endless.jankson.Jankson;

import io.wispforest.owo.config.ConfigWrapper;
import io.wispforest.owo.config.Option;

import java.util.function.Consumer;

public class ThematicConfig extends ConfigWrapper<ThematicConfigModel> {
    /**
     * Must stay declared above the Option fields: Java runs instance initializers in textual order
     * after super() returns, so if it were moved below, every optionForKey call would read
     * this.keys while it is still null.
     */
    public final Keys keys = new Keys();
    
    /**
     * Each Option is looked up once, at construction, after the super constructor has received the
     * model class; the generic type must match the model field's type, or the unboxing in the
     * matching getter fails at runtime.
     */
    private final Option<Float> fearConversionChance = optionForKey(this.keys.fearConversionChance);
    private final Option<Float> punchCooldown = optionForKey(this.keys.punchCooldown);
    private final Option<Integer> cycleTime = optionForKey(this.keys.cycleTime);
    private final Option<Boolean> disablePointBlankRecipes = optionForKey(this.keys.disablePointBlankRecipes);
    private final Option<Boolean> autoFillGuns = optionForKey(this.keys.autoFillGuns);
    private final Option<Boolean> startersEnabled = optionForKey(this.keys.startersEnabled);
    private final Option<String> deathMessage = optionForKey(this.keys.deathMessage);
    private final Option<Boolean> overrideDeathMessage = optionForKey(this.keys.overrideDeathMessage);
    private final Option<Boolean> customJoinButton = optionForKey(this.keys.customJoinButton);
    private final Option<Boolean> purpleSplashText = optionForKey(this.keys.purpleSplashText);
    private final Option<Boolean> hideNameTagsIfFar = optionForKey(this.keys.hideNameTagsIfFar);
    private final Option<Boolean> onlyHideNameTagsWithSuits = optionForKey(this.keys.onlyHideNameTagsWithSuits);
    private final Option<Float> nameTagDistance = optionForKey(this.keys.nameTagDistance);
    private final Option<Boolean> overrideHealthBarUI = optionForKey(this.keys.overrideHealthBarUI);
    private final Option<Boolean> overrideFoodBarUI = optionForKey(this.keys.overrideFoodBarUI);
    private final Option<Boolean> disableSuitHunger = optionForKey(this.keys.disableSuitHunger);
    private final Option<Boolean> hideSuits = optionForKey(this.keys.hideSuits);
    private final Option<Boolean> disableTripWire = optionForKey(this.keys.disableTripWire);
    private final Option<Boolean> disableCooldowns = optionForKey(this.keys.disableCooldowns);
    private final Option<Float> shinyChance = optionForKey(this.keys.shinyChance);
    /**
     * The three String[] options hand back and take whole arrays, so changing one entry means
     * building and setting a new array.
     */
    private final Option<String[]> noGriefWorlds = optionForKey(this.keys.noGriefWorlds);
    private final Option<String[]> intangibilityBlocks = optionForKey(this.keys.intangibilityBlocks);
    private final Option<String[]> startItems = optionForKey(this.keys.startItems);
    private final Option<Float> hostileDebuf = optionForKey(this.keys.hostileDebuf);
    private final Option<Float> friendlyDebuf = optionForKey(this.keys.friendlyDebuf);
    private final Option<Boolean> oldStatusEffects = optionForKey(this.keys.oldStatusEffects);
    private final Option<Boolean> abilityGriefing = optionForKey(this.keys.abilityGriefing);
    private final Option<Boolean> googleSheetsEnabled = optionForKey(this.keys.googleSheetsEnabled);
    /**
     * The Google Sheets options below are only read and written here; the model marks them with
     * SyncMode.NONE.
     */
    private final Option<String> googleSheetsSpreadsheetId = optionForKey(this.keys.googleSheetsSpreadsheetId);
    private final Option<String> googleSheetsWorksheetName = optionForKey(this.keys.googleSheetsWorksheetName);
    private final Option<String> googleSheetsServiceAccountKeyPath = optionForKey(this.keys.googleSheetsServiceAccountKeyPath);
    private final Option<String> googleSheetsRootUrl = optionForKey(this.keys.googleSheetsRootUrl);
    private final Option<Boolean> googleSheetsSyncOnServerStart = optionForKey(this.keys.googleSheetsSyncOnServerStart);
    private final Option<Boolean> googleSheetsSyncOnSave = optionForKey(this.keys.googleSheetsSyncOnSave);
    private final Option<Boolean> googleSheetsBatchUpdates = optionForKey(this.keys.googleSheetsBatchUpdates);
    private final Option<Integer> googleSheetsSyncIntervalMinutes = optionForKey(this.keys.googleSheetsSyncIntervalMinutes);
    private final Option<Boolean> googleSheetsFallbackToScoreboard = optionForKey(this.keys.googleSheetsFallbackToScoreboard);
    private final Option<Integer> googleSheetsRetryAttempts = optionForKey(this.keys.googleSheetsRetryAttempts);
    private final Option<Integer> googleSheetsRequestTimeoutSeconds = optionForKey(this.keys.googleSheetsRequestTimeoutSeconds);

    /**
     * Private so that every instance comes from createAndLoad and has been loaded before any
     * getter runs.
     */
    private ThematicConfig() {
        super(ThematicConfigModel.class);
    }

    /**
     * Lets a caller adjust the Jankson builder used by the wrapper; otherwise identical to the
     * no-argument constructor.
     */
    private ThematicConfig(Consumer<Jankson.Builder> janksonBuilder) {
        super(ThematicConfigModel.class, janksonBuilder);
    }

    /**
     * Construct and load in one step, so a returned wrapper already holds the stored values rather
     * than only the model's field defaults.
     */
    public static ThematicConfig createAndLoad() {
        var wrapper = new ThematicConfig();
        // Runs after the constructor has finished, so every Option field is already assigned when
        // loading happens.
        wrapper.load();
        return wrapper;
    }

    /**
     * Same construct-then-load order as the no-argument factory, with the custom Jankson setup
     * passed through to the super constructor.
     */
    public static ThematicConfig createAndLoad(Consumer<Jankson.Builder> janksonBuilder) {
        var wrapper = new ThematicConfig(janksonBuilder);
        wrapper.load();
        return wrapper;
    }

    /**
     * value() yields a Float that is unboxed here; for example a stored 0.15 comes back as the
     * primitive 0.15f, while a null Float would throw a NullPointerException during unboxing.
     */
    public float fearConversionChance() {
        return fearConversionChance.value();
    }

    /**
     * The primitive float is boxed to Float before Option.set receives it; the setter does no
     * range check, so a chance outside 0 to 1 is accepted as given.
     */
    public void fearConversionChance(float value) {
        fearConversionChance.set(value);
    }

    public float punchCooldown() {
        return punchCooldown.value();
    }

    public void punchCooldown(float value) {
        punchCooldown.set(value);
    }

    /**
     * Integer option unboxed to int, with the same null rule as the float getters.
     */
    public int cycleTime() {
        return cycleTime.value();
    }

    public void cycleTime(int value) {
        cycleTime.set(value);
    }

    public boolean disablePointBlankRecipes() {
        return disablePointBlankRecipes.value();
    }

    public void disablePointBlankRecipes(boolean value) {
        disablePointBlankRecipes.set(value);
    }

    public boolean autoFillGuns() {
        return autoFillGuns.value();
    }

    public void autoFillGuns(boolean value) {
        autoFillGuns.set(value);
    }

    public boolean startersEnabled() {
        return startersEnabled.value();
    }

    public void startersEnabled(boolean value) {
        startersEnabled.set(value);
    }

    /**
     * Returns the template String unchanged; no token substitution happens in this class.
     */
    public String deathMessage() {
        return deathMessage.value();
    }

    /**
     * Accepts any String, including null or empty, with no validation here.
     */
    public void deathMessage(String value) {
        deathMessage.set(value);
    }

    public boolean overrideDeathMessage() {
        return overrideDeathMessage.value();
    }

    public void overrideDeathMessage(boolean value) {
        overrideDeathMessage.set(value);
    }

    public boolean customJoinButton() {
        return customJoinButton.value();
    }

    public void customJoinButton(boolean value) {
        customJoinButton.set(value);
    }

    public boolean purpleSplashText() {
        return purpleSplashText.value();
    }

    public void purpleSplashText(boolean value) {
        purpleSplashText.set(value);
    }

    public boolean hideNameTagsIfFar() {
        return hideNameTagsIfFar.value();
    }

    public void hideNameTagsIfFar(boolean value) {
        hideNameTagsIfFar.set(value);
    }

    public boolean onlyHideNameTagsWithSuits() {
        return onlyHideNameTagsWithSuits.value();
    }

    public void onlyHideNameTagsWithSuits(boolean value) {
        onlyHideNameTagsWithSuits.set(value);
    }

    /**
     * Float distance read through the same unboxing path as the other float options.
     */
    public float nameTagDistance() {
        return nameTagDistance.value();
    }

    public void nameTagDistance(float value) {
        nameTagDistance.set(value);
    }

    public boolean overrideHealthBarUI() {
        return overrideHealthBarUI.value();
    }

    public void overrideHealthBarUI(boolean value) {
        overrideHealthBarUI.set(value);
    }

    public boolean overrideFoodBarUI() {
        return overrideFoodBarUI.value();
    }

    public void overrideFoodBarUI(boolean value) {
        overrideFoodBarUI.set(value);
    }

    public boolean disableSuitHunger() {
        return disableSuitHunger.value();
    }

    public void disableSuitHunger(boolean value) {
        disableSuitHunger.set(value);
    }

    public boolean hideSuits() {
        return hideSuits.value();
    }

    public void hideSuits(boolean value) {
        hideSuits.set(value);
    }

    public boolean disableTripWire() {
        return disableTripWire.value();
    }

    public void disableTripWire(boolean value) {
        disableTripWire.set(value);
    }

    public boolean disableCooldowns() {
        return disableCooldowns.value();
    }

    public void disableCooldowns(boolean value) {
        disableCooldowns.set(value);
    }

    public float shinyChance() {
        return shinyChance.value();
    }

    public void shinyChance(float value) {
        shinyChance.set(value);
    }

    /**
     * Returns the array held by the Option; the getter adds no defensive copy of its own.
     */
    public String[] noGriefWorlds() {
        return noGriefWorlds.value();
    }

    /**
     * Replaces the whole list of world entries in a single set call.
     */
    public void noGriefWorlds(String[] value) {
        noGriefWorlds.set(value);
    }

    public String[] intangibilityBlocks() {
        return intangibilityBlocks.value();
    }

    public void intangibilityBlocks(String[] value) {
        intangibilityBlocks.set(value);
    }

    public String[] startItems() {
        return startItems.value();
    }

    public void startItems(String[] value) {
        startItems.set(value);
    }

    public float hostileDebuf() {
        return hostileDebuf.value();
    }

    public void hostileDebuf(float value) {
        hostileDebuf.set(value);
    }

    public float friendlyDebuf() {
        return friendlyDebuf.value();
    }

    public void friendlyDebuf(float value) {
        friendlyDebuf.set(value);
    }

    public boolean oldStatusEffects() {
        return oldStatusEffects.value();
    }

    public void oldStatusEffects(boolean value) {
        oldStatusEffects.set(value);
    }

    public boolean abilityGriefing() {
        return abilityGriefing.value();
    }

    public void abilityGriefing(boolean value) {
        abilityGriefing.set(value);
    }

    /**
     * Boolean options unbox Boolean to boolean, so a null stored value would throw here rather
     * than read as false.
     */
    public boolean googleSheetsEnabled() {
        return googleSheetsEnabled.value();
    }

    public void googleSheetsEnabled(boolean value) {
        googleSheetsEnabled.set(value);
    }

    public String googleSheetsSpreadsheetId() {
        return googleSheetsSpreadsheetId.value();
    }

    public void googleSheetsSpreadsheetId(String value) {
        googleSheetsSpreadsheetId.set(value);
    }

    public String googleSheetsWorksheetName() {
        return googleSheetsWorksheetName.value();
    }

    public void googleSheetsWorksheetName(String value) {
        googleSheetsWorksheetName.set(value);
    }

    public String googleSheetsServiceAccountKeyPath() {
        return googleSheetsServiceAccountKeyPath.value();
    }

    public void googleSheetsServiceAccountKeyPath(String value) {
        googleSheetsServiceAccountKeyPath.set(value);
    }

    public String googleSheetsRootUrl() {
        return googleSheetsRootUrl.value();
    }

    public void googleSheetsRootUrl(String value) {
        googleSheetsRootUrl.set(value);
    }

    public boolean googleSheetsSyncOnServerStart() {
        return googleSheetsSyncOnServerStart.value();
    }

    public void googleSheetsSyncOnServerStart(boolean value) {
        googleSheetsSyncOnServerStart.set(value);
    }

    public boolean googleSheetsSyncOnSave() {
        return googleSheetsSyncOnSave.value();
    }

    public void googleSheetsSyncOnSave(boolean value) {
        googleSheetsSyncOnSave.set(value);
    }

    public boolean googleSheetsBatchUpdates() {
        return googleSheetsBatchUpdates.value();
    }

    public void googleSheetsBatchUpdates(boolean value) {
        googleSheetsBatchUpdates.set(value);
    }

    /**
     * No minimum is enforced, so zero or a negative interval is returned exactly as stored.
     */
    public int googleSheetsSyncIntervalMinutes() {
        return googleSheetsSyncIntervalMinutes.value();
    }

    public void googleSheetsSyncIntervalMinutes(int value) {
        googleSheetsSyncIntervalMinutes.set(value);
    }

    public boolean googleSheetsFallbackToScoreboard() {
        return googleSheetsFallbackToScoreboard.value();
    }

    public void googleSheetsFallbackToScoreboard(boolean value) {
        googleSheetsFallbackToScoreboard.set(value);
    }

    /**
     * The retry count is returned as stored; this class places no upper or lower bound on it.
     */
    public int googleSheetsRetryAttempts() {
        return googleSheetsRetryAttempts.value();
    }

    public void googleSheetsRetryAttempts(int value) {
        googleSheetsRetryAttempts.set(value);
    }

    public int googleSheetsRequestTimeoutSeconds() {
        return googleSheetsRequestTimeoutSeconds.value();
    }

    /**
     * Last setter; like the others it forwards to Option.set and performs no validation.
     */
    public void googleSheetsRequestTimeoutSeconds(int value) {
        googleSheetsRequestTimeoutSeconds.set(value);
    }

    /**
     * Key names must equal the ThematicConfigModel field names character for character, since
     * optionForKey finds each option by this name.
     */
    public static class Keys {
        /**
         * Created when the outer instance is initialized, one Keys object per wrapper, and exposed
         * publicly so other code can refer to options by key.
         */
        public final Option.Key fearConversionChance = new Option.Key("fearConversionChance");
        public final Option.Key punchCooldown = new Option.Key("punchCooldown");
        public final Option.Key cycleTime = new Option.Key("cycleTime");
        public final Option.Key disablePointBlankRecipes = new Option.Key("disablePointBlankRecipes");
        public final Option.Key autoFillGuns = new Option.Key("autoFillGuns");
        public final Option.Key startersEnabled = new Option.Key("startersEnabled");
        public final Option.Key deathMessage = new Option.Key("deathMessage");
        public final Option.Key overrideDeathMessage = new Option.Key("overrideDeathMessage");
        public final Option.Key customJoinButton = new Option.Key("customJoinButton");
        public final Option.Key purpleSplashText = new Option.Key("purpleSplashText");
        public final Option.Key hideNameTagsIfFar = new Option.Key("hideNameTagsIfFar");
        public final Option.Key onlyHideNameTagsWithSuits = new Option.Key("onlyHideNameTagsWithSuits");
        public final Option.Key nameTagDistance = new Option.Key("nameTagDistance");
        public final Option.Key overrideHealthBarUI = new Option.Key("overrideHealthBarUI");
        public final Option.Key overrideFoodBarUI = new Option.Key("overrideFoodBarUI");
        public final Option.Key disableSuitHunger = new Option.Key("disableSuitHunger");
        public final Option.Key hideSuits = new Option.Key("hideSuits");
        public final Option.Key disableTripWire = new Option.Key("disableTripWire");
        public final Option.Key disableCooldowns = new Option.Key("disableCooldowns");
        public final Option.Key shinyChance = new Option.Key("shinyChance");
        public final Option.Key noGriefWorlds = new Option.Key("noGriefWorlds");
        public final Option.Key intangibilityBlocks = new Option.Key("intangibilityBlocks");
        public final Option.Key startItems = new Option.Key("startItems");
        public final Option.Key hostileDebuf = new Option.Key("hostileDebuf");
        public final Option.Key friendlyDebuf = new Option.Key("friendlyDebuf");
        public final Option.Key oldStatusEffects = new Option.Key("oldStatusEffects");
        public final Option.Key abilityGriefing = new Option.Key("abilityGriefing");
        public final Option.Key googleSheetsEnabled = new Option.Key("googleSheetsEnabled");
        public final Option.Key googleSheetsSpreadsheetId = new Option.Key("googleSheetsSpreadsheetId");
        public final Option.Key googleSheetsWorksheetName = new Option.Key("googleSheetsWorksheetName");
        public final Option.Key googleSheetsServiceAccountKeyPath = new Option.Key("googleSheetsServiceAccountKeyPath");
        public final Option.Key googleSheetsRootUrl = new Option.Key("googleSheetsRootUrl");
        public final Option.Key googleSheetsSyncOnServerStart = new Option.Key("googleSheetsSyncOnServerStart");
        public final Option.Key googleSheetsSyncOnSave = new Option.Key("googleSheetsSyncOnSave");
        public final Option.Key googleSheetsBatchUpdates = new Option.Key("googleSheetsBatchUpdates");
        public final Option.Key googleSheetsSyncIntervalMinutes = new Option.Key("googleSheetsSyncIntervalMinutes");
        public final Option.Key googleSheetsFallbackToScoreboard = new Option.Key("googleSheetsFallbackToScoreboard");
        public final Option.Key googleSheetsRetryAttempts = new Option.Key("googleSheetsRetryAttempts");
        /**
         * Adding a setting needs three matching edits: a model field, a Key here with the same
         * name, and an Option field plus accessors above.
         */
        public final Option.Key googleSheetsRequestTimeoutSeconds = new Option.Key("googleSheetsRequestTimeoutSeconds");
    }
}
