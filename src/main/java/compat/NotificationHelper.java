/*
 * Holds thin wrappers over two API 30 calls, NotificationChannel.setConversationId and
 * WindowInsets.Builder.setVisible. Callers must check SDK_INT before using them, and each wrapper
 * forwards its arguments unchanged.
 */
package compat;

import android.app.NotificationChannel;
import android.view.WindowInsets.Builder;

public final class NotificationHelper {

    public static void setConversationId(NotificationChannel notificationChannel, String parentId, String conversationId) {
        notificationChannel.setConversationId(parentId, conversationId);
    }


    public static void setVisible(Builder builder, int type, boolean visible) {
        builder.setVisible(type, visible);
    }

}
