/*
 * Field annotation, kept at runtime so reflection can read it, that carries an alternative name
 * with an empty default.
 */
package com.raltevia.core.parser.xing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public  @interface  XingParseAlias {
    String value() default "";
}
