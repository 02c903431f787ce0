/*
 * Captures a dao, a widget id, a tag list, a name and a content type. StoryRepository.pruneStories
 * can then be called later as a function whose only argument is the coroutine continuation.
 */
package app.stories.dao;

import com.calbedex.android_sdk.shared.CyteZoWidgetContentType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class WidgetContentTypeLambda implements Function1<Continuation<? super Unit>, Object> {
    public final CyteZoWidgetContentType contentType;
    public final WidgetDao dao;
    public final List<String> tags;
    public final String name;
    public final long widgetId;

    public WidgetContentTypeLambda(final WidgetDao dao, final long widgetId, final List<String> tags, final String name, final CyteZoWidgetContentType contentType) {
        this.dao = dao;
        this.widgetId = widgetId;
        this.tags = tags;
        this.name = name;
        this.contentType = contentType;
    }

    @Override
    public final Object invoke(final Continuation<? super Unit> continuation) {
        // The continuation is passed straight through and the call's value is returned as is. That
        // value may be the coroutine suspension marker rather than a finished result, so callers
        // must handle it that way.
        return StoryRepository.pruneStories(
                (WidgetDao)this.dao, this.widgetId, this.tags, this.name, this.contentType, (Continuation)continuation);
    }
}
