package at.galvevio.android.meina1.util

class NavAnimationBuilder : (n0.e_2) -> Unit {
    // Animation resource ids for enter, exit, pop enter and pop exit.
    override fun invoke(
        animBuilder: n0.e_2
      ) {
        animBuilder.a = 2130772029
        animBuilder.b = 2130772032
        animBuilder.c = 2130772028
        animBuilder.d = 2130772033
      }
}
