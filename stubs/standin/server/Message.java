// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

/** 一条系统消息, 由别的用户的操作 (出价, 下单, 认证结果...) 产生. */
public class Message {
    public final int id;
    public final int uid;
    /** 关联对象的类型和 id (求购, 供应, 订单...), 由发出消息的接口定 */
    public final int otype;
    public final int oid;
    public final String title;
    public final String content;
    /** 秒 */
    public final long publishtime = System.currentTimeMillis() / 1000;
    public boolean read;

    public Message(int id, int uid, int otype, int oid, String title, String content) {
        this.id = id;
        this.uid = uid;
        this.otype = otype;
        this.oid = oid;
        this.title = title;
        this.content = content;
    }
}
