/*
 * Collects settings for a ConnectOptionsImpl and hands them over in build. Only the input stream
 * can be set here: the policy starts at Policy.DEFAULT, the override map and interceptor list
 * start empty, and appId stays null. Each build call creates a new options object from the current
 * fields.
 */
package app.config;

import android.content.Context;

import app.config.impl.ConnectOptionsImpl;
import app.config.interceptor.Interceptor;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OptionsBuilder {
    private InputStream inputStream;
    private Policy policy = Policy.DEFAULT;
    private final Map<String, String> overrides = new HashMap<>();
    private final List<Interceptor> interceptors = new ArrayList<>();
    private String appId;

    public ConnectOptions build(Context context) {
        return new ConnectOptionsImpl(context, appId, policy, inputStream, overrides, interceptors, null);
    }

    public OptionsBuilder setInputStream(InputStream inputStream) {
        this.inputStream = inputStream;
        return this;
    }
}
