// Stand-in for the Pangle / CSJ ad SDK's bridge types (com.bykv.vk.openvk.api.proto), not served by
// any registry. A bridge answers calls made by code number with a set of numbered values.
package com.bykv.vk.openvk.api.proto;

public interface Bridge {
    /** Handles call code with its arguments; the result, if any, is of type resultType. */
    <T> T call(int code, ValueSet args, Class<T> resultType);

    ValueSet values();
}
