/*
 * Loads the page named by the "url" argument into a WebView.
 */
package com.calveria.shalommediaandroid.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calveria.shalommediaandroid.R;

/**
 * A web page: the "url" argument.
 */
public class WebFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_web, container, false);
        WebView webView = (WebView) view.findViewById(R.id.web_view);
        // A WebViewClient keeps link taps inside this WebView rather than passing them to an
        // outside browser.
        webView.setWebViewClient(new WebViewClient());
        // The fragment must be created with arguments that hold "url", otherwise getArguments
        // returns null.
        webView.loadUrl(getArguments().getString("url"));
        return view;
    }
}
