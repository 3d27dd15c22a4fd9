/*
 * Callback interface for HTTP answers, with one method for each outcome plus onFinish.
 */
package unnamed

/**
 * The one callback of HttpRequests, called on the main thread: onSuccess with the body of a 2xx
 * answer, onServerError for an error answer or a failed call, onNetworkError when the device has no
 * network.
 */
interface HttpCallback {
    fun onSuccess(result: String?)

    fun onNetworkError()

    fun onServerError()

    /**
     * Empty by default, so implementers override it only when they need a final step.
     */
    fun onFinish() {}
}
