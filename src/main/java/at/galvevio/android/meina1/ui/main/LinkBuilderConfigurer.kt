package at.galvevio.android.meina1.ui.main

internal class LinkBuilderConfigurer(private val fragment: MoreFragment) : Ga.a_2() {

    override fun a(builder: Ga.e_2) {
        // Each builder gets its own handler, wired to this fragment.
        builder.d = LinkClickHandler(fragment, this, builder)
    }
}
