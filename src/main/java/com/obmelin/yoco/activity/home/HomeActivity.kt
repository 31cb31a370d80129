/*
 * Hosts a three-tab bottom-navigation screen with hours, reports and more fragments. All three
 * live in one container and are switched by showing one and hiding the others, rather than
 * replacing them. onCreate adds them once under fixed tags, or recovers them after recreation.
 * Each bottom bar selection passes its index through getFragmentPosition, which records it in
 * mLastPosition and reports whether the move goes to the same or a higher index. navigateTo then
 * builds one transaction whose slide direction follows that flag and puts it on the back stack,
 * while the back handlers either return to hours or finish the activity.
 */
package com.obmelin.yoco.activity.home

import android.os.Bundle
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.obmelin.yoco.Interface.DeviceStatus
import com.obmelin.yoco.R
import com.obmelin.yoco.Util.NavigationHost
import com.obmelin.yoco.databinding.ActivityHomeBinding
import com.obmelin.yoco.fragment.HoursFragment
import com.obmelin.yoco.fragment.MoreFragment
import com.solrenia.reportsdetails.ui.fragment.ReportsFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

///////////////////////////////////////////////////////////////////////////
// CLASS DESCRIPTION                                                     //
///////////////////////////////////////////////////////////////////////////
/*Have the list of bottom navigation bar options & based on the user action FragmentManager will handle the animation*/
class HomeActivity : AppCompatActivity(), NavigationHost, DeviceStatus {

    private val TAG = "HomeActivity"

    /**
     * Index of the tab currently shown: 0 hours, 1 reports, 2 more. getFragmentPosition rewrites
     * it on each navigation, onCreate restores it after recreation, and onBackPressed and
     * onKeyDown read it to choose between returning to hours and finishing.
     */
    private var mLastPosition: Int = 0
    /**
     * Initialized when the activity instance is constructed; the same manager serves the tag
     * lookups in onCreate and every transaction built in navigateTo.
     */
    private val mFragmentManager: FragmentManager = supportFragmentManager

    /**
     * These lateinit fields are assigned only in onCreate; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mHomeBinder: ActivityHomeBinding
    lateinit var mHoursFragment: HoursFragment
    lateinit var mReportsFragment: ReportsFragment
    lateinit var mMoreFragment: MoreFragment
    lateinit var mBottomNavigationView: BottomNavigationView

    ///////////////////////////////////////////////////////////////////////////
    // LIFE CYCLE METHODS                                                    //
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mHomeBinder = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(mHomeBinder.root)

        // Initialize Fragments; after a recreation the fragment manager has restored them, with
        // the one shown, so they are taken from it and not added again.
        mHoursFragment = mFragmentManager.findFragmentByTag("HoursFragment") as? HoursFragment ?: HoursFragment()
        mReportsFragment = mFragmentManager.findFragmentByTag("ReportsFragment") as? ReportsFragment ?: ReportsFragment()
        mMoreFragment = mFragmentManager.findFragmentByTag("MoreFragment") as? MoreFragment ?: MoreFragment()

        mBottomNavigationView = mHomeBinder.lBottomNavigationView

        // Position -1 adds all fragments to the container and shows the hours fragment
        val isNextFragment = getFragmentPosition(0)
        // On first launch getFragmentPosition(0) has just stored 0 and returned true, though
        // position -1 does not use the flag. After recreation the current tab is the restored
        // fragment that is not hidden, so a visible reports fragment gives mLastPosition 1.
        if (savedInstanceState == null) navigateTo(mHoursFragment, isNextFragment, -1)
        else mLastPosition = listOf(mHoursFragment, mReportsFragment, mMoreFragment).indexOfFirst { !it.isHidden }

        // Returning true lets the bar mark the tapped item as selected; returning false for an
        // unknown id leaves the selection as it was.
        mBottomNavigationView.setOnNavigationItemSelectedListener { item ->
            val isNextFragment: Boolean
            when (item.itemId) {
                R.id.bottom_nav_hours -> {
                    // getFragmentPosition must run before navigateTo because it overwrites
                    // mLastPosition. For example, tapping hours while on more (2) yields false, so
                    // hours slides in from the left.
                    isNextFragment = getFragmentPosition(0)
                    navigateTo(mHoursFragment, isNextFragment, 0)
                }
                R.id.bottom_nav_reports -> {
                    isNextFragment = getFragmentPosition(1)
                    navigateTo(mReportsFragment, isNextFragment, 1)
                }
                R.id.bottom_nav_more -> {
                    isNextFragment = getFragmentPosition(2)
                    navigateTo(mMoreFragment, isNextFragment, 2)
                }

                else -> {
                    return@setOnNavigationItemSelectedListener false
                }
            }
            true
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // IMPLEMENTATION METHODS                                                //
    ///////////////////////////////////////////////////////////////////////////

    override fun updatedDeviceStatus(pDeviceStatus: Boolean) {
    }

    /**
     *  Shows the fragment for the given position and hides the others;
     *  any other position adds all fragments to the container
     * */
    override fun navigateTo(
        pFragment: Fragment,
        pIsBottomNavChanged: Boolean,
        pPosition: Int
    ) {
        // All show and hide steps below go into this one transaction, so they take effect together
        // when it is committed.
        val fragmentTransaction = mFragmentManager.beginTransaction()

        when (pPosition) {

            0 -> {
                // True means the new index is not lower than the previous one, which includes
                // reselecting the same tab. Both helper calls show the same target, and each hides
                // a different one of the other two fragments.
                if (pIsBottomNavChanged) {
                    startAnimationFromRight(
                        fragmentTransaction, mHoursFragment,
                        mReportsFragment
                    )
                    startAnimationFromRight(
                        fragmentTransaction, mHoursFragment,
                        mMoreFragment
                    )
                } else {
                    startAnimationFromLeft(
                        fragmentTransaction, mHoursFragment,
                        mReportsFragment
                    )
                    startAnimationFromLeft(
                        fragmentTransaction, mHoursFragment,
                        mMoreFragment
                    )
                }
            }

            1 -> {
                if (pIsBottomNavChanged) {
                    startAnimationFromRight(
                        fragmentTransaction, mReportsFragment,
                        mHoursFragment
                    )
                    startAnimationFromRight(
                        fragmentTransaction, mReportsFragment,
                        mMoreFragment
                    )
                } else {
                    startAnimationFromLeft(
                        fragmentTransaction, mReportsFragment,
                        mHoursFragment
                    )
                    startAnimationFromLeft(
                        fragmentTransaction, mReportsFragment,
                        mMoreFragment
                    )
                }
            }

            2 -> {
                if (pIsBottomNavChanged) {
                    startAnimationFromRight(
                        fragmentTransaction, mMoreFragment,
                        mHoursFragment
                    )
                    startAnimationFromRight(
                        fragmentTransaction, mMoreFragment,
                        mReportsFragment
                    )
                } else {
                    startAnimationFromLeft(
                        fragmentTransaction, mMoreFragment,
                        mHoursFragment
                    )
                    startAnimationFromLeft(
                        fragmentTransaction, mMoreFragment,
                        mReportsFragment
                    )
                }
            }

            else -> {
                // These tags are the strings onCreate looks up after recreation, so the two places
                // must stay in step.
                fragmentTransaction.add(
                    R.id.fragment_container,
                    mHoursFragment, "HoursFragment"
                )
                fragmentTransaction.add(
                    R.id.fragment_container,
                    mReportsFragment,
                    "ReportsFragment"
                )
                fragmentTransaction.add(
                    R.id.fragment_container,
                    mMoreFragment,
                    "MoreFragment"
                )
                // Only hours is left visible, which matches mLastPosition being 0 at this point.
                fragmentTransaction.show(mHoursFragment)
                fragmentTransaction.hide(mReportsFragment)
                fragmentTransaction.hide(mMoreFragment)
            }
        }

        // Every navigation, including the initial add of all three fragments, becomes one back
        // stack entry, and super.onBackPressed pops these entries one at a time.
        fragmentTransaction.addToBackStack(null)
        fragmentTransaction.commit()
    }

