/*
 * Holds the peers screen's views and the PeersViewModel variable bound into them, and creates the
 * binding from the activity_peers layout. The views are a RecyclerView list, a search field with
 * its icons and container, a swipe-to-refresh layout, a progress bar, a not-found text and a
 * toolbar. The view model lives in the @Bindable field mPeersViewModel, and a subclass's
 * setPeersViewModel decides how it is assigned; getPeersViewModel reads it back. The inflate and
 * bind overloads without a component pass DataBindingUtil's default component to deprecated
 * overloads that call ViewDataBinding.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;
import com.obmelin.yoco.viewModel.PeersViewModel;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityPeersBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView customTextView;
    @NonNull
    public final CustomTextView mPeersNotFoundTv;
    @NonNull
    public final ProgressBar mPeersProgressBar;
    @NonNull
    public final RecyclerView mPeersRv;
    @NonNull
    public final AppCompatEditText mPeersSearchEt;
    @NonNull
    public final AppCompatImageView mPeersSearchIv;
    @NonNull
    public final SwipeRefreshLayout mPeersSwipeToRefresh;
    @NonNull
    public final MaterialToolbar mPeersToolbar;
    @NonNull
    public final AppCompatImageView mSearchCloseIv;
    @NonNull
    public final ConstraintLayout mSearchLayout;
    @Bindable
    protected PeersViewModel mPeersViewModel;

    protected ActivityPeersBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTextView customTextView, CustomTextView mPeersNotFoundTv
            , ProgressBar mPeersProgressBar, RecyclerView mPeersRv
            , AppCompatEditText mPeersSearchEt, AppCompatImageView mPeersSearchIv
            , SwipeRefreshLayout mPeersSwipeToRefresh, MaterialToolbar mPeersToolbar
            , AppCompatImageView mSearchCloseIv, ConstraintLayout mSearchLayout
    ) {
        // _localFieldCount tells the base class how many observable fields the concrete subclass
        // will register.
        super(_bindingComponent, _root, _localFieldCount);
        // The view references are stored once and are final; only mPeersViewModel can change after
        // construction.
        this.customTextView = customTextView;
        this.mPeersNotFoundTv = mPeersNotFoundTv;
        this.mPeersProgressBar = mPeersProgressBar;
        this.mPeersRv = mPeersRv;
        this.mPeersSearchEt = mPeersSearchEt;
        this.mPeersSearchIv = mPeersSearchIv;
        this.mPeersSwipeToRefresh = mPeersSwipeToRefresh;
        this.mPeersToolbar = mPeersToolbar;
        this.mSearchCloseIv = mSearchCloseIv;
        this.mSearchLayout = mSearchLayout;
    }

    /**
     * Abstract, so the concrete binding decides how a new model reaches the views; the parameter
     * may be null.
     */
    public abstract void setPeersViewModel(@Nullable PeersViewModel peersViewModel);

    @Nullable
    public PeersViewModel getPeersViewModel() {
        // Returns whatever was last stored, or null if no model has been set.
        return mPeersViewModel;
    }

    @NonNull
    public static ActivityPeersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root; when it is false,
        // root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPeersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The fixed layout id means the result always carries this binding's set of views.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_peers, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityPeersBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned layout is detached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityPeersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing null and false keeps the new layout unattached and without parent layout
        // parameters.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_peers, null, false, component);
    }

    public static ActivityPeersBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads without a component do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPeersBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an activity_peers layout; the base result is cast
        // to this type.
        return (ActivityPeersBinding) bind(component, view, R.layout.activity_peers);
    }
}
