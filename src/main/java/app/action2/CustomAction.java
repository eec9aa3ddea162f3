/*
 * Links a custom trigger to a handler looked up by name in the scene's registry. handle binds this
 * action to that handler, or leaves a PendingHandler placeholder under the name. execute later
 * dispatches the configured handler list through the callback.
 */
package app.action2;

import android.content.Context;

import java.util.ArrayList;

import bridge.CustomHandler;
import bridge.CustomHandlerRegistry;
import bridge.CustomTrigger;
import bridge.PendingHandler;

import event.ActionDispatcher;
import event.ActionListener;

public final class CustomAction
extends BaseAction
implements CustomTrigger {
    public CustomHandler listener;

    public CustomAction(Context context) {
        super(context);
    }

    @Override
    public final void execute() {
        // callback must be a non-null ActionDispatcher by the time execute runs, or the cast
        // fails.
        ActionListener actionListener = this.callback;
        String name = this.handlerName;
        ArrayList list = this.action.handlers;
        ((ActionDispatcher)actionListener).dispatch(name, list);
    }

    @Override
    public final boolean handle(Object ... args) {
        CustomHandlerRegistry registry = this.view.getCustomHandlers();
        if (registry == null) {
            return false;
        }
        CustomHandler handler = registry.get(this.handlerName);
        this.listener = handler;
        if (handler != null) {
            handler.bind(this);
            return false;
        }
        String name = this.handlerName;
        PendingHandler pending = new PendingHandler();
        // The placeholder is stored only when the map has no non-null entry for the name, so an
        // existing entry is kept; handle returns false on every path.
        if (!registry.handlers.containsKey(name) || registry.handlers.get(name) == null) {
            registry.handlers.put(name, pending);
        }
        return false;
    }
}
