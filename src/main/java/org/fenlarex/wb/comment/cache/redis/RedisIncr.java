/*
 * Runtime method annotation with one optional key element, matching HoyiIncr in shape, so it can
 * be used bare.
 */
package org.fenlarex.wb.comment.cache.redis;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface RedisIncr {
	String IncrKey() default "";
}
