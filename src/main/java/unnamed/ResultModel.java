/*
 * Options are made through builder(name), which returns the private Builder. errorCode and
 * isColdCall stay 0 and false when their setters are not called. The built model is immutable, and
 * equals and hashCode use all three fields together. So two models that differ only in the
 * cold-call flag count as different keys.
 */
package unnamed;

import java.util.Objects;

/**
 * The options of one ML Kit logging client: the library that logs (such as "vision-common"), with
 * the error code and cold-call flag of its calls. Equal options share one client in
 * VisionClientHolder.
 */
public final class ResultModel {
    private final String name;
    private final int errorCode;
    private final boolean isColdCall;

    private ResultModel(String name, int errorCode, boolean isColdCall) {
        this.name = name;
        this.errorCode = errorCode;
        this.isColdCall = isColdCall;
    }

    public static ResultBuilder builder(String name) {
        return new Builder(name);
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(o instanceof ResultModel)) {
            return false;
        }
        ResultModel that = (ResultModel) o;
        return name.equals(that.name) && errorCode == that.errorCode && isColdCall == that.isColdCall;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal models always hash alike.
        // For example, two models built from builder("vision-common") with no setters called give
        // the same hash.
        return Objects.hash(name, errorCode, isColdCall);
    }

    private static final class Builder extends ResultBuilder {
        private final String name;
        private int errorCode;
        private boolean isColdCall;

        Builder(String name) {
            this.name = name;
        }

        @Override
        public ResultBuilder setErrorCode(int i) {
            errorCode = i;
            return this;
        }

        @Override
        public ResultBuilder setIsColdCall(boolean b) {
            isColdCall = b;
            return this;
        }

        @Override
        public ResultModel build() {
            return new ResultModel(name, errorCode, isColdCall);
        }
    }
}
