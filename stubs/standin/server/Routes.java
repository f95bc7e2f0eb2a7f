// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import java.util.Map;
import java.util.TreeMap;

/**
 * 接口路径 (如 "user/login", 不带开头的 "/") 到处理方法的登记表.
 */
public class Routes {

    private final Map<String, Handler> handlers = new TreeMap<>();

    public void add(String path, Handler handler) {
        if (handlers.put(path, handler) != null) {
            throw new IllegalStateException("path registered twice: " + path);
        }
    }

    public Handler get(String path) {
        return handlers.get(path);
    }

    public Iterable<String> paths() {
        return handlers.keySet();
    }
}
