/*
 * Stores up to maxSize released objects in a fixed array used as a stack. release pushes at size,
 * and acquire pops the newest object and clears its slot.
 */
package app.pool

open class ObjectPool(
    maxSize: Int
) {

    val pool:Array<Any?>
    var size = 0

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }

        pool = arrayOfNulls(maxSize)
    }

    open fun acquire(): Any? {
        return if (size > 0) {
            size--
            val result = pool[size]
            pool[size] = null
            result
        } else {
            null
        }
    }

    /**
     * A duplicate, matched by identity, throws. When the pool is full, this returns false without
     * storing the instance.
     */
    open fun release(instance: Any): Boolean {
        for (i in 0 until size) {
            if (pool[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }

        if (size < pool.size) {
            pool[size] = instance
            size += 1
            return true
        } else {
            return false
        }
    }
}
