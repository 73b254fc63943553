package app.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 带进度监听的请求体，用于文件上传
 */
public class ProgressRequestBody extends RequestBody {

    /**
     * Content type and length come from the delegate unchanged; only the writing is counted.
     */
    private final RequestBody delegate;
    private final ProgressListener listener;
    /**
     * Built anew from the sink of each writeTo call, so a second write reaches its own sink.
     */
    private BufferedSink sink;

    public ProgressRequestBody(RequestBody delegate, ProgressListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    public interface ProgressListener {
        /**
         * @param bytesWritten 已写入字节数
         * @param contentLength 总字节数
         * @param done 是否上传完成
         */
        void onProgress(long bytesWritten, long contentLength, boolean done);
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // 使用 OkIO 的 BufferedSink 包装原始 sink
        this.sink = Okio.buffer(wrapSink(sink));
        // The delegate writes through the counting sink, so every chunk passes through wrapSink.
        delegate.writeTo(this.sink);
        // 必须手动 flush 才能确保数据全部写入
        this.sink.flush();
    }

    /**
     * 包装原始 Sink，拦截写入操作以统计进度
     */
    private Sink wrapSink(Sink sink) {
        return new ForwardingSink(sink) {
            long bytesWritten = 0L;
            long totalBytes = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded before they are counted, so progress never runs ahead of
                // what the sink accepted.
                super.write(source, byteCount);
                // 第一次调用时初始化总大小
                if (totalBytes == 0L) {
                    totalBytes = contentLength();
                }
                bytesWritten += byteCount;
                if (listener != null) {
                    // For example, writes of 8192, 8192 and 3616 bytes against 20000 report 8192,
                    // 16384 and 20000. done is true only on the last.
                    listener.onProgress(bytesWritten, totalBytes, bytesWritten == totalBytes);
                }
            }
        };
    }
}
