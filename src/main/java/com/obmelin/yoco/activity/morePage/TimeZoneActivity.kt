/*
 * Shows a list of time zones from TimeZoneViewModel in a RecyclerView, with a toggled search bar
 * and item selection. onCreate requests the zones, and the list observer copies each emitted list
 * into mTimeZoneList. The adapter holds that list, so later emissions refresh it in place. The
 * search field trims and lowercases its text for searchTimeZone, and the close icon resets the
 * search with an empty string. Item taps arrive in onClickItem as positions for selectTimeZone,
 * and any mMessage shows a toast and then leaves the screen.
 */
package com.obmelin.yoco.activity.morePage

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.AnimationUtils

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import com.obmelin.yoco.OnClickHelper.PositionListener
import com.obmelin.yoco.R
import com.obmelin.yoco.adapter.TimeZoneAdapter
import com.obmelin.yoco.dataClass.TimeZoneModel
import com.obmelin.yoco.databinding.ActivityTimeZoneBinding
import com.obmelin.yoco.factory.TimeZoneFactory
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.helper.enum_.Duration
import com.obmelin.yoco.viewModel.TimeZoneViewModel

import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class TimeZoneActivity : AppCompatActivity(), PositionListener {

    private val TAG = "TimeZoneActivity"

    private var _binder: ActivityTimeZoneBinding? = null
    /**
     * Non-null access to the binding, set in onCreate; reading it before inflate throws.
     */
    private val binder get() = _binder!!
    lateinit var mTimeZoneViewModel: TimeZoneViewModel
    private val mCoroutineScope: MainCoroutineDispatcher = Dispatchers.Main
    /**
     * The adapter receives this list once. It is cleared and refilled rather than replaced, so
     * notifyDataSetChanged sees the new contents.
     */
    private val mTimeZoneList: MutableList<TimeZoneModel> = arrayListOf()
    private var mTimeZoneAdapter: TimeZoneAdapter? = null
    private val mViewHelper = ViewHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binder = ActivityTimeZoneBinding.inflate(layoutInflater)
        setContentView(binder.root)
        mTimeZoneViewModel =
            ViewModelProvider(this, TimeZoneFactory(application, mCoroutineScope)).get(
                TimeZoneViewModel::class.java
            )
        // Binding the view model with this activity as lifecycle owner lets the layout's
        // expressions observe its LiveData.
        binder.timeZoneViewModel = mTimeZoneViewModel
        binder.lifecycleOwner = this
        // The loader stays visible until the first list reaches the observer below.
        mTimeZoneViewModel.getTimeZones()
        binder.mTimeZoneToolbar.setNavigationOnClickListener { onBackPressed() }
        mTimeZoneViewModel.mMessage.observe(this) { message ->
            mViewHelper.showToastMessage(this, message, Duration.SHORT)
            // Every message, whatever its content, leaves the screen after the toast.
            onBackPressed()
        }
        mTimeZoneViewModel.mTimeZoneListObserver.observe(this) { timeZoneList ->
            binder.mTimeZoneLoader.visibility = View.GONE
            mTimeZoneList.clear()
            mTimeZoneList.addAll(timeZoneList)
            updateAdapter(mTimeZoneList)
        }
        // Scrolls the list to whatever position the view model emits.
        mTimeZoneViewModel.mTimeZoneListPositionObserver.observe(this) {
            binder.mTimeZoneRecycler.scrollToPosition(
                it
            )
        }
        searchBar()
    }

    private fun updateAdapter(pTimeZoneList: List<TimeZoneModel>) {
        try {
            // The first call builds the layout manager and adapter around pTimeZoneList. Later
            // calls only notify, which relies on pTimeZoneList being the same mTimeZoneList the
            // adapter already holds.
            if (mTimeZoneAdapter == null) {
                binder.mTimeZoneRecycler.apply {
                    layoutManager = LinearLayoutManager(this@TimeZoneActivity)
                    setHasFixedSize(true)
                    mTimeZoneAdapter = TimeZoneAdapter(pTimeZoneList, this@TimeZoneActivity)
                    adapter = mTimeZoneAdapter
                }
            } else {
                mTimeZoneAdapter!!.notifyDataSetChanged()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun searchBar() {
        binder.mTimeZoneSearchIv.setOnClickListener {
            mTimeZoneViewModel.timeZoneSearchEnabler(true)
            binder.mSearchLayout.animation =
                AnimationUtils.loadAnimation(this@TimeZoneActivity, R.anim.push_right_in)
        }
        binder.mSearchCloseIv.setOnClickListener {
            mTimeZoneViewModel.timeZoneSearchEnabler(false)
            binder.mSearchLayout.animation =
                AnimationUtils.loadAnimation(this@TimeZoneActivity, R.anim.push_right_out)
            // Resets the view model's search with an empty string. Clearing the field afterwards
            // also fires onTextChanged with empty text.
            mTimeZoneViewModel.searchTimeZone("")
            binder.mSearchEt.text?.clear()
        }
        binder.mSearchEt.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Example: the text "  Asia " becomes "asia". Locale.ROOT keeps the
                    // lowercasing independent of the device language.
                    val mSearchText =
                        binder.mSearchEt.text.toString().trim().lowercase(Locale.ROOT)
                    mTimeZoneViewModel.searchTimeZone(mSearchText)
                }

                override fun afterTextChanged(s: Editable?) {
                }

            }
        )
    }

    /**
     * Forwards the tapped adapter position unchanged to the view model.
     */
    override fun onClickItem(pPosition: Int) {
        mTimeZoneViewModel.selectTimeZone(pPosition)
    }
}
