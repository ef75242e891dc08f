package com.xx.baseutilslibrary.network.provider;

/**
 * Default implementations for {@link XxApiConfigProvider} methods derived from the other settings.
 */
public abstract class XxApiConfigProviderDefaults {

    public static String getApiBaseUrl(XxApiConfigProvider provider) {
        // Plain concatenation: no slash is inserted or trimmed, so host and relative path must
        // already join correctly.
        return provider.getHost() + provider.getApiRelativePath();
    }

    public static String getHost(XxApiConfigProvider provider) {
        return provider.isDebug()
                ? provider.getDebugHost()
                : provider.getReleaseHost();
    }
}
