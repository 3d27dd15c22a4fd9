/*
 * Wraps a Kotlin Function0 as a Runnable so it can be posted to a Handler. run invokes the block
 * and discards its result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class BlockRunnable implements Runnable {
    public final Function0 block;

    public BlockRunnable(Function0 function) {
        this.block = function;
    }

    @Override
    public final void run() {
        block.invoke();
    }
}
