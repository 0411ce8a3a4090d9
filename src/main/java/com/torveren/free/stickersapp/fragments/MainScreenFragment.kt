/*
 * Shows one category's sticker packs in a two-column grid and opens a detail screen when a pack is
 * tapped. newInstance puts the category name, the pack list and a position into a bundle. This
 * class overrides setArguments to read the list and the name back at once, so they are ready
 * before any view exists. onCreateView builds the adapter, registers this fragment as its click
 * callback and hands the list to it. It also wires the grid's span lookup, the scroll listener and
 * the more-packs button to helper classes. Taps come back through onItemClick, which goes on to
 * openPackDetail.
 */
package com.torveren.free.stickersapp.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torveren.free.stickersapp.R
import com.torveren.free.stickersapp.activity.PackDetailActivityD
import com.torveren.free.stickersapp.adapters.PackListAdapter
import com.torveren.free.stickersapp.callbacks.PackClickCallback
import com.torveren.free.stickersapp.models.Pack

class MainScreenFragment : Fragment(), PackClickCallback{
    /**
     * This property hides Fragment's own context and is filled only in onAttach, so getAppContext
     * and openPackDetail see null before attach.
     */
    private var context : Context? = null
    var packList : ArrayList<Pack>? = null
        private set
    var adapter: PackListAdapter? = null
        private set
    var categoryName : String? = null
        private set

    fun getAppContext() =  context

    override fun setArguments(args: Bundle?) {
        super.setArguments(args)
        // Both values are read from the arguments under the keys that newInstance writes.
        // A null bundle leaves both null.
        packList = args?.getParcelableArrayList<Pack>("packList")
        categoryName = args?.getString("categoryName")
        // When newInstance calls this, no adapter exists yet and the call is skipped. It only
        // reaches an adapter if arguments are set after onCreateView has built one.
        adapter?.setPacks(packList)
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context=context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        var rootView : View ? =  inflater.inflate(R.layout.fragment_main_screen_d, container, false)
        var rv : RecyclerView
        // Reading a string resource needs an attached fragment, so this can only run once the view
        // is being created.
        var adUnitId : String = getString(R.string.main_native_id)
        adapter = PackListAdapter(adUnitId ,this)
        //Setting this fragment to get the event when pack is clicked
        adapter?.setPackClickListener(this)
        // packList may still be null here if no arguments were set.
        adapter?.setPacks(packList)
        var layoutManager =  GridLayoutManager(getContext() ,2)
        // The lookup is given this fragment and decides per cell how many of the two columns it
        // takes.
        layoutManager.setSpanSizeLookup(MorePacksSpanSizeLookup(this))
        rv = rootView!!.findViewById(R.id.rvPackList)
        rv.setLayoutManager(layoutManager)
        rv.setAdapter(adapter)
        rv.addOnScrollListener(MorePacksScrollListener(rootView!!));
        rootView!!.findViewById<Button>(R.id.btnMorePacks).setOnClickListener(MorePacksClickListener(this))
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onItemClick(pack: Any?, position: Int) {
        if (position > 0) {
            position % 2
        }
        // The position plays no part in which pack opens; the object passed in is opened.
        openPackDetail(pack)
    }

    private fun openPackDetail(pack: Any?) {
        //Intent to jump to pack detail screen
        val intentToPackDetail = Intent(context, PackDetailActivityD::class.java)
        // The cast throws if pack is null or is not a Pack.
        intentToPackDetail.putExtra("pack", pack as Pack)
        startActivity(intentToPackDetail)
    }

    companion object {
        @JvmStatic
        fun newInstance(position : Int, categoryName: String, packList : ArrayList<Pack>) : Fragment{
            val fragment = MainScreenFragment()
            val args = Bundle()
            // setArguments never reads the position back, so it stays only in the bundle.
            args.putInt("position", position)
            args.putString("categoryName", categoryName)
            args.putParcelableArrayList("packList",packList)
            // The bundle goes straight to setArguments, which restores packList and categoryName
            // from the keys written above.
            fragment.setArguments(args)
            return  fragment
        }
    }
}
