// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 接口回复: code ("0" 成功, 否则为错误码), msg, data. data 总会写出 (出错时为 null),
 * 因为 app 的一些 Parser 无论成败都要读 data 键.
 */
public class Reply {

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final String code;
    public final String msg;
    public final Object data;

    public Reply(String code, String msg, Object data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply("0", "操作成功", data);
    }

    public static Reply ok(String msg, Object data) {
        return new Reply("0", msg, data);
    }

    public static Reply error(String code, String msg) {
        return new Reply(code, msg, null);
    }

    public String toJson() {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", data);
        return GSON.toJson(map);
    }
}
