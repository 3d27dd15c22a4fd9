package unnamed;

/**
 * 维度提供者
 */
public abstract class DimensionProvider {
    /**
     * 最小维度
     */
    public abstract int getMinValue();

    /**
     * 最大维度
     */
    public abstract int getMaxValue();
}
