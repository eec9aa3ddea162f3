package serialization;

import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializersKt;
import kotlinx.serialization.modules.SerializersModule;

public final class JsonSerializers {
    /**
     * The serializer for the data of an endpoint; null for a bare wildcard (NetworkResponse<?>),
     * whose data is not decoded.
     */
    public static KSerializer<Object> serializerForType(SerializersModule module, Type type) {
        // A bounded wildcard such as "? extends Foo" falls through to the module lookup.
        if (type instanceof WildcardType && ((WildcardType) type).getUpperBounds()[0] == Object.class) {
            return null;
        }
        return SerializersKt.serializer(module, type);
    }
}
