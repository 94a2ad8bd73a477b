/*
 * Runtime method annotation with a string and a formPost flag that defaults to true, like
 * Request's formPost.
 */
package app.net.call.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Submit {
    String value();
    boolean formPost() default true;
}
