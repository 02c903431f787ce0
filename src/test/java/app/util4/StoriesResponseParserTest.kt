/*
 * Tests parseStoriesResponse against a JSON answer from the backend. One answer has a widget and
 * two stories; the other lacks the stories array and must throw. Each test resets the app
 * afterwards.
 */
package app.util4

import at.galvevio.android.meina1.resetApp
import com.calbedex.android_sdk.shared.StoryType
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stories carousel reads a widget's stories from the backend's answer. */
@RunWith(RobolectricTestRunner::class)
class StoriesResponseParserTest {

    @After
    fun tearDown() = resetApp()

    /**
     * The stories differ on purpose: only the first has tags and published, and only the second
     * has storyType. The config block is present but never asserted.
     */
    private val answer = """
        {"widget": {"id": 1001, "name": "Dashboard stories", "type": "carousel"},
         "stories": [
           {"id": 2001, "handle": "neue-tarife", "name": "Neue Tarife", "tags": ["pinned"], "published": true},
           {"id": 2002, "handle": "roaming", "name": "Roaming", "storyType": "AD"}
         ],
         "config": {"mode": "mobile", "baseTemplateLastHash": "1"}}
    """

    @Test
    fun readsTheWidgetsStoriesInOrder() {
        val response = parseStoriesResponse(JSONObject(answer))

        assertEquals(1001L, response.widget!!.id)
        // The stories keep the order of the JSON array.
        assertEquals(listOf("neue-tarife", "roaming"), response.stories!!.map { it.handle })
        assertEquals(listOf("pinned"), response.stories!![0].tags)
        // The text "AD" is read as the StoryType enum value.
        assertEquals(StoryType.AD, response.stories!![1].storyType)
    }

    @Test(expected = JSONException::class)
    fun anAnswerWithoutStoriesFailsWhole() {
        // A missing stories key makes the whole parse throw JSONException instead of yielding an
        // empty list.
        parseStoriesResponse(JSONObject("""{"widget": {"id": 1001}}"""))
    }
}
