package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root and one RecyclerView. The constructor stores both references and
 * performs no lookup.
 */
public final class LinearRecyclerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final RecyclerView list;

    public LinearRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
