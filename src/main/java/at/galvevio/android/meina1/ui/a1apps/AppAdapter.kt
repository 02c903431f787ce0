/*
 * Binds each AppModel to a list row showing an icon, a name, a description and an action button.
 * The button is chosen per row. An installed package gets the open label, a missing package with a
 * non-empty appUrl gets the install label, and a null or empty appUrl hides the button. The
 * resulting label, or null, goes to AppLaunchClickListener, and a tap on the row is bound through
 * TextViewClickListener to that button.
 */
package at.galvevio.android.meina1.ui.a1apps

import analytics2.AnalyticsHelper
import android.content.Context
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.util.TelephonyUtils
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.AppController
import at.galvevio.android.meina1.providers.common.model.a1apps.AppModel
import locator.ServiceLocator
import views.bind

class AppAdapter(
    context: Context,
    apps: MutableList<AppModel>
) : ArrayAdapter<AppModel>(context, R.layout.item_app_list, apps) {

    /**
     * These are fetched once per adapter and left public. getView does not use them itself.
     */
    val appController = ServiceLocator.get(AppController::class.java)
    val analyticsTracker = ServiceLocator.get(AnalyticsHelper::class.java)
    /**
     * Button labels are resolved once at construction instead of once per row.
     */
    private val packageManager = context.packageManager
    private val installLabel = context.resources.getString(R.string.app_install_button_label)
    private val openLabel = context.resources.getString(R.string.app_open_button_label)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // 1. Create, Recycle or Update the View
        val view = convertView
            ?: LayoutInflater.from(context).inflate(R.layout.item_app_list, parent, false)

        // 2. Get the data item for this position
        val app = getItem(position)!!


        // 3. Lookup views and populate the data
        val icon = view.findViewById<ImageView>(R.id.image)!!
        // With no bitmap, the icon is cleared so a recycled row does not keep its previous icon.
        icon.setImageBitmap(app.icon)
        view.findViewById<TextView>(R.id.name)!!.text = app.name
        view.findViewById<TextView>(R.id.description)!!.text = app.description

        val actionButton = view.findViewById<TextView>(R.id.action_button)!!
        // Open is assumed first and is replaced only if the package lookup fails.
        var buttonLabel: String? = openLabel
        try {
            // appUrl is used as the package name. A null appUrl fails the !! and lands in the
            // NullPointerException branch.
            packageManager.getPackageInfo(app.appUrl!!, 1)
            actionButton.visibility = View.VISIBLE
            actionButton.text = buttonLabel

        } catch (e: PackageManager.NameNotFoundException) {
            // The package is not installed. An app with a non-empty appUrl is offered for
            // installation, and any other app gets no button.
            if (TelephonyUtils.isNotEmpty(app.appUrl)) {
                actionButton.visibility = View.VISIBLE
                buttonLabel = installLabel
                actionButton.text = buttonLabel
            } else {
                actionButton.visibility = View.GONE
                buttonLabel = null
            }
        } catch (e:NullPointerException){
            actionButton.visibility = View.GONE
            buttonLabel = null
        }
        // The listener receives the final label, which is null whenever the button is hidden.
        actionButton.bind(AppLaunchClickListener(this, app, buttonLabel))
        // Row taps are wired to the action button, which is bound even when it is hidden.
        view.bind(TextViewClickListener(actionButton))

        // 4. Return the completed view to render on screen
        return view
    }
}
