/*
 * Runtime annotation for types only, with a required url and a RequestType mode; neither element
 * has a default.
 */
package org.fenlarex.wb.comment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE })
@Retention(RetentionPolicy.RUNTIME)
public @interface RequestHoyiPage {
	String url();
	RequestType mode();
}
