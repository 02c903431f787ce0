package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a RelativeLayout root with a RecyclerView and a nested content binding. getRoot
 * always returns rootView.
 */
public final class RecyclerLayoutBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final DoubleRelativeBinding content;
    @NonNull
    public final RecyclerView list;

    /**
     * Stores the three references unchanged. No lookup or check happens here.
     */
    public RecyclerLayoutBinding(@NonNull RelativeLayout rootView,
         DoubleRelativeBinding content,
         RecyclerView list) {
        this.rootView = rootView;
        this.content = content;
        this.list = list;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
