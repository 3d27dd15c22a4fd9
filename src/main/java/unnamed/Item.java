package unnamed;

/** A sub-message of ProtoRequestMessage; its fields are not known here. */
public final class Item {
}
