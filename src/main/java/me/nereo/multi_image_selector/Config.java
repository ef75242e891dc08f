package me.nereo.multi_image_selector;

/**
 * @Description:配置工具类
 */
public class Config {
    /**
     * FileProvider authority for content Uris
     */
    public static final String PROJECT_AUTHORITY = "com.melnenix.businessside.FileProvider";
}
