package app.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Subclasses supply each row's text through getItemText. A textViewResId of 0 means the inflated
 * root itself must be a TextView.
 */
abstract class ModelArrayAdapter<T>(
    context: Context,
    private val layoutResId: Int,
    private val textViewResId: Int,
    objects: List<T>
) : ArrayAdapter<T>(context, layoutResId, textViewResId, objects) {

    private val inflater = LayoutInflater.from(context)

    abstract fun getItemText(position: Int): String

    private fun inflateItemView(convertView: View?, parent: ViewGroup): View {
        var view = convertView
        if (view == null) {
            view = inflater.inflate(layoutResId, parent, false)
            // Keep the item's text view in the tag so it is looked up only once
            view.tag = findTextView(view)
        }
        return view
    }

    private fun findTextView(view: View): TextView {
        return try {
            if (textViewResId == 0) {
                //  If no custom textViewResId is set, assume the main view inflated is the textView
                view as TextView
            } else {
                view.findViewById(textViewResId)
                    ?: throw RuntimeException(
                        "Failed to find view with ID "
                                + context.resources.getResourceName(textViewResId)
                                + " in item layout"
                    )
            }
        } catch (e: ClassCastException) {
            // A ClassCastException from the cast above is rethrown with a clearer message, keeping
            // the cause.
            throw IllegalStateException("ModelArrayAdapter requires the resource ID to be a TextView", e)
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = inflateItemView(convertView, parent)

        // The tag holds the TextView stored at inflation. A convertView not inflated by this
        // adapter would fail this cast.
        val text = view.tag as TextView
        // Set the text supplied by the subclass
        text.text = getItemText(position)

        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = inflateItemView(convertView, parent)

        val text = view.tag as TextView
        // Set the text supplied by the subclass
        val item = getItemText(position)
        text.text = item

        // Remove the left padding of the item view
        view.setPadding(0, view.paddingTop, view.paddingRight, view.paddingBottom)
        return view
    }

}
