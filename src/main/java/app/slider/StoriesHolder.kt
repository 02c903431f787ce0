package app.slider

import app.calbedex.model.StoryItemModel

/** The stories of the widget that opened the story viewer, in the widget's order. */
object StoriesHolder {
    @JvmStatic
    var stories: ArrayList<StoryItemModel> = ArrayList()
}
