/* Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), on arm64 only: no native library of the real store is served for Linux arm64 (pom.xml profile objectbox-arm64). An in-memory store with only the members the IM client calls. */
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
