/*
 * Defines the persisted command entity: each instance carries a type, a free-form content string
 * and a long id. Instances come from the two static factories, which either map a protobuf
 * CommandMessage or wrap caller-supplied content as a ProjectCustomized command. Each factory
 * draws a fresh random id, so commands built separately never share an id by design. Equality and
 * hashing cover id, type and content together.
 */
package world.holla.lib.model;

import io.objectbox.annotation.Entity;

import java.util.UUID;

import proto.CommandMessage;

import world.holla.lib.model.type.CommandType;
import world.holla.lib.util.ConversationIdValidator;

@Entity
public class Command implements IModel {
    private long id;
    private CommandType type;
    private String content;

    /**
     * Converts the message's numeric type through CommandType.of and copies its content. Calling
     * this twice on the same message yields two commands that differ only in id, and so are not
     * equal.
     */
    public static Command create(CommandMessage command) {
        Command commandModel = new Command();
        commandModel.setType(CommandType.of(command.getTypeValue()));
        commandModel.setContent(command.getContent());
        // A random non-negative 63-bit value is the id the cursor stores.
        commandModel.setId(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        return commandModel;
    }

    /**
     * Same id scheme as create, but the type is fixed to ProjectCustomized and the content is
     * stored exactly as passed, including null.
     */
    public static Command createProjectCustomizedCommand(String content) {
        Command commandModel = new Command();
        commandModel.setContent(content);
        commandModel.setType(CommandType.ProjectCustomized);
        commandModel.setId(UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE);
        return commandModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Command.class != o.getClass()) {
            return false;
        }

        Command command = (Command) o;

        // The id is checked first, so commands with identical type and content but separately
        // generated ids compare unequal.
        if (id != command.id) {
            return false;
        }
        if (type != command.type) {
            return false;
        }
        return content != null ? content.equals(command.content) : command.content == null;
    }

    public String getContent() {
        return content;
    }

    @Override
    public long getId() {
        return id;
    }

    public CommandType getType() {
        return type;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. For example, id
        // 0x100000001 gives 1 ^ 1 = 0.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setType(CommandType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("Command{");
        sb.append("id=").append(id);
        sb.append(", type=").append(type);
        sb.append(", content='").append(content).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
