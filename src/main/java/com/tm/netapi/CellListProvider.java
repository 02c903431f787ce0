/*
 * Declares access to a raw list of cells, their count and a cell type.
 */
package com.tm.netapi;

import java.util.List;

public interface CellListProvider {
    List getCells();

    int getCellCount();

    int getCellType();
}
