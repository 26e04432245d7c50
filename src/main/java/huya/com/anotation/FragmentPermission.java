package huya.com.anotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a host whose permission callbacks are bound through a generated
 * "<host>$OnGrantedListener" class (see PermissionCompat).
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface FragmentPermission {
}
