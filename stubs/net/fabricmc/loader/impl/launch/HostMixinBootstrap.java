// Stand-in for Fabric Loader's mixin service bootstrap: names the host's mixin service.
package net.fabricmc.loader.impl.launch;

import org.spongepowered.asm.service.IMixinServiceBootstrap;

public class HostMixinBootstrap implements IMixinServiceBootstrap {
    @Override
    public String getName() {
        return "Thematic host";
    }

    @Override
    public String getServiceClassName() {
        return HostMixinService.class.getName();
    }

    @Override
    public void bootstrap() {
    }
}
