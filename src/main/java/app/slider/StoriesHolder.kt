package app.slider

import app.calbedex.model.StoryItem2

/** The stories of the widget that opened the story viewer, in the widget's order. */
object StoriesHolder {
    @JvmStatic
    var stories: ArrayList<StoryItem2> = ArrayList()
}
