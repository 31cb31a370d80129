package com.obmelin.yoco.activity.morePage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obmelin.yoco.R
import com.obmelin.yoco.adapter.PeersAdapter
import com.obmelin.yoco.databinding.ActivityPeersBinding
import com.obmelin.yoco.factory.PeersFactory
import com.obmelin.yoco.network.pojo.peers.PeersEntries
import com.obmelin.yoco.viewModel.PeersViewModel
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class PeersActivity : AppCompatActivity() {
    private val TAG = "PeersActivity"

    private var _binder: ActivityPeersBinding? = null

    /**
     * Throws if read before onCreate or after onDestroy.
     */
    private val binder get() = _binder!!

    lateinit var mPeersViewModel: PeersViewModel

    private val mCoroutineScope: MainCoroutineDispatcher = Dispatchers.Main

    private val mPeersList: MutableList<PeersEntries> = mutableListOf()

    private var mPeerAdapter: PeersAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binder = ActivityPeersBinding.inflate(layoutInflater)
        setContentView(binder.root)

        binder.mPeersToolbar.setNavigationOnClickListener {
            onBackPressed()
        }

        //Initialised the view model.
        val factory = PeersFactory(application, mCoroutineScope)
        mPeersViewModel = ViewModelProvider(this, factory).get(PeersViewModel::class.java)

        binder.peersViewModel = mPeersViewModel

        // Lets LiveData used in the layout's binding expressions update the views while this
        // screen is active.
        binder.lifecycleOwner = this

        //Fetch and displays total peers details added the list.
        mPeersViewModel.fetchAllPeers()

        // Each emission replaces the whole list, and an empty result still hides the progress bar.
        mPeersViewModel.mPeersListObserver.observe(this, Observer {
            binder.mPeersProgressBar.visibility = View.GONE
            // Refilled in place because this same list instance is handed to the adapter on first
            // use.
            mPeersList.clear()
            mPeersList.addAll(it)
            //To show and hide the search button.
            invokeSearchButton()
            //To update the adapter.
            updateAdapter()
        })

        // A failed fetch shows its message.
        mPeersViewModel.mMessage.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
        }

        //search and filter the clocked in peers details.
        searchClockedInPeers()
    }

    //To initiate and update the adapter.
    private fun updateAdapter() {
        // The first result sets up the layout manager and adapter; later results only redraw them.
        if (mPeerAdapter == null) {
            binder.mPeersRv.apply {
                layoutManager = LinearLayoutManager(this@PeersActivity)
                setHasFixedSize(true)
                mPeerAdapter = PeersAdapter(mPeersList, application)
                adapter = mPeerAdapter
            }
        } else {
            mPeerAdapter?.notifyDataSetChanged()
        }
    }

    //To display the search layout.
    fun searchPeers(pView: View) {
        mPeersViewModel.invokeSearchBar(true)
        binder.mSearchLayout.animation =
            AnimationUtils.loadAnimation(this, R.anim.push_right_in)
    }

    //To display the toolbar layout again.
    fun cancelSearch(pView: View) {
        // Leaving search restores the full list, whatever was typed.
        mPeersViewModel.invokeSearchBar(false)
        binder.mSearchLayout.animation =
            AnimationUtils.loadAnimation(this, R.anim.push_right_out)
        //Updating the adapter with total peers.
        mPeersViewModel.showAllPeers()
    }

    //To clear the text in edit text using right drawable.
    fun clearSearch(pView: View) {
        // Clearing the text fires the search watcher with an empty query.
        if (!binder.mPeersSearchEt.text.isNullOrBlank()) {
            binder.mPeersSearchEt.text?.clear()
        }
    }

    //To display the empty layout and hide the search button .
    fun invokeSearchButton() {
        // An empty list hides the search icon; a non-empty list leaves its visibility as it is.
        if (mPeersList.isEmpty()) {
            binder.mPeersNotFoundTv.visibility = View.VISIBLE
            binder.mPeersSearchIv.visibility = View.GONE
        } else {
            binder.mPeersNotFoundTv.visibility = View.GONE
        }
    }

    //To search the clocked in peers by name .
    private fun searchClockedInPeers() {
        binder.mPeersSearchEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val mSearchText = binder.mPeersSearchEt.text.toString().trim()
                // Trimmed and lowercased with the root locale so the query does not depend on the
                // device language, e.g. " Anna " becomes "anna".
                val mSearch = mSearchText.lowercase(Locale.ROOT)
                mPeersViewModel.searchPeers(mSearch)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the view references; binder must not be read after this.
        _binder = null
    }
}
