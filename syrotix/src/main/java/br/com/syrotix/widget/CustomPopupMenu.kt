package br.com.syrotix.widget

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat

import br.com.syrotix.databinding.SingleClickBinder
import br.com.syrotix.genericmodel.R

abstract class CustomPopupMenu<T>(private val view: View, private val action: (T) -> Unit) {

    /**
     * Built during the base constructor, so getPopupItemsLayoutRes runs before subclass fields are
     * set and must not depend on them.
     */
    protected val popupWindow: PopupWindow = PopupWindow(
        LayoutInflater.from(view.context).inflate(R.layout.popup_menu, null),
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {

        // A background drawable lets touches outside dismiss the window; transparent keeps the
        // layout's own look.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        isOutsideTouchable = true

        //add a Layout to PopupWindow

        contentView.findViewById<ViewGroup>(R.id.menu_item).also {
            LayoutInflater.from(view.context).inflate(getPopupItemsLayoutRes(), it)
        }
    }

    /**
     * @param id the specific id from a View on the custom popup item layout
     * @param item the item that will be used to trigger the action when the view is clicked
     */

    fun bindViewWithMenuItem(@IdRes id: Int, item: T) {

        // The id must exist in the items layout; a missing view makes findViewById return null and
        // this call throw.
        SingleClickBinder.setOnSingleClick(popupWindow.contentView.findViewById<View>(id), {
            // Dismiss comes first so the popup is already gone when the action runs.
            popupWindow.dismiss()
            action(item)
        })
    }

    //for turn the item visible or not

    fun visibleMenuItem(@IdRes id: Int, value: Boolean) {

        popupWindow.contentView.run {

            this.findViewById<View>(id).visibility = if (value) View.VISIBLE else View.GONE
        }
    }

    fun enableMenuItem(@IdRes id: Int, value: Boolean) {

        popupWindow.contentView.run {

            this.findViewById<TextView>(id).isEnabled = value
        }
    }

    fun changecolor(@IdRes id: Int, @ColorRes color: Int) {

        popupWindow.contentView.run {

            this.findViewById<TextView>(id)
                .setTextColor(ContextCompat.getColor(popupWindow.contentView.context, color))

        }
    }

    fun changeText(@IdRes id: Int, text: String) {

        popupWindow.contentView.run {

            this.findViewById<TextView>(id).text = text
        }
    }

    fun show() {
        popupWindow.showAsDropDown(view)
    }

    //knows the (specific) custom layout to be used when showing a PopupWindow
    @LayoutRes
    protected abstract fun getPopupItemsLayoutRes(): Int
}
