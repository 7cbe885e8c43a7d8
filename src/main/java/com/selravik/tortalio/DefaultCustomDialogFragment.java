/*
 * Declares a package-private subclass of CustomDialogFragment.NoOpButtonListener that adds no
 * members.
 */
package com.selravik.tortalio;

import com.selravik.tortalio.shopping.CustomDialogFragment;

class DefaultCustomDialogFragment extends CustomDialogFragment.NoOpButtonListener
{
}
