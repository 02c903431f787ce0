package list

/** The list row model under the name the fc list screens use. */
typealias BaseListItem = app.list.BaseListItem
