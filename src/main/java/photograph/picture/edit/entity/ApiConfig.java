/*
 * Constants for a remote API: a base address ending in a slash, and two endpoint paths written
 * without a leading slash.
 */
package photograph.picture.edit.entity;

public class ApiConfig {
    public static final String baseUrl = "http://203.0.113.10/m/";
    public static final String getPolicy = "api/getPolicy";
    public static final String queryConfigByKey = "api/queryConfigByKey";
}
