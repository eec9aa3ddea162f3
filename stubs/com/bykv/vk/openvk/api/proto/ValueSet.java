// Stand-in for the Pangle / CSJ ad SDK's bridge types (com.bykv.vk.openvk.api.proto), not served by
// any registry. Values keyed by small numbers, read back by type.
package com.bykv.vk.openvk.api.proto;

public interface ValueSet {
    /** The value at key if it is a resultType, else null. */
    <T> T objectValue(int key, Class<T> resultType);

    /** The float at key, or 0 when none is there. */
    float floatValue(int key);

    /** The boolean at key, or false when none is there. */
    boolean booleanValue(int key);
}
