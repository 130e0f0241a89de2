/*
 * Annotation, kept at runtime on types and methods, that describes one documented request or
 * response parameter by name, comment, notes, type label and required flag.
 */
package org.fenlarex.microservice.api.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE,ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface ApiPara {
	
	 String Name();
	 String Comment();
	 String Notes() default "";
	 String CHARType() default "String";
	 boolean Required() default false;
	
	
	
	
	
}
