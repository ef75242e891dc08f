/*
 * Supplies API settings: debug and release hosts, a relative path, the base URL.
 */
package com.xx.baseutilslibrary.network.provider;

public interface XxApiConfigProvider {
    boolean isDebug();

    String getDebugHost();

    String getReleaseHost();

    String getApiRelativePath();

    String getHost();

    /**
     * The defaults class builds this as getHost plus getApiRelativePath, with no separator added.
     */
    String getApiBaseUrl();
}
