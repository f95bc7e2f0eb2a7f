// Stand-in for the app's backend: a small in-memory test server, not part of the app.
package standin.server;

/**
 * 上传的一个文件: 表单字段名, 文件名, 类型和内容.
 */
public class FilePart {

    public final String field;
    public final String filename;
    public final String contentType;
    public final byte[] bytes;

    public FilePart(String field, String filename, String contentType, byte[] bytes) {
        this.field = field;
        this.filename = filename;
        this.contentType = contentType;
        this.bytes = bytes;
    }
}