    ///////////////////////////////////////////////////////////////////////////
    // CLASS METHODS                                                         //
    ///////////////////////////////////////////////////////////////////////////

    // Stores the new position; returns false when moving to a lower position
    private fun getFragmentPosition(pPosition: Int): Boolean {

        // Example: with mLastPosition 1, pPosition 0 returns false, while 1 and 2 both return
        // true. Both branches store pPosition, so this must be called exactly once per navigation.
        return if (mLastPosition > pPosition) {
            mLastPosition = pPosition
            false
        } else {
            mLastPosition = pPosition
            true
        }
    }

    private fun startAnimationFromRight(
        pFragmentTransaction: FragmentTransaction,
        pFragmentToShow: Fragment, pFragmentToHide: Fragment
    ) {
        // setCustomAnimations applies to the operations added after it. The show therefore enters
        // with push_right_in, and the second call switches the following hide to push_left_out as
        // its exit animation.
        pFragmentTransaction.setCustomAnimations(
            R.anim.push_right_in,
            R.anim.push_right_out
        )
            .show(pFragmentToShow)

        pFragmentTransaction.setCustomAnimations(
            R.anim.push_left_out,
            R.anim.push_left_out
        )
            .hide(pFragmentToHide)
    }

    private fun startAnimationFromLeft(
        pFragmentTransaction: FragmentTransaction,
        pFragmentToShow: Fragment, pFragmentToHide: Fragment,
    ) {
        // Mirrors startAnimationFromRight: the show enters with push_left_in, and the hide that
        // follows exits with push_right_out.
        pFragmentTransaction.setCustomAnimations(
            R.anim.push_left_in,
            R.anim.push_right_out
        )
            .show(pFragmentToShow)

        pFragmentTransaction.setCustomAnimations(
            R.anim.push_right_out,
            R.anim.push_right_out
        )
            .hide(pFragmentToHide)
    }

    override fun onBackPressed() {
        // super pops the last transaction first. When the current tab is not hours, hours is then
        // shown again and the bottom bar is set to match, without its listener navigating again.
        super.onBackPressed()
        // mLastPosition still holds the tab that was current before back, since popping the back
        // stack does not change it. getFragmentPosition(0) returns false here, so hours slides in
        // from the left.
        if (mLastPosition > 0) {
            navigateTo(mHoursFragment, getFragmentPosition(0), 0)
            mBottomNavigationView.menu.findItem(R.id.bottom_nav_hours).isChecked = true
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back while hours is current finishes the activity; the event is still passed to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && mLastPosition == 0) {
            finish()
        }
        return super.onKeyDown(keyCode, event)
    }
}
