package list

/** The list rows under the names this package's callers import. */
typealias ListItem = app.list.ListItem
typealias ListNotificationItem = app.list.ListNotificationItem
typealias ListWebViewItem = app.list.ListWebViewItem
