/*
 * Collects a notification's fields, then build() hands them to a channel Notification.Builder and
 * ORs the stored flags onto the result. Icon, intent, category and custom view are read only in
 * build, so set them first.
 */
package app.compat;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Builds a notification on a channel from the fields the services fill in.
 */
public final class NotificationBuilder {
    public final Notification notification = new Notification();
    public RemoteViews contentView;
    public PendingIntent contentIntent;
    public String category;
    private final Notification.Builder builder;
    private int flags;

    public NotificationBuilder(Context context, String channelId) {
        builder = new Notification.Builder(context, channelId);
    }

    /**
     * Sets or clears a Notification flag (e.g. 2 ongoing, 8 only alert once).
     */
    public void setFlag(int flag, boolean on) {
        // Sets the bit with OR or clears it with AND NOT, e.g. flags 10 cleared of 8 gives 2.
        flags = on ? flags | flag : flags & ~flag;
    }

    public void setContentTitle(CharSequence title) {
        builder.setContentTitle(title);
    }

    public void setContentText(CharSequence text) {
        builder.setContentText(text);
    }

    public Notification build() {
        builder.setSmallIcon(notification.icon).setContentIntent(contentIntent).setCategory(category);
        if (contentView != null) {
            builder.setCustomContentView(contentView);
        }
        Notification built = builder.build();
        // Flags are ORed in after building, so they add to the builder's own flags and cannot
        // clear them.
        built.flags |= flags;
        return built;
    }
}
