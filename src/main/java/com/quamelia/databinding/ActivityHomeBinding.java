/*
 * Holds typed references to the views of the activity_home layout. inflate inflates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required child by
 * ID and either builds the binding or throws NullPointerException naming the first ID it could not
 * find. The root LinearLayout is exposed both through getRoot and as mainLayout.
 */
package com.quamelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelia.R;

// Binding files hold references to the views present in a layout file.
public final class ActivityHomeBinding implements ViewBinding {

    /**
     * The inflated top-level view, returned by getRoot.
     */
    private final LinearLayout rootView;

    public final WebView bannerWebView;
    public final ImageButton btnLogout;
    public final ListView listView;
    public final LinearLayout mainLayout;
    public final TextView txtVersion;


    private ActivityHomeBinding(LinearLayout rootView, WebView bannerWebView, ImageButton btnLogout, ListView listView, LinearLayout mainLayout, TextView txtVersion) {
        this.rootView = rootView;
        this.bannerWebView = bannerWebView;
        this.btnLogout = btnLogout;
        this.listView = listView;
        this.mainLayout = mainLayout;
        this.txtVersion = txtVersion;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }


    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false lets a non-null parent supply layout params, while the add
        // happens explicitly below; attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id always holds the ID being looked up, so when any lookup returns null, control falls
        // out of the labelled block and the throw below names that ID.
        missingId:
        {
            id = R.id.bannerWebView;

            WebView bannerWebView = ViewBindings.findChildViewById(rootView, R.id.bannerWebView);

            if (bannerWebView != null) {
                id = R.id.btnLogout;

                ImageButton btnLogout = ViewBindings.findChildViewById(rootView, R.id.btnLogout);

                if (btnLogout != null) {
                    id = R.id.listView;

                    ListView listView = ViewBindings.findChildViewById(rootView, R.id.listView);

                    if (listView != null) {
                        // mainLayout is the root itself, so it needs no lookup and no null check.
                        LinearLayout mainLayout = (LinearLayout) rootView;

                        id = R.id.txtVersion;

                        TextView txtVersion = ViewBindings.findChildViewById(rootView, R.id.txtVersion);

                        if (txtVersion != null) {
                            // The root must be a LinearLayout; any other root type fails this
                            // cast.
                            return new ActivityHomeBinding((LinearLayout) rootView, bannerWebView, btnLogout, listView, mainLayout, txtVersion);
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into a readable name such as
        // "com.quamelia:id/listView".
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
