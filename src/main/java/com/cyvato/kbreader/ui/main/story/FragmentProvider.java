/*
 * Returns the fragment it was built with, and so is the first producer in the chain that looks up
 * the story view model's owner.
 */
package com.cyvato.kbreader.ui.main.story;

import androidx.fragment.app.Fragment;

import jvminternal.Lambda;

import functions.Function0;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment $fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.$fragment = fragment;
    }

    @Override
    public Object invoke() {
        return $fragment;
    }
}
