// Stand-in for Flutter's channels (an engine, not served here): calls go as objects to and from Dart.
package io.flutter.plugin.common

class BinaryMessenger {
    val handlers = mutableMapOf<String, MethodChannel.MethodCallHandler>()
    var dartSide: (MethodCall) -> Unit = {}

    fun send(channel: String, call: MethodCall, result: MethodChannel.Result) =
        handlers[channel]?.onMethodCall(call, result) ?: result.notImplemented()
}

class MethodCall(val method: String, val arguments: Any?) {
    fun <T> argument(key: String) = (arguments as? Map<*, *>)?.get(key) as T?
}

class MethodChannel(private val messenger: BinaryMessenger, private val name: String) {
    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    /**
     * Flutter's Result also has success and error; here notImplemented is the only reply.
     */
    fun interface Result {
        fun notImplemented()
    }

    fun setMethodCallHandler(handler: MethodCallHandler) {
        messenger.handlers[name] = handler
    }

    fun invokeMethod(method: String, arguments: Any?) = messenger.dartSide(MethodCall(method, arguments))
}
