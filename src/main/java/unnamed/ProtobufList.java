/*
 * The constructor copies the given elements into a private ArrayList, so later changes to the
 * source list do not show through. Reads always work, while set first checks the modifiable flag
 * fixed at construction. add and remove are not overridden, so AbstractList makes them throw
 * UnsupportedOperationException even on a modifiable list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * A protobuf repeated message field: a list that can be changed only while it is modifiable (the
 * shared empty one never is; GeneratedMessageBase.mutableCopy gives one that is).
 */
public final class ProtobufList extends AbstractList<Object> {
    /**
     * Built unmodifiable, so this single instance can be handed out everywhere without being
     * changed.
     */
    static final ProtobufList EMPTY = new ProtobufList(new ArrayList<>(), false);

    private final List<Object> elements;
    private final boolean modifiable;

    ProtobufList(List<?> elements, boolean modifiable) {
        this.elements = new ArrayList<>(elements);
        this.modifiable = modifiable;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    @Override
    public Object get(int index) {
        return elements.get(index);
    }

    @Override
    public Object set(int index, Object element) {
        if (!modifiable) {
            throw new UnsupportedOperationException();
        }
        return elements.set(index, element);
    }

    @Override
    public int size() {
        return elements.size();
    }
}
