/*
 * Packet buffer that carries codec values as UTF-8 JSON inside a byte array, so writeCodec and
 * readCodec must be paired at the same point in the stream.
 */
package bond.thematic.api.registries.network;

import bond.thematic.mod.Thematic;

import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.class_2540;

public class ResourceByteBuf extends class_2540 {

    public ResourceByteBuf(ByteBuf parent) {
        super(parent);
    }

    public <T> void writeCodec(Codec<T> codec, T value) {
        // Passing false refuses partial results, so an encoding error is logged and then thrown by
        // getOrThrow.
        String json = codec.encodeStart(JsonOps.INSTANCE, value)
                .getOrThrow(false, error -> Thematic.LOGGER.error("Failed to encode {}", error))
                .toString();
        this.method_10813(json.getBytes(StandardCharsets.UTF_8));
    }

    public <T> T readCodec(Codec<T> codec) {
        // Malformed JSON makes JsonParser.parseString throw. A decode error is logged, and a
        // partial result is used if the codec produced one; otherwise null is returned, so callers
        // must accept null.
        String json = new String(this.method_10795(), StandardCharsets.UTF_8);
        return codec.decode(JsonOps.INSTANCE, JsonParser.parseString(json))
                .resultOrPartial(error -> Thematic.LOGGER.error("Failed to decode {}", error))
                .map(Pair::getFirst)
                .orElse(null);
    }
}
