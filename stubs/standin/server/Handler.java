// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

/**
 * 一个接口的处理方法. 出错时返回 Reply.error(...) 或抛出 ApiError.
 */
public interface Handler {

    Reply handle(Call call);
}
