package unnamed;

/**
 * A JobNode that its owner job calls as soon as it is cancelled, before it has completed.
 */
public abstract class JobCancellingNode extends JobNode {
}
