/*
 * Backs an auto-complete list with words kept in SharedPreferences under "comp": init loads them,
 * addRecent moves words to the front, and writeItems saves them. The filter copies the full list
 * once into filterCache, matches the text after the first space against it, and replaces items
 * with the matches. getItem adds back the text before that space. lock guards the copies and edits
 * shared by the filter's worker thread and addRecent.
 */
package app.sessions

import android.content.Context
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import java.util.Locale

class CompletionAdapter(context: Context, pref: SharedPreferences) : BaseAdapter(), Filterable
{
    private var items = ArrayList<String>()
    private val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    private var filter: CompletionFilter? = null
    private var prefix = ""
    private var filterCache: ArrayList<String>? = null
    private val lock = Object()


    private inner class CompletionFilter : Filter()
    {
        override fun performFiltering(constraint: CharSequence?): FilterResults
        {
            val result = FilterResults()

            // The first run snapshots items as the full list; later runs keep filtering that
            // snapshot, because items is replaced by matches.
            val list = filterCache ?: synchronized(lock) { ArrayList(items).also { filterCache = it } }

            val query = constraint?.toString().orEmpty()

            val firstSpace = query.indexOf(' ')

            // True for an empty query (-1+1 == 0) or one ending at its first space, e.g. "go "
            // gives 3 == 2+1; the whole list is then returned and prefix is left unchanged.
            if(query.length == firstSpace + 1)
                return synchronized(lock) { ArrayList(list) }.let { result.values = it; result.count = it.size; result }

            val prefixLength = firstSpace + 1

            val search = query.substring(prefixLength).uppercase(Locale.ENGLISH)

            // For "go fo" the prefix is "go " and the search is "FO"; with no space the whole
            // query is searched and the prefix is empty.
            this@CompletionAdapter.prefix = if(firstSpace == -1) "" else query.substring(0, prefixLength)

            val stringItems = synchronized(lock) { ArrayList(list) }

            val newItems = ArrayList<String>()

            for(item in stringItems)
            {
                if(item.uppercase(Locale.ENGLISH).contains(search))
                    newItems.add(item)
            }

            result.values = newItems
            result.count = newItems.size
            return result
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults)
        {
            items = results.values as ArrayList<String>? ?: ArrayList()

            if(results.count > 0)
                notifyDataSetChanged()
            else
                notifyDataSetInvalidated()
        }
    }

    fun writeItems(edit: SharedPreferences.Editor)
    {
        // Saves at most the first 255 items of the whole list (the filter's copy once there is
        // one, as in addRecent), one per line, for init to split back.
        edit.putString("comp", (filterCache ?: items).let { it.subList(0, Math.min(it.size, 255)) }.fold("") { str, item -> str + "\n     $item\n     \n     ".trimIndent() })
    }

    init
    {
        // Splits the newline-separated string that writeItems stores, skipping empty pieces such
        // as the one after the trailing newline.
        for(item in (pref.getString("comp", null) ?: "").split("\n"))
            if(item.isNotEmpty())
                items.add(item)
    }

    override fun getCount() = items.size

    override fun getFilter(): Filter = filter ?: CompletionFilter().also { filter = it }

    // Puts back the text before the first space, so the chosen entry replaces only what followed
    // it.
    override fun getItem(position: Int) = prefix + items[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View
    {
        val view = convertView ?: inflater.inflate(R.layout.text_item, parent, false)
        (view as TextView).text = items[position]
        return view
    }

    fun addRecent(str: String)
    {
        synchronized(lock) {
            for (item in str.split(" ", "\n"))
                if (item.isNotEmpty()) {
                    // Edits the full-list snapshot once filtering has made one, because items may
                    // hold only matches.
                    val cache = filterCache ?: items
                    cache.remove(item)
                    // A repeat is removed first, then the list is capped: at 255 entries index 254
                    // is dropped, and the new word goes to index 0.
                    while (cache.size >= 255)
                        cache.removeAt(254)
                    cache.add(0, item)
                }
        }

        notifyDataSetChanged()
    }
}
