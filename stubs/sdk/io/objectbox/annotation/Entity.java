/* Stand-in for ObjectBox (io.objectbox:objectbox-android 2.x; its native store has no arm64 build for the JVM): an in-memory store with only the members the IM client calls. */
package io.objectbox.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Entity {
}
