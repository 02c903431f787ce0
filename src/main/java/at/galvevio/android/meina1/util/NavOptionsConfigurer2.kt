/*
 * Wraps a caller's n0.o0_2 setup lambda so that NavAnimationBuilder is always applied first.
 */
package at.galvevio.android.meina1.util

class NavOptionsConfigurer2(
    @JvmField val configure: (n0.o0_2) -> Unit
) : (n0.o0_2) -> Unit {
    override fun invoke(
        navOptionsBuilder: n0.o0_2
      ) {
        navOptionsBuilder.a(NavAnimationBuilder())
        // This runs after the animation block is passed to a, so the caller's settings are applied
        // last.
        configure.invoke(navOptionsBuilder)
      }
}
