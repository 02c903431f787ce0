/*
 * Adapts the dao's loadAdConfigs to a Kotlin one-argument function. invoke forwards the id-keyed
 * LongSparseArray to the dao and returns Unit, so the loader can be passed where a Function1 is
 * needed.
 */
package app.stories.dao;

import androidx.collection.LongSparseArray;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ItemMapLambda implements Function1<LongSparseArray, Unit> {
    public final StoryDaoImpl dao;

    public ItemMapLambda(final StoryDaoImpl dao) {
        this.dao = dao;
    }

    @Override
    public final Unit invoke(final LongSparseArray relations) {
        dao.loadAdConfigs(relations);
        return Unit.INSTANCE;
    }
}
