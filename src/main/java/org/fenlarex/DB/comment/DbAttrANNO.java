package org.fenlarex.DB.comment;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an entity field as a database column; the API docs take its name, comment and type.
 */
@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface DbAttrANNO {
	String FieldName();
	String Comment() default "";
	String type() default "String";
}
