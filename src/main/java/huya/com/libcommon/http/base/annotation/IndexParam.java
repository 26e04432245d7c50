/*
 * Runtime-retained method annotation holding an index name, empty by default, so it can be read
 * through reflection.
 */
package huya.com.libcommon.http.base.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description : 功能索引名称
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface IndexParam {

    String indexName() default "";

}
