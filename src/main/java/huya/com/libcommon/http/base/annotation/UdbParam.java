/*
 * Runtime-retained method annotation carrying a UDB server name, "publicui" by default, and a
 * function name, empty by default.
 */
package huya.com.libcommon.http.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description :
 * UDB 接口中相关参数，服务名serverName; udb 功能名称functionName
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface UdbParam {
    String serverName() default "publicui";

    String functionName() default "";
}
