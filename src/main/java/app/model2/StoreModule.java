/*
 * Wraps a module key string and maps the key to a localized title string resource through the app
 * instance.
 */
package app.model2;

import com.cyvato.kbreader.R;
import com.cyvato.kbreader.ReaderApp;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;

public final class StoreModule implements Serializable {
    public final String value;

    public StoreModule(String value) {
        super();
        this.value = value;
    }

    /**
     * "recommend" and "male" pick their own string resources; any other value, including null,
     * falls through to the female title.
     */
    public static final String getLocalizedTitle(String value) {
        String string = ReaderApp.ReaderAppUtils.getInstance().getString(Intrinsics.areEqual(value, "recommend") ? R.string.store_module_recommend : Intrinsics.areEqual(value, "male") ? R.string.store_module_male : R.string.store_module_female);
        return string;
    }

    /**
     * Compares by value alone.
     */
    public final boolean equals(Object other) {
        return other instanceof StoreModule && Intrinsics.areEqual(this.value, ((StoreModule) other).value);
    }


    public final int hashCode() {
        // A null value would throw here, although equals tolerates it.
        return this.value.hashCode();
    }

    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("StoreModule(value=");
        builder.append(this.value);
        builder.append(')');
        return builder.toString();
    }
}
