/*
 * Holds one cache entry's key, URL, persistence flag, priority, extra JSON data and version, set
 * once in the constructor; afterwards only the priority can be changed.
 */
package com.bytedance.sdk.component.cache;

import org.json.JSONObject;

class CacheRecord {
    private String key;
    private String url;
    private boolean persistent;
    private int priority;
    private JSONObject extras;
    private int version;

    public CacheRecord(String key, String url, boolean persistent, int priority, JSONObject extras, int version) {
        this.key = key;
        this.url = url;
        this.persistent = persistent;
        this.priority = priority;
        this.extras = extras;
        this.version = version;
    }

    public JSONObject getExtras() {
        // A null extras is replaced by an empty object kept in the field, so later calls return
        // that same object and edits made through it persist.
        if (extras == null) {
            extras = new JSONObject();
        }
        return extras;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPersistent() {
        return persistent;
    }

    public int getPriority() {
        return priority;
    }
}
