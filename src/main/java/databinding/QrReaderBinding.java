/*
 * Wraps an already created view tree whose LinearLayout root holds a CameraSourcePreview and a
 * Button. There is no inflate method, so callers must supply the root themselves. bind checks the
 * camera preview before the button and reports the first one missing by its resource name.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;
import at.galvevio.android.meina1.ui.qr.CameraSourcePreview;

public final class QrReaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final Button button;

  public QrReaderBinding(@NonNull LinearLayout rootView, @NonNull CameraSourcePreview cameraPreview, @NonNull Button button) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.button = button;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrReaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for the message: with both views absent the exception names
      // camera_preview, since the search stops at the first failure.
      id = R.id.camera_preview;
      CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      return new QrReaderBinding((LinearLayout) rootView, cameraPreview, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
