/*
 * Builds the OkHttpClient once, when UpdateParamsBuilder is constructed, and getClient returns
 * that same instance on every call.
 */
package app.util;

import okhttp3.OkHttpClient;

/**
 * 应用更新下载的参数
 */
public class UpdateParams {

    /**
     * 更新包下载使用的连接：由应用设置好超时和重试的 OkHttpClient
     */
    public static class UpdateParamsBuilder {
        private final OkHttpClient client;

        public UpdateParamsBuilder(OkHttpClient.Builder builder) {
            this.client = builder.build();
        }

        public OkHttpClient getClient() {
            return client;
        }
    }
}
