/*
 * Runtime method annotation giving a cache key, parameter key names and an expiry, each optional
 * because every element has a default.
 */
package org.fenlarex.wb.comment.cache.hoyi;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface HoyiCache {
	String CachKey() default "";
	String[] paramkeys() default {};
	int expiress() default -1;
}
