/*
 * Small helpers. One builds a string around a number, one puts a fresh empty list under a key and
 * replaces any list already there, and one wraps a Kotlin mutable property reference.
 */
package com.tm.events

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KMutableProperty1

object ReflectUtil {
  fun concatWithLong(prefix: String, long: Long, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(long).append(suffix)
  }

  fun putNewList(map: LinkedHashMap<Any, ArrayList<Any>>, key: Any): ArrayList<Any> {
    val list = ArrayList<Any>()
    map[key] = list

    return list
  }

  fun mutablePropertyReference(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> {
    return Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))
  }
}
