// Replacement for the remote config service, which can't be had here. Its "server" is the set of
// values published with publish(), empty at the start; a fetch takes what is published, activation
// puts it in force, and values fall back to the defaults read from an xml resource.
package b.a.c.i;

import android.app.AppGlobals;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import b.a.b.a.f.g;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class a_2 {
    private static a_2 instance;

    private final Context context;
    private final Map<String, String> published = new HashMap<>();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;
    private f settings = new f.a_2().a();

    private a_2(Context context) {
        this.context = context;
    }

    /** The instance of the running application. */
    public static synchronized a_2 c() {
        Context application = AppGlobals.getInitialApplication();
        if (instance == null || instance.context != application) {
            instance = new a_2(application);
        }
        return instance;
    }

    /** Publishes a value on the server, for the next fetch. */
    public static void publish(String key, String value) {
        c().published.put(key, value);
    }

    public void a(f settings) {
        this.settings = settings;
    }

    /** Reads the defaults from an xml resource of entry, key and value elements. */
    public void a(int resource) {
        try (XmlResourceParser parser = context.getResources().getXml(resource)) {
            String tag = null;
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = parser.getText();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    defaults.put(key, parser.getText());
                }
            }
        } catch (Exception e) {
            Log.e("RemoteConfig", "Defaults not read", e);
        }
    }

    /** Fetches the published values; the task completes later on the main thread. */
    public g<Void> a(long cacheExpirationSeconds) {
        // Unlike the real service, the expiry is ignored here, and the fetch always succeeds with
        // whatever is published at the moment of the call.
        fetched = new HashMap<>(published);
        return new g<>(true);
    }

    /** Puts the fetched values in force. */
    public boolean a() {
        if (fetched == null) {
            return false;
        }
        active = fetched;
        fetched = null;
        return true;
    }

    public String b(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }

    public boolean a(String key) {
        // Only "true", in any case, counts as true here. The real service also accepts values such
        // as 1, yes or on.
        return Boolean.parseBoolean(b(key));
    }

    public Info b() {
        return new Info(settings);
    }

    /** What is in force. */
    public static class Info {
        private final f settings;

        Info(f settings) {
            this.settings = settings;
        }

        public f a() {
            return settings;
        }
    }
}
