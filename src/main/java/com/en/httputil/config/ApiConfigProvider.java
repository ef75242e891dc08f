/*
 * Builds the API base URL from the debug or release host plus a relative path.
 */
package com.en.httputil.config;

/**
 * api配置提供者
 */
@SuppressWarnings("WeakerAccess")
public interface ApiConfigProvider {

    /**
     * Plain concatenation adds no slash between host and path.
     */
    default String getApiBaseUrl() {
        return getHost() + getApiRelativePath();
    }

    default String getHost() {
        return isDebug()
                ? getDebugHost()
                : getReleaseHost();
    }

    String getApiRelativePath();

    String getDebugHost();

    String getReleaseHost();

    /**
     * @return true:用测试服接口
     */
    boolean isDebug();

    boolean isBeta();
}
