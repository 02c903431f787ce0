package app.widget

/** A local style for the widget; StoriesView refuses it (the local styles are deprecated). */
class WidgetTitleStyle
