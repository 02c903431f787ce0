/*
 * Holds the database, three insert adapters built over it, and converter instances; the callables
 * and lambdas that take a WidgetDao use this as shared state. Each adapter is given this dao and
 * the database. The converter fields are initialised before the constructor body runs, so they are
 * already set when the adapters are built.
 */
package app.stories.dao;

import com.calbedex.android_sdk.db.CytezoDatabase_Impl;

import convert.DateConverter;
import convert.CsvConverter;

public final class WidgetDao extends StoryRepository {

    public final CytezoDatabase_Impl database;

    public final StoryInsertAdapter widgetInsertAdapter;

    public final PresentationInsertAdapter itemInsertAdapter;

    public final SeenInsertAdapter additionalInsertAdapter;

    public final CsvConverter listConverter = new CsvConverter();
    public final DateConverter dateConverter = new DateConverter();

    public WidgetDao(CytezoDatabase_Impl database) {
        this.database = database;
        widgetInsertAdapter = new StoryInsertAdapter(this, database);
        itemInsertAdapter = new PresentationInsertAdapter(this, database);
        additionalInsertAdapter = new SeenInsertAdapter(this, database);
    }
}
