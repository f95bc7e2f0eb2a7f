// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 代替 app 后台的本地 HTTP 服务器 (JDK com.sun.net.httpserver, 数据在内存里).
 * <p>
 * 每个接口是一个 Api 实现类里的小方法, 由 Routes 按路径 (如 "user/login") 找到; 各区域在构造时注册.
 * <p>
 * 测试里: {@code StandInServer s = new StandInServer(); s.start(0);
 * HttpRequestAsyncTask.setBaseUrl(s.baseUrl()); ... s.lastCode(phone); s.stop();}
 * 单独运行: {@code mvn -q compile exec:java -Dexec.args=8080}.
 */
public class StandInServer {

    private final Store store = new Store();
    private final Routes routes = new Routes();
    private final Map<Class<?>, Api> areas = new HashMap<>();
    private HttpServer server;
    private ExecutorService executor;

    public StandInServer() {
        Api[] all = {new AccountApi(), new CatalogApi(), new UploadApi(), new PurchaseApi(), new SupplyApi(),
                new PlantApi(), new OrderApi(), new ServiceApi(), new CertApi(), new MessageApi(), new MyApi()};
        for (Api api : all) {
            api.register(routes);
            areas.put(api.getClass(), api);
        }
    }

    /** 在 127.0.0.1 的 port 端口启动 (0 = 任一空闲端口), 返回实际端口. */
    public synchronized int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.start();
        return port();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** 如 "http://127.0.0.1:8080/", 接口路径直接接在后面. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public Store store() {
        return store;
    }

    public Routes routes() {
        return routes;
    }

    /** 已注册的某个区域对象, 测试可读它的数据. */
    public <T extends Api> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** 最后发给该手机号的验证码 (服务器把它写进日志, 代替短信). */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // 用原始请求串: "//user/x" 这样的路径不能当成带主机名的地址去解析
            String target = exchange.getRequestURI().toString().replaceFirst("[?#].*$", "");
            String path = URLDecoder.decode(target, "UTF-8")
                    .replaceAll("^/+", "").replaceAll("/{2,}", "/").trim();
            byte[] body = readAll(exchange.getRequestBody());
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(UploadApi.FILES)) {
                FilePart file;
                synchronized (store) {
                    file = store.file(path.substring(UploadApi.FILES.length()));
                }
                if (file == null) {
                    send(exchange, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(exchange, 200, file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
                }
                return;
            }
            Handler handler = routes.get(path);
            Reply reply;
            if (handler == null) {
                reply = Reply.error("404", "接口不存在: " + path);
            } else {
                Call call = new Call(this, path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Content-Type"), body);
                synchronized (store) {
                    try {
                        reply = handler.handle(call);
                    } catch (ApiError e) {
                        reply = Reply.error(e.code, e.getMessage());
                    }
                }
            }
            store.log(exchange.getRequestMethod() + " " + path + " -> " + reply.code + " " + reply.msg);
            send(exchange, handler == null ? 404 : 200, "application/json; charset=utf-8",
                    reply.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "application/json; charset=utf-8",
                    Reply.error("500", "服务器错误").toJson().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer();
        int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        // 演示帐号, 资料已完善
        User demo = server.store().addUser("13800138000", "123456");
        demo.nickname = "张三";
        demo.sex = "1";
        demo.companyname = "寿光蔬菜合作社";
        demo.area = "山东省 潍坊市 寿光市";
        demo.followGoods.add("1");
        System.out.println(server.baseUrl());
        System.out.println("demo user 13800138000 / 123456");
    }
}
