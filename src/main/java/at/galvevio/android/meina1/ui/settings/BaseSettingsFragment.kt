/*
 * Settings overlay screens built on this class show selectable rows in a vertical RecyclerView,
 * and subclasses supply the adapter, the rows, the title text and what to do with a chosen phone
 * number. setupViews binds the adapter and lets the subclass fill the rows. It then appends an
 * add-button row when the selected row is the entry row. After that, selectItem moves the
 * selection and adds or removes that trailing button as it goes. The list from getItems is changed
 * in place, and the notify calls use its indices for the adapter. A number arrives by typing
 * (onNumberChanged, setNumberAccepted) or from the contact picker, and refresh passes an accepted
 * number to onPhoneNumberSelected.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.Intent
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.list.ItemListAdapter
import app.list.ListButtonItem
import app.list.ListEditTextItem
import app.list.ListItem
import app.list.BaseListItem
import app.list.ListItemCallback
import app.ui.binding.OverlayScreenBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.BaseOverlayFragment
import at.galvevio.android.meina1.ui.widget.list.ButtonStyle
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.hideKeyboardForFragment
import at.galvevio.android.meina1.util.show2
import androidx.activity.result.contract.ActivityResultContracts

abstract class BaseSettingsFragment(val showFloatingButton: Boolean = false) : BaseOverlayFragment(), ListItemCallback {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so each use goes through a safe call and
     * does nothing outside the view's lifetime.
     */
    var binding: OverlayScreenBinding? = null

    abstract fun getTitleText(): String
    abstract val adapter: ItemListAdapter
    abstract fun populateItems()
    abstract fun getItems(): MutableList<BaseListItem>
    abstract fun onPhoneNumberSelected(phoneNumber: String)
    /**
     * Assigned only in setupViews when showFloatingButton is true; every read here sits behind the
     * same flag, and any other read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var floatingButtonItem: ListButtonItem


    /**
     * Registered as a property initializer so it exists before the fragment is created, as the
     * Activity Result API requires; results go to ContactPickResultListener with this fragment.
     */
    val pickPhoneLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ContactPickResultListener(this)
        )

    var hasPendingUpdate: Boolean = false

    override fun onItemDismissed() {
        // ACTION_PICK with the phone content type makes the picker offer phone-number entries
        // instead of whole contacts.
        val phonePickIntent = Intent(Intent.ACTION_PICK)
        phonePickIntent.type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
        pickPhoneLauncher.launch(phonePickIntent)
    }

    override fun onItemClicked(position: Int) {
        selectItem(position)
    }

    /**
     * Whether the number in the edit-text row passed its checks (parsed, valid, Austrian unless
     * international numbers are allowed), as its holder last reported.
     */
    var typedNumberAccepted: Boolean = false

    /**
     * The edit-text row reports every typed number; it is kept in the row's item, where the add
     * button reads it.
     */
    open fun onNumberChanged(number: String) {
        (getItems().find { it is ListEditTextItem } as? ListEditTextItem)?.text = number
    }

    open fun setNumberAccepted(accepted: Boolean) {
        typedNumberAccepted = accepted
    }

    /**
     * The contact icon of the edit-text row opens the contact picker.
     */
    open fun onButtonClicked() {
        onItemDismissed()
    }

    /**
     * Final, so every subclass shows the same OverlayScreenBinding layout.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = OverlayScreenBinding.inflate(inflater, container)
        return binding?.root
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the fragment holds no views once its view is destroyed.
        binding = null
    }

    override fun setupViews() {
        super.setupViews()

        secondaryArea?.gone()
        primaryArea?.show2()

        // The add button is created even when the view binding is not available
        if (showFloatingButton) {
            // The binding's action view is hidden while the add button is shown as a list row.
            binding?.actionView?.gone()
            floatingButtonItem = ListButtonItem(
                title = getString(R.string.settings_add_more),
                buttonStyle = ButtonStyle.MAIN_BIG,
                onClickListener = SettingsRefreshClickListener(this)
            )
        }

        binding?.let {
            with(it.recyclerView) {
                // The qualifier is needed because inside with(recyclerView) a bare adapter means
                // the RecyclerView's own property.
                adapter = this@BaseSettingsFragment.adapter
                layoutManager = LinearLayoutManager(
                    requireContext(),
                    LinearLayoutManager.VERTICAL,
                    false
                )
            }
        }

        populateItems()
        // populateItems must run first; if it leaves an entry row selected, the button is appended
        // at the end before the first submit.
        if (showFloatingButton) {
            val isAnySelected = getItems().any { it.isSelected }
            if (isAnySelected && getItems().find { it.isSelected } is ListEditTextItem) {
                getItems().add(floatingButtonItem)
            }
        }
        adapter.submitList(getItems())
    }

    /**
     * The add button: the number typed into the selected entry field is taken once its row accepted
     * it; else the row shows why not.
     */
    fun refresh() {
        // Returns silently when nothing is selected or the selected row is not an entry row.
        val entry = getItems().find { it.isSelected } as? ListEditTextItem ?: return
        if (!typedNumberAccepted) {
            entry.shouldShowError = true
            // Rebinding the row lets it show its error state.
            adapter.notifyItemChanged(getItems().indexOf(entry))
            return
        }
        // A null text is passed on as an empty string.
        onPhoneNumberSelected(entry.text.orEmpty())
    }

    fun selectItem(position: Int) {
        // An out-of-range position gives null, yet the old selection is still cleared and position
        // is still notified below.
        val selectedItem = getItems().getOrNull(position)
        // Tapping the row that is already selected changes nothing.
        selectedItem?.let { if (it.isSelected) return }

        getItems().find { it.isSelected }?.let { selectedItem ->
            selectedItem.isSelected = false
            adapter.notifyItemChanged(getItems().indexOf(selectedItem))
        }
        selectedItem?.isSelected = true
        if (selectedItem is ListItem) {
            hideKeyboardForFragment()
            if (showFloatingButton && getItems().last() is ListButtonItem) {
                getItems().removeAt(getItems().lastIndex)
                // After removal, size equals the removed button's old index: with 5 rows and the
                // button at 4, size becomes 4 and notifyItemRemoved(4) is sent.
                adapter.notifyItemRemoved(getItems().size)
            }
        }
        if (selectedItem is ListEditTextItem) {
            // Selecting the entry row puts the title text into it.
            selectedItem.text = getTitleText()
            // The button is appended only if it is not already last, and size - 1 is its new
            // index.
            if (showFloatingButton && getItems().last() !is ListButtonItem) {
                getItems().add(floatingButtonItem)
                adapter.notifyItemInserted(getItems().size - 1)
            }
        }

        adapter.notifyItemChanged(position)
    }
}
