package unified.vpn.sdk

import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK's registry of shared objects: singletons by type, and factories that build an object
 * from a map of arguments (e.g. "client" -> ClientInfo).
 */
class DepsLocator {

    fun interface DepsFactory<T> {
        fun create(map: Map<String, @JvmSuppressWildcards Any>?): T?
    }

    private val singletons = ConcurrentHashMap<Class<*>, Any>()
    private val factories = ConcurrentHashMap<Class<*>, DepsFactory<*>>()

    fun <T : Any> registerSingleton(type: Class<T>, value: T) {
        singletons[type] = value
    }

    /**
     * Registers value, or fallback when value is null, and returns what it registered.
     */
    fun <T : Any> registerSingletonOr(type: Class<T>, value: T?, fallback: T): T {
        val registered = value ?: fallback
        singletons[type] = registered
        return registered
    }

    fun <T : Any> registerFactory(type: Class<T>, factory: DepsFactory<T>) {
        factories[type] = factory
    }

    fun <T : Any> optional(type: Class<T>): T? = type.cast(singletons[type])

    /**
     * The singleton of the type, else what its factory builds without arguments.
     */
    fun <T : Any> provide(type: Class<T>): T = provide(type, null)

    fun <T : Any> provide(type: Class<T>, map: Map<String, @JvmSuppressWildcards Any>?): T {
        optional(type)?.let { return it }
        val factory = factories[type] ?: throw IllegalStateException("Nothing registered for $type")
        return type.cast(factory.create(map)) ?: throw IllegalStateException("$type not built from $map")
    }

    companion object {
        private val INSTANCE = DepsLocator()

        @JvmStatic
        fun instance(): DepsLocator = INSTANCE
    }
}
