// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片上传: user/androidUploadImg (商品、认证等图片) 和 user/androidUploadHeaderImg (头像).
 * 收 multipart 里的文件 (任意字段名) 或整个请求体, 存在内存里, data 为能取回它的地址
 * (baseUrl + "files/名字"); 一次传多个文件时 data 为逗号连起的各个地址.
 */
public class UploadApi implements Api {

    /** 取回上传文件的路径前缀 (GET, 由 StandInServer 直接答) */
    static final String FILES = "files/";

    @Override
    public void register(Routes routes) {
        routes.add("user/androidUploadImg", this::upload);
        routes.add("user/androidUploadHeaderImg", this::upload);
    }

    Reply upload(Call call) {
        if (call.files.isEmpty()) {
            return Reply.error("10001", "没有收到图片");
        }
        List<String> urls = new ArrayList<>();
        for (FilePart part : call.files) {
            urls.add(call.server().baseUrl() + FILES + call.store().saveFile(part));
        }
        return Reply.ok("上传成功", String.join(",", urls));
    }
}
