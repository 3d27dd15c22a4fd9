/*
 * Plain holder of eight ad-attribution strings, each with a getter. The fields are public and
 * mutable, so callers may also set or read them directly. A field never set reads as null, and
 * nothing here checks or changes the values.
 */
package unnamed;

/**
 * The ad-attribution channel fields reported with device info.
 */
public class ChannelInfo {
    public String aidReportChannel;
    public String aid;
    public String caid1;
    public String caId;
    public String advId;
    public String cid;
    public String agency;
    public String tgchannel;

    public String getAidReportChannel() {
        return aidReportChannel;
    }

    public String getAid() {
        return aid;
    }

    public String getCaid1() {
        return caid1;
    }

    public String getCaId() {
        return caId;
    }

    public String getAdvId() {
        return advId;
    }

    public String getCid() {
        return cid;
    }

    public String getAgency() {
        return agency;
    }

    public String getTgchannel() {
        return tgchannel;
    }
}
