// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

/**
 * 一个接口区域 (账号、求购、供应 ...). 类名以 Api 结尾、放在 standin.server 包里、有无参构造的实现类,
 * 由 StandInServer 启动时自动找到并注册, 加一个区域不用改别的文件.
 */
public interface Api {

    /** 登记本区域的接口, 例如 routes.add("user/login", this::login). */
    void register(Routes routes);
}
