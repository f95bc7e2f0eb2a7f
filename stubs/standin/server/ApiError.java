// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

/**
 * 处理中途出错: 服务器把它答成 {"code": code, "msg": msg, "data": null}.
 */
public class ApiError extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public final String code;

    public ApiError(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
