/*
 * Builds touch, timer and custom actions from a JSON event description and gives them a shared
 * base. ActionFactory.create parses the "on" trigger and the handler list into an EventConfig. It
 * picks a CustomAction for a trigger of type "custom", or else a creator registered under the
 * trigger name. It then calls setView, setAction and loadConfig, in that order. Subclasses
 * implement handle, which the caller feeds with input, and they dispatch through the callback; the
 * factory never sets it, so the caller must call setCallback.
 */
package app.action2;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;

import event.ActionCreator;
import event.ActionListener;
import event.ActionRegistry;
import event.EventConfig;
import event.EventParser;

import org.json.JSONArray;
import org.json.JSONObject;

import scene.SceneGraph;

public abstract class BaseAction {
    public ActionListener callback;
    public Context context;

    public EventConfig.Entry eventType;
    public EventConfig action;

    public SceneGraph view;
    public Map<String, String> params;
    public String handlerName;
    public String actionType;

    public BaseAction(Context context) {
        this.context = context;
    }

    public void setView(SceneGraph sceneGraph) {
        this.view = sceneGraph;
    }

    /**
     * Copies the trigger's params, name and type into fields so handle can read them, so setAction
     * must run first. With no action or no trigger it returns early and the fields keep their
     * earlier values, which are null on a fresh instance.
     */
    public void loadConfig() {
        if (this.action == null) {
            return;
        }
        this.eventType = this.action.trigger;
        if (this.eventType == null) {
            return;
        }
        this.params = this.eventType.params;
        this.handlerName = this.eventType.name;
        this.actionType = this.eventType.type;
    }

    public void setAction(EventConfig eventConfig) {
        this.action = eventConfig;
    }

    public void setCallback(ActionListener actionListener) {
        this.callback = actionListener;
    }

    public abstract boolean handle(Object ... args);

    public String getHandlerName() {
        return this.handlerName;
    }

    public static final class ActionFactory {
        /**
         * Returns null when scene is null, when the handlers array is missing or empty, when the
         * trigger does not parse, or when no creator is registered for the trigger name.
         */
        public static BaseAction create(Context context, SceneGraph scene, JSONObject eventJson, JSONObject data) {
            if (scene == null) {
                return null;
            }
            EventConfig config = new EventConfig();
            String on = eventJson.optString("on");
            JSONArray handlers = eventJson.optJSONArray("handlers");
            config.trigger = EventParser.parse(on, data);
            if (handlers != null && handlers.length() > 0) {
                ArrayList list = new ArrayList();
                for (int i = 0; i < handlers.length(); ++i) {
                    EventConfig.Entry entry = EventParser.parse(handlers.optString(i), data);
                    // Entries that do not parse are dropped, so a non-empty array whose entries
                    // all fail still yields an empty handler list rather than null.
                    if (entry == null) continue;
                    list.add(entry);
                }
                config.handlers = list;
            } else {
                config = null;
            }
            if (config == null) {
                return null;
            }
            EventConfig.Entry trigger = config.trigger;
            if (trigger == null) {
                return null;
            }
            if (TextUtils.equals(trigger.type, "custom")) {
                BaseAction custom = new CustomAction(context);
                custom.setView(scene);
                custom.setAction(config);
                custom.loadConfig();
                return custom;
            }
            // Non-custom triggers are looked up by their name, not their type.
            ActionCreator creator = (ActionCreator)ActionRegistry.factories.get(trigger.name);
            if (creator == null) {
                return null;
            }
            BaseAction created = creator.create(context);
            created.setView(scene);
            created.setAction(config);
            created.loadConfig();
            return created;
        }
    }
}
