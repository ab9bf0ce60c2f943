/*
 * Lets an ability report a list of bone names through getHiddenBones.
 */
package bond.thematic.api.ability;

public interface IHideBonePress extends IAbilityLike {

    String[] getHiddenBones();
}
