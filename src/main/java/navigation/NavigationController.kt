package navigation

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import at.galvevio.android.meina1.R

/** The navigation controller of the activity's fragment container. */
fun Activity.getNavigationController(): NavController = findNavController(R.id.fragment_container_view)
