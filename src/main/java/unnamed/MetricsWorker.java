/*
 * Runner whose post takes a block with no arguments that returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs the blocks of a metrics cache in posting order.
 */
public interface MetricsWorker {
    void post(Function0<Unit> block);
}
