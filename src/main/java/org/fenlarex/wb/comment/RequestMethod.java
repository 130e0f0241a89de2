/*
 * Runtime annotation for methods whose four elements all lack defaults, so every use must give
 * url, mode, params and headers.
 */
package org.fenlarex.wb.comment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestMethod {
	String url();
	RequestType mode();
	String[] params(); //get request path parameter setting.
	String[] headers();
}
