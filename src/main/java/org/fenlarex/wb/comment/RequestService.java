/*
 * Runtime annotation for types only, with the same required url and mode elements as
 * RequestHoyiPage.
 */
package org.fenlarex.wb.comment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestService {
	String url();
	RequestType mode();
}
