package at.galvevio.android.meina1.ui.widget.list

/** The list rows under the names this package's callers import. */
typealias ListItem = app.list.ListItem
typealias ListTextItem = app.list.ListTextItem
typealias ListButtonItem = app.list.ListButtonItem
