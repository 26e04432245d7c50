/*
 * Runtime-retained method annotation naming a module, "QA" unless set, so it can be read through
 * reflection.
 */
package huya.com.libcommon.http.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description : 模块名称，默认 QA
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ModuleParam {
    String moduleName() default "QA";
}
