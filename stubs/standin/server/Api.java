// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

/**
 * 一个接口区域 (账号、求购、供应 ...), 由 StandInServer 创建时注册.
 */
public interface Api {

    /** 登记本区域的接口, 例如 routes.add("user/login", this::login). */
    void register(Routes routes);
}
