/*
 * Protobuf message holding a request's nested sub-messages, scalars, strings, byte fields and
 * repeated lists. bitField0_ tracks which singular message fields are present, and the getters
 * substitute each type's default instance for a null field. Generic protobuf code reaches the
 * class through dynamicMethod. setItem copies an unmodifiable item list before replacing an
 * element.
 */
package unnamed;

import java.util.List;

public final class ProtoRequestMessage extends GeneratedMessageBase implements MessageOrBuilder {
    /**
     * Presence bits checked by the has methods: 0x10 layout, 0x20 geometry, 0x40 identity bytes,
     * 0x80 filters, 0x100 crop region, 0x200 metadata, 0x400 header, 0x800 alignment, 0x1000
     * settings.
     */
    public int bitField0_;
    public Layout layout_;
    public int dataType_;
    public Geometry geometry_;
    public boolean enabled_;
    public ByteBlob identityBytes_;
    public Filters filters_;
    public CropRegion cropRegion_;
    public ByteSlice keyBytes_;
    public String label_;
    public Metadata metadata_;
    public int mode_;
    public Header header_;
    public Alignment alignment_;
    public String tag_;
    public ProtobufList extraItems_;
    public ProtobufList items_;
    public double scale_;
    public IntProtoList intItems_;
    public Settings settings_;
    public Mapping mapping_;
    public ByteSlice valueBytes_;
    /**
     * Starts at 2 in the constructor. The default branch of dynamicMethod sets it to 1 for a
     * non-null argument and to 0 for null.
     */
    public byte memoizedIsInitialized;
    public static final ProtoRequestMessage DEFAULT_INSTANCE = new ProtoRequestMessage();

    static {
        // Registers the shared instance with the base class so the generic machinery can find it
        // by class.
        GeneratedMessageBase.registerDefaultInstance(ProtoRequestMessage.class, DEFAULT_INSTANCE);
    }

    public ProtoRequestMessage() {
        memoizedIsInitialized = 2;
        keyBytes_ = ByteSlice.EMPTY;
        label_ = "";
        items_ = GeneratedMessageBase.emptyProtobufList();
        intItems_ = GeneratedMessageBase.emptyIntList();
        tag_ = "";
        extraItems_ = GeneratedMessageBase.emptyProtobufList();
        enabled_ = true;
        valueBytes_ = ByteSlice.EMPTY;
    }

    public static ProtoRequestMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setItem(ProtoRequestMessage message, int index, Item item) {
        // getClass doubles as a null check: a null item throws NullPointerException before the
        // list is copied or touched.
        item.getClass();
        ProtobufList items = message.items_;
        boolean modifiable = items.isModifiable();
        // Copy-on-write: an unmodifiable list is first replaced by a mutable copy, and only then
        // is the element set.
        if (!modifiable) {
            message.items_ = GeneratedMessageBase.mutableCopy(items);
        }
        message.items_.set(index, item);
    }

    // Dispatches the generated-message operations by their method number.
    @Override
    public final Object dynamicMethod(int method, Object arg0, Object arg1) {
        // Method numbers shift down by one. Method 1 returns the init flag, 3 the message info, 4
        // a new message, 5 a builder and 6 the default instance. Method 2 and any other number
        // fall to the default branch, which records the flag and returns null.
        int ordinal = method - 1;
        switch (ordinal) {
            case 0: {
                return Byte.valueOf(memoizedIsInitialized);
            }
            case 2: {
                // The array holds the two enum verifiers and the Item class twice among its
                // entries, and is passed with the default instance to newMessageInfo.
                Object[] objects = {"", "", ModeVerifier.INSTANCE, "", "", "", DataTypeVerifier.INSTANCE, "", "", "", "", "", "",
                        "", Item.class, "", "", Item.class, "", "", "", "", "", "", "", ""};
                return GeneratedMessageBase.newMessageInfo(DEFAULT_INSTANCE,
                        "",
                        objects);
            }
            case 3: {
                return new ProtoRequestMessage();
            }
            case 4: {
                return new ProtoRequestMessageBuilder(null);
            }
            case 5: {
                return DEFAULT_INSTANCE;
            }
            default: {
                memoizedIsInitialized = arg0 == null ? (byte) 0 : (byte) 1;
                return null;
            }
        }
    }

    public final int getDataTypeOrDefault() {
        int dataType = DataTypeCodes.forNumber(dataType_);
        // A zero from forNumber becomes 1: forNumber returning 0 yields 1, while returning 3
        // yields 3.
        return dataType == 0 ? 1 : dataType;
    }

    public final int getItemsCount() {
        return items_.size();
    }

    public final ByteBlob getIdentityBytes() {
        ByteBlob identityBytes = this.identityBytes_;
        // A null field yields the type's shared default instance, and the message getters below
        // follow the same pattern, even when the matching has method is false.
        return identityBytes == null ? ByteBlob.getDefaultInstance() : identityBytes;
    }

    public final Alignment getAlignment() {
        Alignment alignment = this.alignment_;
        return alignment == null ? Alignment.getDefaultInstance() : alignment;
    }

    public final Layout getLayout() {
        Layout layout = this.layout_;
        return layout == null ? Layout.getDefaultInstance() : layout;
    }

    public final Settings getSettings() {
        Settings settings = this.settings_;
        return settings == null ? Settings.getDefaultInstance() : settings;
    }

    public final Geometry getGeometry() {
        Geometry geometry = this.geometry_;
        return geometry == null ? Geometry.getDefaultInstance() : geometry;
    }

    public final Header getHeader() {
        Header header = this.header_;
        return header == null ? Header.getDefaultInstance() : header;
    }

    public final Filters getFilters() {
        Filters filters = this.filters_;
        return filters == null ? Filters.getDefaultInstance() : filters;
    }

    public final Metadata getMetadata() {
        Metadata metadata = this.metadata_;
        return metadata == null ? Metadata.getDefaultInstance() : metadata;
    }

    public final CropRegion getCropRegion() {
        CropRegion cropRegion = this.cropRegion_;
        return cropRegion == null ? CropRegion.getDefaultInstance() : cropRegion;
    }

    public final ByteSlice getKeyBytes() {
        // Returned directly; the field starts as ByteSlice.EMPTY rather than null.
        return keyBytes_;
    }

    public final String getLabel() {
        return label_;
    }

    public final List getItemsList() {
        return items_;
    }

    public final boolean hasAlignment() {
        return (bitField0_ & 0x800) != 0;
    }

    public final boolean hasLayout() {
        return (bitField0_ & 0x10) != 0;
    }

    public final boolean hasSettings() {
        return (bitField0_ & 0x1000) != 0;
    }

    public final boolean hasGeometry() {
        return (bitField0_ & 0x20) != 0;
    }

    public final boolean hasHeader() {
        return (bitField0_ & 0x400) != 0;
    }

    public final boolean hasIdentityBytes() {
        return (bitField0_ & 0x40) != 0;
    }

    public final boolean hasFilters() {
        return (bitField0_ & 0x80) != 0;
    }

    public final boolean hasMetadata() {
        return (bitField0_ & 0x200) != 0;
    }

    public final boolean hasCropRegion() {
        return (bitField0_ & 0x100) != 0;
    }

    public final int getModeOrDefault() {
        int mode = ModeCodes.forNumber(mode_);
        // Same rule as getDataTypeOrDefault: a 0 from forNumber becomes 1, and other codes pass
        // through.
        int result = mode == 0 ? 1 : mode;
        return result;
    }
}
