/*
 * Field annotation kept at runtime, carrying an optional name and a display flag that defaults to
 * true.
 */
package com.b5m.sf1api.dto.req;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.FIELD })
@Retention(RetentionPolicy.RUNTIME)
public @interface Value {

	String name() default "";

	boolean display() default true;
}
