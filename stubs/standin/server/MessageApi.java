// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 系统消息接口 (push/*). 消息由别的接口用 Store.push 发出 (出价, 下单, 认证结果 ...),
 * 这里只读出、标已读和删除登录用户自己的消息.
 */
public class MessageApi implements Api {

    static final String NO_DATA = "10004";
    static final String NO_MESSAGE = "20041";

    @Override
    public void register(Routes routes) {
        routes.add("push/getPushMessageCount", this::count);
        routes.add("push/getPushMessageNew", this::newest);
        routes.add("push/getPushMessageList", this::list);
        routes.add("push/getPushMessageInfo", this::info);
        routes.add("push/setPushMessageRead", this::setRead);
        routes.add("push/delPushMessage", this::delete);
    }

    /** data 为未读条数 */
    Reply count(Call call) {
        int unread = 0;
        for (Message message : call.store().messages(call.user())) {
            if (!message.read) {
                unread++;
            }
        }
        return Reply.ok(unread);
    }

    /** data 为最新一条 {title, content, publishtime 秒}, 没有消息时为 null */
    Reply newest(Call call) {
        List<Message> messages = call.store().messages(call.user());
        if (messages.isEmpty()) {
            return Reply.ok(null);
        }
        Message message = messages.get(0);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", message.title);
        data.put("content", message.content);
        data.put("publishtime", message.publishtime);
        return Reply.ok(data);
    }

    /** page (从 1 起), pagecount -> [{id, otype, oid, title, content, publishtime 秒, is_read 1 未读}]; 没有了答 10004 */
    Reply list(Call call) {
        List<Message> messages = call.store().messages(call.user());
        int count = number(call.param("pagecount"), 20);
        int from = (number(call.param("page"), 1) - 1) * count;
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = Math.max(from, 0); i < messages.size() && data.size() < count; i++) {
            Message message = messages.get(i);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", message.id);
            row.put("otype", message.otype);
            row.put("oid", message.oid);
            row.put("title", message.title);
            row.put("content", message.content);
            row.put("publishtime", String.valueOf(message.publishtime));
            row.put("is_read", message.read ? 0 : 1);
            data.add(row);
        }
        if (data.isEmpty()) {
            return Reply.error(NO_DATA, from == 0 ? "暂无系统消息" : "没有更多了");
        }
        return Reply.ok(data);
    }

    /** id -> {id, oid, otype, title, content, publishtime "yyyy-MM-dd HH:mm", link}; 读过即标为已读 */
    Reply info(Call call) {
        Message message = find(call, call.required("id"));
        message.read = true;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(message.id));
        data.put("oid", String.valueOf(message.oid));
        data.put("otype", String.valueOf(message.otype));
        data.put("title", message.title);
        data.put("content", message.content);
        data.put("publishtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.publishtime * 1000L)));
        data.put("link", message.link);
        return Reply.ok(data);
    }

    /** id 为逗号分隔的消息 id -> data 为提示语 */
    Reply setRead(Call call) {
        for (Message message : findAll(call)) {
            message.read = true;
        }
        return Reply.ok("标记成功");
    }

    Reply delete(Call call) {
        for (Message message : findAll(call)) {
            call.store().removeMessage(message);
        }
        return Reply.ok("删除成功");
    }

    private List<Message> findAll(Call call) {
        List<Message> found = new ArrayList<>();
        for (String id : call.required("id").split(",")) {
            found.add(find(call, id.trim()));
        }
        return found;
    }

    /** 登录用户自己的一条消息 */
    private static Message find(Call call, String id) {
        for (Message message : call.store().messages(call.user())) {
            if (String.valueOf(message.id).equals(id)) {
                return message;
            }
        }
        throw new ApiError(NO_MESSAGE, "消息不存在");
    }

    private static int number(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
