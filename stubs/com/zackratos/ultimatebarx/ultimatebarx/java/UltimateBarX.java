// Stand-in for UltimateBarX (com.zackratos.ultimatebarx), not served by any registry: its Java
// entry point, as far as the app calls it.
package com.zackratos.ultimatebarx.ultimatebarx.java;

import com.zackratos.ultimatebarx.ultimatebarx.UltimateBarXKt;

public final class UltimateBarX {
    private UltimateBarX() {
    }

    public static int getStatusBarHeight() {
        return UltimateBarXKt.getStatusBarHeight();
    }
}
