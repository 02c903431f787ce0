package uihelpers

/**
 * The click binder under the name this package's callers use: viewhelpers.ViewClickBinder.
 */
typealias ViewClickBinder = viewhelpers.ViewClickBinder
