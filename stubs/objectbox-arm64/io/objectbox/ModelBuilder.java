/* Stand-in for ObjectBox (io.objectbox:objectbox-java 2.9.1), on arm64 only: no native library of the real store is served for Linux arm64 (pom.xml profile objectbox-arm64). An in-memory store with only the members the IM client calls. */
package io.objectbox;

import java.nio.charset.StandardCharsets;

/** Records the model the generated MyObjectBox declares; build() gives it back as text bytes. */
public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    public ModelBuilder lastEntityId(int id, long uid) { model.append("lastEntityId ").append(id).append('\n'); return this; }

    public ModelBuilder lastIndexId(int id, long uid) { model.append("lastIndexId ").append(id).append('\n'); return this; }

    public ModelBuilder lastRelationId(int id, long uid) { model.append("lastRelationId ").append(id).append('\n'); return this; }

    public EntityBuilder entity(String name) { model.append("entity ").append(name).append('\n'); return new EntityBuilder(); }

    public byte[] build() { return model.toString().getBytes(StandardCharsets.UTF_8); }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) { model.append(" id ").append(id).append('\n'); return this; }

        public EntityBuilder lastPropertyId(int id, long uid) { return this; }

        public EntityBuilder flags(int flags) { return this; }

        public PropertyBuilder property(String name, int type) {
            model.append(" property ").append(name).append(' ').append(type).append('\n');
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() { return ModelBuilder.this; }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) { return this; }

        public PropertyBuilder flags(int flags) { return this; }

        public PropertyBuilder indexId(int id, long uid) { return this; }
    }
}
