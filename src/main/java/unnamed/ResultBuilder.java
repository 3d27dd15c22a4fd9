package unnamed;

/**
 * Abstract builder whose setters return the builder for chaining and whose build yields a
 * ResultModel.
 */
public abstract class ResultBuilder {
    public abstract ResultBuilder setErrorCode(int i);

    public abstract ResultBuilder setIsColdCall(boolean b);

    public abstract ResultModel build();
}
