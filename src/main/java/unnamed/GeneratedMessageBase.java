/*
 * Static helpers shared by the message classes: a concurrent map of default instances by class,
 * shared empty lists, a copy helper, and a MessageInfo factory. Each message also implements the
 * abstract dynamicMethod, which answers numbered operations.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base of the protobuf-lite message copies in this package, in the form that dispatches the
 * message operations by number through dynamicMethod: the default instance of each message class
 * and the lists that a message starts with.
 */
public abstract class GeneratedMessageBase {
    /**
     * A ConcurrentHashMap lets message classes register from different threads during class
     * initialisation. A second registration for the same class replaces the first.
     */
    private static final Map<Class<?>, GeneratedMessageBase> DEFAULT_INSTANCES = new ConcurrentHashMap<>();

    public static <T extends GeneratedMessageBase> void registerDefaultInstance(Class<T> type, T instance) {
        DEFAULT_INSTANCES.put(type, instance);
    }

    public static ProtobufList emptyProtobufList() {
        // Every message shares this one empty list instead of allocating its own. The same holds
        // for emptyIntList.
        return ProtobufList.EMPTY;
    }

    public static IntProtoList emptyIntList() {
        return IntProtoList.EMPTY;
    }

    /** A modifiable copy of a repeated field. */
    public static ProtobufList mutableCopy(ProtobufList list) {
        return new ProtobufList(list, true);
    }

    public static Object newMessageInfo(GeneratedMessageBase defaultInstance, String info, Object[] objects) {
        // Only wraps its three arguments; the info string is stored as given and not parsed here.
        return new MessageInfo(defaultInstance, info, objects);
    }

    /**
     * Subclasses answer each numbered operation with up to two arguments, returning Object for
     * every kind of result.
     */
    protected abstract Object dynamicMethod(int method, Object arg0, Object arg1);

    /** The layout of a message: its default instance, its layout string and its field objects. */
    public static final class MessageInfo {
        public final GeneratedMessageBase defaultInstance;
        public final String info;
        public final Object[] objects;

        MessageInfo(GeneratedMessageBase defaultInstance, String info, Object[] objects) {
            this.defaultInstance = defaultInstance;
            this.info = info;
            this.objects = objects;
        }
    }
}
