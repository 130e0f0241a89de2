/*
 * Runtime method annotation with the same three optional elements as HoyiCache: a key, parameter
 * key names and an expiry.
 */
package org.fenlarex.wb.comment.cache.redis;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface RedisCache {
	String CachKey() default "";
	String[] paramkeys() default {};
	int expiress() default -1;
}
