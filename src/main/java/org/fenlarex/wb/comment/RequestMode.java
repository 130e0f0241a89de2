/*
 * Runtime annotation for types or methods holding an array of RequestType values; MODE has no
 * default.
 */
package org.fenlarex.wb.comment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE,ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestMode {	
	RequestType[]  MODE() ;
}
