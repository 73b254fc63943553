// Stand-in for the Aliyun OSS Android SDK (com.alibaba.sdk.android.oss; Maven Central serves it,
// but it talks to the storage cloud, so a stand-in keeps runs offline): "uploads" without any
// network by copying the local file to <root>/<bucket>/<object key>, where root is the system
// property "oss.root" (default: the app's files dir + "/oss"), reporting progress as it copies,
// then answers onSuccess with a result whose URL is <base>/<bucket>/<object key>, base being the
// system property "oss.base.url" (default: a file: URL of root). A file that cannot be read or
// stored answers onFailure with a ClientException. Uploads of all clients run one at a time on a
// background thread, and the callbacks are called there.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OSSClient implements OSS {

    public static final String ROOT_PROPERTY = "oss.root";
    public static final String BASE_URL_PROPERTY = "oss.base.url";

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private final File root;
    private final String endpoint;
    private final OSSCustomSignerCredentialProvider credentialProvider;
    private final ClientConfiguration conf;

    public OSSClient(Context context, String endpoint, OSSCustomSignerCredentialProvider credentialProvider,
                     ClientConfiguration conf) {
        String rootPath = System.getProperty(ROOT_PROPERTY);
        this.root = rootPath != null ? new File(rootPath) : new File(context.getFilesDir(), "oss");
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
        this.conf = conf;
    }

    @Override
    public void asyncPutObject(final PutObjectRequest request,
                               final OSSCompletedCallback<PutObjectRequest, PutObjectResult> completedCallback) {
        EXECUTOR.execute(() -> {
            try {
                store(request);
                String base = System.getProperty(BASE_URL_PROPERTY, root.toURI().toString());
                String url = base.replaceAll("/+$", "") + "/" + request.getBucketName() + "/" + request.getObjectKey();
                if (completedCallback != null) {
                    completedCallback.onSuccess(request, new PutObjectResult(url));
                }
            } catch (IOException e) {
                if (completedCallback != null) {
                    completedCallback.onFailure(request, new ClientException(e.getMessage(), e), null);
                }
            }
        });
    }

    private File store(PutObjectRequest request) throws IOException {
        File source = new File(request.getUploadFilePath());
        File target = new File(new File(root, request.getBucketName()), request.getObjectKey());
        File dir = target.getParentFile();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        long total = source.length();
        long done = 0;
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[64 * 1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                if (progress != null) {
                    progress.onProgress(request, done, total);
                }
            }
        }
        return target;
    }
}
