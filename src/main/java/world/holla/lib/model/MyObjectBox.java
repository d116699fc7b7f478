/*
 * Declares the ObjectBox model for the five stored entities and hands out a store builder that
 * knows them. getModel lists each entity's id, properties, flags and indexes through ModelBuilder
 * and serializes the result to bytes. builder passes those bytes on and registers each entity's
 * generated info class. The ids here must agree with the generated classes such as Message_ for
 * the store to map fields to columns.
 */
package world.holla.lib.model;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

/** An entry point to obtain {@link io.objectbox.BoxStore} instances. */
public class MyObjectBox {

    /** Creates a BoxStoreBuilder for this app's MyObjectBox. */
    public static BoxStoreBuilder builder() {
        // Returns the builder without building it, so callers can set further options before
        // creating the BoxStore.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        // Registers each generated info instance; their entity ids must equal those given in
        // getModel (Message_ uses 1).
        builder.entity(Command_.__INSTANCE);
        builder.entity(Conversation_.__INSTANCE);
        builder.entity(Message_.__INSTANCE);
        builder.entity(PendingMessage_.__INSTANCE);
        builder.entity(User_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last entity id and last index id repeat the id and uid of the highest ones declared
        // below: entity 5 is Command, and index 13 belongs to Conversation.currentUid. No entity
        // declares a relation, so the relation pair stays at 0.
        modelBuilder.lastEntityId(5, 3008885932651143710L);
        modelBuilder.lastIndexId(13, 1058109809313922731L);
        modelBuilder.lastRelationId(0, 0L);

        /*Entity Command*/
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Command");
        // Each entity takes an id/uid pair, and lastPropertyId repeats the pair of its
        // highest-numbered property, here content with id 3.
        entityBuilder.id(5, 3008885932651143710L);
        entityBuilder.lastPropertyId(3, 2068748850621078734L);

        // Entity flag 1 selects the no-arg constructor. Property type codes: 5 int, 6 long, 9
        // string, 10 date. Flag 129 on id properties combines id (1) and self-assignable (128),
        // which lets an entity be put with an id it set itself (the store refuses not-null on an
        // id). 2048 asks
        // for a hash index, 12 for a not-null value index, 2 marks a non-primitive type and 4
        // alone means not-null.
        entityBuilder.flags(1);

        /*Property id*/
                entityBuilder.property("id", 6)
                        .id(1, 2432458323539254137L)
                        .flags(129);

        /*Property type*/
                entityBuilder.property("type", 5)
                        .id(2, 147146133255704681L)
                        .flags(2);

        /*Property content*/
                entityBuilder.property("content", 9)
                        .id(3, 2068748850621078734L);

        // entityDone closes this entity before the next modelBuilder.entity call opens another.
        entityBuilder.entityDone();

        /*Entity Conversation*/
        ModelBuilder.EntityBuilder entityBuilder1 = modelBuilder.entity("Conversation");
        entityBuilder1.id(2, 2017432435725631667L);
        // 15 is latestMessageId, the highest of Conversation's property ids. The ids do not follow
        // declaration order: currentUid, with 13, comes right after conversationId, with 2.
        entityBuilder1.lastPropertyId(15, 5452982575119041461L);

        entityBuilder1.flags(1);

        /*Property id*/
                entityBuilder1.property("id", 6)
                        .id(1, 5701622687843413208L)
                        .flags(129);

        /*Property conversationId*/
                entityBuilder1.property("conversationId", 9)
                .id(2, 1218936418846432511L)
                .flags(2048)
                .indexId(4, 5294016868193755202L);

        /*Property currentUid*/
                entityBuilder1.property("currentUid", 9)
                        .id(13, 6291618642216231133L)
                        .flags(2048)
                        .indexId(13, 1058109809313922731L);

        /*Property targetUid*/
                entityBuilder1.property("targetUid", 9)
                        .id(14, 4201267688883207659L);

        /*Property type*/
                entityBuilder1.property("type", 5)
                        .id(3, 8645955995891737945L)
                        .flags(2);

        /*Property users*/
                entityBuilder1.property("users", 9)
                        .id(4, 7282248947492824086L);

        /*Property lastReadAt*/
                entityBuilder1.property("lastReadAt", 10)
                        .id(5, 5801851866693938909L);

        /*Property unread*/
                entityBuilder1.property("unread", 5)
                        .id(6, 4710315943068670427L)
                        .flags(4);

        /*Property latestMessageId*/
                entityBuilder1.property("latestMessageId", 9)
                        .id(15, 5452982575119041461L);

        /*Property createdAt*/
                entityBuilder1.property("createdAt", 10)
                        .id(7, 961947772494269299L);

        /*Property updatedAt*/
                entityBuilder1.property("updatedAt", 10)
                        .id(8, 1191349729363682861L);

        entityBuilder1.entityDone();

        /*Entity Message*/
        ModelBuilder.EntityBuilder entityBuilder2 = modelBuilder.entity("Message");
        // Entity id 1 is the value Message_ uses for __ENTITY_ID and getEntityId. The property ids
        // below (messageId 2, localConversationId 12, currentUid 15, senderUid 16 and the rest)
        // match the second argument of each Property in Message_.
        entityBuilder2.id(1, 1076119083615328599L);
        // 16 is senderUid, Message's highest property id. Ids 5, 9, 10, 11, 13 and 14 are not
        // declared for this entity.
        entityBuilder2.lastPropertyId(16, 8365726839697734012L);

        // isLocal gets no property here, matching its absence from Message_.
        entityBuilder2.flags(1);

        /*Property id*/
                entityBuilder2.property("id", 6)
                        .id(1, 3408225440782736334L)
                        .flags(129);

        /*Property messageId*/
                entityBuilder2.property("messageId", 9)
                        .id(2, 6998293436594234946L)
                        .flags(2048)
                        .indexId(3, 8019740095885994505L);

        /*Property localConversationId*/
                entityBuilder2.property("localConversationId", 6)
                .id(12, 311173987031556908L)
                .flags(12)
                .indexId(8, 8078854117488157116L);

        /*Property conversationId*/
                entityBuilder2.property("conversationId", 9)
                .id(3, 7442917947187465058L);

        /*Property type*/
                entityBuilder2.property("type", 5)
                        .id(4, 7807592748118216451L)
                        .flags(2);

        /*Property senderUid*/
                entityBuilder2.property("senderUid", 9)
                        .id(16, 8365726839697734012L);

        /*Property content*/
                entityBuilder2.property("content", 9)
                        .id(6, 8160080089300656369L);

        /*Property extras*/
                entityBuilder2.property("extras", 9)
                        .id(7, 5181417532022373945L);

        /*Property createdAt*/
                entityBuilder2.property("createdAt", 10)
                        .id(8, 269545823727541931L);

        /*Property currentUid*/
                entityBuilder2.property("currentUid", 9)
                        .id(15, 3088138173091924505L);

        entityBuilder2.entityDone();

        /*Entity PendingMessage*/
        ModelBuilder.EntityBuilder entityBuilder3 = modelBuilder.entity("PendingMessage");
        // recipientUids, message and command are declared below as string properties, though the
        // Java fields are a List, a Message and a Command. 13, the last property id, is
        // recipientUids.
        entityBuilder3.id(4, 7529514237537768143L);
        entityBuilder3.lastPropertyId(13, 9132306421120812366L);

        entityBuilder3.flags(1);

        /*Property id*/
                entityBuilder3.property("id", 6)
                        .id(1, 2229823011357481809L)
                        .flags(129);

        /*Property currentUid*/
                entityBuilder3.property("currentUid", 9)
                        .id(9, 5442480533557554985L)
                        .flags(2048)
                        .indexId(11, 1420984265194676957L);

        /*Property recipientUids*/
                entityBuilder3.property("recipientUids", 9)
                        .id(13, 9132306421120812366L);

        /*Property type*/
                entityBuilder3.property("type", 5)
                        .id(11, 7396985875745230140L)
                        .flags(2);

        /*Property message*/
                entityBuilder3.property("message", 9)
                        .id(3, 1499714750235675124L);

        /*Property command*/
                entityBuilder3.property("command", 9)
                        .id(12, 7533542285808874545L);

        /*Property createdAt*/
                entityBuilder3.property("createdAt", 10)
                        .id(7, 6567597150987117475L);

        /*Property retries*/
                entityBuilder3.property("retries", 5)
                        .id(6, 1650170369124460918L)
                        .flags(4);

        entityBuilder3.entityDone();

        /*Entity User*/
        ModelBuilder.EntityBuilder entityBuilder4 = modelBuilder.entity("User");
        // User stores only id, an indexed uid and lastSyncAt; lastPropertyId 5 is uid.
        entityBuilder4.id(3, 43127081548310531L);
        entityBuilder4.lastPropertyId(5, 1326503159747559478L);

        entityBuilder4.flags(1);

        /*Property id*/
                entityBuilder4.property("id", 6)
                        .id(1, 7870982166948522095L)
                        .flags(129);

        /*Property uid*/
                entityBuilder4.property("uid", 9)
                        .id(5, 1326503159747559478L)
                        .flags(2048)
                        .indexId(12, 6150140488642637297L);

        /*Property lastSyncAt*/
                entityBuilder4.property("lastSyncAt", 10)
                        .id(3, 1498623644344647996L);

        entityBuilder4.entityDone();

        // Serializes the finished model into the bytes that builder hands to BoxStoreBuilder.
        return modelBuilder.build();
    }

}
