/*
 * Collects columns of caption, unit, type and data strings under a table name and writes them into
 * a StringBuilder as nested brace-delimited fields. addColumn appends to four parallel lists and
 * bumps columnCount, which serialize uses to walk them by index.
 */
package com.tm.util;

import java.util.ArrayList;

@SuppressWarnings({"WeakerAccess"})
public class DataTable {

	public final String tableName;

	public final int dimension;
	// Public and mutable; serialize trusts it, so a value above the list sizes makes get(i) throw.
	public int columnCount;

	public final int rowsAuxStart;
	public final int rowsAuxEnd;
	public final ArrayList<String> captions = new ArrayList<>();
	public final ArrayList<String> units = new ArrayList<>();
	public final ArrayList<String> types = new ArrayList<>();
	public final ArrayList<String> values = new ArrayList<>();

	public DataTable(final String tableName, final int dimension, final int rowsAuxStart, final int rowsAuxEnd) {

		this.tableName = tableName;
		this.dimension = dimension;
		columnCount = 0;
		this.rowsAuxStart = rowsAuxStart;
		this.rowsAuxEnd = rowsAuxEnd;
	}

	public final void addColumn(final String caption, final String unit, final String type, final String data) {

		columnCount++;
		captions.add(caption);
		units.add(unit);
		types.add(type);
		values.add(data);
	}

	// Example: name "t", dimension 2, aux rows 0 and 0 and one column (c, u, s, d) give
	// gtable{v{1}name{t}dim{2,1}nRowsAuxStart{0}nRowsAuxEnd{0}col0{caption{c}unit{u}type{s}data{d}}}.
	// Braces inside values are copied unchanged.
	public final void serialize(final StringBuilder s) {

		s.append("gtable{");
		s.append("v{1}name{");
		s.append(tableName);
		s.append("}dim{");
		s.append(dimension);
		s.append(",");
		s.append(columnCount);
		s.append("}");
		s.append("nRowsAuxStart{");
		s.append(rowsAuxStart);
		s.append("}");
		s.append("nRowsAuxEnd{");
		s.append(rowsAuxEnd);
		s.append("}");

		for (int i = 0; i < columnCount; ++i) {

			s.append("col");
			s.append(i);
			s.append("{caption{");
			s.append(captions.get(i));
			s.append("}unit{");
			s.append(units.get(i));
			s.append("}type{");
			s.append(types.get(i));
			s.append("}data{");
			s.append(values.get(i));
			s.append("}}");
		}

		s.append("}");
	}
}
