/*
 * Wraps one shared Gson instance. Parse failures are logged with the target class name and turned
 * into null, so callers check for null instead of catching.
 */
package cc.shinichi.library.tool;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON to beans and back. A response that does not parse gives null.
 */
public class GsonTools {

    private static final Gson gson = new Gson();

    public static <T> T getObj(String json, Class<T> cls) {
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            LogUtils.e("GsonTools", "parse " + cls.getSimpleName() + ": " + e.getMessage());
            return null;
        }
    }

    public static <T> List<T> getListObj(String json, Class<T> cls) {
        try {
            // getParameterized builds the List-of-cls type at runtime. With plain List.class the
            // elements would come back as Gson's generic maps.
            return gson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
        } catch (Exception e) {
            LogUtils.e("GsonTools", "parse List<" + cls.getSimpleName() + ">: " + e.getMessage());
            return null;
        }
    }

    public static String toJson(Object obj) {
        return gson.toJson(obj);
    }
}
