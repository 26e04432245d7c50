/*
 * Runtime-retained annotation for a type that declares a base URL. debugUrl defaults to empty,
 * while releaseUrl must always be given, and subclasses inherit the annotation.
 */
package huya.com.libcommon.http.base.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Inherited
@Documented
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BaseUrl {

    String debugUrl() default "";

    String releaseUrl();

}
