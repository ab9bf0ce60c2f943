// Stand-in for GeckoLib's BakedGeoModel: the bone tree of a loaded model.
package software.bernie.geckolib.cache.object;

import java.util.List;
import java.util.Optional;

public record BakedGeoModel(List<GeoBone> topLevelBones) {
    public List<GeoBone> getBones() {
        return this.topLevelBones;
    }

    public Optional<GeoBone> getBone(String name) {
        return Optional.ofNullable(searchForChildBone(this.topLevelBones, name));
    }

    private static GeoBone searchForChildBone(List<GeoBone> bones, String name) {
        for (GeoBone bone : bones) {
            if (bone.getName().equals(name))
                return bone;
            GeoBone child = searchForChildBone(bone.getChildBones(), name);
            if (child != null)
                return child;
        }
        return null;
    }
}
