/*
 * Repeatable field annotation holding one comment line. Runtime retention lets Locale read it by
 * reflection, and repeats are gathered into the nested List container.
 */
package com.bgsoftware.superiorskyblock.config;

import java.lang.annotation.ElementType;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@Repeatable(Comment.List.class)
public @interface Comment {

    String value();

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface List {

        Comment[] value();

    }

}
