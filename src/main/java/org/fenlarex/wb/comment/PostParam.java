/*
 * Runtime annotation for types and methods that carries a list of parameter names and an entity
 * class.
 */
package org.fenlarex.wb.comment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE, ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface PostParam {
	String[] PARMS() default {};
	// The default is this annotation type itself, because an annotation element cannot default to
	// null.
	Class<?> ENTITY() default PostParam.class;
}
