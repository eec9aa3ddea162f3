package app.render;

import java.lang.reflect.Field;

/**
 * 反射字段缓存：保存一个字段及其是否已解析的标记。
 */
public final class ReflectionCache {

    // ------------------------------------------------------------------
    // 状态
    // ------------------------------------------------------------------

    /** 缓存的字段。 */
    public static Field cachedField;

    /** 是否已经解析过一次（字段可能仍为 null）。 */
    public static boolean fieldResolved;
}
