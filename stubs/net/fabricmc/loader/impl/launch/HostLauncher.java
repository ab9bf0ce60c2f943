// Stand-in for Fabric Loader's launcher: starts sponge-mixin with the configs fabric.mod.json names, then runs the game host in the transforming class loader.
package net.fabricmc.loader.impl.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.service.MixinService;

public final class HostLauncher {
    private HostLauncher() {
    }

    public static void launch(boolean client, String hostClass, String[] args) throws Exception {
        URL[] urls = {HostLauncher.class.getProtectionDomain().getCodeSource().getLocation()};
        HostClassLoader loader = new HostClassLoader(urls, HostLauncher.class.getClassLoader());
        HostMixinService.loader = loader;
        Thread.currentThread().setContextClassLoader(loader);
        MixinBootstrap.init();
        JsonObject mod;
        try (InputStreamReader reader = new InputStreamReader(loader.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            if (!config.isJsonObject()) {
                Mixins.addConfiguration(config.getAsString());
            } else if (client || !"client".equals(config.getAsJsonObject().get("environment").getAsString())) {
                Mixins.addConfiguration(config.getAsJsonObject().get("config").getAsString());
            }
        }
        MixinEnvironment.getDefaultEnvironment().setSide(client ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        loader.setTransformer(((HostMixinService) MixinService.getService()).createTransformer());
        MixinExtrasBootstrap.init();
        loader.loadClass(hostClass).getMethod("run", String[].class).invoke(null, (Object) args);
        System.exit(0); // the game process ends with the host, whatever threads the mod left running
    }

    public static int mixinCount() {
        // Load every remaining mixin target now, so a mixin that fails on a class loaded late fails at the start and the count is complete.
        MixinEnvironment.getCurrentEnvironment().audit();
        return HostMixinService.loader.getAppliedMixins();
    }
}
