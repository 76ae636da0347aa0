/*
 * Gives a list row typed access to its image, counter and title views, either by inflating the
 * adapter_screen layout or by binding an existing row view. Both inflate overloads inflate
 * unattached and add the root only when asked, then pass it to bind. bind looks each view up in
 * turn and either returns a complete binding or throws, naming the first view it could not find.
 */
package com.quamelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelia.R;

// Binding files hold references to the views present in a layout file.
public final class AdapterScreenBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final ImageView ivItem;
    public final TextView tvCount;
    public final TextView tvTitle;


    private AdapterScreenBinding(LinearLayout rootView, ImageView ivItem, TextView tvCount, TextView tvTitle) {
        this.rootView = rootView;
        this.ivItem = ivItem;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }


    @NonNull
    public static AdapterScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static AdapterScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.adapter_screen, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws at this call.
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static AdapterScreenBinding bind(@NonNull View rootView) {
        // Holds the ID of the view being looked up; any lookup that returns null falls out of the
        // labelled block to the throw with id still naming that view.
        int id;
        missingId:
        {
            id = R.id.ivItem;

            ImageView ivItem = ViewBindings.findChildViewById(rootView, R.id.ivItem);

            if (ivItem != null) {
                id = R.id.tvCount;

                TextView tvCount = ViewBindings.findChildViewById(rootView, R.id.tvCount);

                if (tvCount != null) {
                    id = R.id.tvTitle;

                    TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);

                    if (tvTitle != null) {
                        // The cast requires the layout's root to be a LinearLayout.
                        return new AdapterScreenBinding((LinearLayout) rootView, ivItem, tvCount, tvTitle);
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
