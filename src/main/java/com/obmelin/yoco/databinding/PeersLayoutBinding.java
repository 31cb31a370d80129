/*
 * Holds typed references to the three views of peers_layout (an image and two custom text views)
 * and offers static factories that create the binding. The inflate overloads without a component
 * pass DataBindingUtil.getDefaultComponent() to the component overloads, which call
 * inflateInternal with R.layout.peers_layout. bind casts what ViewDataBinding.bind returns for
 * that layout id, so the view passed in is expected to come from peers_layout.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;

public abstract class PeersLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView mPeerIv;
    @NonNull
    public final CustomTextView mPeersNameTv;
    @NonNull
    public final CustomTextView mPeersTimeTv;
    /**
     * _localFieldCount is the number of observable slots given to ViewDataBinding. The views come
     * from the concrete subclass after it has mapped the layout.
     */
    protected PeersLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView mPeerIv
        , CustomTextView mPeersNameTv
        , CustomTextView mPeersTimeTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mPeerIv = mPeerIv;
        this.mPeersNameTv = mPeersNameTv;
        this.mPeersTimeTv = mPeersTimeTv;
    }
    @NonNull
    public static PeersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PeersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PeersLayoutBinding>inflateInternal(inflater, R.layout.peers_layout, root, attachToRoot, component);
    }
    @NonNull
    public static PeersLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static PeersLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and no attaching, the layout root's layout_ attributes are not resolved
        // against any parent.
        return ViewDataBinding.<PeersLayoutBinding>inflateInternal(inflater, R.layout.peers_layout, null, false, component);
    }
    public static PeersLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PeersLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the binding found for this view belongs to peers_layout.
        return (PeersLayoutBinding)bind(component, view, R.layout.peers_layout);
    }
}
