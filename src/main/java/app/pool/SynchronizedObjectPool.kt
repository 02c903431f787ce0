/*
 * Works the same way as ObjectPool, but acquire and release each run while holding one private
 * lock.
 */
package app.pool

class SynchronizedObjectPool(
    maxSize: Int
) : ObjectPool(maxSize) {

    private val lock = Any()

    override fun acquire(): Any? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: Any): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
