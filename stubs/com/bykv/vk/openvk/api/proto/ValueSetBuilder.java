// Stand-in for the Pangle / CSJ ad SDK's bridge types (com.bykv.vk.openvk.api.proto), not served by
// any registry. Builds a ValueSet; also gives the empty set and
// a bridge that ignores every call.
package com.bykv.vk.openvk.api.proto;

import java.util.HashMap;
import java.util.Map;

public final class ValueSetBuilder {
    public static final ValueSet emptyValues = new Values(new HashMap<>());

    public static final Bridge emptyBridge = new Bridge() {
        @Override
        public <T> T call(int code, ValueSet args, Class<T> resultType) {
            return null;
        }

        @Override
        public ValueSet values() {
            return emptyValues;
        }
    };

    private final Map<Integer, Object> values;

    private ValueSetBuilder(int capacity) {
        values = new HashMap<>(Math.max(capacity, 1) * 2);
    }

    public static ValueSetBuilder obtainValue(int capacity) {
        return new ValueSetBuilder(capacity);
    }

    public ValueSetBuilder put(int key, Object value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putFloat(int key, float value) {
        values.put(key, value);
        return this;
    }

    public ValueSetBuilder putBoolean(int key, boolean value) {
        values.put(key, value);
        return this;
    }

    public ValueSet build() {
        return new Values(new HashMap<>(values));
    }

    private static final class Values implements ValueSet {
        private final Map<Integer, Object> values;

        Values(Map<Integer, Object> values) {
            this.values = values;
        }

        @Override
        public <T> T objectValue(int key, Class<T> resultType) {
            Object value = values.get(key);
            return resultType.isInstance(value) ? resultType.cast(value) : null;
        }

        @Override
        public float floatValue(int key) {
            Object value = values.get(key);
            return value instanceof Float ? (Float) value : 0f;
        }

        @Override
        public boolean booleanValue(int key) {
            return Boolean.TRUE.equals(values.get(key));
        }
    }
}
