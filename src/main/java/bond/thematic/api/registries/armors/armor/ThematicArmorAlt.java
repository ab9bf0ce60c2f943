/*
 * Variant armor that takes its collection from the main armor it is built from and keeps a
 * reference to that main armor. Its own armor id doubles as the alt id.
 */
package bond.thematic.api.registries.armors.armor;

public class ThematicArmorAlt extends ThematicArmor {
    private final ThematicArmor mainArmor;

    public ThematicArmorAlt(ThematicArmor mainArmor, String altId) {
        super(mainArmor.getCollectionType(), altId);
        this.mainArmor = mainArmor;
    }

    public String getAltID() {
        return this.getArmorId();
    }

    public ThematicArmor getMainArmor() {
        return this.mainArmor;
    }
}
