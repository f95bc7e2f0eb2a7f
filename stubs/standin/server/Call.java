// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 一次请求, 按 app 发出的样子读出参数: 查询串, 表单体 (key=value&..., 值经 URL 编码; Volley 带
 * application/x-www-form-urlencoded, HttpRequestAsyncTask 不带类型), JSON 体, multipart 上传,
 * 或者整个请求体就是一个文件.
 */
public class Call {

    public final String path;
    public final Map<String, String> params = new LinkedHashMap<>();
    public final List<FilePart> files = new ArrayList<>();
    private final StandInServer server;

    public Call(StandInServer server, String path, String query, String contentType, byte[] body) {
        this.server = server;
        this.path = path;
        readForm(query);
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            readMultipart(body, boundary(contentType));
        } else if (type.startsWith("application/json")) {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : ((JsonObject) json).entrySet()) {
                    params.put(e.getKey(), e.getValue().isJsonNull() ? null
                            : e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (type.startsWith("image/") || type.startsWith("application/octet-stream")) {
            files.add(new FilePart("file", null, contentType, body));
        } else {
            readForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    public StandInServer server() {
        return server;
    }

    public Store store() {
        return server.store();
    }

    /** 参数值, 没有时为 null. */
    public String param(String name) {
        return params.get(name);
    }

    /** 不能为空的参数, 缺了就答 10001. */
    public String required(String name) {
        String value = params.get(name);
        if (value == null || value.trim().isEmpty()) {
            throw new ApiError("10001", "参数不完整: " + name);
        }
        return value.trim();
    }

    /** 按 token 参数找到登录的用户, 缺少或无效时答 20011. */
    public User user() {
        User user = store().userByToken(param("token"));
        if (user == null) {
            throw new ApiError(Store.NOT_LOGGED_IN, "登录已失效，请重新登录");
        }
        return user;
    }

    private void readForm(String text) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            // 不合规的 % 序列原样保留
            return s;
        }
    }

    private static String boundary(String contentType) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        return m.find() ? m.group(1) : "";
    }

    private void readMultipart(byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blankLine = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // 结束分隔线
            }
            start += 2; // 分隔线后的 CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // 下一分隔线前的 CRLF
            int headerEnd = indexOf(body, blankLine, start);
            if (headerEnd >= 0 && headerEnd + 4 <= end) {
                String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headerEnd + 4, end);
                String name = headerValue(headers, "(?:^|[;\\s])name=\"([^\"]*)\"");
                String filename = headerValue(headers, "filename=\"([^\"]*)\"");
                if (filename != null) {
                    files.add(new FilePart(name, filename, headerValue(headers, "(?i)content-type:\\s*([^\\r\\n]+)"), content));
                } else if (name != null) {
                    params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String regex) {
        Matcher m = Pattern.compile(regex).matcher(headers);
        return m.find() ? m.group(1).trim() : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
