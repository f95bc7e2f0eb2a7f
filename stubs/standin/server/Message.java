// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

/** 一条系统消息, 由别的用户的操作 (出价, 下单, 认证结果...) 产生. */
public class Message {
    public final int id;
    public final int uid;
    /**
     * 关联对象的类型和 id, 决定 app 的消息详情点开哪里 (SystemDetailActivity): 0 网页 (link),
     * 1 报价 (oid 为报价 id), 2/9/10 供应订单, 3 金融委托, 4 物流委托, 5 供应详情, 6 采购详情,
     * 8 认证结果, 11 采购订单.
     */
    public final int otype;
    public final int oid;
    public final String title;
    public final String content;
    /** 秒 */
    public final long publishtime = System.currentTimeMillis() / 1000;
    public boolean read;
    /** otype 0 时点开的网页 */
    public String link = "";

    public Message(int id, int uid, int otype, int oid, String title, String content) {
        this.id = id;
        this.uid = uid;
        this.otype = otype;
        this.oid = oid;
        this.title = title;
        this.content = content;
    }
}
