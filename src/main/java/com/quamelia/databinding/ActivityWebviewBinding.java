/*
 * Holds typed references to the back button, progress bar, print button and WebView of the
 * activity_webview layout. Both inflate overloads end in bind, which finds each child by ID in a
 * fixed order. bind returns the binding only if all four are present and otherwise throws
 * NullPointerException with the name of the first missing ID.
 */
package com.quamelia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.quamelia.R;

// Binding files hold references to the views present in a layout file.
public final class ActivityWebviewBinding implements ViewBinding {

    /**
     * The inflated root LinearLayout.
     */
    private final LinearLayout rootView;

    public final Button back;
    public final ProgressBar pBar;
    public final Button print;
    public final WebView webview;


    private ActivityWebviewBinding(LinearLayout rootView, Button back, ProgressBar pBar, Button print, WebView webview) {
        this.rootView = rootView;
        this.back = back;
        this.pBar = pBar;
        this.print = print;
        this.webview = webview;
    }


    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }


    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates the layout detached, with no parent.
        return inflate(inflater, null, false);
    }


    @NonNull
    public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attaching is done by the explicit addView,
        // which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_webview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static ActivityWebviewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each successful lookup moves id on to the next view, so a null result leaves id on the
        // missing view for the throw after the block.
        missingId:
        {
            id = R.id.back;

            Button back = ViewBindings.findChildViewById(rootView, R.id.back);

            if (back != null) {
                id = R.id.pBar;

                ProgressBar pBar = ViewBindings.findChildViewById(rootView, R.id.pBar);

                if (pBar != null) {
                    id = R.id.print;

                    Button print = ViewBindings.findChildViewById(rootView, R.id.print);

                    if (print != null) {
                        id = R.id.webview;

                        WebView webview = ViewBindings.findChildViewById(rootView, R.id.webview);

                        if (webview != null) {
                            // Reached only when back, pBar, print and webview are all found; the
                            // root is cast to LinearLayout.
                            return new ActivityWebviewBinding((LinearLayout) rootView, back, pBar, print, webview);
                        }
                    }
                }
            }
        }

        // The message carries the resource name of the missing view, not its raw integer ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
