/*
 * Adapter that renders SwipeOption entries as rows showing the option's name and a status
 * indicator. Success shows a green success icon, failure a red error icon, and an ongoing option a
 * progress bar with the icon hidden. Rows are reused through the offered view, and each of the
 * three statuses sets both the icon and the progress bar visibility.
 */
package at.galvevio.android.meina1.ui.swipe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import at.galvevio.android.meina1.R;

import androidx.core.content.ContextCompat;

import java.util.List;

import options.SwipeOption;

public final class SwipeStatusAdapter extends ArrayAdapter<SwipeOption> {
    /**
     * The layout ID goes to ArrayAdapter, but getView inflates swipe_status_row_item itself.
     */
    public SwipeStatusAdapter(@NonNull Context context, int i, @NonNull List<SwipeOption> objects) {
        super(context, i, objects);
    }

    @NonNull
    @Override
    public final View getView(int i, @Nullable View view, @NonNull ViewGroup parent) {
        Context context = getContext();
        // Inflate only when no row is offered for reuse; a recycled row keeps its old icon and
        // visibility until the switch below overwrites them.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.swipe_status_row_item, parent, false);
        }
        SwipeOption item = getItem(i);
        TextView textView = (TextView) view.findViewById(R.id.swipe_status_row_item_text);
        textView.setText(item.getName());
        ImageView imageView = (ImageView) view.findViewById(R.id.swipe_status_row_item_icon);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.swipe_status_row_item_progress);
        // Switching on a null status throws NullPointerException; a status outside these three
        // cases leaves the row as it was.
        switch (item.getStatus()) {
            case SUCCESSFUL:
                imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_success));
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.success_green));
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
            case FAILED:
                imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_error_filled));
                imageView.setColorFilter(ContextCompat.getColor(context, R.color.red));
                imageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                break;
            case ONGOING:
                imageView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
        return view;
    }
}
