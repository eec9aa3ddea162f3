/*
 * Supplies an optional raw map of extras, and the result may be null.
 */
package app.init;

import androidx.annotation.Nullable;

import java.util.Map;

public interface ExtrasProvider {
    @Nullable
    Map getExtras();
}
