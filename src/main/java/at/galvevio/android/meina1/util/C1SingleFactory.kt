package at.galvevio.android.meina1.util

class C1SingleFactory : (qd.a_2, md.a_2) -> C1.c_2 {
    override fun invoke(scope: qd.a_2, parameters: md.a_2): C1.c_2 = C1.c_2()
}
