/*
 * Runtime annotation on classes and methods that carries the API documentation data read by the
 * page scan, including request parameters, response fields and entity classes whose properties are
 * listed as parameters.
 */
package org.fenlarex.microservice.api.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.TYPE,ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)	
public @interface Apidoc {
	
	  // During the scan, an empty Module or Cates on a method falls back to the value on its
	  // class.
	  String Module() default "";
	  String Cates() default ""; 
	  String Notes() default "";
	  String ReqURL() default "";
	  String ReqType() default "POST";
	  String retValue() default "void";
	  boolean CanReq() default false;
	  ApiPara[] paras() default {};
	  ApiEntityPara[] entityparas() default {};
	  ApiPara[] response() default {};
	  
}
