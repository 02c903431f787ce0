/*
 * Plain mutable holder for a context, a title and a dialog.
 */
package at.galvevio.android.meina1.ui.core;

import android.content.Context;

public final class DialogHolder {

	public Context context;
	public String title;
	public androidx.appcompat.app.AlertDialog dialog;
}
